/*
 * Shows the reminders returned by the repository's getAllReminders in a swipeable list with sticky
 * headers, and keeps the list position across trips to the editor. onResume rebuilds the whole
 * list through refreshList, which reads ScrollState to decide where to land: a position that
 * EditorLauncher saved before the editor opened, the id of a reminder the editor just saved (set
 * in onActivityResult, which the platform delivers before onResume), or else the first DateItem.
 * Small Runnable and listener classes hold this fragment and reach into its package-private list,
 * launcher, scrollState and itemDecoration fields. The app bar's collapse offset also shows and
 * hides an animated ad container owned by the host activity.
 */
package tw.obmebex.myreminder.countdown;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.Calendar;
import java.util.List;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.ning.view.EmptyRecyclerView;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.slide.AdViewProvider;

public class CountdownFragment extends android.support.v4.app.Fragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Shared with EditorLauncher and the posted runnables; set to null in onDestroyView, so they
     * may only touch it while the view exists.
     */
    EmptyRecyclerView list;
    EditorLauncher launcher;
    /**
     * Lives as long as the fragment instance, not the view, so a position saved before the editor
     * opens is still there when the list is rebuilt.
     */
    ScrollState scrollState;
    private final int version;
    private Toolbar toolbar;
    private CountdownAdapter adapter;
    /**
     * Kept between refreshes so the next refreshList or onDestroyView can release the old instance
     * before it is replaced or dropped.
     */
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchManager;
    private RecyclerView.Adapter listAdapter;
    /**
     * Replaced on each refreshList; the posted runnables invalidate its headers once a scroll has
     * been laid out.
     */
    StickyRecyclerHeadersDecoration itemDecoration;

    public CountdownFragment() {
        scrollState = new ScrollState(this);
        version = 1;
    }

    private void setupToolbar() {
        // The host activity must be an AppCompatActivity, or the casts below throw; unlike the
        // editor, home and up are shown here.
        setHasOptionsMenu(true);
        ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.drawer_all);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);
    }

    /**
     * Tears down the previous swipe manager, touch manager and decoration before creating new ones, so
     * only one of each stays attached to the list.
     */
    private void refreshList() {

        // Hidden while the adapter and scroll position are rebuilt, so the jump to the target row
        // is not seen; shown again at the end.
        list.setVisibility(View.INVISIBLE);

        Calendar today = Calendar.getInstance();

        AlarmScheduler scheduler = AlarmScheduler.getInstance(getActivity());
        List<Reminder> reminders = scheduler.getReminderRepository().getAllReminders();

        // The old swipe manager is released before being replaced so it does not stay attached to the
        // list.
        if (swipeManager != null) {
            swipeManager.release();
        }
        swipeManager = new RecyclerViewSwipeManager();
        // A new adapter is built on every refresh, so reminders added, changed or deleted in the
        // editor appear after returning.
        adapter = new CountdownAdapter(today.getTime(), reminders, new ReminderActionListener(this));
        // The list gets the swipe-wrapped adapter, while the sticky header decoration below is
        // built on the raw CountdownAdapter.
        listAdapter = swipeManager.createWrappedAdapter(adapter);
        list.setAdapter(listAdapter);

        GeneralItemAnimator animator = new SwipeDismissItemAnimator();
        animator.setSupportsChangeAnimations(false);
        list.setItemAnimator(animator);

        if (touchManager != null) {
            touchManager.release();
        }
        touchManager = new RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is blocked while an item animation, such as a swipe dismissal, is
        // still running.
        touchManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchManager.setEnabled(true);
        touchManager.attachRecyclerView(list);

        swipeManager.attachRecyclerView(list);
        swipeManager.setOnItemSwipeEventListener(new NoopSwipeListener(this));

        if (itemDecoration != null) {
            list.removeItemDecoration(itemDecoration);
        }

        itemDecoration = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(itemDecoration);

        // Three cases: restore the exact position saved when the editor opened, otherwise centre
        // the first date header, otherwise scroll to and shake the reminder just saved.
        if (scrollState.firstVisiblePosition >= 0) {
            ((LinearLayoutManager) list.getLayoutManager())
                    .scrollToPositionWithOffset(scrollState.firstVisiblePosition, scrollState.topOffset);
            // Posted so the headers are recomputed after the restored scroll has been laid out.
            list.post(new DecorationRefresher(this));
        } else if (scrollState.pendingReminderId <= 0) {
            // If no DateItem is present, pos stays 0. Example: items [ReminderItem, DateItem,
            // ReminderItem] give pos 1.
            int pos = 0;
            for (int i=0; i<adapter.getItemCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof DateItem) {
                    pos = i;
                    break;
                }
            }
            // Posted so the list has been measured when the runnable centres the row.
            list.post(new ScrollToPositionRunnable(this, pos));
        } else { // Do tiny shake
            // The saved reminder is matched by row id against the adapter's ReminderItems; if it
            // is missing or not in the list, targetPos stays -1 and nothing scrolls or shakes.
            Reminder target = scheduler.getReminderRepository().getReminder(scrollState.pendingReminderId);
            int targetPos = -1;
            if (target != null) {
                for (int i=0; i<adapter.getItemCount(); i++) {
                    Object item = adapter.getItem(i);
                    if (item instanceof ReminderItem) {
                        if (((ReminderItem) item).reminder.getRowId() == target.getRowId()) {
                            targetPos = i;
                            break;
                        }
                    }
                }
            }
            if (targetPos >= 0) {
                ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(targetPos, 0);
                // The shake is posted so it runs after the scroll has placed the target row among
                // the visible children.
                list.post(new ShakeItemRunnable(this, targetPos));
            }
        }

        if (list.getVisibility() != View.VISIBLE) {
            list.setVisibility(View.VISIBLE);
        }
        // Clearing here makes the next onResume fall back to the first DateItem unless the editor
        // sets the state again; the posted runnables already hold their own positions.
        scrollState.clearScroll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fgm_countdown, null);

        toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        setupToolbar();

        AppBarLayout appBarLayout = (AppBarLayout)view.findViewById(R.id.appbar);
        // This fragment receives every app bar offset change through onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);

        list = (EmptyRecyclerView)view.findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        View emptyView = view.findViewById(R.id.empty);
        list.setEmptyView(emptyView);

        // Created with the view and used by ReminderActionListener for item clicks and removals.
        launcher = new EditorLauncher(this);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one EditorLauncher uses, and "xd" carries the row id that
        // DoneClickListener returns. Example: row id 42 makes refreshList scroll to and shake that
        // row; a missing extra gives 0, which takes the first-DateItem branch. A result other than
        // RESULT_OK leaves the position saved by openEditor in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int reminderId = data.getIntExtra("xd", 0);

                /*
                 * Reset the scroll state; a newly saved reminder is coming in,
                 * so scroll to it after the list is built.
                 */
                scrollState.clearScroll();
                scrollState.pendingReminderId = reminderId;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Logged on every start, including each return from the editor.
        AnalyticsTracker.getInstance(getActivity()).getScreenTracker().logCountdownScreen();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Detaches animator and adapter and releases the swipe manager and touch manager before the view
     * goes away, so they keep no references to the list.
     */
    @Override
    public void onDestroyView() {

        // Each manager is released and nulled, so a later call finds nothing stale to release
        // twice.
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }
        if (touchManager != null) {
            touchManager.release();
            touchManager = null;
        }
        if (list != null) {
            list.setItemAnimator(null);
            list.setAdapter(null);
            list = null;
        }
        if (listAdapter != null) {
            WrapperAdapterUtils.releaseAll(listAdapter);
            listAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // The host activity must implement AdViewProvider or the cast throws; the animated view is
        // the ad view's parent, not the ad itself.
        View adContainer = (View)((AdViewProvider)getActivity()).getAdView().getParent();
        // Only the two end states act. Example: with an app bar 168 pixels high, offset -168
        // (fully collapsed) pops the container up, 0 (fully expanded) slides it away, and any
        // offset in between leaves it as it is.
        if (verticalOffset == -appBarLayout.getHeight()) {
            if (adContainer.getVisibility() != View.VISIBLE) {
                Animation showAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.adview_pop_up);
                adContainer.setAnimation(showAnim);
                adContainer.startAnimation(showAnim);
                adContainer.setVisibility(View.VISIBLE);
            }
        } else if (verticalOffset == 0) {
            if (adContainer.getVisibility() == View.VISIBLE) {

                Animation hideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.adview_dismiss_down);
                // The container stays VISIBLE while the dismiss animation plays;
                // HideOnAnimationEnd sets it GONE when the animation ends.
                hideAnim.setAnimationListener(new HideOnAnimationEnd(this, adContainer));
                adContainer.setAnimation(hideAnim);
                adContainer.startAnimation(hideAnim);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, which is how edits made in the editor show up.
        refreshList();
    }
}
