package com.valrinor.RFIDLibrary;

import com.valrinor.TCPPort.TCPPort;
import com.valrinor.TCPPort.TCPPortEvent;
import com.valrinor.TCPPort.TCPPortEventListener;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.TooManyListenersException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.event.EventListenerList;

/**
	The reader, reached through a TCPPort: each request is one text line, such as "GetPower",
	answered by one line, "OK" followed by its values or "ERR" followed by the reason.
*/
public class CAENRFIDReader implements TCPPortEventListener {

	/**
		The reader's TCP port, used when the address names none.
	*/
	public static final int DEFAULT_PORT=4001;

	/**
		How long a request waits for its reply, in ms.
	*/
	private static final long REPLY_TIMEOUT=3000;

	protected TCPPort mPort;
	protected EventListenerList listenerList = new EventListenerList();
	// The reply line gathered so far from the received chunks, and the complete lines.
	private StringBuilder mLine = new StringBuilder();
	/**
	 * Lines are added by onDataEvent and taken by SendRequest, which waits on this queue for at
	 * most REPLY_TIMEOUT.
	 */
	private LinkedBlockingQueue<String> mReplies = new LinkedBlockingQueue<String>();

	/**
		Connects to the reader at "host" or "host:port".
	*/
	public void Connect(CAENRFIDPort conType, String address) throws CAENRFIDException, IOException {
		int colon=address.lastIndexOf(':');
		mPort = new TCPPort();
		try {
			// Registered before connect, so data arriving right after connecting already has a
			// listener.
			mPort.addEventListener(this);
		} catch (TooManyListenersException e) {
			throw new CAENRFIDException(e.getMessage());
		}
		if(colon<0)
			mPort.connect(address, DEFAULT_PORT);
		else
			mPort.connect(address.substring(0, colon), Integer.parseInt(address.substring(colon+1)));
	}

	public void SetPower(int power) throws CAENRFIDException, IOException {
		SendRequest("SetPower "+power);
	}

	public int GetPower() throws CAENRFIDException, IOException {
		// A reply "OK 150" gives 150; a non-numeric value throws NumberFormatException, not
		// CAENRFIDException.
		return Integer.parseInt(SendRequest("GetPower"));
	}

	public CAENRFIDLogicalSource GetSource(String name) {
		return new CAENRFIDLogicalSource(this, name);
	}

	public void addCAENRFIDEventListener(CAENRFIDEventListener listener) {
		listenerList.add(CAENRFIDEventListener.class, listener);
	}

	void fireCAENRFIDTagNotify(CAENRFIDEvent evt) {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores class and listener pairs, hence the step of 2.
		for (int i = 0; i < listeners.length; i+=2) {
			if (listeners[i]==CAENRFIDEventListener.class) {
				((CAENRFIDEventListener)listeners[i+1]).CAENRFIDTagNotify(evt);
			}
		}
	}

	/**
		Sends one request and waits for its reply.
		@return the values that follow "OK"
	*/
	String SendRequest(String request) throws CAENRFIDException, IOException {
		// Drops lines left from an earlier request, such as a late reply after a timeout, so they
		// aren't taken as this reply.
		mReplies.clear();
		OutputStream out = mPort.getOutputStream();
		// The line end is needed: the reader reads whole lines.
		out.write((request+"\n").getBytes(StandardCharsets.US_ASCII));
		out.flush();
		String reply;
		try {
			reply = mReplies.poll(REPLY_TIMEOUT, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			// An interrupt while waiting is reported like a missing reply.
			reply = null;
		}
		if(reply==null)
			throw new CAENRFIDException("No reply to "+request);
		// Anything not starting with "OK", such as "ERR ...", becomes the exception message.
		if(!reply.startsWith("OK"))
			throw new CAENRFIDException(reply);
		// "OK 0a0b 0c0d" gives "0a0b 0c0d"; a bare "OK" gives "".
		return reply.substring(2).trim();
	}

	/**
		Gathers the received chunks into reply lines.
	*/
	public void onDataEvent(TCPPortEvent evt) {
		for (byte b : evt.getData()) {
			if(b=='\n') {
				// Trim removes the '\r' of "\r\n" line ends. Chunks "OK 1" and "50\r\n" join into
				// "OK 150".
				mReplies.add(mLine.toString().trim());
				mLine.setLength(0);
			} else
				mLine.append((char)b);
		}
	}
}
