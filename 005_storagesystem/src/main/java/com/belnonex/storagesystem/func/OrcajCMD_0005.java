package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * CMD 0005.
 */
public class OrcajCMD_0005 extends CMCommand {
	/**	Command code. */
	private static final String CMD_CODE = "0005";
	// Output data index
	/** BoxID offset. */
	private static final int OFFSET_BOXID = 0;
	/** BoxID size. */
	private static final int SIZE_BOXID = 40;

	/**
	 * Constructor.
	 * @param dest InetAddress
	 * @throws ETLException exception
	 */
	public OrcajCMD_0005(InetAddress dest) throws ETLException {
		super(dest, Integer.parseInt(CMD_CODE, 16));
		
		// trace log
		final String method = "OrcajCMD_0005";
		TraceTool.addMethodEntranceLog(this, method, new Object[]{dest}, TraceTool.TRACE_LEVEL_COMMON);
		// execute
		executeCMD(CMD_CODE);
		
		// trace log
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);		
	}
	
	/**
	 * Get Box ID.
	 * @return Box ID
	 * @throws ETLException exception
	 */
	public String getBoxID() throws ETLException {
		// trace log
		final String method = "getBoxID";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_COMMON);		
		
		int i = 0;
		byte[] dataBox = new byte[SIZE_BOXID];
		byte[] all = super.getParamBytes();
		
		// Copies up to 40 bytes, stopping at the first zero byte, so "AB" followed by 0x00 gives
		// "AB". Without a zero byte all 40 bytes are kept.
		for (i = 0; i < dataBox.length && all[OFFSET_BOXID + i] != 0x00; i++) {
			dataBox[i] = all[OFFSET_BOXID + i];
		}
		// Get Box ID
		TraceTool.addMethodExitLog(this, method, new Object[] {new String(dataBox, 0, i)}, TraceTool.TRACE_LEVEL_COMMON);
		// The bytes are decoded with the platform default charset.
		return new String(dataBox, 0, i);		
	}
}
