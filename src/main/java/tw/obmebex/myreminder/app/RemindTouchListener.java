/*
 * Touch handler of the alarm screen's title area: the title slides with the finger and springs
 * back as SlideTouchListener does, and every event is fed to MySettingLaterView, which turns the
 * drag into a delay.
 */
package tw.obmebex.myreminder.app;

import android.view.MotionEvent;
import android.view.View;

import tw.obmebex.myreminder.slide.SlideTouchListener;

class RemindTouchListener extends SlideTouchListener {
    final RemindActivity activity;
    final MySettingLaterView laterView;

    RemindTouchListener(RemindActivity activity, MySettingLaterView laterView) {
        this.activity = activity;
        this.laterView = laterView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        laterView.dispatchTouch(event);
        return super.onTouch(view, event);
    }
}
