/*
 * Computes and shows a weekly reminder schedule: every interval weeks, on a Calendar.DAY_OF_WEEK
 * value where Sunday is 1, at hour:minute. nextTimeMillis and formatNext run the same search.
 * nearestWeekDate places the first trigger in the candidate's week or the following one.
 * nextWeekDate then steps by interval weeks until the trigger lies more than three seconds past
 * the current clock. Schedule values are parsed from the inherited string fields on every call,
 * and an invalid field yields -1 or an empty string.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;

@Deprecated
public class LegacyWeeklyRule extends RepeatRule{

    LegacyWeeklyRule(int kind, String interval, String day, String hour, String min, String extra) {
        super(kind, interval, day, hour, min, extra);
    }

    /**
     * Empty fields parse to -1, so every result is -1 or empty until setSchedule is called.
     */
    public static LegacyWeeklyRule create(){
        return new LegacyWeeklyRule(0, "", "", "", "", "");
    }

    @Override
    public long nextTimeMillis(Date nowCandidate, Date lastReceived) {
        long rtn;
        Calendar trigger;

        if(nowCandidate == null)
            rtn = -1;
        else {
            trigger = nearestWeekDate(nowCandidate);
            // The three-second margin treats a trigger that is due now as already passed, so it
            // gives way to the one interval weeks later.
            if (trigger == null || trigger.getTimeInMillis() <= (System.currentTimeMillis() + 3000)) {
                do {
                    // Null means invalid fields; rtn stays -1 and the loop exits.
                    if (trigger == null) {
                        rtn = -1;
                        break;
                    }
                    trigger = nextWeekDate(trigger.getTime());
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

        // Day must be at least 1, matching Calendar.DAY_OF_WEEK numbering, while the monthly rules
        // accept 0.
        if(interval <= 0 || day < 1 || hour < 0 || min < 0)
            rtnString = "";
        else {
            String intervalExpress = null;
            // Interval is a 1-based index into the localized weekly-interval array; a value past
            // its end makes the description empty.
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
                // Setting DAY_OF_WEEK moves today's calendar within the current week only so that
                // getDisplayName can give the short localized weekday name.
                time.set(Calendar.DAY_OF_WEEK, day);
                rtnString = context.getString(R.string.time_duration_everyweek_descrition, intervalExpress, time.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()), timeExpress);
            }
        }

        return rtnString;
    }

    @Override
    public String formatNext(Context context, Date nowCandidate, Date lastReceived) {
        Calendar trigger;
        String rtnString;

        if(nowCandidate == null)
            rtnString = "";
        else {
            // The date pattern comes from a string resource and is applied with SimpleDateFormat's
            // default locale.
            SimpleDateFormat formatter = new SimpleDateFormat(context.getString(R.string.time_duration_week_express_pattern));
            trigger = nearestWeekDate(nowCandidate);
            // Same search as nextTimeMillis; an invalid schedule returns an empty string from
            // inside the loop.
            if (trigger == null || trigger.getTimeInMillis() <= (System.currentTimeMillis() + 3000)) {
                do {
                    if (trigger == null)
                        return "";
                    trigger = nextWeekDate(trigger.getTime());
                } while (trigger == null || trigger.getTimeInMillis() <= (System.currentTimeMillis() + 3000));
                rtnString = formatter.format(trigger.getTime());
            } else {
                rtnString = formatter.format(trigger.getTime());
            }
        }

        return rtnString;
    }

    //given a trigger time, return the first trigger time after it
    private Calendar nextWeekDate(Date assume){
        Calendar calendar = null;
        int interval = getInterval(), day = getDay(),
                hour = getHour(), min = getMinute();

        if(interval <= 0 || day < 1 || hour < 0 || min < 0)
            calendar = null;
        else {
            Calendar trigger = Calendar.getInstance();
            trigger.setTime(assume);
            trigger.set(Calendar.SECOND, 0);
            trigger.set(Calendar.MILLISECOND, 0);
            // compare is assume with its seconds zeroed, so a trigger in the same minute counts as
            // not later.
            long compare = trigger.getTimeInMillis();

            // DAY_OF_WEEK is set within the week that contains assume, and Calendar bounds that
            // week by the locale's first day of week.
            trigger.set(Calendar.DAY_OF_WEEK, day);
            trigger.set(Calendar.HOUR_OF_DAY, hour);
            trigger.set(Calendar.MINUTE, min);
            // When assume is itself a trigger, this step gives the trigger interval weeks later;
            // e.g. interval 2, Monday 09:00, assume Monday 09:00 gives the Monday two weeks on.
            if (trigger.getTimeInMillis() <= compare) {
                trigger.set(Calendar.DAY_OF_WEEK, day);
                trigger.add(Calendar.WEEK_OF_YEAR, interval);
                trigger.set(Calendar.HOUR_OF_DAY, hour);
                trigger.set(Calendar.MINUTE, min);
            }
            calendar = trigger;
        }
        return calendar;
    }

    //given a day, return the nearest week date with right time
    private Calendar nearestWeekDate(Date today) {
        Calendar calendar = null;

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
            calendar.setTime(today);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Comparing against midnight of today keeps a trigger earlier on that same day,
            // leaving it to the caller's clock check.
            long compareDate = calendar.getTimeInMillis();

            calendar.set(Calendar.DAY_OF_WEEK, localDay);
            calendar.set(Calendar.HOUR_OF_DAY, localHour);
            calendar.set(Calendar.MINUTE, localMin);
            // A weekday earlier in the week than today moves ahead one week, whatever the
            // interval; e.g. today Wednesday with day Monday (2) gives next Monday, and with day
            // Friday gives this Friday.
            if(calendar.getTimeInMillis() <= compareDate){
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                calendar.set(Calendar.HOUR_OF_DAY, localHour);
                calendar.set(Calendar.MINUTE, localMin);
            }
        }
        return calendar;
    }

    /**
     * Values are stored as decimal strings without range checks; the calculations reject invalid
     * ones.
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
