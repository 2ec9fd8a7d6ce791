/*
 * Sends adapter events to the fragment's EditorLauncher: a click on a ReminderItem opens the
 * editor, a removal deletes that reminder. Positions are unused, and other item types such as
 * DateItem are ignored.
 */
package tw.obmebex.myreminder.countdown;

class ReminderActionListener implements CountdownListener {

    final CountdownFragment fragment;

    ReminderActionListener(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int pos, Object item) {

        if (item instanceof ReminderItem) {
            ReminderItem i = (ReminderItem)item;
            fragment.launcher.openEditor(i.reminder);
        }
    }

    @Override
    public void onItemRemoved(int pos, Object item) {

        if (item instanceof ReminderItem) {
            ReminderItem i = (ReminderItem)item;
            fragment.launcher.deleteReminder(i.reminder);
        }
    }

}
