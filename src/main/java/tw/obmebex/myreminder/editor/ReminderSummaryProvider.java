/*
 * Answers the time picker's questions about a proposed rule without changing the edited reminder.
 * Each query deep-copies the reminder, sets the original's start and end times on the copy,
 * applies the proposed rule there and reads the answer from the copy. With no reminder, a failed
 * copy or a rejected rule, dates and text come back null and the next trigger comes back -1. Only
 * commit touches the editor, and only by giving the presenter a pending rule.
 */
package tw.obmebex.myreminder.editor;

import java.util.Date;

import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.timepicker.TimeScheduler;

class ReminderSummaryProvider implements TimeScheduler {
    final EditorFragment owner;

    ReminderSummaryProvider(EditorFragment owner) {
        this.owner = owner;
    }

    private Reminder buildPreview(RepeatRule proposed) {

        //複製目前的提醒並套用指定的排程，失敗時回傳null
        Reminder preview = null;
        if (owner.presenter.state.reminder != null) {
            Reminder copy;
            try {
                copy = owner.presenter.state.reminder.deepCopy();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return preview;
            }
            try {
                // The start and end times are copied over before the proposed rule is set on the
                // copy.
                copy.setStartTime(owner.presenter.state.reminder.getStartTime());
                copy.setEndTime(owner.presenter.state.reminder.getEndTime());
                copy.setSchedule(proposed);
                preview = copy;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return preview;
    }

    @Override
    public Date getStartDate(RepeatRule proposed) {
        // Each query builds its own copy, so asking for start, end, text and next trigger makes
        // four deep copies.
        Reminder reminder = buildPreview(proposed);
        return reminder != null ? reminder.getStartTime() : null;
    }

    @Override
    public String describeNext(final RepeatRule proposed) {
        Reminder reminder = buildPreview(proposed);
        return reminder != null ? reminder.describe(owner.getActivity()) : null;
    }

    @Override
    public Date getEndDate(RepeatRule proposed) {
        Reminder reminder = buildPreview(proposed);
        return reminder != null ? reminder.getEndTime() : null;
    }

    @Override
    public long getNextMillis(RepeatRule proposed) {
        Reminder reminder = buildPreview(proposed);
        // Returns -1 when no preview could be built.
        return reminder != null ? reminder.getNextTriggerMillis() : -1L;
    }

    @Override
    public void commit(RepeatRule rule) {
        // Only stores the rule as pending in the presenter; the reminder changes when the
        // presenter commits.
        owner.presenter.setRepeatRule(rule);
    }
}
