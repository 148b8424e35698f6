package com.valrinor.TCPPort;

import com.valrinor.RFIDLibrary.CAENRFIDException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.TooManyListenersException;

import javax.swing.event.EventListenerList;

public class TCPPort {  
	  
	
	protected Socket mSocket;
	protected TCPPortEventThread mTCPEventThread;
	protected EventListenerList listenerList = new EventListenerList();


	/**
	 * Used by close as a count of 1 ms polls of the reader thread, so the wait lasts about 4000 ms
	 * at most.
	 */
	private static  int TIMEOUT=4000;

	/**
	 * The socket must exist before the thread starts, since its run method fetches the input
	 * stream at once; a Thread can be started only once, so a second connect throws
	 * IllegalThreadStateException.
	 */
	public void connect(String ip,int port) throws IOException {
		mSocket = new Socket(ip,port); 
		mTCPEventThread.start();
	}

	

	public void addEventListener(TCPPortEventListener listener) throws TooManyListenersException {		
		listenerList.add(TCPPortEventListener.class, listener);
	}    

	public void removeEventListener(TCPPortEventListener listener) {	
		listenerList.remove(TCPPortEventListener.class, listener);
	}

	/**
	 * EventListenerList stores class and listener in alternating slots, hence the step of two.
	 */
	public void fireOnDataEvent(TCPPortEvent evt) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners first to last, notifying
		// those that are interested in this event
		for (int i = 0; i < listeners.length; i+=2) {
			if (listeners[i]==TCPPortEventListener.class) {
				((TCPPortEventListener)listeners[i+1]).onDataEvent(evt);
			}
		}
	}

	public InputStream getInputStream() throws IOException{
		return mSocket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return mSocket.getOutputStream();
	}       
	
	
    public  TCPPort() throws IOException{
		mTCPEventThread = new TCPPortEventThread(this);
	}
	
	/**
	 * If connect never started the thread, closing the socket, if it was opened, is enough;
	 * otherwise the short sleep gives in-flight data time to arrive before the socket is closed.
	 */
	public void close() throws CAENRFIDException {
		try {
			if(mTCPEventThread.getState().equals(Thread.State.NEW)) {
				if(mSocket!=null)
					mSocket.close();
			}
			else{
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				mSocket.close();
				// Closing the socket makes the thread's blocking read fail, which ends its loop.
				long loop=TIMEOUT;
				mTCPEventThread.interrupt();		
				while(loop>0){
					try{
						if(mTCPEventThread.isAlive()){
							try {
								Thread.sleep(1);
							} catch (InterruptedException e) {
							}				loop--;
						} else {
							loop = -1;
						}
					} catch (NullPointerException err){
						loop = -1;
					}
				}
				// Only a wait that ran the full count reaches zero; any early exit sets loop to
				// -1.
				if(loop==0)
					if (!mTCPEventThread.getState().equals(Thread.State.TERMINATED))
						mTCPEventThread.interrupt();
				mSocket.close();
				
			}
		} 
		catch (IOException e){
			// Any IOException from closing is reported as a busy reader.
			throw new CAENRFIDException("@ Reader Busy");	
		}
	}	
    
}
