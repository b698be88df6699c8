package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Get list of Affinity groups.
 */
public class AffinityGroupVisibleActionImpl extends BaseAction implements AffinityGroupVisibleAction {

	@Override
	public List<AffinityGroup> visible() throws ETLException {

		// Listing is only available when this hidden function is enabled; otherwise the type is
		// reported as unsupported.
		if (!isEnableHiddenFunction("com.belnonex.storagesystem.affinity.view.list")) {
			throw MsgCode2Exception.unsupportedType("AffinityGroup");
		}

		LegacyCodeExecutor ex = new LegacyCodeExecutor();
		ex.setAddress(getAddress());
		ex.setSSLMode(getDeviceInfo().isSSLMode());

		return parseCSV(ex.execute(
				LegacyCodeExecutor.FunctionName.AffinityGroup,
				LegacyCodeExecutor.ActionOperator.View,
				LegacyCodeExecutor.ActionOption.None).getLines());
	}

	/**
	 * Create an affinity group list from the CSV data.
	 *
	 * @param lines List of CSV strings
	 * @return Affinity group List
	 */
	private List<AffinityGroup> parseCSV(List<String> lines) {
		List<AffinityGroup> list = new ArrayList<AffinityGroup>();

		// Delete the row that is the header.
		lines.remove(0);
		// The first line is taken as the header and removed from the caller's list before parsing.
		for (String line : lines) {
			List<String> array = new LegacyCodeUtil().split(line);
			AffinityGroup ag = new AffinityGroup();
			// Column 0 holds the group number, which may be null, and column 1 holds the name.
			ag.setAffinityGroupNo(toAffinityGroupNumber(array.get(0)));
			ag.setAffinityGroupName(array.get(1));
			list.add(ag);
		}
		return list;
	}

	/**
	 * Convert from string to affinity group number.
	 * "Unknown" is treated as null.
	 *
	 * @param target Strings of affinity group numbers to be converted
	 * @return Affinity group number
	 */
	private PositiveInt toAffinityGroupNumber(String target) {
		// Only an exact, case-sensitive "Unknown" is mapped to null; any other value goes to
		// PositiveInt.
		if (target.equals("Unknown")) {
			// The CLI outputs "Unknown" instead of a number
			return null;
		} else {
			return PositiveInt.valueOf(target);
		}
	}
}
