package unnamed;

/**
 * Something that gives values of type T.
 */
public interface ValueSource<T> {
}
