package com.belnonex.storagesystem.micc.ssh.performance.builder;

import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.micc.ssh.performance.data.SStopPerformance;
import com.belnonex.storagesystem.ssh.CommandBuilder;

/**
 * receive command string of stop performance builder
 * 
 *
 */
public class StopPerformanceBuilder implements CommandBuilder {

	/** stop performance parameters */
	private SStopPerformance _performance;

	/**
	 * constructor
	 * 
	 * @param performance
	 */
	public StopPerformanceBuilder(SStopPerformance performance) {
		this._performance = performance;
	}

	/**
	 * create the command string
	 */
	@Override
	public String buildCommand() {
		CLIStringBuilder builder = new CLIStringBuilder();
		builder.append("stop performance");
		// Without a module id, the command is sent bare as "stop performance".
		ModuleIDOfPerformance id =  _performance.getModuleId();
		if (id != null) {
			builder.append("-module-id", toModuleId(id));
		}	
		return builder.toString();
	}
	
	/**
	 * convert enum to string 
	 * 
	 * @param p
	 * @return
	 */
	private String toModuleId(ModuleIDOfPerformance p) {
		// Must stay identical to StartPerformanceBuilder.toModuleId, so a stop names the same
		// module id that a start used.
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
			// Reached only if a constant is added to ModuleIDOfPerformance without a case here.
			throw new AssertionError(p);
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
	 * return command name "stop performance"
	 */
	@Override
	public String getCommandName() {
		return "stop performance";
	}

}
