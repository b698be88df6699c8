/*
 * Turns an SStartPerformance into the start performance CLI command string. buildCommand appends
 * an option only for a parameter that is set. It converts the module and wait enums to literal
 * strings through two private switches. LUN ranges are appended only as count-and-start pairs. The
 * command name is a fixed string, and the builder reports no confidential data.
 */
package com.belnonex.storagesystem.micc.ssh.performance.builder;

import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.constants.WaitOfPerformance;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStartPerformance;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * receive command string of start performance builder
 * 
 *
 */
public class StartPerformanceBuilder implements CommandBuilder {

	/** start performance parameters */
	private SStartPerformance _performance;

	/**
	 * constructor
	 * 
	 * @param performance
	 */
	public StartPerformanceBuilder(SStartPerformance performance) {
		// The parameters are read only when buildCommand runs, so changes made to this object
		// after construction still show in the command.
		this._performance = performance;
	}

	/**
	 * create the command string
	 */
	@Override
	public String buildCommand() {
		CLIStringBuilder builder = new CLIStringBuilder();
		builder.append("start performance");
		ModuleIDOfPerformance id =  _performance.getModuleId();
		// A null value leaves the option out of the command; every option below follows the same
		// pattern.
		if (id != null) {
			builder.append("-module-id", toModuleId(id));
		}	
		OnOffEnum continuous = _performance.getContinuous();
		if (continuous != null) {
			builder.appendEnable("-continuous", continuous);
		}
		// For example, WAIT_3 maps through toWaitTime to "3", so the command gains -wait with the
		// value 3.
		WaitOfPerformance t = _performance.getWaitTime();
		if (t != null) {
			builder.append("-wait", toWaitTime(t));
		}
		PositiveInt in = _performance.getInterval();
		if (in != null) {
			builder.appendInteger("-interval", in);
		}
		OnOffEnum extentFlag = _performance.getExtentFlag();
		if (extentFlag != null) {
			builder.appendEnable("-extent-flag", extentFlag);
		}
		PositiveInt sluc = _performance.getSLUCount();
		PositiveInt slun = _performance.getStartSLUN();
		// A LUN range is emitted only when both its count and its start are set. If either is
		// null, both options are dropped, so a half-specified range is ignored without any error.
		if (sluc != null && slun != null){
			builder.appendInteger("-slun-count", sluc);
			builder.appendInteger("-from-slun", slun);
		}
		PositiveInt olnc = _performance.getOLUCount();
		PositiveInt olun = _performance.getStartOLUN();
		if (olnc != null && olun != null){
			builder.appendInteger("-olun-count", olnc);
			builder.appendInteger("-from-olun", olun);
		}
		PositiveInt mlnc = _performance.getMLUCount();
		PositiveInt mlun = _performance.getStartMLUN();
		if (mlnc != null && mlun != null){
			builder.appendInteger("-mlun-count", mlnc);
			builder.appendInteger("-from-mlun", mlun);
		}
		PositiveInt rlnc = _performance.getRLUCount();
		PositiveInt rlun = _performance.getStartRLUN();
		if (rlnc != null && rlun != null){
			builder.appendInteger("-rlun-count", rlnc);
			builder.appendInteger("-from-rlun", rlun);
		}
		PositiveInt plnc = _performance.getPLUCount();
		PositiveInt plun = _performance.getStartPLUN();
		if (plnc != null && plun != null){
			builder.appendInteger("-plun-count", plnc);
			builder.appendInteger("-from-plun", plun);
		}
		// Options appear in a fixed order: module id, continuous, wait, interval, extent flag,
		// then the SLUN, OLUN, MLUN, RLUN and PLUN ranges.
		return builder.toString();
	}
	
	/**
	 * convert enum to string
	 * 
	 * @param p
	 * @return
	 */
	private String toModuleId(ModuleIDOfPerformance p) {
		// Maps each module enum to a literal hex string; for example, MODULE_ETL yields 0xF6.
		switch (p) {
		case MODULE_EXPRESS:
			return "0xF3"; //$NON-NLS-1$
		case MODULE_ETL:
			return "0xF6"; //$NON-NLS-1$
		case MODULE_CLI:
			return "0xF8"; //$NON-NLS-1$
		case MODULE_ESC:
			return "0xFD"; //$NON-NLS-1$
		case MODULE_GUI:
			return "0xFE"; //$NON-NLS-1$
		default:
			// A constant without a case here fails with an AssertionError, so a new module
			// constant needs its own mapping.
			throw new AssertionError(p);
		}
	}

	/**
	 * convert enum to string
	 * 
	 * @param w
	 * @return
	 */
	private String toWaitTime(WaitOfPerformance w) {
		// Each WAIT_n constant maps to the decimal string of n, from 0 to 15.
		switch (w) {
		case WAIT_0:
			return "0"; //$NON-NLS-1$
		case WAIT_1:
			return "1"; //$NON-NLS-1$
		case WAIT_2:
			return "2"; //$NON-NLS-1$
		case WAIT_3:
			return "3"; //$NON-NLS-1$
		case WAIT_4:
			return "4"; //$NON-NLS-1$
		case WAIT_5:
			return "5"; //$NON-NLS-1$
		case WAIT_6:
			return "6"; //$NON-NLS-1$
		case WAIT_7:
			return "7"; //$NON-NLS-1$
		case WAIT_8:
			return "8"; //$NON-NLS-1$
		case WAIT_9:
			return "9"; //$NON-NLS-1$
		case WAIT_10:
			return "10"; //$NON-NLS-1$
		case WAIT_11:
			return "11"; //$NON-NLS-1$
		case WAIT_12:
			return "12"; //$NON-NLS-1$
		case WAIT_13:
			return "13"; //$NON-NLS-1$
		case WAIT_14:
			return "14"; //$NON-NLS-1$
		case WAIT_15:
			return "15"; //$NON-NLS-1$
		default:
			// An unmapped wait constant raises an AssertionError instead of producing a command.
			throw new AssertionError(w);
		}
	}

	/**
	 * check if include confidential(password)
	 */
	@Override
	public boolean hasConfidential() {
		return false;
	}

	/**
	 * return command name "start performance"
	 */
	@Override
	public String getCommandName() {
		return "start performance";
	}

}
