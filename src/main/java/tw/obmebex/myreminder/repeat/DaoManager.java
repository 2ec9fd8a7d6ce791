/*
 * Builds one shared set of data-access objects over a single SQLiteOpenHelper and hands them out.
 */
package tw.obmebex.myreminder.repeat;

import android.database.sqlite.SQLiteOpenHelper;

public class DaoManager {
    private SQLiteOpenHelper dbHelper;
    private LabelQuery labelQuery;
    private ReminderDao reminderDao;
    private ScheduleMapper scheduleMapper;

    DaoManager(SQLiteOpenHelper dbHelper){
        this.dbHelper = dbHelper;
        labelQuery = new LabelQuery(this.dbHelper);
        // ScheduleMapper must exist before ReminderDao, which takes it in its constructor to save
        // and load schedules.
        scheduleMapper = new ScheduleMapper(this.dbHelper);
        reminderDao = new ReminderDao(this.dbHelper, scheduleMapper);
    }

    public LabelQuery getLabelQuery(){
        return labelQuery;
    }

    public ReminderDao getReminderDao(){
        return reminderDao;
    }
}
