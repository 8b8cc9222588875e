// Stand-in for the host game: the server's loot tables by name; a table never filled is empty.
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public class LootTables {

    private final Map<BuiltInLootTables, LootTable> tables = new EnumMap<>(BuiltInLootTables.class);

    public LootTable get(BuiltInLootTables name) {
        return tables.computeIfAbsent(name, key -> new LootTable());
    }
}
