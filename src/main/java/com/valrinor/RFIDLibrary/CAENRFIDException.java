package com.valrinor.RFIDLibrary;

/**
	Raised when the reader refuses a request or does not answer it.
*/
public class CAENRFIDException extends Exception {

	/**
	 * The message is the reader's whole reply line when it refuses.
	 */
	public CAENRFIDException(String message) {
		super(message);
	}
}
