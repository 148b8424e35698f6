/*
 * Checks TCPPort's reading thread: a lone byte reaches the listener, the thread ends once the peer
 * closes, and close() returns only after the thread has stopped.
 */
package com.valrinor.TCPPort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TCPPortTest {

	@Test
	void loneByteIsHandedOnThreadEndsAtEndOfStreamAndCloseWaitsForIt() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
			TCPPort port = new TCPPort();
			// Each chunk is decoded as ASCII and queued, so the test can wait for it with a
			// timeout.
			port.addEventListener(evt -> received.add(new String(evt.getData(), StandardCharsets.US_ASCII)));
			port.connect("127.0.0.1", server.getLocalPort());
			try (Socket peer = server.accept()) {
				peer.getOutputStream().write('A');
				assertEquals("A", received.poll(2, TimeUnit.SECONDS));
			}
			// Closing the peer ends the stream; the thread must stop within two seconds with no
			// further chunk delivered.
			port.mTCPEventThread.join(2000);
			assertFalse(port.mTCPEventThread.isAlive());
			assertNull(received.poll());

			TCPPort open = new TCPPort();
			open.connect("127.0.0.1", server.getLocalPort());
			try (Socket peer = server.accept()) {
				open.close();
				assertFalse(open.mTCPEventThread.isAlive());
			}
		}
	}
}
