// A plain stand-in for the RFID reader device, so that the program and its tests run on a machine
// with no reader: it is not the device. It listens on loopback, serves one connection after
// another until stopped, and answers the text requests of com.valrinor.RFIDLibrary.CAENRFIDReader,
// one line each: "SetPower N", "GetPower" and "InventoryTag Source_0", with "OK [values]" or
// "ERR <why>". Its tags are the hex ids given on its command line.
// Run: java stubs/ReaderStandIn.java PORT [HEXID...]   (PORT 0 takes a free port; it prints which)

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ReaderStandIn {
	static final int MAX_POWER = 1000;

	public static void main(String[] args) throws IOException {
		String tags = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
		int power = MAX_POWER;
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
			System.out.println("reader stand-in listening on port " + server.getLocalPort());
			for (;;) {
				try (Socket client = server.accept();
						BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
						PrintWriter out = new PrintWriter(client.getOutputStream(), false, StandardCharsets.US_ASCII)) {
					String request;
					while ((request = in.readLine()) != null) {
						System.out.println("request: " + request);
						String[] words = request.trim().split(" +");
						String reply;
						if (words[0].equals("GetPower") && words.length == 1) {
							reply = "OK " + power;
						} else if (words[0].equals("SetPower") && words.length == 2) {
							int asked;
							try {
								asked = Integer.parseInt(words[1]);
							} catch (NumberFormatException e) {
								asked = -1;
							}
							if (asked < 0 || asked > MAX_POWER) {
								reply = "ERR power " + words[1] + " out of range 0.." + MAX_POWER;
							} else {
								power = asked;
								reply = "OK";
							}
						} else if (words[0].equals("InventoryTag") && words.length == 2) {
							reply = words[1].equals("Source_0") ? ("OK " + tags).trim() : "ERR unknown source " + words[1];
						} else {
							reply = "ERR unknown request";
						}
						out.print(reply + "\n");
						out.flush();
					}
				} catch (IOException e) {
					System.out.println("connection ended: " + e.getMessage());
				}
			}
		}
	}
}
