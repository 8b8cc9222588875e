// Stand-in for the host game: the position of a block.
package unnamed;

public record BlockPos(int x, int y, int z) {
}
