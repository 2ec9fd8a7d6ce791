/*
 * Keeps the dialog's rangeValues in step with the seek bar and shows them in the label. The bar's
 * values are unboxed as Integer, and any other type makes the cast throw.
 */
package tw.obmebex.myreminder.timeline;

import android.widget.TextView;

import org.florescu.android.rangeseekbar.RangeSeekBar;

class RangeLabelListener implements RangeSeekBar.OnRangeSeekBarChangeListener {

    final TimeRangeDialog owner;
    final TextView label;

    RangeLabelListener(TimeRangeDialog owner, TextView label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object left, Object right) {
        owner.rangeValues[0] = (int) left;
        owner.rangeValues[1] = (int) right;
        label.setText(owner.formatRange(owner.rangeValues[0], owner.rangeValues[1]));
    }
}
