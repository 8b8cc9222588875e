// Stand-in for the host game: a player, here only a living entity with hands.
package unnamed;

public class Player extends LivingEntity {

    public Player(Level level, Vec3 position) {
        super(EntityType.PLAYER, level, position);
    }
}
