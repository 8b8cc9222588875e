package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.MemoryModuleType.*;

import java.util.List;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class PiglinBrainTest {

    private final ServerLevel level = new ServerLevel(new GameServer(), 7L);
    private final Piglin piglin = piglin(new Vec3(0, 0, 0), false);
    private final Player player = new Player(level, new Vec3(5, 0, 0));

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
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-50, -50, -50, 50, 50, 50));
    }

    private static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    private static Optional<LivingEntity> angryAt(AbstractPiglin piglin) {
        return BehaviorUtils.getLivingEntityFromMemory(piglin, ANGRY_AT);
    }

    // One test a job

    @Test
    void j1CreateBrainRegistersEveryActivityWithIdleActiveAndAdmiringSet() {
        for (Activity activity : Activity.values()) assertFalse(brain().getTasks(activity).isEmpty(), activity.name());
        assertEquals(Optional.of(Activity.IDLE), brain().getActiveActivity());
        assertTrue(brain().isActive(Activity.CORE));
        long expiry = brain().getTimeUntilExpiry(ADMIRING_ITEM);
        assertTrue(expiry >= 30 && expiry <= 120, "expiry " + expiry);
    }

    @Test
    void j2UpdateActivityEntersFightWithSoundAndAggression() {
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
        assertEquals("3 gold_ingot", piglin.getOffhandItem().toString());
        assertTrue(gold.isRemoved());
        assertTrue(brain().hasMemoryValue(ADMIRING_DISABLED));
    }

    @Test
    void j4BarterThrowsTheRolledLootTowardTheVisiblePlayer() {
        level.getServer().getLootTables().get(BuiltInLootTables.PIGLIN_BARTERING).add(stack(new Item("obsidian"), 2), 1);
        piglin.holdItem(stack(Items.BARTER_ITEM, 1));
        brain().setMemory(NEAREST_VISIBLE_PLAYER, player);
        PiglinBrain.stopHoldingOffHandItem(piglin, true);
        assertTrue(piglin.getOffhandItem().isEmpty());
        assertEquals(1, items().size());
        assertEquals("2 obsidian", items().get(0).getItem().toString());
        assertEquals(player.position().add(0, 1, 0), items().get(0).position());
    }

    @Test
    void j5PlayerOffersCurrencyOrAnEmptyHand() {
        assertEquals(InteractionResult.PASS, PiglinBrain.mobInteract(piglin, player, InteractionHand.MAIN_HAND));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack(Items.BARTER_ITEM, 3));
        brain().setMemory(WALK_TARGET, new Vec3(1, 0, 0));
        piglin.getNavigation().moveTo(new Vec3(1, 0, 0));
        assertEquals(InteractionResult.CONSUME, PiglinBrain.mobInteract(piglin, player, InteractionHand.MAIN_HAND));
        assertEquals(2, player.getMainHandItem().getCount());
        assertEquals("1 barter_item", piglin.getOffhandItem().toString());
        assertTrue(brain().hasMemoryValue(ADMIRING_DISABLED));
        assertFalse(brain().hasMemoryValue(WALK_TARGET));
        assertTrue(piglin.getNavigation().isDone());
    }

    @Test
    void j6CancelAdmiringDropsTheOffHandItemOnlyWhileAdmiringIsDisabled() {
        piglin.holdItem(stack(Items.GOLD_INGOT, 1));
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
        brain().setMemory(ADMIRE_TARGET, true);
        PiglinBrain.wasHurtBy(piglin, player);
        assertEquals(Optional.of(player), PiglinBrain.getAttackTarget(piglin));
        assertTrue(brain().hasMemoryValue(PLAYER_HURT_RECENTLY));
        assertFalse(brain().hasMemoryValue(ADMIRE_TARGET));
        assertEquals(Optional.of(player), angryAt(ally));
    }

    @Test
    void j8AngersIdlePiglinsNearThePlayer() {
        Piglin far = piglin(new Vec3(30, 0, 0), false);
        PiglinBrain.angerNearbyPiglins(player, false);
        assertEquals(Optional.of(player), angryAt(piglin));
        assertFalse(far.getBrain().hasMemoryValue(ANGRY_AT));
    }

    @Test
    void j9SoundFollowsTheActivityInItsOrder() {
        assertEquals(Optional.of(SoundEvents.PIGLIN_AMBIENT), PiglinBrain.getSoundForCurrentActivity(piglin));
        brain().setMemory(PACIFIED, true);
        assertEquals(Optional.of(SoundEvents.PIGLIN_JEALOUS), PiglinBrain.getSoundForCurrentActivity(piglin));
        brain().setMemory(ADMIRE_TARGET, true);
        PiglinBrain.updateActivity(piglin);
        assertEquals(SoundEvents.PIGLIN_ADMIRING_ITEM, piglin.getPlayedSound());
        piglin.setConverting(true);
        assertEquals(Optional.of(SoundEvents.PIGLIN_RETREAT), PiglinBrain.getSoundForCurrentActivity(piglin));
        assertEquals(Optional.empty(), PiglinBrain.getSoundForCurrentActivity(new Piglin(level, new Vec3(0, 0, 0))));
    }

    @Test
    void j10AdmiringAmongNeighbours() {
        Piglin other = piglin(new Vec3(2, 0, 0), false);
        other.getBrain().eraseMemory(ADMIRING_ITEM);
        brain().eraseMemory(ADMIRING_ITEM);
        brain().setMemory(NEARBY_PIGLINS, List.of(other));
        assertFalse(PiglinBrain.hasAnyoneNearbyAdmiring(piglin));
        PiglinBrain.markNearbyPiglinsAdmiring(piglin);
        assertTrue(other.isAdmiringItem());
        assertFalse(piglin.isAdmiringItem());
        assertTrue(PiglinBrain.hasAnyoneNearbyAdmiring(piglin));
    }

    @Test
    void j11ItemAndEntityChecks() {
        player.equipArmor(stack(new TieredItem("iron_helmet", Tier.IRON), 1));
        assertFalse(PiglinBrain.isWearingGold(player));
        player.equipArmor(stack(new TieredItem("golden_boots", Tier.GOLD), 1));
        assertTrue(PiglinBrain.isWearingGold(player));
        assertTrue(PiglinBrain.isLovedItem(stack(Items.GOLD_INGOT, 1)));
        assertFalse(PiglinBrain.isLovedItem(stack(Items.SOUL_SAND, 1)));
        assertTrue(PiglinBrain.isZombified(EntityType.ZOMBIFIED_PIGLIN));
        assertFalse(PiglinBrain.isZombified(EntityType.PIGLIN));
        assertFalse(PiglinBrain.isPlayerHoldingLovedItem(player));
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
        PiglinBrain.updateActivity(piglin);
        assertFalse(PiglinBrain.isIdle(piglin));
    }
}
