/*
 * Lists storage volumes as VolumeDetail records. getList and getFreeList each check a
 * hidden-function key and throw an unsupported-type ETLException when it is disabled. Each then
 * runs the VolumeSet view command through a LegacyCodeExecutor, with "mode=2" for Orcae devices
 * and "mode=1" otherwise, and hands the output lines to parseCSV. parseCSV drops the header and
 * maps every field by its fixed column position through the to* converters, which turn markers
 * such as "-" or "Unknown" into null, empty lists or OFF values. getListForOpen builds the same
 * records from LU data read through VolumeSetInformation and DiskInfoAccess, then sorts them with
 * VolumeDetailComparator.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402D;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.LegacyData;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both listings share one executor setup and one parser, so a change to the column layout affects
 * the full and the free views alike.
 */
public class VolumeSetVisibleActionImpl extends BaseAction implements VolumeSetVisibleAction, VolumeSetVisibleFreeAction {

	/**
	 * Throws before contacting the device when the "view.all" hidden function is off; otherwise
	 * returns one VolumeDetail per output line after the header.
	 */
	public List<VolumeDetail> getList() throws ETLException {

		if (isEnableHiddenFunction("com.belnonex.storagesystem.volumeset.view.all") == false) {
			throw MsgCode2Exception.unsupportedType("VolumeSet");
		}

		if (true) {

			// A new executor is made on every call and must get this device's address and SSL mode
			// before execute runs.
			LegacyCodeExecutor executor = new LegacyCodeExecutor();
			executor.setAddress(this.getAddress());
			executor.setSSLMode(this.getDeviceInfo().isSSLMode());
			LegacyData legacyData = null;
			// The mode has to agree with parseCSV, which reads columns 11 and 12 only when isOrcae
			// is true, so both decisions use the same flag.
			if (this.getDeviceInfo().isOrcae()) {
				legacyData = executor.execute(LegacyCodeExecutor.FunctionName.VolumeSet,
						LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.None, "mode=2");
			} else {
				legacyData = executor.execute(LegacyCodeExecutor.FunctionName.VolumeSet,
						LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.None, "mode=1");
			}
			List<String> list = legacyData.getLines();
			return parseCSV(list);

		} else {
			return getListForOpen();
		}
	}

//******************************************************************************
//	OPEN
//******************************************************************************

