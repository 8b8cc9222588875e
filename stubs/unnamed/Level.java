// Stand-in for the host game: a level holding its entities, its random, seed and game rules.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;

public abstract class Level {

    public final Random random;
    private final long seed;
    private final LevelData levelData = new LevelData();
    private final List<Entity> entities = new ArrayList<>();

    protected Level(long seed) {
        this.seed = seed;
        this.random = new Random(seed);
    }

    /** The server running this level. */
    public abstract GameServer getServer();

    public long getSeed() {
        return seed;
    }

    public LevelData getLevelData() {
        return levelData;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Optional<Entity> getEntity(UUID uuid) {
        return entities.stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst();
    }

    /** The entities of that class whose position lies in the box. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).filter(entity -> box.contains(entity.position())).map(type::cast).toList();
    }
}
