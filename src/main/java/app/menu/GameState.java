/*
 * Holds the selected stage and bank as static state. Slot numbers are mapped to ids through two
 * fixed tables, and changes are pushed to the Client session when one exists. Most methods first
 * check RuntimeState.flag: when it is nonzero, values pass through without a table lookup and the
 * stored stage is never changed. The class also checks for a save directory and save file under
 * AppPaths' save path, creating the directory if it is missing.
 */
package app.menu;

import java.io.File;

public class GameState
{
	public static final int[] stageIds;
	public static final int[] stageIdsAlt;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public static final int MODE_FOUR = 4;
	static int currentStage;
	static int currentBank;
	public static boolean enabled;
	public static int[] levelCounts;
	public static int[] levelIndexes;
	public static int[] levelOffsets;
	public static final String saveFileName;
	
	static {
		// Decodes the save file name.
		final char[] charArray = "".toCharArray();
		final int length = charArray.length;
		int n = 0;
		while (n < length) {
			final char c = charArray[n];
			int n3;
			switch (n % 5) {
			case 0:
				n3 = 108;
				break;
			case 1:
				n3 = 49;
				break;
			case 2:
				n3 = 39;
				break;
			case 3:
				n3 = 10;
				break;
			default:
				n3 = 76;
				break;
			}
			charArray[n] = (char)(c ^ n3);
			++n;
		}
		saveFileName = new String(charArray).intern();
		stageIds = new int[] { 474, 508, 562, 718 };
		stageIdsAlt = new int[] { 317, 562, 634, 717 };
		// The defaults are the slot 1 entries of each table: stage 508 from stageIds and bank 562
		// from stageIdsAlt.
		currentStage = 508;
		currentBank = 562;
		enabled = false;
		levelCounts = new int[] { 1, 1, 1, 1, 1 };
		levelIndexes = new int[] { 474, 508, 602 };
		levelOffsets = new int[] { 317, 474, 562, 634 };
	}
	
	public static void selectSlot(int n) {
		final int flag = RuntimeState.flag;
		int n2 = n;
		if (flag == 0) {
			// An out-of-range slot falls back to slot 0, so slot 9 selects stage 474.
			if (n >= GameState.stageIds.length) {
				n = 0;
			}
			n2 = GameState.stageIds[n];
		}
		setStage(n2);
		// With the flag set, setStage has already returned without change, and refresh runs
		// without the null checks of the other branch.
		if (flag != 0) {
			Client.getInstance().refresh();
			return;
		}
		if (Client.getInstance() != null && Client.getInstance().session != null) {
			Client.getInstance().refresh();
		}
	}
	
	public static void setLevel(final int n) {
		final int flag = RuntimeState.flag;
		int n2 = n;
		int bank = n;
		if (flag == 0) {
			// An out-of-range level resets n2 to 0, and that 0 is also stored as the session
			// level; level 7 gives bank 317 and level 0.
			if (n >= GameState.stageIdsAlt.length) {
				n2 = 0;
			}
			bank = GameState.stageIdsAlt[n2];
		}
		setBank(bank);
		if (flag != 0) {
			Client.getInstance().session.runtime.level = n2;
			return;
		}
		if (Client.getInstance() != null && Client.getInstance().session != null && Client.getInstance().session.runtime != null) {
			Client.getInstance().session.runtime.level = n2;
		}
	}
	
	public static int getStage() {
		if (Client.getInstance().session != null) {
			// While a session exists, the stage is read through the session's runtime index and
			// currentStage is ignored.
			return GameState.stageIds[Client.getInstance().session.runtime.index];
		}
		return GameState.currentStage;
	}
	
	public static void setStage(final int n) {
		if (RuntimeState.flag != 0) {
			return;
		}
		if (GameState.currentStage != n) {
			GameState.currentStage = n;
		}
	}
	
	public static boolean isHighTier() {
		if (RuntimeState.flag != 0) {
			// With the flag set, the tier is the low bit of the stored stage. Otherwise 562 and
			// above counts as high, so 508 is low and 562 and 718 are high.
			return (currentStage & 0x1) != 0x0;
		}
		return currentStage >= 562;
	}
	
	public static int getBankValue() {
		if (Client.getInstance().session != null) {
			// While a session exists, the session's level selects the bank from stageIdsAlt, and
			// currentBank is ignored.
			return GameState.stageIdsAlt[Client.getInstance().session.runtime.level];
		}
		return GameState.currentBank;
	}
	
	public static void setBank(final int currentBank) {
		GameState.currentBank = currentBank;
	}
	
	public static boolean ensureDirectory() {
		final File file = new File(AppPaths.getSavePath());
		boolean b = file.exists();
		if (RuntimeState.flag != 0) {
			return b;
		}
		if (!b) {
			// The mkdir result is not used; existence is checked again so the return value
			// reflects what is actually on disk.
			file.mkdir();
		}
		b = file.exists();
		return b;
	}
	
	public static boolean hasSaveFile() {
		boolean exists = ensureDirectory();
		if (RuntimeState.flag != 0) {
			return exists;
		}
		if (!exists) {
			return false;
		}
		// The save file is only checked once the directory exists.
		exists = new File(AppPaths.getSavePath() + GameState.saveFileName).exists();
		return exists;
	}
	
	public static int lookupValue(final int n) {
		if (RuntimeState.flag != 0) {
			return n;
		}
		// Key 1 gives the stage, keys 2 and 3 give 602, key 4 gives the bank, and any other key
		// gives 562.
		switch (n) {
		case 1: {
			return getStage();
		}
		case 2:
		case 3: {
			return 602;
		}
		case 4: {
			return getBankValue();
		}
		default: {
			return 562;
		}
		}
	}
	
	public static void applyPair(final int n, final int n2) {
		if (RuntimeState.flag != 0) {
			setStage(n);
			setBank(n2);
			return;
		}
		// Only keys 1 and 4 store a value; every other key is ignored.
		switch (n) {
		case 1: {
			setStage(n2);
			break;
		}
		case 4: {
			setBank(n2);
			break;
		}
		}
	}
	
	// Intentionally empty.
	public static void prepare() {}
	
	// Intentionally empty.
	public static void cleanup() {}
}
