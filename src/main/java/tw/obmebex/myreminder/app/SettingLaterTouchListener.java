/*
 * Turns a vertical drag into a delay on MySettingLaterView. A press shows the view and its delay
 * text; each move makes every dragConfig.pixelsPerStep pixels downwards one minute, moves the text
 * with the finger and shows the delay; the release hides the view again and hands a delay above
 * zero to the view's MinutesSelectedListener.
 */
package tw.obmebex.myreminder.app;

import android.view.MotionEvent;
import android.view.View;

class SettingLaterTouchListener implements View.OnTouchListener {
    final MySettingLaterView view;

    private float downY;

    SettingLaterTouchListener(MySettingLaterView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DragState state = view.dragState;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                state.selectedMinutes = state.noSelection;
                state.drawnAngle = 0;
                state.translationY = 0;
                view.timeText.setTranslationY(0);
                view.timeText.setText("");
                view.timeText.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                break;

            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downY;
                int minutes = (int) (dy / view.dragConfig.pixelsPerStep);
                state.selectedMinutes = minutes > 0 ? minutes : state.noSelection;
                state.translationY = Math.max(0, dy);
                view.timeText.setTranslationY(state.translationY);
                view.timeText.setText(view.formatDelay(minutes));
                view.invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int selected = state.selectedMinutes;
                state.selectedMinutes = state.noSelection;
                state.drawnAngle = 0;
                view.timeText.setVisibility(View.INVISIBLE);
                view.setVisibility(View.INVISIBLE);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && selected > 0) {
                    view.minutesListener.onMinutesSelected(selected);
                }
                break;
        }
        return true;
    }
}
