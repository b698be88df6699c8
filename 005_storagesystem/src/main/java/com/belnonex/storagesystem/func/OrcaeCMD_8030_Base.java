package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * ORCA-E
 * Set information about a RAID LUN
 * 
 */
public abstract class OrcaeCMD_8030_Base extends CMCommand {
	private static final String CMD_CODE = "8030";
    public static final int INDEX_RLU_NO = 0;
    public static final int INDEX_RAID_LEVEL = 1;
    public static final int INDEX_ASSIGNED_CM = 2;
    public static final int INDEX_PLU_DATA = 3;
    public static final int INDEX_DVCF = 4;

    public static final int STRIPE_DEPTH = 0;
    public static final int STRIPE_SIZE = 1;

    /** the number of maximum DLU defined with one RLU */
    private static final int MAX_DLU_COUNT = 16;
    /** the number of maximum PLU defined with one DLU */
    private static final int MAX_PLU_COUNT = 16;

    /** Blocks per stripe element */
    private static final int CBE = 128;

    public static final int RAID_0 = 0x08;
    public static final int RAID_1 = 0x04;
    public static final int RAID_0P1 = 0x1c;
    public static final int RAID_5_ORCA1 = 0x01;
    public static final int RAID_5_ORCA2 = 0x11;
    public static final int RAID_0P5 = 0x19;
    public static final int RAID_6_ORCA1 = 0x03;
    public static final int RAID_6_ORCA2 = 0x13;

	/**
	 * Constructor
	 * 
	 * @param targetIPAddress Card Interface of ORCA-E
	 * @param rlus Set ArrayList of one RLU information
	 * 
	 * @throws ETLException when an error occurs
	 */
	public OrcaeCMD_8030_Base(InetAddress targetIPAddress, ArrayList rlus) throws ETLException {
		// The ExParam is built before the base constructor runs, so conversion errors are thrown
		// before executeCMD sends anything.
		super(targetIPAddress, Integer.parseInt(CMD_CODE, 16), (new byte[0]), toExParamByte(rlus));
		String methodName = "OrcaeCMD_8030_Base";

		Object[] args = {targetIPAddress, rlus};
		TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_COMMON);

