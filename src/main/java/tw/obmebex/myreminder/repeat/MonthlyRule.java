/*
 * Computes and shows a monthly reminder schedule: every interval months, on a day of the month, at
 * hour:minute, clamping the day to each month's length. nextTimeMillis and formatNext both go
 * through resolveMonthDate, which takes one of two paths. After a delivery it counts interval
 * months forward from lastReceived. Otherwise it places the trigger in the candidate's month or
 * the next one. There is no check against the current clock, so a result can already be past.
 * Schedule values are parsed from the inherited string fields on every call.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;

public class MonthlyRule extends RepeatRule{

    MonthlyRule(int kind, String interval, String day, String hour, String min, String extra) {
        super(kind, interval, day, hour, min, extra);
    }

    /**
     * Empty fields parse to -1, so results stay -1 or empty until setSchedule is called.
     */
    public static MonthlyRule create(){
        return new MonthlyRule(0, "", "", "", "", "");
    }

    @Override
    public long nextTimeMillis(Date nowCandidate, Date lastReceived) {
        long rtn;

        // A null trigger, caused by an invalid schedule, becomes -1.
        Calendar trigger = resolveMonthDate(nowCandidate, lastReceived);

        if (trigger != null)
            rtn = trigger.getTimeInMillis();
        else
            rtn = -1;

        return rtn;
    }

    @Override
    public String describe(Context context) {
        String rtnString;

        int interval = getInterval(), day = getDay(),
                hour = getHour(), min = getMinute();

        // Blank when any field is unparseable or negative, or the day or interval is 0; day and
        // interval then index the localized arrays 1-based, and an index past the end also gives
        // an empty string.
        if(interval <= 0 || day <= 0 || hour < 0 || min < 0)
            rtnString = "";
        else {
            String dateExpress = null, intervalExpress = null;
            String[] dates = context.getResources().getStringArray(R.array.unit_time_duration_dates);
            if (dates != null && (day - 1) < dates.length)
                dateExpress = dates[day - 1];
            String[] months = context.getResources().getStringArray(R.array.unit_time_duration_every_months);
            if (months != null && (interval - 1) < months.length)
                intervalExpress = months[interval - 1];

            if (intervalExpress == null || dateExpress == null)
                rtnString = "";
            else {
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, min);
                DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                String timeExpress = timeFormat.format(time.getTime());
                // Arguments in order: interval text, day text, short localized time.
                rtnString = context.getString(R.string.time_duration_everymonth_descrition, intervalExpress, dateExpress, timeExpress);
            }
        }

        return rtnString;
    }

    @Override
    public String formatNext(Context context, Date nowCandidate, Date lastReceived) {
        // An empty string stands for an invalid schedule; otherwise the trigger is shown as a
        // medium date with a short time in the default locale.
        Calendar trigger = resolveMonthDate(nowCandidate, lastReceived);

        String rtnString;
        if(trigger != null) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
            rtnString = dateFormat.format(trigger.getTime());
        } else {
            rtnString = "";
        }
        return rtnString;
    }

    /**
     * Returns null for an invalid schedule; assume is read only when lastReceived is null, and it
     * must then be non-null.
     */
    private Calendar resolveMonthDate(Date assume,  Date lastReceived) {
        Calendar calendar;

        int localInterval = getInterval();
        int localDay = getDay();
        int localHour = getHour();
        int localMin = getMinute();

        if(localInterval <= 0
                || localDay <= 0
                || localHour < 0
                || localMin < 0)
            calendar = null;
        else{
            calendar = Calendar.getInstance();

            if(lastReceived != null) {
                //when lastReceived != null , should recalculate from last received to the next occurrence
                calendar.setTime(lastReceived);

                calendar.getTimeInMillis();

                // The day is clamped to lastReceived's month first, so a day-31 rule on an April
                // delivery sets the 30th rather than rolling into May.
                int maximalDayofMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int assumeDay = localDay <= maximalDayofMonth ? localDay : maximalDayofMonth;
                calendar.set(Calendar.DAY_OF_MONTH, assumeDay);
                calendar.set(Calendar.HOUR_OF_DAY, localHour);
                calendar.set(Calendar.MINUTE, localMin);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                //move forward by interval months
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Resetting to day 1 before adding keeps the month step exact. Example: interval
                // 2, day 31, 08:30, lastReceived Dec 31 gives Feb 1, clamped to Feb 28 08:30 in a
                // non-leap year; a delivery on that date then yields Apr 30.
                calendar.add(Calendar.MONTH, localInterval);
                maximalDayofMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                assumeDay = localDay > maximalDayofMonth ? maximalDayofMonth : localDay;
                calendar.set(Calendar.DAY_OF_MONTH, assumeDay);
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

                int maximalDayofMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int assumeDay = localDay <= maximalDayofMonth ? localDay : maximalDayofMonth;
                calendar.set(Calendar.DAY_OF_MONTH, assumeDay);
                calendar.set(Calendar.HOUR_OF_DAY, localHour);
                calendar.set(Calendar.MINUTE, localMin);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Strict comparison: a trigger at exactly 00:00 on assume's day is kept. Only an
                // earlier day of the month moves ahead, and by one month whatever the interval;
                // e.g. assume Mar 20 with day 15 gives Apr 15.
                if (calendar.getTimeInMillis() < compareDate) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);// avoid roleover (ex. jan 31 -> mar 3)
                    calendar.add(Calendar.MONTH, 1);
                    maximalDayofMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    assumeDay = localDay > maximalDayofMonth ? maximalDayofMonth : localDay;
                    calendar.set(Calendar.DAY_OF_MONTH, assumeDay);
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
     * Values are stored as decimal strings without range checks; the calculations reject zero or
     * negative values.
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
