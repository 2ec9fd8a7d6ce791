package tw.obmebex.myreminder.timepicker;

/**
 * Any change to the minute wheel re-saves the schedule from all four wheels.
 */
class EveryMonthMinuteListener implements a.a.a.b {
	final EveryMonthTimeFragment owner;
	
	EveryMonthMinuteListener(EveryMonthTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(a.a.a.j wheel, int oldValue,
			int newValue) {
		owner.saveTime();
		
	}

}
