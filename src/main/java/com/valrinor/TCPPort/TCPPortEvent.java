package com.valrinor.TCPPort;

import java.util.EventObject;

/**
	The bytes received from the socket in one read.
*/
public class TCPPortEvent extends EventObject {

	protected byte[] mData;

	/**
	 * A chunk may hold part of a line or several lines.
	 */
	public TCPPortEvent(Object source, byte[] data) {
		super(source);
		mData = data;
	}

	public byte[] getData() {
		return mData;
	}
}
