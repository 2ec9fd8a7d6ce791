/*
 * Editor screen for a single reminder. onCreateView wires views to small listener and binder
 * classes, builds an EditorModel from the arguments (an existing row id under "cc", or a new
 * reminder starting at the Date under "fed"), creates the ReminderEditorPresenter, and then feeds
 * it the reminder's ring mode, title, schedule, dates and first label. The time pickers are child
 * fragments placed in the time container by overloaded showRepeatFragment methods, one for each
 * rule type. A TTS data check and TtsInitListener decide whether voice mode "-2" stays or falls
 * back to "-1"; a menu item deletes the reminder and closes the screen.
 */
package tw.obmebex.myreminder.editor;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.ning.notification.NotificationHelper;
import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.LegacyIntervalSchedule;
import tw.obmebex.myreminder.repeat.LegacyMonthlyRule;
import tw.obmebex.myreminder.repeat.LegacyWeeklyRule;
import tw.obmebex.myreminder.repeat.MonthlyRule;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.repeat.WeeklyRule;
import tw.obmebex.myreminder.locale.TtsLocale;
import tw.obmebex.myreminder.timepicker.AbsoluteTimeFragment;
import tw.obmebex.myreminder.timepicker.DateRangeTimeFragment;
import tw.obmebex.myreminder.timepicker.DetailTimeFragment;
import tw.obmebex.myreminder.timepicker.EveryMonthTimeFragment;
import tw.obmebex.myreminder.timepicker.EveryWeekTimeFragment;
import tw.obmebex.myreminder.timepicker.OnceTimeFragment;
import tw.obmebex.myreminder.timepicker.RelativeTimeFragment;
import tw.obmebex.myreminder.timepicker.TimeScheduler;

public class EditorFragment extends android.support.v4.app.Fragment {

    /**
     * Package-private so that helper classes built with this fragment can reach it.
     */
    EditText titleEdit;
    /**
     * Created in onCreateView; DoneClickListener, TtsInitListener and onDestroy read it, so their
     * callbacks rely on onCreateView having run.
     */
    ReminderEditorPresenter presenter;

    private Toolbar toolbar;
    private View timeView;
    /**
     * Created with the fragment and given to picker fragments only when showRepeatFragment is
     * called with withHost true.
     */
    private TimeScheduler changeListener = new ReminderSummaryProvider(this);

    public EditorFragment() {

    }

    /**
     * Create a new instance based on given start time.
     */
    public static android.support.v4.app.Fragment newInstance(Date startTime) {
        // The start time is stored under "fed", which buildModel reads when no positive "cc" id is
        // present.
        EditorFragment f = new EditorFragment();
        Bundle ar = new Bundle();
        ar.putSerializable("fed", startTime);
        f.setArguments(ar);
        return f;
    }

    /**
     * Create a new instance based on given reminder row id.
     */
    public static android.support.v4.app.Fragment newInstanceById(int reminderId) {
        // The row id is stored under "cc"; buildModel looks it up only when it is greater than 0.
        EditorFragment f = new EditorFragment();
        Bundle ar = new Bundle();
        ar.putInt("cc", reminderId);
        f.setArguments(ar);
        return f;
    }

    /**
     * Without arguments the model's reminder stays null, and the null checks in setupToolbar and
     * onCreateView then skip all reminder setup.
     */
    private EditorModel buildModel() {
        EditorModel m = new EditorModel();
        Bundle bundle = this.getArguments(); // Getting the arguments
        if (bundle != null) {

            int rid = bundle.getInt("cc", 0);
            if (rid > 0) {

                // Start editing from a persisted rminder
                m.reminder = AlarmScheduler
                        .getInstance(getActivity())
                        .getReminderRepository()
                        .getReminder(rid);

            } else {

                // Start editing from an empty reminder with starting time
                m.reminder = Reminder.empty();

                // The new reminder's one-time schedule takes its date, hour and minute from the
                // start time. Example: a start of 14:30 gives hour 14 and minute 30.
                Date startedAt = (Date) bundle.getSerializable("fed");
                Calendar startedCal = Calendar.getInstance();
                startedCal.setTime(startedAt);
                OnceSchedule schedule = OnceSchedule.empty();
                schedule.setDateAndTime(startedAt,
                        startedCal.get(Calendar.HOUR_OF_DAY),
                        startedCal.get(Calendar.MINUTE));

                // If setStartTime throws, setSchedule is skipped; the stack trace is printed and
                // the model is still returned.
                try {
                    m.reminder.setStartTime(startedAt);
                    m.reminder.setSchedule(schedule);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Check if the system supports TTS
                TtsLocale locale = new TtsLocale(getActivity());

                // The mode is stored as "-2" when TtsLocale reports TTS enabled, else "-1";
                // onCreateView later maps it onto the presenter's voice mode.
                m.reminder.setRingMode(locale.isTtsEnabled()
                        ? "-2"
                        : "-1");
            }
        }
        return m;
    }

    /**
     * Overloads are chosen at compile time by the static type of schedule, so a caller holding a
     * plain RepeatRule must cast it first. Each overload makes the time container's parent visible
     * and puts the picker for that rule type into timeView; with withHost false, the picker gets
     * null in place of changeListener.
     */
    void showRepeatFragment(OnceSchedule schedule, Date begin, Date end, boolean withHost) {

        ViewGroup parentView = (ViewGroup)timeView.getParent();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }

        // replace leaves a single picker in the container; commit only schedules the swap, so the
        // new picker is not yet attached when this method returns.
        this.getChildFragmentManager()
                .beginTransaction()
                .replace(timeView.getId(),
                        OnceTimeFragment.newInstance(
                                schedule,
                                begin,
                                end,
                                withHost ? changeListener : null))
                .commit();
    }

