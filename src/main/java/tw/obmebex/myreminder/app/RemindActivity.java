/*
 * Alarm screen for one reminder, started in a new, cleared task. It shows over the lock screen,
 * loads the reminder by the "cm" id, shows its title and label icon, sets the music volume and
 * starts text-to-speech. A missing reminder is reported as an error and all of that setup is
 * skipped. Drags on the title area drive MySettingLaterView, whose picked delay goes to
 * LaterReminderListener. Speech is shut down in onDestroy, and the ad view gets calls in onResume,
 * onStop and onDestroy.
 */
package tw.obmebex.myreminder.app;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

public class RemindActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private AdView adView;

    TextToSpeech textToSpeech;

    private Reminder reminder;

    public static Intent createIntent(Context context, int reminderId) {
        Intent intent = new Intent(context, RemindActivity.class);
        // NEW_TASK lets a service start it, and CLEAR_TASK replaces whatever task it joins, so
        // repeated alarms do not stack screens.
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        intent.addFlags(flag);
        intent.putExtra("cm", reminderId);
        return intent;
    }

    /**
     * Loads once and caches the result. A missing extra reads as id 0, and the result may be null,
     * so callers must check it.
     */
    final Reminder getReminder() {
        if (reminder != null) {
            return reminder;
        }

        int id = getIntent().getIntExtra("cm", 0);
        reminder = AlarmScheduler.getInstance(this).getReminderRepository().getReminder(id);
        return reminder;
    }

    private void clearReminder() {
        reminder = null;
    }

    private void initTts() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                AlarmScheduler.getInstance(this).getSettings().getVolume(this),
                1);

        // Initialization finishes asynchronously in TtsInitListener, which receives this activity.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
    }

    /**
     * Nulling the field makes a second call a no-op.
     */
    final void shutdownTts() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

    private void loadAd() {
        if (adView != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowHomeEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(false);

        toolbar.setTitle(R.string.fgm_editor_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ensures getReminder reloads from this launch's "cm" extra rather than using any earlier
        // value.
        clearReminder();

        // Show over the lock screen and turn the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_reminder);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar();

        adView = (AdView) findViewById(R.id.adView);
        loadAd();

        // The title area forwards its touches to this view through RemindTouchListener, and the
        // picked delay returns through LaterReminderListener.
        MySettingLaterView laterView = (MySettingLaterView) findViewById(R.id.later);
        laterView.setCallback(new LaterReminderListener(this));

        View view = findViewById(R.id.title_layout);
        view.setOnTouchListener(new RemindTouchListener(this, laterView));

        Reminder r = getReminder();
        if (r != null) {
            TextView title = (TextView)findViewById(R.id.title);
            title.setText(r.getTitle());

            // The label is found by label id, as in ReminderBuildTracker, and without a label the
            // default icon stays.
            ReminderLabel label = AlarmScheduler.getInstance(this).getReminderRepository().getTag(r.getLabelId());
            int remindDrawable = R.drawable.remind_label_default;
            if (label != null) {
                remindDrawable = label.getIconResId(this);
            }

            title.setCompoundDrawablesWithIntrinsicBounds(remindDrawable, 0,
                    0, 0);

            // Volume change and speech happen only for a reminder that was found.
            initTts();
        } else {
            // The screen still opens, showing the layout's default title.
            AnalyticsTracker.getInstance(this).logError("130");
        }

        AnalyticsTracker.getInstance(this).logLogin(this);
    }

    @Override
    public void onDestroy() {
        // Runs before the superclass teardown, so speech does not outlive the screen.
        shutdownTts();

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance(this).getScreenTracker().logReminderScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adView != null) {
            adView.pause();
        }
    }
}
