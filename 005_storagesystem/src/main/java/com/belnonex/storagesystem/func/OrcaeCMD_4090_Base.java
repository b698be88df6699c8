/*
 * Reads the response of storage command 0x4090 and decodes its EC session records. The constructor
 * runs the command once, and each getter re-reads that one buffer through getExParamBytes.
 * getECSessionCount reads the number of records. getECSessionInfo decodes one 48-byte record into
 * a 14-element list ordered by the INDEX_ constants. getECSessionInfoList collects every record up
 * to the count.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * OrcaeCMD_4090_Base.java					<br/>
 * <br/>
 * EC SESSION INFORMATION (L) Command	<br/>
 */
public abstract class OrcaeCMD_4090_Base extends CMCommand {



    /**
     * Parsed as hex for the superclass, "4090" becomes 16528; the raw string goes to executeCMD.
     */
    private static final String CMD_CODE = "4090";

    /**
     * difine the size of each information area
     */

	/* structure of EC area (command parameter) */
	/* INT32UL ref_EC_session_count */
	/* FILL8UC(12) */
	/* struct ec_session_info_l session_info[MAX ECS ESSION INFO] */
	/* struct ec_session_info_l
	/* ENUM LITTLE INT16US session ID ECS ESSION INFO */
	/* ENUM INT8US status */
	/* ENUM INT8US phase */
	/* ENUM INT8US error code */
	/* ENUM INT8US flag */
	/* ENUM INT8US volume type */
	/* ENUM INT8US cascade info */
	/* ENUM INT8US resolution */ 
	/* FILL8UC(8) */
	/* ENUM LITTLE INT64UL tatal_block_count */	
	/* ENUM LITTLE INT64UL copied_block_count */
	/* INT32UL elapse time */
	/* ENUM INT16US source_LUN */
	/* ENUM INT16US destination_LUN */	
	/* ENUM LITTLE INT16US extent count */
	/* FILL8UC(2) */
	private static final int OFFSET_EC_SESSION_COUNT 		= 0;
	/**
	 * Records begin after a 16-byte header that holds the session count.
	 */
	private static final int OFFSET_EC_SESSION_INFO 		= 16;
	
	/**
	 * Offsets within one record. They are added to 16 + 48 × index to get buffer positions.
	 */
	private static final int OFFSET_SESSION_ID 				= 0;
	private static final int OFFSET_STATUS 					= 2;
	private static final int OFFSET_PHASE 					= 3;
	private static final int OFFSET_ERROR_CODE 				= 4;
 	private static final int OFFSET_FLAG 					= 5;
	private static final int OFFSET_VOLUME_TYPE 			= 6;
	private static final int OFFSET_CASCADE_INFO 			= 7;
	private static final int OFFSET_RESOLUTION 				= 8;
	/* GAP 8 byte */
	private static final int OFFSET_TOTAL_BLOCK_COUNT 		= 16;
	private static final int OFFSET_COPIED_BLOCK_COUNT 		= 24;
	/**
	 * The elapsed-time field starts at record offset 36.
	 */
	private static final int OFFSET_ELAPSE_TIME 			= 36;
	private static final int OFFSET_SOURCE_LUN 				= 40;
	private static final int OFFSET_DESTINATION_LUN 		= 42;
	private static final int OFFSET_EXTENT_COUNT 			= 44;
	
	/**
	 * Positions in the list that getECSessionInfo returns; they must match the order in which
	 * values are appended there.
	 */
	public static final int INDEX_SESSION_ID 				= 0;
	public static final int INDEX_STATUS 					= 1;
	public static final int INDEX_PHASE 					= 2;
	public static final int INDEX_ERROR_CODE 				= 3;
 	public static final int INDEX_FLAG 						= 4;
	public static final int INDEX_VOLUME_TYPE 				= 5;
	public static final int INDEX_CASCADE_INFO 				= 6;
	public static final int INDEX_RESOLUTION 				= 7;
	public static final int INDEX_TOTAL_BLOCK_COUNT 		= 8;
	public static final int INDEX_COPIED_BLOCK_COUNT  		= 9;
	public static final int INDEX_ELAPSE_TIME 				= 10;
	public static final int INDEX_SOURCE_LUN 				= 11;
	public static final int INDEX_DESTINATION_LUN 			= 12;
	public static final int INDEX_EXTENT_COUNT 				= 13;
	
	/**
	 * Record stride: record n starts at byte 16 + 48 × n.
	 */
	private static final int SIZE_EC_SESSION_INFO			= 48;
	
	/**
	 * Upper bound on the record index, checked together with the reported count before any bytes
	 * are read.
	 */
	private static final int MAX_EC_SESSION_INFO 			= 16384;
	
