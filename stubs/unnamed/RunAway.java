// Stand-in for the host game: runs from an entity the test or the type picks. The host runs it; this only holds its settings.
package unnamed;

public record RunAway<T>(RunAway.Condition test, EntityType<T> type, float distance) {

    /** A plain test, so that a raw RunAway still takes a method reference. */
    public interface Condition {
        boolean test(LivingEntity entity);
    }

    public RunAway(Condition test, float distance) {
        this(test, null, distance);
    }

    public RunAway(EntityType<T> type, float distance) {
        this(null, type, distance);
    }

    public RunAway(float distance) {
        this(null, null, distance);
    }
}
