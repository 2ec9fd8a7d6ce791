/*
 * Gives access to reminders and labels stored through ReminderDatabaseManager's DAOs, keeps an
 * in-memory label cache, and holds a DataSetObservable for observers. Every write (saveReminders,
 * deleteReminder, updateReminder) clears the reminder cache and calls
 * AlarmScheduler.scheduleNextAlarm. scheduleNextAlarm in turn reads getRemindersForDate, so the
 * alarm is recomputed from the database after each change. The constructor is package-private, and
 * instances are created by AlarmScheduler.getReminderRepository.
 */
package tw.obmebex.myreminder.scheduler;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.ReminderDatabaseManager;
import tw.obmebex.myreminder.repeat.ReminderLabel;

/**
 * Reminder repository of caches and observers
 * 提醒儲存庫: 快取和監聽器
 */

public class ReminderRepository {
    private Context context;
    private DataSetObservable observers;
    /**
     * Cache of tags by tag id
     */
    private HashMap<Short, ReminderLabel> tagCache;
    /**
     * Cache of reminders by row id
     */
    private HashMap<Integer, Reminder> reminderCache;

    ReminderRepository(Context context) {
        observers = new DataSetObservable();
        tagCache = new HashMap<>();
        reminderCache = new HashMap<>();

        this.context = context.getApplicationContext();
    }

    /**
     * Clear reminder cache when there is any change to reminders
     * 當有任何提醒變動，清除提醒的快取
     */
    private void clearReminderCache() {
        reminderCache.clear();
    }


    /**
     * Load tag settings to cache
     */
    private void loadTags() {
        // The cache is cleared before reading the DAO, so a null or empty result leaves no labels
        // cached rather than stale ones.
        tagCache.clear();
        List<ReminderLabel> tags = ReminderDatabaseManager.getInstance(context).getDao().
                getLabelQuery().getAll();
        if (tags == null || tags.size() == 0) {
            return;
        }
        for (ReminderLabel tag : tags) {
            tagCache.put(tag.getLabelId(), tag);
        }
    }

    /**
     * 取得所有提醒
     * @return all reminders, not necessarily sorted
     */
    public List<Reminder> getAllReminders() {
        return ReminderDatabaseManager.getInstance(context).getDao().getReminderDao().findAll();
    }

    /**
     * Get reminders, leaving out one-time reminders that trigger before the given day.
     * Not cached.
     * @param date a day
     * @return reminders to trigger
     */
    public List<Reminder> getRemindersForDate(Date date) {
        List<Reminder> allReminders = getAllReminders();
        List<Reminder> remindersToTrigger = new ArrayList<>();
        // Start of the given day
        Calendar calendar = Calendar.getInstance();
        // Only the time of day is reset, to midnight of the given date. For example, a date at
        // 14:30 yields 00:00 of that day, and a one-time reminder due at 08:00 that same day is
        // still kept. The same Calendar is reused inside the loop below.
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date today = calendar.getTime();


        for (Reminder reminder : allReminders) {
            // Only one-time schedules are filtered here. Repeating reminders are returned whatever
            // their next trigger time is.
            if (reminder.getSchedule() instanceof OnceSchedule) {
                calendar.setTimeInMillis(reminder.getNextTriggerMillis());
                if (calendar.getTime().compareTo(today) < 0) {
                    // One-time reminder already in the past
                    continue;
                }
            }
            remindersToTrigger.add(reminder);
        }

        return remindersToTrigger;
    }

    /**
     * Get a tag by tag id.
     * 以id取得標籤
     *
     * @param id tag id
     * @return 找到就回傳ReminderLabel，否則null
     */
    public ReminderLabel getTag(short id) {
        ReminderLabel tag = tagCache.get(id);

        // Any cache miss reloads every label from the database and then looks again. An id that
        // does not exist in the database triggers a full reload on every call and still returns
        // null.
        if (tag == null) {
            loadTags();
        }
        tag = tagCache.get(id);

        return tag;
    }

    /**
     * Get reminder by row id
     * 以id方式取得提醒
     * @param rowId row id
     * @return reminder object
     */
    public Reminder getReminder(int rowId) {
        return ReminderDatabaseManager.getInstance(context).getDao().getReminderDao().findById(rowId);
    }

    /**
     * Register a data observer.
     * @param observer data observer
     */
    public void registerObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalStateException when the observer is already registered,
        // and here that is only printed. A null observer raises IllegalArgumentException, which is
        // not caught.
        try {
            observers.registerObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Save a list of reminders and schedule the next alarm.
     * 儲存複數提醒
     * @param reminders reminders to save
     */
    public void saveReminders(List<Reminder> reminders) {
        // Even with nothing to save, the next alarm is recomputed.
        if (reminders == null || reminders.size() == 0) {
            AlarmScheduler.getInstance(context).scheduleNextAlarm();
            return;
        }
        for (Reminder reminder : reminders) {
            // Each reminder is saved with its own DAO call, so a failure partway leaves the
            // earlier ones saved.
            ReminderDatabaseManager.getInstance(context).getDao().getReminderDao().insert(reminder);
        }
        clearReminderCache();
        observers.notifyChanged();
        AlarmScheduler.getInstance(context).scheduleNextAlarm();
    }

    /**
     * Delete the reminder from the database and, on success, schedule the next alarm.
     *
     * @param reminder a reminder object
     * @return true if a row was deleted
     */
    public boolean deleteReminder(Reminder reminder) {
        boolean deleted = ReminderDatabaseManager.getInstance(context).getDao().getReminderDao().
                delete(reminder);
        if (deleted) {
            // The cache is cleared and the alarm rescheduled only when a row was deleted.
            clearReminderCache();
            observers.notifyChanged();
            AlarmScheduler.getInstance(context).scheduleNextAlarm();
        }
        return deleted;
    }

    /**
     * Get all reminder tags.
     * 获得全部標籤
     * @return unsorted tags, could be null.
     */
    public List<ReminderLabel> getAllTags() {
        return ReminderDatabaseManager.getInstance(context).getDao().getLabelQuery().getAll();
    }

    /**
     * Store changes of the specified reminder to database.
     * @param reminder reminder object with changed data
     * @return true if updated
     */
    public boolean updateReminder(Reminder reminder) {
        // A false result from the DAO leaves the cache and the alarm untouched.
        boolean updated = ReminderDatabaseManager.getInstance(context).getDao().getReminderDao().insert(reminder) > 0;
        if (updated) {
            clearReminderCache();
            observers.notifyChanged();
            AlarmScheduler.getInstance(context).scheduleNextAlarm();
        }
        return updated;
    }

    /**
     * Unregister data observers.
     * 登出 data observer
     * @param observer observer to delete
     */
    public void unregisterObserver(DataSetObserver observer) {
        try {
            // Unregistering an observer that was never registered throws IllegalStateException,
            // and here that is only printed.
            observers.unregisterObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get a reminder object from reminder id
     * 以id 取得提醒事項
     * @param rowId reminder id
     * @return reminder object
     */
    public Reminder getReminderById(int rowId) {
        return ReminderDatabaseManager.getInstance(context).getDao().getReminderDao().findById(rowId);
    }
}
