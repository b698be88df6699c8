/*
 * Sends command 0x400A on construction and reads the model type and feature flags from the
 * extended parameter bytes given by getExParamBytes. Each boolean method tests one bit. In the
 * flag byte at 0x0C, bit 0x10 means RAID6, 0x20 encryption, 0x40 OLU over 2TB and 0x80 SLU
 * concatenation. In the flag byte at 0x0D, bit 0x10 means soft eco mode. getModelType returns a
 * raw value that callers can compare with the MODEL_TYPE_* constants.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * CMD_400A を送信し、CM のバージョン情報を取得する
 */
public class OrcajCMD_400A extends CMCommand {
	/**
	 * Parsed as hex for the base-class command number and also passed as text to executeCMD.
	 */
	private static final String CMD_CODE							= "400A";

	/** バージョン */
	private static final int OFFSET_VERSION							= 0x00;

	/** レベル */
	private static final int OFFSET_LEVEL							= 0x01;

	/** 装置機種 */
	private static final int OFFSET_MODEL_TYPE						= 0x04;

	/** 筐体種別 */
	private static final int OFFSET_DE_TYPE							= 0x05;

	/** 対応フラグ１ */
	private static final int OFFSET_SUPPORT_FLAG1					= 0x0C;

	/** 対応フラグ２ */
	private static final int OFFSET_SUPPORT_FLAG2					= 0x0D;

	/** retByteArrIndex */
	protected static final int INDEX_MODEL_TYPE 					= 0;
	/**
	 * Protected index constants for subclasses; no method in this class reads them.
	 */
	protected static final int INDEX_DE_TYPE 						= 1;
	protected static final int INDEX_VERSION 						= 2;
	protected static final int INDEX_LEVEL 							= 3;

	/** 機種 */
	public static final int MODEL_TYPE_ORCA_J_FC					= 0x50;
	/**
	 * Raw values of the model byte returned by getModelType.
	 */
	public static final int MODEL_TYPE_ORCA_J_SAS					= 0x60;
	public static final int MODEL_TYPE_ORCA_J_ISCSI					= 0x70;

	/** 筐体種別 */
	public static final int DE_TYPE_15DE							= 0x04;
	/**
	 * Raw values for the enclosure type byte at OFFSET_DE_TYPE.
	 */
	public static final int DE_TYPE_12DE							= 0x05;

	/**
	 * コンストラクタ。　CMD_400Aを送信する。／　CM のバージョンを取得する。
	 * @param ia_ 接続先
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_400A(InetAddress ia_) throws ETLException {
		super(ia_,Integer.parseInt(CMD_CODE,16));

		final String mn = "OrcajCMD_400A";
		TraceTool.addMethodEntranceLog(this, mn, new Object[]{ia_}, TraceTool.TRACE_LEVEL_COMMON);
		// The command runs in the constructor, so every getter reads the reply straight away; send
		// errors leave as ETLException.
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * 装置機種を取得する。
	 * @return　ModelType
	 * @throws ETLException ETL例外
	 */
	public int getModelType() throws ETLException {
		final String mn = "getModelType";
		TraceTool.addMethodEntranceLog(this, mn, null , TraceTool.TRACE_LEVEL_COMMON);
		// Reads from the extended bytes rather than getParamBytes, masked to 0..255; a byte of
		// 0x60 equals MODEL_TYPE_ORCA_J_SAS.
		int modelType = super.getExParamBytes()[OFFSET_MODEL_TYPE] & 0xff;
		TraceTool.addMethodExitLog(this, mn, new Object[]{new Integer(modelType)} , TraceTool.TRACE_LEVEL_COMMON);

		return modelType;
	}

	/**
	 * ソフトエコモードフラグを取得する。
	 * @return ソフトエコモードフラグ(True:対応済み，False:未対応)
	 * @throws ETLException ETL例外
	 */
	public boolean isSoftEcoMode() throws ETLException {
		final String mn = "isSoftEcoMode";
		TraceTool.addMethodEntranceLog(this, mn, null , TraceTool.TRACE_LEVEL_COMMON);

		boolean bool = false;
		// A flag byte of 0x30 at 0x0D has bit 0x10 set, so the result is true.
		if((super.getExParamBytes()[OFFSET_SUPPORT_FLAG2] & 0xff & 0x10) != 0) {
			bool = true;
		}
		TraceTool.addMethodExitLog(this, mn, new Object[]{bool} , TraceTool.TRACE_LEVEL_COMMON);

		return bool;
	}

	/**
	 * RAID6の対応状況取得する。
	 * @return RAID6対応フラグ
	 * @throws ETLException ETL例外
	 */
	public boolean isSupportRaid6() throws ETLException {

		final String mn = "isSupportRaid6";
		TraceTool.addMethodEntranceLog(this, mn, null , TraceTool.TRACE_LEVEL_COMMON);

		boolean bool = false;
		// With flag byte 0xD0 at 0x0C, bits 0x80, 0x40 and 0x10 are set, so this returns true.
		if((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1] & 0xff & 0x10) != 0) {
			bool = true;
		}
		TraceTool.addMethodExitLog(this, mn, new Object[]{bool} , TraceTool.TRACE_LEVEL_COMMON);

		return bool;
	}

	/**
	 * 暗号化対応状況を取得する。<br />
	 * （TrueまたはFalseを保持させるが、表示文字列とのコンバートが必要となる。）
	 * @return 暗号化対応状況
	 * @throws ETLException ETL例外
	 */
	public boolean isSupportEncryptionSecond() throws ETLException {
		final String mn = "isSupportEncryptionSecond";
		TraceTool.addMethodEntranceLog(this, mn, null , TraceTool.TRACE_LEVEL_COMMON);

		boolean bool = false;
		// With the same byte 0xD0, bit 0x20 is clear, so this returns false while the other three
		// flag1 checks return true.
		if((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1] & 0xff & 0x20) != 0) {
			bool = true;
		}
		TraceTool.addMethodExitLog(this, mn, new Object[]{bool} , TraceTool.TRACE_LEVEL_COMMON);

		return bool;
	}

	/**
	 * OLU2TB以上対応フラグを取得する。
	 * @return OLU2TB以上対応フラグ
	 * @throws ETLException ETL例外
	 */
	public boolean isSupportOluOver2Tb() throws ETLException {
		final String mn = "isSupportOluOver2Tb";
		TraceTool.addMethodEntranceLog(this, mn, null , TraceTool.TRACE_LEVEL_COMMON);

		boolean bool = false;
		// Bit 0x40 of the flag byte at 0x0C; with 0xD0 the result is true.
		if((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1] & 0xff & 0x40) != 0) {
			bool = true;
		}
		TraceTool.addMethodExitLog(this, mn, new Object[]{bool} , TraceTool.TRACE_LEVEL_COMMON);

		return bool;
	}

	/**
	 * SLU連結対応フラグを取得する。
	 * @return SLU連結対応フラグ
	 * @throws ETLException ETL例外
	 */
	public boolean isSupportSluConcate() throws ETLException {
		final String mn = "isSupportSluConcate";
		TraceTool.addMethodEntranceLog(this, mn, null , TraceTool.TRACE_LEVEL_COMMON);

		boolean bool = false;
		// The top bit 0x80 of the flag byte at 0x0C; the 0xff mask keeps a negative signed byte
		// such as -128 from changing the test.
		if((super.getExParamBytes()[OFFSET_SUPPORT_FLAG1] & 0xff & 0x80) != 0) {
			bool = true;
		}
		TraceTool.addMethodExitLog(this, mn, new Object[]{bool} , TraceTool.TRACE_LEVEL_COMMON);

		return bool;
	}
}
