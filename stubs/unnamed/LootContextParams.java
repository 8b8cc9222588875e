// Stand-in for the host game: the names of the values a loot roll is given.
package unnamed;

public enum LootContextParams {
    THIS_ENTITY
}
