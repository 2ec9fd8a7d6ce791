// Stand-in for the range seek bar library's RangeSeekBar: two framework SeekBars, the first for the
// selected minimum and the second for the selected maximum, each with its label before it and its
// value after it. A thumb dragged past the other one stops at it. Values are whole numbers and are
// reported as Integer. The version a registry serves (0.3.0) has no setLabels, which the project
// calls, so this stays a stand-in.
package org.florescu.android.rangeseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class RangeSeekBar<T extends Number> extends LinearLayout {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private final TextView[] labels = new TextView[2];
    private final SeekBar[] bars = new SeekBar[2];
    private final TextView[] values = new TextView[2];
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < 2; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            labels[i] = new TextView(context);
            bars[i] = new SeekBar(context);
            values[i] = new TextView(context);
            values[i].setMinEms(2);
            values[i].setText(String.valueOf(bars[i].getProgress()));
            bars[i].setOnSeekBarChangeListener(new BarListener(i));
            row.addView(labels[i]);
            row.addView(bars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.addView(values[i]);
            addView(row);
        }
    }

    /**
     * Sets the labels of the minimum and the maximum bar.
     */
    public void setLabels(String minLabel, String maxLabel) {
        labels[0].setText(minLabel);
        labels[1].setText(maxLabel);
    }

    /**
     * Sets the range both values can take.
     */
    public void setRangeValues(T minValue, T maxValue) {
        for (SeekBar bar : bars) {
            bar.setMax(maxValue.intValue());
            bar.setMin(minValue.intValue());
        }
    }

    public void setTextAboveThumbsColor(int color) {
        values[0].setTextColor(color);
        values[1].setTextColor(color);
    }

    public void setSelectedMinValue(T value) {
        bars[0].setProgress(value.intValue());
    }

    public void setSelectedMaxValue(T value) {
        bars[1].setProgress(value.intValue());
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this,
                    (T) Integer.valueOf(bars[0].getProgress()),
                    (T) Integer.valueOf(bars[1].getProgress()));
        }
    }

    /**
     * Shows the value of one bar and, for a change by the user, keeps the minimum at or below the
     * maximum and tells the listener: on each step while dragging, or else when the thumb is let go.
     */
    private class BarListener implements SeekBar.OnSeekBarChangeListener {
        final int index;

        BarListener(int index) {
            this.index = index;
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            values[index].setText(String.valueOf(progress));
            if (!fromUser) {
                return;
            }
            int other = bars[1 - index].getProgress();
            if (index == 0 ? progress > other : progress < other) {
                bar.setProgress(other);
            }
            if (notifyWhileDragging) {
                notifyListener();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (!notifyWhileDragging) {
                notifyListener();
            }
        }
    }
}
