// Stand-in for the host game: picks one of its weighted tasks. The host runs it; this only holds its settings.
package unnamed;

import com.mojang.datafixers.util.Pair;
import java.util.List;

public record Pick<E>(List<? extends Pair<?, Integer>> weightedTasks) {
}
