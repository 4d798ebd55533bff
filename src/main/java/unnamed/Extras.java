package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values looked up by typed keys.
 */
public abstract class Extras {
    private final Map<Key<?>, Object> map = new LinkedHashMap<>();

    public Map<Key<?>, Object> getMap() {
        return map;
    }

    public abstract <T> T get(Key<T> key);

    /**
     * A key whose values are of type T.
     */
    public interface Key<T> {
    }

    /**
     * Extras with no values.
     */
    public static final class Empty extends Extras {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }

        @Override
        public <T> T get(Key<T> key) {
            return null;
        }
    }
}
