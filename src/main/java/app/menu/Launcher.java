package app.menu;

// Starts the program: the launcher dialog, whose confirm starts the client.
public final class Launcher {

	public static void main(String[] args) throws Exception {
		try {
			new ModeSelectDialog(new Launcher());
		} catch (ClassNotFoundException e) {
			// The dialog's look and feel is named by a hidden string; without the dialog the client starts at once.
			e.printStackTrace();
			Client.start();
		}
	}
}
