/*
 * Listens for key presses and compares each key code with the two radio buttons' mnemonics,
 * selecting the matching button and clearing its partner.
 */
package app.menu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

// The key of a radio option's mnemonic selects it and clears the other one.
final class OptionKeyListener extends KeyAdapter {
	final ModeSelectDialog dialog;
	private final JRadioButton first;
	private final JRadioButton second;

	OptionKeyListener(ModeSelectDialog dialog, JRadioButton first, JRadioButton second) {
		this.dialog = dialog;
		this.first = first;
		this.second = second;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// The first button is checked first, so if both share a mnemonic only the first gets
		// selected. A key matching neither leaves both buttons as they were.
		if (e.getKeyCode() == first.getMnemonic()) {
			first.setSelected(true);
			second.setSelected(false);
		} else if (e.getKeyCode() == second.getMnemonic()) {
			second.setSelected(true);
			first.setSelected(false);
		}
	}
}
