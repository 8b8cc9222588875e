// Stand-in for the host game: flees from a target while the test holds. The host runs it; this only holds its settings.
package unnamed;

import java.util.function.BiPredicate;

public record FleeFromTarget(int ticks, BiPredicate<LivingEntity, LivingEntity> test) {
}
