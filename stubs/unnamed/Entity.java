// Stand-in for the host game: a thing in a level with a type, an id, a position and what it rides.
package unnamed;

import java.util.UUID;

public class Entity {

    public final Level level;
    private final EntityType<?> type;
    private final UUID uuid;
    private Vec3 position;
    private Entity vehicle;
    private boolean removed;

    /** Made entities join their level at once. */
    public Entity(EntityType<?> type, Level level, Vec3 position) {
        this.type = type;
        this.level = level;
        this.position = position;
        this.uuid = new UUID(level.random.nextLong(), level.random.nextLong());
        level.addFreshEntity(this);
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public AABB getBoundingBox() {
        // The box here is always 0.6 wide and 1.8 high around the position, whatever the type,
        // whereas the host game sizes it by each entity type's dimensions.
        return new AABB(position.x() - 0.3, position.y(), position.z() - 0.3, position.x() + 0.3, position.y() + 1.8, position.z() + 0.3);
    }

    public boolean isWithinDistance(Entity other, double distance) {
        return position.distanceTo(other.position) <= distance;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
    }

    public void stopRiding() {
        vehicle = null;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    @Override
    public String toString() {
        return type.name() + "@" + Math.round(position.x()) + "," + Math.round(position.y()) + "," + Math.round(position.z());
    }
}
