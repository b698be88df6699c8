/*
 * Runs command 4090 against a server when the object is constructed, then decodes the reply's
 * extended-parameter bytes into EC session records. The reply holds a little-endian 16-bit session
 * count at byte 0 and, from byte 16 onward, fixed 48-byte session records. getECSessionInfo checks
 * an index and then unpacks that record, field by field, into an ArrayList ordered by the INDEX_
 * constants. getECSessionInfoList calls it for each index below the count.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

// 4090(CM-CA<-Orca-J) (Execute) Get EC session information
public class OrcajCMD_4090 extends CMCommand
{
    private static final String CMD_CODE = "4090";

//-------------------------------------------
// (CM-CA<-Orca-J)(Get) Acquire EC Session Information
//-------------------------------------------
    private static final int OFFSET_EC_SESSION_COUNT = 0;
    /**
     * Session records begin at byte 16. Each field offset below is relative to a record's start,
     * so a field lies at index * 48 + 16 + field offset.
     */
    private static final int OFFSET_EC_SESSION_INFO  = 16;

    private static final int OFFSET_SESSION_ID = 0;
    private static final int OFFSET_STATUS = 2;
    private static final int OFFSET_PHASE = 3;
    private static final int OFFSET_ERROR_CODE = 4;
    private static final int OFFSET_FLAG = 5;
    private static final int OFFSET_VOLUME_TYPE = 6;
    private static final int OFFSET_CASCADE_INFO = 7;
    private static final int OFFSET_RESOLUTION = 8;

    /**
     * Fields from 16 on are wider: two 8-byte block counts, a 4-byte elapsed time, and three
     * 2-byte values, the last of which ends at byte 46 of the 48-byte record.
     */
    private static final int OFFSET_TOTAL_BLOCK_COUNT = 16;
    private static final int OFFSET_COPIED_BLOCK_COUNT = 24;
    private static final int OFFSET_ELAPSE_TIME = 36;
    private static final int OFFSET_SOURCE_LUN= 40;
    private static final int OFFSET_DESTINATION_LUN= 42;
    private static final int OFFSET_EXTENT_COUNT= 44;

    /**
     * Positions in the list built by getECSessionInfo, matching its add order. The volume type and
     * the two LUN positions are public, so code outside this package can read those entries.
     */
    protected static final int INDEX_SESSION_ID        = 0;
    protected static final int INDEX_STATUS            = 1;
    protected static final int INDEX_PHASE             = 2;
    protected static final int INDEX_ERROR_CODE        = 3;
    protected static final int INDEX_FLAG              = 4;
    public static final int INDEX_VOLUME_TYPE          = 5;
    protected static final int INDEX_CASCADE_INFO      = 6;
    protected static final int INDEX_RESOLUTION        = 7;
    protected static final int INDEX_TOTAL_BLOCK_COUNT = 8;
    protected static final int INDEX_COPIED_BLOCK_COUNT= 9;
    protected static final int INDEX_ELAPSE_TIME       = 10;
    public    static final int INDEX_SOURCE_LUN        = 11;
    public    static final int INDEX_DESTINATION_LUN   = 12;
    protected static final int INDEX_EXTENT_COUNT      = 13;

    /**
     * Record stride and the largest accepted index bound. Indexes from 1024 up are rejected even
     * when the reply's count is larger.
     */
    private static final int SIZE_EC_SESSION_INFO   = 48;
    private static final int MAX_EC_SESSION_INFO    = 1024;

    /**
     * Named values for the status, phase, volume type and cascade bytes; getECSessionInfo returns
     * the raw bytes without comparing them against these.
     */
    protected static final int STATUS_RESERVED      = 1;
    protected static final int STATUS_OK            = 2;
    protected static final int STATUS_ERROR_SUSPEND = 3;
    protected static final int STATUS_SUSPEND       = 4;
    protected static final int STATUS_HARD_SUSPEND  = 5;

    protected static final int PHASE_NO_PAIR        = 0;
    protected static final int PHASE_COPYING        = 1;
    protected static final int PHASE_EQUIVALENT     = 2;

    public static final int VOLUME_TYPE_OLU         = 1;

    protected static final int CASCADE_NO      = 0;
    protected static final int CASCADE_YES     = 1;

