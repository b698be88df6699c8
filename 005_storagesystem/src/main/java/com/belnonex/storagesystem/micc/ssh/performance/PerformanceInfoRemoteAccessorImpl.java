/*
 * Implements the performance accessor for a remote box and holds a box id and an SSH accessor.
 * Each of its three operations throws UnsupportedOperationException instead of running a command.
 */
package com.belnonex.storagesystem.micc.ssh.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStartPerformance;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStopPerformance;
import com.belnonex.storagesystem.micc.ssh.performance.data.TPerformance;

public class PerformanceInfoRemoteAccessorImpl implements PerformanceInfoAccessor{

	/** ssh client keep connection and execute command */
	private MiccSshAccessor _ssh;

	/** box id string */
	private String _boxId;

	/**
	 * constructor
	 * 
	 * @param boxId
	 * 					box id
	 * @param ssh
	 * 					ssh client
	 */
	public PerformanceInfoRemoteAccessorImpl(String boxId, MiccSshAccessor ssh) {
		_ssh = ssh;
		_boxId = boxId;
	}

	@Override
	public int start(SStartPerformance performance) throws ETLException {
		// Callers get an unchecked exception, not an ETLException, so a handler written only for
		// ETLException will not catch it.
		throw new UnsupportedOperationException();
	}

	@Override
	public int stop(SStopPerformance performance) throws ETLException {
		throw new UnsupportedOperationException();
	}

	@Override
	public TPerformance getPerformance() throws ETLException {
		throw new UnsupportedOperationException();
	}

}
