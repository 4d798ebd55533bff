/*
 * Loads a bitmap from a resource bundled on the class path. Returns null when the stream is
 * missing or when reading or decoding throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * resource image from jar
 */
public class ResourceBitmaps {

    public static final String TAG = "yP";

    public static Bitmap loadBitmap(String filename) {
        String resourceFiles = "/com/zalrenex/maas360sdk/resources";
        String fileName;

        // Only this name maps to an image file, and any other name resolves to the resource
        // directory path itself.
        if ("app_multiwindow_locked_key".equals(filename)) {
            fileName = resourceFiles + "/blank_lock.png";
        } else {
            fileName = resourceFiles;
        }

        // The stream closes automatically, and an exception while closing also yields null.
        try (InputStream pngStream = ResourceBitmaps.class.getResourceAsStream(fileName)) {
            if (pngStream == null) {
                SdkLog.debug(TAG, "SDK stream not found");
                return null;
            }
            return BitmapFactory.decodeStream(pngStream);
        } catch (Exception e) {
            SdkLog.error(TAG, "Exception in SDK stream");
            return null;
        }
    }
}
