/*
 * Declares the contract for converting between the constant types used by remote-copy settings and
 * their int codes, in both directions where a pair of methods exists. Each concrete subclass
 * supplies the codes for its device models, and RECNimConverterFactory picks the subclass from the
 * DeviceInfo model. The base class only keeps the DeviceInfo it was built with and hands it to
 * subclasses.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.CopyType;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.constants.UnitType;

public abstract class RECNimConverter {
	
	/**
	 * Set once in the constructor, with no setter, so a converter stays tied to the device it was
	 * created for.
	 */
	private DeviceInfo _deviceInfo;
	
	protected RECNimConverter(DeviceInfo deviceInfo) {
		_deviceInfo = deviceInfo;
	}
	
	/**
	 * Protected so that only subclasses and same-package code can read the device they convert
	 * for.
	 */
	protected DeviceInfo getDeviceInfo() {
		return _deviceInfo;
	}
	
	/**
	 * Most methods come in pairs, such as getBufferHaltTime and getRECHaltWaitTimer, that map one
	 * way and back between a constant and its int code.
	 */
	public abstract int getBufferHaltTime(RECHaltWaitTimer recHaltWaitTimer);
	public abstract RECHaltWaitTimer getRECHaltWaitTimer(int haltTime);
	public abstract int getBufferInterval(RECIntervalTime recInterval);
	public abstract RECIntervalTime getRECIntervalTime(int interval);
	public abstract int getBufferSize(RECBufferSize recBufferSize);
	public abstract RECBufferSize getRECBufferSize(int bufSize);
	public abstract int getBufferUsage(RECBufferType bufType);
	public abstract RECBufferType getRECBufferType(int bufType);
	public abstract RECMonitoringTime getRECMonitoringTime(int mtime);
	public abstract CopyType getCopyType(int transferMode);
	public abstract int getCaType(PortType portType);
	public abstract PortType getPortType(int caType);
	public abstract int getUnitType(UnitType unitType);
	public abstract int getConnectMode(RECPathType pathType);
	public abstract RECPathType getRECPathType(int connectMode);
	/**
	 * These predicates read raw int fields directly, without converting them to constants first.
	 */
	public abstract boolean isSessionStatusSuspend(int sessionStatus);
	public abstract boolean isTransferModeConsistency(int transferMode, int consistencyMode);
	public abstract boolean isUnitTypeETERNUS3000(int unitType);
	public abstract boolean isUnitTypeETERNUS6000(int unitType);
}
