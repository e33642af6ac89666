/*
 * A leaf menu entry made of fixed values. Its size comes from EntryRegistry, its shortcut is the T
 * key, and it returns null for both description and sub-options.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MainMenuItem implements MenuEntry {

    private static final String title = "".intern();

    @Override
    public Dimension getDimension() {
        return EntryRegistry.getFletchingDimension();
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_T;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int[] getIndex() {
        // Pairs the position of Skill.SUMMONING with 1. A new array is built on each call, so a
        // caller may change it freely.
        return new int[] {Skill.indexOf(Skill.SUMMONING), 1};
    }

    @Override
    public MenuEntry[] getOptions() {
        return null;
    }
}
