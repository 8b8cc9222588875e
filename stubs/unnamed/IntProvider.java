// Stand-in for the host game: a source of whole numbers drawn from a random.
package unnamed;

import java.util.Random;

public interface IntProvider {
    int sample(Random random);
}
