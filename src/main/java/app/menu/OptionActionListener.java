/*
 * An action listener for one button of a pair of radio options in the mode dialog. Each action
 * turns its own option on and the paired one off, so the pair behaves as an exclusive choice.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Selects its radio option and clears the other one.
final class OptionActionListener implements ActionListener {
	final ModeSelectDialog dialog;
	private final javax.swing.JRadioButton other;
	private final javax.swing.JRadioButton option;

	OptionActionListener(ModeSelectDialog dialog, javax.swing.JRadioButton other, javax.swing.JRadioButton option) {
		this.dialog = dialog;
		this.other = other;
		this.option = option;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		option.setSelected(true);
		other.setSelected(false);
	}
}
