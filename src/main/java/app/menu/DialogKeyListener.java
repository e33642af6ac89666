/*
 * Turns Enter in any component it is attached to into a press of the confirm button, and holds the
 * dialog and both radio buttons in fields.
 */
package app.menu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

// Enter anywhere in the launcher dialog confirms it.
final class DialogKeyListener extends KeyAdapter {
	final ModeSelectDialog dialog;
	final JRadioButton second;
	final JRadioButton first;
	private final MenuButton confirm;

	DialogKeyListener(ModeSelectDialog dialog, JRadioButton second, JRadioButton first, MenuButton confirm) {
		this.dialog = dialog;
		this.second = second;
		this.first = first;
		this.confirm = confirm;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// doClick runs the button's action listeners as a mouse click would, so Enter and the
			// mouse take one path.
			confirm.doClick();
		}
	}
}
