package com.valrinor.RFIDLibrary;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HexFormat;

/**
	A named source of the reader, such as "Source_0".
*/
public class CAENRFIDLogicalSource {

	protected CAENRFIDReader mReader;
	protected String mName;

	CAENRFIDLogicalSource(CAENRFIDReader reader, String name) {
		mReader = reader;
		mName = name;
	}

	/**
		Reads the tags in range once; the reader's listeners are notified of the tags read.
	*/
	public CAENRFIDTag[] InventoryTag() throws CAENRFIDException, IOException {
		ArrayList<CAENRFIDTag> tags = new ArrayList<CAENRFIDTag>();
		// An empty reply "" splits into one empty string, so the check below skips it.
		for (String id : mReader.SendRequest("InventoryTag "+mName).split(" +")) {
			if(!id.isEmpty())
				tags.add(new CAENRFIDTag(HexFormat.of().parseHex(id)));
		}
		// No event is sent for an empty read, so listeners only ever get non-empty lists.
		if(!tags.isEmpty())
			mReader.fireCAENRFIDTagNotify(new CAENRFIDEvent(this, tags));
		return tags.toArray(new CAENRFIDTag[0]);
	}
}
