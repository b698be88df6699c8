/*
 * Runs command 4092 when the object is built, then unpacks REC session records from the bytes that
 * getExParamBytes returns. The buffer holds a 16-bit little-endian count at bytes 0–1 and fixed
 * 96-byte records starting at byte 16. getRECSessionInfo validates an index and turns one record
 * into a 19-element list ordered by the INDEX_ constants; one of these elements is text read from
 * a 40-byte zero-terminated area. getRECSessionInfoList gathers one such list for each counted
 * session, and every call re-reads the buffer.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;


public abstract  class OrcaeCMD_4092_Base extends CMCommand  {
	private static final   String CMD_CODE = "4092" ;

	/**
	 * Offsets from the start of the whole buffer: the count sits at byte 0, and the first record
	 * begins at byte 16.
	 */
	private static final int  OFFSET_REC_SESSION_COUNT = 0;
	private static final  int  OFFSET_REC_SESSION_INFO = 16;
	/**
	 * Field offsets inside one 96-byte record. Multi-byte fields are little-endian, with the low
	 * byte at the listed offset. Record bytes 14–15, 32–35 and 86–95 are never read.
	 */
	private static final  int  OFFSET_LOCAL_SESSION_ID        = 0;
    static private final int OFFSET_REMOTE_SESSION_ID       = 2;
	private static final  int  OFFSET_STATUS            = 4;
	private static final  int  OFFSET_PHASE             = 5;
	private static final  int  OFFSET_ERROR_CODE        = 6;
	private static final  int  OFFSET_FLAG                        = 7;
	private static final  int  OFFSET_REMOTE_FLAG                 = 8;
	private static final  int  OFFSET_TRANSFER_MODE               = 9;
	private static final  int  OFFSET_VOLUME_TYPE                 = 10;
	private static final  int  OFFSET_CASCADE_INFO                = 11;
	private static final  int  OFFSET_CHANGE_ERROR          = 12;
	private static final  int  OFFSET_RESOLUTION                  = 13;
	private static final  int  OFFSET_TOTAL_BLOCK_COUNT           = 16;
	private static final  int  OFFSET_COPIED_BLOCK_COUNT          = 24;
	private static final  int  OFFSET_ELAPSE_TIME         = 36;
	private static final  int  OFFSET_REMOTE_BOX_ID       = 40;
	private static final  int  OFFSET_SOURCE_LUN                  = 80;
	private static final  int  OFFSET_DESTINATION_LUN             = 82;
	private static final  int  OFFSET_EXTENT_COUNT                = 84;


    /**
     * Positions in the list returned by getRECSessionInfo, matching the order of its info.add
     * calls. Position 15 holds a String, while every other position holds an Integer, Byte or
     * Long.
     */
    public static final int INDEX_LOCAL_SESSION_ID                           = 0;

    public static final int INDEX_REMOTE_SESSION_ID                = 1;

    public static final int INDEX_STATUS                                                 = 2;

    public static final int INDEX_PHASE                                                = 3;

    public static final int INDEX_ERROR_CODE                                  = 4;

    public static final int INDEX_FLAG                                        = 5;

    public static final int INDEX_REMOTE_FLAG                                = 6;

    public static final int INDEX_TRANSFER_MODE                               = 7;

    public static final int INDEX_VOLUME_TYPE                                = 8;

    public static final int INDEX_CASCADE_INFO                               = 9;

    public static final int INDEX_CHANGE_ERROR_INFO                          = 10;

    public static final int INDEX_RESOLUTION                                 = 11;

    public static final int INDEX_TOTAL_BLOCK_COUNT                         = 12;

    public static final int INDEX_COPIED_BLOCK_COUNT                        = 13;

    public static final int INDEX_ELAPSE_TIME                            = 14;

    public static final int INDEX_REMOTE_BOX_ID                              = 15;

    public static final int INDEX_SOURCE_LUN                                 = 16;

    public static final int INDEX_DESTINATION_LUN                     = 17;

    public static final int INDEX_EXTENT_COUNT                               = 18;


	/**
	 * Record i starts at 16 + 96*i; for example, i = 1 gives 112. The cap of 16384 bounds the
	 * index even though the 16-bit count can reach 65535.
	 */
	private static final  int  SIZE_REC_SESSION_INFO    = 96 ;
	private static final  int  MAX_REC_SESSION_INFO     = 16384 ;

	/**
	 * Named status codes. getRECSessionInfo stores the raw status byte without comparing it to any
	 * of these.
	 */
	protected  static final  int  STATUS_RESERVED       = 0x0001  ;
	protected static final  int  STATUS_OK             = 0x0002  ;

	protected static final  int  STATUS_ERROR_SUSPEND = 0x0003  ;

	protected static final  int  STATUS_SUSPEND       = 0x0004  ;

	protected static final  int  STATUS_HARD_SUSPEND  = 0x0005  ;

	protected static final  int  PHASE_NO_PAIR        = 0x0000 ;

	protected static final  int  PHASE_COPYING        = 0x0001  ;

	protected static final  int   PHASE_EQUIVALENT = 0x0002  ;


	protected static final int    VOLUME_TYPE_MLU           = 0x0000;

	public static final  int    VOLUME_TYPE_OLU           = 0x0001;

	protected static final int    CASCADE_NO                = 0x0000;


	protected static final int    CASCADE_YES               = 0x0001;

   /**
    * The 40-byte area spans record offsets 40–79, so it ends exactly where the source LUN begins
    * at offset 80.
    */
   private static final int   SIZE_REMOTE_BOX_ID      = 40 ;
	/**
	 * A single bit (0x10). The remote flag is kept in the list as a signed Byte, but masking with
	 * 0x10 gives the same result whatever its sign.
	 */
	public static final int BIT_REMOTE_FLAG_ROLE_ON = 0x10;

	public OrcaeCMD_4092_Base( InetAddress  targetCMId ) throws  ETLException{
		// The code string is parsed as hexadecimal, so the superclass receives 0x4092 (16530),
		// while executeCMD receives the string itself.
		super(targetCMId, Integer.parseInt(CMD_CODE,16));

		String fid = "OrcaeCMD_4092_Base" ;
		Object args[] = {targetCMId } ;
		TraceTool.addMethodEntranceLog(this, fid,  args, TraceTool.TRACE_LEVEL_COMMON);
		// Runs inside the constructor, so the accessors only read what it left behind. An
		// ETLException here aborts construction.
		executeCMD( CMD_CODE);
		TraceTool.addMethodExitLog(this, fid, null , TraceTool.TRACE_LEVEL_COMMON);
	}

	public int getRECSessionCount() throws ETLException  {
		String fid = "getRECSessionCount" ;
		TraceTool.addMethodEntranceLog(this, fid, null , TraceTool.TRACE_LEVEL_COMMON);
		byte [] exparams  =super.getExParamBytes();
		// Little-endian 16-bit count. For example, bytes 0x02, 0x00 give 2.
		int result =
		  ((exparams[1 + OFFSET_REC_SESSION_COUNT] & 0xFF ) << 8)
		| ((exparams[0 + OFFSET_REC_SESSION_COUNT] & 0xFF ) << 0)
		;
		TraceTool.addMethodExitLog(this, fid, new Object[]{new Integer(result)} , TraceTool.TRACE_LEVEL_COMMON);
		return result ;
	}

	public ArrayList getRECSessionInfoList() throws  ETLException {
		String fid = "getRECSessionInfoList" ;
		TraceTool.addMethodEntranceLog(this, fid, null , TraceTool.TRACE_LEVEL_COMMON);
		ArrayList info = new ArrayList(0) ;
		// The count is re-read on every pass and again inside getRECSessionInfo. A count of zero
		// returns an empty list.
		for( int i = 0; i < getRECSessionCount() ; i ++){
			info.add(getRECSessionInfo(i));
		}
		TraceTool.addMethodExitLog(this, fid, new Object[]{info} , TraceTool.TRACE_LEVEL_COMMON);
		return info;
	}

	public ArrayList getRECSessionInfo( int recindex)
						throws ETLException  {
		String fid = "getRECSessionInfo" ;
		Object args[] = {new Integer( recindex ) } ;
		TraceTool.addMethodEntranceLog(this, fid,  args , TraceTool.TRACE_LEVEL_COMMON);

		// Rejects negative indexes, indexes at or past the count, and indexes from 16384 up, all
		// with ETLException 9032. The buffer length is not checked, so a count larger than the
		// records actually present ends in ArrayIndexOutOfBoundsException.
		if   (
			  (recindex < 0) || (recindex >= getRECSessionCount() )
			|| (recindex >= MAX_REC_SESSION_INFO )
		){
			throw new ETLException (
				9032
				, new Object[]{"Invalid Array Index REC Session.(" + recindex +")" , fid} );
		}

		ArrayList info = new ArrayList(0);

		byte [] exparams  =super.getExParamBytes();
		// Start of the chosen record. For example, index 3 gives 96*3 + 16 = 304.
		int  targetIndex = SIZE_REC_SESSION_INFO * recindex  +  OFFSET_REC_SESSION_INFO ;

        // Two 16-bit little-endian ids at record offsets 0 and 2, each unsigned in the range
        // 0–65535.
        int localSessionId =
                ( (exparams[targetIndex + OFFSET_LOCAL_SESSION_ID + 1] & 0xFF ) << 8) | ((exparams[targetIndex + OFFSET_LOCAL_SESSION_ID + 0] & 0xFF ) << 0);
        info.add(new Integer(localSessionId));

        int remoteSessionId =
                ( (exparams[targetIndex + OFFSET_REMOTE_SESSION_ID + 1] & 0xFF ) << 8) | ((exparams[targetIndex + OFFSET_REMOTE_SESSION_ID + 0] & 0xFF ) << 0);
        info.add(new Integer(remoteSessionId));

        // The nine single-byte fields from status through change error are cast back to byte, so
        // each boxed Byte is signed: 0xF0 becomes -16, and a caller needs & 0xFF to recover 240.
        byte status = (byte)(exparams[targetIndex + OFFSET_STATUS] & 0xFF);
        info.add(new Byte(status));

        byte phase = (byte)(exparams[targetIndex + OFFSET_PHASE] & 0xFF);
        info.add(new Byte(phase));
    	byte errorcode = (byte)(exparams[targetIndex + OFFSET_ERROR_CODE] & 0xFF);
    	info.add(new Byte(errorcode));
		byte flag1     = (byte)(exparams[targetIndex + OFFSET_FLAG] & 0xFF);
		info.add(new Byte(flag1));
		byte flag2     = (byte)(exparams[targetIndex + OFFSET_REMOTE_FLAG] & 0xFF);
		info.add(new Byte(flag2));
		byte transferMode     = (byte)(exparams[targetIndex + OFFSET_TRANSFER_MODE] & 0xFF);
		info.add(new Byte(transferMode));
    	byte volumetype = (byte)(exparams[targetIndex + OFFSET_VOLUME_TYPE] & 0xFF);
    	info.add(new Byte(volumetype));
    	byte cascadeinfo = (byte)(exparams[targetIndex + OFFSET_CASCADE_INFO] & 0xFF);
    	info.add(new Byte(cascadeinfo));
		byte changeerrorcode = (byte)(exparams[targetIndex + OFFSET_CHANGE_ERROR] & 0xFF);
		info.add(new Byte(changeerrorcode));
		// Resolution alone is kept as an Integer, so it stays unsigned in the range 0–255.
		int resolution  =    exparams[targetIndex + OFFSET_RESOLUTION] & 0xFF ;
		info.add(new Integer(resolution));

         // Eight little-endian bytes, each masked before shifting, so the additions never carry
         // into one another. A top byte of 0x80 or more yields a negative long. The copied count
         // below uses the same scheme.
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
		// Four little-endian bytes at record offset 36, held in an int. A top byte of 0x80 or more
		// makes the value negative.
		int  elapseTime = 0
		+ ( (exparams[3 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 24 )
		+ ( (exparams[2 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 16 )
		+ ( (exparams[1 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 8 )
		+ ( (exparams[0 + targetIndex + OFFSET_ELAPSE_TIME] & 0xFF )<< 0 );
		info.add(new Integer(elapseTime));

		// Reads at most 40 bytes and stops at the first zero byte, mapping each byte to the char
		// with the same value from 0 to 255. For example, 0x41 0x42 0x00 gives "AB". A leading
		// zero gives an empty string, and an area with no zero byte yields all 40 characters.
		StringBuffer  tmpstr = new StringBuffer() ;
		int  index = targetIndex + OFFSET_REMOTE_BOX_ID ;
		for( int i   = 0; i < SIZE_REMOTE_BOX_ID ; i ++, index ++) {
			  if  ( (exparams[index] & 0xFF) == 0) break ;
			  tmpstr.append( (char)(exparams[index] & 0xFF) ) ;
		}
		String remoteBoxIDName = tmpstr.toString() ;
		info.add(remoteBoxIDName);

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

		TraceTool.addMethodExitLog(this, fid, new Object[]{info } , TraceTool.TRACE_LEVEL_COMMON);
		return info;
	}
}
