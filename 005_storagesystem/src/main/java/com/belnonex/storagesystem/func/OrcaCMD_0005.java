/*
 * Sends command code 0005 to the storage system when constructed and extracts the box ID text from
 * the parameter bytes of the reply.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * CM問い合わせコマンドで、Box IDを取得する
 * 
 *
 */
public class OrcaCMD_0005 extends CMCommand {

	/**
	 * Parsed as hexadecimal for the superclass, which for "0005" is 5.
	 */
	private static final String CMD_CODE="0005";
	
	private final static int OFFSET_BOXID = 0;
	private final static int SIZE_BOXID = 40;
	
	/**
	 * StorageSystemのIPアドレスを指定して、オブジェクト生成する。
	 * 
	 * @param address StorageSystemのIPアドレス
	 * @throws ETLException
	 */
	public OrcaCMD_0005(InetAddress address) throws ETLException{
		super(address, Integer.parseInt(CMD_CODE,16));
		// Executed in the constructor, so getBoxID can be called at once and reads that one reply.
		executeCMD(CMD_CODE);
	}
	
	/**
	 * CM問い合わせコマンド発行結果のbyte列から、Box IDを生成し返す。
	 * 
	 * @return Box ID
	 * @throws ETLException
	 */
	public String getBoxID() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getBoxID", null, TraceTool.TRACE_LEVEL_COMMON);
		byte[] temp = new byte[SIZE_BOXID];
		int i;
		byte[] b = super.getParamBytes();
		// Copies at most 40 bytes from the start of the parameters, stopping at the first zero
		// byte; with no zero byte all 40 are used, so the parameters must hold at least 40 bytes.
		for (i = 0; i < temp.length; i++) {
			if(b[OFFSET_BOXID+i]==0){
				break;
			}
			temp[i] = b[OFFSET_BOXID+i];
		}
		TraceTool.addMethodExitLog(this, "getBoxID", new Object[]{new Integer(i)}, TraceTool.TRACE_LEVEL_COMMON);
		// Only the i bytes copied are decoded, using the platform default charset.
		return new String(temp, 0, i);
	}
}
