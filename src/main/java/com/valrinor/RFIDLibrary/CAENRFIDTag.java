package com.valrinor.RFIDLibrary;

import java.util.HexFormat;

/**
	A tag read by a logical source.
*/
public class CAENRFIDTag {

	protected byte[] mId;

	public CAENRFIDTag(byte[] id) {
		mId = id;
	}

	public byte[] GetId() {
		return mId;
	}

	/**
		The tag's id in hex.
	*/
	public String toString() {
		// Lowercase hex with no separators: bytes 0x0a 0x0b give "0a0b".
		return HexFormat.of().formatHex(mId);
	}
}
