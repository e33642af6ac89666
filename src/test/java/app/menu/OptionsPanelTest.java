/*
 * Checks that click 1174 on the options panel is handled and selects an entry registry, where the
 * mining group's entry 1 is a mining tab indexed by that group and 1. Click 1 is not handled.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OptionsPanelTest {

	@Test
	void skillGroupReachesTheJoinedOptions() {
		assertTrue(OptionsPanel.handleClick(1174));
		BaseTab tab = Client.activeTab;
		assertSame(EntryRegistry.class, tab.getSelected().getClass());
		// The registry's options are indexed by skill, so the mining group sits at
		// Skill.indexOf(MINING).
		MenuEntry[] mining = tab.getSelected().getOptions()[Skill.indexOf(Skill.MINING)].getOptions();
		assertSame(MiningTab.class, mining[1].getClass());
		assertArrayEquals(new int[] { Skill.indexOf(Skill.MINING), 1 }, mining[1].getIndex());
		assertFalse(OptionsPanel.handleClick(1));
	}
}
