/*
 * Links a FloatingTimePicker host to its FloatingTimeView panel through one PanelState. The
 * constructor builds that state from the host's config and drag values and hands it to the panel.
 * After that, callers change hour, minute and title only through this class, which writes the
 * state and then calls panel.updateTime.
 */
package tw.obmebex.myreminder.timeline;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

/**
 * 處理 Panel 位置
 */
class PanelPositioner {

    final FloatingTimePicker host;

    FloatingTimeView panel;
    private int lastHour = -1;
    PanelState state;

    PanelPositioner(FloatingTimePicker host, FloatingTimeView panel) {
        this.host = host;
        this.panel = panel;

        // 抓取左上方的坐標位置 (排除狀態列)
        Rect r = new Rect();
        Window w = host.activity.getWindow();
        // The visible display frame's top is the first pixel below the status bar; it becomes the
        // third argument of PanelState.
        w.getDecorView().getWindowVisibleDisplayFrame(r);
        int contentTop = r.top;
        int titleHeight = w.findViewById(android.R.id.content).getTop() - contentTop;

        this.state = new PanelState(host.config.timeTextSize, host.config.minuteTextSize, contentTop);
        this.state.centerY = host.config.anchorY;
        this.state.use24Hour = host.config.use24Hour;

        this.state.lineTop = host.lineTop;
        this.state.lineBottom = host.lineBottom;

        panel.setState(state);
    }

    /**
     * The second value is the label's left margin in pixels. When both values are negative they
     * are stored as given and the last hour is forgotten; otherwise only non-negative values are
     * written. The flag passed to updateTime is true only when the hour differs from lastHour.
     */
    public void updateOffsets(int hour, int leftMargin) {
        if (hour < 0 && leftMargin < 0) {
            state.hour = lastHour = hour;
            state.leftMargin = leftMargin;
        }

        boolean hourUpdated = hour >= 0 && this.lastHour != hour;

        if(hourUpdated) {
            this.lastHour = hour;
            state.hour = lastHour;
        }

        if (leftMargin >= 0) {
            state.leftMargin = leftMargin;
        }

        panel.updateTime(hourUpdated);

    }

    public void setTitle(String title) {
        state.hintText = title;
        panel.updateTime(false);
    }

    public boolean isTimeVisible(){
        return panel.getTimeTextView().getVisibility() == View.VISIBLE;
    }
}
