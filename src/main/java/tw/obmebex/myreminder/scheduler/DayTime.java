/*
 * Reduces an epoch time to year, day of year and minute of day in the default time zone, so that
 * AlarmScheduler can compare and group reminders by minute.
 */
package tw.obmebex.myreminder.scheduler;

import java.util.Calendar;

/**
 * A moment reduced to year, day of year and minute of day.
 */
class DayTime {
    public int year;
    public int dayOfYear;
    public int minuteOfDay;    // minutes since midnight
    final AlarmScheduler scheduler;

    /**
     * @param millis epoch milliseconds
     */
    DayTime(AlarmScheduler scheduler, long millis) {
        this.scheduler = scheduler;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        year = calendar.get(Calendar.YEAR);
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // For example, 13:45 gives 13 * 60 + 45 = 825. Seconds and milliseconds are dropped, so
        // two times within the same minute compare as equal.
        minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Compare by year, then day of year, then minute of day.
     * @param otherDayTime another DayTime
     * @return 1 for this > other, 0 for this == other,-1 for this < other
     */
    public int compareTo(DayTime otherDayTime) {
        // The fields are compared in order of significance: year, then day of year, then minute of
        // day. The first field that differs decides the result, and it never returns values other
        // than -1, 0 or 1.
        if (year != otherDayTime.year) {
            return year > otherDayTime.year ? 1 : -1;
        } else if (dayOfYear != otherDayTime.dayOfYear) {
            return dayOfYear > otherDayTime.dayOfYear ? 1 : -1;
        } else if (minuteOfDay != otherDayTime.minuteOfDay) {
            return minuteOfDay > otherDayTime.minuteOfDay ? 1 : -1;
        } else {
            return 0;
        }
    }
}
