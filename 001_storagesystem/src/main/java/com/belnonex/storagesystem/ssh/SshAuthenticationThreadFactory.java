/*
 * Creates named threads and remembers each one, so callers can count them and later forcibly stop
 * any still alive.
 */
package com.belnonex.storagesystem.ssh;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public class SshAuthenticationThreadFactory implements ThreadFactory {

	/**
	 * Threads are only added, never removed, so size() also counts finished threads.
	 */
	private List<Thread> thList = new ArrayList<Thread>();
	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r);
		// Two threads created in the same millisecond get the same name.
		thread.setName("ETL-MICC-SSH-"+System.currentTimeMillis());
		thList.add(thread);
		return thread;
	}
	public int size(){
		return thList.size();
	}
	public void stopAll(){
		for(Thread t: thList){
			// NEW and TERMINATED threads fall through to default and are skipped.
			switch(t.getState()){
			case BLOCKED:
			case WAITING:
			case RUNNABLE:
			case TIMED_WAITING:
				try{
					t.stop();
				}
				// failures to stop a thread are ignored
				catch(Throwable e){}
			default :
			}
		}
	}

}
