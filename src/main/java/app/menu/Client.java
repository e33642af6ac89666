package app.menu;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

// The game client: its window and drawing surface, the client thread with its start-up and cycle, and its state.
public final class Client extends Canvas implements Runnable, MouseListener, MouseMotionListener, KeyListener {
	private static final long serialVersionUID = 1L;

	public enum State {
		LOADING, READY, LOGGED_IN
	}

	public static final State DEFAULT = State.READY;
	private static Client instance;
	public static BaseTab activeTab;
	public static Client screen;
	public static int cycle;
	public static final int[] bitMasks = new int[32];
	public final int width;
	public final int height;
	public final InetAddress host;
	public final int port;
	public final ByteReader outBuffer = new ByteReader(new byte[5000]);
	public final NumberFormat numberFormat = NumberFormat.getInstance();
	public BitmapFont textFont;
	public BitmapFont titleFont;
	public BitmapFont regularFont;
	public BitmapFont[] fonts;
	SpritePack spritePack;
	public int[] states = new int[2000];
	public volatile Session session;
	public boolean fullscreen;
	public boolean useDefaults;
	public int mouseX;
	public int mouseY;
	public int active;
	public int openInterface = -1;
	final List<String> messages = new ArrayList<>();
	final List<Widget> view = new ArrayList<>();
	// The scene objects the server has placed (graphics and animated objects), each at its place on screen.
	final Map<Renderable, Point> scene = new LinkedHashMap<>();
	private final Queue<int[]> clicks = new ConcurrentLinkedQueue<>();
	private final Queue<int[]> keys = new ConcurrentLinkedQueue<>();
	private JFrame window;
	private Overlay loadingScreen;
	private final BufferedImage frame;
	private State state = State.LOADING;
	private volatile boolean running;

	static {
		for (int i = 0; i < 32; i++) {
			bitMasks[i] = -1 >>> (31 - i);
		}
	}

