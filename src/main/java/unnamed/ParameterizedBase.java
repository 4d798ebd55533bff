package unnamed;

/**
 * A component with a type.
 */
public interface ParameterizedBase {
}
