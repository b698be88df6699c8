/*
 * Holds one bind-in-cache record of three integers, a validity value and the changed and unchanged
 * bind-in-cache sizes, each written through its setter and read back through its getter. No range
 * checks are made, so values are kept exactly as given.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Bind In Cache Information.
 */
public class BindCacheInfo {
	
	private int _valid;
	private int _changedBindInCacheSize;
	private int _unchangedBindInCacheSize;
	
	/**
	 * Leaves every field at the int default of 0 until a setter runs.
	 */
	public BindCacheInfo() {
	}

	/**
	 * @return _valid
	 */
	public int getValid() {
		return _valid;
	}

	/**
	 * @param valid sets _valid
	 */
	public void setValid(int valid) {
		_valid = valid;
	}

	/**
	 * @return _changedBindInCacheSize
	 */
	public int getChangedBindInCacheSize() {
		return _changedBindInCacheSize;
	}

	/**
	 * @param changedBindInCacheSize sets _changedBindInCacheSize
	 */
	public void setChangedBindInCacheSize(int changedBindInCacheSize) {
		_changedBindInCacheSize = changedBindInCacheSize;
	}

	/**
	 * @return _unchangedBindInCacheSize
	 */
	public int getUnchangedBindInCacheSize() {
		return _unchangedBindInCacheSize;
	}

	/**
	 * @param unchangedBindInCacheSize sets _unchangedBindInCacheSize
	 */
	public void setUnchangedBindInCacheSize(int unchangedBindInCacheSize) {
		_unchangedBindInCacheSize = unchangedBindInCacheSize;
	}
	
    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();
    	
    	// Takes the runtime class's simple name, so a subclass prints under its own name instead
    	// of BindCacheInfo.
    	builder.appendStart(this.getClass().getSimpleName());
    	builder.append("Valid", _valid);
    	builder.append("Change Bind in Cache Size", _changedBindInCacheSize);
    	builder.append("Unchange Bind in Cache Size", _unchangedBindInCacheSize);
    	builder.appendEnd();
    	
    	return builder.toString();
    }
}
