package app.menu;

// The client revisions the data readers know apart.
final class Revision {
	static final int REVISION_474 = 474;
}
