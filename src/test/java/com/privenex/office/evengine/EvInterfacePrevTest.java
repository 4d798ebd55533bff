/*
 * Checks under Robolectric that a thumbnail request writes a PNG of the requested size. Once the
 * main looper runs, the page and path are reported to the preview listener. A request made just
 * before the preview is exited reports nothing.
 */
package com.privenex.office.evengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class EvInterfacePrevTest {
    @Test
    public void thumbnailIsWrittenAndReported() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        EvInterfacePrev prev = EvInterfacePrev.getInterface("pkg", dir.getPath());
        List<String> got = new ArrayList<>();
        prev.ISetPreviewListener((page, path) -> got.add(page + ":" + path));
        prev.ISetPreview(3, 0, "doc.docx");
        String png = new File(dir, "p1.png").getPath();
        prev.IGetPageThumbnail(1, 40, 30, 0, png, 1);
        // Runs the messages posted to the main looper, so the listener is called before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(png, size);
        assertEquals(40, size.outWidth);
        assertEquals(30, size.outHeight);
        assertEquals(List.of("1:" + png), got);
        // No message with what 0 may still be pending once the first thumbnail has been delivered.
        assertFalse(prev.mHandler.hasMessages(0));

        prev.IGetPageThumbnail(2, 40, 30, 0, png, 1);
        prev.IExitPreview();
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 was requested just before IExitPreview, so its report must be dropped and only
        // the page 1 entry stays.
        assertEquals(1, got.size());
    }
}
