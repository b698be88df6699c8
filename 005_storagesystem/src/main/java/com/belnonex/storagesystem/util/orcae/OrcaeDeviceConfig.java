/*
 * Holds the configuration reported by one storage unit in static fields and answers limit queries
 * from it, so one device is configured at a time for the whole process. setDeviceType must run
 * first: it stores the CMD_4001 and CMD_41AE replies, reads the machine type through an
 * OrcaeCMD_400A built for the same address, and derives the model supplement information, throwing
 * ETLException for unsupported model info or machine type. The getters then pick a per-model
 * constant by modelInfo41AE, pick one by machineType through the four isType predicates, or
 * delegate to the supplement information. Before setDeviceType, the int fields are 0 and the
 * object fields are null, so delegating getters throw NullPointerException.
 */
package com.belnonex.storagesystem.util.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.CMD_41AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41AE;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;

/**
 * 筐体構成定数情報を管理するクラス。<br>
 * 以下の構成定数を扱う。<br>
 * <ul>
 * <li><b>RLU：</b>RLU数</li>
 * <li><b>OLU：</b>OLU数</li>
 * <li><b>SLU：</b>SLU数</li>
 * <li><b>OLU In RLU：</b>1つのRLUに割り当て可能なOLU数</li>
 * </ul>
 * 
 * <p>
 * 使用時には、あらかじめ {@link #setDeviceType} メソッドを呼び出し、
 * 筐体構成情報をセットしておくこと。
 * </p>
 *
 */
public class OrcaeDeviceConfig implements InnerCodeDefines, Label {

	/** ホストテーブルの最大テーブル数 */
	private static final int MAX_HOST_TABLE_COUNT = 256;

	/** アフィニティグループテーブルの最大テーブル数 */
	private static final int MAX_AFFINITY_GROUP_TABLE_NUM_ORCA1E = 256;
	private static final int MAX_AFFINITY_GROUP_TABLE_NUM_ORCA2E = 512;

	/** O-LU、RLUという種類毎に、状態テーブルを確保しているサイズ分最大で何個取れるか */
	private static final int MAX_OLU_COUNT = 16384;

	/** ORCA1E上O-LU数最大値 */
	private static final int MAX_OLU_COUNT_E4000_M400 = 2048;
	private static final int MAX_OLU_COUNT_E4000_M600 = 4096;
	private static final int MAX_OLU_COUNT_E8000_M800 = 3712;

	/** ORCA1E上のRLU数最大値 */
	private static final int MAX_RLU_CNT_E4000_M400 = 105;
	/**
	 * getMaxCountRlu chooses among these by modelInfo41AE, and the M2200 value also serves as its
	 * fallback for any model info not matched earlier.
	 */
	private static final int MAX_RLU_CNT_E4000_M600 = 420;
	private static final int MAX_RLU_CNT_E8000_M800 = 420;
	private static final int MAX_RLU_CNT_E8000_M1200 = 1020;
	private static final int MAX_RLU_CNT_E8000_M2200 = 2760;

	/** 1つのRLUで使用可能なOLU数 */
	private static final int MAX_OLU_CNT_ONE_RLU = 128;

	/** 一度の実行でSLUをいくつまで削除可能か */
	private static final int MAX_SLU_DELETE_COUNT_ORCA1E = 128;
	/**
	 * Used for every machine type that is not one of the two ORCA1 types; since it equals the
	 * ORCA1E value, getMaxCountDeleteSlu returns 128 either way.
	 */
	private static final int MAX_SLU_DELETE_COUNT_ORCA2E = 128;

	/** 一度の実行でTPLUをいくつまで作成可能か */
	private static final int MAX_TPLU_CREATE_COUNT = 128;

	/** 一度の実行でTPLUをいくつまで削除可能か */
	private static final int MAX_TPLU_DELETE_COUNT = 128;

	/** デバイスタイプ */
	private static int modelType;

	/** マシンタイプ */
	private static int machineType;

	/** モデル情報<CMD41AE> */
	private static int modelInfo41AE;

	/**
	 * Type1種類
	 */
	public static final int MODEL_TYPE_ORCA1_TYPE1 = 0x10;

	/**
	 * Type2種類
	 */
	public static final int MODEL_TYPE_ORCA1_TYPE2 = 0x20;

	/**
	 * 4CMのORCA2種類
	 */
	public static final int MODEL_TYPE_ORCA2_4CM = 0x30;

