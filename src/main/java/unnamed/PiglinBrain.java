/*
 * Builds and runs the activity-driven brain of a piglin, where every piece of state is a brain
 * memory, many with an expiry, and the predicates here only read those memories. createBrain
 * registers one task list per activity. updateActivity re-resolves the active activity in a fixed
 * priority order each time it is called, and keeps the aggressive, fighting and riding flags in
 * step with memories. Item paths (pickUpItem, mobInteract, stopHoldingOffHandItem) move a stack
 * into the off hand, equipment or inventory, or throw it, and bartering rolls a server loot table.
 * Damage flows through wasHurtBy into anger, attack and retreat memories, which the broadcast
 * methods copy to nearby adult piglins.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * Static helpers only; each method works on the piglin passed in and its brain, so no state is
 * kept between calls.
 */
public class PiglinBrain {

    private static final int ADMIRE_CHANCE = 16;

    public static final int DETECTION_RANGE = 8;
    public static final int BOW_COOLDOWN_RANGE = 4;

    /**
     * isBarterCurrency accepts only this item, so it governs what canAdmire, mobInteract and
     * stopHoldingOffHandItem treat as barter currency.
     */
    public static final Item BARTER_ITEM = Items.BARTER_ITEM;

    private static final int CHASE_SPEED = 600;

    /**
     * Passed as the argument to the core ExpireMemory task.
     */
    private static final int EXPIRE_MEMORY_TICKS = 120;

    /**
     * Passed to both PanicTask and PiglinRetreat in the panic activity.
     */
    private static final int PANIC_TICKS = 9;
    private static final int TARGET_SPEED = 200;
    private static final int PIGLIN_FLEE_TICKS = 200;
    /**
     * Handed to the core FleeFromTarget task together with shouldCelebrate.
     */
    private static final int FLEE_TICKS = 300;
    /**
     * Sampled between 30 and 120 and used as the expiry of the ADMIRING_ITEM memory in
     * initMemories and markAdmiring.
     */
    private static final IntProvider ADMIRING_ITEM_DURATION = UniformInt.of(30, 120);
    private static final int HUNT_DURATION = 100;
    private static final int ADMIRING_DURATION = 400;
    private static final int MAX_ALLIES = 8;
    /**
     * Passed as the second argument of the Task built by createRideTargetTask.
     */
    private static final IntProvider RIDE_TARGET_COOLDOWN = UniformInt.of(10, 40);
    /**
     * Range given to the inner SetEntityLookTarget of createRideTargetTask.
     */
    private static final IntProvider RIDE_TARGET_LOOK_TICKS = UniformInt.of(10, 30);
    /**
     * Sampled between 5 and 20 as the expiry of the ATTACK_TARGET memory that retreatFrom writes.
     */
    private static final IntProvider RETREAT_DURATION = UniformInt.of(5, 20);
    /**
     * Passed to PlayAttack in the fight activity.
     */
    private static final int TARGET_TIMEOUT = 20;
    private static final int ALERT_DURATION = 200;
    /**
     * Distance argument of the rest activity's MoveToTarget toward ATTACK_TARGET.
     */
    private static final int ATTACK_RANGE = 12;
    private static final int MAX_HITS = 8;
    private static final int PROXIMITY_RANGE = 14;
    /**
     * Distance argument of createMoveToZombified's MoveToTarget.
     */
    private static final int SEARCH_RADIUS = 8;
    private static final int MIN_GROUP_SIZE = 5;
    /**
     * Speed argument of the fight activity's MeleeStrike.
     */
    private static final float SPEED_FACTOR = 0.75F;
    private static final int MELEE_REACH = 6;
    /**
     * Range handed to createRetreatAttack's SetEntityLookTarget.
     */
    private static final IntProvider AVOID_TARGET_LOOK_TICKS = UniformInt.of(5, 7);
    /**
     * Range handed to createMeleeAttack's SetEntityLookTarget.
     */
    private static final IntProvider HUNTABLE_LOOK_TICKS = UniformInt.of(5, 7);
    private static final float AVOID_COOLDOWN_RANGE = 0.1F;
    private static final float FLEE_COOLDOWN_RANGE = 1.0F;
    private static final float RETREAT_COOLDOWN_RANGE = 1.0F;
    /**
     * Argument of the ride activity's PanicRide.
     */
    private static final float HORIZONTAL_RANGE = 0.8F;
    private static final float VERTICAL_RANGE = 1.0F;
    private static final float SEARCH_INTERVAL = 1.0F;
    private static final float ZOMBIFY_DURATION = 0.6F;
    private static final float ATTACK_RANGE_FACTOR = 0.6F;

