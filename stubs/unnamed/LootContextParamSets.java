// Stand-in for the host game: the kinds of loot roll.
package unnamed;

public enum LootContextParamSets {
    PIGLIN_BARTER
}