	/**
	 * OPEN用
	 *
	 * @throws ETLException
	 */
	private List<VolumeDetail> getListForOpen() throws ETLException {
		List<VolumeDetail> list = new ArrayList<VolumeDetail>();
		VolumeSetInformation volumeSetInformation = new VolumeSetInformationImpl(this.getDeviceInfo());

		// SDVに対する容量の設定
		DiskInfoAccess diskInfoAccess = (new DiskInfoAccessFactory()).create(getDeviceInfo());

		// Alias names are fetched once before the loop and are looked up by OLU number for
		// open-system volumes.
		final List<String> aliasList = volumeSetInformation.getAliasList();

		try {
			//LU情報のリスト取得
			List<LuInfo> luInfoList = volumeSetInformation.getLuInfoList();

			//ボリューム毎のアラームの情報を取得する。
			Map<Integer, LuAlarmInfo> alarmMap = volumeSetInformation.getAlarmInfoMap();

			for (LuInfo luInfo : luInfoList) {
				VolumeDetail volumeDetail = new VolumeDetail();
				VolumeSetInformation.LuInfoEx luInfoEx = volumeSetInformation.toLuInfoEx(luInfo);

				VolumeType volumeType = luInfoEx.getVolumeType();
				PositiveInt oluNo = luInfoEx.getOluNo();

				//対象外のボリュームは一覧に表示しない。
				if (!luInfoEx.isTargetType()) {
					//continue文を入れて、後続処理を実行させないようにする。
					continue;
				}

//					ボリューム番号
				if (luInfoEx.isOpenSystem()) {
					volumeDetail.setVolumeNo(oluNo);
					volumeDetail.setOluNo(oluNo);
					// aliasList is indexed directly by the OLU number, so it needs an entry at
					// every open-system OLU number; otherwise get throws
					// IndexOutOfBoundsException.
					volumeDetail.setAliasName(aliasList.get(oluNo.intValue()));

				} else {
					// Non-open volumes keep their OLU number but get a null volume number and an
					// empty alias.
					volumeDetail.setVolumeNo(null);
					volumeDetail.setOluNo(oluNo);
					volumeDetail.setAliasName("");
				}

//				プロビジョニングステータス*
				volumeDetail.setVolStatus(luInfoEx.getVolumeStatus());

//				ボリュームタイプ*
				volumeDetail.setVolType(volumeType);

//				MLUボリュームタイプ
				volumeDetail.setMluType(luInfoEx.getMluType());

//				ボリューム容量
				BigInteger totalCapacity = luInfoEx.getTotalCapacity();
				volumeDetail.setTotalCapacity(totalCapacity);

//				連結数
				volumeDetail.setConcatenation(luInfoEx.getConcatInfo());

//				RG番号のリスト
				for (PositiveInt rgNo : luInfoEx.getRaidGroupNoSet()) {
					volumeDetail.addRaidGroupNoList(rgNo);
				}

//				暗号化
				if (getDeviceInfo().getModelInformation().isEncryption()) {
					// Encryption is ON only when the flag is 1 and the encrypt status is 0. Flag 1
					// with a non-zero status, flag 0, or a model without encryption support gives
					// OFF. Any other flag value leaves encryption unset.
					int encryptFlag = luInfoEx.getEncryptFlag();
					if (encryptFlag == 1) {												//暗号化機能"あり"
						if (luInfoEx.getEncryptStatus() == 0) {							//暗号化解除を行っていないボリューム
							volumeDetail.setEncryption(Encryption.ON);					//暗号化あり
						} else {														//暗号化解除を行ったボリューム
							volumeDetail.setEncryption(Encryption.OFF);					//暗号化なし
						}
					} else if (encryptFlag == 0) {										//暗号化機能"なし"
						volumeDetail.setEncryption(Encryption.OFF);						//暗号化なし
					}
				} else {																//暗号化未サポートモデルの場合
					volumeDetail.setEncryption(Encryption.OFF);							//暗号化なし
				}

//				TPPN番号*
				int tppNo = luInfoEx.getPoolNumber();
				// A pool number of 0xffff leaves the TPP number unset; any other value, such as 3,
				// is stored as PositiveInt 3.
				if (tppNo != 0xffff) {
					volumeDetail.setTPPNo(PositiveInt.valueOf(tppNo));
				}

//				注意域
				if (volumeType == VolumeType.TPV) {
					// The attention threshold is set only for TPV volumes that have an alarm entry
					// keyed by their OLU number; a missing entry leaves it unset.
					LuAlarmInfo luAlarmInfo = alarmMap.get(oluNo.intValue());
					if (luAlarmInfo != null) {
						volumeDetail.setAttention(PositiveInt.valueOf(luAlarmInfo.getThreshold()));
					}
				}

//				SLUN情報のリスト
				//SDVに対する容量の設定
				if (volumeType == VolumeType.SDV) {
					// The SDV virtual capacity is the sum of the logical LBA counts of each valid
					// SLU, read through diskInfoAccess and then passed through toMB. For example,
					// 4096 + 2048 LBAs give 3 MB.
					final List<SluInfo> sLUInfoList = luInfoEx.getValidSluInfoList();
					BigInteger sldaCapacity = BigInteger.ZERO;
					for (SluInfo sluInfo : sLUInfoList) {
						sldaCapacity = sldaCapacity.add(
								diskInfoAccess.getIncrementalOPCVolumeInformation(sluInfo.getSlun()).getLogicalLBA());
					}
					volumeDetail.setVirtualCapacity(toMB(sldaCapacity));
				}

//				コピープロテクト情報*
				volumeDetail.setCopyProtect(luInfoEx.getCopyProtection());

				list.add(volumeDetail);
			}

		} catch (NIMException e) {
			// A NIMException is wrapped under the method name "getList", so errors are reported as
			// coming from the public call.
			throw Nim2Etl.toETLException(new MethodName(this.getClass(), "getList"), e);
		}

		//ボリューム番号順にソート
		Collections.sort(list, new VolumeDetailComparator());
		return list;
	}

