// Stand-in for the android-wheel library's OnWheelChangedListener: told of every change
// of a wheel's current item, with the old and the new item index.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
