/*
 * A one-method function from a T to an R, usable as a lambda target.
 */
package unnamed;

public interface Transformer<T, R> {
    R invoke(T value);
}
