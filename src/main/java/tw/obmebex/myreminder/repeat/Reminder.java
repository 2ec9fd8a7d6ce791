/*
 * Holds one reminder: its row id, title, ring mode, label ids, a RepeatRule and start and end
 * times, and computes when it fires next. The end time is passed to the rule as the last fire
 * time, so the setters reset or move it whenever the rule or its timing changes. Reminders using
 * one of the Legacy rule types become fixed once saved: setSchedule and setStartTime throw
 * IllegalAccessException for them when the row id is positive. deepCopy gives an editable copy
 * whose dates, rule and label list are separate objects.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Reminder implements Cloneable{
    private int rowId;
    private String title;
    private String ringMode;
    private Date startTime;
    private Date endTime;
    private RepeatRule schedule;
    private List<Short> labelIds = new ArrayList<Short>();

    /**
     * The label ids are copied into the reminder's own list, so later changes to the caller's list
     * do not reach it; null leaves the list empty.
     */
    Reminder(int rowId, List<Short> labelIds, String title, RepeatRule schedule, String ring, Date startTime, Date endTime){
        this.rowId = rowId;
        if(labelIds != null){
            this.labelIds.addAll(labelIds);
        }
        this.title = title;
        this.schedule = schedule;
        this.ringMode = ring;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Row id 0 marks the reminder as unsaved, so ReminderDao.insert lets SQLite pick the id; "-1"
     * is a ring mode that ReminderDao stores as "e".
     */
    public static Reminder empty(){
        return new Reminder(
                0,
                null,
                "",
                null,
                "-1",
                null,
                null);
    }

    /**
     * Returns an empty string when the schedule is null or of a type not listed below; a
     * repeating rule is formatted from its latest past firing.
     */
    public String describe(Context ctx){
        RepeatRule schedule = getSchedule();
        String s = "";
        long nextTime;
        Date lastFire = getEndTime();
        if(schedule instanceof OnceSchedule){
            s = schedule.formatNext(ctx, getStartTime(), getEndTime());
        }else if( schedule instanceof IntervalSchedule ||
                schedule instanceof WeeklyRule ||
                schedule instanceof MonthlyRule){
            nextTime = schedule.nextTimeMillis(getStartTime(), getEndTime());
            while(nextTime > 0 && nextTime < System.currentTimeMillis()){
                Calendar calend = Calendar.getInstance();
                calend.setTimeInMillis(nextTime);
                lastFire = calend.getTime();
                nextTime = schedule.nextTimeMillis(getStartTime(), lastFire);
            }
            s = schedule.formatNext(ctx, getStartTime(), lastFire);
        }else if(schedule instanceof LegacyIntervalSchedule ||
                schedule instanceof LegacyWeeklyRule ||
                schedule instanceof LegacyMonthlyRule){
            s = schedule.formatNext(ctx, getStartTime(), getEndTime());
        }
        return s;
    }

    void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setLabelId(Short labelId){
        labelIds.clear();
        labelIds.add(labelId);
    }

    public void setTitle(String title) {
        if(title != null){
            this.title = title;
        }
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * A null rule is ignored and leaves the current one in place.
     */
    public void setSchedule(RepeatRule schedule) throws IllegalAccessException {
        if(schedule == null)
            return;
        if(this.schedule instanceof LegacyIntervalSchedule ||
                this.schedule instanceof LegacyWeeklyRule ||
                this.schedule instanceof LegacyMonthlyRule){
            // Once saved, a legacy rule cannot be swapped for another; before saving it can.
            if(rowId > 0){
                throw new IllegalAccessException();
            }else{
                this.schedule = schedule;
            }
        }else {
            boolean isSet = false;
            if(this.schedule != null)
                isSet = this.schedule.getClass().equals(schedule.getClass());
            // Same rule type: the new rule is tried with the current end time as its last fire; if
            // that gives a time not after now, the end time is cleared so the next time is worked
            // out from the start time again.
            if(this.schedule != null && isSet){
                long nextTime = schedule.nextTimeMillis(getStartTime(), getEndTime());
                if(nextTime <= System.currentTimeMillis()){
                    setEndTime(null);
                }
                this.schedule = schedule;
            }else if(this.schedule != null && !isSet){
                // Different rule type: the last fire time becomes the new start time and is then
                // cleared, so the new rule counts from the most recent firing.
                Date tempEnd = getEndTime();
                if(tempEnd != null){
                    setEndTime(null);
                    setStartTime(tempEnd);
                }
                this.schedule = schedule;
                setEndTime(null);
            }else{
                this.schedule = schedule;
                setEndTime(null);
            }
        }
    }

    public int getRowId(){
        return rowId;
    }

    public void setRingMode(String ringMode) {
        this.ringMode = ringMode;
    }

    public void setStartTime(Date startTime) throws IllegalAccessException {
        if(this.schedule instanceof LegacyIntervalSchedule ||
                this.schedule instanceof LegacyWeeklyRule ||
                this.schedule instanceof LegacyMonthlyRule)
        {
            // A positive row id on the current legacy schedule, or a saved row, makes the start time
            // fixed.
            if(schedule.getRowId() > 0 || rowId > 0){
                throw new IllegalAccessException();
            }else {
                this.startTime = startTime;
            }
        }else {
            this.startTime = startTime;
        }
    }

    /**
     * Never returns null, so callers may use the title directly.
     */
    public String getTitle(){
        return title!=null?title:"";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    public String getRingMode(){
        return ringMode==null?"-1":ringMode;
    }

    /**
     * The live list is returned, so changes made through it alter this reminder.
     */
    public List<Short> getLabelIds(){
        return labelIds;
    }

    /**
     * Returns 0 when there are no label ids.
     */
    public short getLabelId(){
        return labelIds != null && labelIds.size() > 0 ? labelIds.get(0) : 0;
    }

    /**
     * rowId, title and ringMode are shared with the copy; Strings are immutable, so they need no
     * copy.
     */
    public Reminder deepCopy() throws CloneNotSupportedException{
        try{
            Reminder copyed = (Reminder)super.clone();
            copyed.startTime = startTime != null?(Date)startTime.clone():null;
            copyed.endTime = endTime != null?(Date)endTime.clone():null;
            copyed.schedule = schedule != null?schedule.copy():null;
            copyed.labelIds = new ArrayList<Short>();
            if(labelIds!=null) {
                for (short labelId:labelIds) {
                    copyed.labelIds.add(labelId);
                }
            }
            return copyed;
        }catch(CloneNotSupportedException e){
            throw new CloneNotSupportedException();
        }
    }

    /**
     * Returns -1 when there is no schedule or its type is not listed.
     */
    public long getNextTriggerMillis(){
        RepeatRule schedule = getSchedule();
        long nextTime = -1;
        Date lastFire;
        if(schedule instanceof OnceSchedule){
            nextTime = schedule.nextTimeMillis(getStartTime(), getEndTime());
        }else if( schedule instanceof IntervalSchedule ||
                schedule instanceof WeeklyRule ||
                schedule instanceof MonthlyRule){
            nextTime = schedule.nextTimeMillis(getStartTime(), getEndTime());
            // Each step feeds the previous result back as the last fire time until one lies in the
            // future or the rule returns -1 or 0. Example: with IntervalSchedule every 2 days at
            // 08:00 and an end time 5 days ago, this gives 3 days ago, then 1 day ago, then
            // returns tomorrow at 08:00.
            while(nextTime > 0 && nextTime < System.currentTimeMillis()){
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(nextTime);
                lastFire = calendar.getTime();
                nextTime = schedule.nextTimeMillis(getStartTime(), lastFire);
            }
        }else if( schedule instanceof LegacyIntervalSchedule ||
                schedule instanceof LegacyWeeklyRule ||
                schedule instanceof LegacyMonthlyRule)
        {
            nextTime = schedule.nextTimeMillis(getStartTime(), getEndTime());
        }
        return nextTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public RepeatRule getSchedule(){
        return schedule;
    }
}
