/*
 * Runs one NimpccTask on a fresh single-thread executor and waits at most a given number of
 * milliseconds for its result.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.micc.nim.machine.InitMachineInfoAccess;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NimPccExecutorService {

	private ExecutorService execService = null;

	private NimPccThreadFactory factory = new NimPccThreadFactory();

	private NimpccTask _task;

	public NIMData execute(final InitMachineInfoAccess access, NIMData request, long timeout)
			throws InterruptedException, ExecutionException, TimeoutException {
		// run the task on a single-thread executor within the timeout
		_task = new NimpccTask(access, request);

		execService = Executors.newSingleThreadExecutor(factory);

		// invokeAny with a one-task list returns that task's result, throws TimeoutException when
		// the timeout passes first, or throws ExecutionException wrapping the task's failure.
		return execService.invokeAny(_task.list(), timeout, TimeUnit.MILLISECONDS);
	}

	public void stopAll() {
		if (_task != null){
			_task.stop();
		}
		factory.stopAll();
	}
	
	/**
	 * Each execute replaces execService, so release should follow every execute; shutdownNow
	 * interrupts the worker if it is still running.
	 */
	public void release() {
		if (execService != null) {
			execService.shutdownNow();
		}
	}
}
