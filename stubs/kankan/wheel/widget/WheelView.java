// Stand-in for the android-wheel library's WheelView (kankan.wheel.widget): a framework NumberPicker
// that shows its adapter's texts, item i at value i, and tells every added OnWheelChangedListener of
// each change of the current item, whether made by the user or by setCurrentItem.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private AbstractWheelTextAdapter adapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged(oldVal, newVal);
            }
        });
    }

    /**
     * Adds a listener for changes of the current item.
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Shows the adapter's items. The texts are dropped first and given back after the new range,
     * so a count that shrinks or grows (days in a month) never meets the other one's texts. A
     * current item beyond the new last one moves to the last one.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        String[] texts = adapter.texts();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    /**
     * An index past either end wraps round when the wheel is cyclic, else stops at that end.
     */
    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        if (getValue() != old) {
            notifyChanged(old, getValue());
        }
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /**
     * NumberPicker always shows the current item between its two neighbours; a one-item wheel
     * (the read-only pickers) leaves the neighbours blank, so the count is not needed.
     */
    public void setVisibleItems(int count) {
    }
}
