package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

/**
 * ORCA-E
 * Set Reserved LU for Logical Snapshot
 * 
 */
public abstract class OrcaeCMD_8031_Base extends CMCommand {
	/** command code */
	private static final String CMD_CODE = "8031";

	/**
	 * Constructor
	 * 
	 * @param targetIPAddress Card Interface of ORCA-E
	 * @param rluArray An array of RLUs to which VVOLs are assigned
	 * @throws ETLException when an error occurs
	 */
	public OrcaeCMD_8031_Base(InetAddress targetIPAddress, int[] rluArray) throws ETLException {
		// The ExParam is built before sending. An empty array sends only the 4-byte zero count.
		super(targetIPAddress, Integer.parseInt(CMD_CODE, 16), (new byte[0]), toExParamByte(rluArray));
		String methodName = "OrcaeCMD_8031_Base";

		Object args[] = {targetIPAddress, rluArray};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);

		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * convert the RLU array to the byte array for ex parameter
	 * 
	 * @param rluArray An array of RLUs to which VVOLs are assigned
	 * @return A byte array which indicates RLU array
	 * @throws ETLException when an error occurs
	 */
	protected static byte[] toExParamByte(int[] rluArray) throws ETLException {
		String methodName = "toExParamByte";
		Object args[] = {rluArray};
		TraceTool.addMethodEntranceLog(OrcaeCMD_8031_Base.class, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
	
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
		// Little-endian 4-byte count. write(int) keeps only the low 8 bits, so the shifted values
		// need no mask.
		baos.write(rluArray.length); baos.write(rluArray.length >>> 8);
		baos.write(rluArray.length >>> 16); baos.write(rluArray.length >>> 24);
		for (int i = 0; i < rluArray.length; i++) {
			// Each RLU takes 2 bytes and higher bits are dropped, e.g. 3 RLUs give 4 + 6 = 10
			// bytes.
			baos.write(rluArray[i]); baos.write(rluArray[i] >>> 8);
		}
	
		TraceTool.addMethodExitLog(OrcaeCMD_8031_Base.class, methodName, new Object[] {baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		return baos.toByteArray();
	}
}
