/*
 * Turns a list of reminders into one flat, time-ordered RecyclerView list, with a "now" row at the
 * base date, a month row wherever the month changes, and sticky month headers. buildItems() fills
 * the shared items and headerPositions lists. getItemViewType, the holders' bind methods and the
 * header methods all read these lists by adapter position. Swiping a reminder row removes that
 * reminder by row id, rebuilds every row and then tells the listener. Holders read this adapter's
 * items and listener directly, so items must be rebuilt before any notify call.
 */
package tw.obmebex.myreminder.countdown;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;

/**
 * Show all reminders.
 * - Reminders sorted by time (timestamp)
 * - Add month header.
 */
class CountdownAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements SwipeableItemAdapter<RecyclerView.ViewHolder>, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

	/**
	 * View type codes returned by getItemViewType(int); onCreateViewHolder(ViewGroup, int) and onBindViewHolder(RecyclerView.ViewHolder, int) switch on the same
	 * values, so all three must change together.
	 */
	final private int TYPE_NOW   = 0;
	final private int TYPE_ONCE  = 1;
	final private int TYPE_CYCLE = 2;
	final private int TYPE_MONTH = 3;

	/**
	 * The row click listeners read this directly; when it is null, clicks and removals are not
	 * reported.
	 */
	CountdownListener  listener;
	/**
	 * Flattened rows of MonthItem, DateItem and ReminderItem objects in display order. Holders
	 * index it with their adapter position, so it must match what the RecyclerView was last
	 * notified of.
	 */
	List<Object>	   items;
	private Date	   baseDate;
	/**
	 * A removal replaces this with a filtered copy, so the list handed to the constructor is never
	 * changed here.
	 */
	private List<Reminder> reminders;
	private List<Long> headerPositions;

	public CountdownAdapter(Date baseDate, List<Reminder> reminders, CountdownListener listener) {
		this.baseDate = baseDate;
		this.reminders = reminders;
		this.listener = listener;

		buildItems();

		// Passes true before any row is shown, which getItemId(int) relies on by returning a per-item id.
		setHasStableIds(true);
	}

	/**
	 * Sorts the reminders into rows by insertion, then interleaves month rows. It runs in the
	 * constructor and again after each removal.
	 */
	private void buildItems() {
		List<Object> items = new ArrayList<>();

		// With no reminders there are no rows at all, not even the now row or a month header, and
		// headerPositions keeps its previous value.
		if(reminders == null || reminders.size() == 0) {
			this.items = items;
			return;
		}

		// Add now
		items.add(new DateItem(this, baseDate));
		// Add reminders
		for(Reminder reminder : reminders) {
			final long time = reminder.getNextTriggerMillis();

			// Insert by time
			int foundIndex = -1;
			// Finds the first row whose time is strictly later. Reminders with equal times
			// therefore keep their input order, and a reminder at exactly the base date lands
			// after the now row. Example: with rows [now 10:00, A 12:00], a reminder at 11:00 goes
			// in at index 1; with no later row it is appended.
			for(int i = 0; i < items.size(); i++) {
				Object prevItem = items.get(i);
				if(prevItem instanceof ReminderItem) {
					ReminderItem item = (ReminderItem) prevItem;
					if(time < item.reminder.getNextTriggerMillis()) {
						foundIndex = i;
						break;
					}
				}
				else if(prevItem instanceof DateItem) {
					DateItem item = (DateItem) prevItem;
					if(time < item.date.getTime()) {
						foundIndex = i;
						break;
					}
				}
			}

			if(foundIndex >= 0)
				items.add(foundIndex, new ReminderItem(this, reminder, time));
			else
				items.add(new ReminderItem(this, reminder, time));
		}

		// Build month headers
		List<Object>	newItems = new ArrayList<>();
		// Indexes into newItems of every MonthItem, in ascending order; getHeaderId(int) and onBindHeaderViewHolder(RecyclerView.ViewHolder, int)
		// scan it and stop at the first entry not below the position.
		List<Long>		headerPositions = new ArrayList<>();
		// Uses the default time zone, so month boundaries follow local time.
		Calendar		mCalendar = Calendar.getInstance();

		mCalendar.setTime(baseDate);
		int	previousYear 	= mCalendar.get(Calendar.YEAR);
		int	previousMonth 	= mCalendar.get(Calendar.MONTH);

		// First month header
		MonthItem headerItem = new MonthItem(this, previousYear, previousMonth);
		newItems.add(headerItem);
		headerPositions.add(0L);
		for(Object item : items) {
			long time = -1L;
			if(item instanceof ReminderItem)
				time = ((ReminderItem) item).reminder.getNextTriggerMillis();
			else if(item instanceof DateItem)
				time = ((DateItem) item).date.getTime();

			mCalendar.setTimeInMillis(time);

			final int year = mCalendar.get(Calendar.YEAR);
			final int month = mCalendar.get(Calendar.MONTH);
			// Example: base date 10 March with reminders on 20 March and 2 April gives [March,
			// now, 20 March, April, 2 April] and headerPositions [0, 3]. An extra reminder in
			// February, sorted before now, gives [March, February, Feb reminder, March, now, ...].
			if(previousYear != year || previousMonth != month) {
				headerItem = new MonthItem(this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH));
				newItems.add(headerItem);
				headerPositions.add((long) newItems.size() - 1L);
				previousYear = year;
				previousMonth = month;
			}
			newItems.add(item);
		}

		this.items = newItems;
		this.headerPositions = headerPositions;
	}


	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Reminder rows are split by schedule: an OnceSchedule gets the once layout and any other
		// schedule gets the cycle layout. A DateItem falls through to the now type.
		final Object item = items.get(position);
		if(item instanceof ReminderItem) {
			Reminder reminder = ((ReminderItem) item).reminder;

			if(reminder.getSchedule() instanceof OnceSchedule)
				return TYPE_ONCE;
			else
				return TYPE_CYCLE;
		} else if(item instanceof MonthItem) {
			return TYPE_MONTH;
		} else {
			return TYPE_NOW;
		}
	}


	@Override
	public int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int x, int y) {
		// Only ReminderItem rows return the reaction that allows removal. Other rows, and the null
		// that getItem gives for an out-of-range position, return the other value.
		Object item = getItem(position);
		if(item instanceof ReminderItem)
			// Support swipe to remove
			return 131074;
		else
			return 65537;
	}

	@Override
	public int onSwipeItem(RecyclerView.ViewHolder holder, int position, int result) {
		// Results 2 and 3 map to reaction 1, which onPerformAfterSwipeReaction treats as a
		// removal; any other result maps to 0 and leaves the row alone.
		switch (result) {
			case 2:
			case 3:
				return 1;
			default:
				return 0;
		}
	}

	@Override
	public void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type) {

	}

	/**
	 * Reaction 1 removes the swiped reminder; every other reaction does nothing.
	 */
	@Override
	public void onPerformAfterSwipeReaction(RecyclerView.ViewHolder holder, int position, int result, int reaction) {
		switch (reaction) {
			case 1:
				// position indexes the rows as they were before the rebuild, so the item is read
				// here and passed to the listener after the list has changed.
				Object item = getItem(position);
				if(item instanceof ReminderItem) {
					// Remove from list
					Reminder reminder = ((ReminderItem) item).reminder;

					List<Reminder>	newList = new ArrayList<>();
					for(Reminder existing : reminders) {
						// Compares row ids, not references, so every reminder sharing the swiped
						// row id is dropped.
						if(existing.getRowId() != reminder.getRowId())
							newList.add(existing);
					}
					reminders = newList;
					// The rebuild may also drop a month header that no longer has reminders, or
					// every row, so the whole list is reported changed.
					buildItems();

					// Notify
					notifyDataSetChanged();
					if(listener != null)
						listener.onItemRemoved(position, item);
				}
				break;
		}
	}

	public Object getItem(int position) {
		// Out-of-range positions, including the -1 a holder reports when it has no adapter
		// position, return null instead of throwing.
		if(items == null || position < 0 || position >= items.size()) return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids depend on the row's kind: reminders use their row id, month rows the millis at the
		// start of that month, and the now row its date in millis. These ids must stay the same
		// across rebuilds for stable ids to keep rows matched.
		Object item = getItem(position);
		if(item instanceof ReminderItem) {
			return ((ReminderItem) item).reminder.getRowId();
		}
		else if(item instanceof MonthItem) {
			Calendar c = Calendar.getInstance();
			MonthItem monthItem = (MonthItem) item;
			// Cleared first, so the id is midnight of the month's first day on every call.
			c.clear();
			// The month is Calendar's zero-based value, so March 2020 is set as (2020, 2, 1).
			c.set(monthItem.year, monthItem.month, 1);
			return c.getTimeInMillis();
		} else if(item instanceof DateItem) {
			return ((DateItem) item).date.getTime();
		} else {
			return position;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		// One header layout serves all months; bindMonth fills in the text.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.fgm_countdown_list_item_header, parent, false);
		TextView headerView = (TextView) view.findViewById(R.id.month);
		return new HeaderHolder(this, view, headerView);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View view;
		// Each type inflates its own layout and looks up its views once, so binding does no view
		// lookups. An unknown type returns null.
		switch (type) {
			case TYPE_NOW:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.fgm_countdown_list_item_now, parent, false);

				TextView dateNow = (TextView) view.findViewById(R.id.date);

				return new NowHolder(this, view, dateNow);
			case TYPE_ONCE:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.fgm_countdown_list_item_reminder_once, parent, false);

				TextView onceDate = (TextView) view.findViewById(R.id.date);
				TextView onceDay = (TextView) view.findViewById(R.id.day);
				TextView onceTime = (TextView) view.findViewById(R.id.time);
				TextView onceCategory = (TextView) view.findViewById(R.id.timeformat);
				TextView onceTitle = (TextView) view.findViewById(R.id.title);
				TextView onceInfo = (TextView) view.findViewById(R.id.info);

				return new OnceHolder(this, view, onceDate, onceDay, onceTime, onceCategory, onceTitle, onceInfo);
			case TYPE_CYCLE:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.fgm_countdown_list_item_reminder_cycle, parent, false);

				TextView date = (TextView) view.findViewById(R.id.date);
				TextView day = (TextView) view.findViewById(R.id.day);
				TextView time = (TextView) view.findViewById(R.id.time);
				TextView category = (TextView) view.findViewById(R.id.timeformat);
				TextView title = (TextView) view.findViewById(R.id.title);
				TextView info = (TextView) view.findViewById(R.id.info);

				return new CycleHolder(this, view, date, day, time, category, title, info);
			case TYPE_MONTH:
				view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.fgm_countdown_list_item_month, parent, false);
				return new MonthHolder(this, view);
		}
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Uses the holder's view type, which must match the codes from getItemViewType(int).
		switch (holder.getItemViewType()) {
			case TYPE_NOW:
				((NowHolder) holder).bind();
				break;
			case TYPE_ONCE:
				((OnceHolder) holder).bind();
				break;
			case TYPE_CYCLE:
				((CycleHolder) holder).bind();
				break;
			case TYPE_MONTH:
				((MonthHolder) holder).bind();
				break;
		}
	}

	@Override
	public long getHeaderId(int position) {
		// Returns the index of the last month row strictly before position, and that index doubles
		// as the header id. With headerPositions [0, 3], position 4 gives 3, position 2 gives 0
		// and position 0 gives -1.
		long result = -1L;
		for(long headerPosition : headerPositions) {
			if(headerPosition < position)
				result = headerPosition;
			else
				break;
		}
		return result;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Same search as getHeaderId(int); if it stays -1, bindMonth reads index -1 and fails.
		long headerPosition = -1L;
		for(long mPosition : headerPositions) {
			if(mPosition < position)
				headerPosition = mPosition;
			else
				break;
		}

		((HeaderHolder) holder).bindMonth((int)headerPosition);
	}
}
