// Stand-in for the host game: does nothing for a while. The host runs it; this only holds its settings.
package unnamed;

public record Idle() {
}
