/*
 * Models selectable RF regulations as shared constants, each wrapping the short code that the
 * protocol uses for that region; callers read that code through getshortValue.
 */
package com.valrinor.RFIDLibrary;

/**
	This class encapsulate a possible selectable regulation
*/
public final class CAENRFIDRFRegulations {
    /**
        Regulation value
    */
    short lValue;

    /**
     * Codes run from 0x00 to 0x0C without gaps, so a new constant needs the next unused code; two
     * constants given the same code would be distinct objects sending the same protocol value.
     */
    public static final CAENRFIDRFRegulations ETSI_302208 = new CAENRFIDRFRegulations((short)0x00);
	
    public static final CAENRFIDRFRegulations ETSI_300220 = new CAENRFIDRFRegulations((short)0x01);
	
    public static final CAENRFIDRFRegulations FCC_US = new CAENRFIDRFRegulations((short)0x02);

    public static final CAENRFIDRFRegulations MALAYSIA = new CAENRFIDRFRegulations((short)0x03);

    public static final CAENRFIDRFRegulations JAPAN = new CAENRFIDRFRegulations((short)0x04);

    public static final CAENRFIDRFRegulations KOREA = new CAENRFIDRFRegulations((short)0x05);

    public static final CAENRFIDRFRegulations AUSTRALIA = new CAENRFIDRFRegulations((short)0x06);
    
    public static final CAENRFIDRFRegulations CHINA = new CAENRFIDRFRegulations((short)0x07);
    
    public static final CAENRFIDRFRegulations TAIWAN = new CAENRFIDRFRegulations((short)0x08);

    public static final CAENRFIDRFRegulations SINGAPORE = new CAENRFIDRFRegulations((short)0x09);
        
    public static final CAENRFIDRFRegulations BRAZIL = new CAENRFIDRFRegulations((short)0x0A);

    public static final CAENRFIDRFRegulations JAPAN_STD_T106 = new CAENRFIDRFRegulations((short)0x0B);

    public static final CAENRFIDRFRegulations JAPAN_STD_T107 = new CAENRFIDRFRegulations((short)0x0C);

    /**
     * Being protected, this constructor lets only this package and subclasses create further
     * instances.
     */
    protected CAENRFIDRFRegulations(short value) {
    	lValue = value;
    }

    /**
		Return a short representing the value of regulation as defined in protocol
		@return					short
		@see CAENRFIDRFRegulations
	*/
	public short getshortValue() {
		// Returns the stored code unchanged, for example 0x0A for BRAZIL.
		return lValue;
	}
}
