/*
 * Runs the start, stop and show performance CLI commands through one shared MiccSshAccessor. Each
 * method builds its command with a builder and executes it. If the response is flagged as an
 * error, the method throws the ETLException that the accessor derives from it with a
 * DefaultStatus. Otherwise a matching parser reads the response. Start and stop return only the
 * parsed command status, while getPerformance returns the parsed TPerformance itself.
 */
package com.belnonex.storagesystem.micc.ssh.performance;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.ssh.DefaultStatus;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.builder.ShowPerformanceBuilder;
import com.belnonex.storagesystem.micc.ssh.performance.builder.StartPerformanceBuilder;
import com.belnonex.storagesystem.micc.ssh.performance.builder.StopPerformanceBuilder;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStartPerformance;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStopPerformance;
import com.belnonex.storagesystem.micc.ssh.performance.data.TPerformance;
import com.belnonex.storagesystem.micc.ssh.performance.parser.ShowPerformanceParser;
import com.belnonex.storagesystem.micc.ssh.performance.parser.StartPerformanceParser;
import com.belnonex.storagesystem.micc.ssh.performance.parser.StopPerformanceParser;
import com.belnonex.storagesystem.ssh.ResponseData;

/**
 * This class has api about performance.
 * 
 *
 */
public class PerformanceInfoAccessorImpl implements PerformanceInfoAccessor {

	/** ssh client keep connection and execute command */
	private MiccSshAccessor _ssh;


	/**
	 * constructor
	 * 
	 * @param ssh
	 * 					ssh client
	 */
	public PerformanceInfoAccessorImpl(MiccSshAccessor ssh) {
		// The accessor is stored as given and used by every call; the class keeps no other state.
		_ssh = ssh;
	}

	/**
	 * start performance
	 * 
	 * @param performance
	 * @return
	 * @throws ETLException
	 */
	@Override
	public int start(SStartPerformance performance) throws ETLException {
		StartPerformanceBuilder builder = new StartPerformanceBuilder(performance);
		ResponseData res = _ssh.execute(builder);
		// The error check comes before parsing, so the parser only sees responses that are not
		// flagged as errors.
		if (res.isError()) {
			DefaultStatus defaultstatus = new DefaultStatus();
			throw _ssh.translateToETLException(res, defaultstatus);
		}
		StartPerformanceParser parser = new StartPerformanceParser();
		// Only the numeric command status of the parse result reaches the caller.
		return parser.parse(res).getCommandStatus();
	}

	/**
	 * stop performance
	 * 
	 * @param performance
	 * @return
	 * @throws ETLException
	 */
	@Override
	public int stop(SStopPerformance performance) throws ETLException {
		StopPerformanceBuilder builder = new StopPerformanceBuilder(performance);
		ResponseData res = _ssh.execute(builder);
		if (res.isError()) {
			DefaultStatus defaultstatus = new DefaultStatus();
			throw _ssh.translateToETLException(res, defaultstatus);
		}
		StopPerformanceParser parser = new StopPerformanceParser();
		return parser.parse(res).getCommandStatus();
	}

	/**
	 * show performance
	 * 
	 * @return
	 * @throws ETLException
	 */
	@Override
	public TPerformance getPerformance() throws ETLException {
		
		ShowPerformanceBuilder builder = new ShowPerformanceBuilder();
		ResponseData res = _ssh.execute(builder);
		if (res.isError()) {
			DefaultStatus defaultstatus = new DefaultStatus();
			throw _ssh.translateToETLException(res, defaultstatus);
		}
		ShowPerformanceParser parser = new ShowPerformanceParser();
		// Unlike start and stop, this returns the whole parsed object.
		return parser.parse(res);
	}

}
