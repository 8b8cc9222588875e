// Stand-in for the host game: a random spot near a mob, drawn from its level's random (there is no terrain to rule one out).
package unnamed;

public final class RandomPos {

    private RandomPos() {
    }

    public static Vec3 getPos(Mob mob, int horizontal, int vertical) {
        java.util.Random random = mob.level.random;
        return mob.position().add(random.nextInt(2 * horizontal + 1) - horizontal,
                random.nextInt(2 * vertical + 1) - vertical, random.nextInt(2 * horizontal + 1) - horizontal);
    }
}
