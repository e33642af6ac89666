package app.menu;

// The owner of a search cursor.
final class CursorOwner {
}
