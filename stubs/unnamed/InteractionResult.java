// Stand-in for the host game: whether an interaction was used up or passed on.
package unnamed;

public enum InteractionResult {
    CONSUME, PASS
}
