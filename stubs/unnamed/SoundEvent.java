// Stand-in for the host game: a named sound.
package unnamed;

public record SoundEvent(String name) {
}
