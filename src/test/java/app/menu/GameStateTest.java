/*
 * Checks GameState's stage, level, bank and key lookups, which can change once a session is
 * attached to the client. A slot or level past its table falls back to the table's first entry.
 * applyPair sets values that lookupValue returns per key, and a session's runtime index and level
 * then change some of those results.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GameStateTest {
	private final Client client = new Client(InetAddress.getLoopbackAddress(), 0, 10, 10);

	// A session with a server on loopback.
	private static Session session() throws Exception {
		// Port 0 picks a free port; the listener closes when the try block ends, after the session
		// is built.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return new Session(InetAddress.getLoopbackAddress(), server.getLocalPort());
		}
	}

	@AfterEach
	void restoreStage() {
		// Restores stage 508 and bank 562 so changes made here do not carry into other tests.
		GameState.setStage(508);
		GameState.setBank(562);
	}

	@Test
	void slotAndLevelPastTheTablesFallBackToTheFirst() throws Exception {
		GameState.selectSlot(2);
		assertEquals(562, GameState.getStage());
		// Slot 4 is past the slot table, so the first entry, 474, is used.
		GameState.selectSlot(4);
		assertEquals(474, GameState.getStage());
		client.session = session();
		GameState.setLevel(3);
		assertEquals(3, client.session.runtime.level);
		assertEquals(717, GameState.getBankValue());
		// Level 4 is past the level table: the runtime level falls back to 0 and the bank value to
		// 317.
		GameState.setLevel(4);
		assertEquals(0, client.session.runtime.level);
		assertEquals(317, GameState.getBankValue());
	}

	@Test
	void pairsAndLookupsFollowTheirKeys() throws Exception {
		GameState.applyPair(1, 718);
		GameState.applyPair(4, 634);
		GameState.applyPair(2, 1);
		assertEquals(718, GameState.lookupValue(1));
		// applyPair(2, 1) leaves key 2 reading 602, the same value as key 3, which was never set.
		assertEquals(602, GameState.lookupValue(2));
		assertEquals(602, GameState.lookupValue(3));
		assertEquals(634, GameState.lookupValue(4));
		assertEquals(562, GameState.lookupValue(0));
		client.session = session();
		client.session.runtime.index = 1;
		client.session.runtime.level = 2;
		// With runtime index 1 and level 2, key 1 reads 508 in place of its pair value 718, while
		// key 4 keeps 634.
		assertEquals(508, GameState.lookupValue(1));
		assertEquals(634, GameState.lookupValue(4));
	}
}
