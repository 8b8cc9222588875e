// Stand-in for the host game: flees for a number of ticks. The host runs it; this only holds its settings.
package unnamed;

public record PiglinFlee(int minTicks, int maxTicks) {
}
