// Stand-in for the host game: the item tags that piglins read; an item names its tags where it is made.
package unnamed;

public enum ItemTags {
    PIGLIN_REPELLENTS, PIGLIN_SAFE, PIGLIN_LOVED, PIGLIN_FOOD
}
