/*
 * Holds four public boolean restrictions, each tagged with an EntitlementKey naming its policy
 * key, plus a plain setter for each. A field nothing sets stays false, so a restriction is off by
 * default.
 */
package com.zalrenex.maas360.android.apppolicy.models;

import unnamed.EntitlementKey;

/**
 * The app policy: each restriction is on when the policy file enables its key.
 */
public class BaseEntitlements {
    @EntitlementKey("restrictShare")
    public boolean restrictShare;
    @EntitlementKey("restrictPrint")
    public boolean restrictPrint;
    @EntitlementKey("restrictCopyPaste")
    public boolean restrictCopyPaste;
    @EntitlementKey("restrictMultiWindow")
    public boolean restrictMultiWindow;

    /**
     * Each setter only assigns, and the fields are public too, so direct writes and setters change
     * the same value.
     */
    public void setRestrictShare(boolean restrictShare) {
        this.restrictShare = restrictShare;
    }

    public void setRestrictPrint(boolean restrictPrint) {
        this.restrictPrint = restrictPrint;
    }

    public void setRestrictCopyPaste(boolean restrictCopyPaste) {
        this.restrictCopyPaste = restrictCopyPaste;
    }

    public void setRestrictMultiWindow(boolean restrictMultiWindow) {
        this.restrictMultiWindow = restrictMultiWindow;
    }
}
