/*
 * Holds per-device counts for MachineInfoAccess requests; both are 0 until set, and the factory
 * sets only the memory count.
 */
package com.belnonex.storagesystem.micc.nim.machine;

public class MachineInfoConfig {
	private int _memoryCount;
	private int _cmCount;
	
	public int getMemoryCount() { return _memoryCount; }
	public void setMemoryCount(int count) { _memoryCount=count; }
	
	public int getCmCount() { return _cmCount; }
	public void setCmCount(int count) { _cmCount = count; }
	
	
}
