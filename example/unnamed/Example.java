// The host's part: builds a server level of stand-ins with piglins, a hoglin and players, and calls each job of PiglinBrain.
package unnamed;

import static unnamed.MemoryModuleType.*;

import java.util.List;

public class Example {

    public static void main(String[] args) {
        GameServer server = new GameServer();
        // The tables belong to the server, and the level built next is given that server, so
        // filling the bartering table here is what lets the barter at J4 roll from these three
        // entries. Each add takes a stack and a number, and its result accepts the next add, which
        // is why the calls chain.
        server.getLootTables().get(BuiltInLootTables.PIGLIN_BARTERING)
                .add(new ItemStack(new Item("ender_pearl"), 2), 1)
                .add(new ItemStack(new Item("obsidian"), 1), 2)
                .add(new ItemStack(new Item("string"), 5), 3);
        ServerLevel level = new ServerLevel(server, 42L);
        // The helper below builds each brain and its starting memories. The x positions fix the
        // distances used later: bruno at 0, young pip at 2, ada at 30, the hoglin at 6, alex at 5
        // and sam at 40. That puts ada 10 from sam, while bruno and pip are 40 and 38 away.
        Piglin bruno = piglin(level, new Vec3(0, 0, 0), false);
        Piglin pip = piglin(level, new Vec3(2, 0, 0), true);
        Piglin ada = piglin(level, new Vec3(30, 0, 0), false);
        Hoglin hoglin = new Hoglin(level, new Vec3(6, 0, 0));
        Player alex = new Player(level, new Vec3(5, 0, 0));
        Player sam = new Player(level, new Vec3(40, 0, 0));

        // J1, J12, J9: a new brain
        show("J1 createBrain+initMemories(bruno)", "active=" + bruno.getBrain().getActiveActivity().orElse(null)
                + " core=" + bruno.getBrain().isActive(Activity.CORE) + " admiring for " + bruno.getBrain().getTimeUntilExpiry(ADMIRING_ITEM));
        // Nothing has set ATTACK_TARGET yet, so this prints Optional.empty, which j12 in the test
        // also expects of a new brain.
        show("J12 getAttackTarget(bruno)", PiglinBrain.getAttackTarget(bruno));
        bruno.getBrain().setMemory(NEAREST_PLAYER, alex);
        show("J12 getNearestPlayer(bruno) with alex remembered", PiglinBrain.getNearestPlayer(bruno));
        // Still true, because updateActivity has not run yet; j12 shows it ends idleness once a
        // target is remembered.
        show("J12 isIdle(bruno)", PiglinBrain.isIdle(bruno));
        show("J9 getSoundForCurrentActivity(bruno)", PiglinBrain.getSoundForCurrentActivity(bruno));

        // J11: item and entity checks
        Item goldenHelmet = new TieredItem("golden_helmet", Tier.GOLD);
        // j11 in the test shows an iron piece failing and a gold-tier piece passing, so pip in the
        // golden helmet counts and bare bruno does not.
        pip.equipArmor(new ItemStack(goldenHelmet, 1));
        show("J11 isWearingGold(pip in golden_helmet), (bruno)", PiglinBrain.isWearingGold(pip) + ", " + PiglinBrain.isWearingGold(bruno));
        show("J11 isLovedItem(gold_ingot), (soul_sand)", PiglinBrain.isLovedItem(new ItemStack(Items.GOLD_INGOT, 1))
                + ", " + PiglinBrain.isLovedItem(new ItemStack(Items.SOUL_SAND, 1)));
        show("J11 isZombified(zoglin), (hoglin)", PiglinBrain.isZombified(EntityType.ZOGLIN) + ", " + PiglinBrain.isZombified(EntityType.HOGLIN));

        // J5: a player offers an item, first with an empty hand
        show("J5 mobInteract(bruno, alex with empty hand)", PiglinBrain.mobInteract(bruno, alex, InteractionHand.MAIN_HAND));
        // The empty-handed offer above returned PASS. With three barter items in hand, j5 expects
        // CONSUME: the player's count falls from 3 to 2, one unit goes to the piglin's off hand,
        // and ADMIRING_DISABLED is set.
        alex.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BARTER_ITEM, 3));
        show("J11 isPlayerHoldingLovedItem(alex with 3 barter_item)", PiglinBrain.isPlayerHoldingLovedItem(alex));
        show("J5 mobInteract(bruno, alex with 3 barter_item)", PiglinBrain.mobInteract(bruno, alex, InteractionHand.MAIN_HAND)
                + "; alex holds " + alex.getMainHandItem() + ", bruno's off hand " + bruno.getOffhandItem()
                + ", admiring disabled " + bruno.getBrain().hasMemoryValue(ADMIRING_DISABLED));

        // J4: barter, then a piglin that is not admiring lets go of a helmet
        bruno.getBrain().setMemory(NEAREST_VISIBLE_PLAYER, alex);
        // Bruno holds the one barter item taken at J5, and admiring true trades it for a loot
        // roll. Because NEAREST_VISIBLE_PLAYER names alex at (5, 0, 0), the loot lands one block
        // above him, at (5, 1, 0), as j4 checks.
        PiglinBrain.stopHoldingOffHandItem(bruno, true);
        show("J4 stopHoldingOffHandItem(bruno admiring, true)", "off hand " + bruno.getOffhandItem() + ", thrown " + thrown(level));
        // Erasing ADMIRING_ITEM makes pip not admiring, which sends stopHoldingOffHandItem down
        // its other branch; the armour slots then show where the iron helmet went.
        pip.getBrain().eraseMemory(ADMIRING_ITEM);
        pip.holdItem(new ItemStack(new TieredItem("iron_helmet", Tier.IRON), 1));
        PiglinBrain.stopHoldingOffHandItem(pip, false);
        show("J4 stopHoldingOffHandItem(pip not admiring, iron_helmet)", "armour " + pip.getArmorSlots());

        // J3: pick items up
        show("J3 wantsToPickup(bruno, soul_sand)", PiglinBrain.wantsToPickup(bruno, new ItemStack(Items.SOUL_SAND, 1)));
        ItemEntity gold = new ItemEntity(level, new Vec3(1, 0, 0), new ItemStack(Items.GOLD_INGOT, 3));
        // An adult refuses soul sand but wants gold. pickUpItem then moves all 3 ingots into the
        // empty off hand, removes the item entity and sets ADMIRING_DISABLED, which J6 depends on.
        show("J3 wantsToPickup(bruno, 3 gold_ingot)", PiglinBrain.wantsToPickup(bruno, gold.getItem()));
        PiglinBrain.pickUpItem(bruno, gold);
        show("J3 pickUpItem(bruno, 3 gold_ingot)", "off hand " + bruno.getOffhandItem() + ", on the ground " + gold.isRemoved());
        ItemEntity arrows = new ItemEntity(level, new Vec3(1, 0, 1), new ItemStack(new Item("arrow"), 5));
        // For items other than gold the test sees one unit taken at a time, so 4 of the 5 arrows
        // stay in the item entity.
        PiglinBrain.pickUpItem(bruno, arrows);
        show("J3 pickUpItem(bruno, 5 arrow)", "main hand " + bruno.getMainHandItem() + ", left on the ground " + arrows.getItem());

        // J6: cancel admiring drops the off-hand gold
        PiglinBrain.cancelAdmiring(bruno);
        // cancelAdmiring drops the off-hand item only while ADMIRING_DISABLED is set. The gold
        // pickup set it, so the 3 ingots join the barter loot among the level's item entities.
        show("J6 cancelAdmiring(bruno)", "off hand " + bruno.getOffhandItem() + ", level items " + thrown(level));

        // J10: admiring among neighbours
        pip.getBrain().setMemory(NEARBY_PIGLINS, List.of(bruno, ada));
        // Pip's neighbours are bruno and ada. Ada has been left alone since initMemories gave her
        // ADMIRING_ITEM, so someone nearby counts as admiring.
        show("J10 hasAnyoneNearbyAdmiring(pip)", PiglinBrain.hasAnyoneNearbyAdmiring(pip));
        ada.getBrain().eraseMemory(ADMIRING_ITEM);
        // Marking from pip sets ADMIRING_ITEM again on ada; j10 shows that the marking piglin
        // itself stays not admiring.
        PiglinBrain.markNearbyPiglinsAdmiring(pip);
        show("J10 markNearbyPiglinsAdmiring(pip)", "ada admiring " + ada.isAdmiringItem());

        // J2: the activity follows the memories
        bruno.getBrain().eraseMemory(ADMIRING_DISABLED);
        // The ADMIRING_DISABLED left by the gold pickup was erased just above. The test shows that
        // this memory together with a fight target yields PANIC rather than FIGHT.
        bruno.getBrain().setMemory(FIGHT_TARGET, hoglin);
        PiglinBrain.updateActivity(bruno);
        show("J2 updateActivity(bruno with a fight target)", activity(bruno) + ", aggressive " + bruno.isAggressive());
        bruno.getBrain().eraseMemory(FIGHT_TARGET);
        // In the test, updateActivity dismounts an adult rider but not a young one, so bruno's
        // riding prints false. Dropping FIGHT_TARGET also cleared aggression there.
        bruno.startRiding(hoglin);
        PiglinBrain.updateActivity(bruno);
        show("J2 updateActivity(bruno riding the hoglin)", activity(bruno) + ", aggressive " + bruno.isAggressive() + ", riding " + bruno.isPassenger());

        // J7: being hurt
        bruno.getBrain().setMemory(NEARBY_ADULT_PIGLINS, List.of(ada));
        // An adult hurt by a player takes that player as its attack target and passes it as
        // ANGRY_AT to each piglin in NEARBY_ADULT_PIGLINS, so ada turns on alex.
        PiglinBrain.wasHurtBy(bruno, alex);
        show("J7 wasHurtBy(bruno, alex)", "attack target " + PiglinBrain.getAttackTarget(bruno).orElse(null) + ", ada angry at " + angryAt(ada));
        // In the test, a young piglin with TIMES_HUNTED 4 gets the hoglin as its attack target and
        // no ANGRY_AT. A count of 1 makes it angry instead.
        pip.getBrain().setMemory(TIMES_HUNTED, 4);
        PiglinBrain.wasHurtBy(pip, hoglin);
        PiglinBrain.updateActivity(pip);
        show("J7 wasHurtBy(young pip, hoglin, outnumbered)", "attack target " + PiglinBrain.getAttackTarget(pip).orElse(null) + ", " + activity(pip));

        // J8: anger the piglins near a player, then under the daylight rule
        PiglinBrain.angerNearbyPiglins(sam, false);
        show("J8 angerNearbyPiglins(sam, false)", "ada angry at " + angryAt(ada));
        // With RULE_DAYLIGHT true, each angered piglin turns on its own NEAREST_PLAYER and gets
        // HUNTED_RECENTLY, so setting ada's nearest to alex makes her angry at alex, not sam.
        level.getLevelData().setBoolean(GameRules.RULE_DAYLIGHT, true);
        ada.getBrain().setMemory(NEAREST_PLAYER, alex);
        PiglinBrain.angerNearbyPiglins(sam, false);
        show("J8 angerNearbyPiglins(sam, false), daylight, ada's nearest is alex", "ada angry at " + angryAt(ada)
                + ", hunted recently " + ada.getBrain().hasMemoryValue(HUNTED_RECENTLY));
    }

    /**
     * The age is set first, then the brain is built from the piglin and its own brain, and then it
     * is given starting memories; the test expects these to include an ADMIRING_ITEM expiring
     * within 30 to 120.
     */
    private static Piglin piglin(ServerLevel level, Vec3 position, boolean baby) {
        Piglin piglin = new Piglin(level, position);
        piglin.setBaby(baby);
        PiglinBrain.createBrain(piglin, piglin.getBrain());
        PiglinBrain.initMemories(piglin);
        return piglin;
    }

    /**
     * The sound is the last one the piglin played, and updateActivity sets it only when the
     * activity changes, so it can be old or null.
     */
    private static String activity(Piglin piglin) {
        return "active " + piglin.getBrain().getActiveActivity().orElse(null) + ", sound " + piglin.getPlayedSound();
    }

    /**
     * ANGRY_AT holds a UUID, which is resolved through the level to a living entity; null prints
     * when none is found.
     */
    private static Object angryAt(Piglin piglin) {
        return BehaviorUtils.getLivingEntityFromMemory(piglin, ANGRY_AT).orElse(null);
    }

    /**
     * The box reaches 100 each way from the origin, wider than any position used here, and keeps
     * only item entities, so it lists both thrown loot and dropped stacks.
     */
    private static List<ItemEntity> thrown(Level level) {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-100, -100, -100, 100, 100, 100));
    }

    private static void show(String call, Object result) {
        System.out.println(call + " -> " + result);
    }
}