	/**
	 * These are the values the one-byte status field can hold.
	 */
	protected static final int STATUS_RESERVED 				= 1;
	protected static final int STATUS_OK 					= 2;
	protected static final int STATUS_ERROR_SUSPEND			= 3;
	protected static final int STATUS_SUSPEND 				= 4;
	protected static final int STATUS_HARD_SUSPEND 			= 5;
	
	/**
	 * These are the values the one-byte phase field can hold.
	 */
	protected static final int PHASE_NO_PAIR 				= 0;
	protected static final int PHASE_COPYING 				= 1;
	protected static final int PHASE_EQUIVALENT 			= 2;
	
	/**
	 * These are the values the one-byte volume type field can hold.
	 */
	protected static final int VOLUME_TYPE_MLU 				= 0;
	public static final int VOLUME_TYPE_OLU 				= 1;	
		
	protected static final int CASCADE_NO 					= 0;
	protected static final int CASCADE_YES 					= 1;	
    /**
     * Creates a new instance of OrcaeCMD_4090_Base 
     * @param   ipAddress   StorageSystem IP address
     * @return  None
     */
    
    public OrcaeCMD_4090_Base(InetAddress ipAddress) throws ETLException{
        // Runs before the trace entry, because the superclass has to be built first.
        super(ipAddress, Integer.parseInt(CMD_CODE,16));

        final String methodName = "OrcaeCMD_4090_Base";
        TraceTool.addMethodEntranceLog(this,methodName, new Object[] {ipAddress}, TraceTool.TRACE_LEVEL_COMMON);
        // After this call the response buffer used by every getter is in place.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this,methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
 
    public int getECSessionCount() throws ETLException {
        final String methodName = "getECSessionCount";
        TraceTool.addMethodEntranceLog(this,methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        byte[] byteStream = super.getExParamBytes();
        // Two-byte little-endian count from bytes 0–1: bytes 0x10, 0x00 give 16.
        int ref_EC_session_count = ( (0xff & byteStream[OFFSET_EC_SESSION_COUNT + 1]) << 8) + ((0xff & byteStream[OFFSET_EC_SESSION_COUNT + 0]) << 0);
        TraceTool.addMethodExitLog(this,methodName, new Object[] {new Integer(ref_EC_session_count)}, TraceTool.TRACE_LEVEL_COMMON);
        return ref_EC_session_count;
    }    

    public ArrayList getECSessionInfoList()throws ETLException{
        final String methodName = "getECSessionInfoList";
        TraceTool.addMethodEntranceLog(this,methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        ArrayList results = new ArrayList(0);
        
        // The count is re-read on each pass, and each getECSessionInfo call checks it again.
        for ( int ecind = 0; ecind <  getECSessionCount(); ecind++) {
            ArrayList ins_results = getECSessionInfo(ecind);
            results.add(ins_results);
        }
        TraceTool.addMethodExitLog(this,methodName, new Object[]{results}, TraceTool.TRACE_LEVEL_COMMON);
        return results;
    }

    public ArrayList getECSessionInfo(int dri_ec_ind)throws ETLException {
        final String methodName = "getECSessionInfo";
        TraceTool.addMethodEntranceLog(this,methodName,new Object[]{new Integer(dri_ec_ind)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // Any index that is negative, at or past the count, or at or past 16384 goes to the else
        // branch and raises ETLException 9032.
        if ((dri_ec_ind >= 0) && (dri_ec_ind < getECSessionCount()) && (dri_ec_ind < MAX_EC_SESSION_INFO)){
            byte[] byteStream = super.getExParamBytes();
            
            ArrayList results = new ArrayList(0);
            long threadhold;
            int shift = 0;
            int sIndex = 0;
            // Record start. Index 3 gives 16 + 144 = 160.
            int bIndex = OFFSET_EC_SESSION_INFO + (dri_ec_ind * SIZE_EC_SESSION_INFO);

            /* Session ID */
            sIndex           = shift + OFFSET_SESSION_ID + 0;
            // Little-endian 16-bit: the high byte is at +1, the low byte at +0.
            int SessionID   = (( (0xff) & byteStream[bIndex + sIndex + 1]) << 8)
                              + (( (0xff) & byteStream[bIndex + sIndex + 0]) << 0);
            results.add(new Integer(SessionID));
            
            /* Status */
            sIndex    = shift + OFFSET_STATUS + 0;
            // Stored as a signed Byte, so a raw 0xC8 appears as -56. The next five fields behave
            // the same way.
            byte Status = (byte)( (0xff) & byteStream[bIndex + sIndex]);
            results.add(new Byte(Status));
            
            /* Phase */
            sIndex   = shift + OFFSET_PHASE + 0;
            byte Phase = (byte)( (0xff) & byteStream[bIndex + sIndex]);
            results.add(new Byte(Phase));
            
            /* Error Code */
            sIndex        = shift + OFFSET_ERROR_CODE + 0;
            byte ErrorCode  = (byte)( (0xff) & byteStream[bIndex + sIndex]);
            results.add(new Byte(ErrorCode));
    
            /* Flag */
            sIndex  = shift + OFFSET_FLAG + 0;
            byte flag = (byte)( (0xff) & byteStream[bIndex + sIndex]);
            results.add(new Byte(flag));
    
            /* Volume Type */
            sIndex        = shift + OFFSET_VOLUME_TYPE + 0;
            byte VolumeType  = (byte)( (0xff) & byteStream[bIndex + sIndex]);
            results.add(new Byte(VolumeType));
    
            /* Cascade Info. */
            sIndex          = shift + OFFSET_CASCADE_INFO + 0;
            byte CascadeInfo = (byte)( (0xff) & byteStream[bIndex + sIndex]);
            results.add(new Byte(CascadeInfo));
            
            /* Resolution */
            sIndex          = shift + OFFSET_RESOLUTION + 0;
            // Unlike the preceding fields, resolution is kept as an unsigned Integer, 0–255.
            int Resolution  = (0xff) & byteStream[bIndex + sIndex];
            results.add(new Integer(Resolution));
            
            /* Total Block Counts  */
            sIndex          = shift + OFFSET_TOTAL_BLOCK_COUNT + 7;
            // Starts at the field's last byte (+7) and walks down. The byte at +7 is shifted 56
            // bits and the byte at +0 is not shifted, which decodes little-endian into a long.
            threadhold = 8;
            int cnt_octo = 0;
            long TotalBlockCounts = 0;
            while ( cnt_octo < threadhold){
                // Masking with (long)0xff keeps each byte unsigned before the shift, so no sign
                // bits spread into higher bytes.
                TotalBlockCounts   += (((long)(0xff) & byteStream[bIndex + sIndex -cnt_octo]) << (threadhold-1 - cnt_octo)*8);
                cnt_octo += 1;
            }
            results.add(new Long(TotalBlockCounts));
            
            /* Copyied Block Counts */
            sIndex          = shift + OFFSET_COPIED_BLOCK_COUNT + 7;
            cnt_octo = 0;
            long CopiedBlockCounts = 0;
            while ( cnt_octo < threadhold){
                CopiedBlockCounts   += (((long)(0xff) & byteStream[bIndex + sIndex -cnt_octo]) << (threadhold-1 - cnt_octo)*8);
                cnt_octo += 1;
            }
            results.add(new Long(CopiedBlockCounts));
            
            /* Elapse time */
            sIndex          = shift + OFFSET_ELAPSE_TIME + 3;
            // The same downward walk over 4 bytes decodes a 32-bit little-endian value. The result
            // is an int, so a top byte of 0x80 or more gives a negative number.
            threadhold = 4;
            cnt_octo = 0;
            int elapseTime  = 0;
            int amend = 8;
            while ( cnt_octo < threadhold){
                // Here the mask is an int, and the byte at +3 is shifted 24 bits into the sign
                // position of the int.
                elapseTime   += (((0xff) & byteStream[bIndex + sIndex -cnt_octo]) << ((threadhold-1 - cnt_octo)*amend));
                cnt_octo += 1;
            }
            results.add(new Integer(elapseTime));
            
            /* Source LUN */
            sIndex    = shift + OFFSET_SOURCE_LUN + 1;
            // The high byte comes from +1 and the low byte from +0, giving an unsigned 0–65535.
            int SourceLUN    = ( (0xff) & byteStream[bIndex + sIndex]) << 8;
            SourceLUN       += (0xff) & byteStream[bIndex + sIndex -1];
            results.add(new Integer(SourceLUN));            
            
            /* Destination LUN */
            sIndex    = shift + OFFSET_DESTINATION_LUN + 1;
            int DestinationLUN    = ( (0xff) & byteStream[bIndex + sIndex]) << 8;
            DestinationLUN       += (0xff) & byteStream[bIndex + sIndex -1];
            results.add(new Integer(DestinationLUN));            
            
            /* Extent Count */
            sIndex          = shift + OFFSET_EXTENT_COUNT + 1;
            int ExtentCount    = ( (0xff) & byteStream[bIndex + sIndex]) << 8;
            ExtentCount       += (0xff) & byteStream[bIndex + sIndex -1];
            results.add(new Integer(ExtentCount)); 
       
            TraceTool.addMethodExitLog(this,methodName, new Object[] {results}, TraceTool.TRACE_LEVEL_COMMON);
            return results;
        }    
        else{
            // Error 9032 carries the rejected index and the method name.
            throw new ETLException(9032,new Object[] {
                "Invalid Array Index EC Session Info.(" + dri_ec_ind + ")",
                methodName
            });
        }
    }    
}
