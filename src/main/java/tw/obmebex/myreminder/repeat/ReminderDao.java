/*
 * Maps Reminder objects to rows of ReminderContract.ReminderEntry.TABLE_NAME in SQLite and back.
 * insert first hands the reminder's schedule to ScheduleMapper and keeps only the returned
 * schedule id. It stores that id with the encoded label ids, the title, a one-letter ring mode and
 * the start and end times as text. findAll and findById reverse each conversion and ask
 * ScheduleMapper to rebuild the schedule from the stored id. The id that insert writes back into
 * the reminder is what findById and delete later match on.
 */
package tw.obmebex.myreminder.repeat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReminderDao{
    private SQLiteOpenHelper dbHelper;
    private ScheduleMapper scheduleMapper;
    /**
     * Start and end times are written and parsed with the same minute-precision pattern, so
     * seconds and milliseconds are lost on a round trip.
     */
    private SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private SimpleDateFormat endTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public ReminderDao(SQLiteOpenHelper dbHelper, ScheduleMapper mapper){
        this.dbHelper = dbHelper;
        this.scheduleMapper = mapper;
    }

    /**
     * Returns the SQLite row id, or -1 when the schedule could not be saved or the insert failed.
     */
    public long insert(Reminder reminder){
        long rowId = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // A positive id is written explicitly so that CONFLICT_REPLACE below replaces the existing
        // row with that id, which makes this method an update as well; with id 0 SQLite assigns a
        // new id.
        if(reminder.getRowId() > 0){
            values.put(ReminderContract.ReminderEntry._ID, reminder.getRowId());
        }
        values.put(ReminderContract.ReminderEntry.COLUMN_NAME_LABEL_IDS, ShortListConverter.encode(reminder.getLabelIds()));
        values.put(ReminderContract.ReminderEntry.COLUMN_NAME_TITLE, reminder.getTitle());
        String ringMode = reminder.getRingMode();
        // getRingMode substitutes "-1" for null, so the switch always receives a value; only "-2"
        // is stored as "f", every other mode becomes "e" and reads back as "-1".
        switch(ringMode){
            case "-2":
                values.put(ReminderContract.ReminderEntry.COLUMN_NAME_RINGMODE, "f");
                break;
            default:
                values.put(ReminderContract.ReminderEntry.COLUMN_NAME_RINGMODE, "e");
        }

        // The schedule is saved first because its id is a column of the reminder row; a negative
        // id stops here and no reminder row is written.
        long schedId = scheduleMapper.saveSchedule(reminder.getSchedule());
        if(schedId < 0) return rowId;
        Date startTime = reminder.getStartTime();
        // A null time is stored as an empty string; reading it back makes parse throw
        // ParseException, which findAll and findById catch, so null comes back as null.
        String startStr = startTime == null?"":startTimeFormat.format(startTime);
        values.put(ReminderContract.ReminderEntry.COLUMN_NAME_STARTTIME, startStr);
        Date endTime = reminder.getEndTime();
        String endStr = endTime == null?"":endTimeFormat.format(endTime);
        values.put(ReminderContract.ReminderEntry.COLUMN_NAME_ENDTIME, endStr);
        values.put(ReminderContract.ReminderEntry.COLUMN_NAME_SCHEDULE, schedId);
        rowId = db.insertWithOnConflict(
                ReminderContract.ReminderEntry.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // Copying the new id into the reminder lets a later insert replace this row and lets
        // delete find it.
        if(rowId > 0) {
            reminder.setRowId((int) rowId);
        }
        return rowId;
    }

    /**
     * Returns every stored reminder in query order, or an empty list when the table has no rows.
     */
    public List<Reminder> findAll(){
        List<Reminder> rmd = new ArrayList<Reminder>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
                ReminderContract.ReminderEntry._ID,
                ReminderContract.ReminderEntry.COLUMN_NAME_LABEL_IDS,
                ReminderContract.ReminderEntry.COLUMN_NAME_TITLE,
                ReminderContract.ReminderEntry.COLUMN_NAME_SCHEDULE,
                ReminderContract.ReminderEntry.COLUMN_NAME_RINGMODE,
                ReminderContract.ReminderEntry.COLUMN_NAME_STARTTIME,
                ReminderContract.ReminderEntry.COLUMN_NAME_ENDTIME
        };
        Cursor cursor = db.query(
                ReminderContract.ReminderEntry.TABLE_NAME,
                projection,
                null,
                null,
                null,
                null,
                null
        );
        if(cursor != null && cursor.moveToFirst()){
            do {
                Date startDate = null;
                Date endDate = null;
                try {
                    // Column indices 0 to 6 follow the order of the projection array above, so
                    // reordering one needs the other changed too.
                    startDate = startTimeFormat.parse(cursor.getString(5));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    endDate = endTimeFormat.parse(cursor.getString(6));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                List<Short> labelIds = ShortListConverter.decode(cursor.getString(1));

                String ringModeStr;
                switch(cursor.getString(4)){
                    case "f":
                        ringModeStr = "-2";
                        break;
                    default:
                        ringModeStr = "-1";
                }
                // Each row triggers its own ScheduleMapper lookup by the stored schedule id.
                Reminder reminder = new Reminder(
                        cursor.getInt(0),
                        labelIds,
                        cursor.getString(2),
                        scheduleMapper.loadSchedule(cursor.getInt(3)),
                        ringModeStr,
                        startDate,
                        endDate);
                rmd.add(reminder);
            }while(cursor.moveToNext());
        }
        if(cursor != null) cursor.close();
        return rmd;
    }

    /**
     * Returns null when no row has the given id; the id is bound to the selection as a string
     * argument.
     */
    public Reminder findById(int rId){
        Reminder reminder = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String[] projection = {
                ReminderContract.ReminderEntry._ID,
                ReminderContract.ReminderEntry.COLUMN_NAME_LABEL_IDS,
                ReminderContract.ReminderEntry.COLUMN_NAME_TITLE,
                ReminderContract.ReminderEntry.COLUMN_NAME_SCHEDULE,
                ReminderContract.ReminderEntry.COLUMN_NAME_RINGMODE,
                ReminderContract.ReminderEntry.COLUMN_NAME_STARTTIME,
                ReminderContract.ReminderEntry.COLUMN_NAME_ENDTIME
        };
        String selection = ReminderContract.ReminderEntry._ID + " = ?";
        String[] selectionArgs = {""+ rId};
        Cursor cursor = db.query(
                ReminderContract.ReminderEntry.TABLE_NAME,
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        if(cursor != null && cursor.moveToFirst()){
            Date startDate = null;
            Date endDate = null;
            try{
                startDate = startTimeFormat.parse(cursor.getString(5));
            }catch(ParseException e){
                e.printStackTrace();
            }
            try{
                endDate = endTimeFormat.parse(cursor.getString(6));
            }catch(ParseException e){
                e.printStackTrace();
            }
            List<Short> labelIds = ShortListConverter.decode(cursor.getString(1));

            String ringModeStr;
            switch(cursor.getString(4)){
                case "f":
                    ringModeStr = "-2";
                    break;
                default:
                    ringModeStr = "-1";
            }
            reminder = new Reminder(
                    cursor.getInt(0),
                    labelIds,
                    cursor.getString(2),
                    scheduleMapper.loadSchedule(cursor.getInt(3)),
                    ringModeStr,
                    startDate,
                    endDate);
        }
        if(cursor != null) cursor.close();
        return reminder;
    }

    /**
     * Removes only the row whose id matches the reminder's row id and reports whether any row went
     * away; an unsaved reminder with id 0 matches nothing and gives false. ScheduleMapper is not
     * called here.
     */
    public boolean delete(Reminder reminder){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String whereClause = ReminderContract.ReminderEntry._ID + " = ?";
        String[] whereArgs = { "" + reminder.getRowId() };
        return db.delete(ReminderContract.ReminderEntry.TABLE_NAME, whereClause, whereArgs) > 0;
    }

}
