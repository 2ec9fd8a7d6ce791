/*
 * The one SQLiteOpenHelper of the process. It creates the reminder table that ReminderContract
 * names, the schedule table that ScheduleMapper fills and the label table that LabelQuery reads,
 * and seeds that table with the labels the editor offers. getDao hands out the DaoManager built
 * over it.
 */
package tw.obmebex.myreminder.repeat;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tw.obmebex.myreminder.ning.database.SqlColumnTypes;

public class ReminderDatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "reminder.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, which as
     * written leaves them unchanged, so new tables or columns would not appear there.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Colour and icon of each default label; the label id is the position plus one.
     */
    private static final String[][] DEFAULT_LABELS = {
            {"#E53935", "remind_label_red"},
            {"#FB8C00", "remind_label_orange"},
            {"#FDD835", "remind_label_yellow"},
            {"#43A047", "remind_label_green"},
            {"#1E88E5", "remind_label_blue"},
            {"#8E24AA", "remind_label_purple"}
    };
    /**
     * Set once by getInstance and kept for the life of the process.
     */
    private static ReminderDatabaseManager instance;
    private DaoManager dao;

    private ReminderDatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The DaoManager receives this helper, so every caller of getDao shares one object that
        // works over the same database.
        dao = new DaoManager(this);
    }

    /**
     * Synchronized so that two threads making the first call at the same time still build only one
     * helper; later calls return the stored one and ignore the context passed in.
     */
    public static synchronized ReminderDatabaseManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the long-lived helper
            // does not hold on to an activity after it closes.
            instance = new ReminderDatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    public DaoManager getDao() {
        return dao;
    }

    /**
     * SQLiteOpenHelper calls this once, when the first getReadableDatabase or getWritableDatabase
     * finds no database file; the three tables and the seed rows are all made here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        SqlColumnTypes types = new SqlColumnTypes();
        // Column types come from SqlColumnTypes: the schedule reference is an integer column, and
        // the other reminder fields, the times included, are text.
        db.execSQL("CREATE TABLE " + ReminderContract.ReminderEntry.TABLE_NAME + " ("
                + ReminderContract.ReminderEntry._ID + types.primaryKeyDef
                + ReminderContract.ReminderEntry.COLUMN_NAME_LABEL_IDS + types.textDef + types.separator
                + ReminderContract.ReminderEntry.COLUMN_NAME_TITLE + types.textDef + types.separator
                + ReminderContract.ReminderEntry.COLUMN_NAME_SCHEDULE + types.integerDef + types.separator
                + ReminderContract.ReminderEntry.COLUMN_NAME_RINGMODE + types.textDef + types.separator
                + ReminderContract.ReminderEntry.COLUMN_NAME_STARTTIME + types.textDef + types.separator
                + ReminderContract.ReminderEntry.COLUMN_NAME_ENDTIME + types.textDef + ")");
        db.execSQL("CREATE TABLE " + ScheduleMapper.TABLE_NAME + " ("
                + ScheduleMapper._ID + types.primaryKeyDef
                + ScheduleMapper.COLUMN_NAME_TYPE + types.integerDef + types.separator
                + ScheduleMapper.COLUMN_NAME_INTERVAL + types.textDef + types.separator
                + ScheduleMapper.COLUMN_NAME_DAY + types.textDef + types.separator
                + ScheduleMapper.COLUMN_NAME_HOUR + types.textDef + types.separator
                + ScheduleMapper.COLUMN_NAME_MINUTE + types.textDef + types.separator
                + ScheduleMapper.COLUMN_NAME_EXTRA + types.textDef + ")");
        db.execSQL("CREATE TABLE " + LabelQuery.TABLE_NAME + " ("
                + LabelQuery._ID + types.primaryKeyDef
                + LabelQuery.COLUMN_NAME_COLOR + types.textDef + types.separator
                + LabelQuery.COLUMN_NAME_ICON + types.textDef + ")");
        // Rows go into the new, empty table in array order, so a later LabelQuery.getAll, which
        // sorts by id, lists the labels in this same order.
        for (String[] label : DEFAULT_LABELS) {
            ContentValues values = new ContentValues();
            values.put(LabelQuery.COLUMN_NAME_COLOR, label[0]);
            values.put(LabelQuery.COLUMN_NAME_ICON, label[1]);
            db.insert(LabelQuery.TABLE_NAME, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
