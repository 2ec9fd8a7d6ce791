// Stand-in for the android-wheel library's AbstractWheelTextAdapter: the project's adapters extend it
// and give the item count in getItemsCount() and each item's text in getItemText(int). The wheel
// (WheelView, a framework NumberPicker) draws the texts itself, so the item layout passed in is not
// used.
package kankan.wheel.widget.adapters;

import android.content.Context;

public abstract class AbstractWheelTextAdapter {

    public AbstractWheelTextAdapter() {
    }

    public AbstractWheelTextAdapter(Context context, int itemResource) {
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Every item's text in order, for the wheel to show.
     */
    public final String[] texts() {
        String[] texts = new String[getItemsCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(getItemText(i));
        }
        return texts;
    }
}
