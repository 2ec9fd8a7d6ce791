/*
 * Builds and serves the timeline as one flat list of month sections, day headers, reminder entries
 * and a single today item. The list runs month by month from a start date up to the month held in
 * a Calendar. buildItems creates a header for every day, files each reminder's next trigger under
 * its day in time order, and flattens the result. initItems and appendMonths store that list and
 * record the index of every month section in monthPositions. The view-type, holder and binding
 * methods all read the same items list, and the month header methods use monthPositions to find
 * the section above a position.
 */
package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;

class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the holders, which read the today item and neighbouring rows from it by index.
     * Order: a section, then its days, each day followed by its reminders, with the today item
     * just before today's header.
     */
    List<Object> items;
    TimelineTouchListener listener;

    private Date today;

    private final int VIEW_TYPE_DATE = 0;
    private final int VIEW_TYPE_REMINDER_ONCE = 1;
    private final int VIEW_TYPE_REMINDER_CYCLE = 2;
    private final int VIEW_TYPE_MONTH = 3;
    private final int VIEW_TYPE_TODAY = 4;

    private List<Reminder> reminders;
    /**
     * Indices of TimelineSection items in items. They stay ascending because they are only ever
     * appended in list order.
     */
    private List<Long> monthPositions;
    /**
     * End of the built range; appendMonths replaces it after extending the list.
     */
    private Calendar calendar;

    private boolean expanded = false;
    private Date startDate;

    /**
     * Builds items from date up to, but not including, the first day of calendar's month, and
     * moves calendar itself to that month start. Returns null when that boundary is not after
     * date, for example when date is the 15th and calendar is in the same month.
     */
    private List<Object> buildItems(Date date, Calendar calendar) {

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date afterMonth = calendar.getTime();
        if (afterMonth.compareTo(date) <= 0) {
            return null;
        }

        // ! mark startCal as midnight (for date, reminder comparison)
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(date);
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        Date startCalTime = startCal.getTime();

        List<TimelineSection> sections = new ArrayList<>();


        // 標記日期列，及列出日期
        do {

            Date d = startCal.getTime();

            TimelineSection current = null;
            if (sections.size() > 0){

                current = sections.get(sections.size()-1);
            }

            if (current != null &&
                    (current.year !=  startCal.get(Calendar.YEAR) ||
                            current.month != startCal.get(Calendar.MONTH))){
                current = null;
            }

            if (current != null){

                current.items.add(new DateHeaderItem(this, d,
                        current.year, current.month,
                        startCal.get(Calendar.DATE)));
            } else {

                current = new TimelineSection(this, startCal.get(Calendar.YEAR),
                        startCal.get(Calendar.MONTH));

                current.items.add(new DateHeaderItem(this, d,
                        current.year, current.month,
                        startCal.get(Calendar.DATE)));

                sections.add(current);
            }


            startCal.add(Calendar.DATE, 1);

        } while (startCal.getTime().compareTo(afterMonth) < 0);

        // ! reminders

        if (reminders != null){

            // ! section index
            int yi = 0;
            // ! date index
            int mi = 0;
            Calendar rc = Calendar.getInstance();

            for (Reminder r : reminders){

                List<Date> occDates = new ArrayList<>();
                // Only each reminder's next trigger time is placed; a negative value means there
                // is none and the reminder is skipped. A trigger outside the built months matches
                // no section and does not appear.
                long mills = r.getNextTriggerMillis();
                if (mills >=0) {
                    rc.setTimeInMillis(mills);
                    occDates.add(rc.getTime());
                }

                if (occDates != null) {

                    for (Date time : occDates) {

                        rc.setTime(time);

                        for (yi = 0; yi < sections.size(); yi ++){

                            TimelineSection section = sections.get(yi);

                            if (rc.get(Calendar.MONTH) != section.month ||
                                    rc.get(Calendar.YEAR) != section.year) {
                                continue;
                            }

                            for (mi = 0; mi < section.items.size(); mi ++){

                                DateHeaderItem header = section.items.get(mi);
                                if (rc.get(Calendar.DATE) != header.day) continue;

                                // Inserts before the first entry with a later time, so entries
                                // stay sorted and an equal time goes after the existing ones.
                                int index = -1;
                                for (int i = 0; i < header.reminders.size(); i ++){

                                    if (time.compareTo(header.reminders.get(i).time) < 0){

                                        index = i;
                                        break;
                                    }
                                }

                                if (index < 0){

                                    header.reminders.add(new ReminderEntry(this, r, time));
                                } else {

                                    header.reminders.add(index, new ReminderEntry(this, r, time));
                                }
                            }
                        }

                    }
                }
            }
        }

        // ! insert today

        List<Object> items = new ArrayList<>();

        DayItem td = null;
        // te is true only when now lies between startCalTime and afterMonth.
        boolean te = new Date().compareTo(startCalTime) >= 0 && new Date().compareTo(afterMonth) < 0;

        for (TimelineSection t : sections) {

            items.add(t);

            for(DateHeaderItem dh : t.items){

                // The today item goes directly before today's header, and only once.
                if (te && td == null && dh.date.compareTo(this.today) == 0) {

                    td = new DayItem(this, this.today);

                    items.add(td);
                }

                items.add(dh);

                for(ReminderEntry entry : dh.reminders){

                    items.add(entry);
                }
            }
        }

        return items;
    }

    public TimelineAdapter(Date date, Calendar cal, List<Reminder> reminders,
                           TimelineTouchListener listener, boolean expand) {

        this.startDate = date;
        this.calendar = cal;
        this.reminders = reminders;
        this.listener = listener;
        this.expanded = expand;

        initItems();

        setHasStableIds(true);
    }

    /**
     * today is local midnight, so it equals a header's date exactly and buildItems can find
     * today's header by comparison. A null startDate means the list starts from now.
     */
    private void initItems() {

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        this.today = today.getTime();

        Date startDate = this.startDate != null ? this.startDate : new Date();

        List<Object> items = new ArrayList<>();

        List<Object> objects = buildItems(startDate, calendar);
        if (objects != null) {
            items.addAll(objects);
        }

        this.items = items;

        // Records each month section's index for onBindHeaderViewHolder and getHeaderId.
        monthPositions = new ArrayList<>();
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof TimelineSection) {
                monthPositions.add((long) i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        int type = -1;

        Object o = this.items.get(position);
        if (o instanceof DateHeaderItem) {

            type = VIEW_TYPE_DATE;
        } else if (o instanceof ReminderEntry) {

            ReminderEntry entry = (ReminderEntry) o;
            type = (entry.reminder.getSchedule() instanceof OnceSchedule) ?
                    VIEW_TYPE_REMINDER_ONCE : VIEW_TYPE_REMINDER_CYCLE;
        } else if (o instanceof TimelineSection) {

            type = VIEW_TYPE_MONTH;
        } else {

            type = VIEW_TYPE_TODAY;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup group) {

        View view = LayoutInflater.from(
                group.getContext()).inflate(R.layout.fgm_timeline_list_item_header, group, false);

        TextView monthTextView = (TextView) view.findViewById(R.id.month);

        return new MonthHolder(this, view, monthTextView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case VIEW_TYPE_DATE: {

                View view = LayoutInflater.from(
                        group.getContext()).inflate(R.layout.fgm_timeline_list_item_date, group, false);

                View calendarView = view.findViewById(R.id.cal);
                TextView dateTextView = (TextView) view.findViewById(R.id.date);
                TextView dayTextView = (TextView) view.findViewById(R.id.day);
                TextView infoTextView = (TextView) view.findViewById(R.id.info);

                holder = new ItemHolder(this, view, calendarView,
                        dateTextView, dayTextView, infoTextView);

                break;
            }

            case VIEW_TYPE_REMINDER_ONCE: {

                View view = LayoutInflater.from(
                        group.getContext()).inflate(R.layout.fgm_timeline_list_item_reminder_once, group, false);

                View calendarView = view.findViewById(R.id.cal);
                TextView timeTextView = (TextView) view.findViewById(R.id.time);
                TextView nameTextView = (TextView) view.findViewById(R.id.name);

                holder = new ReminderAltViewHolder(this, view, calendarView, timeTextView, nameTextView);

                break;
            }

            case VIEW_TYPE_REMINDER_CYCLE: {

                View view = LayoutInflater.from(
                        group.getContext()).inflate(R.layout.fgm_timeline_list_item_reminder_cycle, group, false);

                View calendarView = view.findViewById(R.id.cal);
                TextView timeTextView = (TextView) view.findViewById(R.id.time);
                TextView nameTextView = (TextView) view.findViewById(R.id.name);

                holder = new ReminderViewHolder(this, view, calendarView, timeTextView, nameTextView);

                break;
            }

            case VIEW_TYPE_MONTH: {

                View view = LayoutInflater.from(
                        group.getContext()).inflate(R.layout.fgm_timeline_list_item_month, group, false);

                holder = new SpacerViewHolder(this, view);

                break;
            }

            case VIEW_TYPE_TODAY: {

                View view = LayoutInflater.from(
                        group.getContext()).inflate(R.layout.fgm_timeline_list_item_today, group, false);

                TextView dayView = (TextView) view.findViewById(R.id.date);
                TextView weekdayView = (TextView) view.findViewById(R.id.day);
                TextView monthTextView = (TextView) view.findViewById(R.id.month);

                holder = new DayViewHolder(this, view, dayView, weekdayView, monthTextView);

                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()){
            case VIEW_TYPE_DATE: {

                ((ItemHolder) holder).bind();
                break;
            }

            case VIEW_TYPE_REMINDER_ONCE: {

                ((ReminderAltViewHolder) holder).bind();
                break;
            }

            case VIEW_TYPE_REMINDER_CYCLE: {

                ((ReminderViewHolder) holder).bind();
                break;
            }
            case VIEW_TYPE_MONTH: {

                ((SpacerViewHolder) holder).updateBackground();
                break;
            }
            case VIEW_TYPE_TODAY:
                ((DayViewHolder) holder).bind();
                break;
        }
    }

    /**
     * Extends the list from the month of the current end calendar up to the month before the given
     * calendar, with both set to the first of the month at midnight. Returns null when the new
     * month is not later. Otherwise returns the insertion index and the count: 40 existing items
     * and 35 new ones give {40, 35}. The given calendar becomes the new end.
     */
    public int[] appendMonths(Calendar calendar) {

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date cal = calendar.getTime();

        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        this.calendar.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        this.calendar.set(Calendar.SECOND, 0);
        this.calendar.set(Calendar.MILLISECOND, 0);
        Date d = this.calendar.getTime();

        if (cal.compareTo(d) <= 0) {
            return null;
        }

        int[] i = null;

        List<Object> objects = buildItems(d, calendar);

        i = new int[2];
        if (objects != null) {

            i[0] = this.items.size();
            this.items.addAll(objects);
            i[1] = objects.size();

            for (int j = 0; j < objects.size(); j ++){
                if (objects.get(j) instanceof TimelineSection){

                    // Offsets each new section index by the old list size, so monthPositions stays
                    // aligned with items.
                    long pos = i[0] + j;
                    this.monthPositions.add(pos);
                }
            }
        }

        this.calendar = calendar;

        return i;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        long currentSection = -1;
        for (long mp: this.monthPositions){

            if (mp >= position){
                break;
            }

            currentSection = mp;
        }

        ((MonthHolder) holder).bindMonth((int) currentSection);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {

        long ret = -1;
        if (position != 0) {

            for (long mp : this.monthPositions) {

                if (mp < position) {

                    ret = mp;
                } else {

                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Returns null when there is no list or the position is out of range.
     */
    public Object getItem(int position){

        return this.items != null && position >= 0 && position < this.items.size() ?
                this.items.get(position) : null;
    }

    public Date getStartDate(){

        return this.startDate;
    }
}
