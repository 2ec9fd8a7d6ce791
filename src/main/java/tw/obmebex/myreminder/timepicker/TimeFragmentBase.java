/*
 * Base for the picker fragments. It holds an optional TimeScheduler and makes each subclass accept
 * a rule and date range through bindSchedule.
 */
package tw.obmebex.myreminder.timepicker;

import android.support.v4.app.Fragment;

import java.util.Date;

import tw.obmebex.myreminder.repeat.RepeatRule;

public abstract class TimeFragmentBase
        extends Fragment
{
    /**
     * Called from the subclasses' newInstance before the view is created; each subclass casts the
     * rule to its own rule type.
     */
    protected abstract void bindSchedule(RepeatRule schedule, Date fromDate, Date toDate);

    private TimeScheduler scheduler;

    protected void setScheduler(TimeScheduler scheduler) {
        this.scheduler = scheduler;
    }

    protected TimeScheduler getScheduler() {
        return scheduler;
    }
}
