/*
 * Builds a default schedule of the type picked in a list and applies it through the presenter. The
 * ids are 0 for once, 1 for interval, 2 for weekly and 3 for monthly. It first clears and re-sets
 * the reminder's current schedule; if that throws, nothing else happens. With no start time, or an
 * id outside 0 to 3, no schedule is built and nothing is applied. Every new rule takes the hour
 * and minute of the reminder's start time. The weekly rule also takes the start's day of week, and
 * the monthly rule its day of month.
 */
package tw.obmebex.myreminder.editor;

import java.util.Calendar;
import java.util.Date;

import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.MonthlyRule;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.repeat.WeeklyRule;
import tw.obmebex.myreminder.ning.dialog.OnItemSelectedListener;

class ScheduleTypeSelector implements OnItemSelectedListener {
    final RepeatPickerClickListener owner;

    ScheduleTypeSelector(RepeatPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int id, String text) {

        //先清空排程，再套回原本的排程
        RepeatRule schedule = null, oldSchedule = owner.fragment.presenter.state.reminder.getSchedule();
        // If either setSchedule call throws, the method returns before reading the start time, so
        // the type choice has no effect.
        try {
            owner.fragment.presenter.state.reminder.setSchedule(null);
            owner.fragment.presenter.state.reminder.setSchedule(oldSchedule);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        //根據指定的日期跟時間建立相對應的排程
        Date startDate = owner.fragment.presenter.state.reminder.getStartTime();
        // A null start time leaves schedule null, so nothing is applied.
        if (startDate != null) {
            switch (id) {
                case 0:
                    //一次性排程
                    OnceSchedule onceSchedule = OnceSchedule.empty();
                    schedule = onceSchedule;

                    //這邊有點亂就是了
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.getInstance uses the device's default time zone, so the hour and
                    // minute are local time.
                    calendar.setTime(owner.fragment.presenter.state.reminder.getStartTime());
                    // HOUR_OF_DAY runs from 0 to 23, so a start of 9:30 PM gives h = 21 and i =
                    // 30.
                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                    int i = calendar.get(Calendar.MINUTE);
                    onceSchedule.setDateAndTime(calendar.getTime(), h, i);

                    break;

                case 1:
                    //間隔排程
                    IntervalSchedule intervalSchedule = IntervalSchedule.empty();
                    schedule = intervalSchedule;

                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.setTime(owner.fragment.presenter.state.reminder.getStartTime());
                    int h1 = calendar1.get(Calendar.HOUR_OF_DAY);
                    int i1 = calendar1.get(Calendar.MINUTE);
                    // The interval rule takes only the time of day from the start, not its date.
                    intervalSchedule.setIntervalAndTime(1, h1, i1);

                    break;

                case 2:
                    //週排程
                    WeeklyRule weeklySchedule = WeeklyRule.create();
                    schedule = weeklySchedule;

                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(owner.fragment.presenter.state.reminder.getStartTime());
                    int h2 = calendar2.get(Calendar.HOUR_OF_DAY);
                    int i2 = calendar2.get(Calendar.MINUTE);
                    // DAY_OF_WEEK runs from 1 to 7 with Sunday as 1, so a start on a Wednesday
                    // gives d2 = 4.
                    int d2 = calendar2.get(Calendar.DAY_OF_WEEK);
                    weeklySchedule.setSchedule(1, d2, h2, i2);

                    break;

                case 3:
                    //月排程
                    MonthlyRule monthlyRepeat = MonthlyRule.create();
                    schedule = monthlyRepeat;

                    Calendar c = Calendar.getInstance();
                    c.setTime(owner.fragment.presenter.state.reminder.getStartTime());
                    int h3 = c.get(Calendar.HOUR_OF_DAY);
                    int i3 = c.get(Calendar.MINUTE);
                    // DAY_OF_MONTH starts at 1, so a start on the 31st gives d3 = 31.
                    int d3 = c.get(Calendar.DAY_OF_MONTH);
                    monthlyRepeat.setSchedule(1, d3, h3, i3);
                    break;
            }

            //套用新的排程
            if (schedule != null) {
                // Start and end are read again from the reminder, so applyReminder gets the same
                // times the rule was built from.
                owner.fragment.presenter.applyReminder(schedule, owner.fragment.presenter.state.reminder.getStartTime(), owner.fragment.presenter.state.reminder.getEndTime());
            }
        }
    }
}
