/*
 * Contract the picker fragments use to ask about a rule and store it: the next time and its
 * description, the start and end dates, and a commit after wheel changes.
 */
package tw.obmebex.myreminder.timepicker;

import java.util.Date;

import tw.obmebex.myreminder.repeat.RepeatRule;

public interface TimeScheduler
{
    /**
     * DateRangeTimeFragment treats zero or less as no valid next occurrence.
     */
    long getNextMillis(RepeatRule schedule);

    String describeNext(RepeatRule schedule);

    Date getStartDate(RepeatRule schedule);

    Date getEndDate(RepeatRule schedule);


    void commit(RepeatRule schedule);
}
