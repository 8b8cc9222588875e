// Stand-in for the host game: expires memories after a number of ticks. The host runs it; this only holds its settings.
package unnamed;

public record ExpireMemory(int ticks) {
}
