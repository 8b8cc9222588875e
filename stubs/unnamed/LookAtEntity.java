// Stand-in for the host game: looks at a near entity of one type. The host runs it; this only holds its settings.
package unnamed;

public record LookAtEntity(EntityType<?> type, float distance) {
}