    /**
     * Registers every activity's tasks before naming CORE as the always-on activity and IDLE as
     * the default. refreshActivities runs last so it sees both settings. The same brain object is
     * returned, and the piglin is needed only because the fight tasks capture it.
     */
    protected static Brain<?> createBrain(Piglin piglin, Brain<Piglin> brain) {
        addCoreTasks(brain);
        addIdleTasks(brain);
        addPanicTasks(brain);
        addFightTasks(piglin, brain);
        addAdmireTasks(brain);
        addRestTasks(brain);
        addRideTasks(brain);

        brain.setCoreActivities(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.refreshActivities();

        return brain;
    }

    /**
     * Starts the piglin with ADMIRING_ITEM set to true for a sampled 30 to 120, the same memory
     * and range as every later markAdmiring call, since it calls markAdmiring.
     */
    protected static void initMemories(Piglin piglin) {
        markAdmiring(piglin);
    }

    /**
     * Core tasks go in at priority 0, lower than the 10 used by every other activity registered
     * here.
     */
    private static void addCoreTasks(Brain<Piglin> brain){
        // FleeFromTarget receives shouldCelebrate as its predicate, so its behaviour hinges on the
        // hoglin roll in that method.
        brain.addActivity(Activity.CORE, 0, ImmutableList.of(
                new LookAtRandom(45, 90),
                new StopAttack(),
                new Idle(),
                createMeleeAttack(),
                createRetreatAttack(),
                new ForgetBeingHurt(),
                new ExpireMemory(EXPIRE_MEMORY_TICKS),
                new FleeFromTarget(FLEE_TICKS, PiglinBrain::shouldCelebrate),
                new ClearAnger()
        ));
    }

    /**
     * IDLE is the default activity, so these tasks run when none of the higher entries in
     * updateActivity's list applies.
     */
    private static void addIdleTasks(Brain<Piglin> brain){
        // createRunAwayOrSleep and createWanderOrSleep are called here and again in other
        // activities, so each activity gets its own Pick instance.
        brain.addActivity(Activity.IDLE, 10, ImmutableList.of(
                new RunAway(PiglinBrain::isPlayerHoldingLovedItem, 14.0F),
                new ConditionalSetTarget(AbstractPiglin::isAdmiringItem, PiglinBrain::findNearestValidAttackTarget),
                new Conditional<Piglin>(Piglin::canHunt, new PiglinDoNothing()),
                createMoveToZombified(),
                createRideTargetTask(),
                createRunAwayOrSleep(),
                createWanderOrSleep(),
                new LookAtEntity(EntityType.PLAYER, 4)
        ));
    }

    /**
     * Every task list from here on goes through addActivityWithMemory with one memory type, which
     * ties the activity to that memory, here FIGHT_TARGET.
     */
    private static void addFightTasks(Piglin piglin, Brain<Piglin> brain) {
        // The AttackTarget lambda captures this piglin and is true once the current target stops
        // being the one findNearestValidAttackTarget would pick.
        brain.addActivityWithMemory(Activity.FIGHT, 10, ImmutableList.of(
                new AttackTarget(target -> !isNearestValidAttackTarget(piglin, target)),
                new Conditional<LivingEntity>(PiglinBrain::isHoldingSoulSand, new MeleeStrike(5, SPEED_FACTOR)),
                new SetWalkTarget(1f),
                new PlayAttack(TARGET_TIMEOUT),
                new StopAttacking(),
                new PiglinAttackSound(),
                new FindTarget(PiglinBrain::isNearAvoidTarget, MemoryModuleType.FIGHT_TARGET)
        ), MemoryModuleType.FIGHT_TARGET);
    }

    /**
     * The admire activity is tied to the ADMIRE_TARGET memory.
     */
    private static void addAdmireTasks(Brain<Piglin> brain) {
        // The two MoveAround entries use opposite crossbow predicates, so exactly one of them
        // qualifies for a given piglin state: range 2 at speed 1.0 when uncharged, range 4 at 0.6
        // when charged.
        brain.addActivityWithMemory(
                Activity.ADMIRE_ITEM,
                10,
                ImmutableList.of(
                        createMoveToZombified(),
                        new RunAway(PiglinBrain::isPlayerHoldingLovedItem, 14.0F),
                        new ConditionalSetTarget(AbstractPiglin::isAdmiringItem, PiglinBrain::findNearestValidAttackTarget),
                        new Conditional<Piglin>(piglin -> !piglin.isCrossbowCharged(), new MoveAround(2, 1.0f)),
                        new Conditional<Piglin>(Piglin::isCrossbowCharged, new MoveAround(4, 0.6F)),
                        new Pick(ImmutableList.of(
                                Pair.of(new RunAway<>(EntityType.PIGLIN, 8.0F), 1),
                                Pair.of(new Gold(0.6F, 2, 1), 1),
                                Pair.of(new Sleep(10, 20), 1)
                        ))

                ),
                MemoryModuleType.ADMIRE_TARGET
        );
    }

    /**
     * Panic is tied to ADMIRING_DISABLED, which disableAdmiring sets for 120 after an item is
     * accepted.
     */
    private static void addPanicTasks(Brain<Piglin> brain) {
        // PanicTask's predicate is isNotHoldingLovedItemInOffHand, so a loved item in the off hand
        // makes that predicate false.
        brain.addActivityWithMemory(Activity.PANIC, 10, ImmutableList.of(
                new PanicTask(PiglinBrain::isNotHoldingLovedItemInOffHand, 1.0F, true, PANIC_TICKS),
                new PiglinRetreat(PANIC_TICKS),
                new PiglinFlee(PIGLIN_FLEE_TICKS, PIGLIN_FLEE_TICKS)
        ), MemoryModuleType.ADMIRING_DISABLED);
    }

    /**
     * Rest is tied to ATTACK_TARGET, the memory retreatFrom fills with the entity to back away
     * from.
     */
    private static void addRestTasks(Brain<Piglin> brain) {
        // wantsToStopFleeing is the FindTarget predicate; it returns true once ATTACK_TARGET is
        // gone or the odds have turned.
        brain.addActivityWithMemory(Activity.REST, 10, ImmutableList.of(
                MoveToTarget.createForEntity(MemoryModuleType.ATTACK_TARGET, 1f, ATTACK_RANGE, true),
                createRunAwayOrSleep(),
                createWanderOrSleep(),
                new FindTarget(PiglinBrain::wantsToStopFleeing, MemoryModuleType.ATTACK_TARGET)
        ), MemoryModuleType.ATTACK_TARGET);
    }

    /**
     * Registers the RIDE activity, tied to RIDE_TARGET.
     */
    private static void addRideTasks(Brain<Piglin> brain) {
        // The run-away-or-sleep Pick is wrapped in Entity::isPassenger, so it only qualifies while
        // the piglin is riding something.
        brain.addActivityWithMemory(Activity.RIDE, 10, ImmutableList.of(
                new PanicRide(HORIZONTAL_RANGE),
                new RunAway(PiglinBrain::isPlayerHoldingLovedItem, 8.0F),
                new Conditional<>(Entity::isPassenger, createRunAwayOrSleep()),
                new RideTask(8, PiglinBrain::wantsToStopRiding)
                ), MemoryModuleType.RIDE_TARGET);
    }

    /**
     * Four choices with equal weight 1: run from a player, run from a piglin, the untyped RunAway,
     * or sleep for 30 to 60.
     */
    private static Pick<Piglin> createRunAwayOrSleep() {
        return new Pick<>(ImmutableList.of(
                Pair.of(new RunAway<>(EntityType.PLAYER, 8.0F), 1),
                Pair.of(new RunAway<>(EntityType.PIGLIN, 8.0F), 1),
                Pair.of(new RunAway<>(8.0F), 1),
                Pair.of(new Sleep(30, 60), 1)));
    }

    /**
     * Weights total 7: gold, interacting with a piglin and strolling each have 2, and sleeping has
     * 1, so sleep is the least likely pick. Strolling also needs isNotPacified.
     */
    private static Pick<Piglin> createWanderOrSleep() {
        return new Pick<>(ImmutableList.of(
                Pair.of(new Gold(0.6F), 2),
                Pair.of(InteractWith.of(EntityType.PIGLIN, 8, MemoryModuleType.INTERACTION_TARGET, 0.6F, 2), 2),
                Pair.of(new Conditional<Piglin>(PiglinBrain::isNotPacified, new Stroll(0.6F, 3)), 2),
                Pair.of(new Sleep(30, 60), 1)));
    }

    /**
     * Moves toward the position held in the ZOMBIFIED memory, using distance 8 from SEARCH_RADIUS.
     * Both the idle and admire activities use it.
     */
    private static MoveToTarget<BlockPos> createMoveToZombified() {
        return MoveToTarget.create(MemoryModuleType.ZOMBIFIED, 1.0F, SEARCH_RADIUS, false);
    }

    /**
     * Only adult piglins qualify; this links NEAREST_HUNTABLE to ATTACK_TARGET with a 5 to 7
     * range.
     */
    private static SetEntityLookTarget<Piglin, LivingEntity> createMeleeAttack() {
       return new SetEntityLookTarget<>(Piglin::isAdult, MemoryModuleType.NEAREST_HUNTABLE, MemoryModuleType.ATTACK_TARGET, HUNTABLE_LOOK_TICKS);
    }

    /**
     * Qualifies only while the AVOID_TARGET entity is within 6.0 (isNearAvoidTarget), linking
     * AVOID_TARGET to ATTACK_TARGET with a 5 to 7 range.
     */
    private static SetEntityLookTarget<Piglin, LivingEntity> createRetreatAttack() {
        return new SetEntityLookTarget<>(PiglinBrain::isNearAvoidTarget, MemoryModuleType.AVOID_TARGET, MemoryModuleType.ATTACK_TARGET, AVOID_TARGET_LOOK_TICKS);
    }

    /**
     * Snapshots the active activity before and after resolution, so a sound plays only when the
     * activity actually changes.
     */
    protected static void updateActivity(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        Activity activity = brain.getActiveActivity().orElse(null);
        // List order is the priority: PANIC is tried first and IDLE last, so, for example, a
        // piglin with both FIGHT_TARGET and ATTACK_TARGET ends up in FIGHT rather than REST.
        brain.setActiveActivities(ImmutableList.of(
                Activity.PANIC,
                Activity.FIGHT,
                Activity.REST,
                Activity.ADMIRE_ITEM,
                Activity.RIDE,
                Activity.IDLE

        ));
        Activity newActivity = brain.getActiveActivity().orElse(null);
        if (activity != newActivity) getSoundForCurrentActivity(piglin).ifPresent(piglin::playSound);
        piglin.setAggressive(brain.hasMemoryValue(MemoryModuleType.FIGHT_TARGET));
        // Dismounting happens only when no RIDE_TARGET is remembered and shouldDismount also
        // agrees.
        if (!brain.hasMemoryValue(MemoryModuleType.RIDE_TARGET) && shouldDismount(piglin)) piglin.dismountHoglin();
        // FIGHTING is erased before the next line reads it, so a piglin without ADMIRE_TARGET
        // always gets setFighting(false). Swapping these two lines would leave a stale flag for
        // one call.
        if (!brain.hasMemoryValue(MemoryModuleType.ADMIRE_TARGET)) brain.eraseMemory(MemoryModuleType.FIGHTING);
        piglin.setFighting(brain.hasMemoryValue(MemoryModuleType.FIGHTING));
    }

    /**
     * Non-adults never dismount here. A null vehicle fails both instanceof checks and yields
     * false.
     */
    private static boolean shouldDismount(Piglin piglin) {
        if (!piglin.isAdult()) return false;
        Entity entity = piglin.getVehicle();
        return entity instanceof Piglin && ((Piglin)entity).isAdult() || entity instanceof Hoglin && ((Hoglin)entity).isAdult();
    }

    /**
     * Walking stops before the item is taken. A gold ingot entity is taken whole and discarded;
     * any other item gives up one unit, so a stack of 5 arrows leaves 4 on the ground.
     */
    protected static void pickUpItem(Piglin piglin, ItemEntity itemEntity) {
        stopWalking(piglin);
        ItemStack itemStack;
        if (itemEntity.getItem().is(Items.GOLD_INGOT)) {
            piglin.take(itemEntity, itemEntity.getItem().getCount());
            itemStack = itemEntity.getItem();
            itemEntity.discard();
        } else {
            piglin.take(itemEntity, 1);
            itemStack = removeOneItemFromItemEntity(itemEntity);
        }

        // Loved items clear ADMIRE_COOLDOWN, go to the off hand and switch admiring off for 120.
        if (isLovedItem(itemStack)) {
            piglin.getBrain().eraseMemory(MemoryModuleType.ADMIRE_COOLDOWN);
            holdInOffHand(piglin, itemStack);
            disableAdmiring(piglin);
        } else if (isFood(itemStack) && !isInCooldown(piglin)) {
            startCooldown(piglin);
        } else {
            // A successful equip ends the method; only a failed equip reaches putInInventory.
            if (piglin.tryEquipItem(itemStack)) {
                return;
            }

            putInInventory(piglin, itemStack);
        }

    }

    /**
     * Any existing off-hand item is spawned into the world first, so replacing it does not make it
     * vanish.
     */
    private static void holdInOffHand(Piglin piglin, ItemStack itemStack) {
        if (hasItemInOffHand(piglin)) {
            piglin.spawnItem(piglin.getItemInHand(InteractionHand.OFF_HAND));
        }

        piglin.holdItem(itemStack);
    }

    /**
     * split(1) takes one unit out of the entity's own stack, so the entity is discarded when that
     * leaves it empty, for example a count of 1 goes to 0. Otherwise setItem writes back the
     * reduced stack.
     */
    private static ItemStack removeOneItemFromItemEntity(ItemEntity itemEntity) {
        ItemStack itemStack = itemEntity.getItem();
        ItemStack itemStack2 = itemStack.split(1);
        if (itemStack.isEmpty()) {
            itemEntity.discard();
        } else {
            itemEntity.setItem(itemStack);
        }

        return itemStack2;
    }

    /**
     * barter decides whether barter currency is exchanged. The off hand is cleared first, so every
     * branch below works on the removed stack.
     */
    protected static void stopHoldingOffHandItem(Piglin piglin, boolean barter) {
        ItemStack itemStack = piglin.getItemInHand(InteractionHand.OFF_HAND);
        piglin.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        if (piglin.isAdmiringItem()) {
            boolean barterCurrency = isBarterCurrency(itemStack);
            // Barter currency with barter true is swapped for loot. With barter false it matches
            // neither branch and is simply gone from the hand.
            if (barter && barterCurrency) {
                throwItems(piglin, getBarterResponseItems(piglin));
            } else if (!barterCurrency) {
                if (!piglin.tryEquipItem(itemStack)) {
                    putInInventory(piglin, itemStack);
                }
            }
        } else {
            // When the piglin is not admiring and the item cannot be equipped, the current
            // main-hand item is kept if loved or thrown otherwise, and the off-hand stack is then
            // held in the main hand and recorded as rejected.
            if (!piglin.tryEquipItem(itemStack)) {
                ItemStack itemStack2 = piglin.getMainHandItem();
                if (isLovedItem(itemStack2)) {
                    putInInventory(piglin, itemStack2);
                } else {
                    throwItems(piglin, Collections.singletonList(itemStack2));
                }

                piglin.setItemInHand(InteractionHand.MAIN_HAND, itemStack);
                piglin.addRejectedItem(itemStack);
            }
        }

    }

    /**
     * Acts only while ADMIRING_DISABLED is set and the off hand holds something. The item is
     * dropped and the slot emptied.
     */
    protected static void cancelAdmiring(Piglin piglin) {
        if (isAdmiringDisabled(piglin) && !piglin.getOffhandItem().isEmpty()) {
            piglin.spawnItem(piglin.getOffhandItem());
            piglin.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        }

    }

    /**
     * Whatever takeItemFromHand returns for the stack is thrown toward a random nearby position,
     * not held.
     */
    private static void putInInventory(Piglin piglin, ItemStack itemStack) {
        ItemStack itemStack2 = piglin.takeItemFromHand(itemStack);
        throwItemsTowardRandomPos(piglin, Collections.singletonList(itemStack2));
    }

    /**
     * Aims at the remembered nearest visible player when there is one, otherwise at a random
     * nearby spot.
     */
    private static void throwItems(Piglin piglin, List<ItemStack> list) {
        Optional<Player> optional = piglin.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER);
        if (optional.isPresent()) {
            throwItemsTowardPlayer(piglin, optional.get(), list);
        } else {
            throwItemsTowardRandomPos(piglin, list);
        }

    }

