// Stand-in for the host game: the keys of a brain's memories, each typed by the value it holds.
package unnamed;

import java.util.List;
import java.util.UUID;

/**
 * Unlike the host game, these keys sit in no registry and carry no codec, so no memory is marked
 * to be saved with its entity, and toString gives only the bare name.
 */
public final class MemoryModuleType<U> {

    public static final MemoryModuleType<Boolean> ADMIRING_ITEM = new MemoryModuleType<>("admiring_item");
    public static final MemoryModuleType<Boolean> ADMIRING_DISABLED = new MemoryModuleType<>("admiring_disabled");
    public static final MemoryModuleType<Boolean> ADMIRE_TARGET = new MemoryModuleType<>("admire_target");
    public static final MemoryModuleType<Boolean> ADMIRE_COOLDOWN = new MemoryModuleType<>("admire_cooldown");
    public static final MemoryModuleType<Boolean> FIGHTING = new MemoryModuleType<>("fighting");
    public static final MemoryModuleType<Boolean> PLAYER_HURT_RECENTLY = new MemoryModuleType<>("player_hurt_recently");
    public static final MemoryModuleType<Boolean> HUNTED_RECENTLY = new MemoryModuleType<>("hunted_recently");
    public static final MemoryModuleType<Boolean> IN_COOLDOWN = new MemoryModuleType<>("in_cooldown");
    public static final MemoryModuleType<Boolean> PACIFIED = new MemoryModuleType<>("pacified");
    public static final MemoryModuleType<Boolean> RECENTLY_TARGETED = new MemoryModuleType<>("recently_targeted");
    public static final MemoryModuleType<LivingEntity> FIGHT_TARGET = new MemoryModuleType<>("fight_target");
    public static final MemoryModuleType<LivingEntity> ATTACK_TARGET = new MemoryModuleType<>("attack_target");
    public static final MemoryModuleType<LivingEntity> AVOID_TARGET = new MemoryModuleType<>("avoid_target");
    public static final MemoryModuleType<LivingEntity> INTERACTION_TARGET = new MemoryModuleType<>("interaction_target");
    public static final MemoryModuleType<Entity> RIDE_TARGET = new MemoryModuleType<>("ride_target");
    public static final MemoryModuleType<Entity> RIDE_CANDIDATE = new MemoryModuleType<>("ride_candidate");
    public static final MemoryModuleType<UUID> ANGRY_AT = new MemoryModuleType<>("angry_at");
    public static final MemoryModuleType<Player> NEAREST_PLAYER = new MemoryModuleType<>("nearest_player");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = new MemoryModuleType<>("nearest_visible_player");
    public static final MemoryModuleType<Player> NEAREST_ENEMY_PLAYER = new MemoryModuleType<>("nearest_enemy_player");
    public static final MemoryModuleType<Mob> NEAREST_HUNTABLE = new MemoryModuleType<>("nearest_huntable");
    public static final MemoryModuleType<List<AbstractPiglin>> NEARBY_PIGLINS = new MemoryModuleType<>("nearby_piglins");
    public static final MemoryModuleType<List<AbstractPiglin>> NEARBY_ADULT_PIGLINS = new MemoryModuleType<>("nearby_adult_piglins");
    public static final MemoryModuleType<Integer> TIMES_HUNTED = new MemoryModuleType<>("times_hunted");
    public static final MemoryModuleType<Integer> TIMES_RETREATED = new MemoryModuleType<>("times_retreated");
    public static final MemoryModuleType<BlockPos> ZOMBIFIED = new MemoryModuleType<>("zombified");
    /**
     * This stub keeps a bare position here, while the host game's walk target also carries a speed
     * and a close-enough distance.
     */
    public static final MemoryModuleType<Vec3> WALK_TARGET = new MemoryModuleType<>("walk_target");
    public static final MemoryModuleType<Long> CANT_REACH_WALK_TARGET_SINCE = new MemoryModuleType<>("cant_reach_walk_target_since");

    private final String name;

    private MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
