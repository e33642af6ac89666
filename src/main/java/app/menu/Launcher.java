package app.menu;

// Starts the program: the launcher dialog, whose confirm starts the client.
public final class Launcher {

	public static void main(String[] args) throws Exception {
		new ModeSelectDialog(new Launcher());
	}
}
