/*
 * Checks the launcher's input handling. A click or a button's mnemonic key moves the selection to
 * that radio button alone, and any other key leaves it where it was. Enter fires the confirm
 * button once while other keys do not. A host name that cannot be resolved makes Client.start
 * throw UnknownHostException.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.UnknownHostException;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

class LauncherTest {

	@Test
	void radioListenersKeepOneOptionSelected() {
		JRadioButton first = new JRadioButton();
		JRadioButton second = new JRadioButton();
		first.setSelected(true);
		first.setMnemonic(KeyEvent.VK_O);
		second.setMnemonic(KeyEvent.VK_N);
		// The event's source is the second button, which becomes the only one selected.
		new OptionActionListener(null, first, second).actionPerformed(new ActionEvent(second, 0, ""));
		assertTrue(second.isSelected());
		assertFalse(first.isSelected());
		OptionKeyListener keys = new OptionKeyListener(null, first, second);
		keys.keyPressed(new KeyEvent(first, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_O, 'o'));
		assertTrue(first.isSelected());
		assertFalse(second.isSelected());
		// X is neither button's mnemonic, so the selection stays on the first button.
		keys.keyPressed(new KeyEvent(first, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_X, 'x'));
		assertTrue(first.isSelected());
	}

	@Test
	void enterConfirms() {
		MenuButton confirm = new MenuButton("", "", new java.awt.Rectangle(100, 50), null);
		int[] clicks = new int[1];
		confirm.addActionListener(e -> clicks[0]++);
		DialogKeyListener keys = new DialogKeyListener(null, null, null, confirm);
		keys.keyPressed(new KeyEvent(confirm, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
		keys.keyPressed(new KeyEvent(confirm, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		// Exactly one click: the A key does nothing and Enter clicks once.
		assertTrue(clicks[0] == 1);
	}

	@Test
	void unknownHostIsRefusedBeforeAnyWindow() {
		// Names under the .invalid domain never resolve, so the lookup fails whatever the network
		// holds.
		System.setProperty("client.host", "no-such-host.invalid");
		try {
			assertThrows(UnknownHostException.class, Client::start);
		} finally {
			System.clearProperty("client.host");
		}
	}
}
