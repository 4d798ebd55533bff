package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * StatusHolder representation. Provides method to get Status.
 */
public interface StatusHolder {

    /**
     * The status of an operation
     */
    Status getStatus();
}
