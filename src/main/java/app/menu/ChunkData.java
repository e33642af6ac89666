package app.menu;

// An interface component: the views are built of these, indexed by their ids.
public final class ChunkData {
	public static final ChunkData[] components = new ChunkData[60000];
	public int id;
	public BitmapFont font;
	public String text = "";
	public String defaultText = "";
	public int[] keys = new int[0];
	public int[] values = { -1, 0, 0 };
	public int state;
	public int price;
	public boolean visible = true;
	public boolean hovered;
	public float scale = 1f;

	ChunkData(int id) {
		this.id = id;
		components[id] = this;
	}
}
