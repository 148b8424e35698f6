package it.ixvinia.slope;

import com.valrinor.RFIDLibrary.CAENRFIDException;
import com.valrinor.RFIDLibrary.CAENRFIDLogicalSource;
import com.valrinor.RFIDLibrary.CAENRFIDPort;
import com.valrinor.RFIDLibrary.CAENRFIDReader;
import com.valrinor.RFIDLibrary.CAENRFIDTag;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

public class Main {
	static boolean debug = false;

	/**
	 * Reads the tags in range of the RFID reader and merges them into the daily tag file
	 * @param args TX Power
	 */
	public static void main(String args[]) {
		// Get the actual date
		SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
		String today = sdfDay.format(new Date());
		// One tag file per calendar day: a run on a new day starts from an empty file.
		File tagFile = new File("/root/slope-data/" + today + "_rfid-tags.txt"); 
		File logFile = new File("/var/log/slope/" + today + "_tags-reader.log");

		try {
			// Create a HashSet using SlopeTag as a type. It does not accept duplicated objects and has a fast lookup resolution
			HashSet<SlopeTag> tagSet = new HashSet<SlopeTag>();
			FileWriter logWriter = null;
			BufferedWriter logBuffer = null;
			if (debug) {
				if(!logFile.exists()){
					logFile.createNewFile();
				}
				logWriter = new FileWriter(logFile); //overwrite
				logBuffer = new BufferedWriter(logWriter);
			}
			// If the file does not exists, create it.
			if(!tagFile.exists()){
				tagFile.createNewFile();
			}
			FileReader fileReader = new FileReader(tagFile); //read tag file
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String line = null;
			Gson gson = new Gson();
			// Load in memory the tags from the tag file
			while ((line = bufferedReader.readLine()) != null) {
				SlopeTag fileTag = gson.fromJson(line, SlopeTag.class);
				//Add the tag loaded from file in the HashSet
				tagSet.add(fileTag);
				if (debug) {
					logBuffer.write("line: " + line);
					logBuffer.newLine();
				}
			}
			bufferedReader.close();
			fileReader.close();

			// Connect to the Reader and set the RFID Source
			CAENRFIDReader rfidReader = new CAENRFIDReader();
			rfidReader.Connect(CAENRFIDPort.CAENRFID_TCP, System.getProperty("slope.reader", "192.168.0.1"));
			rfidReader.addCAENRFIDEventListener(new SlopeCAENRFIDEventListener());
			
			// Set the TX power
			if (args.length == 1) {
				// An argument that is not a number throws NumberFormatException, which none of the
				// catch clauses below handles.
				rfidReader.SetPower(Integer.parseInt(args[0]));				
			}
			// -----------------------DEBUG-------------------
			if (debug) {
				logBuffer.write("power=" + rfidReader.GetPower());
				logBuffer.newLine();
			}
			// -----------------------------------------------
			CAENRFIDLogicalSource rfidSource = rfidReader.GetSource("Source_0");

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			// Read all the tags belonging to this source (single read)
			CAENRFIDTag rfidTags[] = rfidSource.InventoryTag();
			// Read all the tags within the Reader
			if (rfidTags != null) {
				for (CAENRFIDTag tag : rfidTags) {
					if (tag == null || tag.GetId() == null)
						continue;
					// Arrays.toString turns the ID bytes into text such as "[1, -2, 3]"; that
					// string is the key saved in the file.
					String newTagId = Arrays.toString(tag.GetId());
					String newDateTime = sdf.format(new Date());
					SlopeTag newTag = new SlopeTag(newTagId, newDateTime);
					//If the SlopeTag does not exists, append it to the tagSet
					tagSet.add(newTag);
					if (debug) {
						logBuffer.write("SlopeTag: " + newTag);
						logBuffer.newLine();
					}
				}
			}
			if (debug) {
				logBuffer.write(tagSet.toString());
				logBuffer.newLine();
			}
			// The whole set is written back, replacing the file, so the tags loaded earlier must
			// already be in the set.
			FileWriter fileWriter = new FileWriter(tagFile); // overwrite
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			// Write all the tags back to the tag file
			for (SlopeTag tag : tagSet) {
				bufferedWriter.write(tag.toString());
				bufferedWriter.newLine();
			}
			bufferedWriter.close();
			fileWriter.close();
			if (debug) {
				logBuffer.close();
				logWriter.close();	
			}
			// Exit codes: 0 for success, 1 for a reader error, 2 for a null value, 3 for a file or
			// socket error.
			System.exit(0);
		} catch (CAENRFIDException e) {
			System.exit(1);
		} catch (NullPointerException e) {
			System.exit(2);
		} catch (IOException e) {
			System.exit(3);
		}
	}
}
