/*
 * Activity base class that sends each overridden activity launch through HookManager before the
 * platform sees it, and reports lifecycle and UI events to the same manager. Each start method
 * asks HookManager.get() to rewrite the intent or intent array. A non-null result is launched in
 * place of the original, and a null result drops the launch without an error. Null intents, and
 * null or empty arrays, skip the rewrite and go straight to the superclass. getSystemService lets
 * the manager swap in a wrapped service. The lifecycle overrides call super first and then notify
 * the manager.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;

public class HookedActivity extends Activity {
    @Override
    public void startActivity(Intent intent) {
        // A null intent is not rewritten, so the platform handles the null itself.
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            // When the rewrite returns null, nothing is launched and the caller gets no sign of
            // it.
            if (null != rewritten) {
                super.startActivity(rewritten);
            }
        } else {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                super.startActivityForResult(rewritten, requestCode);
            }
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                super.startActivityFromFragment(fragment, rewritten, requestCode);
            }
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode);
        }
    }

    @Override
    public void startActivities(Intent[] intents) {
        // A null or empty array skips rewriteIntents. Otherwise the whole array is replaced at
        // once or, on a null result, the launch is dropped.
        if (null != intents && intents.length != 0) {
            Intent[] rewritten = HookManager.get().rewriteIntents(this, intents);
            if (null != rewritten) {
                super.startActivities(rewritten);
            }
        } else {
            super.startActivities(intents);
        }
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode) {
        boolean started;
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                started = super.startActivityIfNeeded(rewritten, requestCode);
            } else {
                // When the manager drops the launch, false is returned, as if no activity needed
                // starting.
                started = false;
            }
        } else {
            started = super.startActivityIfNeeded(intent, requestCode);
        }

        return started;
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                super.startActivity(rewritten, options);
            }
        } else {
            super.startActivity(intent, options);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                super.startActivityForResult(rewritten, requestCode, options);
            }
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                super.startActivityFromFragment(fragment, rewritten, requestCode, options);
            }
        } else {
            super.startActivityFromFragment(fragment, intent, requestCode, options);
        }
    }

    @Override
    public void startActivities(Intent[] intents, Bundle options) {
        if (null != intents && intents.length != 0) {
            // Same all-or-nothing rewrite as the overload without options, and the options bundle
            // is passed through unchanged.
            Intent[] rewritten = HookManager.get().rewriteIntents(this, intents);
            if (null != rewritten) {
                super.startActivities(rewritten, options);
            }
        } else {
            super.startActivities(intents, options);
        }
    }

    @Override
    public boolean startActivityIfNeeded(Intent intent, int requestCode, Bundle options) {
        boolean started;
        if (null != intent) {
            // A null rewrite gives false here too, and options are forwarded only when a launch
            // happens.
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                started = super.startActivityIfNeeded(rewritten, requestCode, options);
            } else {
                started = false;
            }
        } else {
            started = super.startActivityIfNeeded(intent, requestCode, options);
        }

        return started;
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
        if (null != intent) {
            // Launches made for a child activity are rewritten against this activity, not the
            // child.
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                super.startActivityFromChild(child, rewritten, requestCode);
            }
        } else {
            super.startActivityFromChild(child, intent, requestCode);
        }
    }

    @Override
    public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
        if (null != intent) {
            Intent rewritten = HookManager.get().rewriteIntent(this, intent);
            if (null != rewritten) {
                super.startActivityFromChild(child, rewritten, requestCode, options);
            }
        } else {
            super.startActivityFromChild(child, intent, requestCode, options);
        }
    }

    @Override
    public Object getSystemService(String name) {
        // When the manager returns null, super.getSystemService is called a second time, and the
        // unwrapped service is returned.
        Object service = super.getSystemService(name);
        Object wrapped = HookManager.get().wrapSystemService(service, this, name);
        return null == wrapped ? super.getSystemService(name) : wrapped;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Runs after super has started the mode, so the manager sees the mode's menu as the
        // platform built it.
        HookManager.get().onActionMode(mode.getMenu(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the activity is fully created before the manager is told.
        HookManager.get().onActivityCreated(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The manager receives the new intent only after super has handled it.
        HookManager.get().onNewIntent(intent, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HookManager.get().onActivityResumed(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every user interaction is reported after the platform's own handling.
        HookManager.get().onUserInteraction(this);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // This call is static and passes no activity, unlike the other manager calls.
        HookManager.onMultiWindowModeChanged(isInMultiWindowMode);
    }
}
