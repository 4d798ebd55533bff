package unnamed;

/**
 * Interface with no members; implementations only mark a type.
 */
public interface Marker {
}
