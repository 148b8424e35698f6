package com.valrinor.TCPPort;

import java.io.IOException;
import java.io.InputStream;

public class  TCPPortEventThread	extends Thread {
	
	
	
	protected TCPPort  mTCPPort=null; 
	
	public TCPPortEventThread(TCPPort port) {
       
        mTCPPort = port;
		// Daemon, so a thread still blocked on the socket does not keep the JVM alive.
		setDaemon(true);
    }
	
	
	 public void run() {
		 InputStream TCPIn = null;
		 try {
			 TCPIn = mTCPPort.getInputStream();
		 } catch (IOException e1) {
		}
		 byte[] data=null;	
		 int len=0;

		
		try {
			// The loop ends when read returns -1 at end of stream, or on an IOException.
			for(;;) {
				// Block on the first byte, then take whatever else is already available
				int first=TCPIn.read();
				if(first<0)
					break;
				
				len=TCPIn.available();
				// Slot 0 holds the byte that was already read, so the buffer is one longer
				// than the available count.
				data=new byte[len+1];
				TCPIn.read(data,1,len);
				data[0]=(byte)first;		
				mTCPPort.fireOnDataEvent(new TCPPortEvent(this,data.clone()));
				data=null;
			}
		}catch (IOException e) {			
			e.printStackTrace();
		}
	}
}
