// Stand-in for the host game: plays the piglin's attack sound. The host runs it; this only holds its settings.
package unnamed;

public record PiglinAttackSound() {
}
