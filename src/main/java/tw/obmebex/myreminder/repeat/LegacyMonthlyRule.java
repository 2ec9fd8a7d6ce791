/*
 * Computes and shows a monthly reminder schedule: every interval months, on a day of the month, at
 * hour:minute, with the day clamped to each month's last day. nextTimeMillis and formatNext run
 * the same search. calendarForDay finds the first trigger on or after the candidate's day.
 * nextMonthDate is then applied again and again until the trigger lies more than three seconds
 * past the current clock. Schedule values are parsed from the inherited string fields on every
 * call, so until setSchedule has run every result is -1 or an empty string.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;

@Deprecated
public class LegacyMonthlyRule extends RepeatRule{

    LegacyMonthlyRule(int kind, String interval, String day, String hour, String min, String extra) {
        super(kind, interval, day, hour, min, extra);
    }

    /**
     * Every field starts empty, so each getter parses to -1 and every calculation treats the
     * schedule as invalid.
     */
    public static LegacyMonthlyRule create(){
        return new LegacyMonthlyRule(0, "", "", "", "", "");
    }

    @Override
    public long nextTimeMillis(Date nowCandidate, Date lastReceived) {
        long rtn;
        Calendar trigger;

        if (nowCandidate == null)
            rtn = -1;
        else {
            trigger = calendarForDay(nowCandidate);
            // A trigger at or within three seconds of the current time counts as already passed,
            // so it is replaced by the one interval months later, and so on until one lies beyond
            // that margin.
            if (trigger == null || trigger.getTimeInMillis() <= (System.currentTimeMillis() + 3000)) {
                do {
                    // A null trigger means the schedule fields are invalid; breaking leaves rtn at
                    // -1, and the check after the loop maps the null to -1 as well.
                    if (trigger == null) {
                        rtn = -1;
                        break;
                    }
                    trigger = nextMonthDate(trigger.getTime());
                } while (trigger == null || trigger.getTimeInMillis() <= (System.currentTimeMillis() + 3000));

                if (trigger != null)
                    rtn = trigger.getTimeInMillis();
                else
                    rtn = -1;
            } else {
                rtn = trigger.getTimeInMillis();
            }
        }

        return rtn;
    }

    @Override
    public String describe(Context context) {
        String rtnString;

        int interval = getInterval(), day = getDay(),
                hour = getHour(), min = getMinute();

        // Any unparseable or negative field, or a zero day or interval, blanks the description.
        if(interval <= 0 || day <= 0 || hour < 0 || min < 0)
            rtnString = "";
        else {
            String dateExpress = null, intervalExpress = null;
            String[] dates = context.getResources().getStringArray(R.array.unit_time_duration_dates);
            // Day and interval are 1-based indexes into localized string arrays; a value past the
            // end of its array leaves that text null, and the description comes back empty.
            if (dates != null && (day - 1) < dates.length)
                dateExpress = dates[day - 1];
            String[] months = context.getResources().getStringArray(R.array.unit_time_duration_every_months);
            if (months != null && (interval - 1) < months.length)
                intervalExpress = months[interval - 1];

            if (intervalExpress == null || dateExpress == null)
                rtnString = "";
            else {
                // Only the hour and minute of this calendar matter; today's date under them just
                // carries them into the short localized time format.
                Calendar time = Calendar.getInstance();
                time.set(Calendar.HOUR_OF_DAY, hour);
                time.set(Calendar.MINUTE, min);
                DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
                String timeExpress = timeFormat.format(time.getTime());
                // The resource string takes three arguments in this order: interval text, day
                // text, time text.
                rtnString = context.getString(R.string.time_duration_everymonth_descrition, intervalExpress, dateExpress, timeExpress);
            }
        }

        return rtnString;
    }

    @Override
    public String formatNext(Context context, Date nowCandidate, Date lastReceived) {
        String rtnString;

        if(nowCandidate == null)
            rtnString = "";
        else {
            Calendar trigger;
            trigger = calendarForDay(nowCandidate);
            // Same search as nextTimeMillis, except that an invalid schedule returns an empty
            // string from inside the loop instead of -1.
            if (trigger == null || trigger.getTimeInMillis() <= (System.currentTimeMillis() + 3000)) {
                do {
                    if (trigger == null)
                        return "";
                    trigger = nextMonthDate(trigger.getTime());
                } while (trigger == null || trigger.getTimeInMillis() <= (System.currentTimeMillis() + 3000));

                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
                rtnString = dateFormat.format(trigger.getTime());
            } else {
                DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
                rtnString = dateFormat.format(trigger.getTime());
            }
        }
        return rtnString;
    }

    //given a trigger time, return the first trigger time after it
    private Calendar nextMonthDate(Date assume){
        Calendar calendar = null;
        int interval = getInterval(), day = getDay(),
                hour = getHour(), min = getMinute();

        if(interval <= 0 || day <= 0 || hour < 0 || min < 0)
            calendar = null;
        else {
            Calendar trigger = Calendar.getInstance();
            trigger.setTime(assume);
            trigger.set(Calendar.SECOND, 0);
            trigger.set(Calendar.MILLISECOND, 0);
            // Seconds and milliseconds of assume are zeroed first, so a trigger in the same minute
            // as assume counts as not later than it.
            long compare = trigger.getTimeInMillis();

            int maxDay = trigger.getActualMaximum(Calendar.DAY_OF_MONTH);

            trigger.set(Calendar.DAY_OF_MONTH, day <= maxDay ? day : maxDay);
            trigger.set(Calendar.HOUR_OF_DAY, hour);
            trigger.set(Calendar.MINUTE, min);
            // Worked case: day 31, interval 1, 09:00, assume Jan 31 09:00 gives Jan 31 09:00,
            // which is not later, so the month steps to February and the day clamps to 28, giving
            // Feb 28 09:00 in a non-leap year.
            if (trigger.getTimeInMillis() <= compare) {
                trigger.set(Calendar.DAY_OF_MONTH, 1);// avoid roleover (ex. jan 31 -> mar 3)
                trigger.add(Calendar.MONTH, interval);
                maxDay = trigger.getActualMaximum(Calendar.DAY_OF_MONTH);
                // The configured day, not the previous trigger's day, is clamped in each new
                // month, so a day-31 rule runs Jan 31, Feb 28, Mar 31.
                trigger.set(Calendar.DAY_OF_MONTH, day > maxDay ? maxDay : day);
                trigger.set(Calendar.HOUR_OF_DAY, hour);
                trigger.set(Calendar.MINUTE, min);
            }
            calendar = trigger;
        }
        return calendar;
    }

    //given a assume day, return next month date with right time
    private Calendar calendarForDay(Date assume) {
        // Returns null for an invalid schedule.
        Calendar calendar = null;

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
            calendar.setTime(assume);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The comparison is against midnight of assume's day, not assume itself, so a trigger
            // earlier on that same day is still returned and left to the caller's clock check.
            long compareDate = calendar.getTimeInMillis();

            int maximalDayofMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Clamp example: day 31 becomes 30 in April and 28 in a non-leap February.
            int assumeDay = localDay <= maximalDayofMonth ? localDay : maximalDayofMonth;
            calendar.set(Calendar.DAY_OF_MONTH, assumeDay);
            calendar.set(Calendar.HOUR_OF_DAY, localHour);
            calendar.set(Calendar.MINUTE, localMin);
            // Only a day of the month earlier than assume's moves forward, and always by exactly
            // one month whatever the interval; e.g. assume Mar 20 with day 15 gives Apr 15, while
            // day 25 gives Mar 25.
            if(calendar.getTimeInMillis() <= compareDate){
                calendar.set(Calendar.DAY_OF_MONTH, 1);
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
        return calendar;
    }

    /**
     * Values are stored as decimal strings and are not range-checked here; validity is decided
     * later by the getters and the checks in each calculation.
     */
    public void setSchedule(int interval, int day, int hour, int minute){
        this.interval = "" + interval;
        this.day = "" + day;
        this.hour = "" + hour;
        this.minute = "" + minute;
    }

    /**
     * Returns -1 when the stored string is empty, null or not a number; the calculations read -1
     * as an invalid schedule, and the other three getters work the same way.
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
