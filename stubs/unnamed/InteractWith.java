// Stand-in for the host game: walks to and interacts with an entity of one type. The host runs it; this only holds its settings.
package unnamed;

public record InteractWith(EntityType<?> type, int distance, MemoryModuleType<?> memory, float speed, int reach) {

    public static InteractWith of(EntityType<?> type, int distance, MemoryModuleType<?> memory, float speed, int reach) {
        return new InteractWith(type, distance, memory, speed, reach);
    }
}
