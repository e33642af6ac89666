/*
 * Holds the fixed layout data for the skill menus. A static initializer builds, once per class
 * load, a Dimension that is always 13 high and an array of entry instances for each group. Static
 * getters then hand out those same shared objects, as when CookingEntry asks for the crafting
 * dimension. The registry is itself a menu entry, opened with S, whose options are all Skill
 * constants and whose size is 100 by 13.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class EntryRegistry extends BaseMenuEntry {
	private final static String labels;
	/**
	 * Every height is 13; the widths range from 65 (herblore) to 140 (fishing).
	 */
	private final static Dimension cookingDimension;
	private final static Dimension farmingDimension;
	private final static Dimension miningDimension;
	private final static Dimension fishingDimension;
	private final static Dimension smithingDimension;
	private final static Dimension craftingDimension;
	private final static Dimension cookingSideDimension;
	private final static Dimension herbloreDimension;
	private final static Dimension runecraftDimension;
	private final static Dimension thievingDimension;
	private final static Dimension agilityDimension;
	private final static Dimension prayerDimension;
	private final static Dimension slayerDimension;
	private final static Dimension magicDimension;
	private final static Dimension fletchingDimension;
	private final static Dimension constructionDimension;
	/**
	 * Each array is built once and never replaced; the getters return the arrays themselves, so
	 * changing an element changes it for every caller.
	 */
	private final static MenuEntry[] cookingEntries;
	private final static MenuEntry[] farmingEntries;
	private final static MenuEntry[] miningEntries;
	private final static MenuEntry[] fishingEntries;
	private final static MenuEntry[] smithingEntries;
	private final static MenuEntry[] craftingEntries;
	private final static MenuEntry[] cookingSideEntries;
	private final static MenuEntry[] herbloreEntries;
	private final static MenuEntry[] runecraftEntries;
	private final static MenuEntry[] thievingEntries;
	private final static MenuEntry[] agilityEntries;
	private final static MenuEntry[] prayerEntries;
	private final static MenuEntry[] slayerEntries;
	private final static MenuEntry[] magicEntries;
	private final static MenuEntry[] fletchingEntries;
	private final static MenuEntry[] allEntries;
	private final static int sortOrder = 6;
	
	static {
		// Runs once when the class initializes, and every entry below is constructed here, so
		// their constructors run during EntryRegistry's own initialization.
		labels = decode("");
		cookingDimension = new Dimension(120,
				13);
		cookingEntries = new MenuEntry[] { new CookingFirstOption(),
				new MiningTab(), new MiningMenuItem(), new CookingFourthOption(),
				new CookingFifthOption(), new MiningStatsMenuItem() };
		farmingDimension = new Dimension(110,
				13);
		farmingEntries = new MenuEntry[] { new FarmingFirstOption(),
				new FarmingSecondOption(), new FishingMenuOption(), new FishingTask() };
		miningDimension = new Dimension(75,
				13);
		miningEntries = new MenuEntry[] { new FletchingTask() };
		fishingDimension = new Dimension(140,
				13);
		fishingEntries = new MenuEntry[] { new FishingFirstOption(),
				new FishingSecondOption(), new FishingThirdOption(), new FishingFourthOption() };
		smithingDimension = new Dimension(120,
				13);
		smithingEntries = new MenuEntry[] { new CraftingFirstTab(),
				new CraftingSecondTab(), new CraftingOption() };
		craftingDimension = new Dimension(90,
				13);
		// craftingEntries contains CookingEntry, which sizes itself with craftingDimension.
		craftingEntries = new MenuEntry[] { new CraftingFirstOption(),
				new CookingEntry() };
		cookingSideDimension = new Dimension(95,
				13);
		cookingSideEntries = new MenuEntry[] { new CookingSideFirstOption(),
				new CookingSideSecondOption(), new CookingSideThirdOption() };
		herbloreDimension = new Dimension(65,
				13);
		herbloreEntries = new MenuEntry[] { new WoodcuttingAchievement() };
		runecraftDimension = new Dimension(115,
				13);
		runecraftEntries = new MenuEntry[] { new HerbloreTab() };
		thievingDimension = new Dimension(105,
				13);
		thievingEntries = new MenuEntry[] { new AgilityShortcut(),
				new ThievingSecondOption(), new ThievingThirdOption() };
		agilityDimension = new Dimension(125,
				13);
		agilityEntries = new MenuEntry[] { new AgilityOption() };
		prayerDimension = new Dimension(130,
				13);
		// prayerEntries and cookingEntries are the largest groups, with six entries each.
		prayerEntries = new MenuEntry[] { new SkillOptionFarming(),
				new PrayerSecondOption(), new PrayerThirdOption(), new PrayerFourthOption(),
				new PrayerFifthOption(), new PrayerSixthOption() };
		slayerDimension = new Dimension(70,
				13);
		slayerEntries = new MenuEntry[] { new SlayerFirstOption(),
				new SlayerSecondOption() };
		magicDimension = new Dimension(112,
				13);
		magicEntries = new MenuEntry[] { new SmithingOption(),
				new SmithingOption2() };
		fletchingDimension = new Dimension(105,
				13);
		fletchingEntries = new MenuEntry[] { new SummoningOption(),
				new MainMenuItem() };
		// constructionDimension has no matching array of its own; FarmingEntry, which is listed in
		// allEntries, uses it.
		constructionDimension = new Dimension(105,
				13);
		// allEntries holds eleven entries and is returned by getAllEntries.
		allEntries = new MenuEntry[] { new FarmingTab(),
				new FarmingEntry(), new FarmingThirdTab(), new FarmingFourthTab(),
				new FarmingOption(), new SkillOptionFishing(), new FarmingShortcut(),
				new FarmingTab2(), new GeneralNinthOption(), new FarmingShortcutEntry(),
				new GeneralEleventhOption() };
	}

	/**
	 * The package-visible constructor below takes an argument it does not store and calls this
	 * one.
	 */
	private EntryRegistry() { }

	EntryRegistry(Object outer) {
		this();
	}

	// XOR-decodes an embedded string
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Position mod 5 picks the key, so characters 0, 5, 10 and so on share key 54; XOR
			// with the same key twice restores a character, and intern returns the pooled instance
			// for equal strings.
			switch (i % 5) {
				case 0:
					key = 54;
					break;
				case 1:
					key = 57;
					break;
				case 2:
					key = 28;
					break;
				case 3:
					key = 98;
					break;
				default:
					key = 94;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	@Override
	public String getName() {
		return labels;
	}
	
	@Override
	public String getDescription() {
		// This entry has no description, so the result is null.
		return null;
	}

	static MenuEntry[] getSmithingEntries() { return smithingEntries; }

	static MenuEntry[] getCraftingEntries() { return craftingEntries; }

	static MenuEntry[] getCookingSideEntries() { return cookingSideEntries; }

	static MenuEntry[] getAllEntries() { return allEntries; }

	static MenuEntry[] getHerbloreEntries() { return herbloreEntries; }

	static MenuEntry[] getFarmingEntries() { return farmingEntries; }

	static MenuEntry[] getMiningEntries() { return miningEntries; }

	static MenuEntry[] getRunecraftEntries() { return runecraftEntries; }

	static MenuEntry[] getThievingEntries() { return thievingEntries; }

	static MenuEntry[] getCookingEntries() { return cookingEntries; }

	static MenuEntry[] getAgilityEntries() { return agilityEntries; }

	static MenuEntry[] getPrayerEntries() { return prayerEntries; }

	static MenuEntry[] getSlayerEntries() { return slayerEntries; }

	static MenuEntry[] getMagicEntries() { return magicEntries; }

	static MenuEntry[] getFletchingEntries() { return fletchingEntries; }

	static MenuEntry[] getFishingEntries() { return fishingEntries; }

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_S;
	}

	@Override
	public MenuEntry[] getOptions() {
		// Skill.values() returns a new array of all Skill constants on each call, in declaration
		// order.
		return Skill.values();
	}

	@Override
	public Dimension getDimension() {
		// A new 100 by 13 Dimension on each call, unlike the group dimensions, which are shared
		// instances.
		return new Dimension(100, 13);
	}

	/**
	 * The group dimension getters return the single shared instance, so a caller that resizes it
	 * resizes every entry that uses that group.
	 */
	static Dimension getCookingDimension() {
		return cookingDimension;
	}

	static Dimension getFarmingDimension() {
		return farmingDimension;
	}

	static Dimension getMiningDimension() {
		return miningDimension;
	}

	static Dimension getFishingDimension() {
		return fishingDimension;
	}

	static Dimension getSmithingDimension() {
		return smithingDimension;
	}

	static Dimension getCraftingDimension() {
		return craftingDimension;
	}

	static Dimension getCookingSideDimension() {
		return cookingSideDimension;
	}

	static Dimension getHerbloreDimension() {
		return herbloreDimension;
	}

	static Dimension getRunecraftDimension() {
		return runecraftDimension;
	}

	static Dimension getThievingDimension() {
		return thievingDimension;
	}

	static Dimension getAgilityDimension() {
		return agilityDimension;
	}

	static Dimension getPrayerDimension() {
		return prayerDimension;
	}

	static Dimension getSlayerDimension() {
		return slayerDimension;
	}

	static Dimension getMagicDimension() {
		return magicDimension;
	}

	static Dimension getFletchingDimension() {
		return fletchingDimension;
	}

	static Dimension getConstructionDimension() { return constructionDimension; }

}
