/*
 * A deprecated RepeatRule that fires every N days at a fixed hour and minute, counted from the
 * start time. The day interval is kept in the inherited interval field, the hour of day in day and
 * the minute in hour. nextTimeMillis and formatNext share one search. They take the first
 * candidate on the start day and step forward N days at a time until one lies more than three
 * seconds after now. Neither uses the last fire time it receives.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.format.LocaleFormatter;

/**
 * No longer to be used
 */
@Deprecated
public class LegacyIntervalSchedule extends RepeatRule {

    LegacyIntervalSchedule(int kind, String interval, String day, String hour, String minute, String list) {
        super(kind, interval, day, hour, minute, list);
    }

    /**
     * Builds the first candidate on the start day at hour:minute. It is compared with midnight of
     * that day, so only a time of 00:00, which equals midnight, moves the candidate one day on.
     */
    private Calendar calendarForDay(Date startTime){
        int dayInterval = getIntervalDays();
        int hour = getHour();
        int minute = getMinute();
        if(dayInterval < 1 || hour < 0 || minute < 0){
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long toCompare = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        long proposalTime = calendar.getTimeInMillis();
        if(proposalTime <= toCompare){
            calendar.add(Calendar.DATE, 1);
        }
        return calendar;
    }

    public static LegacyIntervalSchedule empty(){
        return new LegacyIntervalSchedule(
                0,
                "",
                "",
                "",
                "",
                "");
    }

    /**
     * Steps one interval from a candidate. The candidate already sits at hour:minute, so the
     * proposal equals the compared time and N days are added. Example: N = 3 at 07:30 moves day D
     * at 07:30 to day D+3 at 07:30.
     */
    private Calendar nextCalendar(Date startTime){
        int dayInterval = getIntervalDays();
        int hour = getHour();
        int minute = getMinute();
        if(dayInterval < 1 || hour < 0 || minute < 0){
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setTime(startTime);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long toCompare = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        long proposalTime = calendar.getTimeInMillis();
        if(proposalTime <= toCompare){
            calendar.add(Calendar.DATE, dayInterval);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
        }
        return calendar;
    }

    @Override
    public long nextTimeMillis(Date startTime, Date lastFire){
        long millis = -1;
        if(startTime == null) return millis;
        Calendar calendar;
        if((calendar = calendarForDay(startTime)) != null){
            // An occurrence due within the next three seconds counts as past and is skipped.
            if(calendar.getTimeInMillis() > System.currentTimeMillis() + 3000) {
                millis = calendar.getTimeInMillis();
            }else{
                // Example: every 2 days at 08:00 with a start 5 days ago steps from 5 days ago to
                // 3 days ago, then 1 day ago, then tomorrow at 08:00. The loop ends when
                // nextCalendar returns null or a candidate passes the margin.
                while(true){
                    calendar = nextCalendar(calendar.getTime());
                    if(calendar == null){
                        break;
                    }
                    if(calendar.getTimeInMillis() > System.currentTimeMillis() + 3000){
                        millis = calendar.getTimeInMillis();
                        break;
                    }
                }
            }
        }
        return millis;
    }

    @Override
    public String describe(Context ctx) {
        int intervalDay = getIntervalDays();
        int hour = getHour();
        int minute = getMinute();
        if(intervalDay < 1 || hour < 0 || minute < 0){
            return "";
        }
        String dayStr = LocaleFormatter.getInstance(ctx).formatEveryDays(intervalDay);
        if(dayStr == null){
            return "";
        }
        Calendar calendat = Calendar.getInstance();
        calendat.set(Calendar.HOUR_OF_DAY, hour);
        calendat.set(Calendar.MINUTE, minute);
        DateFormat df = DateFormat.getTimeInstance(
                DateFormat.SHORT,
                Locale.getDefault());
        String timeStr = df.format(calendat.getTime());
        return ctx.getString(R.string.time_duration_everyday_descrition, dayStr, timeStr);
    }

    @Override
    public String formatNext(Context ctx, Date startTime, Date lastFire) {
        // Runs the same search as nextTimeMillis but returns it as a medium date with short time;
        // the two must change together to stay in step.
        if(startTime == null) return "";
        Calendar calendar;
        if((calendar = calendarForDay(startTime)) != null){
            if(calendar.getTimeInMillis() > System.currentTimeMillis() + 3000) {
                 DateFormat df = DateFormat.getDateTimeInstance(
                         DateFormat.MEDIUM,
                         DateFormat.SHORT,
                         Locale.getDefault());
                return df.format(calendar.getTime());
            }else{
                while(true){
                    calendar = nextCalendar(calendar.getTime());
                    if(calendar == null){
                        break;
                    }
                    if(calendar.getTimeInMillis() > System.currentTimeMillis() + 3000){
                        DateFormat df = DateFormat.getDateTimeInstance(
                                DateFormat.MEDIUM,
                                DateFormat.SHORT,
                                Locale.getDefault());
                        return df.format(calendar.getTime());
                    }
                }
            }
        }
        return "";
    }

    /**
     * The hour is written into day and the minute into hour, matching the getters below.
     */
    public void setIntervalAndTime(int intervalDays, int hourOfDay, int minute){
        interval = intervalDays + "";
        day = hourOfDay+"";
        hour = minute+"";
    }

    /**
     * Returns -1 for empty or non-numeric text, which makes the other methods return null, -1 or
     * "".
     */
    public int getIntervalDays(){
        int ret = -1;
        try{
            ret = Integer.parseInt(interval);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return ret;
    }

    public int getHour(){
        int ret = -1;
        try{
            ret = Integer.parseInt(day);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return ret;
    }

    public int getMinute(){
        int ret = -1;
        try{
            ret = Integer.parseInt(this.hour);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return ret;
    }
}
