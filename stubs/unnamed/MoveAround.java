// Stand-in for the host game: moves around within a range. The host runs it; this only holds its settings.
package unnamed;

public record MoveAround(int range, float speed) {
}
