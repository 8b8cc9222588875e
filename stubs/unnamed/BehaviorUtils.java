// Stand-in for the host game: helpers its behaviours share: throwing items, remembered entities, sight and distance.
package unnamed;

import java.util.Optional;
import java.util.UUID;

public final class BehaviorUtils {

    private BehaviorUtils() {
    }

    /** No physics here: the thrown stack lands where it is aimed. */
    public static void throwItem(LivingEntity entity, ItemStack stack, Vec3 target) {
        if (!stack.isEmpty()) new ItemEntity(entity.level, target, stack);
    }

    /** The living entity in the level whose UUID the memory holds. */
    public static Optional<LivingEntity> getLivingEntityFromMemory(LivingEntity entity, MemoryModuleType<UUID> memory) {
        return entity.getBrain().getMemory(memory).flatMap(entity.level::getEntity)
                .filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast);
    }

    /** An entity sees what its senses last reported as its nearest visible player. */
    public static boolean canSee(LivingEntity entity, LivingEntity target) {
        return entity.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER).filter(seen -> seen == target).isPresent();
    }

    /** True while the entity already attacks another target within distance of it. */
    public static boolean isWithinTarget(LivingEntity entity, LivingEntity target, double distance) {
        return entity.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET)
                .filter(current -> current != target && entity.isWithinDistance(current, distance)).isPresent();
    }

    /** The nearer to the entity of the remembered target and the candidate. */
    public static LivingEntity getNearestTarget(LivingEntity entity, Optional<LivingEntity> current, LivingEntity candidate) {
        return current.filter(target -> entity.position().distanceTo(target.position()) <= entity.position().distanceTo(candidate.position())).orElse(candidate);
    }
}
