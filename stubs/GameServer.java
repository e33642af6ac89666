// Stand-in for the game server, which is not part of this project. It listens on 127.0.0.1 at the port given,
// accepts the client, prints every packet the client sends and sends the client what is typed on its console.
// It answers nothing by itself. Run: java stubs/GameServer.java <port>

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public final class GameServer {
	// The payload size in bytes of each client packet; the client writes no lengths.
	private static final Map<Integer, Integer> SIZES = Map.of(
			149, 4, // the item chosen in the offer set-up: int item id
			150, 8, // the option menu: the chosen option's getIndex() pair, two ints
			151, 8); // refresh: int stage, int level (bank value)
	// The lines of ints only: their word, opcode and number of ints.
	private static final Map<String, int[]> INTS = Map.of(
			"gfx", new int[] { 4, 3 }, // a graphic: definition id, x, y
			"obj", new int[] { 5, 4 }, // an animated object: model definition key, x, y, sequence (-1 none)
			"state", new int[] { 6, 2 }); // a client state: index, value
	private static final String USAGE = "type: chat <text> | comp <id> <v0> <v1> <v2> <state> <price> <text> | keys <id> <key>..."
			+ " | gfx <definition id> <x> <y> | obj <model definition key> <x> <y> <sequence> | state <index> <value>";
	private static DataOutputStream out;

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("listening on " + server.getLocalSocketAddress());
		System.out.println(USAGE);
		Thread console = new Thread(GameServer::console);
		console.setDaemon(true);
		console.start();
		while (true) {
			try (Socket socket = server.accept()) {
				System.out.println("client connected from " + socket.getRemoteSocketAddress());
				DataInputStream in = new DataInputStream(socket.getInputStream());
				synchronized (GameServer.class) {
					out = new DataOutputStream(socket.getOutputStream());
				}
				for (int opcode; (opcode = in.read()) != -1;) {
					Integer size = SIZES.get(opcode);
					if (size == null) {
						byte[] rest = in.readNBytes(in.available());
						System.out.println("packet " + opcode + " (size unknown), then bytes " + Arrays.toString(rest));
						continue;
					}
					ByteBuffer payload = ByteBuffer.wrap(in.readNBytes(size));
					StringBuilder ints = new StringBuilder();
					while (payload.remaining() >= 4) {
						ints.append(' ').append(payload.getInt());
					}
					System.out.println("packet " + opcode + ":" + ints);
				}
			} catch (IOException e) {
				System.out.println(e);
			}
			synchronized (GameServer.class) {
				out = null;
			}
			System.out.println("client gone");
		}
	}

	// Each console line becomes one packet: opcode, two-byte length, payload.
	private static void console() {
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
		try {
			for (String line; (line = lines.readLine()) != null;) {
				String[] words = line.trim().split(" +", 8);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream payload = new DataOutputStream(bytes);
				int opcode;
				try {
					if (words[0].equals("chat") && words.length > 1) {
						opcode = 1;
						payload.write((line.trim().substring(5) + "\n").getBytes());
					} else if (words[0].equals("comp") && words.length >= 7) {
						opcode = 2;
						for (int i = 1; i < 7; i++) {
							payload.writeInt(Integer.parseInt(words[i]));
						}
						payload.write(((words.length > 7 ? words[7] : "") + "\n").getBytes());
					} else if (words[0].equals("keys") && words.length >= 2) {
						opcode = 3;
						for (String word : line.trim().split(" +")) {
							if (!word.equals("keys")) {
								payload.writeInt(Integer.parseInt(word));
							}
						}
					} else if (INTS.containsKey(words[0]) && words.length == INTS.get(words[0])[1] + 1) {
						opcode = INTS.get(words[0])[0];
						for (int i = 1; i < words.length; i++) {
							payload.writeInt(Integer.parseInt(words[i]));
						}
					} else {
						System.out.println(USAGE);
						continue;
					}
				} catch (NumberFormatException e) {
					System.out.println("not a number: " + e.getMessage());
					continue;
				}
				send(opcode, bytes.toByteArray());
			}
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	private static synchronized void send(int opcode, byte[] payload) {
		if (out == null) {
			System.out.println("no client connected");
			return;
		}
		try {
			out.writeByte(opcode);
			out.writeShort(payload.length);
			out.write(payload);
			out.flush();
			System.out.println("sent " + opcode + " (" + payload.length + " bytes)");
		} catch (IOException e) {
			System.out.println(e);
		}
	}
}
