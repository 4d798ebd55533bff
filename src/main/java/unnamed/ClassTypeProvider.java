package unnamed;

/**
 * A component which has a {@link Class} based type.
 */
public interface ClassTypeProvider extends ParameterizedBase {
	/**
	 * @return the {@link Class} type of this object
	 */
	Class<?> getClassType();
}
