// Stand-in for the host game: a kind of item, with the tags it was made with.
package unnamed;

import java.util.Set;

public class Item {

    private final String name;
    private final Set<ItemTags> tags;

    public Item(String name, ItemTags... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    public boolean isIn(ItemTags tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return name;
    }
}