    private static void throwItemsTowardRandomPos(Piglin piglin, List<ItemStack> list) {
        throwItemsTowardPos(piglin, list, getRandomNearbyPos(piglin));
    }

    private static void throwItemsTowardPlayer(Piglin piglin, Player player, List<ItemStack> list) {
        throwItemsTowardPos(piglin, list, player.position());
    }

    /**
     * An empty list does nothing, not even stopping use of the off hand. Each stack is aimed one
     * block above the target position.
     */
    private static void throwItemsTowardPos(Piglin piglin, List<ItemStack> list, Vec3 vector) {
        if (!list.isEmpty()) {
            piglin.stopUsingSlot(InteractionHand.OFF_HAND);
            Iterator<ItemStack> iterator = list.iterator();

            while(iterator.hasNext()) {
                ItemStack itemStack = iterator.next();
                BehaviorUtils.throwItem(piglin, itemStack, vector.add(0.0D, 1.0D, 0.0D));
            }
        }

    }

    /**
     * Rolls the bartering loot table with the piglin as THIS_ENTITY and the level's random. The
     * ServerLevel cast requires the piglin to be in a server level.
     */
    private static List<ItemStack> getBarterResponseItems(Piglin piglin) {
        LootTable lootTable = piglin.level.getServer().getLootTables().get(BuiltInLootTables.PIGLIN_BARTERING);
        return lootTable.getRandomItems((new LootParams.Builder((ServerLevel)piglin.level)).withParameter(LootContextParams.THIS_ENTITY, piglin).withRandom(piglin.level.random).create(LootContextParamSets.PIGLIN_BARTER));
    }

