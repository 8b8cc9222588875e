// Stand-in for the host game: the level's settings, here its game-rule values (off until set).
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public class LevelData {

    private final Map<GameRules, Boolean> rules = new EnumMap<>(GameRules.class);

    public boolean getBoolean(GameRules rule) {
        return rules.getOrDefault(rule, false);
    }

    public void setBoolean(GameRules rule, boolean value) {
        rules.put(rule, value);
    }
}
