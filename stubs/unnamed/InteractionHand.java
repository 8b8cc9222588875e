// Stand-in for the host game: the two hands.
package unnamed;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
