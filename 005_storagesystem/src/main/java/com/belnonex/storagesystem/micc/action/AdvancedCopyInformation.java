/*
 * Answers Advanced Copy questions about one disk device: whether the copy license is usable, the
 * SDPE value, the copy rate, the EC, OPC, REC and data migration session lists, the REC
 * consistency buffers, and whether a given LUN takes part in a session. Each device query builds a
 * new CopyInfoAccess or MachineInfoAccess from the DeviceInfo given to the constructor, so nothing
 * read from the device is kept between calls. NIMException from the device layer is turned into
 * ETLException through Nim2Etl, tagged with a MethodName. The static helpers turn session flag and
 * status codes into the type and status strings defined here.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.BLUSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.EcOpcRate;
import com.belnonex.storagesystem.micc.nim.copy.data.EcSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvancedCopyInformation {

	/**
	 * ディスク装置情報
	 */
	private final DeviceInfo _deviceInfo;

	/**
	 * Session type names returned by toSessionType; OPC is the fallback when none of the tested
	 * flag bits is set.
	 */
	public static final String SOPC = "SOPC";

	public static final String SOPC_PLUS = "SOPC+";

	public static final String OPC = "OPC";

	public static final String QOPC = "QOPC";

	/**
	 * Status strings shared by SESSION_STATUS_MAP, toStatus and isReserve, so a string from either
	 * converter compares equal in isReserve.
	 */
	private static final String STATUS_STR_RESERVE = "Reserve";
	private static final String STATUS_STR_ACTIVE = "Active";
	private static final String STATUS_STR_ERROR = "Error";
	private static final String STATUS_STR_SUSPEND = "Suspend";
	private static final String STATUS_STR_HALT = "Halt";
	/**
	 * Maps status codes 1 to 5 to the status strings; filled once in the static block below and
	 * read only by getStatusString.
	 */
	private static final Map<Integer, String> SESSION_STATUS_MAP;
	static {
		SESSION_STATUS_MAP = new HashMap<Integer, String>();
		SESSION_STATUS_MAP
				.put(1, STATUS_STR_RESERVE);
		SESSION_STATUS_MAP
				.put(2, STATUS_STR_ACTIVE);
		SESSION_STATUS_MAP
				.put(3, STATUS_STR_ERROR);
		SESSION_STATUS_MAP
				.put(4, STATUS_STR_SUSPEND);
		SESSION_STATUS_MAP
				.put(5, STATUS_STR_HALT);
	}

	/**
	 * constructor
	 * 
	 * @param info
	 *            ディスク装置情報
	 */
	public AdvancedCopyInformation(DeviceInfo info) {
		_deviceInfo = info;
	}

	/**
	 * Advanced 本機能の機能利用可否判定サービスを提供する。
	 * 
	 * @exception ETLException
	 */
	public void checkAdvancedCopyLicenseRegistered() throws ETLException {
		final MethodName name = new MethodName(getClass(),
				"checkAdvancedCopyLicenseRegistered");

		// A failure while reading the options propagates as ETLException from
		// isAdvancedCopyLicenseRegistered; only a plain false result becomes the CD_4121 error
		// with "Advanced Copy" as its parameter.
		if (isAdvancedCopyLicenseRegistered() == false) {
			throw MsgCode2Exception.toException(name,
					MsgCode2Exception.MsgCode.CD_4121, new Object[] { "Advanced Copy" });
		}
	}

	/**
	 * Advanced 本機能の機能利用可否判定サービスを提供する。
	 * 
	 * @exception ETLException
	 */
	public boolean isAdvancedCopyLicenseRegistered() throws ETLException {
		final MethodName name = new MethodName(getClass(),
				"isAdvancedCopyLicenseRegistered");

		boolean isRegistered = false;
		// Orcaj3 devices count as licensed without reading the subsystem options.
		if (_deviceInfo.isOrcaj3()) {
			isRegistered = true;
		} else {
			MachineInfoAccess machineInfoAccess = new MachineInfoAccessFactory().create(_deviceInfo);
			final SubsystemOption subsystemOption;
			try {
				subsystemOption = machineInfoAccess.getSubsystemOption();
			} catch (NIMException e) {
				throw Nim2Etl.toETLException(name, e);
			}

			// All three options must be on: EcOPC and Rec on with IncrementalOPC off gives false.
			isRegistered = (subsystemOption.getEcOPC()
					   && subsystemOption.getIncrementalOPC()
					   && subsystemOption.getRec());

			if (isRegistered == false) {
				// The unlicensed case is logged at info level with each option's value and then
				// reported by the false return, not by an exception.
				StxsLogManager.getInstance().info(
						name,
						"Advanced Copy License is not registered. EcOPC=["
								+ subsystemOption.getEcOPC()
								+ "] IncremantalOPC=["
								+ subsystemOption.getIncrementalOPC()
								+ "] Rec=[" + subsystemOption.getRec() + "]");
			}
		}
		return isRegistered;
	}

	/**
	 * セッション情報 を セッション種別に変換する。
	 * 
	 * @param blusession
	 * @return セッション種別
	 */
	public static String toSessionType(BLUSessionInfo blusession) {

		final String result;

		int flag = blusession.getFlag();
		// Bits are tested in the order 0x08, 0x10, 0x40 and the first set one wins: flag 0x18
		// gives QOPC, 0x50 gives SOPC, 0x40 gives SOPC+, and 0x20 or 0 gives OPC.
		if ((flag & 0x08) != 0) {
			result = QOPC;

		} else if ((flag & 0x10) != 0) {
			result = SOPC;

		} else if ((flag & 0x40) != 0) {
			result = SOPC_PLUS;

		} else {
			result = OPC;
		}
		return result;
	}

	/**
	 * OPCセッション と Ecセッションのステータスをステータス文字列に変換する。
	 * 
	 * @param blusession
	 * @return Reserve, Active, Error, Suspend, Haltのいずれかの文字列を返す。定義されていない場合はUnknown。
	 */
	public static String getStatusString(BLUSessionInfo blusession) {
		// Codes outside the map yield "Unknown" here, whereas toStatus returns null for the same
		// codes.
		String strStatsu = "Unknown";
		if (SESSION_STATUS_MAP.containsKey(blusession.getStatus())) {
			strStatsu = SESSION_STATUS_MAP.get(blusession.getStatus());
		}
		return strStatsu;
	}

	/**
	 * Reserve か判定する。
	 * 
	 * @param status
	 *            ステータス文字列
	 * @return Reserve の場合は true。
	 */
	public static boolean isReserve(String status) {
		// Calling equals on the constant makes a null status simply false.
		return STATUS_STR_RESERVE.equals(status);
	}

	/**
	 * ETC IVT情報 から SDPEを取得する。
	 * 
	 * @return SDPE
	 * @exception ETLException
	 */
	public SDPE getSDPE() throws ETLException {

		SDPE result = null;

		// Orcaj3 gets a fixed 1GB SDPE; other models derive it from the BLU resolution in the
		// device's control copy table.
		if (_deviceInfo.isOrcaj3()) {
			result = SDPE.SDPE_1GB;

		} else {
			ControlCopyTable table = getControlCopyTable();
			int resolution = table.getBluResolution();

			// A resolution with no matching SDPE constant becomes an unknown SDPE instead of an
			// error.
			if (SDPE.exists(resolution)) {
				result = SDPE.valueOf(resolution);
			} else {
				result = SDPE.createUnknown();
			}
		}
		return result;
	}

	/**
	 * Invalid Table を 取得します。
	 * 
	 * @return IVT情報.
	 * @exception ETLException
	 */
	public ControlCopyTable getControlCopyTable() throws ETLException {
		final MethodName name = new MethodName(getClass(),
				"getControlCopyTable");

		final CopyInfoAccess _copyInfoAccess;
		try {
			_copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

			// The request carries only the operation code; the device values come back in the
			// table returned by the call, not in this request object.
			ControlCopyTable table = new ControlCopyTable();
			// 1: 読み出し操作
			table.setOperationCode(1);
			ControlCopyTable invalidTable = _copyInfoAccess
					.controlEcOpcTableSize(table);
			return invalidTable;

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(name, e);
		}
	}

	/**
	 * Advanced Copyの 処理性能設定を取得する。
	 * 
	 * @return 処理性能設定
	 * @exception ETLException
	 */
	public EcOpcRate getEcOpcRate() throws ETLException {
		final MethodName name = new MethodName(getClass(), "getEcOpcRate");

		final CopyInfoAccess _copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		EcOpcRate rate = null;
		try {
			rate = _copyInfoAccess.getEcOpcRate();

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(name, e);
		}
		return rate;
	}

	/**
	 * Ec の セッション情報 を 取得する。
	 * 
	 * @return EcSessionInfo 一覧
	 * @exception ETLException
	 */
	public List<EcSessionInfo> getEcSessionInfoList() throws ETLException {
		final MethodName name = new MethodName(getClass(),
				"getEcSessionInfoList");

		// Each list getter builds its own access object, so every call, including those made by
		// the is...Operating checks, is a separate device read.
		final CopyInfoAccess _copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		try {
			// Ecセッションリストから MultiLun のセッションを除く
			return _copyInfoAccess.getEcSessionList().getEcSessionInfoListExcludeMLU();

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(name, e);
		}
	}

	/**
	 * OPC の セッション情報 を 取得する。
	 * 
	 * @return OpcSessionInfo 一覧
	 * @exception ETLException
	 */
	public List<OpcSessionInfo> getOpcSessionInfoList() throws ETLException {
		final MethodName name = new MethodName(getClass(),
				"getOpcSessionInfoList");

		final CopyInfoAccess _copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		try {
			// Opcセッションリストから MultiLun のセッションを除く
			return _copyInfoAccess.getOpcSessionList().getOpcSessionInfoListExcludeMLU();

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(name, e);
		}
	}

	/**
	 * REC の セッション情報 を 取得する。
	 * 
	 * @return RecSessionInfo 一覧
	 * @exception ETLException
	 */
	public List<RecSessionInfo> getRecSessionInfoList() throws ETLException {
		final MethodName name = new MethodName(getClass(),
				"getRecSessionInfoList");

		final CopyInfoAccess _copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		try {
			// Recセッションリストから MultiLun のセッションを除く
			return _copyInfoAccess.getRecSessionList().getRecSessionInfoListExcludeMLU();

		} catch (NIMException e) {
			throw Nim2Etl.toETLException(name, e);
		}
	}

	/**
	 * EC実行中か判定する。
	 * 
	 * @param ol
	 * @return EC実行中の場合は true。
	 * @exception ETLException
	 */
	public boolean isEcOperating(PositiveInt ol) throws ETLException {

		boolean result = false;

		// An empty session list gives false.
		List<EcSessionInfo> ec = getEcSessionInfoList();

		for (final EcSessionInfo info : ec) {
			int sourceLun = info.getSourceLun();
			int destinationLun = info.getDestinationLun();

			// A LUN matches whether it is the copy source or the copy destination; the loop stops
			// at the first match.
			if (sourceLun == ol.intValue() || destinationLun == ol.intValue()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * OPC実行中か判定する。
	 * 
	 * @param ol
	 * @return OPC実行中の場合は true。
	 * @exception ETLException
	 */
	public boolean isOpcOperating(PositiveInt ol) throws ETLException {

		boolean result = false;

		// Same source-or-destination matching as isEcOperating, applied to the OPC session list.
		List<OpcSessionInfo> list = getOpcSessionInfoList();

		for (final OpcSessionInfo info : list) {
			int sourceLun = info.getSourceLun();
			int destinationLun = info.getDestinationLun();

			if (sourceLun == ol.intValue() || destinationLun == ol.intValue()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * REC実行中か判定する。
	 * 
	 * @param ol
	 * @return REC実行中の場合は true。
	 * @exception ETLException
	 */
	public boolean isRecOperating(PositiveInt ol) throws ETLException {

		boolean result = false;

		// Same source-or-destination matching as isEcOperating, applied to the REC session list.
		List<RecSessionInfo> list = getRecSessionInfoList();

		for (final RecSessionInfo info : list) {
			int sourceLun = info.getSourceLun();
			int destinationLun = info.getDestinationLun();

			if (sourceLun == ol.intValue() || destinationLun == ol.intValue()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Data Migration の セッション情報 を 取得する。
	 * 
	 * @return DataMigrationSessionList
	 * @exception ETLException
	 */
	public DataMigrationSessionList getDataMigrationSessionList()
			throws ETLException {

		final MethodName name = new MethodName(getClass(),
				"getMigrationSessionInfoList");

		final CopyInfoAccess _copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		try {
			return _copyInfoAccess.getDataMigrationSessionList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(name, e);
		}
	}

	/**
	 * マイグレーションセッションの総ブロック数の合計を取得する
	 * 
	 * @return マイグレーションセッションの総ブロック数の合計
	 * @throws ETLException
	 */
	public BigInteger getTotalMigrationCapacity() throws ETLException {
		final DataMigrationSessionList sesssionList = getDataMigrationSessionList();
		// Starting from ZERO means no sessions give zero, and BigInteger keeps a large sum of
		// block counts from overflowing.
		BigInteger totalCapacity = BigInteger.ZERO;
		// Sums every migration session in the unfiltered list, unlike isMigrationOperating, which
		// uses the list that excludes MLU sessions.
		for (DataMigrationSessionInfo session : sesssionList
				.getDataMigrationSessionInfoList()) {
			totalCapacity = totalCapacity.add(session.getTotalBlockCount());
		}
		return totalCapacity;
	}

	/**
	 * Data Migration 実行中か判定する。
	 * 
	 * @param ol
	 * @return Data Migration 実行中の場合は true。
	 * @exception ETLException
	 */
	public boolean isMigrationOperating(PositiveInt ol) throws ETLException {

		boolean result = false;

		DataMigrationSessionList list = getDataMigrationSessionList();
		List<DataMigrationSessionInfo> listWithoutMLU = list
				.getDataMigrationSessionInfoListExcludeMLU();

		for (final DataMigrationSessionInfo info : listWithoutMLU) {
			// Migration sessions are matched on their source and destination OLUN numbers.
			int sourceLun = info.getSourceOlun();
			int destinationLun = info.getDestinationOlun();

			if (sourceLun == ol.intValue() || destinationLun == ol.intValue()) {
				result = true;
				break;
			}
		}
		return result;
	}

	// REC コンシステンシー用バッファの情報を取得する
	public List<RECConsistencyBuffer> readRECConsistencyBufferInformation()
			throws ETLException {
		final MethodName name = new MethodName(getClass(),
				"getMigrationSessionInfoList");

		final CopyInfoAccess _copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);

		try {
			return _copyInfoAccess.readRECConsistencyBufferInformation();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(name, e);
		}

	}

	// REC コンシステンシー用バッファのサイズ(MB)の合計を取得する
	public int getTotalRECConsistencyBufferSize() throws ETLException {

		// Example: sizes 100 and 200 give 300; 100, -1, 50 give -1, since the first -1 replaces
		// the running total and ends the loop; an empty list gives 0.
		final List<RECConsistencyBuffer> consistencyBufferList = readRECConsistencyBufferInformation();
		int totalBufferSize = 0;
		for (RECConsistencyBuffer eachSize : consistencyBufferList) {
			final int thisSize = eachSize.getSizeMBValue();
			// -1 の場合は合計せずそのまま返す
			if (thisSize == -1) {
				totalBufferSize = thisSize;
				break;
			}
			totalBufferSize += thisSize;
		}
		return totalBufferSize;
	}

	/**
	 * データマイグレーションのステータスを文字列に。 Reserve, Active, Error, Suspend, Haltの5つ。 対応していない範囲のコードの場合は
	 * null
	 * 
	 * @param info
	 *            セッション情報
	 * @return ステータス文字列
	 */
	public String toStatus(DataMigrationSessionInfo info) {
		final String status;
		// Uses the same 1 to 5 codes as SESSION_STATUS_MAP, but any other code gives null rather
		// than "Unknown", so callers must handle null.
		switch (info.getStatus()) {
		case 1:
			status = STATUS_STR_RESERVE;
			break;
		case 2:
			status = STATUS_STR_ACTIVE;
			break;
		case 3:
			status = STATUS_STR_ERROR;
			break;
		case 4:
			status = STATUS_STR_SUSPEND;
			break;
		case 5:
			status = STATUS_STR_HALT;
			break;
		default:
			status = null;
			break;
		}
		return status;
	}
}