    @Deprecated
    void showRepeatFragment(LegacyIntervalSchedule schedule, Date begin, Date end, boolean withHost) {

        ViewGroup parentView = (ViewGroup)timeView.getParent();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }

        // LegacyIntervalSchedule opens AbsoluteTimeFragment.
        this.getChildFragmentManager().beginTransaction().replace(timeView.getId(),
                AbsoluteTimeFragment.newInstance(schedule, begin, end, withHost ? changeListener : null)).commit();
    }

    void showRepeatFragment(IntervalSchedule schedule, Date begin, Date end, boolean withHost) {

        ViewGroup parentView = (ViewGroup)timeView.getParent();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }

        // IntervalSchedule opens RelativeTimeFragment.
        this.getChildFragmentManager().beginTransaction().replace(timeView.getId(),
                RelativeTimeFragment.newInstance(schedule, begin, end, withHost ? changeListener : null)).commit();
    }

    @Deprecated
    void showRepeatFragment(LegacyMonthlyRule schedule, Date begin, Date end, boolean withHost) {

        ViewGroup parentView = (ViewGroup)timeView.getParent();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }

        // LegacyMonthlyRule opens EveryMonthTimeFragment, while MonthlyRule below opens
        // DetailTimeFragment.
        this.getChildFragmentManager().beginTransaction().replace(timeView.getId(),
                EveryMonthTimeFragment.newInstance(schedule, begin, end, withHost ? changeListener : null)).commit();
    }

    void showRepeatFragment(MonthlyRule schedule, Date begin, Date end, boolean withHost) {

        ViewGroup parentView = (ViewGroup)timeView.getParent();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }

        this.getChildFragmentManager().beginTransaction().replace(timeView.getId(),
                DetailTimeFragment.newInstance(schedule, begin, end, withHost ? changeListener : null)).commit();
    }

    @Deprecated
    void showRepeatFragment(LegacyWeeklyRule schedule, Date begin, Date end, boolean withHost) {

        ViewGroup parentView = (ViewGroup)timeView.getParent();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }

        // LegacyWeeklyRule opens EveryWeekTimeFragment, while WeeklyRule below opens
        // DateRangeTimeFragment.
        this.getChildFragmentManager().beginTransaction().replace(timeView.getId(),
                EveryWeekTimeFragment.newInstance(schedule, begin, end, withHost ? changeListener : null)).commit();
    }

    void showRepeatFragment(WeeklyRule schedule, Date begin, Date end, boolean withHost) {

        ViewGroup parentView = (ViewGroup)timeView.getParent();
        if (parentView.getVisibility() != View.VISIBLE) {
            parentView.setVisibility(View.VISIBLE);
        }

        this.getChildFragmentManager().beginTransaction().replace(timeView.getId(),
                DateRangeTimeFragment.newInstance(schedule, begin, end, withHost ? changeListener : null)).commit();
    }

    private void setupToolbar() {
        // Reads presenter.state, so this must run after the presenter is built in onCreateView;
        // home and up are hidden and the custom toolbar view is shown.
        setHasOptionsMenu(true);
        ((android.support.v7.app.AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        AlarmScheduler scheduler = AlarmScheduler.getInstance(getActivity());
        // Clearing and reassigning the same rule runs the setter twice; if it throws, the repeat
        // picker icon is not installed. Without a reminder there is no rule and no icon.
        if (scheduler.getSettings().isSupported() && presenter.state.reminder != null) {
            RepeatRule rule = presenter.state.reminder.getSchedule();
            try {
                presenter.state.reminder.setSchedule(null);
                presenter.state.reminder.setSchedule(rule);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            }

            // The navigation slot shows the repeat picker icon and its click handler instead of an
            // up arrow.
            toolbar.setNavigationIcon(R.drawable.fgm_editor_logo_cycle);
            toolbar.setNavigationOnClickListener(new RepeatPickerClickListener(this));
        }

        ((android.support.v7.app.AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.fgm_editor_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The toolbar and time container are looked up first because setupToolbar and
        // showRepeatFragment use them later.
        View view = inflater.inflate(R.layout.fgm_editor, null);

        timeView = view.findViewById(R.id.time);
        toolbar = (Toolbar)view.findViewById(R.id.toolbar);

        View doneButton = view.findViewById(R.id.btn_commit);
        doneButton.setOnClickListener(new DoneClickListener(this));

        View loadingView = view.findViewById(R.id.btn_action_loading);
        TextView actionButton = (TextView)view.findViewById(R.id.btn_action);
        actionButton.setOnClickListener(new VoiceToggleListener(this));
        // The ring-mode button starts a voice toggle, and its binder switches between the button
        // and a loading view.
        NotificationModeView notificationViewBinder = new NotificationModeView(this, actionButton, loadingView);

        titleEdit = (EditText)view.findViewById(R.id.edit_title);
        titleEdit.requestFocus();
        // Posted so the keyboard request runs after the field is attached and has focus.
        titleEdit.post(new ShowKeyboardRunnable(this));
        TitleTextSupplier titleSupplier = new TitleTextSupplier(this);

        View footbar = view.findViewById(R.id.footbar);

        ImageView labelButton = (ImageView)view.findViewById(R.id.btn_label);
        labelButton.setOnClickListener(new LabelPickerClickListener(this, footbar));
        LabelImageBinder labelImageBinder = new LabelImageBinder(this, labelButton);

        TextView headerText = (TextView)toolbar.findViewById(R.id.toolbar_title);
        ReminderViewBinder reminderViewBinder = new ReminderViewBinder(this, headerText);

        TtsCheckLauncher ttsCheckLauncher = new TtsCheckLauncher(this);

        // The binders above must exist before the presenter, which takes them all in its
        // constructor.
        EditorModel model = buildModel();
        presenter = new ReminderEditorPresenter(
                getActivity(),
                model,
                reminderViewBinder,
                labelImageBinder,
                notificationViewBinder,
                ttsCheckLauncher,
                titleSupplier);
        setupToolbar();
        if (presenter.state.reminder != null) {

            // notification mode visualize
            switch (presenter.state.reminder.getRingMode()) {
                case "-2":
                    presenter.setVoiceMode("-2");
                    break;
                default:
                    presenter.setVoiceMode("-1");
                    break;
            }

            // Update title
            titleEdit.setText(presenter.state.reminder.getTitle());

            // Upadte time schedule & date range
            RepeatRule schedule = presenter.state.reminder.getSchedule();
            Date begin = presenter.state.reminder.getStartTime();
            Date end = presenter.state.reminder.getEndTime();
            // The presenter gets the rule with its begin and end dates, which decides which picker
            // is shown.
            presenter.applyReminder(schedule, begin, end);

            // Update label
            List<Short> labelIds = presenter.state.reminder.getLabelIds();
            ReminderLabel label = null;
            // Only the first label id is read, matching the single label kept by applyLabel.
            if (labelIds != null && labelIds.size() > 0) {
                label = AlarmScheduler.getInstance(getActivity())
                        .getReminderRepository()
                        .getTag(labelIds.get(0).shortValue());
            }
            // A reminder with no label ids passes null, which clears the label.
            presenter.setLabel(label);

        }

        return view;
    }

    /**
     * Request code 1 is the one onActivityResult checks for the TTS data result.
     */
    final void launchTtsCheck() {
        Intent check = new Intent();
        check.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(check, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // The voice mode is not set here; TtsInitListener sets it when the engine reports
                // its init status.
                TextToSpeech tts = new TextToSpeech(getActivity(), new TtsInitListener(this));
                presenter.setTextToSpeech(tts);
            } else {
                // Any other result, including a cancelled check, falls back to "-1" and opens the
                // platform's TTS data installer.
                presenter.setVoiceMode("-1");
                Intent install = new Intent();
                install.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(install);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fgm_editor, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The item counts as handled even when there is no reminder, so it never reaches the
            // superclass.
            case R.id.menu_delete:
                if (presenter.state.reminder != null) {
                    boolean success = AlarmScheduler
                            .getInstance(getActivity())
                            .getReminderRepository()
                            .deleteReminder(presenter.state.reminder);

                    // The activity is finished first, and the toast then reports the repository's
                    // boolean result as success or failure.
                    getActivity().finish();
                    NotificationHelper.showToast(
                            getActivity(),
                            success ? /* deleted */getString(R.string.fgm_editor_delete_success) /* error */: getString(R.string.fgm_editor_action_failed),
                            false);
                }
                handled = true;
                break;
        }

        return handled ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Logged on every start of the editor screen.
        AnalyticsTracker.getInstance(getActivity()).getScreenTracker().logEditorScreen();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The presenter's TextToSpeech is cleared before the fragment goes away.
        presenter.setTextToSpeech(null);
        super.onDestroy();
    }

}
