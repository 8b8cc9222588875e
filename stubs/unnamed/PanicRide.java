// Stand-in for the host game: panics while riding. The host runs it; this only holds its settings.
package unnamed;

public record PanicRide(float speed) {
}
