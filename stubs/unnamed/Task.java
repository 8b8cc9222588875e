// Stand-in for the host game: runs a task with a cooldown between runs. The host runs it; this only holds its settings.
package unnamed;

public record Task<E>(Object task, IntProvider cooldown) {
}
