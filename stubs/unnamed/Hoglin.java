// Stand-in for the host game: the beast that piglins hunt.
package unnamed;

public class Hoglin extends Mob {

    public Hoglin(Level level, Vec3 position) {
        super(EntityType.HOGLIN, level, position);
    }
}
