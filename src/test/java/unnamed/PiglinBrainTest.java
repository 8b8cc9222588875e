/*
 * Tests each job of PiglinBrain against a fresh level, an adult piglin at the origin and a player
 * 5 blocks away along x. The j-tests exercise one job each; the later tests walk the branches and
 * priorities those jobs rest on. Results are read back from brain memories, the active activity,
 * the last played sound, hands, inventory slots and the item entities in the level. Helpers find a
 * registered task by its class, resolve ANGRY_AT to an entity and list item entities near the
 * origin.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.MemoryModuleType.*;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.jupiter.api.Test;

class PiglinBrainTest {

    /**
     * JUnit's default lifecycle makes a new instance for each test, so these fields, the server
     * and its loot tables never carry over from one test to the next.
     */
    private final ServerLevel level = new ServerLevel(new GameServer(), 7L);
    private final Piglin piglin = piglin(new Vec3(0, 0, 0), false);
    private final Player player = new Player(level, new Vec3(5, 0, 0));

    /**
     * Sets the age first, then builds the brain and its starting memories; every piglin made here
     * lives in the test's level.
     */
    private Piglin piglin(Vec3 position, boolean baby) {
        Piglin made = new Piglin(level, position);
        made.setBaby(baby);
        PiglinBrain.createBrain(made, made.getBrain());
        PiglinBrain.initMemories(made);
        return made;
    }

    private Brain<Piglin> brain() {
        return piglin.getBrain();
    }

    private List<ItemEntity> items() {
        // Lists only item entities within 50 of the origin; every test places its entities well
        // inside this box.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-50, -50, -50, 50, 50, 50));
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    private <T> T task(Activity activity, Class<T> type) {
        // Returns the first task in the activity that is an instance of the given type;
        // orElseThrow fails the test when there is none.
        return brain().getTasks(activity).stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * ANGRY_AT stores a UUID, so it is looked up in the piglin's level and kept only if the entity
     * is living.
     */
    private static Optional<LivingEntity> angryAt(AbstractPiglin piglin) {
        return BehaviorUtils.getLivingEntityFromMemory(piglin, ANGRY_AT);
    }

    // One test a job

    @Test
    void j1CreateBrainRegistersEveryActivityWithIdleActiveAndAdmiringSet() {
        // Each activity must have at least one task, and a new brain starts in IDLE with CORE also
        // running.
        for (Activity activity : Activity.values()) assertFalse(brain().getTasks(activity).isEmpty(), activity.name());
        assertEquals(Optional.of(Activity.IDLE), brain().getActiveActivity());
        assertTrue(brain().isActive(Activity.CORE));
        long expiry = brain().getTimeUntilExpiry(ADMIRING_ITEM);
        // initMemories gives ADMIRING_ITEM an expiry, expected to be between 30 and 120 inclusive.
        assertTrue(expiry >= 30 && expiry <= 120, "expiry " + expiry);
        Hoglin mount = new Hoglin(level, new Vec3(1, 0, 0));
        mount.setBaby(true);
        // The ride task's stop test keeps the piglin on a live young hoglin and turns true once
        // the mount has died.
        BiPredicate<Piglin, Entity> stopRiding = task(Activity.RIDE, RideTask.class).stopTest();
        assertFalse(stopRiding.test(piglin, mount));
        mount.die();
        assertTrue(stopRiding.test(piglin, mount));
        BiPredicate<LivingEntity, LivingEntity> flee = task(Activity.CORE, FleeFromTarget.class).test();
        // The flee test is random: 100 calls must yield both true and false, so a run in which
        // every call agrees fails.
        Set<Boolean> rolls = IntStream.range(0, 100).mapToObj(i -> flee.test(piglin, mount)).collect(Collectors.toSet());
        assertEquals(Set.of(true, false), rolls);
    }

    @Test
    void j2UpdateActivityEntersFightWithSoundAndAggression() {
        // A FIGHT_TARGET alone makes updateActivity choose FIGHT, play the angry sound and set the
        // aggressive flag.
        brain().setMemory(FIGHT_TARGET, player);
        PiglinBrain.updateActivity(piglin);
        assertEquals(Optional.of(Activity.FIGHT), brain().getActiveActivity());
        assertEquals(SoundEvents.PIGLIN_ANGRY, piglin.getPlayedSound());
        assertTrue(piglin.isAggressive());
    }

    @Test
    void j3PickUpTakesGoldWholeIntoTheOffHandAndDisablesAdmiring() {
        ItemEntity gold = new ItemEntity(level, new Vec3(1, 0, 0), stack(Items.GOLD_INGOT, 3));
        assertTrue(PiglinBrain.wantsToPickup(piglin, gold.getItem()));
        PiglinBrain.pickUpItem(piglin, gold);
        // Gold is taken as a whole stack: all 3 ingots move to the off hand and the item entity is
        // removed.
        assertEquals("3 gold_ingot", piglin.getOffhandItem().toString());
        assertTrue(gold.isRemoved());
        assertTrue(brain().hasMemoryValue(ADMIRING_DISABLED));
    }

    @Test
    void j4BarterThrowsTheRolledLootTowardTheVisiblePlayer() {
        // With one entry in the table the roll has a single outcome, so the thrown stack is known
        // in advance.
        level.getServer().getLootTables().get(BuiltInLootTables.PIGLIN_BARTERING).add(stack(new Item("obsidian"), 2), 1);
        piglin.holdItem(stack(Items.BARTER_ITEM, 1));
        brain().setMemory(NEAREST_VISIBLE_PLAYER, player);
        PiglinBrain.stopHoldingOffHandItem(piglin, true);
        assertTrue(piglin.getOffhandItem().isEmpty());
        assertEquals(1, items().size());
        assertEquals("2 obsidian", items().get(0).getItem().toString());
        // throwItem places the stack exactly at its target, so landing at the player's position
        // plus one on y, (5, 1, 0), shows where the loot was aimed.
        assertEquals(player.position().add(0, 1, 0), items().get(0).position());
    }

    @Test
    void j5PlayerOffersCurrencyOrAnEmptyHand() {
        assertEquals(InteractionResult.PASS, PiglinBrain.mobInteract(piglin, player, InteractionHand.MAIN_HAND));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(Items.BARTER_ITEM, 3));
        // A walk target and a navigation path are set first so the test can see mobInteract clear
        // both.
        brain().setMemory(WALK_TARGET, new Vec3(1, 0, 0));
        piglin.getNavigation().moveTo(new Vec3(1, 0, 0));
        assertEquals(InteractionResult.CONSUME, PiglinBrain.mobInteract(piglin, player, InteractionHand.MAIN_HAND));
        // Only one unit leaves the player's hand: 3 become 2, and the off hand holds 1.
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals("1 barter_item", piglin.getOffhandItem().toString());
        assertTrue(brain().hasMemoryValue(ADMIRING_DISABLED));
        assertFalse(brain().hasMemoryValue(WALK_TARGET));
        assertTrue(piglin.getNavigation().isDone());
    }

    @Test
    void j6CancelAdmiringDropsTheOffHandItemOnlyWhileAdmiringIsDisabled() {
        piglin.holdItem(stack(Items.GOLD_INGOT, 1));
        // Without ADMIRING_DISABLED the gold stays held; after it is set, the same call drops the
        // gold as an item entity.
        PiglinBrain.cancelAdmiring(piglin);
        assertFalse(piglin.getOffhandItem().isEmpty());
        brain().setMemory(ADMIRING_DISABLED, true);
        PiglinBrain.cancelAdmiring(piglin);
        assertTrue(piglin.getOffhandItem().isEmpty());
        assertEquals("1 gold_ingot", items().get(0).getItem().toString());
    }

    @Test
    void j7AdultHurtByAPlayerTargetsItAndAlertsNearbyAdults() {
        Piglin ally = piglin(new Vec3(3, 0, 0), false);
        brain().setMemory(NEARBY_ADULT_PIGLINS, List.of(ally));
        // ADMIRE_TARGET is set beforehand so that its erasure by wasHurtBy can be seen.
        brain().setMemory(ADMIRE_TARGET, true);
        PiglinBrain.wasHurtBy(piglin, player);
        assertEquals(Optional.of(player), PiglinBrain.getAttackTarget(piglin));
        assertTrue(brain().hasMemoryValue(PLAYER_HURT_RECENTLY));
        assertFalse(brain().hasMemoryValue(ADMIRE_TARGET));
        assertEquals(Optional.of(player), angryAt(ally));
    }

    @Test
    void j8AngersIdlePiglinsNearThePlayer() {
        // The player stands at x 5, so this piglin is 25 away and the one at the origin 5; only
        // the near one is angered.
        Piglin far = piglin(new Vec3(30, 0, 0), false);
        PiglinBrain.angerNearbyPiglins(player, false);
        assertEquals(Optional.of(player), angryAt(piglin));
        assertFalse(far.getBrain().hasMemoryValue(ANGRY_AT));
    }

    @Test
    void j9SoundFollowsTheActivityInItsOrder() {
        assertEquals(Optional.of(SoundEvents.PIGLIN_AMBIENT), PiglinBrain.getSoundForCurrentActivity(piglin));
        // PACIFIED changes the ambient sound to the jealous one. An admire target followed by
        // updateActivity plays the admiring sound, and converting overrides all of these with the
        // retreat sound.
        brain().setMemory(PACIFIED, true);
        assertEquals(Optional.of(SoundEvents.PIGLIN_JEALOUS), PiglinBrain.getSoundForCurrentActivity(piglin));
        brain().setMemory(ADMIRE_TARGET, true);
        PiglinBrain.updateActivity(piglin);
        assertEquals(SoundEvents.PIGLIN_ADMIRING_ITEM, piglin.getPlayedSound());
        piglin.setConverting(true);
        assertEquals(Optional.of(SoundEvents.PIGLIN_RETREAT), PiglinBrain.getSoundForCurrentActivity(piglin));
        // A piglin whose brain was never built or initialised yields no sound at all.
        assertEquals(Optional.empty(), PiglinBrain.getSoundForCurrentActivity(new Piglin(level, new Vec3(0, 0, 0))));
    }

    @Test
    void j10AdmiringAmongNeighbours() {
        Piglin other = piglin(new Vec3(2, 0, 0), false);
        // Both ADMIRING_ITEM memories from initMemories are erased so that no one starts out
        // admiring.
        other.getBrain().eraseMemory(ADMIRING_ITEM);
        brain().eraseMemory(ADMIRING_ITEM);
        brain().setMemory(NEARBY_PIGLINS, List.of(other));
        assertFalse(PiglinBrain.hasAnyoneNearbyAdmiring(piglin));
        // Marking sets ADMIRING_ITEM on the listed neighbours only, so the neighbour admires while
        // the marking piglin does not.
        PiglinBrain.markNearbyPiglinsAdmiring(piglin);
        assertTrue(other.isAdmiringItem());
        assertFalse(piglin.isAdmiringItem());
        assertTrue(PiglinBrain.hasAnyoneNearbyAdmiring(piglin));
    }

    @Test
    void j11ItemAndEntityChecks() {
        // Iron armour alone fails; adding golden boots passes, so one gold-tier piece is enough.
        player.equipArmor(stack(new TieredItem("iron_helmet", Tier.IRON), 1));
        assertFalse(PiglinBrain.isWearingGold(player));
        player.equipArmor(stack(new TieredItem("golden_boots", Tier.GOLD), 1));
        assertTrue(PiglinBrain.isWearingGold(player));
        assertTrue(PiglinBrain.isLovedItem(stack(Items.GOLD_INGOT, 1)));
        assertFalse(PiglinBrain.isLovedItem(stack(Items.SOUL_SAND, 1)));
        assertTrue(PiglinBrain.isZombified(EntityType.ZOMBIFIED_PIGLIN));
        assertFalse(PiglinBrain.isZombified(EntityType.PIGLIN));
        assertFalse(PiglinBrain.isPlayerHoldingLovedItem(player));
        // A loved item counts in the player's off hand, but the same item held by a piglin through
        // holdItem does not.
        player.setItemInHand(InteractionHand.OFF_HAND, stack(Items.GOLD_INGOT, 1));
        piglin.holdItem(stack(Items.GOLD_INGOT, 1));
        assertTrue(PiglinBrain.isPlayerHoldingLovedItem(player));
        assertFalse(PiglinBrain.isPlayerHoldingLovedItem(piglin));
    }

    @Test
    void j12TargetLookUps() {
        assertEquals(Optional.empty(), PiglinBrain.getAttackTarget(piglin));
        assertEquals(Optional.empty(), PiglinBrain.getNearestPlayer(piglin));
        brain().setMemory(ATTACK_TARGET, player);
        brain().setMemory(NEAREST_PLAYER, player);
        assertEquals(Optional.of(player), PiglinBrain.getAttackTarget(piglin));
        assertEquals(Optional.of(player), PiglinBrain.getNearestPlayer(piglin));
        assertTrue(PiglinBrain.isIdle(piglin));
        // With ATTACK_TARGET remembered, updateActivity moves the brain out of IDLE, so isIdle
        // turns false.
        PiglinBrain.updateActivity(piglin);
        assertFalse(PiglinBrain.isIdle(piglin));
    }

    // The rules the jobs rest on

    @Test
    void updateActivityFollowsItsPriorityAndPlaysASoundOnlyOnChange() {
        // Nothing here changes the activity, so no sound is played and the last sound stays null.
        PiglinBrain.updateActivity(piglin);
        assertNull(piglin.getPlayedSound());
        brain().setMemory(ATTACK_TARGET, player);
        brain().setMemory(FIGHT_TARGET, player);
        PiglinBrain.updateActivity(piglin);
        assertEquals(Optional.of(Activity.FIGHT), brain().getActiveActivity());
        // ADMIRING_DISABLED outranks a fight target: the activity becomes PANIC and the panic
        // sound plays.
        brain().setMemory(ADMIRING_DISABLED, true);
        PiglinBrain.updateActivity(piglin);
        assertEquals(Optional.of(Activity.PANIC), brain().getActiveActivity());
        assertEquals(SoundEvents.PIGLIN_PANIC, piglin.getPlayedSound());
        brain().eraseMemory(ADMIRING_DISABLED);
        brain().eraseMemory(FIGHT_TARGET);
        // With FIGHT_TARGET and ADMIRING_DISABLED gone but ATTACK_TARGET still set, the piglin
        // rests and is no longer aggressive.
        PiglinBrain.updateActivity(piglin);
        assertEquals(Optional.of(Activity.REST), brain().getActiveActivity());
        assertFalse(piglin.isAggressive());
    }

    @Test
    void updateActivityDismountsAdultsAndKeepsFightingOnlyWithAnAdmireTarget() {
        Hoglin hoglin = new Hoglin(level, new Vec3(0, 0, 0));
        Piglin young = piglin(new Vec3(1, 0, 0), true);
        piglin.startRiding(hoglin);
        young.startRiding(hoglin);
        brain().setMemory(FIGHTING, true);
        // The same update dismounts the adult but leaves the young rider on the hoglin, and
        // without an ADMIRE_TARGET it erases FIGHTING.
        PiglinBrain.updateActivity(piglin);
        PiglinBrain.updateActivity(young);
        assertFalse(piglin.isPassenger());
        assertTrue(young.isPassenger());
        assertFalse(piglin.isFighting());
        assertFalse(brain().hasMemoryValue(FIGHTING));
        brain().setMemory(ADMIRE_TARGET, true);
        brain().setMemory(FIGHTING, true);
        // With an ADMIRE_TARGET remembered, FIGHTING survives the update.
        PiglinBrain.updateActivity(piglin);
        assertTrue(piglin.isFighting());
    }

    @Test
    void wantsToPickupFollowsItsDecisionChain() {
        ItemStack soulSand = stack(Items.SOUL_SAND, 1);
        // An adult refuses soul sand, but a young piglin wants it.
        assertFalse(PiglinBrain.wantsToPickup(piglin, soulSand));
        assertTrue(PiglinBrain.wantsToPickup(piglin(new Vec3(1, 0, 0), true), soulSand));
        // An item tagged both safe and loved is still refused.
        assertFalse(PiglinBrain.wantsToPickup(piglin, stack(new Item("fungus", ItemTags.PIGLIN_SAFE, ItemTags.PIGLIN_LOVED), 1)));
        ItemStack currency = stack(Items.BARTER_ITEM, 1);
        assertTrue(PiglinBrain.wantsToPickup(piglin, currency));
        piglin.holdItem(stack(Items.GOLD_INGOT, 1));
        // Once the off hand holds gold, more currency is refused.
        assertFalse(PiglinBrain.wantsToPickup(piglin, currency));
        ItemStack food = stack(new Item("porkchop", ItemTags.PIGLIN_FOOD), 1);
        assertTrue(PiglinBrain.wantsToPickup(piglin, food));
        brain().setMemory(IN_COOLDOWN, true);
        // IN_COOLDOWN blocks the food that was wanted one step earlier.
        assertFalse(PiglinBrain.wantsToPickup(piglin, food));
        piglin.setItemInHand(InteractionHand.MAIN_HAND, stack(new Item("stick"), 1));
        // An arrow is refused while a stick fills the main hand.
        assertFalse(PiglinBrain.wantsToPickup(piglin, stack(new Item("arrow"), 1)));
        ItemStack gold = stack(Items.GOLD_INGOT, 1);
        assertTrue(PiglinBrain.wantsToPickup(piglin, gold));
        brain().setMemory(PLAYER_HURT_RECENTLY, true);
        brain().setMemory(FIGHT_TARGET, player);
        // Gold, wanted until now, is refused once the piglin was recently hurt by a player and has
        // a fight target.
        assertFalse(PiglinBrain.wantsToPickup(piglin, gold));
    }

    @Test
    void pickUpItemTakesOneUnitOfOtherItemsAndThrowsWhatDoesNotFit() {
        ItemEntity food = new ItemEntity(level, new Vec3(1, 0, 0), stack(new Item("porkchop", ItemTags.PIGLIN_FOOD), 2));
        // Food is taken one unit at a time, 2 becoming 1, and starts IN_COOLDOWN.
        PiglinBrain.pickUpItem(piglin, food);
        assertTrue(brain().hasMemoryValue(IN_COOLDOWN));
        assertEquals(1, food.getItem().getCount());
        piglin.holdItem(stack(new Item("stick"), 1));
        ItemEntity currency = new ItemEntity(level, new Vec3(1, 0, 0), stack(Items.BARTER_ITEM, 1));
        // Currency takes the off hand from the stick; the stick lands as an item entity and the
        // currency entity is removed.
        PiglinBrain.pickUpItem(piglin, currency);
        assertTrue(currency.isRemoved());
        assertEquals("1 barter_item", piglin.getOffhandItem().toString());
        assertTrue(items().stream().anyMatch(item -> item.getItem().toString().equals("1 stick")));
        piglin.setItemInHand(InteractionHand.MAIN_HAND, stack(new Item("sword"), 1));
        ItemEntity arrows = new ItemEntity(level, new Vec3(1, 0, 0), stack(new Item("arrow"), 5));
        // With a sword in the main hand, one of the 5 arrows goes to inventory slot 0 and 4
        // remain.
        PiglinBrain.pickUpItem(piglin, arrows);
        assertEquals(4, arrows.getItem().getCount());
        assertEquals("1 arrow", piglin.getInventory().get(0).toString());
        // Seven more full stacks join the arrow, after which the feather does not fit: its entity
        // is removed and exactly one new feather item entity appears in the level.
        for (int i = 1; i < 8; i++) piglin.takeItemFromHand(stack(new Item("junk" + i), 64));
        ItemEntity feather = new ItemEntity(level, new Vec3(1, 0, 0), stack(new Item("feather"), 1));
        PiglinBrain.pickUpItem(piglin, feather);
        assertTrue(feather.isRemoved());
        assertEquals(1, items().stream().filter(item -> item.getItem().toString().equals("1 feather")).count());
    }

    @Test
    void stopHoldingOffHandItemBranches() {
        level.getServer().getLootTables().get(BuiltInLootTables.PIGLIN_BARTERING).add(stack(new Item("obsidian"), 1), 1);
        piglin.holdItem(stack(Items.BARTER_ITEM, 1));
        // When the piglin is not admiring, the barter item is simply cleared and no loot is
        // thrown.
        PiglinBrain.stopHoldingOffHandItem(piglin, false);
        assertTrue(piglin.getOffhandItem().isEmpty());
        assertTrue(items().isEmpty());
        piglin.holdItem(stack(Items.BARTER_ITEM, 1));
        PiglinBrain.stopHoldingOffHandItem(piglin, true);
        // No NEAREST_VISIBLE_PLAYER is remembered, yet the loot still lands within 6 of the
        // piglin.
        assertTrue(items().get(0).isWithinDistance(piglin, 6.0));
        ItemStack stick = stack(new Item("stick"), 1);
        piglin.holdItem(stick);
        PiglinBrain.stopHoldingOffHandItem(piglin, true);
        // An item that is not currency moves to the empty main hand as the same object.
        assertSame(stick, piglin.getMainHandItem());
        piglin.holdItem(stack(new Item("arrow"), 1));
        PiglinBrain.stopHoldingOffHandItem(piglin, true);
        // With the main hand taken by the stick, the arrow goes to inventory slot 0.
        assertEquals("1 arrow", piglin.getInventory().get(0).toString());
        // Once ADMIRING_ITEM is erased the piglin is not admiring: the stick in the main hand is
        // thrown, and the bone is recorded as rejected and put in the main hand.
        brain().eraseMemory(ADMIRING_ITEM);
        ItemStack rejected = stack(new Item("bone"), 1);
        piglin.holdItem(rejected);
        PiglinBrain.stopHoldingOffHandItem(piglin, true);
        assertTrue(items().stream().anyMatch(item -> item.getItem() == stick));
        assertEquals(List.of(rejected), piglin.getRejectedItems());
        assertSame(rejected, piglin.getMainHandItem());
        // When the main hand holds gold, the next rejected bone pushes the gold into inventory
        // slot 1 instead of throwing it.
        piglin.setItemInHand(InteractionHand.MAIN_HAND, stack(Items.GOLD_INGOT, 1));
        piglin.holdItem(stack(new Item("bone"), 1));
        PiglinBrain.stopHoldingOffHandItem(piglin, true);
        assertEquals("1 gold_ingot", piglin.getInventory().get(1).toString());
        assertEquals(2, piglin.getRejectedItems().size());
    }

    @Test
    void canAdmireNeedsAnAdmiringUnhurtPiglinAndCurrency() {
        ItemStack currency = stack(Items.BARTER_ITEM, 1);
        // Only currency can be admired, and only while ADMIRING_ITEM is set and neither
        // PLAYER_HURT_RECENTLY nor ADMIRING_DISABLED is; each later assertion removes one of these
        // conditions.
        assertTrue(PiglinBrain.canAdmire(piglin, currency));
        assertFalse(PiglinBrain.canAdmire(piglin, stack(Items.GOLD_INGOT, 1)));
        brain().setMemory(PLAYER_HURT_RECENTLY, true);
        assertFalse(PiglinBrain.canAdmire(piglin, currency));
        brain().eraseMemory(PLAYER_HURT_RECENTLY);
        brain().setMemory(ADMIRING_DISABLED, true);
        assertFalse(PiglinBrain.canAdmire(piglin, currency));
        brain().eraseMemory(ADMIRING_DISABLED);
        brain().eraseMemory(ADMIRING_ITEM);
        assertFalse(PiglinBrain.canAdmire(piglin, currency));
    }

    @Test
    void wasHurtByIgnoresPiglinsAndLetsYoungOnesRetaliateOrRetreatWhenOutnumbered() {
        Hoglin hoglin = new Hoglin(level, new Vec3(6, 0, 0));
        // Damage from another piglin sets no attack target.
        PiglinBrain.wasHurtBy(piglin, piglin(new Vec3(1, 0, 0), false));
        assertFalse(brain().hasMemoryValue(ATTACK_TARGET));
        Piglin young = piglin(new Vec3(2, 0, 0), true);
        young.getBrain().setMemory(ATTACK_TARGET, player);
        young.getBrain().setMemory(TIMES_HUNTED, 1);
        young.getBrain().setMemory(NEARBY_ADULT_PIGLINS, List.of(piglin));
        // A young piglin hunted once answers with anger: ANGRY_AT goes to the hoglin and its old
        // attack target is erased. The adult in its NEARBY_ADULT_PIGLINS is angered too.
        PiglinBrain.wasHurtBy(young, hoglin);
        assertEquals(Optional.of(hoglin), angryAt(young));
        assertFalse(young.getBrain().hasMemoryValue(ATTACK_TARGET));
        assertEquals(Optional.of(hoglin), angryAt(piglin));
        Piglin outnumbered = piglin(new Vec3(3, 0, 0), true);
        outnumbered.getBrain().setMemory(TIMES_HUNTED, 4);
        outnumbered.getBrain().setMemory(NEARBY_PIGLINS, List.of(piglin));
        // With TIMES_HUNTED 4 the young piglin gets no anger. Instead, it and the piglin in its
        // NEARBY_PIGLINS both take the hoglin as their attack target.
        PiglinBrain.wasHurtBy(outnumbered, hoglin);
        assertFalse(outnumbered.getBrain().hasMemoryValue(ANGRY_AT));
        assertEquals(Optional.of(hoglin), PiglinBrain.getAttackTarget(outnumbered));
        assertEquals(Optional.of(hoglin), PiglinBrain.getAttackTarget(piglin));
    }

    @Test
    void broadcastAngerTargetSwitchesAlliesOnlyToCloserTargets() {
        Piglin ally = piglin(new Vec3(0, 0, 1), false);
        brain().setMemory(NEARBY_ADULT_PIGLINS, List.of(ally));
        Player far = new Player(level, new Vec3(10, 0, 0));
        // Measured from the ally at (0, 0, 1), the far player is about 10.05 away, the test's
        // player 5.10, the player at x 12 about 12.04 and the hoglin 1. The ally switches only to
        // a closer target, so the x-12 player leaves it on the test's player.
        PiglinBrain.broadcastAngerTarget(piglin, far);
        assertEquals(Optional.of(far), angryAt(ally));
        PiglinBrain.broadcastAngerTarget(piglin, player);
        assertEquals(Optional.of(player), angryAt(ally));
        PiglinBrain.broadcastAngerTarget(piglin, new Player(level, new Vec3(12, 0, 0)));
        assertEquals(Optional.of(player), angryAt(ally));
        Hoglin hoglin = new Hoglin(level, new Vec3(1, 0, 1));
        PiglinBrain.broadcastAngerTarget(piglin, hoglin);
        assertEquals(Optional.of(hoglin), angryAt(ally));
    }

    @Test
    void maybeRetaliateSharesTheTargetOrUnderDaylightTurnsEachOnItsNearestPlayer() {
        Piglin ally = piglin(new Vec3(1, 0, 0), false);
        Player other = new Player(level, new Vec3(20, 0, 0));
        brain().setMemory(NEARBY_ADULT_PIGLINS, List.of(ally));
        ally.getBrain().setMemory(NEAREST_PLAYER, other);
        // Without daylight, the hurt piglin and its ally both take the attacker as their target.
        PiglinBrain.maybeRetaliate(piglin, player);
        assertEquals(Optional.of(player), angryAt(piglin));
        assertEquals(Optional.of(player), angryAt(ally));
        level.getLevelData().setBoolean(GameRules.RULE_DAYLIGHT, true);
        brain().setMemory(NEAREST_PLAYER, player);
        // Under daylight each piglin turns on its own NEAREST_PLAYER instead of the attacker, and
        // the ally is marked HUNTED_RECENTLY.
        PiglinBrain.maybeRetaliate(piglin, other);
        assertEquals(Optional.of(player), angryAt(piglin));
        assertEquals(Optional.of(other), angryAt(ally));
        assertTrue(ally.getBrain().hasMemoryValue(HUNTED_RECENTLY));
    }

    @Test
    void maybeRetaliateSkipsWhileBusyWithANearTargetOrResting() {
        Hoglin hoglin = new Hoglin(level, new Vec3(2, 0, 0));
        brain().setMemory(ATTACK_TARGET, hoglin);
        // The hoglin, 2 away and already the attack target, keeps the piglin from retaliating.
        PiglinBrain.maybeRetaliate(piglin, player);
        assertFalse(brain().hasMemoryValue(ANGRY_AT));
        hoglin.setPos(new Vec3(10, 0, 0));
        PiglinBrain.updateActivity(piglin);
        // With the hoglin moved 10 away, the piglin still skips after updateActivity has taken it
        // out of idle.
        PiglinBrain.maybeRetaliate(piglin, player);
        assertFalse(brain().hasMemoryValue(ANGRY_AT));
        brain().eraseMemory(ATTACK_TARGET);
        PiglinBrain.updateActivity(piglin);
        // Only with no attack target and the activity recomputed does it turn on the player.
        PiglinBrain.maybeRetaliate(piglin, player);
        assertEquals(Optional.of(player), angryAt(piglin));
    }

    @Test
    void angerNearbyPiglinsNeedsSightWhenAskedSkipsBusyOnesAndUnderDaylightPicksEachOnesNearestPlayer() {
        Piglin fighter = piglin(new Vec3(1, 0, 0), false);
        fighter.getBrain().setMemory(FIGHT_TARGET, player);
        PiglinBrain.updateActivity(fighter);
        // The fighter's FIGHT activity keeps it from being angered. With sight required, the
        // piglin at the origin is skipped until NEAREST_VISIBLE_PLAYER names the player.
        PiglinBrain.angerNearbyPiglins(player, true);
        assertFalse(brain().hasMemoryValue(ANGRY_AT));
        brain().setMemory(NEAREST_VISIBLE_PLAYER, player);
        PiglinBrain.angerNearbyPiglins(player, true);
        assertEquals(Optional.of(player), angryAt(piglin));
        assertFalse(fighter.getBrain().hasMemoryValue(ANGRY_AT));
        Player other = new Player(level, new Vec3(8, 0, 0));
        brain().setMemory(NEAREST_PLAYER, other);
        level.getLevelData().setBoolean(GameRules.RULE_DAYLIGHT, true);
        // Under daylight the piglin is angered at its own NEAREST_PLAYER, at x 8, rather than at
        // the player passed in, and it is marked HUNTED_RECENTLY.
        PiglinBrain.angerNearbyPiglins(player, false);
        assertEquals(Optional.of(other), angryAt(piglin));
        assertTrue(brain().hasMemoryValue(HUNTED_RECENTLY));
    }
}
