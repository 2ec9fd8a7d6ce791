/*
 * Builds the timeline screen: a vertical RecyclerView over a TimelineAdapter holding a window of
 * days and reminder occurrences. onResume() registers an observer on the reminder repository and restores
 * the scroll position, and any data change calls restorePosition again. The shared scrollState
 * carries the anchor date, reminder id, range and measured positions between this fragment and its
 * runnables and listeners. The menu shows the guide, jumps to a date, edits the hour range or
 * toggles the 24-hour clock. App bar offsets show or hide the ad panel.
 */
package tw.obmebex.myreminder.timeline;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.scheduler.ReminderSettings;
import tw.obmebex.myreminder.slide.AdViewProvider;

public class TimelineFragment extends android.support.v4.app.Fragment
    implements AppBarLayout.OnOffsetChangedListener {
  private final int dataVersion = 1;

  public TimelineFragment() {
    super();
    // Created once, so the same observer instance is registered in onResume() and unregistered in onStop().
    dataObserver = new TimelineDataObserver(this);
  }

  static public TimelineFragment newInstance() {
    return new TimelineFragment();
  }

  RecyclerView list;

  DateSelectionHandler headerAdapter;
  AnchorState scrollState = new AnchorState(this);
  private Toolbar toolbar;

  private DataSetObserver dataObserver;

  /**
   * No adapter is attached here; loadAdapter sets one later, reached through restorePosition from
   * onResume().
   */
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fgm_timeline, null);

    toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    setupToolbar();

    AppBarLayout appBar = (AppBarLayout) view.findViewById(R.id.appbar);
    appBar.addOnOffsetChangedListener(this);

    list = (RecyclerView) view.findViewById(R.id.list);
    LinearLayoutManager layout = new LinearLayoutManager(getActivity());
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    list.setLayoutManager(layout);

    headerAdapter = new DateSelectionHandler(this);

    // Seeds scrollState with the saved hour range, kept in minutes.
    scrollState.setRange(AlarmScheduler.getInstance(getActivity()).getSettings().getHourRange());

    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // On a matching result the scroll state is cleared and the returned id stored, so the next
    // restorePosition scrolls to that reminder; an absent extra gives 0, which restorePosition
    // skips because it checks for an id above 0.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        int reminderId = data.getIntExtra("xd", 0);
        scrollState.reset();
        scrollState.reminderId = reminderId;
      }
    }

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fgm_timeline, menu);

    // The checked state mirrors the 24-hour clock setting read when the menu is built.
    MenuItem use24HourItem = menu.findItem(R.id.menu_timeline_reminder_build_time_24);
    use24HourItem.setChecked(
        AlarmScheduler.getInstance(getActivity()).getSettings().is24HourEnabled()
    );
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;

    switch (item.getItemId()) {
      case R.id.menu_timeline_guide:
        showReminderGuide();
        PreferenceManager.getDefaultSharedPreferences(getActivity())
            .edit().putBoolean("d1", false).commit();
        handled = true;
        break;
      case R.id.menu_timeline_change_time:
        // Starting at the first visible position, the first DateHeaderItem found seeds the date
        // picker; if none is found, the picker opens on the current date.
        int firstPosition = list.getChildAdapterPosition(list.getChildAt(0));
        DateHeaderItem target = null;
        for (int i = 0, len = adapter.getItemCount(); i < len; i++) {
          Object v = adapter.getItem(firstPosition + i);
          if (v instanceof DateHeaderItem) {
            target = (DateHeaderItem) v;
            break;
          }
        }

        Calendar cal = Calendar.getInstance();
        if (target != null) {
          cal.setTime(target.date);
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DateSetListener(this),
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
        handled = true;
        break;
      case R.id.menu_timeline_reminder_build_time_range:
        ReminderSettings settings = AlarmScheduler.getInstance(getActivity()).getSettings();
        // Settings hold minutes, and integer division turns them into whole hours for the dialog:
        // 480 becomes 8, and 510 also becomes 8.
        int[] v = settings.getHourRange();
        android.support.v4.app.DialogFragment d = TimeRangeDialog.newInstance(new int[]{
            v[0] / 60, v[1] / 60
        }, new RangeCallbackAdapter(this));
        d.show(getFragmentManager(), null);
        handled = true;
        break;
      case R.id.menu_timeline_reminder_build_time_24:
        // Writes the opposite of the item's current check state, and the check mark follows.
        AlarmScheduler.getInstance(getActivity()).getSettings().set24HourEnabled(!item.isChecked());
        item.setChecked(!item.isChecked());
        handled = true;
        break;
    }
    // Unhandled items fall through to the superclass.
    return handled ? handled : super.onOptionsItemSelected(item);
  }

  /**
   * Picks a visible child whose ItemHolder calendar view anchors the guide. The first pass looks
   * for a DayItem among the visible children except the last and takes the child after it: a day
   * at child 2 gives child 3.
   */
  void showReminderGuide() {
    int offset = list.getChildAdapterPosition(list.getChildAt(0));
    int firstDtv = -1;
    for (int i = 0, len = list.getChildCount() - 1; i < len; i++) {
      Object v = adapter.getItem(offset + i);
      if (v instanceof DayItem) {
        firstDtv = i + 1;
        break;
      }
    }
    if (firstDtv == -1) {
      // 從中間往兩側交替找個比較靠近中間的 DateHeaderItem
      int p = list.getChildCount() / 2;
      for (int i = 0, c = list.getChildCount(); i < c; i++) {
        if (i % 2 == 0) {
          p += i;
        } else {
          p -= i;
        }
        Object v = adapter.getItem(offset + p);
        if (v instanceof DateHeaderItem) {
          firstDtv = p;
          break;
        }
      }
    }
    // The index must point at an existing child before getChildAt and the ItemHolder cast are
    // used.
    if (firstDtv >= 0 && firstDtv < list.getChildCount()) {
      View ch = list.getChildAt(firstDtv);
      ItemHolder holder = (ItemHolder) list.getChildViewHolder(ch);
      TimelineGuide tg = new TimelineGuide(getActivity(), holder.calendarView);
      tg.show();
    }
  }

  private void setupToolbar() {
    setHasOptionsMenu(true);
    ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    android.support.v7.app.ActionBar bar = ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();

    bar.setTitle(R.string.drawer_timeline);
    bar.setDisplayShowHomeEnabled(true);
    bar.setDisplayHomeAsUpEnabled(true);
    bar.setDisplayShowTitleEnabled(true);
    bar.setDisplayShowCustomEnabled(false);
  }

  /**
   * A new StickyRecyclerHeadersDecoration is built for each adapter, and the previous one is passed to list.removeItemDecoration before the new
   * one is added.
   */
  StickyRecyclerHeadersDecoration headerDecoration;
  TimelineAdapter adapter;

  /**
   * Fully collapsed (offset equal to minus the bar height) pops the ad panel up if it is hidden.
   * Fully expanded starts the dismiss animation, and AdAnimationListener hides the panel at its
   * end. Offsets in between change nothing about visibility.
   */
  @Override
  public void onOffsetChanged(AppBarLayout appbar, int verticalOffset) {
    // The host must implement AdViewProvider, and the ad view's parent is the panel that gets
    // animated.
    View adView = ((AdViewProvider) getActivity()).getAdView();
    View adContainer = (View) adView.getParent();

    if (verticalOffset == -appbar.getHeight()) {
      if (adContainer.getVisibility() != View.VISIBLE) {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.adview_pop_up);
        adContainer.setAnimation(anim);
        adContainer.startAnimation(anim);
        adContainer.setVisibility(View.VISIBLE);
      }
    } else if (verticalOffset == 0) {
      if (adContainer.getVisibility() == View.VISIBLE) {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.adview_dismiss_down);
        anim.setAnimationListener(new AdAnimationListener(this, adContainer));
        adContainer.setAnimation(anim);
        adContainer.startAnimation(anim);
      }
    }
    // Posted so positions are measured after the current layout pass.
    appbar.post(new LayoutMeasureRunnable(this, appbar, adContainer));
  }

  /**
   * The list stays invisible while it is rebuilt around today. A saved anchor date wins and is
   * restored at its saved top. Otherwise a saved reminder id scrolls to the day of its next
   * trigger with that row selected, centred. Otherwise the first DayItem is centred by
   * ScrollToPositionRunnable.
   */
  final void restorePosition() {
    list.setVisibility(View.INVISIBLE);
    Calendar cal = Calendar.getInstance();
    loadAdapter(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
        -1, false, list.getMeasuredHeight() / 2
    );
    if (scrollState.anchorDate != null) {
      cal.setTime(scrollState.anchorDate);
      scrollToDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), -1, scrollState.anchorTop);
    } else if (scrollState.reminderId > 0) {
      Reminder r = AlarmScheduler.getInstance(getActivity()).getReminderRepository().getReminder(scrollState.reminderId);
      if (r != null) {
        long time = r.getNextTriggerMillis();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        scrollToDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), r.getRowId(), list.getMeasuredHeight() / 2);
      }
    } else {
      // The scan walks the adapter from position 0 and stops at the first DayItem.
      int pos = 0;
      while (true) {
        Object it = adapter.getItem(pos);
        if (it instanceof DayItem) {
          break;
        }
        pos++;
      }

      list.post(new ScrollToPositionRunnable(this, pos));
      // Returns before the reset because ScrollToPositionRunnable clears scrollState itself after
      // scrolling.
      return;
    }
    scrollState.reset();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Logs the view of this screen.
    AnalyticsTracker.getInstance(getActivity()).getScreenTracker().logTimelineScreen();
  }

  @Override
  public void onResume() {
    super.onResume();

    registerObserver();
    restorePosition();
  }

  @Override
  public void onStop() {
    // Any open FloatingTimePicker is dismissed and dropped before the observer is unregistered.
    if (floatingPicker != null) {
      floatingPicker.dismiss();
      floatingPicker = null;
    }
    super.onStop();
    unregisterObserver();
  }

  private void unregisterObserver() {
    AlarmScheduler.getInstance(getActivity()).getReminderRepository().unregisterObserver(dataObserver);
  }

  private void registerObserver() {
    AlarmScheduler.getInstance(getActivity()).getReminderRepository().registerObserver(dataObserver);
  }

  FloatingTimePicker floatingPicker;

  /**
   * For a day in month M, the window starts on day 1 of M-1 and ends on day 1 of M+12. The
   * Calendar passed to TimelineAdapter has already been moved to that end. fullMode also posts an
   * inline scroll to the given day, selected id and pixel offset.
   */
  private void loadAdapter(
      int year, int month, int dayOfMonth,
      int selectedId, boolean fullMode,
      int offset
  ) {
    Calendar cal = Calendar.getInstance();
    cal.set(year, month, dayOfMonth, 0, 0, 0);
    cal.set(Calendar.MILLISECOND, 0);
    // Time is zeroed first, so the start lands exactly at midnight on the first of the previous
    // month.
    cal.add(Calendar.MONTH, -1);
    cal.set(Calendar.DAY_OF_MONTH, 1);
    Date start = cal.getTime();
    cal.add(Calendar.MONTH, 13);

    List<Reminder> rs = AlarmScheduler.getInstance(getActivity()).getReminderRepository().getAllReminders();
    list.setAdapter(adapter = new TimelineAdapter(start, cal, rs, new TimelineTouchHandler(this),
            AlarmScheduler.getInstance(getActivity()).getSettings().isRemindEnabled()
    ));
    if (headerDecoration != null) {
      list.removeItemDecoration(headerDecoration);
    }
    headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
    list.addItemDecoration(headerDecoration);

    if (fullMode) {
      list.post(new ScrollToEntryInlineRunnable(this, year, month, dayOfMonth, selectedId, offset));
    }
  }

  /**
   * A day before the loaded window's start rebuilds the adapter around it with fullMode. A later
   * day hands RangeLoadTask January 1 of the year after the target as its Calendar, along with the
   * scroll target.
   */
  void scrollToDate(int year, int month, int dayOfMonth, int selectedId, int offset) {
    Calendar cal = Calendar.getInstance();
    cal.set(year, month, dayOfMonth);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    if (cal.getTime().compareTo(adapter.getStartDate()) < 0) {
      loadAdapter(
          year, month, dayOfMonth, selectedId, true, offset
      );
    } else {
      // The date fields have just been set from the target, so this gives January 1 of the target
      // year before the year is advanced.
      cal.set(Calendar.MONTH, 0);
      cal.set(Calendar.DAY_OF_MONTH, 1);
      cal.add(Calendar.YEAR, 1);
      new RangeLoadTask(this, year, month, dayOfMonth, selectedId, offset)
          .execute(cal);
    }
  }
}