		executeCMD(CMD_CODE);

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * This method converts data in ArrayList type to ExParam (byte array).
	 * 
	 * @param rlus RLU information
	 * @return ExParam
	 * @throws ETLException when an error occurs
	 */
	protected static byte[] toExParamByte(ArrayList rlus) throws ETLException {
		String methodName = "toExParamByte";
		Object[] args = {rlus};
		TraceTool.addMethodEntranceLog(OrcaeCMD_8030_Base.class, methodName, args, TraceTool.TRACE_LEVEL_COMMON);
	
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	
		try {
			int rluCount = rlus.size();
	
			// Little-endian 4-byte RLU count, followed by one 528-byte record per RLU.
			baos.write((rluCount >>> 0) & 0xff);
			baos.write((rluCount >>> 8) & 0xff);
			baos.write((rluCount >>> 16) & 0xff);
			baos.write((rluCount >>> 24) & 0xff);
	
			for (int i = 0; i < rluCount; i++) {
				baos.write(cnvRLUInformation((ArrayList) rlus.get(i)));
			}
	
		} catch (ETLException e) {
			// ETLException is rethrown unchanged so the 9032 validation codes reach the caller.
			// This catch must stay before the generic one.
			throw e;
		} catch (IOException e) {
			throw new ETLException(9002, new Object[] {e, methodName});
		} catch (Exception e) {
			// Other failures, such as a list element of the wrong type, become code 9002.
			throw new ETLException(9002, new Object[] {e, methodName});
		}
	
		TraceTool.addMethodExitLog(OrcaeCMD_8030_Base.class, methodName, new Object[] {baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		return baos.toByteArray();
	}

	/**
	 * This method converts RLU information in ArrayList to ExParam (byte array).
	 * 
	 * @param rlu RLU information
	 * @return ExParam (byte array) of RLU
	 * @throws ETLException when an error occurs
	 */
	protected static byte[] cnvRLUInformation(ArrayList rlu) throws ETLException {
		String methodName = "cnvRLUInformation";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8030_Base.class, methodName, new Object[] {rlu}, TraceTool.TRACE_LEVEL_COMMON);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Record layout: RLU number (2 bytes), RAID level, CM, DLU count, DVCF and 2 pad bytes,
		// then stripe depth and size (4 bytes each), then 16 DLUs of 16 PLUs at 2 bytes each. That
		// is 16 + 512 = 528 bytes.
		int rluNumber = ((Integer) rlu.get(INDEX_RLU_NO)).intValue();
		baos.write((rluNumber >>> 0) & 0xff);
		baos.write((rluNumber >>> 8) & 0xff);

		int raidLevel = ((Integer) rlu.get(INDEX_RAID_LEVEL)).intValue();
		baos.write(raidLevel & 0xff);

		int modulePac = ((Integer) rlu.get(INDEX_ASSIGNED_CM)).intValue();
		baos.write(modulePac & 0xff);

		ArrayList dlu = (ArrayList) rlu.get(INDEX_PLU_DATA);
		int dluSize = dlu.size();
		// At most 16 DLUs, because the fixed record has room for no more.
		if (dluSize <= MAX_DLU_COUNT) {
			baos.write(dluSize & 0xff);
		} else {
			throw new ETLException(9032,
				new Object[] {"Invalid parameter: DLU size" +
				" (" + dluSize + ")", methodName});
		}

		int dvcf = ((Integer) rlu.get(INDEX_DVCF)).intValue();
		baos.write(dvcf & 0xff);

		baos.write(0x00);  //alignment is corrected by this byte 1 byte
		baos.write(0x00);  //alignment is corrected by this byte 1 byte

		// For every level except RAID_0, dlu must hold at least one DLU, because the first DLU's
		// PLU count sets the depth.
		int[] stripeInfo = getStripeInfo(raidLevel, dlu);

		// Depth is written first and size second, matching STRIPE_DEPTH = 0 and STRIPE_SIZE = 1.
		baos.write((stripeInfo[0] >>> 0) & 0xff);
		baos.write((stripeInfo[0] >>> 8) & 0xff);
		baos.write((stripeInfo[0] >>> 16) & 0xff);
		baos.write((stripeInfo[0] >>> 24) & 0xff);
		baos.write((stripeInfo[1] >>> 0) & 0xff);
		baos.write((stripeInfo[1] >>> 8) & 0xff);
		baos.write((stripeInfo[1] >>> 16) & 0xff);
		baos.write((stripeInfo[1] >>> 24) & 0xff);

		for (int i = 0; i < dlu.size(); i++) {
			int[] pluInfo = (int[]) dlu.get(i);
			if (MAX_PLU_COUNT >= pluInfo.length) {
				for (int plu = 0; plu < pluInfo.length; plu++) {
					// write(int) keeps only the low 8 bits, so these two calls emit the PLU number
					// as 2 little-endian bytes.
					baos.write(pluInfo[plu]);
					baos.write((pluInfo[plu] >>> 8));
				}

				// Unused PLU slots are padded with 0xffff up to 16 per DLU.
				for (int plu = 0; plu < MAX_PLU_COUNT - pluInfo.length; plu++) {
					baos.write(0xff);
					baos.write(0xff);
				}
			} else {
				throw new ETLException(9032,
					new Object[] {"Invalid parameter: PLU size" +
					" (" + pluInfo.length + ")", methodName});
			}
		}

		// Each absent DLU becomes 16 entries of 0xffff, which is 32 bytes.
		for (int i = 0; i < MAX_DLU_COUNT - dlu.size(); i++) {
			for (int plu = 0; plu < MAX_PLU_COUNT; plu++) {
				baos.write(0xff);
				baos.write(0xff);
			}
		}

		TraceTool.addMethodExitLog(OrcaeCMD_8030_Base.class, methodName, new Object[] {baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
		return baos.toByteArray();
	}

	/**
	 * This method get Stripe Size, Stripe Depth for RLU.
	 * 
	 * @param raidLevel RAID Level
	 * @param dlu DLU Information
	 * @return int[] Stripe Size, Stripe Depth
	 * @throws ETLException if the RAID Type is not supported
	 */
	protected static int[] getStripeInfo(int raidLevel, ArrayList dlu) throws ETLException {
		String methodName = "getStripeInfo";
		TraceTool.addMethodEntranceLog(OrcaeCMD_8030_Base.class, methodName, new Object[] {new Integer(raidLevel), dlu}, TraceTool.TRACE_LEVEL_COMMON);

		int stripeDepth = 0x00000000;
		int numOfDLU;
		int stripeSize;

		switch (raidLevel) {
			case RAID_0:
				numOfDLU = dlu.size();
				// RAID_0 depth is one stripe element, e.g. 4 DLUs give a size of 128 * 4 = 512.
				stripeDepth = CBE;
				stripeSize = stripeDepth * numOfDLU;
				break;

			case RAID_1:
			case RAID_0P1:
				numOfDLU = dlu.size();
				// Half the PLUs carry data, e.g. 4 PLUs give a depth of 128 * 2 = 256.
				stripeDepth = CBE * (((int[]) dlu.get(0)).length / 2);
				stripeSize = stripeDepth * numOfDLU;
				break;

			case RAID_5_ORCA1:
			case RAID_5_ORCA2:
				numOfDLU = dlu.size();
			// The RAID_5 cases fall through to here and share this formula. One PLU is parity,
			// e.g. 4 PLUs and 2 DLUs give a depth of 384 and a size of 768.
			case RAID_0P5:
				stripeDepth = CBE * (((int[]) dlu.get(0)).length - 1);
				stripeSize = stripeDepth * dlu.size();
				break;

			case RAID_6_ORCA1:
			case RAID_6_ORCA2:
				numOfDLU = dlu.size();
				// Two PLUs are parity, e.g. 6 PLUs give a depth of 128 * 4 = 512.
				stripeDepth = CBE * (((int[]) dlu.get(0)).length - 2);
				stripeSize = stripeDepth * dlu.size();
				break;

			default:
				throw new ETLException(9032,
					new Object[] {"Specified function not supported." +
					" RAID Level (0x" + CMCommand.intToString(raidLevel) + ")", methodName});
		}

		TraceTool.addMethodExitLog(OrcaeCMD_8030_Base.class, methodName,
			new Object[] {new int[] {stripeDepth, stripeSize}}, TraceTool.TRACE_LEVEL_COMMON);
		return new int[] {stripeDepth, stripeSize};
	}
}
