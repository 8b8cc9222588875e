// Stand-in for the host game: walks toward the attack target. The host runs it; this only holds its settings.
package unnamed;

public record SetWalkTarget(float speed) {
}
