package app.menu;

// Draws a component at its place: the draws OfferPanel has for its components.
interface ComponentDrawer {

	void draw(Client client, Widget component, int x, int y);
}
