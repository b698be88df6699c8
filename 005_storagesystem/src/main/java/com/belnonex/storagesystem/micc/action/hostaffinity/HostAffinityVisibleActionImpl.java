/*
 * Lists host affinity entries by running the HostAffinity view through LegacyCodeExecutor against
 * this device's address and SSL mode. Its output lines are then parsed as CSV. The view is refused
 * unless its hidden-function switch is on.
 */
package com.belnonex.storagesystem.micc.action.hostaffinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.HostAffinity;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

public class HostAffinityVisibleActionImpl extends BaseAction implements HostAffinityVisibleAction {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<HostAffinity> getList() throws ETLException {

		if (!isEnableHiddenFunction("com.belnonex.storagesystem.hostaffinity.view")) {
			throw MsgCode2Exception.unsupportedType("HostAffinity");
		}

		LegacyCodeExecutor executor = new LegacyCodeExecutor();
		executor.setAddress(getAddress());
		executor.setSSLMode(getDeviceInfo().isSSLMode());

		List<String> output = executor.execute(LegacyCodeExecutor.FunctionName.HostAffinity,
				LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.None).getLines();
		return parseCSV(output);
	}

	private List<HostAffinity> parseCSV(List<String> csv) {
		List<HostAffinity> affinityList = new ArrayList<>();
		// first line is the header
		csv.remove(0);
		for (String line : csv) {
			List<String> columnList = new LegacyCodeUtil().split(line);
			HostAffinity aff = new HostAffinity();
			// Column 1 is not read; columns 0 and 2 to 8 fill the entry, so each line needs at
			// least nine columns or get throws.
			aff.setPortId(toPortID(columnList.get(0)));
			aff.setPortType(columnList.get(2));
			aff.setHostNo(toNumber(columnList.get(3)));
			aff.setHostName(columnList.get(4));
			aff.setHostAddr(columnList.get(5));
			aff.setHostResponseNo(toNumber(columnList.get(6)));
			aff.setAffinityGroupNo(toNumber(columnList.get(7)));
			aff.setAffinityGroupName(columnList.get(8));
			// The LUN masking group number is fixed at 65535 for every entry rather than read from
			// the output.
			aff.setLunMaskingGroupNo(PositiveInt.valueOf(65535));
			affinityList.add(aff);
		}
		return affinityList;
	}

	private PositiveInt toNumber(String number) {
		// "Unknown" and "-" both give null; any other text is parsed by PositiveInt.valueOf, e.g.
		// "5" gives 5.
		if (number.equals("Unknown") || number.equals("-")) {
			return null;
		}
		return PositiveInt.valueOf(number);
	}

	private PortID toPortID(String portId) {
		if (portId.equals("Unknown")) {
			return null;
		}
		return PortID.valueOfID(portId);
	}

}
