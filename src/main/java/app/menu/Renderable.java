package app.menu;

// A scene object: each cycle it hands the renderer its model.
public abstract class Renderable {

	public abstract Model getModel();
}
