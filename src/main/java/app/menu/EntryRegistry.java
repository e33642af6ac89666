package app.menu;

import java.awt.Dimension;

final class EntryRegistry extends BaseMenuEntry {
	private final static String labels;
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
	private final static MenuOption2[] cookingEntries;
	private final static MenuOption2[] farmingEntries;
	private final static MenuOption2[] miningEntries;
	private final static MenuOption2[] fishingEntries;
	private final static MenuOption2[] smithingEntries;
	private final static MenuOption2[] craftingEntries;
	private final static MenuOption2[] cookingSideEntries;
	private final static MenuOption2[] herbloreEntries;
	private final static MenuOption2[] runecraftEntries;
	private final static MenuOption2[] thievingEntries;
	private final static MenuOption2[] agilityEntries;
	private final static MenuOption2[] prayerEntries;
	private final static MenuOption2[] slayerEntries;
	private final static MenuOption2[] magicEntries;
	private final static MenuOption2[] fletchingEntries;
	private final static MenuOption2[] allEntries;
	private final static int sortOrder = 6;
	
	static {
		labels = decode("");
		cookingDimension = new Dimension(120,
				13);
		cookingEntries = new MenuOption2[] { new CookingFirstOption(),
				new MiningTab(), new MiningMenuItem(), new CookingFourthOption(),
				new CookingFifthOption(), new MiningStatsMenuItem() };
		farmingDimension = new Dimension(110,
				13);
		farmingEntries = new MenuOption2[] { new FarmingFirstOption(),
				new FarmingSecondOption(), new FishingMenuOption(), new FishingTask() };
		miningDimension = new Dimension(75,
				13);
		miningEntries = new MenuOption2[] { new FletchingTask() };
		fishingDimension = new Dimension(140,
				13);
		fishingEntries = new MenuOption2[] { new FishingFirstOption(),
				new FishingSecondOption(), new FishingThirdOption(), new FishingFourthOption() };
		smithingDimension = new Dimension(120,
				13);
		smithingEntries = new MenuOption2[] { new CraftingFirstTab(),
				new CraftingSecondTab(), new CraftingOption() };
		craftingDimension = new Dimension(90,
				13);
		craftingEntries = new MenuOption2[] { new CraftingFirstOption(),
				new CookingEntry() };
		cookingSideDimension = new Dimension(95,
				13);
		cookingSideEntries = new MenuOption2[] { new CookingSideFirstOption(),
				new CookingSideSecondOption(), new CookingSideThirdOption() };
		herbloreDimension = new Dimension(65,
				13);
		herbloreEntries = new MenuOption2[] { new WoodcuttingAchievement() };
		runecraftDimension = new Dimension(115,
				13);
		runecraftEntries = new MenuOption2[] { new HerbloreTab() };
		thievingDimension = new Dimension(105,
				13);
		thievingEntries = new MenuOption2[] { new AgilityShortcut(),
				new ThievingSecondOption(), new ThievingThirdOption() };
		agilityDimension = new Dimension(125,
				13);
		agilityEntries = new MenuOption2[] { new AgilityOption() };
		prayerDimension = new Dimension(130,
				13);
		prayerEntries = new MenuOption2[] { new SkillOptionFarming(),
				new PrayerSecondOption(), new PrayerThirdOption(), new PrayerFourthOption(),
				new PrayerFifthOption(), new PrayerSixthOption() };
		slayerDimension = new Dimension(70,
				13);
		slayerEntries = new MenuOption2[] { new SlayerFirstOption(),
				new SlayerSecondOption() };
		magicDimension = new Dimension(112,
				13);
		magicEntries = new MenuOption2[] { new SmithingOption(),
				new SmithingOption2() };
		fletchingDimension = new Dimension(105,
				13);
		fletchingEntries = new MenuOption2[] { new SummoningOption(),
				new MainMenuItem() };
		constructionDimension = new Dimension(105,
				13);
		allEntries = new MenuOption2[] { new FarmingTab(),
				new FarmingEntry(), new FarmingThirdTab(), new FarmingFourthTab(),
				new FarmingOption(), new SkillOptionFishing(), new FarmingShortcut(),
				new FarmingTab2(), new GeneralNinthOption(), new FarmingShortcutEntry(),
				new GeneralEleventhOption() };
	}

	private EntryRegistry() { }

	EntryRegistry(Object outer) {
		this();
	}

	// XOR-decodes an embedded string
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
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
		return null;
	}

	static MenuOption2[] getSmithingEntries() { return smithingEntries; }

	static MenuOption2[] getCraftingEntries() { return craftingEntries; }

	static MenuOption2[] getCookingSideEntries() { return cookingSideEntries; }

	static MenuOption2[] getAllEntries() { return allEntries; }

	static MenuOption2[] getHerbloreEntries() { return herbloreEntries; }

	static MenuOption2[] getFarmingEntries() { return farmingEntries; }

	static MenuOption2[] getMiningEntries() { return miningEntries; }

	static MenuOption2[] getRunecraftEntries() { return runecraftEntries; }

	static MenuOption2[] getThievingEntries() { return thievingEntries; }

	static MenuOption2[] getCookingEntries() { return cookingEntries; }

	static MenuOption2[] getAgilityEntries() { return agilityEntries; }

	static MenuOption2[] getPrayerEntries() { return prayerEntries; }

	static MenuOption2[] getSlayerEntries() { return slayerEntries; }

	static MenuOption2[] getMagicEntries() { return magicEntries; }

	static MenuOption2[] getFletchingEntries() { return fletchingEntries; }

	static MenuOption2[] getFishingEntries() { return fishingEntries; }

	@Override
	public int getShortcutKey() {
		return 83;
	}

	@Override
	public MenuOption2[] getOptions() {
		return Skill.values();
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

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
