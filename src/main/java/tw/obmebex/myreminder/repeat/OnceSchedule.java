/*
 * A RepeatRule for a single firing at one date and time. The date is kept as "yyyy-MM-dd" text in
 * the inherited interval field, the hour of day in day and the minute in hour, as setDateAndTime
 * writes them. Every getter parses these strings again and returns -1 or null when one is missing
 * or not a number. nextTimeMillis and formatNext build the same calendar from them and ignore
 * their time arguments.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;

public class OnceSchedule extends RepeatRule {

    OnceSchedule(int kind, String interval, String day, String hour, String minute, String list) {
        super(kind, interval, day, hour, minute, list);
    }

    /**
     * Returns null when the date, hour or minute is missing. Example: after setDateAndTime(d, 9,
     * 5) the result is day d at 09:05:00.000 in the default time zone.
     */
    private Calendar buildTriggerCalendar(){
        Date date = getDate();
        int hour = getHour();
        int minute = getMinute();
        if(date == null || hour < 0 || minute < 0){
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Override
    public long nextTimeMillis(Date startTime, Date lastFire) {
        Calendar calendar = buildTriggerCalendar();
        return calendar!=null?calendar.getTimeInMillis():-1;
    }

    @Override
    public String describe(Context ctx) {
        String nextTimeStr = formatNext(ctx, null, null);
        if( nextTimeStr ==null || nextTimeStr.equals("")){
            return "";
        }else{
            return ctx.getString(R.string.time_duration_once_descrition, nextTimeStr);
        }
    }

    @Override
    public String formatNext(Context ctx, Date startTime, Date lastFire) {
        Calendar calendar = buildTriggerCalendar();
        if(calendar != null){
            // Long date with short time in the default locale.
            DateFormat df = DateFormat.getDateTimeInstance(
                    DateFormat.LONG,
                    DateFormat.SHORT,
                    Locale.getDefault());
            return df.format(calendar.getTime());
        }
        return "";
    }

    /**
     * All fields are blank, so getDate returns null and the rule gives -1 until setDateAndTime is
     * called.
     */
    public static OnceSchedule empty(){
        return new OnceSchedule(
                0,
                "",
                "",
                "",
                "",
                "");
    }

    public void setDateAndTime(Date date, int hourOfDay, int minute){
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        interval = ft.format(date);
        day = hourOfDay+"";
        hour = minute+"";
    }

    public int getYear(){
        Date date = getDate();
        if(date == null) return -1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }


    /**
     * Zero-based, as Calendar.MONTH is, so January is 0.
     */
    public int getMonth(){
        Date date = getDate();
        if(date == null) return -1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }


    public int getDay(){
        Date date = getDate();
        if(date == null) return -1;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour(){
        int hour = -1;
        try{
            hour = Integer.parseInt(day);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return hour;
    }

    public int getMinute(){
        int minute = -1;
        try{
            minute = Integer.parseInt(this.hour);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return minute;
    }

    public final Date getDate(){
        Date date = null;
        try {
            SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
            date = format.parse(interval);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
