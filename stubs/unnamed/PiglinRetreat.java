// Stand-in for the host game: retreats from the attack target. The host runs it; this only holds its settings.
package unnamed;

public record PiglinRetreat(int ticks) {
}
