package tw.obmebex.myreminder.timepicker;

/**
 * Any change to the hour wheel re-saves the rule and refreshes the texts.
 */
class DetailHourListener implements a.a.a.b {
	final DetailTimeFragment owner;
	
	DetailHourListener(DetailTimeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(a.a.a.j wheel, int oldValue,
			int newValue) {
		owner.saveTime();
	}

}
