/*
 * Tests policy enforcement in HookedActivity under Robolectric. Each test first writes an
 * AES-encrypted entitlements file into the app's files directory. The first test loads that file
 * directly through EntitlementsLoader. The other two build the activity only after the file is
 * written, then check blocked launches, the toast text in each locale, trimming of action-mode
 * menus and the multi-window lock overlay.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrenex.maas360.android.apppolicy.models.BaseEntitlements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HookedActivityTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Encrypts the JSON with the CryptoKeys key using AES/ECB/PKCS5Padding and writes it to
     * appPolicy/entitlements.txt under the files directory. The tests pass only while the loader
     * reads that path with the same key and mode, so change all of them together.
     */
    void writePolicy(String json) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, CryptoKeys.getKey());
        File file = new File(context.getFilesDir(), "appPolicy/entitlements.txt");
        // Files.write does not create missing directories, so the parent is made first; mkdirs
        // does nothing when the directory already exists.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), cipher.doFinal(json.getBytes()));
    }

    /**
     * Adds one enabled entry per key and always closes with an enabled "unknown" entry, which also
     * makes the loop's trailing comma valid. For example, policy("restrictShare") gives
     * [{"ns":"restrictShare","isEnabled":true},{"ns":"unknown","isEnabled":true}].
     */
    static String policy(String... enabled) {
        StringBuilder json = new StringBuilder("[");
        for (String key : enabled) {
            json.append("{\"ns\":\"").append(key).append("\",\"isEnabled\":true},");
        }
        return json.append("{\"ns\":\"unknown\",\"isEnabled\":true}]").toString();
    }

    @Test
    public void entitlementsLoadFromTheEncryptedPolicyFile() throws Exception {
        writePolicy(policy("restrictShare", "restrictPrint"));
        BaseEntitlements entitlements = new BaseEntitlements();
        // Preset to true although the policy leaves it out. The assertion below expects false, so
        // loading must also clear fields the file does not enable.
        entitlements.restrictCopyPaste = true;
        EntitlementsLoader.loadEntitlements(context, entitlements);
        assertTrue(entitlements.restrictShare && entitlements.restrictPrint);
        assertFalse(entitlements.restrictCopyPaste || entitlements.restrictMultiWindow);
        // Malformed JSON (an unterminated array) must yield an empty result, with no exception and
        // no partial list holding the first entry.
        assertTrue(EntitlementsLoader.parseEntitlements("[{\"ns\":\"restrictShare\",\"isEnabled\":true} oops").isEmpty());
    }

    @Test
    @Config(qualifiers = "es")
    public void policyBlocksShareTrimsActionModeAndLocksMultiWindowInSpanish() throws Exception {
        writePolicy(policy("restrictShare", "restrictCopyPaste", "restrictMultiWindow"));
        HookedActivity activity = Robolectric.buildActivity(HookedActivity.class).setup().get();
        Intent view = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW is not restricted, so this same Intent object must reach the shadow's
        // started-activity queue.
        activity.startActivity(view);
        assertSame(view, shadowOf(activity).getNextStartedActivity());
        activity.startActivity(new Intent(Intent.ACTION_SEND));
        assertEquals("Esta acción no está permitida según la política corporativa", ShadowToast.getTextOfLatestToast());
        // A batch holding one blocked intent is dropped whole: not even the allowed view intent is
        // started.
        activity.startActivities(new Intent[] {view, new Intent(Intent.ACTION_SEND)});
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With copy-paste and share restricted, only the first two titles added stay visible. The
        // two items with id 0 end up differently, so the outcome depends on more than the item id.
        ActionMode mode = activity.startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) {
                menu.add(0, 1, 0, "Copiar");
                menu.add(0, 0, 0, "Traducir");
                menu.add(0, 2, 0, "Compartir");
                menu.add(0, 0, 0, "Búsqueda web");
                return true;
            }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { }
        });
        List<CharSequence> visible = new ArrayList<>();
        for (int i = 0; i < mode.getMenu().size(); i++) {
            if (mode.getMenu().getItem(i).isVisible()) {
                visible.add(mode.getMenu().getItem(i).getTitle());
            }
        }
        assertEquals(Arrays.asList("Copiar", "Traducir"), visible);

        // The lock overlay is expected as the last child of the android.R.id.content frame.
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.onMultiWindowModeChanged(true);
        // Read straight after entering multi-window so the newly added overlay is the last child;
        // its drawable is a bitmap 64 pixels wide.
        ImageView lock = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(64, ((BitmapDrawable) lock.getDrawable()).getBitmap().getWidth());
        activity.onMultiWindowModeChanged(false);
        // Leaving multi-window must detach that same overlay view.
        assertNull(lock.getParent());
        activity.onMultiWindowModeChanged(true);
        // Replacing the content view while the overlay shows, then leaving multi-window, must
        // complete without an exception; nothing else is asserted.
        activity.setContentView(new View(activity));
        activity.onMultiWindowModeChanged(false);
    }

    @Test
    @Config(qualifiers = "cs")
    public void blockedPrintIsDroppedWithTheCzechText() throws Exception {
        writePolicy(policy("restrictPrint"));
        HookedActivity activity = Robolectric.buildActivity(HookedActivity.class).setup().get();
        // The blocked print intent makes startActivityIfNeeded return false and shows the Czech
        // print text.
        assertFalse(activity.startActivityIfNeeded(new Intent("android.intent.action.PRINT"), 1));
        assertEquals("Dle podnikové zásady je na zařízení zakázán tisk", ShadowToast.getTextOfLatestToast());
        // Only printing is restricted here, so a send intent still starts.
        activity.startActivity(new Intent(Intent.ACTION_SEND));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
