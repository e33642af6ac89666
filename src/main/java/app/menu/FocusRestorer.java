/*
 * When the owner window gains focus, this moves keyboard focus to the owner's chosen component and
 * then hides its companion window. Both are reached through FocusedWindow's static accessors.
 */
package app.menu;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusRestorer extends WindowAdapter {
	final FocusedWindow owner;

	FocusRestorer(FocusedWindow owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		FocusedWindow.getFocusComponent(owner).requestFocus();
		FocusedWindow.getHiddenWindow(owner).setVisible(false);
		super.windowGainedFocus(e);
	}
}
