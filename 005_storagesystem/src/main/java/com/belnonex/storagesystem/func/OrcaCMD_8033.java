/*
 * Encodes an array of RAID pool numbers as the extended parameter for CM command 0x8033 and runs
 * it from the constructor. The layout is a 4-byte little-endian count followed by one 4-byte slot
 * per pool number.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * <p>
 * RaidPool番号をバイト列に変換し、CMコマンドを発行する.
 * <p>
 * CM Command Code : 8033
 */
public class OrcaCMD_8033 extends CMCommand {

	/** コマンドコード. */
	private static final String CMD_CODE = "8033";

	/**
	 * コンストラクタ.
	 * 
	 * @param	address		IPアドレス
	 * @param	alPoolNo	アレイ内RaidPool番号
	 * @throws	ETLException
	 */
	public OrcaCMD_8033(InetAddress address, int[] alPoolNo)
			throws ETLException {

		// コンストラクタの継承
		super(address, Integer.parseInt(CMD_CODE, 16),
				new byte[0], toExParamByte(alPoolNo));

		final String methodName = "OrcaCMD_8033";

		TraceTool.addMethodEntranceLog(this, methodName, new Object[]{
			address,alPoolNo
		}, TraceTool.TRACE_LEVEL_COMMON);

		// CMコマンド実行
		super.executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * RaidPool番号をExParamのバイト列に変換する.
	 *
	 * @param	alPoolNo	アレイ内RaidPool番号
	 * @return	CMに送るExParam(バイト配列)
	 * @throws	ETLException
	 */
	protected static byte[] toExParamByte(int[] alPoolNo)
			throws ETLException {

		final String methodName = "toExParamByte";

		TraceTool.addMethodEntranceLog(OrcaCMD_8033.class, methodName, new Object[]{
			alPoolNo
		}, TraceTool.TRACE_LEVEL_COMMON);

		// There is no try block here, so a null array throws NullPointerException directly instead
		// of an ETLException.
		ByteArrayOutputStream exParamStream = new ByteArrayOutputStream();

		// ByteArrayOutputStream.write(int) keeps only the low 8 bits, so the shifts alone produce
		// little-endian bytes. For example, a length of 2 becomes 02 00 00 00.
		exParamStream.write(alPoolNo.length);
		exParamStream.write(alPoolNo.length >>> 8);
		exParamStream.write(alPoolNo.length >>> 16);
		exParamStream.write(alPoolNo.length >>> 24);
		for(int iItr=0; iItr<alPoolNo.length; iItr++){
			// Only the low 16 bits of each pool number are written, followed by two zero bytes.
			// For example, 0x0105 becomes 05 01 00 00.
			exParamStream.write(alPoolNo[iItr]);
			exParamStream.write(alPoolNo[iItr] >>> 8);
			exParamStream.write(0);
			exParamStream.write(0);
		}

		TraceTool.addMethodExitLog(OrcaCMD_8033.class, methodName, new Object[]{
			exParamStream.toByteArray()
		}, TraceTool.TRACE_LEVEL_COMMON);

		return exParamStream.toByteArray();
	}
}
