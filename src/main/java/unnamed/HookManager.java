package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalrenex.maas360.android.apppolicy.models.BaseEntitlements;

import java.util.Locale;

/**
 * Applies the app policy to hooked activities: blocked share and print launches are dropped,
 * copy/paste restrictions trim action modes, and a locked multi-window shows a lock image.
 */
public class HookManager {
    public static final String TAG = "HookManager";
    private static final HookManager instance = new HookManager();

    public BaseEntitlements policy = new BaseEntitlements();
    /**
     * The activity last created, resumed or used, over which the multi-window lock is shown.
     */
    public Activity currentActivity;
    public ImageView lockView;

    public static HookManager get() {
        return instance;
    }

    /**
     * Null when the policy blocks the launch; the user is told why.
     */
    public Intent rewriteIntent(Activity activity, Intent intent) {
        String action = intent.getAction();
        if (policy.restrictShare && (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action) || Intent.ACTION_CHOOSER.equals(action))) {
            showText(activity, "clipboardBlocked");
            return null;
        }
        if (policy.restrictPrint && action != null && action.endsWith(".PRINT")) {
            showText(activity, "print_restricted");
            return null;
        }
        return intent;
    }

    /**
     * Null when the policy blocks any one of the launches.
     */
    public Intent[] rewriteIntents(Activity activity, Intent[] intents) {
        for (Intent intent : intents) {
            if (intent != null && rewriteIntent(activity, intent) == null) {
                return null;
            }
        }
        return intents;
    }

    public Object wrapSystemService(Object service, Activity activity, String name) {
        return service;
    }

    /**
     * With copy/paste restricted, the share and web search items are hidden in the menu.
     */
    public void onActionMode(Menu menu, Activity activity) {
        StringResources texts = StringResources.forLocale(Locale.getDefault());
        if (!policy.restrictCopyPaste || texts == null) {
            return;
        }
        for (int i = menu.size() - 1; i >= 0; i--) {
            CharSequence title = menu.getItem(i).getTitle();
            if (title != null && (title.toString().equals(texts.getActionString("share")) || title.toString().equals(texts.getActionString("web_search")))) {
                menu.getItem(i).setVisible(false);
            }
        }
    }

    /**
     * Loads the policy from the app's policy file; without a readable file nothing is restricted.
     */
    public void onActivityCreated(Activity activity) {
        currentActivity = activity;
        BaseEntitlements loaded = new BaseEntitlements();
        try {
            EntitlementsLoader.loadEntitlements(activity.getApplicationContext(), loaded);
        } catch (Exception e) {
            Logger.warn(TAG, "No app policy: ", e.toString());
        }
        policy = loaded;
    }

    public void onNewIntent(Intent intent, Activity activity) {
        currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onUserInteraction(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Shows the lock image over the current activity while multi-window is locked.
     */
    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        Activity activity = instance.currentActivity;
        if (instance.lockView != null && instance.lockView.getParent() != null) {
            ((ViewGroup) instance.lockView.getParent()).removeView(instance.lockView);
        }
        instance.lockView = null;
        if (isInMultiWindowMode && instance.policy.restrictMultiWindow && activity != null) {
            Bitmap lock = ResourceBitmaps.loadBitmap("app_multiwindow_locked_key");
            instance.lockView = new ImageView(activity);
            instance.lockView.setImageBitmap(lock);
            instance.lockView.setScaleType(ImageView.ScaleType.FIT_XY);
            activity.addContentView(instance.lockView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static void showText(Context context, String key) {
        StringResources texts = StringResources.forLocale(Locale.getDefault());
        if (texts != null) {
            Toast.makeText(context, texts.getString(key), Toast.LENGTH_SHORT).show();
        }
    }
}
