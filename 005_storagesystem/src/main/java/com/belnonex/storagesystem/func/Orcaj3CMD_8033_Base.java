/*
 * Builds and sends command 0x8033, whose extended parameter lists LU numbers. The constructor
 * builds that parameter statically inside the super call, with an empty parameter, and then calls
 * executeCMD.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public abstract class Orcaj3CMD_8033_Base extends CMCommand {
	/** コマンドコード */
	private static final String CMD_CODE = "8033";
	public Orcaj3CMD_8033_Base(InetAddress inet , int[] list ) throws ETLException {
		super(inet, Integer.parseInt(CMD_CODE, 16),new byte[0],toExParamByte(list));
		
		
		String method = "Orcaj3CMD_8033_Base";
		Object[] args = new Object[]{inet,list};
		TraceTool.addMethodEntranceLog(this,  method, args, TraceTool.TRACE_LEVEL_COMMON);
        super.executeCMD(CMD_CODE);
		
		TraceTool.addMethodExitLog(this,  method, null, TraceTool.TRACE_LEVEL_COMMON);
	}
	
	protected static byte[] toExParamByte( int[] luNo ) throws ETLException {
		String method = "toExParamByte";
		TraceTool.addMethodEntranceLog(Orcaj3CMD_8033_Base.class, method, new Object[] {luNo},TraceTool.TRACE_LEVEL_COMMON);
		ByteArrayOutputStream exParamBody = new ByteArrayOutputStream();
		
		// Layout is a 4-byte little-endian count, then 4 bytes per LU: the LU number's low 16 bits
		// little-endian and two zero bytes. ByteArrayOutputStream.write keeps only the low 8 bits
		// of each int, so no masking is needed. For {5, 258} the result is 02 00 00 00 05 00 00 00
		// 02 01 00 00.
		exParamBody.write( luNo.length	 );		//LU数
		exParamBody.write( luNo.length>>>8 );
		exParamBody.write( luNo.length>>>16 );
		exParamBody.write( luNo.length>>>24 );
		for( int i = 0 ; i < luNo.length ; i++ ){
			exParamBody.write( luNo[i] );	
			exParamBody.write( luNo[i] >>> 8 );
			exParamBody.write( 0 );		//Reserved
			exParamBody.write( 0 );		//Reserved
		}
		TraceTool.addMethodExitLog(Orcaj3CMD_8033_Base.class, method, new Object[]{exParamBody.toByteArray()},TraceTool.TRACE_LEVEL_COMMON);

		return exParamBody.toByteArray();
	}

}
