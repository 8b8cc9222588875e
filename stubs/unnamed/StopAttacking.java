// Stand-in for the host game: stops attacking a dead target. The host runs it; this only holds its settings.
package unnamed;

public record StopAttacking() {
}
