// Stand-in for the host game: the items that piglins name.
package unnamed;

public final class Items {
    public static final Item BARTER_ITEM = new Item("barter_item", ItemTags.PIGLIN_LOVED);
    public static final Item GOLD_INGOT = new Item("gold_ingot", ItemTags.PIGLIN_LOVED);
    public static final Item SOUL_SAND = new Item("soul_sand", ItemTags.PIGLIN_REPELLENTS);

    private Items() {
    }
}
