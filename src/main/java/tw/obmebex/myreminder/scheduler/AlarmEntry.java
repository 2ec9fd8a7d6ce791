/*
 * Pairs a reminder row id with its trigger time for sorting and grouping in
 * AlarmScheduler.scheduleNextAlarm.
 */
package tw.obmebex.myreminder.scheduler;

/**
 * A reminder id with its trigger time, used by AlarmScheduler.
 */
class AlarmEntry {

    public int reminderId;
    public long triggerMillis;
    public DayTime dayTime;
    final AlarmScheduler scheduler;

    public AlarmEntry(AlarmScheduler scheduler, int reminderId, long triggerMillis) {
        this.scheduler = scheduler;
        this.reminderId = reminderId;
        this.triggerMillis = triggerMillis;

        // Computed once from triggerMillis; assigning triggerMillis later does not update dayTime.
        dayTime = new DayTime(scheduler, triggerMillis);
    }
}
