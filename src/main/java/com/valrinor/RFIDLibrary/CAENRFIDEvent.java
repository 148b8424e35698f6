package com.valrinor.RFIDLibrary;

import java.util.ArrayList;
import java.util.EventObject;

/**
	A tag notification: its data is the list of the tags read.
*/
public class CAENRFIDEvent extends EventObject {

	protected ArrayList mData;

	/**
	 * Keeps the given list itself; it is not copied.
	 */
	public CAENRFIDEvent(Object source, ArrayList data) {
		super(source);
		mData = data;
	}

	public ArrayList getData() {
		return mData;
	}
}
