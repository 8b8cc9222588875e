// Stand-in for the host game's server: here it only holds the loot tables.
package unnamed;

public class GameServer {

    private final LootTables lootTables = new LootTables();

    public LootTables getLootTables() {
        return lootTables;
    }
}
