// Stand-in for the host game: the kinds of entity that piglins tell apart.
package unnamed;

public record EntityType<T>(String name) {
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<Piglin> PIGLIN = new EntityType<>("piglin");
    public static final EntityType<Hoglin> HOGLIN = new EntityType<>("hoglin");
    public static final EntityType<Mob> ZOMBIFIED_PIGLIN = new EntityType<>("zombified_piglin");
    public static final EntityType<Mob> ZOGLIN = new EntityType<>("zoglin");
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item");
}
