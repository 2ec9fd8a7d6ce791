package tw.obmebex.myreminder.timepicker;

/**
 * Any change to the day wheel re-saves the schedule from all four wheels.
 */
class EveryMonthDateListener implements a.a.a.b {
	final EveryMonthTimeFragment owner;
	
	EveryMonthDateListener(EveryMonthTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(a.a.a.j wheel, int oldValue,
			int newValue) {
		owner.saveTime();
	}

}