    /**
     * Any target other than a hoglin gives false. For a hoglin, the level's random is drawn once
     * against 0.1.
     */
    private static boolean shouldCelebrate(LivingEntity livingEntity, LivingEntity livingEntity2) {
        if (livingEntity2.getType() != EntityType.HOGLIN) {
            return false;
        } else {
            return livingEntity.level.random.nextFloat() < 0.1F;
        }
    }

    /**
     * Checks run in order and the first match decides. Repellents refuse adults only, PIGLIN_SAFE
     * items are always refused, and a piglin recently hurt by a player that has a FIGHT_TARGET
     * refuses everything.
     */
    protected static boolean wantsToPickup(Piglin piglin, ItemStack itemStack) {
        if (piglin.isAdult() && itemStack.isIn(ItemTags.PIGLIN_REPELLENTS)) {
            return false;
        } else if (itemStack.isIn(ItemTags.PIGLIN_SAFE)) {
            return false;
        } else if (wasHurtRecentlyByPlayer(piglin) && piglin.getBrain().hasMemoryValue(MemoryModuleType.FIGHT_TARGET)) {
            return false;
        } else if (isBarterCurrency(itemStack)) {
            return isNotHoldingLovedItemInOffHand(piglin);
        } else {
            boolean canPickUp = piglin.canPickUp(itemStack);
            if (itemStack.is(Items.GOLD_INGOT)) {
                return canPickUp;
            } else if (isFood(itemStack)) {
                return !isInCooldown(piglin) && canPickUp;
            } else if (isLovedItem(itemStack)) {
                return isNotHoldingLovedItemInOffHand(piglin) && canPickUp;
            } else {
                // Items in no listed group fall back to canHoldItem instead of canPickUp.
                return piglin.canHoldItem(itemStack);
            }
        }
    }

