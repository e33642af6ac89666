/*
 * Draws a full-canvas progress screen: a gradient background, a ring whose visible arc shows a
 * percentage, and centred text lines below it. prepare sets a default size and a position for the
 * wheel, and must run before drawInfo or drawTitle, which read them. drawInfo adds progress and
 * download figures from ArchiveExtractor, while drawTitle draws a full ring with fixed lines.
 * cyclePalette selects which colour triple drawWheel uses.
 */
package app.menu;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.text.DecimalFormat;

public final class WheelOverlay extends Overlay {
	/**
	 * Top-left corner of the wheel's bounding box.
	 */
	private Point position;
	/**
	 * Half the drawn diameter: drawWheel doubles each side.
	 */
	private Dimension size;

	private int paletteIndex;

	/**
	 * Each row holds the background gradient's top colour, its bottom colour and the ring's accent
	 * colour.
	 */
	private static final Color[][] palettes = new Color[][] {
			new Color[] { Color.black, Color.gray, Color.white },
			new Color[] { Color.red, Color.black, new Color(0, 0, 0, 175) },
			new Color[] { new Color(15, 95, 125), new Color(27, 189, 117),
					new Color(28, 121, 74) },
			new Color[] { new Color(67, 228, 241), new Color(154, 74, 181),
					new Color(174, 74, 181) },
			new Color[] { new Color(71, 96, 141), Color.black,
					new Color(156, 147, 200)},
			new Color[] { new Color(255, 113, 28), Color.black,
					new Color(255, 200, 34)},
			new Color[] { new Color(30, 151, 0), new Color(0, 30, 0),
					new Color(105, 249, 0)},
			new Color[] { new Color(255, 83, 169), new Color(136, 0, 68),
					new Color(118, 1, 135)},
			};
	
	@Override
	public void prepare() {
		if (Client.getInstance() == null) {
			return;
		}

		if (size == null) {
			// 180 doubled gives a 360-pixel circle.
			size = new Dimension(180, 180);
		}

		// Puts the circle's centre at (width/2 + 5, height/2 + 25); with width 765, x = 382 - 180
		// + 5 = 207 and the centre sits at 387.
		if (position == null) {
			position = new Point(
					Client.getInstance().width / 2 - 180 + 5,
					Client.getInstance().height / 2 - 180 + 25);
		}

		Graphics2D g = getGraphics2D();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
				RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
	}

	@Override
	public void drawInfo(int percent, String skill, boolean level99) {
		Graphics2D g = getGraphics2D();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		
		drawWheel(g, percent);
		
		Font f = new Font(STRINGS[5], Font.BOLD, 16);
		FontMetrics fm = Client.getInstance().getCanvas().getFontMetrics(f);

		String text = STRINGS[2] + skill + STRINGS[4] + percent + "";
		int heightText = fm.getHeight();
		// One bold-line height above the wheel's bottom edge, plus 5; with position y 96 and line
		// height 19, yText is 96 + 180 - 19 + 5 = 262.
		int yText = (int) (position.getY() + size.getHeight()) - heightText + 5;

		drawCenteredText(g, text, f, Color.white, Client.getInstance().width, yText);
		f = new Font(STRINGS[5], Font.PLAIN, 13);
		fm = Client.getInstance().getCanvas().getFontMetrics(f);
		// Current is scaled to millions as a double and formatted, while total is divided by
		// 1000000L, dropping any remainder, so 2,500,000 shows as 2.
		text = STRINGS[6] + percentFormat.format((ArchiveExtractor.current / 1000000D)) + STRINGS[1]
				+ (ArchiveExtractor.total / 1000000L) + STRINGS[3];

		// Drops two bold-line heights so a gap separates the first line from the second.
		yText = yText + heightText * 2;
		drawCenteredText(g, text, f, Color.white, Client.getInstance().width, yText);

		// A progress of -1 selects a separate message instead of the number.
		if (getProgress() == -1) {
			text = STRINGS[8];
		} else {
			text = STRINGS[7] + getProgress() + STRINGS[0];
		}
		
		// The third line is spaced by the plain font's height plus 2, not the bold one.
		heightText = fm.getHeight() + 2;
		yText = yText + heightText;
		drawCenteredText(g, text, f, Color.white, Client.getInstance().width, yText);
		drawBorder(g, Color.white, Color.white);
		drawLabel(g, Color.white);
		present(g);
	}

