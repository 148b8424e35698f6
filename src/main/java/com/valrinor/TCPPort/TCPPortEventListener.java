/*
 * Called per socket read; CAENRFIDReader joins the chunks into lines.
 */
package com.valrinor.TCPPort;

import java.util.EventListener;

public interface TCPPortEventListener extends EventListener {

	public void onDataEvent(TCPPortEvent evt);
}
