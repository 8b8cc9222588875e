// Stand-in for the host game: rides a target until the test holds. The host runs it; this only holds its settings.
package unnamed;

import java.util.function.BiPredicate;

public record RideTask(int distance, BiPredicate<Piglin, Entity> stopTest) {
}
