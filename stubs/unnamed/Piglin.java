// Stand-in for the host game: the piglin whose brain PiglinBrain runs: its flags, sound, equipment, inventory and rejected items.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Piglin extends AbstractPiglin {

    private static final int INVENTORY_SLOTS = 8;
    private static final int MAX_STACK = 64;

    private final List<ItemStack> inventory = new ArrayList<>();
    private final List<ItemStack> rejectedItems = new ArrayList<>();
    private SoundEvent playedSound;
    private boolean aggressive;
    private boolean fighting;
    private boolean converting;
    private boolean crossbowCharged;

    public Piglin(Level level, Vec3 position) {
        super(EntityType.PIGLIN, level, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Brain<Piglin> getBrain() {
        return (Brain<Piglin>) brain;
    }

    public void playSound(SoundEvent sound) {
        playedSound = sound;
    }

    public SoundEvent getPlayedSound() {
        return playedSound;
    }

    public boolean isAggressive() {
        return aggressive;
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean isFighting() {
        return fighting;
    }

    public void setFighting(boolean fighting) {
        this.fighting = fighting;
    }

    public boolean isConverting() {
        return converting;
    }

    public void setConverting(boolean converting) {
        this.converting = converting;
    }

    /** The host sets this while a loaded crossbow is held; no crossbow is loaded here. */
    public boolean isCrossbowCharged() {
        return crossbowCharged;
    }

    public void dismountHoglin() {
        stopRiding();
    }

    /** The host shows the pick-up here; PiglinBrain moves the stack itself. */
    public void take(ItemEntity itemEntity, int count) {
    }

    /** The host animates the hand in use; nothing is in use here. */
    public void stopUsingSlot(InteractionHand hand) {
    }

    /** Tiered items are worn in a free armour slot, anything else needs an empty main hand. */
    public boolean canHoldItem(ItemStack stack) {
        return !stack.isEmpty() && (stack.getItem() instanceof TieredItem ? hasFreeArmorSlot() : getMainHandItem().isEmpty());
    }

    public boolean canPickUp(ItemStack stack) {
        return canHoldItem(stack) || inventory.size() < INVENTORY_SLOTS
                || inventory.stream().anyMatch(slot -> slot.is(stack.getItem()) && slot.getCount() < MAX_STACK);
    }

    public boolean tryEquipItem(ItemStack stack) {
        if (!canHoldItem(stack)) return false;
        if (stack.getItem() instanceof TieredItem) return equipArmor(stack);
        setItemInHand(InteractionHand.MAIN_HAND, stack);
        return true;
    }

    public void holdItem(ItemStack stack) {
        setItemInHand(InteractionHand.OFF_HAND, stack);
    }

    /** Drops a copy of the stack at the piglin's feet. */
    public void spawnItem(ItemStack stack) {
        if (!stack.isEmpty()) new ItemEntity(level, position(), stack.copy());
    }

    /** Stores the stack in the inventory, filling stacks of the same item first; returns what does not fit. */
    public ItemStack takeItemFromHand(ItemStack stack) {
        ItemStack rest = stack.copy();
        for (ItemStack slot : inventory) {
            if (slot.is(rest.getItem())) slot.grow(rest.split(MAX_STACK - slot.getCount()).getCount());
        }
        while (!rest.isEmpty() && inventory.size() < INVENTORY_SLOTS) inventory.add(rest.split(MAX_STACK));
        return rest;
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }

    public void addRejectedItem(ItemStack stack) {
        rejectedItems.add(stack);
    }

    public List<ItemStack> getRejectedItems() {
        return rejectedItems;
    }
}