	/**
	 * LBA数 --> MB変換
	 */
	private BigInteger toMB(BigInteger lba) {
		// 2048 LBAs count as one MB, and the remainder is truncated, so 3000 LBAs give 1.
		return lba.divide(BigInteger.valueOf(2048));
	}

	private int getEncryptionMethodValue(
			final Object Info,
			final Object luInfo,
			final Object tPPInfoMap,
			final Object controlDivisionStatusRetrieveList,
			final Object luInfoMap) {
		return 0;
	}

	private Object getEncryptString(final Object encryptMethodValue) {
		return null;
	}

	private Object getEncryptionMethodString(final Object encryptMethodValue) {
		return null;
	}

	private Map<Object, Object> getTpPoolList() {
		return null;
	}

	protected void showVolumeSetForOrcae() {

		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> encryptStringList = new ArrayList<ArrayList<String>>();
		ArrayList<ArrayList<String>> encryptionMethodList = new ArrayList<ArrayList<String>>();

		try {

			OrcaeCMD_402D cmd402D = new OrcaeCMD_402D(null);
			ArrayList<ArrayList<String>> rluInfoList = cmd402D.getRLUInfoList();
			Map<Object, Object> rluInfoMap = new HashMap<Object, Object>();

			// Indexes each RLU row by its first column, with the whole row as the value.
			for (int i = 0; i < rluInfoList.size(); i++) {
				ArrayList<String> rluInfo = rluInfoList.get(i);
				rluInfoMap.put(rluInfo.get(0), rluInfo);
			}

			ArrayList<String> encryptList = null;
			Object tppPoolList = this.getTpPoolList();

			for (int i = 0; i < list.size(); i++) {
				ArrayList<String> luInfo = list.get(i);
				ArrayList<String> encryptString = new ArrayList<String>();
				ArrayList<String> controlDivisionStatusRetrieveList = new ArrayList<String>();
				int encryptMethodValue = this.getEncryptionMethodValue(
						luInfo,
						0,
						tppPoolList,
						controlDivisionStatusRetrieveList,
						rluInfoMap);

				encryptString.add((String) this.getEncryptString(encryptMethodValue));
				ArrayList<String> encryptMethod = new ArrayList<String>();
				encryptMethod.add((String) this.getEncryptionMethodString(encryptMethodValue));
				encryptStringList.add(encryptString);
				encryptionMethodList.add(encryptMethod);
			}
		} catch (Exception e) {
		}
	}

//******************************************************************************
//	FREE
//******************************************************************************

	public List<VolumeDetail> getFreeList() throws ETLException {

		// Follows the same flow as getList, but is gated on the "view.free" key and runs the
		// command with ActionOption.Free.
		if (isEnableHiddenFunction("com.belnonex.storagesystem.volumeset.view.free") == false) {
			throw MsgCode2Exception.unsupportedType("VolumeSet");
		}

		LegacyCodeExecutor executor = new LegacyCodeExecutor();
		executor.setAddress(this.getAddress());
		executor.setSSLMode(this.getDeviceInfo().isSSLMode());
		LegacyData legacyData = null;
		if (this.getDeviceInfo().isOrcae()) {
			legacyData = executor.execute(LegacyCodeExecutor.FunctionName.VolumeSet,
					LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.Free, "mode=2");
		} else {
			legacyData = executor.execute(LegacyCodeExecutor.FunctionName.VolumeSet,
					LegacyCodeExecutor.ActionOperator.View, LegacyCodeExecutor.ActionOption.Free, "mode=1");
		}
		List<String> list = legacyData.getLines();
		return parseCSV(list);
	}

//******************************************************************************
//	コマンド実行結果のパース処理
//******************************************************************************

