/*
 * Keeps Extras entries that can be read and replaced by typed key, starting from a copy of another
 * Extras or from empty.
 */
package unnamed;

public final class MutableExtras extends Extras {
    public MutableExtras() {
        this(null, 1, null);
    }

    @Override
    public <T> T get(Extras.Key<T> key) {
        NullChecks.checkNotNull(key, "key");
        // The cast relies on the key's type parameter, which set enforces at compile time when
        // storing.
        return (T) getMap().get(key);
    }

    public final <T> void set(Extras.Key<T> key, T value) {
        NullChecks.checkNotNull(key, "key");
        getMap().put(key, value);
    }

    public MutableExtras(Extras initialExtras) {
        super();
        NullChecks.checkNotNull(initialExtras, "initialExtras");
        getMap().putAll(initialExtras.getMap());
    }

    public MutableExtras(Extras extras, int i, ConstructorMarker marker) {
        // Bit 0 of i selects the default. When it is set, as the no-argument constructor passes 1,
        // extras is ignored and Extras.Empty.INSTANCE is copied.
        this((i & 1) != 0 ? Extras.Empty.INSTANCE : extras);
    }
}
