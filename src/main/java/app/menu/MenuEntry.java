/*
 * What every option-menu entry supplies: size, name, shortcut key, description, index array and
 * nested options.
 */
package app.menu;

import java.awt.Dimension;

public interface MenuEntry {

	public Dimension getDimension();

	public String getName();

	public int getShortcutKey();

	public String getDescription();

	public int[] getIndex();

	public MenuEntry[] getOptions();

}
