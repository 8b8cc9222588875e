// Stand-in for the host game: a piglin's empty task. The host runs it; this only holds its settings.
package unnamed;

public record PiglinDoNothing() {
}
