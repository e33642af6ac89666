package app.menu;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

// A client as its start-up leaves it, without a window: fonts, an empty sprite pack and the game screen's views.
final class TestClient {

	static Client create(int port) throws Exception {
		Client client = new Client(InetAddress.getLoopbackAddress(), port, 765, 503);
		client.textFont = client.titleFont = client.regularFont = BitmapFontTest.solidFont();
		Files.createDirectories(Path.of(AppPaths.getBasePath()));
		Files.write(Path.of(AppPaths.getBasePath(), "empty-pack.dat"), Archives.gzip(new byte[] { 0, 2, 0, 0 }));
		client.spritePack = new SpritePack(null, "empty-pack.dat", 1, false);
		client.spritePack.load();
		client.buildView();
		Client.activeTab = null;
		return client;
	}
}
