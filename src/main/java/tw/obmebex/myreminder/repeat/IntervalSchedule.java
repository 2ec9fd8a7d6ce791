/*
 * A RepeatRule that fires every N days at a fixed hour and minute. Its fields are laid out as in
 * LegacyIntervalSchedule: N in interval, the hour of day in day and the minute in hour. With no
 * last fire time the occurrence falls on the start day; otherwise it falls N days after the last
 * fire. The result is not checked against the current time here. Reminder.getNextTriggerMillis
 * keeps feeding results back as the last fire time until one lies in the future.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.format.LocaleFormatter;

public class IntervalSchedule extends RepeatRule {

    IntervalSchedule(int kind, String interval, String day, String hour, String minute, String list) {
        super(kind, interval, day, hour, minute, list);
    }

    public static IntervalSchedule empty(){
        return new IntervalSchedule(
                0,
                "",
                "",
                "",
                "",
                "");
    }

    /**
     * Returns null when N is below 1 or the hour or minute is negative. When lastFire is null,
     * startTime must be non-null.
     */
    private Calendar calendarFrom(Date startTime, Date lastFire){
        int dayInterval = getIntervalDays();
        int hour = getHour();
        int minute = getMinute();
        if(dayInterval < 1 || hour < 0 || minute < 0){
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // Example: last fire at 10:15 on day D with a rule every 3 days at 08:00 gives day D+3 at
        // 08:00, whatever the time of the last firing.
        if(lastFire != null) {
            calendar.setTime(lastFire);
            calendar.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DATE, dayInterval);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }else {
            calendar.setTime(startTime);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The result is the start day at hour:minute even when that is earlier than the start
            // time itself. For example, a start at 10:00 with a rule at 08:00 gives 08:00 the same
            // day.
            long original = calendar.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long calculated = calendar.getTimeInMillis();
            if (calculated < original) {
                calendar.add(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
            }
        }
        return calendar;
    }

    @Override
    public long nextTimeMillis(Date startTime, Date lastFire) {
        Calendar calendar = calendarFrom(startTime, lastFire);
        // -1 means the rule is incomplete.
        return calendar!=null?calendar.getTimeInMillis():-1;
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
        Calendar calendar = calendarFrom(startTime, lastFire);
        if(calendar != null){
            DateFormat df = DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM,
                    DateFormat.SHORT,
                    Locale.getDefault());
            return df.format(calendar.getTime());
        }
        return "";
    }

    public void setIntervalAndTime(int intervalDays, int hourOfDay, int minute){
        interval = intervalDays + "";
        day = hourOfDay+"";
        hour = minute+"";
    }

    /**
     * Returns -1 for empty or non-numeric text, which calendarFrom treats as an incomplete rule.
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
