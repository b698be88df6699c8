/*
 * Reads the RAID groups of one pool from the device. getRaid first checks that the hidden
 * pool-view-raid function is enabled and that a pool number was given. It then runs the legacy
 * Pool/View/Raid command and passes the output lines to parseCSV. The parser builds one TPPRaid
 * from the first data row and adds a RaidGroupOfTPP for every row. The to* helpers turn text cells
 * into typed values, or into null for placeholders and unknown text.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.RaidUsage;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfTPP;
import com.belnonex.storagesystem.micc.data.TPPRaid;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.math.BigInteger;
import java.util.List;

/**
 * Action implementation class implementing {@link TPPVisibleRaidAction}.
 */
public class TPPVisibleRaidActionImpl extends BaseAction implements TPPVisibleRaidAction {

	@Override
	public TPPRaid getRaid(PositiveInt pool) throws ETLException {

		// This check runs before parameter validation, so with the function disabled even a null
		// pool is reported as an unsupported Pool type.
		if (!isEnableHiddenFunction("com.belnonex.storagesystem.pool.view.raid"))
			throw MsgCode2Exception.unsupportedType("Pool");

		checkParameters(pool);

		LegacyCodeExecutor executor = new LegacyCodeExecutor();
		executor.setAddress(getAddress());
		executor.setSSLMode(getDeviceInfo().isSSLMode());

		// The pool number is sent as the argument text "pool=" followed by the PositiveInt's
		// string form.
		TPPRaid tpp = parseCSV(executor.execute(LegacyCodeExecutor.FunctionName.Pool, LegacyCodeExecutor.ActionOperator.View,
				LegacyCodeExecutor.ActionOption.Raid, "pool="+pool).getLines());

		return tpp;
	}

	/**
	 * Removes the header from the list passed in, so at least one line is required; if no data
	 * rows follow, null is returned. Each row holds nine cells: pool number and name, then group
	 * number, name, level, status, CM, capacity and usage.
	 */
	private TPPRaid parseCSV(List<String> rawdata) {

		TPPRaid tpp = null;

		// first line is the header
		rawdata.remove(0);

		for (String csv : rawdata) {
			List<String> data = new LegacyCodeUtil().split(csv);

			// Pool number and name come from the first data row only; later rows' cells 0-1 are
			// not read.
			if(tpp == null) {
				tpp = new TPPRaid();
				tpp.setTPPNo(toNumber(data.get(0)));
				tpp.setTPPName(data.get(1));
			}

			RaidGroupOfTPP raid = new RaidGroupOfTPP();
			raid.setRaidGroupNo(toNumber(data.get(2)));
			raid.setRaidGroupName(data.get(3));
			raid.setRaidLevel(toRaidLevel(data.get(4)));
			raid.setRaidGroupStatus(data.get(5));
			raid.setAssignedCM(toAssignedCM(data.get(6)));
			raid.setTotalCapacity(toCapacity(data.get(7)));
			raid.setRaidGroupUsage(toRaidUsage(data.get(8)));

			tpp.addRaidList(raid);
		}

		return tpp;
	}

	private PositiveInt toNumber(String value) {
		// "Unknown" and "-" both leave the field null instead of being parsed.
		if(value.equals("Unknown") || value.equals("-"))
			return null;

		return PositiveInt.valueOf(value);
	}

	/**
	 * Exact text match, so "RAID1+0" gives RAID10 and "RAID5+0" gives RAID50; any other text gives
	 * null.
	 */
	private RaidLevel toRaidLevel(String level) {
		if(level.equals("RAID0"))
			return RaidLevel.RAID0;
		else if(level.equals("RAID1"))
			return RaidLevel.RAID1;
		else if(level.equals("RAID1+0"))
			return RaidLevel.RAID10;
		else if(level.equals("RAID5"))
			return RaidLevel.RAID5;
		else if(level.equals("RAID5+0"))
			return RaidLevel.RAID50;
		else if(level.equals("RAID6"))
			return RaidLevel.RAID6;

		return null;
	}

	private CM toAssignedCM(String value) {
		if(value.equals("Unknown"))
			return null;

		// Every "CM" and "CPU" substring is stripped before lookup, e.g. "CM1" is passed on as
		// "1".
		return CM.valueOfCM(value.replace("CM", "").replace("CPU", ""));
	}

	private BigInteger toCapacity(String value) {
		// Any text other than "-" must be a decimal integer, or the BigInteger constructor throws
		// NumberFormatException.
		if(value.equals("-"))
			return null;

		return new BigInteger(value);
	}

	private RaidUsage toRaidUsage(String value) {

		// usage is not mapped; always null
		return null;
	}

	private void checkParameters(PositiveInt pool) throws ETLException {

		// A null pool fails as an omitted required parameter before any command is sent.
		if (pool == null)
			throw ParameterExceptionCreator.requiredParameterOmitted("pool");
	}

}
