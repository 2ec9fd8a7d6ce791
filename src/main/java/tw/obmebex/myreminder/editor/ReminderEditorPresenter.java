/*
 * Links the editor's model to its views: each setter changes the EditorModel state and pushes the
 * result to the matching view interface. Ring mode is a string, "-2" for voice and "-1" for
 * notification. Voice needs a TextToSpeech engine and a locale it can resolve. Without an engine,
 * the presenter keeps notification mode, shows the panel and asks its callback for a speech check.
 * A schedule is either applied to the reminder at once by applyReminder, or kept in
 * state.repeatRule until commit. commit copies the title and any pending rule onto the reminder
 * and saves it through the scheduler's repository.
 */
package tw.obmebex.myreminder.editor;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.ning.notification.NotificationHelper;
import tw.obmebex.myreminder.locale.TtsLocale;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

class ReminderEditorPresenter {

    private Context context;
    /**
     * The shared model: other editor classes read and change state.reminder directly through this
     * field.
     */
    public EditorModel state;
    private TtsCheckCallback ttsCheckCallback;

    //View Interface
    private ReminderView reminderView;
    private LabelChangeCallback labelView;
    private ModeView modeView;
    private TextSupplier titleSource;

    private TtsLocale speechHelper;
    private TextToSpeech tts;

    ReminderEditorPresenter(Context context, EditorModel state, ReminderView reminderView,
                            LabelChangeCallback labelView, ModeView modeView, TtsCheckCallback ttsCheckCallback, TextSupplier titleSource) {
        this.context = context;
        this.state = state;
        this.ttsCheckCallback = ttsCheckCallback;

        this.reminderView = reminderView;
        this.labelView = labelView;
        this.modeView = modeView;

        this.titleSource = titleSource;
    }

    /**
     * Created on first use, so a TtsLocale exists only once a ring-mode change needs one.
     */
    private TtsLocale getSpeechHelper() {
        if (speechHelper == null) {
            speechHelper = new TtsLocale(context);
        }
        return speechHelper;
    }

    /**
     * Stops and shuts down the held engine, then clears the field so a later call does nothing.
     */
    private void releaseTts() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    /**
     * Passing null shuts down and clears the held engine; a non-null engine becomes the one that
     * setVoiceMode checks.
     */
    public void setTextToSpeech(TextToSpeech tts) {
        if (tts == null) {
            releaseTts();
        }
        this.tts = tts;
    }

    public void setVoiceMode(String ringMode) {
        //"-2" 為語音模式，"-1" 為通知模式
        switch (ringMode) {
            case "-2":
                // Voice mode needs both an engine and a locale that resolveLocale finds for it; a
                // null locale drops back to notification mode.
                if (tts != null) {
                    //檢查語系
                    Locale targetLocale = getSpeechHelper().resolveLocale(tts);
                    if (targetLocale != null) {
                        state.reminder.setRingMode("-2");
                        modeView.showVoiceMode(targetLocale);
                        getSpeechHelper().setTtsEnabled(true);
                    } else {
                        // Calling again with "-1" runs the default branch, so an unresolvable
                        // locale leaves notification mode with its label shown.
                        setVoiceMode("-1");
                        getSpeechHelper().setTtsEnabled(false);
                    }
                } else {
                    // No engine yet: show the panel and start the speech check through the TTS check
                    // listener.
                    state.reminder.setRingMode("-1");
                    getSpeechHelper().setTtsEnabled(false);
                    modeView.showPanel();
                    ttsCheckCallback.onTtsCheckNeeded();
                }
                break;

            // Any value other than "-2", including unknown strings, is treated as notification
            // mode.
            default:
                state.reminder.setRingMode("-1");
                modeView.showNotificationMode();
                getSpeechHelper().setTtsEnabled(false);
                break;
        }
    }

    /**
     * The view updates before the model; a null label shows the no-label image and is handed to
     * the model as is.
     */
    public void setLabel(ReminderLabel label) {
        labelView.onLabelChanged(label);
        state.applyLabel(label);
    }

    /**
     * Only records a pending rule and shows its text; the reminder itself keeps its schedule until
     * commit applies the rule.
     */
    public void setRepeatRule(RepeatRule rule) {
        state.repeatRule = rule;
        reminderView.showReminderText(rule);
    }

    public void applyReminder(RepeatRule schedule, Date start, Date end) {
        // A flag is used instead of an early return, so both outcomes end by refreshing the
        // schedule view and the text.
        boolean isApplySuccess = false;
        try {
            state.reminder.setSchedule(schedule);
            isApplySuccess = true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // On failure the view and the text show the reminder's existing schedule, the view with
        // isApplied false.
        if (isApplySuccess) {
            // The reminder now holds this rule; a rule turned on the previous picker is dropped.
            state.repeatRule = null;
            reminderView.updateSchedule(schedule, start, end, true);
            reminderView.showReminderText(schedule);
        } else {
            //套用失敗時以提醒原本的排程更新畫面
            reminderView.updateSchedule(state.reminder.getSchedule(),
                state.reminder.getStartTime(), state.reminder.getEndTime(), false);
            reminderView.showReminderText(state.reminder.getSchedule());
        }
    }

    /**
     * Returns true only if the repository saved the reminder. With no reminder or no schedule, it
     * does nothing, shows no toast and returns false.
     */
    public boolean commit() {
        boolean isOk = false;

        //如果沒有指定排程就什麼也不做
        if (state.reminder != null && state.reminder.getSchedule() != null) {
            //套用標題
            state.reminder.setTitle(titleSource.getText());

            //如果設定了排程，那就直接套上去
            if (state.repeatRule != null) {
                try {
                    // A rejected rule is logged, nothing is saved and the failure is shown.
                    state.reminder.setSchedule(state.repeatRule);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    NotificationHelper.showToast(context, context.getString(R.string.fgm_editor_action_failed), false);
                    return isOk;
                }
            }

            //儲存到DB
            isOk = AlarmScheduler.getInstance(context).getReminderRepository().updateReminder(state.reminder);
            // The toast reports the save result either way, success or failure.
            String messageText = isOk ? context.getString(R.string.fgm_editor_commit_success)
                : context.getString(R.string.fgm_editor_action_failed);
            NotificationHelper.showToast(context, messageText, false);
        }
        return isOk;
    }
}
