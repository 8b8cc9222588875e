// Stand-in for the host game: forgets having been hurt. The host runs it; this only holds its settings.
package unnamed;

public record ForgetBeingHurt() {
}
