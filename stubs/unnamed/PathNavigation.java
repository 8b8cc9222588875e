// Stand-in for the host game: where a mob is walking to.
package unnamed;

public class PathNavigation {

    private Vec3 target;

    public void moveTo(Vec3 target) {
        this.target = target;
    }

    public boolean isDone() {
        return target == null;
    }

    public void stop() {
        target = null;
    }
}
