/*
 * Passes every position change of the minute wheel on to the owning fragment's saveTime, whatever
 * the old and new positions are.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class EveryMonthMinuteListener implements OnWheelChangedListener {
	final EveryMonthTimeFragment owner;
	
	EveryMonthMinuteListener(EveryMonthTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue,
			int newValue) {
		owner.saveTime();
		
	}

}
