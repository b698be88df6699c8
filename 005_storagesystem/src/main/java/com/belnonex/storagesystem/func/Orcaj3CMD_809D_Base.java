/*
 * Builds the parameter bytes for command 0x809D from an array of LD numbers and calls executeCMD
 * from the constructor, so creating an instance is what runs the command. The static toExparam
 * runs first, inside the super call, and writes a 4-byte header (two zero bytes, then the count)
 * followed by 4 bytes per LD number.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3LUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * 本クラスはCMCommandクラスを継承したクラスであり、809Dコマンドの機能単位の親クラスです。
 * 
 */
public abstract class Orcaj3CMD_809D_Base extends CMCommand implements Orcaj3LUFormatCommandStatusDefaines {

	/**
	 * 809Dのコマンドコードの値です。
	 */
	private static final String CMD_CODE = "809D";

	/**
	 * 本クラスのコンストラクタです。
	 * 
	 * @param inetAddress 発行対象構成のIPアドレス
	 * @param ldNos 対象のLDNoリスト
	 * @throws ETLException 処理中に例外が発生した場合。
	 */
	public Orcaj3CMD_809D_Base(InetAddress inetAddress, int[] ldNos) throws ETLException {
		// Java evaluates super-call arguments before the object exists, so the bytes must come
		// from a static method; "809D" parses as hex to 32925.
		super(inetAddress, Integer.parseInt(CMD_CODE, 16), new byte[0], toExparam(ldNos));
		String method = "Orcaj3CMD_809D_Base";

		TraceTool.addMethodEntranceLog(this,method,new Object[]{inetAddress, ldNos},TraceTool.TRACE_LEVEL_COMMON);
		
		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this,method,null,TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * このメソッドは、引数のLDNoリストから809DのExParamを返します。
	 * 
	 * @param ldno 対象のLDNoリスト
	 * @return 809DのExParamに使用するbyte配列
	 */	
	protected static byte[] toExparam(int[] ldno) throws ETLException {
		String method = "toExparam";

		TraceTool.addMethodEntranceLog(Orcaj3CMD_809D_Base.class,method,new Object[]{ldno},TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
		/* Reserved */
		baos.write(0);		/* [0 byte] */
		baos.write(0);		/* [1 byte] */
	    
	    /* LDNo count */
		baos.write((byte) ((ldno.length >>> 0) & 0xFF));	/* [2 byte] */
		// With the line above, this writes the count low byte first; only 16 bits are kept, so 3
		// entries give 03 00.
		baos.write((byte) ((ldno.length >>> 8) & 0xFF));	/* [3 byte] */
		
		// An empty array yields only the 4-byte header; a null array fails with
		// NullPointerException at ldno.length.
		for(int i = 0; i < ldno.length; i++) {

		    baos.write(0);		/* [0 + 4 x i byte] */
		    baos.write(0);		/* [1 + 4 x i byte] */

			// Each entry is two zero bytes, then the LD number low byte first, so 0x0123 gives 00
			// 00 23 01 and bits above 16 are dropped.
			baos.write((byte) ((ldno[i] >>> 0) & 0xFF));
			baos.write((byte) ((ldno[i] >>> 8) & 0xFF));
		}

		TraceTool.addMethodExitLog(Orcaj3CMD_809D_Base.class,method,new Object[]{baos.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);

		return baos.toByteArray();
	}

}
