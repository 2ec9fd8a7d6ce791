package tw.obmebex.myreminder.timepicker;

/**
 * Any change to the hour wheel re-saves the schedule from all four wheels.
 */
class EveryMonthHourListener implements a.a.a.b {
	final EveryMonthTimeFragment owner;
	
	EveryMonthHourListener(EveryMonthTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(a.a.a.j wheel, int oldValue,
			int newValue) {
		owner.saveTime();
	}

}
