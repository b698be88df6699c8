/*
 * Creates worker threads named with a fixed prefix plus the current time in milliseconds, and
 * keeps every created thread in a list whose length size reports.
 */
package com.belnonex.storagesystem.micc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

public class NimPccThreadFactory implements ThreadFactory {
	private List<Thread> thList = new ArrayList<Thread>();

	@Override
	public Thread newThread(Runnable r) {
		Thread th = new Thread(r);
		th.setName("ETL-MICC-Nimpcc-" + System.currentTimeMillis());
		thList.add(th);
		return th;
	}

	public int size(){
		return thList.size();
	}
	
	public void stopAll() {
	}   
}
