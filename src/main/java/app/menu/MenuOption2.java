package app.menu;

import java.awt.Dimension;

public interface MenuOption2 {

	public Dimension getDimension();

	public String getName();

	public int getShortcutKey();

	public String getDescription();

	public int[] getIndex();

	public MenuOption2[] getOptions();

}
