package tw.obmebex.myreminder.timepicker;

/**
 * Any change to the interval wheel saves the whole schedule. The old and new indices are ignored.
 */
class EveryMonthChangeListener implements a.a.a.b {
	final EveryMonthTimeFragment owner;
	
	EveryMonthChangeListener(EveryMonthTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(a.a.a.j wheel, int oldValue,
			int newValue) {
		owner.saveTime();
		
	}

}
