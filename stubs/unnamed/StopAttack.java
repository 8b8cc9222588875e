// Stand-in for the host game: drops an attack target that is no longer valid. The host runs it; this only holds its settings.
package unnamed;

public record StopAttack() {
}
