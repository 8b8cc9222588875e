// Stand-in for the host game: an item stack lying in the level.
package unnamed;

public class ItemEntity extends Entity {

    private ItemStack item;

    public ItemEntity(Level level, Vec3 position, ItemStack item) {
        super(EntityType.ITEM, level, position);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return item + " at " + super.toString();
    }
}
