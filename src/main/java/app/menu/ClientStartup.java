/*
 * Works out whether the cache looks outdated and, if so, draws a status line with an icon and can
 * offer a dialog whose first choice logs the client out. checkCacheSize compares the length of one
 * file under the cache directory with the configured main cache size and stores the answer in
 * cacheOutdated, which showStatusMessage reads. So checkCacheSize must run first, or the
 * non-verbose path returns at once. The verbose flag switches both methods to other rules.
 * reloadPending keeps a second dialog from opening while one is shown.
 */
package app.menu;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public class ClientStartup {

	public static boolean reloadPending;
	
	/**
	 * Runs during class initialization, so the Client singleton must be ready before this class is
	 * first touched.
	 */
	private static final RawImage icon = Client.getInstance().loadSprite(new String[] { decode(""), decode("") });
	
	public static boolean hovered;
	
	private static boolean cacheOutdated;
	
	public static boolean verbose;
	
	public static void checkCacheSize() {
		// File.length() gives 0 for a missing file, so a missing file counts as smaller than the
		// main cache size.
		long cacheFileSize = new File(AppPaths.getBasePath()+Client.getInstance().getCacheSettings().getCacheDirectory() + System.getProperty(stringTable[0]) + stringTable[1]).length();
		long mainCacheSize = Client.getInstance().getCacheSettings().getMainCacheSize();
		// Normally only a smaller file counts as outdated, while verbose treats any difference as
		// outdated: with a main size of 1000, a file of 900 is outdated in both modes, and a file
		// of 1100 is outdated only in verbose mode.
		cacheOutdated = verbose ? cacheFileSize != mainCacheSize : cacheFileSize < mainCacheSize;
		if (verbose) {
			// Flips on every verbose call, so two calls cancel out.
			LinkedNode.debugFlag = !LinkedNode.debugFlag;
		}
	}

	public static void showStatusMessage() {
		try {
			boolean flag = verbose;
			if (!flag) {
				if (!cacheOutdated) return;
				// Hover state is recomputed on each draw, and only outside verbose mode.
				hovered = Client.getInstance().isInside(0, icon.x, 0, icon.y);
			}
			int alpha = flag ? (cacheOutdated ? 1 : 0) : (hovered ? 255 : 180);
			int hoverOffset = hovered ? 1 : 0;
			int color = flag ? hoverOffset : (hovered ? 0xffff00 : 0xffffff);
			// The text moves down one pixel while hovered.
			Client.getInstance().fonts[0].drawText(stringTable[5], 13, 28 + hoverOffset, color, true);
			icon.drawAt(0, hoverOffset, alpha);
			
			int optionCount;
			if (flag) {
				optionCount = 2;
			} else {
				// Setting reloadPending before show() makes any overlapping call return here
				// instead of opening a second dialog.
				if (!hovered || Client.getInstance().active != 0 || reloadPending) return;
				reloadPending = true;
				optionCount = 2;
			}
			
			String[] opt = new String[optionCount];
			opt[0] = stringTable[5];
			opt[1] = stringTable[3];
			int result = new OptionDialog(Client.getInstance(), stringTable[2],
					stringTable[7],
					opt, 0, 1,
					new MetalComboBoxIcon()
					).show();

			if (flag) {
				// In verbose mode only the low bit of the result decides whether a dialog stays
				// marked as pending.
				reloadPending = (result & 1) != 0;
				return;
			}
			
			if (result == 0) {
				try {
					hovered = false;
					Client.getInstance().logout();
				} catch (Exception e) {
					JOptionPane.showMessageDialog(Client.getInstance(), 
							stringTable[6], 
							stringTable[4], 
							JOptionPane.ERROR_MESSAGE);
					e.printStackTrace();
				}				
			}
			// Cleared once any choice returns, so a later hover can open the dialog again.
			reloadPending = false;
		} catch (Exception ex) {
			throw ex;
		}
	}
	
	private static final String[] stringTable;
	
	static {
		String[] table = new String[8];
		table[0] = decode("");
		table[1] = decode("");
		table[2] = decode("");
		table[3] = decode("");
		table[4] = decode("");
		table[5] = decode("");
		table[6] = decode("");
		table[7] = decode("");
		stringTable = table;
	}

	// XOR-decodes an entry of the string table
	private static String decode(String text) {
		// The key cycles by position modulo 5: index 7 uses 7 % 5 = 2, so key 103. Applying the
		// same XOR twice restores the input.
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 9;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 103;
					break;
				case 3:
					key = 86;
					break;
				default:
					key = 127;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
