// Stand-in for the host game: an item of a material tier; here it is worn in an armour slot.
package unnamed;

public class TieredItem extends Item {

    private final Tier tier;

    public TieredItem(String name, Tier tier, ItemTags... tags) {
        super(name, tags);
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }
}
