// Stand-in for the host game: runs a task only while the test holds. The host runs it; this only holds its settings.
package unnamed;

import java.util.function.Predicate;

public record Conditional<E>(Predicate<E> test, Object task) {
}
