/*
 * Implements the presenter's schedule view on the editor fragment. Rule text goes to a TextView
 * through the rule's own describe method. A schedule update goes to the showRepeatFragment
 * overload for the rule's runtime type. A schedule of any other type, or null, matches no branch,
 * so nothing is shown.
 */
package tw.obmebex.myreminder.editor;

import android.widget.TextView;

import java.util.Date;

import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.LegacyIntervalSchedule;
import tw.obmebex.myreminder.repeat.LegacyMonthlyRule;
import tw.obmebex.myreminder.repeat.LegacyWeeklyRule;
import tw.obmebex.myreminder.repeat.MonthlyRule;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.repeat.WeeklyRule;

class ReminderViewBinder implements ReminderView {
    final EditorFragment owner;
    final TextView titleView;

    ReminderViewBinder(EditorFragment owner, TextView titleView) {
        this.owner = owner;
        this.titleView = titleView;
    }

    @Override
    public void showReminderText(RepeatRule rule) {
        // rule is used directly, so it must not be null here.
        titleView.setText(rule.describe(owner.getActivity()));
    }

    @Override
    public void updateSchedule(RepeatRule schedule, Date start, Date end, boolean isApplied) {
        // The first matching instanceof check wins, so a subtype checked after its supertype would
        // reach the supertype's overload.
        if (schedule instanceof OnceSchedule) {
            owner.showRepeatFragment((OnceSchedule) schedule, start, end, isApplied);
        } else if (schedule instanceof IntervalSchedule) {
            owner.showRepeatFragment((IntervalSchedule) schedule, start, end, isApplied);
        } else if (schedule instanceof WeeklyRule) {
            owner.showRepeatFragment((WeeklyRule) schedule, start, end, isApplied);
        } else if (schedule instanceof MonthlyRule) {
            owner.showRepeatFragment((MonthlyRule) schedule, start, end, isApplied);
        } else if (schedule instanceof LegacyIntervalSchedule) {
            owner.showRepeatFragment((LegacyIntervalSchedule) schedule, start, end, isApplied);
        } else if (schedule instanceof LegacyWeeklyRule) {
            owner.showRepeatFragment((LegacyWeeklyRule) schedule, start, end, isApplied);
        } else if (schedule instanceof LegacyMonthlyRule) {
            owner.showRepeatFragment((LegacyMonthlyRule) schedule, start, end, isApplied);
        }
    }
}
