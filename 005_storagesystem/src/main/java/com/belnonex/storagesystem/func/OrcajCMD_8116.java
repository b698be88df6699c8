/*
 * Builds and sends command 8116, which carries a mode, a status and a list of LU numbers. The
 * constructor calls toParamByte to pack these into a little-endian parameter block and hands it to
 * CMCommand along with the command code. It then calls executeCMD. The block has to exist before
 * the superclass constructor runs, so toParamByte is static and uses only its arguments.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

public class OrcajCMD_8116 extends CMCommand implements OrcajEcologyModeDefines {

	/**
	 * The constructor parses this as hexadecimal, so the numeric code passed to CMCommand is
	 * 0x8116, which is 33046.
	 */
	private final static String CMD_CODE = "8116";
	/**
	 * The block starts with an 8-byte header: mode (1), status (1), LU count (2) and 4 reserved
	 * zero bytes.
	 */
	private final static int LENGTH_MODE = 1;
	private final static int LENGTH_STATUS = 1;
	private final static int LENGTH_LU_COUNT = 2;
	private final static int LENGTH_RESERVED = 4;
	/**
	 * Each LU entry takes 4 bytes: a 2-byte LU number followed by these 2 zero bytes. Three LUs
	 * give 8 + 3*4 = 20 bytes.
	 */
	private final static int LENGTH_LU_INFO_RESERVED = 2;


	public OrcajCMD_8116(InetAddress address, int mode, int status, int [] luNoArray) throws ETLException{
		super(address, Integer.parseInt(CMD_CODE, 16), new byte[0], toParamByte(mode, status, luNoArray));

		String strMethodName = "OrcaVolumeSet";
		TraceTool.addMethodEntranceLog(this, strMethodName, new Object[]{address, new Integer(mode), new Integer(status), luNoArray}, TraceTool.TRACE_LEVEL_FUNCTION);

		executeCMD( CMD_CODE );

		TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}


	protected static byte [] toParamByte(int mode, int status, int [] luNoArray) throws ETLException {

		String strMethodName = "toParamByte";
		TraceTool.addMethodEntranceLog(OrcajCMD_8116.class, strMethodName, new Object[] {new Integer(mode), new Integer(status),luNoArray }, TraceTool.TRACE_LEVEL_FUNCTION);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try{
	        // A null luNoArray throws NullPointerException here. The catch below rethrows it as
	        // ETLException 9002.
	        int count = luNoArray.length;

	        baos.write(Endian.convertIntToLittleEndian(mode, OrcajCMD_8116.LENGTH_MODE));

	        baos.write(Endian.convertIntToLittleEndian(status, OrcajCMD_8116.LENGTH_STATUS));

	        baos.write( Endian.convertIntToLittleEndian(count, OrcajCMD_8116.LENGTH_LU_COUNT));
	        for(int i = 0; i < OrcajCMD_8116.LENGTH_RESERVED; i++) {
	        	baos.write(0);
	        }

	        for(int i = 0; i < count; i++) {
	        	// Only the first two bytes of the converted number are copied, so each LU number
	        	// fills exactly its 2-byte slot.
	        	baos.write(Endian.convertIntToLittleEndian(luNoArray[i], 2), 0, 2);
	        	for(int j = 0; j < OrcajCMD_8116.LENGTH_LU_INFO_RESERVED; j++) {
	        		baos.write(0);
	        	}
	        }

        }catch(Exception e){
        	throw new ETLException(9002, new Object[]{e, strMethodName});
        }

        TraceTool.addMethodExitLog(OrcajCMD_8116.class, strMethodName, new Object[] {baos.toByteArray()}, TraceTool.TRACE_LEVEL_FUNCTION);
		return baos.toByteArray();
	}

}
