package app.menu;

// A tab of the game screen: its selected group and that group's rows.
class BaseTab {
	static boolean alternateMode;
	private MenuOption2 selected;

	void render(int mode, int x, int y) {
	}

	MenuOption2[] getOptions() {
		return null;
	}

	void setSelected(MenuOption2 option) {
		selected = option;
	}

	MenuOption2 getSelected() {
		return selected;
	}
}