	Client(InetAddress host, int port, int width, int height) {
		this.host = host;
		this.port = port;
		this.width = width;
		this.height = height;
		instance = this;
		screen = this;
		AnimatedObject.client = this;
		Raster.init(width, height);
		frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	// The game screen's views: the option menu's buttons and the trade-offer panel.
	void buildView() {
		int[] buttons = { 1164, 1167, 1170, 1174, 1540, 1541, 7455 };
		for (int i = 0; i < buttons.length; i++) {
			view.add(new Widget(buttons[i], width - 120, 40 + i * 22, 100, 18));
		}
		OfferView.build(this, view);
	}

	public static Client getInstance() {
		return instance;
	}

	static Client current() {
		return instance;
	}

	static Client getConfig() {
		return instance;
	}

	static Client getSettings() {
		return instance;
	}

	State getState() {
		return state;
	}

	// The revision the client runs: the stage GameState has selected.
	int getRevision() {
		return GameState.getStage();
	}

	// Resolves the game server from the settings client.host and client.port and opens the client.
	public static void start() throws UnknownHostException {
		InetAddress host = InetAddress.getByName(System.getProperty("client.host", "localhost"));
		Client client = new Client(host, Integer.getInteger("client.port", 43610), 765, 503);
		client.open();
	}

	private void open() {
		window = new JFrame();
		window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});
		window.setJMenuBar(toolsMenu());
		setPreferredSize(new Dimension(width, height));
		window.getContentPane().add(this, BorderLayout.CENTER);
		window.pack();
		window.setLocationRelativeTo(null);
		window.setVisible(true);
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
		setFocusTraversalKeysEnabled(false);
		requestFocus();
		running = true;
		new Thread(this, "client").start();
	}

	// The tools: the screenshot folder (chosen, opened), a screenshot, the item sprite export, the sprite store.
	private JMenuBar toolsMenu() {
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		JMenu tools = new JMenu("Tools");
		tools.add("Choose screenshot folder").addActionListener(e -> ScreenshotTool.chooseSaveDirectory());
		tools.add("Open screenshot folder").addActionListener(e -> ScreenshotTool.openSaveDirectory());
		tools.add("Take screenshot").addActionListener(e -> runTool(() -> ScreenshotTool.saveScreenshot(ScreenshotTool.saveDirectory)));
		tools.add("Export item sprites").addActionListener(e -> runTool(SpriteExporter::exportAllSprites));
		tools.add("Write sprite store").addActionListener(e -> runTool(CacheWriter::save));
		JMenuBar bar = new JMenuBar();
		bar.add(tools);
		return bar;
	}

	private interface Tool {
		void run() throws Exception;
	}

	// A tool runs on its own thread, off the window's; a failure is printed.
	private static void runTool(Tool tool) {
		new Thread(() -> {
			try {
				tool.run();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "tool").start();
	}

	void exit() {
		running = false;
		try {
			SettingsStore.ensureDataFiles();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

	public java.awt.Window getWindow() {
		return window;
	}

	public Canvas getCanvas() {
		return this;
	}

	@Override
	public void run() {
		startUp();
		state = State.READY;
		connect();
		while (running) {
			long next = System.currentTimeMillis() + 20;
			cycle();
			long wait = next - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	void startUp() {
		try {
			SettingsFile.readSettings();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			SettingsStore.loadSettings();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		unpackAssets();
		LoadingScreen screen = new LoadingScreen();
		loadingScreen = screen;
		screen.drawBackground();
		loadData(screen);
		screen.drawTitle();
		loadingScreen = null;
		buildView();
		try {
			ClientStartup.checkCacheSize();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	// The asset pack is unpacked on a worker while the wheel shows the extractor's progress.
	private void unpackAssets() {
		WheelOverlay wheel = new WheelOverlay();
		loadingScreen = wheel;
		wheel.prepare();
		Thread unpack = new Thread(() -> {
			try {
				PackInstaller.ensureInstalled(AppPaths.getBasePath() + "pack-");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "unpack");
		unpack.start();
		try {
			while (unpack.isAlive()) {
				long total = ArchiveExtractor.total;
				wheel.progress = total > 0 ? (int) (ArchiveExtractor.current * 100 / total) : -1;
				wheel.drawInfo(Math.max(wheel.progress, 0), "", false);
				unpack.join(50);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		wheel.drawTitle();
	}

	// The game data, each step shown with its percent: the numbered files of the store's folders, the archives of
	// store 0 (0 state bit fields, 1 definitions, 2 their revision-474 overlay, 3 textures, 4 records, 5 fonts, 6 items,
	// 7 sequences, 8 model definitions; the sequences before the definitions that name them), the textures of store 4
	// on demand, the unpacked sprite pack with the image table, and the item table.
	private void loadData(LoadingScreen screen) {
		CacheStore[] caches = ClientContext.getInstance().caches;
		for (int index = 0; index < caches.length; index++) {
			if (new File(AppPaths.getBasePath() + index).isDirectory()) {
				AssetLoader.loadDirectory(index);
			}
		}
		step(screen, 10, "");
		CacheArchive[] archives = new CacheArchive[9];
		for (int i = 0; i < archives.length; i++) {
			archives[i] = new CacheArchive(caches[0].get(i));
		}
		step(screen, 20, "");
		StateBitField.loadAll(archives[0]);
		step(screen, 30, "");
		Sequence.loadAll(archives[7]);
		Definition.loadDefinitions(archives[1], archives[2]);
		ModelDefinition.loadAll(archives[8]);
		step(screen, 40, "");
		TextureDefinition.loadAll(archives[3]);
		Sprite.init(TextureDefinition.instances.length, new TextureFetcher());
		step(screen, 50, "");
		RecordLoader.load(archives[4]);
		step(screen, 60, "");
		textFont = new BitmapFont(false, "small", archives[5]);
		regularFont = new BitmapFont(false, "regular", archives[5]);
		titleFont = new BitmapFont(true, "bold", archives[5]);
		fonts = new BitmapFont[] { textFont, regularFont, titleFont };
		step(screen, 70, "");
		spritePack = new SpritePack(null, "pack-" + AssetSource.SPRITES.getPath() + File.separator + "sprites.dat", 8, false);
		spritePack.load();
		step(screen, 80, "");
		SpriteCache.load(this);
		step(screen, 90, "");
		ItemSpriteCache.load(archives[6]);
		step(screen, 100, "");
	}

	private static void step(LoadingScreen screen, int percent, String text) {
		screen.progress = percent;
		screen.drawProgress(percent, text, false);
	}

	// Connects to the game server of the settings; without one the client goes on with no session.
	void connect() {
		try {
			session = new Session(host, port);
			state = State.LOGGED_IN;
			refresh();
		} catch (IOException e) {
			System.out.println("no game server at " + host + ":" + port + ": " + e);
		}
	}

	// One cycle: input and the server's packets, then the game screen drawn into the raster and shown on the canvas.
	void cycle() {
		Session current = session;
		if (current != null) {
			current.process(this);
		}
		synchronized (this) {
			handleInput();
			Raster.clear();
			drawScene();
			drawView();
			if (activeTab != null) {
				activeTab.render(0, 0, 0);
			}
			drawChat();
			ClientStartup.showStatusMessage();
		}
		present();
		cycle++;
	}

	// Clicks go to the component under the mouse; Escape closes the offer page, typed text goes to its search,
	// other keys to the active tab.
	private void handleInput() {
		for (int[] click; (click = clicks.poll()) != null;) {
			for (Widget component : view) {
				if ((component.visible || component.drawer != null) && OfferView.shows(this, component)
						&& click[0] >= component.x && click[0] < component.x + component.width
						&& click[1] >= component.y && click[1] < component.y + component.height) {
					handleClick(component, click[0], click[1]);
					break;
				}
			}
		}
		for (int[] key; (key = keys.poll()) != null;) {
			if (key[0] == KeyEvent.VK_ESCAPE) {
				openMenu(-1);
			} else if (!OfferView.type(this, (char) key[1]) && activeTab != null) {
				activeTab.keyPressed(key[0]);
			}
		}
	}

	// The handler the code has for the component's id.
	void handleClick(Widget component, int x, int y) {
		if (!OfferView.click(this, component, x, y)) {
			OptionsPanel.handleClick(component.id);
		}
	}

	private void drawView() {
		for (Widget component : view) {
			if (!OfferView.shows(this, component)) {
				continue;
			}
			if (component.drawer != null) {
				component.drawer.draw(this, component, component.x, component.y);
			} else if (component.visible) {
				Raster.fillRect(component.x, component.y, component.width, component.height, 0x3e3529, 256);
				Raster.drawRect(component.x, component.y, component.width, component.height, 0x7f6a4f);
				textFont.drawString(component.text, component.x + 4, component.y + 14, 0xff981f, 0);
			}
		}
		OfferView.draw(this);
	}

	// Each scene object's cycle: a graphic advances and is dropped once its animation has finished; the model of each
	// is drawn as the outline box of its projected bounds at its place.
	private void drawScene() {
		for (Iterator<Map.Entry<Renderable, Point>> i = scene.entrySet().iterator(); i.hasNext();) {
			Map.Entry<Renderable, Point> entry = i.next();
			if (entry.getKey() instanceof AnimatedModel graphic) {
				graphic.advance(1);
				if (graphic.finished) {
					i.remove();
					continue;
				}
			}
			Model model = entry.getKey().getModel();
			if (model != null) {
				Point place = entry.getValue();
				Raster.drawRect(place.x + model.minX, place.y + model.minY, model.maxX - model.minX + 1,
						model.maxY - model.minY + 1, 0xffffff);
			}
		}
	}

	void present() {
		Graphics g = getGraphics();
		if (g != null) {
			int[] target = ((DataBufferInt) frame.getRaster().getDataBuffer()).getData();
			System.arraycopy(Raster.pixels, 0, target, 0, target.length);
			g.drawImage(frame, 0, 0, null);
			g.dispose();
		}
	}

	public void displayMessage(String message) {
		synchronized (messages) {
			messages.add(message);
		}
	}

	// The chat area: the last five messages, the newest at the bottom left of the game screen.
	private void drawChat() {
		synchronized (messages) {
			int y = height - 10;
			for (int i = messages.size() - 1; i >= 0 && i >= messages.size() - 5; i--) {
				textFont.drawString(messages.get(i), 8, y, 0xffff00, 0);
				y -= textFont.lineHeight;
			}
		}
	}

	public void openMenu(int id) {
		openInterface = id;
	}

	public boolean isActive() {
		return running;
	}

	// Amounts of 100,000 and more in thousands (K), of 10,000,000 and more in millions (M).
	public String formatAmount(int amount) {
		if (amount >= 10000000) {
			return amount / 1000000 + "M";
		}
		if (amount >= 100000) {
			return amount / 1000 + "K";
		}
		return String.valueOf(amount);
	}

	// Yellow below 100,000, white below 10,000,000, green above.
	public int amountColor(long amount) {
		if (amount >= 10000000) {
			return 0x00ff80;
		}
		if (amount >= 100000) {
			return 0xffffff;
		}
		return 0xffff00;
	}

	public boolean isInside(int left, int right, int top, int bottom) {
		return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
	}

	public boolean useAlternateColors() {
		return false;
	}

	Client getCacheSettings() {
		return this;
	}

	String getCacheDirectory() {
		return "";
	}

	long getMainCacheSize() {
		return 0L;
	}

	// The sprite pack's image (a PNG) named by names, or null where the pack has none.
	public RawImage loadSprite(String[] names) {
		DataBlock page = spritePack.findPage(names);
		if (page.getData() == null || page.getId() != FileUtil.hashKey(String.join("", names))) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(page.getData()));
			int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = pixels[i] >>> 24 == 0 ? 0 : pixels[i] & 0xffffff;
			}
			return new RawImage(image.getWidth(), image.getHeight(), pixels);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// The session takes the stage and level GameState has selected, and the server is told them.
	public void refresh() {
		RuntimeState runtime = session.runtime;
		for (int i = 0; i < GameState.stageIds.length; i++) {
			if (GameState.stageIds[i] == GameState.currentStage) {
				runtime.index = i;
			}
			if (GameState.stageIdsAlt[i] == GameState.currentBank) {
				runtime.level = i;
			}
		}
		outBuffer.writeOpcode(151);
		outBuffer.writeInt(GameState.getStage());
		outBuffer.writeInt(GameState.getBankValue());
	}

	// Ends the session and its connection.
	public void logout() {
		Session current = session;
		session = null;
		state = State.READY;
		if (current != null) {
			current.close();
		}
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	@Override
	public void paint(Graphics g) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		mouseX = e.getX();
		mouseY = e.getY();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		mouseMoved(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		mouseMoved(e);
		Overlay screen = loadingScreen;
		if (screen != null) {
			screen.onTick(e.getX(), e.getY(), e.getButton());
			screen.cyclePalette(e.getX(), e.getY(), e.getButton());
		} else {
			clicks.add(new int[] { e.getX(), e.getY() });
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		keys.add(new int[] { e.getKeyCode(), e.getKeyChar() });
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
