/*
 * Wraps the Android BackEvent constructor and getters in one shared instance, so callers build
 * back-gesture events and read their touch position, progress and swipe edge through a single
 * object.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventHelper {

    public static final BackEventHelper INSTANCE = new BackEventHelper();

    public final BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float getProgress(  BackEvent backEvent) {
        // A null event fails in Preconditions before the platform getter runs; the other three
        // getters check in the same way.
        Preconditions.checkNotNull(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(  BackEvent backEvent) {
        Preconditions.checkNotNull(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(  BackEvent backEvent) {
        Preconditions.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float getTouchY(  BackEvent backEvent) {
        Preconditions.checkNotNull(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