    protected static boolean isLovedItem(ItemStack itemStack) {
        return itemStack.isIn(ItemTags.PIGLIN_LOVED);
    }

    /**
     * RideTask's stop test; entities that are not Mob never stop the ride through this predicate.
     */
    private static boolean wantsToStopRiding(Piglin piglin, Entity entity) {
        if (!(entity instanceof Mob)) {
            return false;
        } else {
            Mob mob = (Mob)entity;
            return mob.isDead() || !mob.isBaby() || isRecentlyTargeted(piglin) || isRecentlyTargeted(mob) || mob instanceof Piglin && mob.getVehicle() == null;
        }
    }

    /**
     * True only when the recomputed best target is this exact instance (reference equality), so an
     * equal but different entity does not count.
     */
    private static boolean isNearestValidAttackTarget(Piglin piglin, LivingEntity livingEntity) {
        return findNearestValidAttackTarget(piglin).filter((livingEntity2) -> {
            return livingEntity2 == livingEntity;
        }).isPresent();
    }

    /**
     * A remembered avoid target beyond 6.0 counts as not near.
     */
    private static boolean isNearAvoidTarget(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        if (brain.hasMemoryValue(MemoryModuleType.AVOID_TARGET)) {
            LivingEntity livingEntity = brain.getMemory(MemoryModuleType.AVOID_TARGET).get();
            return piglin.isWithinDistance(livingEntity, 6.0D);
        } else {
            return false;
        }
    }

    /**
     * Priority: a near avoid target vetoes everything, then ANGRY_AT if attack is allowed, then
     * NEAREST_PLAYER while HUNTED_RECENTLY is set, then NEAREST_HUNTABLE, then
     * NEAREST_ENEMY_PLAYER if allowed. The hunted and huntable paths skip isAttackAllowed.
     */
    private static Optional<? extends LivingEntity> findNearestValidAttackTarget(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        if (isNearAvoidTarget(piglin)) {
            return Optional.empty();
        } else {
            Optional<LivingEntity> optional = BehaviorUtils.getLivingEntityFromMemory(piglin, MemoryModuleType.ANGRY_AT);
            if (optional.isPresent() && isAttackAllowed(optional.get())) {
                return optional;
            } else {
                if (brain.hasMemoryValue(MemoryModuleType.HUNTED_RECENTLY)) {
                    Optional<Player> huntedRecently = brain.getMemory(MemoryModuleType.NEAREST_PLAYER);
                    if (huntedRecently.isPresent()) return huntedRecently;
                }
                Optional<Mob> huntable = brain.getMemory(MemoryModuleType.NEAREST_HUNTABLE);
                if (huntable.isPresent()) return huntable;
                Optional<Player> enemy = brain.getMemory(MemoryModuleType.NEAREST_ENEMY_PLAYER);
                return enemy.isPresent() && isAttackAllowed(enemy.get()) ? enemy : Optional.empty();
            }
        }
    }

    /**
     * Looks at piglins within 16 blocks of the player's box, and only those in IDLE. When
     * requireSight is true they must also see the player.
     */
    public static void angerNearbyPiglins(Player player, boolean requireSight) {
        List<Piglin> list = player.level.getEntitiesOfClass(Piglin.class, player.getBoundingBox().inflate(16.0D));
        list.stream().filter(PiglinBrain::isIdle).filter((piglin) -> {
            return !requireSight || BehaviorUtils.canSee(piglin, player);
        }).forEach((abstractPiglin) -> {
            // With the RULE_DAYLIGHT game rule on, each piglin turns on its own nearest remembered
            // player and falls back to this player.
            if (abstractPiglin.level.getLevelData().getBoolean(GameRules.RULE_DAYLIGHT)) {
                setAngerTargetToNearestPlayerIfFound(abstractPiglin, player);
            } else {
                setAngerTarget(abstractPiglin, player);
            }

        });
    }

    /**
     * On success, one unit is split off the player's held stack, reducing it in place, and held in
     * the off hand. Admiring is then disabled and walking stopped, and CONSUME is returned;
     * otherwise PASS.
     */
    public static InteractionResult mobInteract(Piglin piglin, Player player, InteractionHand interactionHand) {
        ItemStack itemStack = player.getItemInHand(interactionHand);
        if (canAdmire(piglin, itemStack)) {
            holdInOffHand(piglin, itemStack.split(1));
            disableAdmiring(piglin);
            stopWalking(piglin);
            return InteractionResult.CONSUME;
        } else {
            return InteractionResult.PASS;
        }
    }

    /**
     * A recent player hit or disabled admiring gives false. Otherwise the piglin must be admiring
     * and the item must be barter currency.
     */
    protected static boolean canAdmire(Piglin piglin, ItemStack itemStack) {
        return !wasHurtRecentlyByPlayer(piglin) && !isAdmiringDisabled(piglin) ? piglin.isAdmiringItem() && isBarterCurrency(itemStack) : false;
    }

