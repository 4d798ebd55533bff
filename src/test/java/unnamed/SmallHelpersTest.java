/*
 * Exercises several small helpers in one test: appending elements with and without a formatter, a
 * fixed-size pool, copying extras, wrapping back events, and a cursor adapter that inflates a
 * layout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.window.BackEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {
    @Test
    public void helpersWork() throws Exception {
        StringBuilder out = new StringBuilder();
        // With a formatter the value is formatted. Without one, null is written as "null" and a
        // char or double as its plain text, giving "<7>nullc1.5".
        ElementAppender.appendElement(out, 7, v -> "<" + v + ">");
        ElementAppender.appendElement(out, null, null);
        ElementAppender.appendElement(out, 'c', null);
        ElementAppender.appendElement(out, 1.5, null);
        assertEquals("<7>nullc1.5", out.toString());

        // For a pool of size 1: releasing the same object twice throws, and a second object is
        // refused once the pool is full. acquire returns the pooled object, then null once the
        // pool is empty.
        LockedPool<Object> pool = new LockedPool<>(1);
        Object pooled = new Object();
        assertTrue(pool.release(pooled));
        assertThrows(IllegalStateException.class, () -> pool.release(pooled));
        assertFalse(pool.release(new Object()));
        assertSame(pooled, pool.acquire());
        assertNull(pool.acquire());

        // An anonymous subclass makes a fresh key, and the copy constructor must carry its value
        // over.
        Extras.Key<String> key = new Extras.Key<String>() {};
        MutableExtras extras = new MutableExtras();
        extras.set(key, "v");
        assertEquals("v", new MutableExtras(extras).get(key));

        BackEvent event = BackEventHelper.INSTANCE.createBackEvent(1f, 2f, 0.5f, BackEvent.EDGE_RIGHT);
        assertEquals(0.5f, BackEventHelper.INSTANCE.getProgress(event), 0f);
        // getTouchX does not accept a null event and throws NullPointerException.
        assertThrows(NullPointerException.class, () -> BackEventHelper.INSTANCE.getTouchX(null));

        Application app = RuntimeEnvironment.getApplication();
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
        cursor.addRow(new Object[] {1, "Alpha"});
        // Only bindView is supplied. The adapter inflates simple_list_item_1, whose root is a
        // TextView, for both list and drop-down views.
        LayoutCursorAdapter adapter = new LayoutCursorAdapter(app, android.R.layout.simple_list_item_1, cursor, false) {
            @Override
            public void bindView(View view, Context context, Cursor row) {
                ((TextView) view).setText(row.getString(1));
            }
        };
        assertEquals("Alpha", ((TextView) adapter.getView(0, null, new FrameLayout(app))).getText().toString());
        assertTrue(adapter.getDropDownView(0, null, new FrameLayout(app)) instanceof TextView);
    }
}
