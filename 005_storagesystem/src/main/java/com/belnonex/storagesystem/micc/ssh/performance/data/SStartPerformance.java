/*
 * Holds the options for a start-performance command: a mode, a module ID, an interval, an extent
 * flag and a limit object. Callers set the mode, interval, module ID and limit. They can read
 * those objects back, or read values taken out of them: the continuous flag and wait time come
 * from the mode, and the start and count pairs come from the limit. Each derived getter returns
 * null when its source object has not been set, so readers must handle null rather than expect a
 * default.
 */
package com.belnonex.storagesystem.micc.ssh.performance.data;

import com.belnonex.storagesystem.micc.constants.ModuleIDOfPerformance;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.constants.WaitOfPerformance;
import com.belnonex.storagesystem.micc.data.LimitOfPerformance;
import com.belnonex.storagesystem.micc.data.ModeOfPerformance;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class SStartPerformance {

	/**
	 * Read only through getContinuous and getWaitTime; no getter returns the mode object itself.
	 */
	private ModeOfPerformance _mode;
	private ModuleIDOfPerformance _moduleID;
	private PositiveInt _interval;
	private OnOffEnum _extentFlag;
	/**
	 * Source for the ten start/count getters below; while it is null, all ten return null.
	 */
	private LimitOfPerformance _limit;

	public void setMode(ModeOfPerformance mode) {
		_mode = mode;
	}

	/**
	 * Unwraps two levels, the mode and then its OnOff value. A null at either level gives null
	 * instead of a NullPointerException, so null means "not given", not "off".
	 */
	public OnOffEnum getContinuous() {
		if (_mode == null) {
			return null;
		}

		OnOff on = _mode.getContinuous();
		if (on == null) {
			return null;
		}

		return on.getEnum();
	}

	/**
	 * Returns null only when no mode is set; otherwise it passes on whatever wait value the mode
	 * holds, which may itself be null.
	 */
	public WaitOfPerformance getWaitTime() {
		if (_mode == null) {
			return null;
		}
		return _mode.getWait();
	}

	public OnOffEnum getExtentFlag() {
		return _extentFlag;
	}

	public PositiveInt getInterval() {
		return _interval;
	}

	public void setInterval(PositiveInt interval) {
		_interval = interval;
	}

	public ModuleIDOfPerformance getModuleId() {
		return _moduleID;
	}

	public void setModuleId(ModuleIDOfPerformance moduleID) {
		_moduleID = moduleID;
	}

	public LimitOfPerformance getLimit() {
		return _limit;
	}

	public void setLimit(LimitOfPerformance limit) {
		_limit = limit;
	}

	/**
	 * This and the following nine getters share one shape: null without a limit, otherwise forward
	 * to the matching LimitOfPerformance getter. The count getters call the getCountXxx form on
	 * the limit, not getXxxCount.
	 */
	public PositiveInt getStartSLUN() {
		if (_limit == null) {
			return null;
		}
		return _limit.getStartSLUN();
	}

	public PositiveInt getSLUCount() {
		if (_limit == null) {
			return null;
		}
		return _limit.getCountSLU();
	}

	public PositiveInt getStartOLUN() {
		if (_limit == null) {
			return null;
		}
		return _limit.getStartOLUN();
	}

	public PositiveInt getOLUCount() {
		if (_limit == null) {
			return null;
		}
		return _limit.getCountOLU();
	}

	public PositiveInt getStartMLUN() {
		if (_limit == null) {
			return null;
		}
		return _limit.getStartMLUN();
	}

	public PositiveInt getMLUCount() {
		if (_limit == null) {
			return null;
		}
		return _limit.getCountMLU();
	}

	public PositiveInt getStartRLUN() {
		if (_limit == null) {
			return null;
		}
		return _limit.getStartRLUN();
	}

	public PositiveInt getRLUCount() {
		if (_limit == null) {
			return null;
		}
		return _limit.getCountRLU();
	}

	public PositiveInt getStartPLUN() {
		if (_limit == null) {
			return null;
		}
		return _limit.getStartPLUN();
	}

	public PositiveInt getPLUCount() {
		if (_limit == null) {
			return null;
		}
		return _limit.getCountPLU();
	}

}
