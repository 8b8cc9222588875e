// Stand-in for the host game: panics while the test holds. The host runs it; this only holds its settings.
package unnamed;

import java.util.function.Predicate;

public record PanicTask(Predicate<Piglin> test, float speed, boolean running, int ticks) {
}
