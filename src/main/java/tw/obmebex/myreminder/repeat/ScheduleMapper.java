/*
 * Stores repeat rules in the schedule table: the rule's type and its five schedule values, one row
 * per rule. A saved rule keeps its row id, so saving it again replaces that row and
 * Reminder treats a rule with a positive row id as saved. loadSchedule rebuilds the same RepeatRule
 * subclass with the stored values.
 */
package tw.obmebex.myreminder.repeat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.Arrays;
import java.util.List;

public class ScheduleMapper implements BaseColumns {
    static final String TABLE_NAME = "schedule";
    static final String COLUMN_NAME_TYPE = "type";
    static final String COLUMN_NAME_INTERVAL = "interval";
    static final String COLUMN_NAME_DAY = "day";
    static final String COLUMN_NAME_HOUR = "hour";
    static final String COLUMN_NAME_MINUTE = "minute";
    static final String COLUMN_NAME_EXTRA = "extra";
    /**
     * The stored type is the position of the rule's class in this list.
     */
    private static final List<Class<? extends RepeatRule>> TYPES = Arrays.asList(
            OnceSchedule.class, IntervalSchedule.class, WeeklyRule.class, MonthlyRule.class,
            LegacyIntervalSchedule.class, LegacyWeeklyRule.class, LegacyMonthlyRule.class);
    private SQLiteOpenHelper dbHelper;

    ScheduleMapper(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns the schedule row id, or -1 for a null or unknown rule or a failed write.
     */
    public long saveSchedule(RepeatRule rule) {
        int type = rule == null ? -1 : TYPES.indexOf(rule.getClass());
        if (type < 0) {
            return -1;
        }
        ContentValues values = new ContentValues();
        if (rule.getRowId() > 0) {
            values.put(_ID, rule.getRowId());
        }
        values.put(COLUMN_NAME_TYPE, type);
        values.put(COLUMN_NAME_INTERVAL, rule.interval);
        values.put(COLUMN_NAME_DAY, rule.day);
        values.put(COLUMN_NAME_HOUR, rule.hour);
        values.put(COLUMN_NAME_MINUTE, rule.minute);
        values.put(COLUMN_NAME_EXTRA, rule.extra);
        long id = dbHelper.getWritableDatabase().insertWithOnConflict(
                TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id > 0) {
            rule.setRowId((int) id);
        }
        return id;
    }

    /**
     * Returns null when no row has the given id.
     */
    public RepeatRule loadSchedule(int id) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NAME,
                new String[]{COLUMN_NAME_TYPE, COLUMN_NAME_INTERVAL, COLUMN_NAME_DAY,
                        COLUMN_NAME_HOUR, COLUMN_NAME_MINUTE, COLUMN_NAME_EXTRA},
                _ID + " = ?", new String[]{"" + id}, null, null, null);
        RepeatRule rule = null;
        if (cursor.moveToFirst()) {
            String interval = cursor.getString(1);
            String day = cursor.getString(2);
            String hour = cursor.getString(3);
            String minute = cursor.getString(4);
            String extra = cursor.getString(5);
            switch (cursor.getInt(0)) {
                case 0:
                    rule = new OnceSchedule(id, interval, day, hour, minute, extra);
                    break;
                case 1:
                    rule = new IntervalSchedule(id, interval, day, hour, minute, extra);
                    break;
                case 2:
                    rule = new WeeklyRule(id, interval, day, hour, minute, extra);
                    break;
                case 3:
                    rule = new MonthlyRule(id, interval, day, hour, minute, extra);
                    break;
                case 4:
                    rule = new LegacyIntervalSchedule(id, interval, day, hour, minute, extra);
                    break;
                case 5:
                    rule = new LegacyWeeklyRule(id, interval, day, hour, minute, extra);
                    break;
                case 6:
                    rule = new LegacyMonthlyRule(id, interval, day, hour, minute, extra);
                    break;
            }
        }
        cursor.close();
        return rule;
    }
}
