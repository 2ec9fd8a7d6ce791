/*
 * Receives MainActivity's launch count from LoginCounter. Nothing in the app says what a count
 * chooses, so it keeps the activity and takes the count without acting on it.
 */
package tw.obmebex.myreminder.app;

import tw.obmebex.myreminder.ning.login.LoginCountListener;

class ChoiceListener implements LoginCountListener {
    final MainActivity activity;

    ChoiceListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCount(int count) {
    }
}
