/*
 * Connects a test client to a loopback server socket and checks the wire in both directions.
 * Queued packets and a stage packet reach the server in order on the next cycle. Server packets
 * are handled only once they are complete, filling chat messages and component data, and logout
 * closes the socket.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class SessionTest {

	/**
	 * The client connects before accept is called; the server socket's backlog of 1 holds the
	 * connection until the test accepts it.
	 */
	private static Client connected(ServerSocket server) throws Exception {
		Client client = TestClient.create(server.getLocalPort());
		client.connect();
		return client;
	}

	@Test
	void outBufferReachesTheServerInOrder() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Client client = connected(server);
			try (Socket peer = server.accept()) {
				client.outBuffer.writeOpcode(149);
				client.outBuffer.writeInt(4151);
				// Selecting slot 2 moves the stage to 562, which the cycle reports as a second 151
				// packet after the queued 149 one.
				GameState.selectSlot(2);
				client.cycle();
				DataInputStream in = new DataInputStream(peer.getInputStream());
				assertEquals(151, in.readUnsignedByte(), "the stage told at connect");
				assertEquals(508, in.readInt());
				// The second int sent at connect is read past and not checked.
				in.readInt();
				assertEquals(149, in.readUnsignedByte());
				assertEquals(4151, in.readInt());
				assertEquals(151, in.readUnsignedByte());
				assertEquals(562, in.readInt());
				assertEquals(562, GameState.getStage());
				// The cycle flushed the out buffer, so its position is back at 0.
				assertEquals(0, client.outBuffer.position);
			} finally {
				client.logout();
				// The stage is static and shared, so it is put back to 508 for the other tests.
				GameState.setStage(508);
			}
		}
	}

	@Test
	void serverPacketsReachChatAndComponent() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Client client = connected(server);
			try (Socket peer = server.accept()) {
				DataOutputStream out = new DataOutputStream(peer.getOutputStream());
				// Opcode 1 with length 3 carries "hi" ended by byte 10; then opcode 2 declares 26
				// bytes but sends only its first int, 0, 0, 0xc9, 0x78 = 51576, the component id.
				out.write(new byte[] { 1, 0, 3, 'h', 'i', 10, 2, 0, 26, 0, 0, (byte) 0xc9, 0x78 });
				out.flush();
				Thread.sleep(100);
				client.cycle();
				assertEquals("hi", client.messages.get(0));
				assertNull(Widget.components[51576], "a packet read in part waits for the rest");
				// The remaining 22 bytes: three values, state 1, price 250 and the text "x" ended
				// by 10, completing 4 + 20 + 2 = 26.
				for (int value : new int[] { 995, 10, 3, 1, 250 }) {
					out.writeInt(value);
				}
				out.write(new byte[] { 'x', 10 });
				out.flush();
				Thread.sleep(100);
				client.cycle();
				Widget component = Widget.components[51576];
				assertArrayEquals(new int[] { 995, 10, 3 }, component.values);
				assertEquals(1, component.state);
				assertEquals(250, component.price);
				assertEquals("x", component.text);
			} finally {
				client.logout();
			}
		}
	}

	@Test
	void logoutClosesTheConnection() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Client client = connected(server);
			try (Socket peer = server.accept()) {
				client.logout();
				assertNull(client.session);
				assertEquals(Client.State.READY, client.getState());
				// read returning -1 shows the client closed its end of the socket.
				assertEquals(-1, peer.getInputStream().read());
			}
		}
	}
}
