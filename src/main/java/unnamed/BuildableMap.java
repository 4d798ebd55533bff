/*
 * Key lookup type that also hands out a Builder; both extend Transformer with the same type
 * parameters.
 */
package unnamed;

public interface BuildableMap<R, T> extends ValueSource<T>, Transformer<R, T> {
    T get(R key);
    
    Builder<R, T> getBuilder();

    public interface Builder<R, T> extends Registry, Transformer<R, T> {
    }
}
