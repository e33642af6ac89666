package app.menu;

import java.awt.Component;
import java.awt.Window;

// A window that gives the focus back to its component and hides its helper window.
final class FocusedWindow {
	private final Component focusComponent;
	private final Window hiddenWindow;

	FocusedWindow(Component focusComponent, Window hiddenWindow) {
		this.focusComponent = focusComponent;
		this.hiddenWindow = hiddenWindow;
	}

	static Component getFocusComponent(FocusedWindow window) {
		return window.focusComponent;
	}

	static Window getHiddenWindow(FocusedWindow window) {
		return window.hiddenWindow;
	}
}