	/**
	 * 8CMのORCA2種類
	 */
	public static final int MODEL_TYPE_ORCA2_8CM = 0x40;

	/**
	 * ORCA1EのE4000モデルM400のモデルインフォ<br>
	 * model = E4000 M400
	 */
	public static final int ORCA_E4000_M400 = 0x92;

	/**
	 * ORCA1EのE4000モデルM600のモデルインフォ<br>
	 * model = E4000 M600
	 */
	public static final int ORCA_E4000_M600 = 0xA5;

	/**
	 * ORCA1EのE8000モデルM800のモデルインフォ<br>
	 * model = E8000 M800
	 */
	public static final int ORCA_E8000_M800 = 0xA4;

	/**
	 * ORCA1EのE8000モデルM1200のモデルインフォ<br>
	 * model = E8000 M1200
	 */
	public static final int ORCA_E8000_M1200 = 0xB5;

	/**
	 * ORCA1EのE8000モデルM2200のモデルインフォ<br>
	 * model = E8000 M2200
	 */
	public static final int ORCA_E8000_M2200 = 0xC2;

	/**
	 * Set by setDeviceType; it supplies modelType and the product ID placed in the rejection
	 * exceptions, and getCmd4001 hands it out.
	 */
	private static CMD_4001 cmd4001;

	/**
	 * Kept so that getValidCopyTableSize can read the header version at call time rather than at
	 * configuration time.
	 */
	private static CMD_41AE cmd41AE;

	/** 筐体補足情報 */
	private static OrcaeCMD_41AE.OrcaeModelSupplementInformation modelSupplementInfo;

	/** 本システムがサポートするMigration Sessionの数 */
	private static final int MAX_MIGRATION_SESSION_COUNT = 32;

	/** 本システムがサポートするMigration Sessionの容量(LBA数) */
	private static final long MAX_MIGRATION_SESSION_SIZE = 16l * 1024 * 1024 * 1024;

	/** MigrationSessionResolutionがとりうる値 */
	private static final int[] VALID_COPY_TABLE_RESOLUTION = { 1, 2, 4, 8, 16 };

	/**
	 * MigrationSessionLogicalUnitSizeの有効値の最小値
	 */
	private static final int MIN_COPY_TABLE_SIZE = 0;

	/**
	 * MigrationSessionLogicalUnitSizeの有効値の最大値(ORCA1)<br>
	 * CMD41AEのバージョンが1以上の場合は筐体補足情報の値を使用する。
	 */
	private static final int MAX_COPY_TABLE_SIZE_ORCA1E = 136;

	/**
	 * MigrationSessionLogicalUnitSizeの有効値の最大値(ORCA2)<br>
	 * CMD41AEのバージョンが1以上の場合は筐体補足情報の値を使用する。
	 */
	private static final int MAX_COPY_TABLE_SIZE_ORCA2E = 528;

	/**
	 * 受信した筐体情報を設定します。
	 *
	 * @param address 対向装置アドレス
	 * @param cmd4001 筐体構成定数申告情報 (CMD-4001)
	 * @param cmd41AE 筐体補足情報申告情報 (CMD-41AE)
	 *
	 * @throws ETLException サポート範囲外のデバイスを送信された
	 */
	public static void setDeviceType(InetAddress address, CMD_4001 cmd4001, CMD_41AE cmd41AE) throws ETLException{
		// The fields are assigned before the checks run, so a device that is rejected still leaves
		// its values in the shared static state.
		String METHOD_NAME = "setDeviceType";
		// メソッド開始
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			new Object[]{address, cmd4001, cmd41AE},
			TraceTool.TRACE_LEVEL_FUNCTION);
		// 保持
		OrcaeDeviceConfig.cmd4001 = cmd4001;
		// Masking with 0xFF keeps only the low eight bits, so the stored value lies in 0 to 255
		// and compares directly with constants such as 0x10 to 0x40.
		modelType = OrcaeDeviceConfig.cmd4001.getModelType() & 0xFF;
		// addressに対応するOrcaeCMD_400Aを取得
		OrcaeCMD_400A Orcacmd400A = new OrcaeCMD_400A(address);

		// This value from CMD_400A, not modelType from CMD_4001, is what all four isType
		// predicates test and therefore what the machine type check below accepts or rejects.
		machineType = Orcacmd400A.getModelType() & 0xFF;

