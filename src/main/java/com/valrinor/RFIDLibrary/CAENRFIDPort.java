package com.valrinor.RFIDLibrary;

/**
	This class encapsulates the kind of port the reader is connected through.
*/
public final class CAENRFIDPort{

	/**
	 * The only port kind this class defines.
	 */
	public static final CAENRFIDPort CAENRFID_TCP=new CAENRFIDPort();
}
