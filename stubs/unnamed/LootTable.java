// Stand-in for the host game: a weighted list of item stacks, of which one roll picks one.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LootTable {

    private final List<ItemStack> stacks = new ArrayList<>();
    private final List<Integer> weights = new ArrayList<>();

    public LootTable add(ItemStack stack, int weight) {
        stacks.add(stack);
        weights.add(weight);
        return this;
    }

    /** Copies of the one stack drawn by weight with the roll's random; nothing from an empty table. */
    public List<ItemStack> getRandomItems(LootParams params) {
        int total = weights.stream().mapToInt(Integer::intValue).sum();
        if (total == 0) return List.of();
        int draw = params.random().nextInt(total);
        int i = 0;
        while (draw >= weights.get(i)) draw -= weights.get(i++);
        return List.of(stacks.get(i).copy());
    }
}
