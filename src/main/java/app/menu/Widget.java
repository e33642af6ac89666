/*
 * Describes an interface component by position, size, text and value slots; each new one registers
 * itself in the shared components table at its id.
 */
package app.menu;

// An interface component: the views are built of these, indexed by their ids.
public final class Widget {
	/**
	 * Ids must lie in 0 to 59999 or the constructor throws; a later widget with the same id
	 * replaces the earlier one in the table.
	 */
	public static final Widget[] components = new Widget[60000];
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
	public int x;
	public int y;
	public int width;
	public int height;
	ComponentDrawer drawer;

	Widget(int id, int x, int y, int width, int height) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		components[id] = this;
	}
}
