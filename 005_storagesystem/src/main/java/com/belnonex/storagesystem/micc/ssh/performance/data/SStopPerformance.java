/*
 * Carries the module ID, the only parameter of a stop-performance command. It can be given at
 * construction or set later; the no-argument constructor leaves it null.
 */
package com.belnonex.storagesystem.micc.ssh.performance.data;

import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;

/**
 * MiCC stop performance cli parameters
 * 
 */
public class SStopPerformance {

	private ModuleIDOfPerformance _moduleID;

	public SStopPerformance() {
	}

	public SStopPerformance(ModuleIDOfPerformance moduleID) {
		_moduleID = moduleID;
	}

	public ModuleIDOfPerformance getModuleId() {
		return _moduleID;
	}

	public void setModuleId(ModuleIDOfPerformance moduleID) {
		_moduleID = moduleID;
	}
}