//----------------------------
// Method : 4090 Execute Command
//----------------------------
    public OrcajCMD_4090(InetAddress serverAddress)
    throws ETLException
    {
        // CMD_CODE is parsed as hexadecimal, giving 0x4090.
        super(serverAddress, Integer.parseInt(CMD_CODE,16));

        String METHOD_NAME = "OrcajCMD_4090";

        TraceTool.addMethodEntranceLog(this, METHOD_NAME, 
            new Object[] {serverAddress}, TraceTool.TRACE_LEVEL_COMMON);

        // The command runs during construction, so the getters only decode the reply already held.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this,METHOD_NAME,null, TraceTool.TRACE_LEVEL_COMMON);
    }
//----------------------------------------------------------------
// Method : Get the number of EC sessions
//----------------------------------------------------------------
    public int getECSessionCount()
    throws ETLException
    {
        String METHOD_NAME = "getECSessionCount";

        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] exParam = super.getExParamBytes();

        // Byte 0 is the low byte, so bytes 0x30, 0x00 give 48 sessions.
        int value = ((exParam[1+OFFSET_EC_SESSION_COUNT]&0xFF)<< 8)
                  | ((exParam[0+OFFSET_EC_SESSION_COUNT]&0xFF)<< 0);

        TraceTool.addMethodExitLog(
            this, METHOD_NAME, new Object[] {new Integer(value)} , TraceTool.TRACE_LEVEL_COMMON);

        return value;
    }
//----------------------------------------------------------------
// Method : Acquire all EC session information
//----------------------------------------------------------------
    public ArrayList getECSessionInfoList()
    throws ETLException
    {
        String METHOD_NAME = "getECSessionInfoList";

        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList retList = new ArrayList(0);

        // The count is re-read each iteration. A count of 0 gives an empty list, and a count above
        // 1024 makes getECSessionInfo throw at index 1024.
        for(int i=0; i < this.getECSessionCount() ; i++)
        {
            retList.add( this.getECSessionInfo(i) );
        }

        TraceTool.addMethodExitLog(
            this, METHOD_NAME, new Object[] {retList} , TraceTool.TRACE_LEVEL_COMMON);

        return retList;
    }