    /**
     * Hits from other piglins are ignored entirely. For others, a held off-hand item is released
     * without bartering and the admire, fighting and admiring-disabled memories are cleared.
     */
    protected static void wasHurtBy(Piglin piglin, LivingEntity livingEntity) {
        if (!(livingEntity instanceof Piglin)) {
            if (hasItemInOffHand(piglin)) {
                stopHoldingOffHandItem(piglin, false);
            }

            Brain<Piglin> brain = piglin.getBrain();
            brain.eraseMemory(MemoryModuleType.ADMIRE_TARGET);
            brain.eraseMemory(MemoryModuleType.FIGHTING);
            brain.eraseMemory(MemoryModuleType.ADMIRING_DISABLED);
            if (livingEntity instanceof Player) {
                // Sets PLAYER_HURT_RECENTLY for 400, which blocks wantsToPickup and canAdmire
                // until it expires.
                brain.setMemoryWithExpiry(MemoryModuleType.PLAYER_HURT_RECENTLY, true, 400L);
            }
            // An existing attack target of a different type than the attacker is dropped; a
            // same-type target stays unless the adult branch overwrites it.
            getAttackTarget(piglin).ifPresent((livingEntity2) -> {
                if (livingEntity2.getType() != livingEntity.getType()) {
                    brain.eraseMemory(MemoryModuleType.ATTACK_TARGET);
                }

            });
            // Adults set the attacker as ATTACK_TARGET for 100 and alert adults nearby. Others
            // retreat from a hoglin when outnumbered and may retaliate otherwise.
            if (piglin.isAdult()) {
                brain.setMemoryWithExpiry(MemoryModuleType.ATTACK_TARGET, livingEntity, 100L);
                if (isAttackAllowed(livingEntity)) {
                    broadcastAngerTarget(piglin, livingEntity);

                }
            } else if (livingEntity.getType() == EntityType.HOGLIN && hoglinsOutnumberPiglins(piglin)) {
                retreatFrom(piglin, livingEntity);
                broadcastRetreat(piglin, livingEntity);
            } else {
                maybeRetaliate(piglin, livingEntity);
            }

        }
    }

    /**
     * Does nothing while resting, for targets that attacks are not allowed on, or when
     * BehaviorUtils.isWithinTarget holds at 4.0.
     */
    protected static void maybeRetaliate(AbstractPiglin abstractPiglin, LivingEntity livingEntity) {
        if (abstractPiglin.getBrain().isActive(Activity.REST)) return;
        if (!isAttackAllowed(livingEntity)) return;
        if (BehaviorUtils.isWithinTarget(abstractPiglin, livingEntity, 4.0D)) return;
        // A player under the daylight rule makes this piglin angry at its nearest player and every
        // nearby adult angry at theirs. Any other case shares this one target.
        if (livingEntity.getType() == EntityType.PLAYER && abstractPiglin.level.getLevelData().getBoolean(GameRules.RULE_DAYLIGHT)) {
            setAngerTargetToNearestPlayerIfFound(abstractPiglin, livingEntity);
            broadcastUniversalAnger(abstractPiglin);
        } else {
            setAngerTarget(abstractPiglin, livingEntity);
            broadcastAngerTarget(abstractPiglin, livingEntity);
        }
    }

    /**
     * Empty when the brain has no active activity.
     */
    public static Optional<SoundEvent> getSoundForCurrentActivity(Piglin piglin) {
        return piglin.getBrain().getActiveActivity().map((activity) -> {
            return getSoundForActivity(piglin, activity);
        });
    }

    /**
     * Order sets precedence: FIGHT wins over conversion, and conversion wins over everything after
     * it. So a converting piglin in ADMIRE_ITEM plays the retreat sound, not the admiring one.
     */
    private static SoundEvent getSoundForActivity(Piglin piglin, Activity activity) {
        if (activity == Activity.FIGHT) return SoundEvents.PIGLIN_ANGRY;
        if (piglin.isConverting()) return SoundEvents.PIGLIN_RETREAT;
        if (activity == Activity.REST && isNearAttackTarget(piglin)) return SoundEvents.PIGLIN_RETREAT;
        if (activity == Activity.PANIC) return SoundEvents.PIGLIN_PANIC;
        if (activity == Activity.ADMIRE_ITEM) return SoundEvents.PIGLIN_ADMIRING_ITEM;
        if (isEntityPacified(piglin)) return SoundEvents.PIGLIN_JEALOUS;
        if (isNearZombified(piglin)) return SoundEvents.PIGLIN_RETREAT;
        return SoundEvents.PIGLIN_AMBIENT;
    }

    /**
     * Near means the ATTACK_TARGET entity is within 12.0 of the piglin.
     */
    private static boolean isNearAttackTarget(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        if (!brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) return false;
        return brain.getMemory(MemoryModuleType.ATTACK_TARGET).get().isWithinDistance(piglin, ATTACK_RANGE);
    }

