// Stand-in for the host game: a creature's brain, holding memories (each with an expiry) and the
// activities it can be in, each with its priority, task list and an optional memory it requires.
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

public class Brain<E> {

    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Map<MemoryModuleType<?>, Long> expiries = new HashMap<>();
    private final Map<Activity, List<?>> tasks = new EnumMap<>(Activity.class);
    private final Map<Activity, Integer> priorities = new EnumMap<>(Activity.class);
    private final Map<Activity, MemoryModuleType<?>> requiredMemories = new EnumMap<>(Activity.class);
    private Set<Activity> coreActivities = Set.of();
    private Activity defaultActivity;
    private Activity activeActivity;

    /** A memory the host's sensors fill, kept until erased. */
    public <U> void setMemory(MemoryModuleType<U> type, U value) {
        setMemoryWithExpiry(type, value, Long.MAX_VALUE);
    }

    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long expiry) {
        memories.put(type, value);
        expiries.put(type, expiry);
    }

    /** Ticks left before the memory is forgotten; 0 when it is not held. */
    public long getTimeUntilExpiry(MemoryModuleType<?> type) {
        return expiries.getOrDefault(type, 0L);
    }

    public void eraseMemory(MemoryModuleType<?> type) {
        memories.remove(type);
        expiries.remove(type);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return memories.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public <U> boolean matches(MemoryModuleType<U> type, U value) {
        return hasMemoryValue(type) && Objects.equals(memories.get(type), value);
    }

    public void addActivity(Activity activity, int priority, List<?> activityTasks) {
        tasks.put(activity, activityTasks);
        priorities.put(activity, priority);
    }

    /** The activity can only become active while the given memory is held. */
    public void addActivityWithMemory(Activity activity, int priority, List<?> activityTasks, MemoryModuleType<?> memory) {
        addActivity(activity, priority, activityTasks);
        requiredMemories.put(activity, memory);
    }

    public List<?> getTasks(Activity activity) {
        return tasks.getOrDefault(activity, List.of());
    }

    public void setCoreActivities(Set<Activity> activities) {
        coreActivities = activities;
    }

    public void setDefaultActivity(Activity activity) {
        defaultActivity = activity;
    }

    public void refreshActivities() {
        activeActivity = defaultActivity;
    }

    /** The first registered activity of the list whose required memory is held wins; else the default. */
    public void setActiveActivities(List<Activity> activities) {
        activeActivity = activities.stream()
                .filter(activity -> tasks.containsKey(activity)
                        && (!requiredMemories.containsKey(activity) || hasMemoryValue(requiredMemories.get(activity))))
                .findFirst().orElse(defaultActivity);
    }

    public boolean isActive(Activity activity) {
        return coreActivities.contains(activity) || activity == activeActivity;
    }

    public Optional<Activity> getActiveActivity() {
        return Optional.ofNullable(activeActivity);
    }
}
