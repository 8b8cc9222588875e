// Stand-in for the host game: shared tests on entities.
package unnamed;

import java.util.function.Predicate;

public final class EntitySelector {

    /** Attacks are allowed on a living entity still in its level. */
    public static final Predicate<Entity> ATTACK_ALLOWED = entity -> entity instanceof LivingEntity living && !living.isDead() && !entity.isRemoved();

    private EntitySelector() {
    }
}
