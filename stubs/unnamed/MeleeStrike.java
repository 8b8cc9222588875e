// Stand-in for the host game: strikes a target in reach. The host runs it; this only holds its settings.
package unnamed;

public record MeleeStrike(int cooldown, float speed) {
}
