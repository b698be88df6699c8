/*
 * Runs command 0x400A during construction and answers questions about the device from its extended
 * parameter bytes, not the ordinary ones. getModelType returns one whole byte, and each predicate
 * tests one bit of one of three support-flag bytes. Every accessor fetches getExParamBytes again,
 * so this class keeps no state of its own.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public abstract class Orcaj3CMD_400A_Base extends CMCommand {
	private static final String CMD_CODE = "400A";

	private static final int OFFSET_VERSION = 0x00;
	private static final int OFFSET_LEVEL = 0x01;
	/**
	 * Offsets into the extended parameter bytes. Bytes 0x0c, 0x0d and 0x0e are bit fields, not
	 * whole values.
	 */
	private static final int OFFSET_MODEL_TYPE = 0x04;
	private static final int OFFSET_DE_TYPE = 0x05;
	private static final int OFFSET_SUPPORT_FLAG1 = 0x0c;
	private static final int OFFSET_SUPPORT_FLAG2 = 0x0d;
	private static final int OFFSET_SUPPORT_FLAG3 = 0x0e;

    public static final int INDEX_MODEL_TYPE = 0;
    public static final int INDEX_DE_TYPE = 1;
    public static final int INDEX_VERSION = 2;
    public static final int INDEX_LEVEL = 3;

    /**
     * Values that the result of getModelType can be checked against.
     */
    public static final int MODEL_TYPE_ORCA_J3_FC = 0x50;
    public static final int MODEL_TYPE_ORCA_J3_SAS = 0x60;
    public static final int MODEL_TYPE_ORCA_J3_ISCSI = 0x70;
    
    public static final int DE_TYPE_12DE = 0x05;
    public static final int DE_TYPE_24DE = 0x06;

	public Orcaj3CMD_400A_Base(InetAddress ia) throws ETLException {
		super(ia, Integer.parseInt(CMD_CODE, 16));
		String methodName = "Orcaj3CMD_400A_Base";

		TraceTool.addMethodEntranceLog(this, methodName,
            new Object[] { ia }, TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Byte 4 of the extended data, masked to 0 to 255 so that a high byte never reads as negative.
	 */
	public int getModelType() throws ETLException{
		String methodName = "getModelType";
        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extdata = super.getExParamBytes();
		
		int result = extdata[OFFSET_MODEL_TYPE] & 0xff;
		
		TraceTool.addMethodExitLog(this, methodName,
			new Object[] { new Integer(result) }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}
	
	/**
	 * Tests bit 0x10 of flag byte 0x0d; other bits in that byte do not change the result.
	 */
	public boolean isSoftEcoMode() throws ETLException{
		String methodName = "isSoftEcoMode";        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extdata = super.getExParamBytes();
		
		boolean result = false;
		
		if ((extdata[OFFSET_SUPPORT_FLAG2] & 0xff & 0x10) != 0){
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName,
			new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_COMMON);
		
		return result;
	}
	
	/**
	 * Flag byte 0x0c holds four bits read by this method and the next three: 0x10 here, then 0x20,
	 * 0x40 and 0x80. A flag byte of 0x30 makes this method and isSupportEncryptionSecond true and
	 * the other two false.
	 */
	public boolean isSupportRaid6() throws ETLException{
		String methodName = "isSupportRaid6";        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extdata = super.getExParamBytes();
		
		boolean result = false;
		
		if ((extdata[OFFSET_SUPPORT_FLAG1] & 0xff & 0x10) != 0){
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName,
			new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_COMMON);
		
		return result;
	}
	
	/**
	 * Tests bit 0x20 of flag byte 0x0c.
	 */
	public boolean isSupportEncryptionSecond() throws ETLException{
		String methodName = "isSupportEncryptionSecond";        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extdata = super.getExParamBytes();
		
		boolean result = false;
		
		if ((extdata[OFFSET_SUPPORT_FLAG1] & 0xff & 0x20) != 0){
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName,
			new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_COMMON);
		
		return result;
	}
	
	/**
	 * Tests bit 0x40 of flag byte 0x0c.
	 */
	public boolean isSupportOluOver2Tb() throws ETLException{
		String methodName = "isSupportOluOver2Tb";        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extdata = super.getExParamBytes();
		
		boolean result = false;
		
		if ((extdata[OFFSET_SUPPORT_FLAG1] & 0xff & 0x40) != 0){
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName,
			new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_COMMON);
		
		return result;
	}
	
	/**
	 * Tests bit 0x80, the top bit of flag byte 0x0c, which is set whenever that byte reads as
	 * negative in Java.
	 */
	public boolean isSupportSluConcate() throws ETLException{
		String methodName = "isSupportSluConcate";        
        TraceTool.addMethodEntranceLog(this, methodName,
            null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extdata = super.getExParamBytes();
		
		boolean result = false;
		
		if ((extdata[OFFSET_SUPPORT_FLAG1] & 0xff & 0x80) != 0){
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName,
			new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_COMMON);
		
		return result;
	}
	
	/**
	 * Tests bit 0x80 of flag byte 0x0e, the only test made on that byte in this class.
	 */
	public boolean isSupportVolumeEntryGuard() throws ETLException{
		String methodName = "isSupportVolumeEntryGuard";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

		byte[] extdata = super.getExParamBytes();
		
		boolean result = false;
		
		if ((extdata[OFFSET_SUPPORT_FLAG3] & 0xff & 0x80) != 0){
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { new Boolean(result) }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}
}
