// Stand-in for the host game: what every kind of piglin shares: whether it hunts and whether it admires an item.
package unnamed;

public class AbstractPiglin extends Mob {

    private boolean cannotHunt;

    public AbstractPiglin(EntityType<?> type, Level level, Vec3 position) {
        super(type, level, position);
    }

    public boolean canHunt() {
        return !cannotHunt;
    }

    public void setCannotHunt(boolean cannotHunt) {
        this.cannotHunt = cannotHunt;
    }

    /** Admiring lasts while the brain remembers ADMIRING_ITEM. */
    public boolean isAdmiringItem() {
        return brain.hasMemoryValue(MemoryModuleType.ADMIRING_ITEM);
    }
}
