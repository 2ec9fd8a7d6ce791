/*
 * Computes and shows a weekly reminder schedule: every interval weeks, on a Calendar.DAY_OF_WEEK
 * day, at hour:minute. nextTimeMillis and formatNext both delegate to resolveWeekDate. After a
 * delivery it counts interval weeks on from lastReceived's week. Otherwise it places the trigger
 * in the candidate's week or the next one. No check against the current clock is made, so a
 * returned time can already be past.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;

public class WeeklyRule extends RepeatRule{

    WeeklyRule(int kind, String interval, String day, String hour, String min, String extra) {
        super(kind, interval, day, hour, min, extra);
    }

    /**
     * Empty fields parse to -1, so results stay -1 or empty until setSchedule is called.
     */
    public static WeeklyRule create(){
        return new WeeklyRule(0, "", "", "", "", "");
    }

    @Override
    public long nextTimeMillis(Date nowCandidate, Date lastReceived) {
        Calendar trigger = resolveWeekDate(nowCandidate, lastReceived);
        // -1 signals an invalid schedule.
        return trigger != null ? trigger.getTimeInMillis() : -1;
    }

    @Override
    public String describe(Context context) {
        String rtnString;

        int interval = getInterval(), day = getDay(),
                hour = getHour(), min = getMinute();

        // Blank when any field is invalid or day is below 1; interval then indexes the localized
        // array 1-based.
        if(interval <= 0 || day < 1 || hour < 0 || min < 0)
            rtnString = "";
        else {
            String intervalExpress = null;
            String[] intevals = context.getResources().getStringArray(R.array.unit_time_duration_every_weeks);
            if (intevals != null && (interval - 1) < intevals.length)
                intervalExpress = intevals[interval - 1];

            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, min);
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
            String timeExpress = timeFormat.format(time.getTime());

            if (intervalExpress == null || timeExpress == null) {
                rtnString = "";
            } else {
                // DAY_OF_WEEK is set on today's calendar only to get the short localized weekday
                // name.
                time.set(Calendar.DAY_OF_WEEK, day);
                rtnString = context.getString(R.string.time_duration_everyweek_descrition, intervalExpress, time.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()), timeExpress);
            }
        }

        return rtnString;
    }

    @Override
    public String formatNext(Context context, Date nowCandidate, Date lastReceived) {
        Calendar trigger = resolveWeekDate(nowCandidate, lastReceived);
        if (trigger == null)
            return "";
        // The pattern comes from a string resource and uses SimpleDateFormat's default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.time_duration_week_express_pattern));

        return formatter.format(trigger.getTime());
    }

    /**
     * Returns null for an invalid schedule; assume is used only when lastReceived is null, and it
     * must then be non-null.
     */
    private Calendar resolveWeekDate(Date assume, Date lastReceived) {
        Calendar calendar;

        int localInterval = getInterval();
        int localDay = getDay();
        int localHour = getHour();
        int localMin = getMinute();

        if(localInterval <= 0
                || localDay < 1
                || localHour < 0
                || localMin < 0)
            calendar = null;
        else{
            calendar = Calendar.getInstance();

            if(lastReceived != null) {
                //when lastReceived != null , should recalculate from last received to the next occurrence
                calendar.setTime(lastReceived);

                calendar.getTimeInMillis();

                // Example: interval 2, day Monday (2), 09:00, with lastReceived on a Thursday,
                // gives the Monday of that Thursday's week and then the Monday two weeks later at
                // 09:00; the week's bounds follow the locale's first day of week.
                calendar.set(Calendar.DAY_OF_WEEK, localDay);
                calendar.set(Calendar.HOUR_OF_DAY, localHour);
                calendar.set(Calendar.MINUTE, localMin);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                //move forward by interval weeks
                calendar.set(Calendar.DAY_OF_WEEK, localDay);
                calendar.add(Calendar.WEEK_OF_YEAR, localInterval);
                calendar.set(Calendar.HOUR_OF_DAY, localHour);
                calendar.set(Calendar.MINUTE, localMin);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

            } else {
                //assume is the target compare timing, make assume day and do check
                calendar.setTime(assume);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // compareDate is midnight of assume's day.
                long compareDate = calendar.getTimeInMillis();

                calendar.set(Calendar.DAY_OF_WEEK, localDay);
                calendar.set(Calendar.HOUR_OF_DAY, localHour);
                calendar.set(Calendar.MINUTE, localMin);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Strict comparison keeps a trigger at exactly 00:00 today; an earlier weekday in
                // the week moves one week ahead, never by interval.
                if (calendar.getTimeInMillis() < compareDate) {
                    calendar.add(Calendar.WEEK_OF_YEAR, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, localHour);
                    calendar.set(Calendar.MINUTE, localMin);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                }
            }
        }
        return calendar;
    }

    /**
     * Values are stored as decimal strings without range checks.
     */
    public void setSchedule(int interval, int day, int hour, int minute){
        this.interval = "" + interval;
        this.day = "" + day;
        this.hour = "" + hour;
        this.minute = "" + minute;
    }

    /**
     * Returns -1 for an empty, null or non-numeric string, as do the three getters below.
     */
    public int getInterval(){
        int localTempValue = -1;
        try{
            localTempValue = Integer.parseInt(interval);
        }catch(NumberFormatException pe){
            pe.printStackTrace();
        }
        return localTempValue;
    }

    public int getDay(){
        int localTempValue = -1;
        try{
            localTempValue = Integer.parseInt(day);
        }catch(NumberFormatException pe){
            pe.printStackTrace();
        }
        return localTempValue;
    }

    public int getHour(){
        int localTempValue = -1;
        try{
            localTempValue = Integer.parseInt(hour);
        }catch(NumberFormatException pe){
            pe.printStackTrace();
        }
        return localTempValue;
    }

    public int getMinute(){
        int localTempValue = -1;
        try{
            localTempValue = Integer.parseInt(minute);
        }catch(NumberFormatException pe){
            pe.printStackTrace();
        }
        return localTempValue;
    }
}
