// Stand-in for the host game: plays the attack for a number of ticks. The host runs it; this only holds its settings.
package unnamed;

public record PlayAttack(int ticks) {
}
