/*
 * Wraps one request against an InitMachineInfoAccess as a Callable so it can run on an executor;
 * stop is forwarded to the same access object.
 */
package com.belnonex.storagesystem.micc;

import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.micc.nim.machine.InitMachineInfoAccess;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NimpccTask implements Callable<NIMData> {
	private InitMachineInfoAccess _nimpcc;
	private NIMData _request;
	
	public NimpccTask(InitMachineInfoAccess nimpcc, NIMData request){
		_nimpcc = nimpcc;
		_request = request;
	}
	
	@Override
	public NIMData call() throws NIMException {
		return _nimpcc.execute(_request);
	}

	public void stop() {
		_nimpcc.stop();
	}

	/**
	 * Returns a new one-element list holding this task, the form that invokeAny takes.
	 */
	public List<Callable<NIMData>> list() {
		List<Callable<NIMData>> list = new ArrayList<Callable<NIMData>>();
		list.add(this);
		return list;
	}
}
