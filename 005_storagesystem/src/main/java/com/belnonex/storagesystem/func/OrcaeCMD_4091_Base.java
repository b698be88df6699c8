/*
 * Runs command 4091 when the object is built, then unpacks OPC session records from the bytes that
 * getExParamBytes returns. The buffer holds a 16-bit little-endian session count at bytes 0–1,
 * followed by fixed 64-byte records starting at byte 16. getOPCSessionInfo validates an index and
 * turns one record into a 15-element list whose positions are the INDEX_ constants.
 * getOPCSessionInfoList builds one such list for each counted session. Every accessor re-reads the
 * buffer, so they share no cached state and can be called in any order after construction.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;


public abstract  class OrcaeCMD_4091_Base extends CMCommand  {
	private static final   String CMD_CODE = "4091" ;

	/**
	 * Offsets from the start of the whole buffer: the count sits at byte 0, and the first record
	 * begins at byte 16.
	 */
	private static final int  OFFSET_OPC_SESSION_COUNT = 0;
	private static final  int  OFFSET_OPC_SESSION_INFO = 16;
	/**
	 * Field offsets inside one 64-byte record, added to that record's start. Multi-byte fields are
	 * little-endian, so the low byte is at the listed offset. Record bytes 9–15, 40–47 and 58–63
	 * are never read.
	 */
	private static final  int  OFFSET_SESSION_ID        = 0;
	private static final  int  OFFSET_STATUS            = 2;
	private static final  int  OFFSET_PHASE             = 3;
	private static final  int  OFFSET_ERROR_CODE        = 4;
	private static final  int  OFFSET_FLAG              = 5;
	private static final  int  OFFSET_VOLUME_TYPE       = 6;
	private static final  int  OFFSET_CASCADE_INFO      = 7;
	private static final  int  OFFSET_RESOLUTION        = 8;
	private static final  int  OFFSET_TOTAL_BLOCK_COUNT    = 16;
	private static final  int  OFFSET_COPIED_BLOCK_COUNT   = 24;
	private static final  int  OFFSET_TRACKING_BLOCK_COUNT = 32;
	private static final  int  OFFSET_ELAPSE_TIME       = 48;
	private static final  int  OFFSET_SOURCE_LUN        = 52;
	private static final  int  OFFSET_DESTINATION_LUN   = 54;
	private static final  int  OFFSET_EXTENT_COUNT      = 56;

    /**
     * Positions in the list returned by getOPCSessionInfo. Each one must match the order of the
     * info.add calls, so moving one add shifts every later index.
     */
    public final static  int INDEX_SESSION_ID        = 0;
	public final static  int INDEX_STATUS            = 1;
	public final static  int INDEX_PHASE             = 2;
	public final static  int INDEX_ERROR_CODE               = 3;
	public final static  int INDEX_FLAG               = 4;
	public final static  int INDEX_VOLUME_TYPE               = 5;
	public final static  int INDEX_CASCADE_INFO     = 6;
	public final static  int INDEX_RESOLUTION     = 7;
	public final static  int INDEX_TOTAL_BLOCK_COUNT = 8;
	public final static  int INDEX_COPIED_BLOCK_COUNT = 9;
	public final static  int INDEX_TRACKING_BLOCK_COUNT = 10;
	public final static  int INDEX_ELAPSE_TIME = 11;
    public final static  int INDEX_SOURCE_LUN = 12;
    public final static  int INDEX_DESTINATION_LUN = 13;
    public final static  int INDEX_EXTENT_COUNT = 14;

	/**
	 * Record i starts at 16 + 64*i. The cap of 16384 bounds the index even though the 16-bit count
	 * field can reach 65535.
	 */
	private static final  int  SIZE_OPC_SESSION_INFO    = 64 ;
	private static final  int  MAX_EC_SESSION_INFO      = 16384 ;

	/**
	 * Named status codes. getOPCSessionInfo stores the raw status byte without comparing it to any
	 * of these.
	 */
	protected  static final  int  STATUS_RESERVED        = 0x0001;
	protected static final int    STATUS_OK = 0x0002;

	protected static final int    STATUS_ERROR_SUSPEND = 0x0003;

	protected static final int    STATUS_SUSPEND = 0x0004;

	protected static final int    STATUS_HARD_SUSPEND = 0x0005;

	protected static final int    PHASE_NO_PAIR             = 0x0000;
	protected static final int    PHASE_COPYING             = 0x0001;

	protected static final int    PHASE_EQUIVALENT          = 0x0002;

	protected static final int    PHASE_TRACKING            = 0x0003;

	protected static final int    PHASE_TRACKING_AND_COPY   = 0x0004;

	protected static final int    VOLUME_TYPE_MLU           = 0x0000;

	public static final  int    VOLUME_TYPE_OLU           = 0x0001;

	protected static final int    CASCADE_NO                = 0x0000;

	protected static final int    CASCADE_YES               = 0x0001;

	public OrcaeCMD_4091_Base( InetAddress  targetCMId ) throws  ETLException{
		// The code string is parsed as hexadecimal, so the superclass receives 0x4091 (16529),
		// while executeCMD below receives the string itself.
		super(targetCMId, Integer.parseInt(CMD_CODE,16));
		String fid = "OrcaeCMD_4091_Base" ;
		Object args[] = {targetCMId } ;
		TraceTool.addMethodEntranceLog(this, fid,  args, TraceTool.TRACE_LEVEL_COMMON);
		// Runs inside the constructor, so the accessors below only read what it left behind. An
		// ETLException here aborts construction.
		executeCMD( CMD_CODE);
		TraceTool.addMethodExitLog(this, fid, null , TraceTool.TRACE_LEVEL_COMMON);
	}

	public int getOPCSessionCount() throws ETLException  {
		String fid = "getOPCSessionCount" ;
		TraceTool.addMethodEntranceLog(this, fid, null , TraceTool.TRACE_LEVEL_COMMON);
		byte [] exparams  =super.getExParamBytes();
		// Little-endian 16-bit count, with each byte masked to stop sign extension. For example,
		// bytes 0x03, 0x01 give 0x0103 = 259, and the range is 0–65535.
		int result =
		  ((exparams[1 + OFFSET_OPC_SESSION_COUNT] & 0xFF ) << 8)
		| ((exparams[0 + OFFSET_OPC_SESSION_COUNT] & 0xFF ) << 0)
		;
		TraceTool.addMethodExitLog(this, fid, new Object[]{new Integer(result)} , TraceTool.TRACE_LEVEL_COMMON);
		return result ;
	}

	public ArrayList getOPCSessionInfoList() throws  ETLException {
		String fid = "getOPCSessionInfoList" ;
		TraceTool.addMethodEntranceLog(this, fid, null , TraceTool.TRACE_LEVEL_COMMON);
		ArrayList info = new ArrayList(0) ;
		// The count is re-read on every pass and again inside getOPCSessionInfo. A count of zero
		// returns an empty list, and each element is itself a list laid out by the INDEX_
		// constants.
		for( int i = 0; i < getOPCSessionCount() ; i ++){
			info.add(getOPCSessionInfo(i));
		}
		TraceTool.addMethodExitLog(this, fid, new Object[]{info} , TraceTool.TRACE_LEVEL_COMMON);
		return info;
	}

	public ArrayList getOPCSessionInfo(
		int exarrayIndex
	) throws  ETLException {
		String fid = "getOPCSessionInfo" ;
		Object args[] = {new Integer(exarrayIndex) } ;
		TraceTool.addMethodEntranceLog(this, fid,  args , TraceTool.TRACE_LEVEL_COMMON);

		// Rejects negative indexes, indexes at or past the count, and indexes from 16384 up, all
		// with ETLException 9032 naming the index. The buffer length is not checked, so a count
		// that exceeds the records actually present ends in ArrayIndexOutOfBoundsException
		// instead.
		if (
			  (exarrayIndex < 0) || (exarrayIndex >= getOPCSessionCount() )
			|| (exarrayIndex >= MAX_EC_SESSION_INFO )
		){
			throw new ETLException (
				  9032
				, new Object[]{"Invalid Array Index OPC Session.(" + exarrayIndex +")", fid} );
		}
		ArrayList info = new ArrayList(0);

		byte [] exparams  =super.getExParamBytes();
		// Start of the chosen record. For example, index 2 gives 64*2 + 16 = 144.
		int  targetIndex = SIZE_OPC_SESSION_INFO * exarrayIndex  +  OFFSET_OPC_SESSION_INFO;

		int session_id =     (exparams[1 + targetIndex + OFFSET_SESSION_ID] & 0xFF)<<8
							|(exparams[0 + targetIndex + OFFSET_SESSION_ID] & 0xFF)<<0;
		info.add(new Integer(session_id));
		// Single-byte fields are masked and then cast back to byte, so the boxed Byte is signed:
		// 0xC8 is stored as -56, and a caller needs & 0xFF to get 200 back. All six Byte entries
		// follow this rule.
		byte status =     (byte)(exparams[targetIndex + OFFSET_STATUS] & 0xFF);
		info.add(new Byte(status));
		byte phase =     (byte)(exparams[targetIndex + OFFSET_PHASE] & 0xFF);
		info.add(new Byte(phase));
		byte errorcode =     (byte)(exparams[targetIndex + OFFSET_ERROR_CODE] & 0xFF);
		info.add(new Byte(errorcode));
		byte flag1 =     (byte)(exparams[targetIndex + OFFSET_FLAG] & 0xFF);
		info.add(new Byte(flag1));
		byte voltype =     (byte)(exparams[targetIndex + OFFSET_VOLUME_TYPE] & 0xFF);
		info.add(new Byte(voltype));
		byte cascadeinfo =     (byte)(exparams[targetIndex + OFFSET_CASCADE_INFO] & 0xFF);
		info.add(new Byte(cascadeinfo));
		// Only resolution is kept as an Integer, so it stays unsigned in the range 0–255.
		int resolution  =    exparams[targetIndex + OFFSET_RESOLUTION] & 0xFF ;
		info.add(new Integer(resolution));
		// Eight little-endian bytes, each masked to 0xFF before shifting. Adding them works like
		// OR because the shifted bytes never overlap. A top byte of 0x80 or more yields a negative
		// long. The copied and tracking counts below use the same scheme.
		long  totalBlockCount =  0
		+ ( ( ((long)exparams[7 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 56 )
		+ ( ( ((long)exparams[6 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 48 )
		+ ( ( ((long)exparams[5 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 40 )
		+ ( ( ((long)exparams[4 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 32 )
		+ ( ( ((long)exparams[3 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 24 )
		+ ( ( ((long)exparams[2 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 16 )
		+ ( ( ((long)exparams[1 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 8 )
		+ ( ( ((long)exparams[0 + targetIndex + OFFSET_TOTAL_BLOCK_COUNT]) & 0xFFL) << 0 );
		info.add(new Long(totalBlockCount));
		long  copiedBlockCount =  0
		+ ( ( ((long)exparams[7 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 56 )
		+ ( ( ((long)exparams[6 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 48 )
		+ ( ( ((long)exparams[5 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 40 )
		+ ( ( ((long)exparams[4 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 32 )
		+ ( ( ((long)exparams[3 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 24 )
		+ ( ( ((long)exparams[2 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 16 )
		+ ( ( ((long)exparams[1 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 8 )
		+ ( ( ((long)exparams[0 + targetIndex + OFFSET_COPIED_BLOCK_COUNT]) & 0xFFL) << 0 );
		info.add(new Long(copiedBlockCount));
		long  trackingBlockCount =  0
		+ ( ( ((long)exparams[7 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 56 )
		+ ( ( ((long)exparams[6 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 48 )
		+ ( ( ((long)exparams[5 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 40 )
		+ ( ( ((long)exparams[4 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 32 )
		+ ( ( ((long)exparams[3 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 24 )
		+ ( ( ((long)exparams[2 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 16 )
		+ ( ( ((long)exparams[1 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 8 )
		+ ( ( ((long)exparams[0 + targetIndex + OFFSET_TRACKING_BLOCK_COUNT]) & 0xFFL) << 0 );
		info.add(new Long(trackingBlockCount));
		// Four little-endian bytes at record offset 48, held in an int. A top byte of 0x80 or more
		// makes the value negative.
		int  elapseTime = 0
		 + ( (exparams[3 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 24 )
		 + ( (exparams[2 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 16 )
		 + ( (exparams[1 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 8 )
		 + ( (exparams[0 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 0 );
		info.add(new Integer(elapseTime));
		// The source LUN, destination LUN and extent count are each 16-bit little-endian values,
		// unsigned in the range 0–65535.
		int  sourcelun = 0
		 + ( (exparams[1 + targetIndex + OFFSET_SOURCE_LUN] & 0xFF )<< 8 )
		 + ( (exparams[0 + targetIndex + OFFSET_SOURCE_LUN] & 0xFF )<< 0 );
		info.add(new Integer(sourcelun));
		int  destinationlun = 0
		 + ( (exparams[1 + targetIndex + OFFSET_DESTINATION_LUN] & 0xFF )<< 8 )
		 + ( (exparams[0 + targetIndex + OFFSET_DESTINATION_LUN] & 0xFF )<< 0 );
		info.add(new Integer(destinationlun));
		int  extent_count = 0
		 + ( (exparams[1 + targetIndex + OFFSET_EXTENT_COUNT] & 0xFF )<< 8 )
		 + ( (exparams[0 + targetIndex + OFFSET_EXTENT_COUNT] & 0xFF )<< 0 );
		info.add(new Integer(extent_count));

		TraceTool.addMethodExitLog(this, fid, new Object[]{info} , TraceTool.TRACE_LEVEL_COMMON);

		return info;
	}
}
