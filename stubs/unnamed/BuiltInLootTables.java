// Stand-in for the host game: the names of the loot tables it ships.
package unnamed;

public enum BuiltInLootTables {
    PIGLIN_BARTERING
}
