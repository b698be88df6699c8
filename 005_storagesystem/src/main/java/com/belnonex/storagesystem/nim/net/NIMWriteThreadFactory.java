package com.belnonex.storagesystem.nim.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

/**
 * NIM パケット送信スレッドを生成します。送信タイムアウト時は stopAll で書き込み中のスレッドを止めます。
 */
public class NIMWriteThreadFactory implements ThreadFactory {

	private List<Thread> thList = new ArrayList<Thread>();

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(r);
		thread.setName("ETL-MICC-NIM-Write-" + System.currentTimeMillis());
		thList.add(thread);
		return thread;
	}

	@SuppressWarnings("deprecation")
	public void stopAll() {
		for (Thread t : thList) {
			// Only started, live threads are stopped; failures to stop one are ignored.
			switch (t.getState()) {
			case BLOCKED:
			case WAITING:
			case RUNNABLE:
			case TIMED_WAITING:
				try {
					t.stop();
				} catch (Throwable e) {
				}
			default:
			}
		}
	}
}
