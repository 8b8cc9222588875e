// Stand-in for the host game: looks around at random. The host runs it; this only holds its settings.
package unnamed;

public record LookAtRandom(int minTicks, int maxTicks) {
}
