/*
 * Receives CAENRFIDReader's tag notifications, fired once per non-empty InventoryTag result.
 */
package com.valrinor.RFIDLibrary;

import java.util.EventListener;

public interface CAENRFIDEventListener extends EventListener {

	public void CAENRFIDTagNotify(CAENRFIDEvent evt);
}
