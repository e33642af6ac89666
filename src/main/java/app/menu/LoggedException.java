/*
 * Checked exception whose stack-trace printing simply delegates to the standard implementation.
 */
package app.menu;

public final class LoggedException extends Exception {
	private static final long serialVersionUID = 1L;

	@Override
	public void printStackTrace() {
		super.printStackTrace();
	}
}
