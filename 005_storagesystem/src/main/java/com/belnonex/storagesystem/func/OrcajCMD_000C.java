/*
 * Sends command 0x000C as soon as it is built and decodes the first 8 parameter bytes as a
 * little-endian 64-bit background status. checkConfigurationChange wraps this: it sends the
 * command to the given address, throws ETLException 4000 carrying the status as 16 hex digits if
 * any bit is set, and otherwise returns 0.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * rbaase<br />
 * 制御状態取得を行う
 */
public class OrcajCMD_000C extends CMCommand {

	private static final String CMD_CODE							= "000C";

	/** Background Status(Offset値) */
	private static final int OFFSET_BACKGROUND_STATUS				= 0x00;

	/** Background Status(Length値) */
	private static final int LENGTH_BACKGROUND_STATUS				= 8;

	/**
	 * コンストラクタ。CMD_000C を送信する
	 * @param ia_ 接続先
	 * @throws ETLException ETL例外
	 */
	public OrcajCMD_000C(InetAddress ia_) throws  ETLException {
		super(ia_,Integer.parseInt(CMD_CODE,16));
		final String mn = "OrcajCMD_000C"; 	
		TraceTool.addMethodEntranceLog(this, mn, new Object[]{ia_}, TraceTool.TRACE_LEVEL_COMMON);
		// The command runs inside the constructor, so getBackgroundStatus can be called right
		// away; send errors leave the constructor as ETLException.
		super.executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * CLI:configurationChange がチェックするビットマスクを取得する
	 * @return CLI:configurationChange がチェックするビットマスク
	 * @throws ETLException ETL例外
	 */
	public long getBackgroundStatus() throws ETLException {
		final String mn = "getBackgroundStatus";
		TraceTool.addMethodEntranceLog(this, mn, null, TraceTool.TRACE_LEVEL_COMMON);

		// Bytes 01 00 00 00 00 00 00 80 decode to 0x8000000000000001.
		long l = Endian.convertLittleEndianToLong(super.getParamBytes(),
											        OFFSET_BACKGROUND_STATUS,
													LENGTH_BACKGROUND_STATUS);
		// The hex form is built only for the trace log.
		String s = String.format("%016X", l);
		TraceTool.addMethodExitLog(this, mn, new Object[]{s}, TraceTool.TRACE_LEVEL_COMMON);
		return l;
	}

	/**
	 * CLI:configurationChange_prepでチェック時に、
	 * セットされているBackgroundStatusをチェックする。
	 * @param ia_ 接続先(自分自身)
	 * @return チェックされたビットマスク
	 * @throws ETLException ETL例外
	 */
	public static long checkConfigurationChange(InetAddress ia_) throws ETLException {
		final String mn = "checkConfigurationChange";
		TraceTool.addMethodEntranceLog(OrcajCMD_000C.class, mn, null, TraceTool.TRACE_LEVEL_COMMON);
		OrcajCMD_000C cmd = new OrcajCMD_000C(ia_);

		long bstatus = cmd.getBackgroundStatus();
		String sBstatus = String.format("%016X", Long.valueOf(bstatus));
		// Any nonzero bit is a failure, so a normal return from this method is always 0.
		if (bstatus != 0) {
			throw new  ETLException(
					4000,
					new Object[]{sBstatus});
		}

		TraceTool.addMethodExitLog(OrcajCMD_000C.class, mn, new Object[]{sBstatus}, TraceTool.TRACE_LEVEL_COMMON);
		return bstatus;
	}
}
