/*
 * Shows a modal option dialog with a fixed title and the caller's message and option buttons, and
 * returns the chosen option as a String, or null when the chosen value is not a String.
 * promptInput builds a new JOptionPane on each call and does not use this instance's own pane
 * state.
 */
package app.menu;

import java.awt.HeadlessException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class PromptDialog extends JOptionPane {

	private static final String title = decode("");

	// Strings are stored XOR-masked and unmasked once at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 115;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 46;
					break;
				default:
					key = 41;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public String promptInput(Object message, Object[] options) throws HeadlessException {
		boolean flag = ModeSelectDialog.debugFlag;
		// The pane starts as an OK/Cancel question and is then switched to the error message type,
		// which changes its icon. Turning input off keeps it a button choice with no text field.
		JOptionPane pane = new JOptionPane(message, QUESTION_MESSAGE, OK_CANCEL_OPTION, null, options, null);
		pane.setWantsInput(false);
		pane.setMessageType(JOptionPane.ERROR_MESSAGE);
		JDialog dialog = pane.createDialog(null, title);
		// createDialog returns a modal dialog, so this call blocks until the user picks an option
		// or closes the window, and getValue is read only after that.
		dialog.setVisible(true);
		dialog.dispose();
		dialog.setVisible(false);
		// Any non-String value, including null, becomes null here.
		Object selectedOption = pane.getValue() instanceof String ? pane.getValue() : null;
		// When ModeSelectDialog.debugFlag was set on entry, LinkedNode.debugFlag is toggled before
		// the result is returned.
		if (flag) {
			String result = (String) selectedOption;
			LinkedNode.debugFlag = !LinkedNode.debugFlag;
			return result;
		}
		if (selectedOption == UNINITIALIZED_VALUE)
			return null;
		return (String) selectedOption;
	}
}
