/*
 * Passes every position change of the wheel it is attached to on to the owning fragment's
 * saveTime, whatever the old and new positions are.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DetailMonthListener implements OnWheelChangedListener {
	final DetailTimeFragment owner;
	
	DetailMonthListener(DetailTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue,
			int newValue) {
		owner.saveTime();
		
	}

}
