/*
 * Subclasses draw a loading screen into one offscreen image through the Graphics2D created with
 * it, and present() copies that image to the client's canvas at the origin. drawTitle is the only
 * hook a subclass must write; the others do nothing unless overridden.
 */
package app.menu;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

// A loading screen: drawn into a back buffer, then presented on the client's canvas.
public abstract class Overlay {
	public static int counter;
	final BufferedImage buffer;
	private final Graphics2D graphics;
	int progress = -1;

	protected Overlay() {
		// The size is fixed here from the client singleton, so it must already know its width and
		// height. A later change of those does not resize the buffer.
		buffer = new BufferedImage(Client.getInstance().width + 5, Client.getInstance().height + 25, BufferedImage.TYPE_INT_RGB);
		graphics = buffer.createGraphics();
	}

	public Graphics2D getGraphics2D() {
		return graphics;
	}

	// The percent shown, -1 until known.
	public int getProgress() {
		return progress;
	}

	public void drawBorder(Graphics2D g, Color outer, Color inner) {
		g.setColor(outer);
		// Draws an outer one-pixel frame on the image edge and an inner one inset by 3. On a
		// 770x530 buffer the inner frame spans x 3..766 and y 3..526.
		g.drawRect(0, 0, buffer.getWidth() - 1, buffer.getHeight() - 1);
		g.setColor(inner);
		g.drawRect(3, 3, buffer.getWidth() - 7, buffer.getHeight() - 7);
	}

	public void drawLabel(Graphics2D g, Color color) {
		g.setColor(color);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		g.drawString(String.valueOf(AppPaths.getVersion()), 8, buffer.getHeight() - 10);
	}

	public void present(Graphics2D g) {
		Graphics target = Client.getInstance().getCanvas().getGraphics();
		// AWT gives no Graphics for a canvas that is not displayable, and then the frame is
		// skipped. The Graphics obtained is disposed after each copy.
		if (target != null) {
			target.drawImage(buffer, 0, 0, null);
			target.dispose();
		}
	}

	public void drawCenteredText(Graphics2D g, String text, Font font, Color color, int width, int y) {
		FontMetrics metrics = g.getFontMetrics(font);
		g.setFont(font);
		g.setColor(color);
		// Subtracting the text width from width and halving centres the text from the left edge;
		// text 100 wide in a width of 300 starts at x 100.
		g.drawString(text, (width - metrics.stringWidth(text)) / 2, y);
	}

	public abstract void drawTitle();

	public void prepare() {
	}

	public void drawBackground() {
	}

	public void drawInfo(int percent, String text, boolean done) {
	}

	public void drawProgress(int percent, String text, boolean done) {
	}

	public void onTick(int x, int y, int button) {
	}

	public void cyclePalette(int x, int y, int button) {
	}
}
