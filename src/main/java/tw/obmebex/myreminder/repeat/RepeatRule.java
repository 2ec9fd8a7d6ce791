/*
 * Base type for repeat rules. It holds its row id plus five schedule values kept as strings,
 * which subclasses in this package parse and assign directly. It declares the three operations
 * every rule supplies: next trigger time in milliseconds, a localized description, and a formatted
 * next trigger time.
 */
package tw.obmebex.myreminder.repeat;

import android.content.Context;

import java.util.Date;

public abstract class RepeatRule implements Cloneable{

    private int rowId;
    /**
     * Package-private, so subclasses assign them directly; their getters read unparseable values
     * as -1.
     */
    String interval, day, hour, minute, extra;

    RepeatRule(int rowId, String interval, String day, String hour, String min, String extra){
        this.rowId = rowId;
        this.interval = interval;
        this.day = day;
        this.hour = hour;
        this.minute = min;
        this.extra = extra;
    }

    public abstract long nextTimeMillis(Date nowCandidate, Date lastReceived);

    public abstract String describe(Context context);

    public abstract String formatNext(Context context, Date nowCandidate, Date lastReceived);

    void setRowId(int rowId){
        this.rowId = rowId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so both return the same shallow copy.
        return copy();
    }

    public int getRowId(){
        return rowId;
    }

    public RepeatRule copy() throws CloneNotSupportedException{
        try {
            // Object.clone copies every field; the String fields are immutable, so calling
            // setSchedule on the copy reassigns its own fields and leaves the source unchanged.
            return (RepeatRule) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new CloneNotSupportedException();
        }
    }
}
