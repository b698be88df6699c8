/*
 * Sends command 0x00AE as soon as it is built, using the base constructor that takes no parameter
 * block. It adds no accessors of its own, so the object is used for the send and for whatever
 * CMCommand exposes.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * ﾄﾚｰｽﾀﾞﾝﾌﾟ採取
 */
public class OrcajCMD_00AE extends CMCommand {

	private static final String CMD_CODE							= "00AE";

	/**
	 * コンストラクタ。CMD_00AE を送信する
	 * @param ia_ 接続先
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_00AE(InetAddress ia_) throws  ETLException {
		super(ia_,Integer.parseInt(CMD_CODE,16));
		final String mn = "OrcajCMD_00AE";		
		TraceTool.addMethodEntranceLog(this, mn, new Object[]{ia_}, TraceTool.TRACE_LEVEL_COMMON);
		// A failed send leaves the constructor as ETLException, so no half-built object is
		// returned.
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
	}
}
