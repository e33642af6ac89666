/*
 * Sets one fixed widget's scale to the source value over 100, so 150 gives 1.5f.
 */
package app.menu;

final class ScaleListener implements ValueListener {

	@Override
	public void valueChanged(ValueSource source) {
		int value = source.getValue();
		Widget.components[56510].scale = value / 100f;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

}
