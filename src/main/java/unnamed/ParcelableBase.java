package unnamed;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the tagged-field format of {@link ParcelWriter}; none holds
 * file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
