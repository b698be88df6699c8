/*
 * Reads one pool's capacity figures and its volumes from the device. getVolume checks the hidden
 * pool-view-volume function and the pool argument. It then runs the legacy Pool/View/Volume
 * command and hands the lines to parseCSV. The parser fills one TPPVolume from the first row's
 * pool cells and adds a VolumeOfTPP for every row. Text cells become enums, numbers or null
 * through the to* helpers.
 */
package com.belnonex.storagesystem.micc.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.ExpansionDiskType;
import com.belnonex.storagesystem.micc.constants.VolumeAlarmStatus;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPVolume;
import com.belnonex.storagesystem.micc.data.VolumeOfTPP;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

import java.math.BigInteger;
import java.util.List;

/**
 * Action implementation class implementing {@link TPPVisibleVolumeAction}.
 */
public class TPPVisibleVolumeActionImpl extends BaseAction implements TPPVisibleVolumeAction {

	@Override
	public TPPVolume getVolume(PositiveInt pool) throws ETLException {

		// Checked before the parameters, so with the function disabled even a null pool is
		// reported as an unsupported Pool type.
		if (!isEnableHiddenFunction("com.belnonex.storagesystem.pool.view.volume"))
			throw MsgCode2Exception.unsupportedType("Pool");

		checkParameters(pool);

		LegacyCodeExecutor executor = new LegacyCodeExecutor();
		executor.setAddress(getAddress());
		executor.setSSLMode(getDeviceInfo().isSSLMode());

		// The pool is passed as the argument text "pool=" plus the PositiveInt's string form.
		TPPVolume tpp = parseCSV(executor.execute(LegacyCodeExecutor.FunctionName.Pool, LegacyCodeExecutor.ActionOperator.View,
				LegacyCodeExecutor.ActionOption.Volume, "pool="+pool).getLines());

		return tpp;
	}

	/**
	 * Removes the header from the caller's list, so at least one line is required; with no data
	 * rows the result is null. Each row has 21 cells: 0-11 describe the pool, 12-20 one volume.
	 */
	private TPPVolume parseCSV(List<String> rawdata) {

		TPPVolume tpp = null;

		// first line is the header
		rawdata.remove(0);

		for (String csv : rawdata) {
			List<String> data = new LegacyCodeUtil().split(csv);

			// Only the first data row sets the pool fields, including capacities, percentages and
			// expansion disk data; later rows' cells 0-11 are ignored.
			if(tpp == null) {
				tpp = new TPPVolume();
				tpp.setTPPNo(toNumber(data.get(0)));
				tpp.setTPPName(data.get(1));
				tpp.setLogicalCapacity(toCapacity(data.get(2)));
				tpp.setAvailableCapacity(toCapacity(data.get(3)));
				tpp.setUsedCapacity(toCapacity(data.get(4)));
				tpp.setWarningCapacity(toCapacity(data.get(5)));
				tpp.setCautionCapacity(toCapacity(data.get(6)));
				tpp.setCurrentPercentage(toNumber(data.get(7)));
				tpp.setWarningPercentage(toNumber(data.get(8)));
				tpp.setCautionPercentage(toNumber(data.get(9)));
				tpp.setExpansionDiskType(toExpansionDiskType(data.get(10)));
				tpp.setExpansionDiskCount(toNumber(data.get(11)));
			}

			// Every row, the first included, contributes one volume.
			VolumeOfTPP volume = new VolumeOfTPP();
			volume.setVolumeNo(toNumber(data.get(12)));
			volume.setVolumeName(data.get(13));
			volume.setVolumeStatus(data.get(14));
			volume.setVolumeType(toVolumeType(data.get(15)));
			volume.setEncryption(toEncryption(data.get(16)));
			volume.setLogicalCapacity(toCapacity(data.get(17)));
			volume.setUsedCapacity(toCapacity(data.get(18)));
			volume.setAlarmStatus(toAlarmStatus(data.get(19)));
			volume.setCaution(toNumber(data.get(20)));

			tpp.addVolumeList(volume);

		}

		return tpp;
	}

	private PositiveInt toNumber(String value) {
		// Also used for percentages and counts; "Unknown" or "-" leaves them null.
		if(value.equals("Unknown") || value.equals("-"))
			return null;

		return PositiveInt.valueOf(value);
	}

	private BigInteger toCapacity(String value) {
		// Anything but "-" must parse as a decimal integer, e.g. "1024" becomes 1024, else
		// NumberFormatException.
		if(value.equals("-"))
			return null;

		return new BigInteger(value);
	}

	private ExpansionDiskType toExpansionDiskType(String value) {

		// Exact text match: "SAS SSD" maps to SSD, and "SED-FC" needs its hyphen while "SED SAS"
		// uses a space; unmatched text gives null.
		if(value.equals("SAS"))
			return ExpansionDiskType.SAS;
		else if(value.equals("SATA"))
			return ExpansionDiskType.SATA;
		else if(value.equals("SAS SSD"))
			return ExpansionDiskType.SSD;
		else if(value.equals("NVMe SSD"))
			return ExpansionDiskType.NVME_SSD;
		else if(value.equals("SED SAS"))
			return ExpansionDiskType.SED_SAS;
		else if(value.equals("SED SSD"))
			return ExpansionDiskType.SED_SSD;
		else if(value.equals("NVMe SSD SED"))
			return ExpansionDiskType.NVME_SSD_SED;
		else if(value.equals("FC"))
			return ExpansionDiskType.FC;
		else if(value.equals("SED-FC"))
			return ExpansionDiskType.SED_FC;

		return null;
	}

	private VolumeType toVolumeType(String value) {

		// "TPV" is the only volume type recognised; every other value gives null.
		if(value.equals("TPV"))
			return VolumeType.TPV;

		return null;
	}

	private Encryption toEncryption(String value) {

		// Unlike the other helpers, unrecognised text yields Encryption.createUnknown() rather
		// than null, and "-" means encryption off.
		if(value.equals("yes"))
			return Encryption.ON;
		else if(value.equals("-"))
			return Encryption.OFF;

		return Encryption.createUnknown();
	}

	private VolumeAlarmStatus toAlarmStatus(String value) {

		// "N/A" maps to NOT_AVAILABLE; any text other than the three listed gives null.
		if(value.equals("Normal"))
			return VolumeAlarmStatus.NORMAL;
		else if(value.equals("Caution"))
			return VolumeAlarmStatus.CAUTION;
		else if(value.equals("N/A"))
			return VolumeAlarmStatus.NOT_AVAILABLE;

		return null;
	}

	private void checkParameters(PositiveInt pool) throws ETLException {

		// A null pool fails as an omitted required parameter before the command runs.
		if (pool == null)
			throw ParameterExceptionCreator.requiredParameterOmitted("pool");
	}

}
