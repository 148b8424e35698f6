/*
 * Checks CAENRFIDReader against a scripted loopback peer: a reply sent in two pieces must be
 * rejoined, and an unanswered request must fail.
 */
package com.valrinor.RFIDLibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class CAENRFIDReaderTest {

	@Test
	void replyInChunksIsGatheredAndNoReplyIsAnError() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			Thread peer = new Thread(() -> {
				try (Socket socket = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					OutputStream out = socket.getOutputStream();
					in.readLine();
					out.write("OK 1".getBytes());
					out.flush();
					// The pause makes "OK 1" and "50\r\n" arrive as separate chunks; onDataEvent
					// must join them, and trim drops the \r.
					Thread.sleep(300);
					out.write("50\r\n".getBytes());
					out.flush();
					// The second request goes unanswered.
					in.readLine();
				} catch (Exception e) {
				}
			});
			peer.start();
			CAENRFIDReader reader = new CAENRFIDReader();
			reader.Connect(CAENRFIDPort.CAENRFID_TCP, "127.0.0.1:" + server.getLocalPort());
			// Only the joined line "OK 150" yields 150.
			assertEquals(150, reader.GetPower());
			// With no reply, the 3000 ms poll times out into an exception.
			assertThrows(CAENRFIDException.class, () -> reader.SetPower(10));
		}
	}
}
