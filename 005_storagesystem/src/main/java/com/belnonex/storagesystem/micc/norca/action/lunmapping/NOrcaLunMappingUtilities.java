package com.belnonex.storagesystem.micc.norca.action.lunmapping;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;

import java.util.List;

public class NOrcaLunMappingUtilities {

	/**
	 * Search a LunMapping information matching the {@code portId} from the
	 * {@code lunMappingList}.
	 * 
	 * @param lunMappingList
	 * @param portId
	 * @return TLunMapping
	 * @throws ETLException
	 */
	public TLunMapping getLunMappingInfo(List<TLunMapping> lunMappingList, final PortID portId) throws ETLException {
		MethodName METHOD = new MethodName(getClass(), "getLunMappingInfo");

		// Only the first entry whose port ID matches is examined, so later duplicates are never
		// reached. An empty list falls through to CD_4102.
		for (TLunMapping tLunMapping : lunMappingList) {
			if (tLunMapping.getPortId().equals(portId)) {
				// A matching port in affinity mode is an error (CD_4130), not a skipped entry, so
				// the search stops here.
				if (tLunMapping.isAffinityModeEnable()) {
					throw MsgCode2Exception.toException(METHOD, MsgCode.CD_4130, portId);
				}

				return tLunMapping;
			}
		}

		throw MsgCode2Exception.toException(
				METHOD, MsgCode.CD_4102,
				portId
		);
	}

	/**
	 * Get the information of the port type and Check the port mode matching
	 * the port type.
	 * 
	 * @param portId
	 * @param tCAPortInfo
	 * @return the port mode is open or not.
	 * @throws ETLException
	 */
	public boolean isOpenCAPortMode(final PortID portId, TCAPortInfo tCAPortInfo) throws ETLException {
		MethodName METHOD = new MethodName(getClass(), "isOpenCAPortMode");

		// A null port info and a raw status of 0 both report CD_4102, the same code as a port
		// missing from the list.
		if (tCAPortInfo == null || tCAPortInfo.getPortStatus().getRawStatus() == 0) {
			throw MsgCode2Exception.toException(
					METHOD, MsgCode.CD_4102,
					portId
			);
		}

		// FC, iSCSI, FCoE and SAS CA ports can be used with open-mode
		boolean ret = false;
		switch (tCAPortInfo.getPortType().getEnum()) {
		case FC_CA:
			ret = true;
			break;
		case FC_CARA:
			ret = true;
			break;
		case ISCSI_CA:
			ret = true;
			break;
		case ISCSI_CARA:
			ret = true;
			break;
		case FCOE:
			ret = true;
			break;
		case SAS:
			ret = true;
			break;
		default:
			break;
		}

		// An unsupported type throws instead of returning false, so this method only ever returns
		// true.
		if (!ret) {
			throw MsgCode2Exception.unsupportedPortType(portId);
		}
		return ret;
	}

}
