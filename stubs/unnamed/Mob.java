// Stand-in for the host game: a creature that walks on its own and is either young or adult.
package unnamed;

public class Mob extends LivingEntity {

    private final PathNavigation navigation = new PathNavigation();
    private boolean baby;

    public Mob(EntityType<?> type, Level level, Vec3 position) {
        super(type, level, position);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public boolean isBaby() {
        return baby;
    }

    public boolean isAdult() {
        return !baby;
    }

    public void setBaby(boolean baby) {
        this.baby = baby;
    }
}
