// Stand-in for the host game: the activities a brain can be in.
package unnamed;

public enum Activity {
    CORE, IDLE, FIGHT, ADMIRE_ITEM, PANIC, REST, RIDE
}
