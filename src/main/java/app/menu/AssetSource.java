package app.menu;

// The asset packs the client unpacks: the folder of the pack and its file name.
public enum AssetSource {
	SPRITES("sprites", "sprites.zip");

	private final String path;
	private final String name;

	AssetSource(String path, String name) {
		this.path = path;
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}
}
