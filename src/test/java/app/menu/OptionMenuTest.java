/*
 * Drives the client with synthetic mouse and key events, each followed by one cycle. Clicking
 * component 1174 selects the EntryRegistry group, a skill's shortcut key then selects that skill,
 * and F sends opcode 150 with the skill's index and 1.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class OptionMenuTest {

	private static void click(Client client, Widget component) {
		// The press lands one pixel inside the component's top-left corner.
		client.mousePressed(new MouseEvent(client, MouseEvent.MOUSE_PRESSED, 0, 0, component.x + 1, component.y + 1, 1, false, MouseEvent.BUTTON1));
		client.cycle();
	}

	private static void type(Client client, int key) {
		client.keyPressed(new KeyEvent(client, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		client.cycle();
	}

	@Test
	void clickOnAKnownButtonSelectsItsGroup() throws Exception {
		Client client = TestClient.create(0);
		// Handling a click on widget 99 leaves no tab active.
		client.handleClick(new Widget(99, 0, 0, 0, 0), 0, 0);
		assertNull(Client.activeTab);
		click(client, Widget.components[1174]);
		assertSame(EntryRegistry.class, Client.activeTab.getSelected().getClass());
	}

	@Test
	void keysWalkIntoAGroupAndSendALeafsIndex() throws Exception {
		Client client = TestClient.create(0);
		click(client, Widget.components[1174]);
		type(client, Skill.MINING.getShortcutKey());
		assertSame(Skill.MINING, Client.activeTab.getSelected());
		type(client, KeyEvent.VK_F);
		ByteReader sent = new ByteReader(client.outBuffer.data);
		assertEquals(150, sent.readUnsignedByte());
		assertEquals(Skill.indexOf(Skill.MINING), sent.readInt());
		assertEquals(1, sent.readInt());
		// Nine bytes in all: one opcode byte and two ints.
		assertEquals(9, client.outBuffer.position);
	}
}
