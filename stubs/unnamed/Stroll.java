// Stand-in for the host game: strolls around. The host runs it; this only holds its settings.
package unnamed;

public record Stroll(float speed, int range) {
}
