/*
 * Runs Main in a child JVM, with the reader address in the slope.reader property and the power as
 * its argument, against a ReaderStandIn process, then checks exit codes, printed output and the
 * JSON tag file.
 */
package it.ixvinia.slope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs Main in its own JVM, as a user does, against the reader stand-in; works on today's tag file
 * in /root/slope-data and puts back what was there before.
 */
class MainTest {
	static final Path TAG_FILE = Path.of("/root/slope-data", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_rfid-tags.txt");
	/**
	 * The running JDK's launcher, which also runs ReaderStandIn.java straight from source.
	 */
	static final String JAVA = Path.of(System.getProperty("java.home"), "bin", "java").toString();

	record Run(int exit, String output) {
	}

	private Process standIn;
	private byte[] saved;

	@BeforeEach
	void saveTagFile() throws Exception {
		// null records that no file existed, so restoreTagFile deletes rather than writes.
		saved = Files.exists(TAG_FILE) ? Files.readAllBytes(TAG_FILE) : null;
		Files.deleteIfExists(TAG_FILE);
	}

	@AfterEach
	void restoreTagFile() throws Exception {
		// ReaderStandIn loops forever, so it must be killed here.
		if (standIn != null)
			standIn.destroy();
		if (saved == null)
			Files.deleteIfExists(TAG_FILE);
		else
			Files.write(TAG_FILE, saved);
	}

	/** Starts the reader stand-in with these tags, in place of any earlier one, and returns its port. */
	private int startStandIn(String... tags) throws Exception {
		if (standIn != null)
			standIn.destroy();
		List<String> command = new ArrayList<>(List.of(JAVA, "stubs/ReaderStandIn.java", "0"));
		command.addAll(List.of(tags));
		standIn = new ProcessBuilder(command).redirectErrorStream(true).start();
		// With port 0 the first output line ends in the chosen port, taken after the last space.
		String line = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
		return Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
	}

	private static Run runMain(int port, String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of(JAVA, "-cp", System.getProperty("java.class.path"),
				"-Dslope.reader=127.0.0.1:" + port, Main.class.getName()));
		command.addAll(List.of(args));
		Process main = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Draining output before waitFor keeps a full pipe from stalling the child.
		String output = new String(main.getInputStream().readAllBytes());
		return new Run(main.waitFor(), output);
	}

	/** The tag file as id to time, checking that no id stands twice. */
	private static Map<String, String> readTagFile() throws Exception {
		List<String> lines = Files.readAllLines(TAG_FILE);
		Map<String, String> tags = new HashMap<>();
		for (String line : lines) {
			JsonObject tag = JsonParser.parseString(line).getAsJsonObject();
			tags.put(tag.get("id").getAsString(), tag.get("dateTime").getAsString());
		}
		// The map holds one entry per id, so a smaller size means a repeated id.
		assertEquals(lines.size(), tags.size(), lines.toString());
		return tags;
	}

	@Test
	void twoReadsMergeIntoTodaysFileEachTagOnceKeepingItsFirstTime() throws Exception {
		Run first = runMain(startStandIn("0a0b", "0c0d"), "150");
		assertEquals(0, first.exit(), first.output());
		assertTrue(first.output().contains("data=[0a0b, 0c0d]"), first.output());
		Map<String, String> afterFirst = readTagFile();
		// Hex 0a0b is bytes 10 and 11, stored as the id "[10, 11]".
		assertEquals(Set.of("[10, 11]", "[12, 13]"), afterFirst.keySet());

		// A second's gap lets the new tag's time differ from the first run's times.
		Thread.sleep(1100);
		Run second = runMain(startStandIn("0c0d", "e2001234"), "150");
		assertEquals(0, second.exit(), second.output());
		Map<String, String> afterSecond = readTagFile();
		// 0xe2 is a signed byte: 226 - 256 = -30.
		assertEquals(Set.of("[10, 11]", "[12, 13]", "[-30, 0, 18, 52]"), afterSecond.keySet());
		// 0c0d, read again, keeps its first time.
		assertEquals(afterFirst.get("[12, 13]"), afterSecond.get("[12, 13]"));
		assertNotEquals(afterFirst.get("[12, 13]"), afterSecond.get("[-30, 0, 18, 52]"));
	}

	@Test
	void refusedPowerExitsOneAndNoReaderExitsThree() throws Exception {
		// -5 lies outside 0..1000, so the reader answers ERR; that must give exit 1.
		assertEquals(1, runMain(startStandIn("0a0b"), "-5").exit());
		int closedPort;
		// A port bound then released has no listener, so connecting fails; that must give exit 3.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertEquals(3, runMain(closedPort).exit());
	}
}
