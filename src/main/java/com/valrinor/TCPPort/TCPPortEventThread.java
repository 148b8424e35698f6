package com.valrinor.TCPPort;

import java.io.IOException;
import java.io.InputStream;

public class  TCPPortEventThread	extends Thread {
	
	
	
	protected TCPPort  mTCPPort=null; 
	
	public TCPPortEventThread(TCPPort BTPort) {
       
        mTCPPort = BTPort;
		// Daemon, so a thread still blocked on the socket does not keep the JVM alive.
		setDaemon(true);
    }
	
	
	 public void run() {
		 InputStream TCPIn = null;
		 int ndata=0;
		 try {
			 TCPIn = mTCPPort.getInputStream();
		 } catch (IOException e1) {
		}
		 byte[] data=null;	
		 byte tmp=0;
		 int len=0;

		
		try {
			// The loop ends when read returns -1 at end of stream, or on an IOException.
			for(;;) {
				// Block on the first byte, then take whatever else is already available
				int first=TCPIn.read();
				if(first<0)
					break;
				tmp=(byte)first;
				
				ndata=TCPIn.available();
				len=ndata;
				// Slot 0 holds the byte that was already read, so the buffer is one longer
				// than the available count.
				data=new byte[len+1];
				TCPIn.read(data,1,len);
				data[0]=tmp;		
				mTCPPort.fireOnDataEvent(new TCPPortEvent(this,data.clone()));
				data=null;
			}
		}catch (IOException e) {			
			e.printStackTrace();
		}
	}
}
