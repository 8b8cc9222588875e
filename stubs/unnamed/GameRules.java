// Stand-in for the host game: the names of the level's game rules.
package unnamed;

public enum GameRules {
    RULE_DAYLIGHT
}
