// Stand-in for the host game: clears anger at a target that is gone. The host runs it; this only holds its settings.
package unnamed;

public record ClearAnger() {
}
