package app.menu;

// The area a shape is drawn in.
public final class Bounds extends java.awt.Rectangle {
	private static final long serialVersionUID = 1L;
}