	private List<VolumeDetail> parseCSV(List<String> list) {
		// The header is removed with remove(0) on the caller's list itself. That changes the list,
		// and an empty list makes the call throw IndexOutOfBoundsException.
		List<VolumeDetail> ret = new ArrayList<VolumeDetail>();

		// remove header line
		list.remove(0);

		for (String line : list) {

			LegacyCodeUtil util = new LegacyCodeUtil();
			// Fields are read by fixed positions 0 to 10 (up to 12 on Orcae), so a line split into
			// fewer fields throws IndexOutOfBoundsException.
			List<String> detailList = util.split(line);

			VolumeDetail detail = new VolumeDetail();
			//  0: Volume No.
			detail.setVolumeNo(toVolumeNumber(detailList.get(0)));
			//  1: Alias
			detail.setAliasName(detailList.get(1));
			//  2: Capacity
			detail.setTotalCapacity(toCapacity(detailList.get(2)));
			//  3: Status
			detail.setVolStatus(detailList.get(3));
			System.out.println("[" + detailList.get(3) + "]");
			//  4: Volume Type
			detail.setVolType(toVolumeType(detailList.get(4)));
			// Column 4 feeds both type fields. For example, "MVV(G)" gives VolumeType.MVV and
			// MLUVolumeType.MVV_G, while "Open" gives OPEN and a null MLU type.
			detail.setMluType(toMLUVolumeType(detailList.get(4)));
			//  5: Concatenate Info
			detail.setConcatenation(toConcatenationNumber(detailList.get(5)));
			//  6: RG No
			for (PositiveInt i : toRgNoList(detailList.get(6))) {
				detail.addRaidGroupNoList(i);
			}
			//  7: Encryption
			detail.setEncryption(toEncryption(detailList.get(7)));

			//  8: TPP No.
			//  9: Virtual Capacity
			// 10: Copy Protect
			detail.setTPPNo(toTPPNo(detailList.get(8)));
			detail.setVirtualCapacity(toCapacity(detailList.get(9)));
			detail.setCopyProtect(toCopyProtection(detailList.get(10)));

			// 11: Attention
			// 12: Encryption status
			if (getDeviceInfo().isOrcae()) {
				// The attention and encryption-status columns are read only for Orcae devices; on
				// other devices these fields stay unset.
				detail.setAttention(toAttention(detailList.get(11)));
				detail.setEncryptionStatus(toEncryptionStatus(detailList.get(12)));
			}

			ret.add(detail);
		}

		return ret;
	}

	private PositiveInt toVolumeNumber(String value) {
		// "Unknown" gives null; any other text is passed to PositiveInt.valueOf.
		if (value.equals("Unknown")) {
			return null;
		}
		return PositiveInt.valueOf(value);
	}

	private BigInteger toCapacity(String value) {
		// "-" gives null; any other text is parsed as a decimal BigInteger, which throws
		// NumberFormatException for non-numeric text.
		if (value.equals("-")) {
			return null;
		}
		return new BigInteger(value);
	}

	/**
	 * Several device labels map onto one type. The four F6427 variants and "Mainframe" give
	 * MAINFRAME, and "MVV" with its (G), (H) and (K) forms gives MVV. Unmatched text gives null.
	 */
	private VolumeType toVolumeType(String value) {
		if (value.equals("Open")) {
			return VolumeType.OPEN;
		} else if (value.equals("SDV")) {
			return VolumeType.SDV;
		} else if (value.equals("SDPV")) {
			return VolumeType.SDPV;
		} else if (value.equals("RDB")) {
			return VolumeType.RDB;
		} else if (value.equals("RDB")) {
			return VolumeType.RDB;
		} else if (value.equals("TMP")) {
			return VolumeType.TMP;
		} else if (value.equals("TPP")) {
			return VolumeType.TPP;
		} else if (value.equals("System")) {
			return VolumeType.SYSTEM;
		} else if (value.equals("TPV")) {
			return VolumeType.TPV;
		} else if (value.equals("FTRP")) {
			return VolumeType.FTRP;
		} else if (value.equals("FTV")) {
			return VolumeType.FTV;
		} else if (value.equals("F6427")) {
			return VolumeType.MAINFRAME;
		} else if (value.equals("F6427G")) {
			return VolumeType.MAINFRAME;
		} else if (value.equals("F6427H")) {
			return VolumeType.MAINFRAME;
		} else if (value.equals("F6427K")) {
			return VolumeType.MAINFRAME;
		} else if (value.equals("MVV")) {
			return VolumeType.MVV;
		} else if (value.equals("MVV(G)")) {
			return VolumeType.MVV;
		} else if (value.equals("MVV(H)")) {
			return VolumeType.MVV;
		} else if (value.equals("MVV(K)")) {
			return VolumeType.MVV;
		} else if (value.equals("Mainframe")) {
			return VolumeType.MAINFRAME;
		} else if (value.equals("MVV")) {
			return VolumeType.MVV;
		}
		return null;
	}

