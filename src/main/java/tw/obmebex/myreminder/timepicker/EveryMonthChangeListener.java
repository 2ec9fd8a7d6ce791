/*
 * Passes every position change of the interval wheel on to the owning fragment's saveTime,
 * whatever the old and new positions are.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class EveryMonthChangeListener implements OnWheelChangedListener {
	final EveryMonthTimeFragment owner;
	
	EveryMonthChangeListener(EveryMonthTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue,
			int newValue) {
		owner.saveTime();
		
	}

}
