package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.widget.CursorAdapter;

/**
 * A CursorAdapter with the (Context, Cursor, autoRequery) constructor.
 */
public abstract class BaseCursorAdapter extends CursorAdapter {
    @SuppressWarnings("deprecation")
    public BaseCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }
}