	/**
	 * Only the F6427 and MVV variants have an MLU type, so plain open-system labels such as "TPV"
	 * return null here.
	 */
	private MLUVolumeType toMLUVolumeType(String value) {
		if (value.equals("F6427")) {
			return MLUVolumeType.F6427;
		} else if (value.equals("F6427G")) {
			return MLUVolumeType.F6427G;
		} else if (value.equals("F6427H")) {
			return MLUVolumeType.F6427H;
		} else if (value.equals("F6427K")) {
			return MLUVolumeType.F6427K;
		} else if (value.equals("MVV")) {
			return MLUVolumeType.MVV;

		} else {
			if (value.equals("MVV(G)")) {
				return MLUVolumeType.MVV_G;
			} else if (value.equals("MVV(H)")) {
				return MLUVolumeType.MVV_H;
			} else if (value.equals("MVV(K)")) {
				return MLUVolumeType.MVV_K;
			}
			return null;
		}
	}

	private PositiveInt toConcatenationNumber(String value) {
		// "-" and "Unknown" both give null rather than a count.
		if (value.equals("-")) {
			return null;
		}
		if (value.equals("Unknown")) {
			return null;
		}
		return PositiveInt.valueOf(value);
	}

	private List<PositiveInt> toRgNoList(String value) {
		if (value.equals("-")) {
			return new ArrayList<PositiveInt>();
		} else if (value.equals("Unknown")) {
			return new ArrayList<PositiveInt>();
		} else {
			List<PositiveInt> ret = new ArrayList<PositiveInt>();
			// A limit of -1 keeps empty fields, so "1,,3" passes an empty string to
			// PositiveInt.valueOf; "2,5" gives [2, 5].
			String[] rgNo = value.split(",", -1);
			for (String no : rgNo) {
				ret.add(PositiveInt.valueOf(no));
			}
			return ret;
		}
	}

	private Encryption toEncryption(String value) {
		// "Yes" gives ON, "-" gives OFF, and any other text gives null.
		if (value.equals("Yes")) {
			return Encryption.ON;
		} else if (value.equals("-")) {
			return Encryption.OFF;
		}
		return null;
	}

//  8: TPP No.
	private PositiveInt toTPPNo(String value) {
		// Here the blank marker is the empty string instead of "-", and "Unknown" also gives null.
		if (value.equals("")) {
			return null;
		} else if (value.equals("Unknown")) {
			return null;
		}
		return PositiveInt.valueOf(value);
	}

//	10: Copy Protect
	private CopyProtection toCopyProtection(String value) {
		// "Yes" gives ON, "-" gives OFF, and any other text gives null.
		if (value.equals("Yes")) {
			return CopyProtection.ON;
		} else if (value.equals("-")) {
			return CopyProtection.OFF;
		}
		return null;
	}

//	11: Attention
	private PositiveInt toAttention(String value) {
		if (value.equals("-")) {
			return null;
		} else if (value.equals("Unknown")) {
			return null;
		}
		// This is the only converter that trims before parsing, so " 80" gives 80.
		return PositiveInt.valueOf(value.trim());
	}

	private EncryptionStatus toEncryptionStatus(String value) {
		// "-" maps to NON_ENC, and unmatched text gives null.
		if (value.equals("SED")) {
			return EncryptionStatus.SED;
		} else if (value.equals("CM")) {
			return EncryptionStatus.CM;
		} else if (value.equals("-")) {
			return EncryptionStatus.NON_ENC;
		}
		return null;
	}
}
