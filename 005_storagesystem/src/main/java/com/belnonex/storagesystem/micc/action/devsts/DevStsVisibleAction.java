/*
 * Builds a DevSts summary of the device from several NIM queries: machine identity, box id,
 * integrated status, SNMP system name and the active firmware version. visible gathers these
 * through the MachineInfoAccess, DiskInfoAccess and NetworkInfoAccess objects that the helpers
 * create for the current DeviceInfo. Any NIMException from these queries becomes an ETLException
 * through Nim2Etl. Missing pieces get defaults: an unknown status code, an empty firmware string
 * or an empty machine name.
 */
package com.belnonex.storagesystem.micc.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.DeviceStatus;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.data.EcInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.FlashFirmwareVersion;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.network.data.SNMPEnvironment;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * 情報表示Actionクラス
 */
public class DevStsVisibleAction extends BaseAction implements IDevStsVisibleAction {

	/**
	 * Characters that join the firmware parts into one string of the form V, version, L, level,
	 * hyphen, suffix.
	 */
	private static final char PREFEX_V = 'V';
	private static final char PREFEX_L = 'L';
	private static final char HYPHEN = '-';
	/**
	 * Marker searched for in each SNMP environment line; the machine name is the text that follows
	 * it.
	 */
	private static final String DATA_PREFIX_SYS_NAME = "variable sysName ";

	/**
	 * 情報を表示を行う。
	 *
	 * @return DevStsオブジェクト
	 * @throws ETLException すべての例外
	 */
	@Override
	public DevSts visible() throws ETLException {
		// Identifies this method in log output and in the converted exceptions.
		final MethodName methodName = new MethodName(this.getClass(), "visible");
		final StxsLogManager mng = StxsLogManager.getInstance();

		DevSts devSts = new DevSts();

		try {
			// MachineInfoAccessを取得する。
			MachineInfoAccess access = getMachineInfoAccess();
			MiccUser etlUser = getDeviceInfo().getUser();
			User user = new User();
			user.setUserName(etlUser.getUsername());
			user.setPassword(etlUser.getPassword());

			// Disk status is fetched before the machine id. A NIMException from either query
			// leaves the method without a result.
			DeviceStatus nimDevSts = getDeviceStatus();
			MachineId nimMachineId = access.getMachineId();

			devSts.setMachineName(getMachineName());
			// The product name depends on both the configured model and the machine id reported by
			// the device.
			devSts.setProductName(ProductNameTable.getInstance().getProductName(getDeviceInfo().getModel(), nimMachineId));
			devSts.setSeriesName(nimMachineId.getSeriesName());
			devSts.setModelName(nimMachineId.getModelName());
			devSts.setSerialNumber(nimMachineId.getSerialNo());
			devSts.setWWN(nimMachineId.getWwn());
			devSts.setISCSIName(nimMachineId.getIScsiName());
			devSts.setBoxID(access.getBoxId().getBoxId());
			// A known integrated status code maps to its constant. An unrecognised code is kept
			// through createUnknown instead of failing the whole view.
			devSts.setStatus(com.belnonex.storagesystem.micc.constants.DeviceStatus.exists(nimDevSts.getIntegStatus())
					? com.belnonex.storagesystem.micc.constants.DeviceStatus.valueOf(nimDevSts.getIntegStatus())
					: com.belnonex.storagesystem.micc.constants.DeviceStatus.createUnknown(nimDevSts.getIntegStatus()));
			devSts.setVenderID(nimMachineId.getVendorId());

			//FlashFirmwareVersion
			FlashFirmwareVersion nimFlashFirmVer = access.getFlashFirmwareVersion();
			List<EcInfo> ecInfoList = nimFlashFirmVer.getEcInfoList();
			int activeEc = nimFlashFirmVer.getActiveEc();
			StringBuilder sourceDecVer = new StringBuilder();

			mng.fine(methodName, "EcInfos=" + ecInfoList);

			// EC positions are 1-based, so index is i + 1. If activeEc is 2 and the active entry
			// has version 10, level 20 and suffix 01, the firmware string becomes V10L20-01.
			for (int i = 0; i < ecInfoList.size(); i++) {
				EcInfo ecInfo = ecInfoList.get(i);
				int index = i + 1;
				if (index == activeEc) {
					mng.fine(methodName, "Active EC index=" + activeEc + ", Active EC is =" + ecInfo);
					//firmware バージョン、firmware レベル、suffixをつなげて、本装置のfirmware バージョンを表す文字列とする。
					String version = ecInfo.getVersion();
					String level = ecInfo.getLevel();
					String suffix = ecInfo.getSuffix();
					sourceDecVer.append(PREFEX_V).append(version);
					sourceDecVer.append(PREFEX_L).append(level);
					sourceDecVer.append(HYPHEN).append(suffix);
					// Only the first matching EC is used.
					break;
				}
			}
			// If activeEc matches no position, for example 0 or a number beyond the list size, the
			// firmware version is an empty string.
			devSts.setFirmwareVersion(sourceDecVer.toString());

		} catch (NIMException e) {
			// Only NIMException is converted here. The helper methods convert their own NIM errors
			// before returning.
			throw Nim2Etl.toETLException(methodName, e);
		}
		return devSts;
	}

	/**
	 * Reads the device status through the disk-info access that fits the current DeviceInfo,
	 * sending a request object that carries the suppress flag.
	 */
	private DeviceStatus getDeviceStatus() throws ETLException {
		final MethodName methodName = new MethodName(this.getClass(), "getDeviceStatus");

		DiskInfoAccess access = new DiskInfoAccessFactory().create(getDeviceInfo());

		DeviceStatus deviceStatus = new DeviceStatus();
		MiccUser etlUser = getDeviceInfo().getUser();

		// Suppression is off only for CE or expert users; every other user gets the suppressed
		// status.
		deviceStatus.setSuppressMode(!(etlUser.isCe() || etlUser.isExpert()));

		try {
			// The access returns the status object that visible uses, replacing the request
			// object.
			deviceStatus = access.getDeviceStatus(deviceStatus);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
		return deviceStatus;
	}

	/**
	 * 装置名を取得する。
	 *
	 * @return 装置名
	 * @throws ETLException すべての例外
	 */
	String getMachineName() throws ETLException {
		// Scans the SNMP environment lines for the sysName marker. For the line "variable sysName
		// box01", the name is "box01".
		final MethodName methodName = new MethodName(this.getClass(), "getMachineName");

		NetworkInfoAccess access = new NetworkInfoAccessFactory().create(getDeviceInfo());

		SNMPEnvironment environment = new SNMPEnvironment();

		try {
			environment = access.getSNMPEnvironment(environment);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}

		String machineName = null;

		// The first line that contains the marker wins. The marker may appear mid-line, and
		// everything after it, including any trailing text, becomes the name.
		for (String line : environment.getList()) {
			int idx = line.indexOf(DATA_PREFIX_SYS_NAME);
			if (idx != -1) {
				machineName = line.substring(idx + DATA_PREFIX_SYS_NAME.length());
				break;
			}
		}

		// 装置名が取得できない場合は空文字を設定
		if (machineName == null) {
			// An empty string is returned instead of null, so setMachineName never receives null
			// from here.
			machineName = "";
		}

		return machineName;
	}
}
