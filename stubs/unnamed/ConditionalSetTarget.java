// Stand-in for the host game: sets an attack target found by a function while the test holds. The host runs it; this only holds its settings.
package unnamed;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

public record ConditionalSetTarget(Predicate<Piglin> test, Function<Piglin, Optional<? extends LivingEntity>> targetFinder) {
}
