/*
 * Keeps a small pool of prebuilt VimPortType stubs. initialize fills it to two and refills it
 * every 10 seconds after a 5-second delay. getVimPortType takes one, or builds a fresh stub when
 * the pool is empty.
 */
package com.belnonex.storagesystem.evcp.utils;

import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CachedVimPortType {
	private static final Queue<VimPortType> cacheVim = new ConcurrentLinkedQueue<>();
	private static final int CACHE_SIZE = 2;
	private static final ScheduledExecutorService scheduledExec = Executors.newScheduledThreadPool(1);

	public static void initialize(){
		generate(CACHE_SIZE);
		// Only the shortfall is generated. For example, one stub left gives generate(1), and a
		// full pool gives generate(0), which adds nothing.
		scheduledExec.scheduleAtFixedRate(
				()->generate(CACHE_SIZE - cacheVim.size()),
				5,
				10,
				TimeUnit.SECONDS);
	}

	public static VimPortType getVimPortType(){
		VimPortType polled = cacheVim.poll();
		return polled == null ? (new VimService()).getVimPort() : polled;
	}

	public static void generate(int size){
		for (int i = 0; i < size; i++) {
			cacheVim.add((new VimService()).getVimPort());
		}
	}

	public static void close(){
		scheduledExec.shutdown();
	}
}
