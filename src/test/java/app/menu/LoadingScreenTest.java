/*
 * Checks the progress bar that LoadingScreen draws on a 400-by-300 client: black at 0 percent and,
 * at 100, accent-coloured from its left edge through 299 pixels to the right, with black past
 * them.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;

import org.junit.jupiter.api.Test;

class LoadingScreenTest {

	@Test
	void progressBarFillsItsWidth() throws Exception {
		Client client = new Client(InetAddress.getLoopbackAddress(), 0, 400, 300);
		LoadingScreen screen = new LoadingScreen();
		// For this client the bar's left edge is 200 - 150 = 50 and its top is 150 + 12 = 162.
		int left = client.width / 2 - 150;
		int top = client.height / 2 + 10 + 2;
		int accent = 0xff00a2e8;
		screen.drawProgress(0, "", false);
		assertEquals(0xff000000, screen.buffer.getRGB(left, top + 5));
		screen.drawProgress(100, "", false);
		assertEquals(accent, screen.buffer.getRGB(left, top + 5));
		assertEquals(accent, screen.buffer.getRGB(left + 299, top + 5));
		// left + 301 lies past the filled span, so it stays black.
		assertEquals(0xff000000, screen.buffer.getRGB(left + 301, top + 5));
	}
}
