package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * CMD_0111：Eco状態取得を行う
 */
public class OrcajCMD_0111 extends CMCommand implements OrcajEcologyModeDefines {

	private static final String CMD_CODE							= "0111";

	/** Ecology Mode(Offset値) */
	private static final int OFFSET_MODE							= 0x00;

	/** MCC Watch Time(Offset値)  */
	private static final int OFFSET_WATCH_TIME						= 0x01;

	/** CM Limit(Offset値) */
	private static final int OFFSET_LIMT							= 0x02;


	/**
	 *　　２）対象情報　　　　　　　　　　対象ルータ：全ユニット
						名　　称　　　　　　　サイズ(Byte)	項　　　　　　目
             ＥＣＯ設定モード				1			０：使用停止
             														１：使用開始
             														
             ＭＣＣ回転率監視時間			1			単位：秒
             ＣＭ回転率上限閾値				1			単位：Ｍｂｙｔｅ　／　ｓｅｃ
             予約領域						5			未使用
	 */

	/**
	 * コンストラクタ。イーコロジー電源状態取得コマンドを実行する。
	 * @param ia_ 接続先
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_0111(InetAddress ia_) throws ETLException {
		// No parameter bytes. The command is sent during construction, so all getters read the
		// response of that single send.
		super(ia_,Integer.parseInt(CMD_CODE,16));
		final String mn = "OrcajCMD_0111";
		TraceTool.addMethodEntranceLog(this, mn, new Object[]{ia_}, TraceTool.TRACE_LEVEL_COMMON);
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * EcologyMode を取得する。<br />
	 * 0 : 停止
	 * 1 : 開始
	 * @return EcologyMode
	 * @throws ETLException ETL例外
	 */
	public int getMode() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getMode", new Object[]{ia}, TraceTool.TRACE_LEVEL_COMMON);
		// A one-byte field; with length 1 the little-endian conversion has no byte order to apply.
		int value = Endian.convertLittleEndianToInt(super.getParamBytes(), OFFSET_MODE , 1);
		TraceTool.addMethodExitLog(this, "getMode", new Object[]{new Integer(value)}, TraceTool.TRACE_LEVEL_COMMON);
		return  value;
	}

	/**
	 * イーコロジー電源状態取得コマンドの結果からMCC回転率監視時間を取得する。<br />
	 * @return MCC回転率監視時間
	 * @throws ETLException ETL例外
	 */
	public int getWatchTime() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getWatchTime", null, TraceTool.TRACE_LEVEL_COMMON);
		// One byte at offset 1; a new reading needs a new instance.
		int value = Endian.convertLittleEndianToInt(super.getParamBytes(),OFFSET_WATCH_TIME , 1);
		TraceTool.addMethodExitLog(this, "getWatchTime", new Object[]{new Integer(value)}, TraceTool.TRACE_LEVEL_COMMON);
		return  value;
	}

	/**
	 * イーコロジー電源状態取得コマンドの結果からｃｍ回転率上限閾値を取得する。<br />
	 * @return イーコロジー電源状態取得コマンドの結果からｃｍ回転率上限閾値
	 * @throws ETLException ETL例外
	 */
	public int getLimit() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getLimit", null, TraceTool.TRACE_LEVEL_COMMON);
		// One byte at offset 2; the constant is spelled OFFSET_LIMT.
		int value = Endian.convertLittleEndianToInt(super.getParamBytes(),OFFSET_LIMT , 1);
		TraceTool.addMethodExitLog(this, "getLimit", new Object[]{new Integer(value)}, TraceTool.TRACE_LEVEL_COMMON);
		return  value;
	}

}