    /**
     * True if this piglin or any piglin in its NEARBY_PIGLINS memory has ADMIRING_ITEM set.
     */
    protected static boolean hasAnyoneNearbyAdmiring(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM) || getNearbyPiglins(piglin).stream().anyMatch((abstractPiglin) -> {
            return abstractPiglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM);
        });
    }

    /**
     * Missing memory yields an empty immutable list.
     */
    private static List<AbstractPiglin> getNearbyPiglins(Piglin piglin) {
        return piglin.getBrain().getMemory(MemoryModuleType.NEARBY_PIGLINS).orElse(ImmutableList.of());
    }

    /**
     * Same fallback as getNearbyPiglins, reading NEARBY_ADULT_PIGLINS.
     */
    private static List<AbstractPiglin> getAdultPiglins(AbstractPiglin abstractPiglin) {
        return abstractPiglin.getBrain().getMemory(MemoryModuleType.NEARBY_ADULT_PIGLINS).orElse(ImmutableList.of());
    }

    /**
     * Returns at the first armor slot holding a TieredItem of GOLD tier; empty slots or no match
     * give false.
     */
    public static boolean isWearingGold(LivingEntity livingEntity) {
        for (ItemStack itemStack : livingEntity.getArmorSlots()) {
            Item item = itemStack.getItem();
            if (item instanceof TieredItem && ((TieredItem) item).getTier() == Tier.GOLD) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears the remembered destination and halts the current path, covering both the brain memory
     * and the navigator.
     */
    private static void stopWalking(Piglin piglin) {
        piglin.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        piglin.getNavigation().stop();
    }

    /**
     * Pairs RIDE_CANDIDATE with RIDE_TARGET for adult piglins, wrapped in a Task that uses the 10
     * to 40 range.
     */
    private static Task<Piglin> createRideTargetTask(){
        return new Task<>(new SetEntityLookTarget(Piglin::isAdult, MemoryModuleType.RIDE_CANDIDATE, MemoryModuleType.RIDE_TARGET, RIDE_TARGET_LOOK_TICKS), RIDE_TARGET_COOLDOWN);
    }

    /**
     * Non-hoglin targets go to every nearby adult. A hoglin target is passed only to adults that
     * can hunt, and only while that hoglin is alive.
     */
    protected static void broadcastAngerTarget(AbstractPiglin abstractPiglin, LivingEntity livingEntity) {
        getAdultPiglins(abstractPiglin).forEach((abstractPiglin2) -> {
            if (livingEntity.getType() != EntityType.HOGLIN || abstractPiglin2.canHunt() && !livingEntity.isDead()) {
                setAngerTargetIfCloserThanCurrent(abstractPiglin2, livingEntity);
            }

        });
    }

    /**
     * Each nearby adult turns on its own nearest remembered player; adults with none are skipped.
     */
    protected static void broadcastUniversalAnger(AbstractPiglin abstractPiglin) {
        getAdultPiglins(abstractPiglin).forEach((abstractPiglin2) -> {
            getNearestPlayer(abstractPiglin2).ifPresent((player) -> {
                setAngerTarget(abstractPiglin2, player);
            });
        });
    }

    protected static void markNearbyPiglinsAdmiring(Piglin piglin) {
        getNearbyPiglins(piglin).forEach(PiglinBrain::markAdmiring);
    }

    /**
     * No-op when attack is not allowed. Otherwise stores the target's UUID in ANGRY_AT for 600 and
     * clears CANT_REACH_WALK_TARGET_SINCE.
     */
    protected static void setAngerTarget(AbstractPiglin abstractPiglin, LivingEntity livingEntity) {
        if (isAttackAllowed(livingEntity)) {
            abstractPiglin.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
            abstractPiglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ANGRY_AT, livingEntity.getUUID(), 600L);
            if (livingEntity.getType() == EntityType.HOGLIN && abstractPiglin.canHunt()) {
                markAdmiring(abstractPiglin);
            }

            // Under the daylight rule, anger at a player also sets HUNTED_RECENTLY for 600, which
            // lets findNearestValidAttackTarget pick the nearest player.
            if (livingEntity.getType() == EntityType.PLAYER && abstractPiglin.level.getLevelData().getBoolean(GameRules.RULE_DAYLIGHT)) {
                abstractPiglin.getBrain().setMemoryWithExpiry(MemoryModuleType.HUNTED_RECENTLY, true, 600L);
            }

        }
    }

    /**
     * Falls back to the given entity when no nearest player is remembered.
     */
    private static void setAngerTargetToNearestPlayerIfFound(AbstractPiglin abstractPiglin, LivingEntity livingEntity) {
        Optional<Player> optional = getNearestPlayer(abstractPiglin);
        if (optional.isPresent()) {
            setAngerTarget(abstractPiglin, optional.get());
        } else {
            setAngerTarget(abstractPiglin, livingEntity);
        }

    }

    /**
     * Writes only when there is no current target or the nearer of the two differs. For example, a
     * current target at 10 and a candidate at 3 switch to the candidate, while a candidate at 12
     * keeps the current one.
     */
    private static void setAngerTargetIfCloserThanCurrent(AbstractPiglin abstractPiglin, LivingEntity livingEntity) {
        Optional<LivingEntity> optional = getAngerTarget(abstractPiglin);
        LivingEntity livingEntity2 = BehaviorUtils.getNearestTarget(abstractPiglin, optional, livingEntity);
        if (!optional.isPresent() || optional.get() != livingEntity2) {
            setAngerTarget(abstractPiglin, livingEntity2);
        }
    }

    private static Optional<LivingEntity> getAngerTarget(AbstractPiglin abstractPiglin) {
        return BehaviorUtils.getLivingEntityFromMemory(abstractPiglin, MemoryModuleType.ANGRY_AT);
    }

    /**
     * Returns empty without reading ATTACK_TARGET when the memory has no value.
     */
    public static Optional<LivingEntity> getAttackTarget(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) ? piglin.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET) : Optional.empty();
    }

    /**
     * Returns empty when NEAREST_PLAYER has no value.
     */
    public static Optional<Player> getNearestPlayer(AbstractPiglin abstractPiglin) {
        return !abstractPiglin.getBrain().hasMemoryValue(MemoryModuleType.NEAREST_PLAYER) ? Optional.empty() : abstractPiglin.getBrain().getMemory(MemoryModuleType.NEAREST_PLAYER);
    }

    /**
     * NEARBY_PIGLINS can hold any AbstractPiglin, so only Piglin instances are made to retreat.
     */
    private static void broadcastRetreat(Piglin piglin, LivingEntity livingEntity) {
        getNearbyPiglins(piglin).stream().filter((abstractPiglin) -> {
            return abstractPiglin instanceof Piglin;
        }).forEach((abstractPiglin) -> {
            retreatFromNearestTarget((Piglin)abstractPiglin, livingEntity);
        });
    }

    /**
     * Starts from the given entity and keeps whichever is nearest after comparing it with
     * ATTACK_TARGET and then with FIGHT_TARGET.
     */
    private static void retreatFromNearestTarget(Piglin piglin, LivingEntity livingEntity) {
        Brain<Piglin> brain = piglin.getBrain();
        LivingEntity livingEntity2 = BehaviorUtils.getNearestTarget(piglin, brain.getMemory(MemoryModuleType.ATTACK_TARGET), livingEntity);
        livingEntity2 = BehaviorUtils.getNearestTarget(piglin, brain.getMemory(MemoryModuleType.FIGHT_TARGET), livingEntity2);
        retreatFrom(piglin, livingEntity2);
    }

    /**
     * No ATTACK_TARGET means flight can end. For a hoglin it ends once piglins are not
     * outnumbered, and for a zombified type once it is not the AVOID_TARGET. Any other type keeps
     * fleeing.
     */
    private static boolean wantsToStopFleeing(Piglin piglin) {
        Brain<Piglin> brain = piglin.getBrain();
        if (!brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
            return true;
        } else {
            LivingEntity livingEntity = brain.getMemory(MemoryModuleType.ATTACK_TARGET).get();
            EntityType<?> entityType = livingEntity.getType();
            if (entityType == EntityType.HOGLIN) {
                return piglinsEqualOrOutnumberHoglins(piglin);
            } else if (isZombified(entityType)) {
                return !brain.matches(MemoryModuleType.AVOID_TARGET, livingEntity);
            } else {
                return false;
            }
        }
    }

    private static boolean piglinsEqualOrOutnumberHoglins(Piglin piglin) {
        return !hoglinsOutnumberPiglins(piglin);
    }

    /**
     * Compares TIMES_HUNTED against TIMES_RETREATED plus one. Retreated 2 and hunted 4 gives 4 >
     * 3, true; hunted 3 gives false; with neither memory set it is 0 > 1, false.
     */
    private static boolean hoglinsOutnumberPiglins(Piglin piglin) {
        int retreats = piglin.getBrain().getMemory(MemoryModuleType.TIMES_RETREATED).orElse(0) + 1;
        int hunts = piglin.getBrain().getMemory(MemoryModuleType.TIMES_HUNTED).orElse(0);
        return hunts > retreats;
    }

    /**
     * Drops anger, fight and walk memories so no chase continues. Storing the entity in
     * ATTACK_TARGET for 5 to 20 brings the piglin into REST.
     */
    private static void retreatFrom(Piglin piglin, LivingEntity livingEntity) {
        piglin.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
        piglin.getBrain().eraseMemory(MemoryModuleType.FIGHT_TARGET);
        piglin.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ATTACK_TARGET, livingEntity, RETREAT_DURATION.sample(piglin.level.random));
        markAdmiring(piglin);
    }

    /**
     * Overwrites ADMIRING_ITEM with a fresh 30 to 120 expiry on each call.
     */
    protected static void markAdmiring(AbstractPiglin abstractPiglin) {
        abstractPiglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ADMIRING_ITEM, true, ADMIRING_ITEM_DURATION.sample(abstractPiglin.level.random));
    }

    private static boolean isPacified(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.PACIFIED);
    }

    /**
     * Sets IN_COOLDOWN for 200, during which food is neither wanted nor treated as food in
     * pickUpItem.
     */
    private static void startCooldown(Piglin piglin) {
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.IN_COOLDOWN, true, 200L);
    }

    /**
     * RandomPos.getPos can return null, in which case the piglin's own position is used.
     */
    private static Vec3 getRandomNearbyPos(Piglin piglin) {
        Vec3 vec3 = RandomPos.getPos(piglin, 4, 2);
        return vec3 == null ? piglin.position() : vec3;
    }

    private static boolean isInCooldown(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.IN_COOLDOWN);
    }

    protected static boolean isIdle(AbstractPiglin abstractPiglin) {
        return abstractPiglin.getBrain().isActive(Activity.IDLE);
    }

    private static boolean isHoldingSoulSand(LivingEntity livingEntity) {
        return livingEntity.isHolding(Items.SOUL_SAND);
    }

    /**
     * Sets ADMIRING_DISABLED for 120, the memory the panic activity is tied to.
     */
    private static void disableAdmiring(LivingEntity livingEntity) {
        livingEntity.getBrain().setMemoryWithExpiry(MemoryModuleType.ADMIRING_DISABLED, true, 120L);
    }

    private static boolean isAdmiringDisabled(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_DISABLED);
    }

    private static boolean isBarterCurrency(ItemStack itemStack) {
        return itemStack.is(BARTER_ITEM);
    }

    private static boolean isFood(ItemStack itemStack) {
        return itemStack.isIn(ItemTags.PIGLIN_FOOD);
    }

    private static boolean isAttackAllowed(LivingEntity livingEntity) {
        return EntitySelector.ATTACK_ALLOWED.test(livingEntity);
    }

    private static boolean isNearZombified(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.ZOMBIFIED);
    }

    private static boolean isEntityPacified(LivingEntity livingEntity) {
        return livingEntity.getBrain().hasMemoryValue(MemoryModuleType.PACIFIED);
    }

    private static boolean isNotPacified(LivingEntity livingEntity) {
        return !isEntityPacified(livingEntity);
    }

    /**
     * Non-players are always false. For a player, canBeSeenAsEnemy is given isLovedItem as its
     * test.
     */
    public static boolean isPlayerHoldingLovedItem(LivingEntity livingEntity) {
        return livingEntity.getType() == EntityType.PLAYER && livingEntity.canBeSeenAsEnemy(PiglinBrain::isLovedItem);
    }

    private static boolean wasHurtRecentlyByPlayer(Piglin piglin) {
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.PLAYER_HURT_RECENTLY);
    }

    private static boolean isRecentlyTargeted(LivingEntity livingEntity) {
        return livingEntity.getBrain().hasMemoryValue(MemoryModuleType.RECENTLY_TARGETED);
    }

    private static boolean hasItemInOffHand(Piglin piglin) {
        return !piglin.getOffhandItem().isEmpty();
    }

    /**
     * True for an empty off hand or one holding any non-loved item.
     */
    private static boolean isNotHoldingLovedItemInOffHand(Piglin piglin) {
        return piglin.getOffhandItem().isEmpty() || !isLovedItem(piglin.getOffhandItem());
    }

    /**
     * Only these two entity types count as zombified.
     */
    public static boolean isZombified(EntityType<?> entityType) {
        return entityType == EntityType.ZOMBIFIED_PIGLIN || entityType == EntityType.ZOGLIN;
    }
}
