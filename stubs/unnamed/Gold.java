// Stand-in for the host game: walks to gold. The host runs it; this only holds its settings.
package unnamed;

public record Gold(float speed, int minTicks, int maxTicks) {

    public Gold(float speed) {
        this(speed, 0, 0);
    }
}
