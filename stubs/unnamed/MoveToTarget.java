// Stand-in for the host game: walks toward the position or entity held in a memory. The host runs it; this only holds its settings.
package unnamed;

public record MoveToTarget<T>(MemoryModuleType<T> memory, float speed, int distance, boolean entity) {

    public static <T> MoveToTarget<T> create(MemoryModuleType<T> memory, float speed, int distance, boolean entity) {
        return new MoveToTarget<>(memory, speed, distance, entity);
    }

    public static <T extends Entity> MoveToTarget<T> createForEntity(MemoryModuleType<T> memory, float speed, int distance, boolean entity) {
        return new MoveToTarget<>(memory, speed, distance, entity);
    }
}
