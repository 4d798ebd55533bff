/*
 * Marks implementing types as Serializable without adding methods.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableMarker extends Serializable {
}
