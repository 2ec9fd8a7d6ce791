/*
 * Reads the label table that ReminderDatabaseManager creates and seeds: one row per label with
 * its colour value and the name of its icon drawable.
 */
package tw.obmebex.myreminder.repeat;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class LabelQuery implements BaseColumns {
    static final String TABLE_NAME = "label";
    static final String COLUMN_NAME_COLOR = "color";
    static final String COLUMN_NAME_ICON = "icon";
    private SQLiteOpenHelper dbHelper;

    LabelQuery(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns every label in id order, or an empty list when there is none.
     */
    public List<ReminderLabel> getAll() {
        List<ReminderLabel> labels = new ArrayList<ReminderLabel>();
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME,
                new String[]{_ID, COLUMN_NAME_COLOR, COLUMN_NAME_ICON},
                null, null, null, null, _ID);
        while (cursor.moveToNext()) {
            labels.add(new ReminderLabel(cursor.getShort(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return labels;
    }
}
