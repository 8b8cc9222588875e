// Stand-in for the host game: an entity with a brain, two hands and four armour slots, alive until it dies.
package unnamed;

import java.util.Arrays;
import java.util.function.Predicate;

public class LivingEntity extends Entity {

    protected final Brain<?> brain;
    private final ItemStack[] armour = {ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY};
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private boolean dead;

    public LivingEntity(EntityType<?> type, Level level, Vec3 position) {
        super(type, level, position);
        this.brain = new Brain<>();
    }

    public Brain<?> getBrain() {
        return brain;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    public boolean isHolding(Item item) {
        return mainHand.is(item) || offHand.is(item);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return Arrays.asList(armour);
    }

    protected boolean hasFreeArmorSlot() {
        return Arrays.stream(armour).anyMatch(ItemStack::isEmpty);
    }

    /** Puts the stack in the first empty armour slot; false when all four are full. */
    public boolean equipArmor(ItemStack stack) {
        for (int i = 0; i < armour.length; i++) {
            if (armour[i].isEmpty()) {
                armour[i] = stack;
                return true;
            }
        }
        return false;
    }

    /** A living entity is seen as an enemy while it holds, in either hand, an item the test picks out. */
    public boolean canBeSeenAsEnemy(Predicate<ItemStack> test) {
        return !dead && (test.test(mainHand) || test.test(offHand));
    }

    public boolean isDead() {
        return dead;
    }

    public void die() {
        dead = true;
    }
}
