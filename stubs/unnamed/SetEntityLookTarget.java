// Stand-in for the host game: copies one entity memory into another while the test holds. The host runs it; this only holds its settings.
package unnamed;

public record SetEntityLookTarget<E, T>(SetEntityLookTarget.Condition test, MemoryModuleType<?> from, MemoryModuleType<?> to, IntProvider ticks) {

    /** A plain test, so that a raw SetEntityLookTarget still takes a method reference. */
    public interface Condition {
        boolean test(Piglin piglin);
    }
}
