// Stand-in for the host game: a counted stack of one item; a count of 0 is empty.
package unnamed;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public boolean isIn(ItemTags tag) {
        return !isEmpty() && item.isIn(tag);
    }

    /** Takes up to amount off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        count -= taken;
        return new ItemStack(item, taken);
    }

    public void grow(int amount) {
        count += amount;
    }

    public ItemStack copy() {
        return new ItemStack(item, count);
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item;
    }
}
