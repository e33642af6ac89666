/*
 * Holds every argument of a JOptionPane option dialog until show() opens it. The call blocks until
 * the user picks one of the buttons or dismisses the window.
 */
package app.menu;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;

// A modal choice between options; show() returns the index chosen, or -1 when closed.
final class OptionDialog {
	private final Component parent;
	private final String title;
	private final String message;
	private final String[] options;
	private final int messageType;
	private final int initial;
	private final Icon icon;

	OptionDialog(Component parent, String title, String message, String[] options, int messageType, int initial, Icon icon) {
		this.parent = parent;
		this.title = title;
		this.message = message;
		this.options = options;
		this.messageType = messageType;
		this.initial = initial;
		this.icon = icon;
	}

	/**
	 * The dialog uses DEFAULT_OPTION with the given button labels and preselects options[initial].
	 * initial must index options, or reading options[initial] throws before any dialog appears.
	 */
	int show() {
		return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, messageType, icon, options,
				options[initial]);
	}
}