//------------------------------------------------
// Method : Obtain EC Session Information
//------------------------------------------------
    public ArrayList getECSessionInfo(int index)
    throws ETLException
    {
        String METHOD_NAME = "getECSessionInfo";

        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        // Valid indexes run from 0 up to, but not including, the smaller of the reply's count and
        // 1024.
        if (index < 0 || index >= getECSessionCount() || index >= MAX_EC_SESSION_INFO)
        {
            throw new ETLException(9032,
                                new Object[] {"Invalid Array Index EC Session Info.(" + index + ")" , METHOD_NAME});
        }

        ArrayList list = new ArrayList(0);

        byte[] exParam = super.getExParamBytes();

        // Session ID
        int offset = index * SIZE_EC_SESSION_INFO
                   + OFFSET_EC_SESSION_INFO
                   + OFFSET_SESSION_ID;

        // Session ID is little-endian 16 bits. For index 3 it is at bytes 3*48+16 = 160 and 161.
        int value = ((exParam[offset+1]&0xFF)<< 8)
                  | ((exParam[offset+0]&0xFF)<< 0);

        list.add( new Integer(value) );

        // Status
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_STATUS;

        // Single-byte fields are masked to 0 to 255 and then narrowed back to byte, so the Byte
        // entries hold signed values: 0xFF is stored as -1.
        value = exParam[offset]&0xFF;

        list.add( new Byte( (byte)value) );

        // Phase
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_PHASE;

        value = exParam[offset]&0xFF;

        list.add( new Byte( (byte)value) );

        // Error code
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_ERROR_CODE;

        value = exParam[offset]&0xFF;

        list.add( new Byte( (byte)value) );

        // Flag
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_FLAG;

        value = exParam[offset]&0xFF;

        list.add( new Byte( (byte)value) );

        // Volume Type
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_VOLUME_TYPE;

        value = exParam[offset]&0xFF;

        list.add( new Byte( (byte)value) );

        // Cascade Info
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_CASCADE_INFO;

        value = exParam[offset]&0xFF;

        list.add( new Byte( (byte)value) );

        // Resolution
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_RESOLUTION;

        value = exParam[offset]&0xFF;

        // Resolution is stored as an Integer from 0 to 255 rather than a Byte, so callers must
        // cast this entry differently from the bytes before it.
        list.add( new Integer(value) );


        // Total Block Count
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_TOTAL_BLOCK_COUNT;

        // Eight bytes are assembled little-endian into a long; for index 3 these are bytes 176 to
        // 183. The 0xFFL mask keeps each byte unsigned before it is shifted, and a top byte of
        // 0x80 or more gives a negative long.
        long longValue
            = ((exParam[offset+7]&0xFFL)<<56)
            | ((exParam[offset+6]&0xFFL)<<48)
            | ((exParam[offset+5]&0xFFL)<<40)
            | ((exParam[offset+4]&0xFFL)<<32)
            | ((exParam[offset+3]&0xFFL)<<24)
            | ((exParam[offset+2]&0xFFL)<<16)
            | ((exParam[offset+1]&0xFFL)<< 8)
            | ((exParam[offset+0]&0xFFL)<< 0);

        list.add(new Long(longValue));

        // Copied Block Count
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_COPIED_BLOCK_COUNT;

        longValue
            = ((exParam[offset+7]&0xFFL)<<56)
            | ((exParam[offset+6]&0xFFL)<<48)
            | ((exParam[offset+5]&0xFFL)<<40)
            | ((exParam[offset+4]&0xFFL)<<32)
            | ((exParam[offset+3]&0xFFL)<<24)
            | ((exParam[offset+2]&0xFFL)<<16)
            | ((exParam[offset+1]&0xFFL)<< 8)
            | ((exParam[offset+0]&0xFFL)<< 0);

        list.add(new Long(longValue));

        // EC Elapsed Time
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_ELAPSE_TIME;

        // Four bytes are assembled little-endian into an int; a top byte of 0x80 or more gives a
        // negative Integer.
        value = ((exParam[offset+3]&0xFF)<<24)
              | ((exParam[offset+2]&0xFF)<<16)
              | ((exParam[offset+1]&0xFF)<< 8)
              | ((exParam[offset+0]&0xFF)<< 0);

        list.add( new Integer(value) );

        // Source LUN
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_SOURCE_LUN;

        // The LUNs and the extent count are 16-bit little-endian values, ranging from 0 to 65535.
        value = ((exParam[offset+1]&0xFF)<<8)
              | ((exParam[offset+0]&0xFF)<<0);

        list.add( new Integer(value) );

        // Destination LUN
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_DESTINATION_LUN;

        value = ((exParam[offset+1]&0xFF)<<8)
              | ((exParam[offset+0]&0xFF)<<0);

        list.add( new Integer(value) );

        // Extent Count
        offset = index * SIZE_EC_SESSION_INFO
               + OFFSET_EC_SESSION_INFO
               + OFFSET_EXTENT_COUNT;

        value = ((exParam[offset+1]&0xFF)<< 8)
              | ((exParam[offset+0]&0xFF)<< 0);

        list.add( new Integer(value) );

        // The decoded list is logged as is; it holds no field that gets masked.
        TraceTool.addMethodExitLog(
            this, METHOD_NAME, new Object[] {list} , TraceTool.TRACE_LEVEL_COMMON);

        return list;
    }
}
