// Stand-in for the host game: stands still for a number of ticks. The host runs it; this only holds its settings.
package unnamed;

public record Sleep(int minTicks, int maxTicks) {
}
