/*
 * Binder interface with two no-argument callbacks, one for start and one for stop.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallbacks extends IInterface {
  void onStarted();

  void onStopped();
}
