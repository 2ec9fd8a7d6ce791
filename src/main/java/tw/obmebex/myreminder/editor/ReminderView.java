/*
 * Lets the presenter show a rule's text and refresh the schedule editor, with a flag for whether
 * the rule was applied.
 */
package tw.obmebex.myreminder.editor;

import java.util.Date;

import tw.obmebex.myreminder.repeat.RepeatRule;

public interface ReminderView {
    public void showReminderText(RepeatRule rule);

    public void updateSchedule(RepeatRule schedule, Date start, Date end, boolean isApplied);
}
