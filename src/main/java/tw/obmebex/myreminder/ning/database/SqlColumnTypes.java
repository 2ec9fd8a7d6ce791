/*
 * Holds SQLite column-definition fragments and adds a column to an existing table only when a
 * probe of its schema lacks it.
 */
package tw.obmebex.myreminder.ning.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqlColumnTypes {

    /**
     * Ends with its own comma and space, unlike the other fragments, which take separator between
     * columns.
     */
    public final String primaryKeyDef = " INTEGER PRIMARY KEY AUTOINCREMENT, ";
    public final String textDef = " TEXT NOT NULL DEFAULT ''";
    public final String integerDef = " INTEGER NOT NULL DEFAULT 0";
    public final String realDef = " REAL NOT NULL DEFAULT 0";
    public final String separator = ",";

    public void addColumnIfMissing(SQLiteDatabase db, String tblName, String columnName, String def){
        // LIMIT 0 returns no rows, but the cursor still lists the table's column names, and
        // getColumnIndex gives -1 for a missing one.
        String sql = "SELECT * FROM " + tblName + " LIMIT 0";
        Cursor cursor = db.rawQuery(sql, null);
        int idx = cursor.getColumnIndex(columnName);
        cursor.close();
        if (idx < 0) {
            sql = "ALTER TABLE " + tblName + " ADD COLUMN " + columnName + " " + def;
            db.execSQL(sql);
        }
    }
}
