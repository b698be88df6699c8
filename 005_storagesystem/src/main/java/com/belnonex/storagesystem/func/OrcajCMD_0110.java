package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * Eco設定(0x0110)を行う
 *
 */
public class OrcajCMD_0110 extends CMCommand implements OrcajEcologyModeDefines {

	private static final String CMD_CODE				= "0110";


	/**
	 * 　　構造体のメンバ
	 *				Byte 			1				ＥＣＯ設定モード
	 *       		Byte 			1				ＭＣＣ回転率監視時間
	 *              Byte 			1 			ＣＭ回転率上限閾値
	 *              Byte 			5 			予約領域
	 */

	/**
	 * コンストラクタ。<br />
	 * Ecologyモード設定を行う
	 * @param ia_ IPアドレス
	 * @param mode_ ＥＣＯ設定モード
	 * @param time_ ＭＣＣ回転率監視時間
	 * @param limit_ ＣＭ回転率上限閾値
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_0110(InetAddress ia_, int mode_, int time_, int limit_ ) throws  ETLException {
		// The parameters are built before the superclass runs, and the command is sent during
		// construction.
		super(ia_,Integer.parseInt(CMD_CODE,16), toParamByte(mode_, time_, limit_));
		final String mn = "OrcajCMD_0110";
		TraceTool.addMethodEntranceLog(this, mn, new Object[]{ia_, new Integer(mode_), new  Integer(time_), new Integer(limit_)}, TraceTool.TRACE_LEVEL_COMMON);
		super.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * コマンドのパラメータを配列で生成する。
	 * @param mode_ ＥＣＯ設定モード
	 * @param time_ ＭＣＣ回転率監視時間
	 * @param limit_ ＣＭ回転率上限閾値
	 * @return Ecology mode設定コマンドのパラーメータ
	 */
	protected static byte[] toParamByte(int mode_, int time_, int limit_) {
		final String mn = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcajCMD_0110.class, mn, new Object[]{new Integer(mode_), new Integer(time_), new Integer(limit_)}, TraceTool.TRACE_LEVEL_COMMON);
		// Eight bytes in all: mode, time, limit, then five zero reserved bytes.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

		// write(int) keeps only the low 8 bits, so out-of-range values wrap without error, e.g.
		// 300 (0x12C) is sent as 44 (0x2C).
		byteStream.write(mode_); 					// Ｅｃｏｌｏｇｙ　設定モード
		byteStream.write(time_);		 			// ＭＣＣ回転率監視時間
		byteStream.write(limit_);		 			// ＣＭ回転率上限閾値

		for(int i=0; i < 5; i++){
			byteStream.write(0);	   				// 予約領域
		}
		// toByteArray returns a new copy on each call, so the traced array and the returned one
		// are separate arrays with equal content.
		TraceTool.addMethodExitLog(OrcajCMD_0110.class, mn, new Object[]{byteStream.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		return byteStream.toByteArray();
	}
}
