package app.menu;

import java.awt.Point;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

// The logged-in connection to the game server. The client's packets go out as written; each server packet is
// an opcode byte, a two-byte length and its payload: 1 a chat message (string), 2 a component's values
// (int id, three int values, int state, int price, string text), 3 a component's keys (int id, then ints), 4 a
// graphic (int definition id, x, y), 5 an animated object (int model definition key, x, y, sequence or -1),
// 6 a client state (int index, value).
final class Session {
	final RuntimeState runtime = new RuntimeState();
	private final SocketChannel channel;
	private final ByteBuffer input = ByteBuffer.allocate(65538);

	Session(InetAddress host, int port) throws IOException {
		channel = SocketChannel.open(new InetSocketAddress(host, port));
		channel.configureBlocking(false);
	}

	// One cycle: the client's buffer goes out, the packets that have arrived whole are read; a lost connection ends the session.
	void process(Client client) {
		try {
			flush(client.outBuffer);
			read(client);
		} catch (IOException e) {
			e.printStackTrace();
			client.logout();
		}
	}

	private void flush(ByteReader buffer) throws IOException {
		ByteBuffer bytes = ByteBuffer.wrap(buffer.data, 0, buffer.position);
		while (bytes.hasRemaining()) {
			channel.write(bytes);
		}
		buffer.position = 0;
	}

	private void read(Client client) throws IOException {
		if (channel.read(input) < 0) {
			throw new EOFException("the server closed the connection");
		}
		input.flip();
		while (input.remaining() >= 3 && input.remaining() >= 3 + (input.getShort(input.position() + 1) & 0xffff)) {
			int opcode = input.get() & 0xff;
			ByteReader packet = new ByteReader(new byte[input.getShort() & 0xffff]);
			input.get(packet.data);
			if (opcode == 1) {
				client.displayMessage(packet.readString());
			} else if (opcode == 2) {
				Widget component = component(packet.readInt());
				for (int i = 0; i < 3; i++) {
					component.values[i] = packet.readInt();
				}
				component.state = packet.readInt();
				component.price = packet.readInt();
				component.text = packet.readString();
			} else if (opcode == 3) {
				Widget component = component(packet.readInt());
				component.keys = new int[packet.data.length / 4 - 1];
				for (int i = 0; i < component.keys.length; i++) {
					component.keys[i] = packet.readInt();
				}
			} else if (opcode == 4) {
				int id = packet.readInt();
				Point place = new Point(packet.readInt(), packet.readInt());
				client.scene.put(new AnimatedModel(place.x, Client.cycle, 0, id, 0, 0, place.y), place);
			} else if (opcode == 5) {
				int key = packet.readInt();
				Point place = new Point(packet.readInt(), packet.readInt());
				client.scene.put(new AnimatedObject(key, 0, 0, 0, 0, 0, 0, packet.readInt(), false), place);
			} else if (opcode == 6) {
				client.states[packet.readInt()] = packet.readInt();
			} else {
				System.out.println("unknown server packet " + opcode);
			}
		}
		input.compact();
	}

	private static Widget component(int id) {
		return Widget.components[id] != null ? Widget.components[id] : new Widget(id, 0, 0, 0, 0);
	}

	void close() {
		try {
			channel.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
