/*
 * Builds a T from an Android Context and names the initializer classes it depends on.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {

    T initialize(Context context);

    List<Class<? extends Initializer<?>>> getDependencies();
}
