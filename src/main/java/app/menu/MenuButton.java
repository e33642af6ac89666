package app.menu;

import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;

// A button of the launcher dialog: its text, tool tip, size and icon.
public final class MenuButton extends JButton {
	private static final long serialVersionUID = 1L;

	public MenuButton(String text, String toolTip, Rectangle bounds, Icon icon) {
		super(text, icon);
		setToolTipText(toolTip);
		setBounds(bounds);
	}
}
