package unnamed;

/**
 * Turns a value into another, e.g. an element into the text appended for it.
 */
public interface ValueTransform<T, R> extends Transformer<T, R> {
}
