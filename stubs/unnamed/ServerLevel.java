// Stand-in for the host game: a level run by a server, which holds the loot tables.
package unnamed;

public class ServerLevel extends Level {

    private final GameServer server;

    public ServerLevel(GameServer server, long seed) {
        super(seed);
        this.server = server;
    }

    @Override
    public GameServer getServer() {
        return server;
    }
}
