package app.menu;

import java.io.File;

// The client's folders, all under the base folder of the setting client.home.
public final class AppPaths {

	public static String getBasePath() {
		return System.getProperty("client.home", System.getProperty("user.home") + File.separator + "client") + File.separator;
	}

	public static String getDataPath() {
		return getBasePath() + "data" + File.separator;
	}

	public static String getSavePath() {
		return getBasePath() + "save" + File.separator;
	}

	// The prefix of the settings file.
	public static String getDirectory() {
		return getBasePath() + "settings";
	}

	public static int getVersion() {
		return Client.getConfig().getRevision();
	}
}
