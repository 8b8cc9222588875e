// Stand-in for the host game: stops attacking a target once the test holds. The host runs it; this only holds its settings.
package unnamed;

import java.util.function.Predicate;

public record AttackTarget(Predicate<LivingEntity> stopTest) {
}