		// CMD41AE系
		OrcaeDeviceConfig.cmd41AE = cmd41AE;
		// The header gives the model info used for the first check and, later, the version read by
		// getValidCopyTableSize.
		CMD_41AE.ModelSupplementInformationHeader modelSupplementInformationHeader =
			OrcaeDeviceConfig.cmd41AE.getModelSupplementInformationHeader(); 	//CMD41AEのヘッダ部を取得する
		// Built from the same CMD_41AE reply; getMaxCountOlu, getMaxCountSlu, the threshold and
		// pool getters, getMaxSizeLun and getValidCopyTableSize all read it.
		modelSupplementInfo = OrcaeCMD_41AE.newInstance(OrcaeDeviceConfig.cmd41AE).getModelSupplementInformation();
			// CMD41AEを元に補足情報を取得する
		modelInfo41AE = modelSupplementInformationHeader.getModelInfo(); 	//CMD41AEのモデル情報を取得する

		// ログ
		TraceTool.addTraceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			"---> Model Type<CMD4001>:0x" + MyString.Format("%02X", modelType) + ", " +
			"Model Type<CMD400A>:0x" + MyString.Format("%02X", machineType) + ", " +
			"Model Info." + "<CMD41AE>:0x" + MyString.Format("%02X", modelInfo41AE),
			TraceTool.TRACE_LEVEL_FUNCTION);

		// チェック
		if((modelInfo41AE != ORCA_E4000_M400) && (modelInfo41AE != ORCA_E4000_M600)
				&& (modelInfo41AE != ORCA_E8000_M800) && (modelInfo41AE != ORCA_E8000_M1200)
				&& (modelInfo41AE != ORCA_E8000_M2200))
		{

			// Reached when the model info is none of the five supported values; getDeviceTypeName
			// then yields "Unknown" for the message.
			throw new ETLException(4002,
				new Object[]{address.getHostAddress(), OrcaeDeviceConfig.cmd4001.getProductID(), getDeviceTypeName()});
		}
		//また、モデルタイプも本APLのサポートするModelTypeであるか否かを確認する
		if((!isTypeORCA1e_Type1())&&(!isTypeORCA1e_Type2())&&(!isTypeORCA2e_4CM())&&(!isTypeORCA2e_8CM())){
			// Only machine types 0x10, 0x20, 0x30 and 0x40 pass; any other value from CMD_400A,
			// including 0, ends here with code 4003.
			throw new ETLException(4003,
				new Object[]{address.getHostAddress(), OrcaeDeviceConfig.cmd4001.getProductID(), getDeviceTypeName()});
		}
		// メソッド終了
		TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME, null,
			TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * デバイスタイプを返します。
	 *
	 * @return デバイスタイプ<br>
	 * 0x00:Unknown<br>
	 * 0x10:ORCAファミリ(Type1)<br>
	 * 0x20:ORCAファミリ(Type2)<br>
	 * 0x30:ORCA 2(4C)<br>
	 * 0x40:ORCA 2(8C)
	 */
	public static int getDeviceType() {
		// Returns the CMD_4001 model type, which may differ from the CMD_400A machine type that
		// the isType predicates and setDeviceType's check use.
		return modelType;
	}

	/**
	 * 受信したCMD-4001情報を返します。
	 *
	 * @return CMD-4001
	 */
	public static CMD_4001 getCmd4001() {
		return cmd4001;
	}

	/**
	 * 機種がORCA1eType1の場合はtrueを返します。<br>
	 * それ以外はfalseを返します。
	 * @return true/false
	 */
	public static boolean isTypeORCA1e_Type1(){
		// Each of the four predicates compares machineType with a single constant and logs its
		// exit on both branches, so they are mutually exclusive. Before setDeviceType, machineType
		// is 0 and all four return false.
		String METHOD_NAME = "isTypeORCA1e_Type1";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		boolean retValue = false;
		switch(machineType){
		case MODEL_TYPE_ORCA1_TYPE1:
			retValue = true;
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		default:

			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		}
	}

	/**
	 * 機種がORCA1eType2の場合はtrueを返します。<br>
	 * それ以外はfalseを返します。
	 * @return true/false
	 */
	public static boolean isTypeORCA1e_Type2(){
		String METHOD_NAME = "isTypeORCA1e_Type2";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		boolean retValue = false;
		switch(machineType){
		case MODEL_TYPE_ORCA1_TYPE2:
			retValue = true;
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		default:

			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		}
	}

	/**
	 * 機種がORCA2 4CMの場合はtrueを返します。<br>
	 * それ以外はfalseを返します。
	 * @return true/false
	 */
	public static boolean isTypeORCA2e_4CM(){
		String METHOD_NAME = "isTypeORCA2e_4CM";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		boolean retValue = false;
		switch(machineType){
		case MODEL_TYPE_ORCA2_4CM:
			retValue = true;
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		default:

			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		}
	}

	/**
	 * 機種がORCA2 8CMの場合はtrueを返します。<br>
	 * それ以外はfalseを返します。
	 * @return true/false
	 */
	public static boolean isTypeORCA2e_8CM(){
		String METHOD_NAME = "isTypeORCA2e_8CM";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		boolean retValue = false;
		switch(machineType){
		case MODEL_TYPE_ORCA2_8CM:
			retValue = true;
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		default:

			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{retValue}, TraceTool.TRACE_LEVEL_COMMON);
			return retValue;
		}
	}

	// 各定数値を取得するメソッド

	/**
	 * RLUの最大数を返します。
	 *
	 * @return RLUの最大数
	 */
	public static int getMaxCountRlu() {
		String METHOD_NAME = "getMaxCountRlu";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		// After a successful setDeviceType, modelInfo41AE is one of the five supported values, so
		// the final else branch is reached only for E8000 M2200 or when the method is called
		// without that setup.
		if(modelInfo41AE == ORCA_E4000_M400){
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{MAX_RLU_CNT_E4000_M400}, TraceTool.TRACE_LEVEL_COMMON);
			return MAX_RLU_CNT_E4000_M400;
		} else if(modelInfo41AE == ORCA_E4000_M600){
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{MAX_RLU_CNT_E4000_M600}, TraceTool.TRACE_LEVEL_COMMON);
			return MAX_RLU_CNT_E4000_M600;
		} else if(modelInfo41AE == ORCA_E8000_M800){
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{MAX_RLU_CNT_E8000_M800}, TraceTool.TRACE_LEVEL_COMMON);
			return MAX_RLU_CNT_E8000_M800;
		} else if(modelInfo41AE == ORCA_E8000_M1200){
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{MAX_RLU_CNT_E8000_M1200}, TraceTool.TRACE_LEVEL_COMMON);
			return MAX_RLU_CNT_E8000_M1200;
		} else {
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{MAX_RLU_CNT_E8000_M2200}, TraceTool.TRACE_LEVEL_COMMON);
			return MAX_RLU_CNT_E8000_M2200;
		}
	}

	/**
	 * ホストレスポンスの最大数を返します。
	 *
	 * @return ホストレスポンスの最大数
	 */
	public static int getMaxCountHostRsp() {
		// Same value for every model; OrcaeHostResponseTable uses it as the upper bound of its
		// scan over entries.
		return MAX_HOST_TABLE_COUNT;
	}

	/**
	 * アフィニティテーブルの最大数を返します。
	 *
	 * @return アフィニティテーブルの最大数
	 */
	public static int getMaxCountAffinityGroupTableNo() {
		// Any machine type other than the two ORCA1 types, including an unset 0, gets the 512
		// limit.
		if (isTypeORCA1e_Type1() || isTypeORCA1e_Type2()) {
			return MAX_AFFINITY_GROUP_TABLE_NUM_ORCA1E;
		} else {
			return MAX_AFFINITY_GROUP_TABLE_NUM_ORCA2E;
		}
	}

	/**
	 * デバイス名を返します。
	 *
	 * @return サポート対象の機種は空文字、それ以外は"Unknown"
	 */
	public static String getDeviceTypeName() {
		String METHOD_NAME = "getDeviceTypeName";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);

		// Supported models map to the empty string and all others map to "Unknown", so the result
		// only marks unsupported devices in messages.
		String tmpName = "";

		switch (modelInfo41AE) {
		case ORCA_E4000_M400:
		case ORCA_E4000_M600:
		case ORCA_E8000_M800:
		case ORCA_E8000_M1200:
		case ORCA_E8000_M2200:
			tmpName = "";
			break;
		default:
			tmpName = "Unknown";
			break;
		}

		TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
			new Object[]{tmpName}, TraceTool.TRACE_LEVEL_COMMON);
		return tmpName;
	}

	/**
	 * OLUの最大数を返します。
	 *
	 * @return OLUの最大数<br>
	 */
	public static int getMaxCountOlu() {
		// Taken from the CMD_41AE supplement information rather than from a per-model constant, so
		// it follows whatever the device reports.
		return modelSupplementInfo.getOluCatalogMax();
	}

	/**
	 * SLUの最大数を返します。
	 *
	 * @return SLUの最大数<br>
	 */
	public static int getMaxCountSlu() {
		return modelSupplementInfo.getSluCatalogMax();
	}

	/**
	 * 1つのRLU内でのOLU最大数を返します。
	 *
	 * @return 1つのRLU内でのOLU最大数<br>
	 */
	public static int getMaxCountOluInRlu() {
		// Fixed at 128 regardless of model.
		return MAX_OLU_CNT_ONE_RLU;
	}

	/**
	 * SLU削除上限数を返します。
	 *
	 * @return SLU削除上限数<br>
	 */
	public static int getMaxCountDeleteSlu() {
		String METHOD_NAME = "getMaxCountDeleteSlu";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);

		// Same structure as getMaxCountAffinityGroupTableNo: the ORCA1 types take one constant and
		// all other machine types take the other.
		if (isTypeORCA1e_Type1() || isTypeORCA1e_Type2()) {
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{MAX_SLU_DELETE_COUNT_ORCA1E}, TraceTool.TRACE_LEVEL_COMMON);
			return MAX_SLU_DELETE_COUNT_ORCA1E;
		} else {
			TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
				new Object[]{MAX_SLU_DELETE_COUNT_ORCA2E}, TraceTool.TRACE_LEVEL_COMMON);
			return MAX_SLU_DELETE_COUNT_ORCA2E;
		}
	}

	/**
	 * TPLU作成上限数を返します。
	 *
	 * @return TPLU作成上限数<br>
	 */
	public static int getMaxCountCreateTplu() {
		return MAX_TPLU_CREATE_COUNT;
	}

	/**
	 * TPLU削除上限数を返します。
	 *
	 * @return TPLU削除上限数<br>
	 */
	public static int getMaxCountDeleteTplu() {
		return MAX_TPLU_DELETE_COUNT;
	}

	/**
	 * 筐体の補足情報申告<br>
	 * DevTable Resetの閾値のプール1/10への設定の最小値
	 *
	 * @return DevTable Resetの閾値のプール1/10への設定の最小値
	 */
	public static int getPoolThresholdRMinimumRatio() throws ETLException{
		// This getter and the ones below pass the value through from the supplement information
		// unchanged, with no range check here.
		return modelSupplementInfo.getPoolThresholdRMinimumRatio();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * DevTable Resetの閾値のプール1/10への設定の最大値
	 *
	 * @return DevTable Resetの閾値のプール1/10への設定の最大値
	 */
	public static int getPoolThresholdRMaximumRatio() throws ETLException{
		return modelSupplementInfo.getPoolThresholdRMaximumRatio();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * DevTable Resetの閾値のプールへの設定の最小値
	 *
	 * @return DevTable Resetの閾値のプールへの設定の最小値
	 */
	public static int getPoolThresholdYMinimumRatio() throws ETLException{
		return modelSupplementInfo.getPoolThresholdYMinimumRatio();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * DevTable Resetの閾値のプールへの設定の最大値
	 *
	 * @return DevTable Resetの閾値のプールへの設定の最大値
	 */
	public static int getPoolThresholdYMaximumRatio() throws ETLException{
		return modelSupplementInfo.getPoolThresholdYMaximumRatio();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * DevTable Resetの閾値のプール使用例1/5への設定の最小値
	 *
	 * @return DevTable Resetの閾値のプール使用例1/5への設定の最小値
	 */
	public static int getPVThresholdMinimumRatio() throws ETLException{
		return modelSupplementInfo.getPVThresholdMinimumRatio();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * DevTable Resetの閾値のプール使用例1/5への設定の最大値
	 *
	 * @return DevTable Resetの閾値のプール使用例1/5への設定の最大値
	 */
	public static int getPVThresholdMaximumRatio() throws ETLException{
		return modelSupplementInfo.getPVThresholdMaximumRatio();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * 開発用プールの上限値
	 *
	 * @return 開発用プールの上限値
	 */
	public static int getPoolCatalogMax() throws ETLException{
		return modelSupplementInfo.getPoolCatalogMax();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * 開発用プール単位ボリューム最小サイズ
	 *
	 * @return 開発用プール単位ボリューム最小サイズ
	 */
	public static int getDevelopmentPoolVolumeMinimumSize() throws ETLException{
		return modelSupplementInfo.getDevelopmentPoolVolumeMinimumSize();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * 開発用プール単位ボリューム最大サイズ
	 *
	 * @return 開発用プール単位ボリューム最大サイズ
	 */
	public static int getDevelopmentPoolVolumeMaximumSize() throws ETLException{
		return modelSupplementInfo.getDevelopmentPoolVolumeMaximumSize();
	}

	/**
	 * 筐体の補足情報申告<br>
	 * 開発用プール上限値
	 *
	 * @return 開発用プール上限値
	 */
	public static int getDevelopmentPoolMaximumSize() throws ETLException{
		return modelSupplementInfo.getDevelopmentPoolMaximumSize();
	}

	/**
	 * 開発用LUNの上限容量を返します。
	 */
	public static int getMaxSizeLun() {
		String METHOD_NAME = "getMaxSizeLun";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		// Read on every call, so the value reflects the supplement information from the most
		// recent setDeviceType.
		int tmpSize = modelSupplementInfo.getDevelopmentLUNMaximumSize();
		TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
			new Object[]{Integer.valueOf(tmpSize)}, TraceTool.TRACE_LEVEL_COMMON);
		return tmpSize;

	}

	/**
	 * 本システムがサポートするMigration Sessionの数を返します。
	 *
	 * @return マイグレーションセッション最大数
	 */
	public static int getMaxCountMigrationSession() {
		return MAX_MIGRATION_SESSION_COUNT;
	}

	/**
	 * 本システムがサポートするMigration Session容量を返します。
	 *
	 * @return マイグレーションセッション最大容量(MB)
	 */
	public static long getMaxSizeMigrationSession() {
		// The size is 16 × 1024 × 1024 × 1024 = 2^34 LBAs, which exceeds int range; the long
		// literal keeps the product from overflowing before StxUtility.lbaToMB converts it.
		return StxUtility.lbaToMB(MAX_MIGRATION_SESSION_SIZE);
	}

	/**
	 * 本システムがサポートするCopyTableのResolutionの定義要素値を返します。
	 *
	 * @return ValidCopyTableResolution
	 */
	public static int[] getValidCopyTableResolution() {
		String METHOD_NAME = "getValidCopyTableResolution";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		// The static array itself is returned, not a copy, so a caller that writes into it changes
		// the values seen by every later caller.
		int[] tmpNums = VALID_COPY_TABLE_RESOLUTION;
		TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
			new Object[]{tmpNums}, TraceTool.TRACE_LEVEL_COMMON);
		return tmpNums;
	}

	/**
	 * 本システムがサポートするCopyTableのSize(要素値として)を返します。
	 *
	 * @return int配列 ex) 0, 8, 16, ...
	 */
	public static int[] getValidCopyTableSize() {
		String METHOD_NAME = "getValidCopyTableSize";
		TraceTool.addMethodEntranceLog(OrcaeDeviceConfig.class, METHOD_NAME,
			null, TraceTool.TRACE_LEVEL_COMMON);
		// 現在のCMD41AEバージョン
		int specVer = cmd41AE.getModelSupplementInformationHeader().getVersion();
		// The valid sizes run from 0 to a maximum in steps of 8. CMD_41AE version 1 or later takes
		// the maximum from the supplement information; otherwise it is 136 for the ORCA1 types and
		// 528 for other machine types.
		int min = MIN_COPY_TABLE_SIZE;
		int max = 0;
		if (specVer >= 1) {
			max = modelSupplementInfo.getCopyBitmapMaximumSize();
		} else {
			if(isTypeORCA1e_Type1() || isTypeORCA1e_Type2()){
				max = MAX_COPY_TABLE_SIZE_ORCA1E;
			} else {
				max = MAX_COPY_TABLE_SIZE_ORCA2E;
			}
		}
		// The length formula (max - min) / 8 + 1 matches the loop count. For max 136 it gives 18
		// entries (0, 8, … 136). For a max of 130, which is not a multiple of 8, it gives 17
		// entries ending at 128. For a max between -7 and -1, integer division gives length 1 and
		// the loop never runs, so the result is {0}.
		int[] retVal = new int[((max - min) / 8 + 1)];

		for (int i = 0, currentSize = min; currentSize <= max; currentSize += 8) {
			retVal[i] = currentSize;
			i++;
		}
		TraceTool.addMethodExitLog(OrcaeDeviceConfig.class, METHOD_NAME,
			new Object[]{retVal}, TraceTool.TRACE_LEVEL_COMMON);
		return retVal;
	}

}
