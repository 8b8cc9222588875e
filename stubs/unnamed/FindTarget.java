// Stand-in for the host game: erases a memory once the test holds. The host runs it; this only holds its settings.
package unnamed;

import java.util.function.Predicate;

public record FindTarget(Predicate<Piglin> test, MemoryModuleType<?> memory) {
}
