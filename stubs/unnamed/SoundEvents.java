// Stand-in for the host game: the piglin's sounds.
package unnamed;

public final class SoundEvents {
    public static final SoundEvent PIGLIN_ANGRY = new SoundEvent("piglin.angry");
    public static final SoundEvent PIGLIN_RETREAT = new SoundEvent("piglin.retreat");
    public static final SoundEvent PIGLIN_PANIC = new SoundEvent("piglin.panic");
    public static final SoundEvent PIGLIN_ADMIRING_ITEM = new SoundEvent("piglin.admiring_item");
    public static final SoundEvent PIGLIN_JEALOUS = new SoundEvent("piglin.jealous");
    public static final SoundEvent PIGLIN_AMBIENT = new SoundEvent("piglin.ambient");

    private SoundEvents() {
    }
}
