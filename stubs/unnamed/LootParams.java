// Stand-in for the host game: what a loot roll is given: the level, named values, the random and the kind of roll.
package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

public record LootParams(ServerLevel level, Map<LootContextParams, Object> parameters, Random random, LootContextParamSets kind) {

    public static class Builder {

        private final ServerLevel level;
        private final Map<LootContextParams, Object> parameters = new EnumMap<>(LootContextParams.class);
        private Random random;

        public Builder(ServerLevel level) {
            this.level = level;
            this.random = level.random;
        }

        public Builder withParameter(LootContextParams name, Object value) {
            parameters.put(name, value);
            return this;
        }

        public Builder withRandom(Random random) {
            this.random = random;
            return this;
        }

        public LootParams create(LootContextParamSets kind) {
            return new LootParams(level, parameters, random, kind);
        }
    }
}
