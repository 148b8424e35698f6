/*
 * Enumerates bit-rate choices as a fixed set of shared instances of a final class that holds no
 * fields, so one rate is told apart from another only by reference identity (== or the inherited
 * equals).
 */
package com.valrinor.RFIDLibrary;

/**
	This class encapsulates a possible bit rate used in tag logical source.
*/
public final class CAENRFIDBitRate{

	/**
	 * The three deprecated constants share their TX/RX figures with DSB_ASK_FM0_TX10RX40, TX40RX40
	 * and TX40RX160, but as separate objects they never compare equal to them.
	 */
	@Deprecated
	public static final CAENRFIDBitRate TX10RX40=new CAENRFIDBitRate();
	@Deprecated
	public static final CAENRFIDBitRate TX40RX40=new CAENRFIDBitRate();
	@Deprecated
	public static final CAENRFIDBitRate TX40RX160=new CAENRFIDBitRate();
	
	public static final CAENRFIDBitRate DSB_ASK_FM0_TX10RX40=new CAENRFIDBitRate();
	public static final CAENRFIDBitRate DSB_ASK_FM0_TX40RX40=new CAENRFIDBitRate();
	public static final CAENRFIDBitRate DSB_ASK_FM0_TX40RX160=new CAENRFIDBitRate();
	public static final CAENRFIDBitRate DSB_ASK_FM0_TX160RX400=new CAENRFIDBitRate();
	public static final CAENRFIDBitRate DSB_ASK_M2_TX40RX160=new CAENRFIDBitRate();
	
	/**
	 * A new rate must be declared here as a constant, since a freshly constructed instance matches
	 * none of these.
	 */
	public static final CAENRFIDBitRate PR_ASK_M4_TX40RX250=new CAENRFIDBitRate();	
    public static final CAENRFIDBitRate PR_ASK_M4_TX40RX300=new CAENRFIDBitRate();	
    public static final CAENRFIDBitRate PR_ASK_M2_TX40RX250=new CAENRFIDBitRate();	
    public static final CAENRFIDBitRate DSB_ASK_M4_TX40RX256=new CAENRFIDBitRate();	     
    public static final CAENRFIDBitRate PR_ASK_M4_TX40RX320=new CAENRFIDBitRate();	                               
    public static final CAENRFIDBitRate  PR_ASK_FM0_TX40RX640=new CAENRFIDBitRate();	                               
    public static final CAENRFIDBitRate  PR_ASK_M4_TX80RX320=new CAENRFIDBitRate();	                               
    public static final CAENRFIDBitRate  PR_ASK_M4_TX40RX256=new CAENRFIDBitRate();	
    
}
