package app.menu;

// Draws a component at its place: the draws HudStatus has for its components.
interface ComponentDrawer {

	void draw(Client client, Widget component, int x, int y);
}
