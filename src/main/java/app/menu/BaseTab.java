package app.menu;

import java.awt.Dimension;

// A tab of the game screen: it lists the selected group's options, or its own groups while none is selected.
class BaseTab {
	static boolean alternateMode;
	private MenuEntry selected;

	void render(int mode, int x, int y) {
		BitmapFont font = Client.screen.regularFont;
		int rowY = y + 21;
		for (MenuEntry option : listed()) {
			Dimension size = option.getDimension();
			Raster.fillRect(x + 24, rowY + 3, size.width, size.height, 0, 128);
			rowY += size.height;
			int key = option.getShortcutKey();
			font.drawString(option.getName() + (key != 0 ? " (" + (char) key + ")" : ""), x + 28, rowY, 0xffffff, 0);
		}
	}

	// The key of a listed option opens its options, or sends its index to the server.
	void keyPressed(int key) {
		for (MenuEntry option : listed()) {
			if (option.getShortcutKey() == key) {
				if (option.getOptions() != null) {
					selected = option;
				} else if (option.getIndex() != null) {
					ByteReader out = Client.getInstance().outBuffer;
					out.writeOpcode(150);
					out.writeInt(option.getIndex()[0]);
					out.writeInt(option.getIndex()[1]);
				}
				return;
			}
		}
	}

	private MenuEntry[] listed() {
		MenuEntry[] options = selected != null ? selected.getOptions() : getOptions();
		return options != null ? options : new MenuEntry[0];
	}

	MenuEntry[] getOptions() {
		return null;
	}

	void setSelected(MenuEntry option) {
		selected = option;
	}

	MenuEntry getSelected() {
		return selected;
	}
}
