/*
 * Supplies Orcaj3-specific port information on top of CAInformation. It lists each port ID for
 * every controller module, and maps a port ID to an intermediate port number and an interface
 * number. It also widens the inherited transfer-rate check so iSCSI CA ports accept more rates.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.TransferRate;

import java.util.ArrayList;
import java.util.List;

class CAInformationForOrcaj3 extends CAInformation {
	public CAInformationForOrcaj3(final DeviceInfo deviceInfo) {
		super(deviceInfo);
	}

	@Override
	int[] getPortModuleID(PortID portID) {
		int[] result = new int[2];
		int cmNo = portID.getCmNo();
		// Only IDs whose CA number is -1 are accepted; any other CA number is rejected before any
		// arithmetic.
		if (portID.getCaNo() != -1) {
			throw new IllegalArgumentException("Invalid PortID. portID="
					+ portID);
		}
		int portNo = portID.getPortNo();
		// Two neighbouring ports share one intermediate port and differ by interface, e.g. cmNo 1,
		// portNo 3 gives jPortNo 2, interfaceNo 1 and intermediate port 64 + 1 + 2 = 67.
		int jPortNo = 2 * (portNo / 2);
		int interfaceNo = portNo % 2;
		int intermediatePortNo = 64 + cmNo + jPortNo;
		result[0] = intermediatePortNo;
		result[1] = interfaceNo;
		return result;
	}

	@Override
	public List<PortID> getPortIDList() {
		List<PortID> result = new ArrayList<PortID>();
		StringBuilder sb = new StringBuilder(2);
		int cmMax = getSupplementInfo().getCmMax();
		int caPortMax = getSupplementInfo().getCaPortMax();
		// Integer division spreads ports evenly over the modules and drops any remainder, e.g.
		// caPortMax 8 and cmMax 2 give 4 ports per module.
		int portMax = caPortMax / cmMax;
		for (int cmNo = 0; cmNo < cmMax; cmNo++) {
			for (int portNo = 0; portNo < portMax; portNo++) {
				// The ID string is the module number followed by the port number, e.g. cmNo 1,
				// portNo 3 gives "13"; the builder is emptied after each ID so it can be reused.
				sb.append(cmNo);
				sb.append(portNo);
				String portID = sb.toString();
				result.add(PortID.valueOfID(portID));
				sb.delete(0, sb.length());
			}
		}
		return result;
	}

	@Override
	public boolean canSpecify(TransferRate transferRate, PortType portType) {
		boolean canSpecify = super.canSpecify(transferRate, portType);
		// && binds tighter than ||, so a true inherited result always stands. Otherwise the only
		// extra case is an iSCSI CA port on a model reporting 100M iSCSI support, asked for the
		// 100M auto rate or the auto rate.
		if (canSpecify
				|| PortType.ISCSI_CA.equals(portType)
				&& getModelInformation().isIScsiPort100M()
				&& (transferRate.equals(TransferRate.TR_100_AUTO) || transferRate
						.equals(TransferRate.TR_AUTO))) {
			canSpecify = true;
		}
		return canSpecify;
	}

}
