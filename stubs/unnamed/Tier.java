// Stand-in for the host game: the material tier of tools and armour.
package unnamed;

public enum Tier {
    IRON, GOLD
}
