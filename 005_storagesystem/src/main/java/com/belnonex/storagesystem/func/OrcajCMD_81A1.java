/*
 * Builds and sends command 81A1 for a list of alias names. The constructor packs a target type and
 * the names into a little-endian parameter block with the static toExParamByte, passes it to
 * CMCommand, then calls executeCMD. The block has an 8-byte header followed by one fixed 16-byte
 * slot per alias.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajAliasDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

public class OrcajCMD_81A1 extends CMCommand implements OrcajAliasDefines {
	private final static String CMD_CODE = "81A1";
	public OrcajCMD_81A1(InetAddress address, int iTargetType, ArrayList lstAliasNames) throws ETLException{
		super(address, Integer.parseInt(CMD_CODE, 16), new byte[0], OrcajCMD_81A1.toExParamByte(iTargetType, lstAliasNames));

		String strMethodName = "OrcajCMD_81A1";
		TraceTool.addMethodEntranceLog(this, strMethodName, new Object[]{ia, lstAliasNames}, TraceTool.TRACE_LEVEL_COMMON);

		executeCMD( CMD_CODE );

		TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Header bytes are target type (1), reserved (1), alias count (2), padding (2) and reserved
	 * (2), giving 8 bytes. Three aliases give 8 + 3*16 = 56 bytes.
	 */
	private static byte [] toExParamByte(int iTargetType, ArrayList lstAliasNames) throws ETLException{
		String strMethodName = "toExParamByte";
		try {
			TraceTool.addMethodEntranceLog(OrcajCMD_81A1.class, strMethodName, new Object[] {new Integer(iTargetType), lstAliasNames}, TraceTool.TRACE_LEVEL_COMMON);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			baos.write(Endian.convertIntToLittleEndian(iTargetType, 1));

			// Reserved((1byte)) is set to zero.
			baos.write(0);

			// Alias allocation count(2bytes)
			baos.write( Endian.convertIntToLittleEndian(lstAliasNames.size(), 2));

			// Padding((2bytes)) is set to zero.
			baos.write(Endian.convertIntToLittleEndian(0, 2));

			// Reserved(2bytes) is set to zero.
			for(int i = 0; i < 2; i++){
				baos.write(0);
			}

			// Alias allocation information(16bytes) per alias, zero padded
			String strAliasName = "";
			byte [] bytAliasName;
			int iLength;
			for(Iterator iterator = lstAliasNames.iterator(); iterator.hasNext();) {
				// Each element is cast to String. Any other type throws ClassCastException, which
				// neither catch clause below handles.
				strAliasName = (String)iterator.next();
				// With US-ASCII, String.getBytes replaces characters it cannot map with '?', so
				// each character becomes exactly one byte.
				bytAliasName = strAliasName.getBytes("US-ASCII");
				// Names longer than 16 bytes are cut to their first 16. A 4-byte name such as
				// "VOL1" is written as 4 bytes followed by 12 zero bytes.
				iLength = bytAliasName.length <= 16 ? bytAliasName.length : 16;
				baos.write(bytAliasName, 0, iLength);
				for(int i = 0; i < 16 - iLength; i++){
					baos.write(0);
				}
			}
			TraceTool.addMethodExitLog(OrcajCMD_81A1.class, strMethodName, new Object[] {baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

			return baos.toByteArray();
		} catch (UnsupportedEncodingException e) {
			throw new ETLException(9002, new Object[]{e, strMethodName});
		} catch (IOException e) {
			throw new ETLException(9002, new Object[]{e, strMethodName});
		}
	}

	public int getCmdCode() {
		return iCmd;
	}
}
