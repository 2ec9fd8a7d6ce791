package tw.obmebex.myreminder.timepicker;

/**
 * Any change to the interval wheel re-saves the rule and refreshes the texts.
 */
class DetailMonthListener implements a.a.a.b {
	final DetailTimeFragment owner;
	
	DetailMonthListener(DetailTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(a.a.a.j wheel, int oldValue,
			int newValue) {
		owner.saveTime();
		
	}

}
