/*
 * Declares lookups about device ports keyed by a port id string, plus a reverse lookup from a host
 * response number to a list. Every method except getValidPortID and isValidatedPortID declares
 * ETLException. The List results are raw types, so callers cast their elements themselves.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.util.HostResponseTable;

import java.util.List;

public interface CAInfo {

	public abstract boolean isFCCA(String portId) throws ETLException;

	public abstract boolean isFC(String portId) throws ETLException;

	public abstract boolean isiSCSICA(String portId) throws ETLException;

	public abstract boolean isSASCA(String portId) throws ETLException;

	public abstract int getCAType(String portId) throws ETLException;

	public abstract String[] getValidPortID();

	public abstract int[] getPortModuleID(String portId)
			throws ETLException;

	public abstract int[] getPortIndex(String portId)
			throws ETLException;

	public abstract List getHostResponseUsePortID(int hostResponseNo)
			throws ETLException;

	public abstract int getHostRspNoForAffinityOff(String portId)
			throws ETLException;

	public abstract int getAffinityGroupNo(String portId)
			throws ETLException;

	/**
	 * Unlike most lookups here, this check declares no checked exception, so it can screen an id
	 * before the throwing methods are called.
	 */
	public abstract boolean isValidatedPortID(String portId);

	public abstract int toPortIndex(String portId)
			throws ETLException;

	public abstract boolean isAffinityModeOn(String portId)
			throws ETLException;

	/**
	 * Needs a HostResponseTable along with the port id, so the result can depend on host response
	 * data as well as on the port.
	 */
	public abstract int getMaxLunCount(String portId,
			HostResponseTable hostResponseTable)
			throws ETLException;

	public abstract Integer getCADetailType(String portId) throws ETLException;

	public abstract List getPortDetailInfo(String portId) throws ETLException;

}
