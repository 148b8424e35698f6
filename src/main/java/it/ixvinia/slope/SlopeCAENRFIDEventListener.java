/*
 * Listens for RFID tag notifications and prints each event's data list to standard output.
 */
package it.ixvinia.slope;

import com.valrinor.RFIDLibrary.CAENRFIDEvent;
import com.valrinor.RFIDLibrary.CAENRFIDEventListener;

import java.util.ArrayList;

public class SlopeCAENRFIDEventListener implements CAENRFIDEventListener {
	@Override
	public void CAENRFIDTagNotify(CAENRFIDEvent caenrfidEvent) {
		ArrayList data = caenrfidEvent.getData();
		
		// Output format comes from each element's toString.
		System.out.println("data="+data.toString());
		
	}
	
}
