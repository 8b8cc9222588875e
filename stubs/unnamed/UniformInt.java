// Stand-in for the host game: a whole number drawn evenly from [min, max].
package unnamed;

import java.util.Random;

public final class UniformInt implements IntProvider {

    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        return new UniformInt(min, max);
    }

    @Override
    public int sample(Random random) {
        return min + random.nextInt(max - min + 1);
    }
}