	@Override
	public void cyclePalette(int mouseX, int mouseY, int button) {
		// The right button resets to the first palette, the left advances and wraps from index 7
		// back to 0; any other button changes nothing.
		if (button == MouseEvent.BUTTON3) {
			paletteIndex = 0;
		} else if (button == MouseEvent.BUTTON1) {
			if (++paletteIndex >= palettes.length) {
				paletteIndex = 0;
			}
		}
	}
	
	@Override
	public void drawTitle() {
		Graphics2D g = getGraphics2D();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		
		// At 100 percent the covering pie has zero extent, so the whole ring shows.
		drawWheel(g, 100);
		
		Font f = new Font(STRINGS[5], Font.BOLD, 16);
		FontMetrics fm = Client.getInstance().getCanvas().getFontMetrics(f);

		String text = STRINGS[9];
		int height = fm.getHeight();
		// Sits 5 pixels lower than drawInfo's first line.
		int yText = (int) (position.getY() + size.getHeight()) - height + 10;

		drawCenteredText(g, text, f, Color.white, Client.getInstance().width, yText);
		f = new Font(STRINGS[5], Font.PLAIN, 13);
		fm = Client.getInstance().getCanvas().getFontMetrics(f);
		
		yText = yText + height * 2;
		text = STRINGS[10];
		drawCenteredText(g, text, f, Color.white, Client.getInstance().width, yText);

		present(g);
	}

	/**
	 * Built in the static initializer once STRINGS is ready, since its pattern comes from that
	 * table.
	 */
	private static final DecimalFormat percentFormat;
	
	private void drawWheel(Graphics2D g, int percent) {
		// The gradient runs from the top to height * 1.5 - 150, and is reused below to paint over
		// parts of the wheel.
		GradientPaint gp = new GradientPaint(0, 0, palettes[paletteIndex][0], 0,
				Client.getInstance().height + Client.getInstance().height / 2
				- 150, palettes[paletteIndex][1]);
		g.setPaint(gp);
		// Overfills the client area by 5 and 25 pixels, matching the offsets added to the wheel's
		// position.
		g.fillRect(0, 0, Client.getInstance().width + 5,
				Client.getInstance().height + 25);

		Color color = palettes[paletteIndex][2];
		g.setPaint(new GradientPaint(0, 0, color, 0, 10, color.darker()));
		// Solid accent disc of 360 by 360; later fills cut it down to a ring.
		g.fill(new Ellipse2D.Double(position.getX(), position.getY(),
				size.getWidth() * 2, size.getHeight() * 2));

		// Inner disc in the background paint leaves a ring of the accent colour.
		double innerX = position.getX() + 30;
		// The inner disc is 300 pixels wide, so the ring left is 30 pixels thick.
		double innerY = position.getY() + 30;
		g.setPaint(gp);
		g.fill(new Ellipse2D.Double(innerX, innerY, size.getWidth() * 2
				- 30 * 2, size.getHeight() * 2 - 30 * 2));

		// A pie in the background paint covers the part still to do, leaving the ring done so far.
		int angleStart = 90;
		// Arc2D angles run counter-clockwise from east, so starting at 90 covers from the top
		// anticlockwise; percent 25 gives 270 degrees and leaves the top-right quarter showing,
		// and 0 gives 360, hiding the whole ring.
		int angle = ((100 - percent) * 360 / 100);

		// 4 pixels larger on each side than the ring, so the covered part's outer edge is painted
		// over too.
		Arc2D.Double arc = new Arc2D.Double(position.getX() - 4,
				position.getY() - 4, size.getWidth() * 2 + 4 * 2,
				size.getHeight() * 2 + 4 * 2, angleStart, angle,
				Arc2D.PIE);
		g.setStroke(new BasicStroke(8));
		g.setPaint(gp);
		g.fill(arc);
	}

	private static final java.lang.String[] STRINGS;

	static {
		// XOR-decodes the string table with a five-value repeating key.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] str = encoded[n].toCharArray();
			for (int i = 0; i < str.length; i++) {
				int c;
				switch (i % 5) {
				case 0:
					c = 103;
					break;
				case 1:
					c = 79;
					break;
				case 2:
					c = 13;
					break;
				case 3:
					c = 13;
					break;
				default:
					c = 60;
				}
				str[i] = (char) (str[i] ^ c);
			}
			decoded[n] = new String(str).intern();
		}
		STRINGS = decoded;
		// Must follow the STRINGS assignment, as it reads its pattern from the decoded table.
		percentFormat = new DecimalFormat(STRINGS[11]);
	}
}
