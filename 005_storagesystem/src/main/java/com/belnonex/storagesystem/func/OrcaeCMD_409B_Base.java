package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * This class is the representation of command 0x409B(Get Data Migration Status).
 * This command is used for getting migration status of session.
 */
public abstract class OrcaeCMD_409B_Base extends CMCommand implements CMD_409BResponseInterface{

    /** Command Code */
    private static final String CMD_CODE = "409B";

    /*
     * Offset of Response Data
     */
    /** Offset of Session Count in Response Data */
    private static final int OFFSET_SESSION_COUNT = 0;
    /** The offset of Session Info in Response Data */
    private static final int OFFSET_SESSION_INFO = 16;


    /*
     * Inner Offset of Session Info
     */

    /** The inner offset of Session ID in Response Data(Session Info) */
    private static final int OFFSET_SESSION_ID = 0;
    /** The inner offset of Status in Response Data(Session Info) */
    private static final int OFFSET_STATUS = 2;

    /** The inner offset of type in Response Data(Session Info) */
    private static final int OFFSET_TYPE = 3;

    /** The inner offset of Error Code in Response Data(Session Info) */
    private static final int OFFSET_ERROR_CODE = 4;

    /** The inner offset of VolumeType in Response Data(Session Info) */
    private static final int OFFSET_VOLUME_TYPE = 5;

    /** The inner offset of TotalBlockCount in Response Data(Session Info) */
    private static final int OFFSET_TOTAL_BLOCK_COUNT = 16;

    /** The inner offset of CopiedBlockCount in Response Data(Session Info) */
    private static final int OFFSET_COPIED_BLOCK_COUNT = 24;

    /** The inner offset of ElapseTime in Response Data(Session Info) */
    private static final int OFFSET_ELAPSE_TIME = 36;

    /** The inner offset of Source OLUN in Response Data(Session Info) */
    private static final int OFFSET_SOURCE_OLUN = 40;

    /** The inner offset of Destination OLUN in Response Data(Session Info) */
    private static final int OFFSET_DESTINATION_OLUN = 42;

    /** The inner offset of Source RLU in Response Data(Session Info) */
    private static final int OFFSET_SOURCE_RLU = 44;

    /** The inner offset of Destination RLU in Response Data(Session Info) */
    private static final int OFFSET_DESTINATION_RLU = 46;

    /*
     * Array Index(use when getting Session Info)
     */

    /** Index of Session ID in list of Session Info */
    public static final int INDEX_SESSION_ID = 0;

    /** Index of Status in list of Session Info */
    public static final int INDEX_STATUS = 1;

    /** Index of Error Code in list of Session Info */
    public static final int INDEX_ERROR_CODE = 2;

    /** Index of VolumeType in list of Session Info */
    public static final int INDEX_VOLUME_TYPE = 3;

    /** Index of TotalBlockCount in list of Session Info */
    public static final int INDEX_TOTAL_BLOCK_COUNT = 4;

    /** Index of CopiedBlockCount in list of Session Info */
    public static final int INDEX_COPIED_BLOCK_COUNT = 5;

    /** Index of ElapseTime in list of Session Info */
    public static final int INDEX_ELAPSE_TIME = 6;

    /** Index of Source OLUN in list of Session Info */
    public static final int INDEX_SOURCE_OLUN = 7;

    /** Index of Destination OLUN in list of Session Info */
    public static final int INDEX_DESTINATION_OLUN = 8;

    /** Index of Source RLU in list of Session Info */
    public static final int INDEX_SOURCE_RLU = 9;

    /** Index of Destination RLU in list of Session Info */
    public static final int INDEX_DESTINATION_RLU = 10;

    /** Index of type in list of Session Info */
    public static final int INDEX_TYPE = 11;


    /** Size of Response Data(Session Info) */
    private static final int SIZE_SESSION_INFO = 48;

    /** Max Count of Session the Response can contain */
    public static final int MAX_SESSION_INFO = 32;

    /*
     * Status of Session
     */

    /** Session Status "Reserved" */
    protected static final int STATUS_RESERVED = 1;
    /** Session Status "OK" */
    protected static final int STATUS_OK = 2;
    /** Session Status "Error-Suspend" */
    protected static final int STATUS_ERROR_SUSPEND = 3;
    /** Session Status "Suspend" */
    protected static final int STATUS_SUSPEND = 4;
    /** Session Status "Hard-Suspend" */
    protected static final int STATUS_HARD_SUSPEND = 5;


    /*
     * Volume Type
     */

    /** Volume Type "MLU" */
    protected static final int VOLUME_TYPE_MLU = 0;
    /** Volume Type "OLU" */
    public static final int VOLUME_TYPE_OLU = 1;


    /** Maximum size of Session */
    public static final long MAX_SESSION_SIZE =17179869184L;

    /** Session Information of Migration session */
    private ArrayList sessionInfoList = null;

    /**
     * Constructor
     * @param address The IP address
     * @throws ETLException If an error occurs
     */
        public OrcaeCMD_409B_Base(InetAddress address) throws ETLException{
            // Parsing the code as hex gives 0x409B, the command number passed to the base class.
            // For example, "409B" becomes 16539.
            super(address,Integer.parseInt(CMD_CODE, 16));
            // The command runs here, inside the constructor. Every accessor below decodes the
            // response of this one execution and never issues the command again.
            executeCMD(CMD_CODE);
    }

    /**
     * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getSessionCount()
     */
    @Override
    public int getSessionCount()throws ETLException{
        String methodName = "getSessionCount";
        TraceTool.addTraceLog(this, methodName,"start", TraceTool.TRACE_LEVEL_COMMON);

        // The session count is a 2-byte little-endian value at offset 0, so byte 1 is the high
        // byte. For example, bytes 0x03 0x00 give 3.
        byte[] bBuff = super.getExParamBytes();
        int intSessionCount = (bBuff[OFFSET_SESSION_COUNT + 1] & 0xFF) << 8
                            | (bBuff[OFFSET_SESSION_COUNT + 0] & 0xFF) << 0;

        TraceTool.addTraceLog(this, methodName, "end", TraceTool.TRACE_LEVEL_COMMON);
        return intSessionCount;
    }

    /**
     * Get Session Information of all sessions, sorted by Session ID.
     * Sessions with a duplicated Session ID are appended at the end.
     * @return list of Session Information
     * @throws ETLException If any Error
     */
    public ArrayList getSessionInfoList() throws ETLException{
        String methodName = "getSessionInfoList";
        TraceTool.addTraceLog(this, methodName,"start", TraceTool.TRACE_LEVEL_COMMON);

        // Treemap for sorting by session number
        TreeMap sessionInfoTree = new TreeMap();  //Treemap is sorted by its keys that is  convenience for management.

         // Overlap Session
        ArrayList overlapList = new ArrayList();

        // Retrieve Session Info
        for (int i = 0; i < this.getSessionCount(); i++) {
            // The count is re-read on every pass. getSessionInfo rejects any index of 32 or more,
            // so a reported count above MAX_SESSION_INFO makes this loop throw ETLException at
            // index 32 instead of stopping early.
            ArrayList sessionInfo = this.getSessionInfo(i);

           // The ID is boxed as an Integer by getSessionInfo, so the TreeMap orders the keys
           // numerically.
           Integer sessionNo = (Integer)sessionInfo.get(INDEX_SESSION_ID);
            // Only the first record with a given ID takes the sorted slot. Later records with the
            // same ID are kept in response order rather than dropped.
            if (sessionInfoTree.containsKey(sessionNo)) {
                overlapList.add(sessionInfo);
            }
            else {

                // add SessionInfo to Tree
                sessionInfoTree.put(sessionNo, sessionInfo);
            }
        }

        // Convert Tree to Array
        ArrayList arraySessionInfo = new ArrayList(sessionInfoTree.values());

        // add overlapped session
        arraySessionInfo.addAll(overlapList);

        // return Session Information
        TraceTool.addTraceLog(this, methodName, "end", TraceTool.TRACE_LEVEL_COMMON);
        // Unique IDs come first in ascending order, followed by the duplicates in the order they
        // arrived. A session count of 0 gives an empty list.
        return arraySessionInfo;

       } //getSessionInfoList


    /**
    * @see com.belnonex.storagesystem.func.CMD_409BResponseInterface#getSessionInfoListExtended()
    */
   @Override
   public ArrayList getSessionInfoListExtended() throws ETLException{

       // The list is built on the first call only. Later calls return the same instance, so
       // changes a caller makes to it are seen by every later caller.
       String methodName = "getSessionInfoListExtended";
       TraceTool.addMethodEntranceLog(this, methodName,null, TraceTool.TRACE_LEVEL_COMMON);

       // Retrieve Session Information only once.
       if(sessionInfoList == null){
           //This flow is firstly executed!

           // retrieve according to penetrated Command
           sessionInfoList = this.getSessionInfoList();
       }

       TraceTool.addMethodExitLog(this, methodName, new Object[] { sessionInfoList }, TraceTool.TRACE_LEVEL_COMMON);
       return sessionInfoList;
   }

    /**
     * Get Session Information
     * @param intIndex The array index of the object needed
     * @return Session Information
     * @throws ETLException If any Error
     */
    private ArrayList getSessionInfo(int intIndex)throws ETLException{
        String methodName = "getSessionInfo";
        TraceTool.addTraceLog(this, methodName,"start", TraceTool.TRACE_LEVEL_COMMON);

        // Check invalid array index
        if ((intIndex < 0) || (intIndex >= MAX_SESSION_INFO)
                || (intIndex >= this.getSessionCount())) {
            // An index must be below both 32 and the reported session count. The check runs before
            // any offset is computed, so a rejected index never touches the buffer.
            throw new ETLException(
                    9032,
                    new Object[] {
                            "Invalid Array Index Data Migration Session."
                                    + "(" + intIndex + ")", methodName });
        }

        // Create SessionInfo object
        ArrayList sessionInfo = new ArrayList(0);

        // Byte array buffer to hold exParam data
        byte[] bBuff = super.getExParamBytes();


        // Records are 48 bytes long and start after a 16-byte header. For example, index 2 starts
        // at 16 + 2 * 48 = 112, and index 31 starts at 1504 and ends at byte 1552.
        int offset = OFFSET_SESSION_INFO + intIndex * SIZE_SESSION_INFO;

        // Session ID(Integer)
        int intSessionID = (bBuff[offset + OFFSET_SESSION_ID + 1] & 0xFF) << 8
                         | (bBuff[offset + OFFSET_SESSION_ID + 0] & 0xFF) << 0;
        // Fields must be appended in INDEX_* order (ID 0, Status 1, Error Code 2 ... Destination
        // RLU 10, Type 11). Callers fetch them by those indexes.
        sessionInfo.add(new Integer(intSessionID));

        // Status(Byte)
        byte bytStatus = (byte)(bBuff[offset + OFFSET_STATUS] & 0xFF);
        // Masking and casting back to byte leaves values of 0x80 and above negative in the Byte.
        // The STATUS_* values 1 to 5 are unaffected.
        sessionInfo.add(new Byte(bytStatus));

        // Error Code(Byte)
        byte bytErrorCode = (byte)(bBuff[offset + OFFSET_ERROR_CODE] & 0xFF);
        sessionInfo.add(new Byte(bytErrorCode));

        // Volume Type(Byte)
        byte bytVolumeType = (byte)(bBuff[offset + OFFSET_VOLUME_TYPE] & 0xFF);
        sessionInfo.add(new Byte(bytVolumeType));

        // TotalBlockCount(Long)
        long lngTotalBlockCount =
            ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 7] & 0xFF) << 56)
            | ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 6] & 0xFF) << 48)
            | ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 5] & 0xFF) << 40)
            | ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 4] & 0xFF) << 32)
            | ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 3] & 0xFF) << 24)
            | ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 2] & 0xFF) << 16)
            | ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 1] & 0xFF) <<  8)
            | ((long)(bBuff[offset + OFFSET_TOTAL_BLOCK_COUNT + 0] & 0xFF) <<  0);
        // Each byte is widened to long before shifting, so shifts of 32 and more do not wrap. For
        // example, 0x01 at byte 4 alone gives 4294967296. A set top bit gives a negative long.
        sessionInfo.add(new Long(lngTotalBlockCount));

        // CopiedBlockCount(Long)
        long lngCopiedBlockCount =
            ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 7] & 0xFF) << 56)
            | ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 6] & 0xFF) << 48)
            | ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 5] & 0xFF) << 40)
            | ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 4] & 0xFF) << 32)
            | ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 3] & 0xFF) << 24)
            | ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 2] & 0xFF) << 16)
            | ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 1] & 0xFF) << 8)
            | ((long)(bBuff[offset + OFFSET_COPIED_BLOCK_COUNT + 0] & 0xFF) << 0);
        sessionInfo.add(new Long(lngCopiedBlockCount));

        // ElapseTime(Integer)
        int intElapseTime =
            ((bBuff[offset + OFFSET_ELAPSE_TIME + 3] & 0xFF) << 24)
            | ((bBuff[offset + OFFSET_ELAPSE_TIME + 2] & 0xFF) << 16)
            | ((bBuff[offset + OFFSET_ELAPSE_TIME + 1] & 0xFF) << 8)
            | ((bBuff[offset + OFFSET_ELAPSE_TIME + 0] & 0xFF) << 0);
        // The 4 bytes are assembled into an int, so a high byte of 0x80 or more yields a negative
        // value.
        sessionInfo.add(new Integer(intElapseTime));

        // Source OLUN(Integer)
        int intSourceOLUN = (bBuff[offset + OFFSET_SOURCE_OLUN + 1] & 0xFF) << 8
                          | (bBuff[offset + OFFSET_SOURCE_OLUN + 0] & 0xFF) << 0;
        // The OLUN and RLU fields are 2-byte little-endian values, ranging from 0 to 65535.
        sessionInfo.add(new Integer(intSourceOLUN));

        // Destination OLUN(Integer)
        int intDestinationOLUN = (bBuff[offset + OFFSET_DESTINATION_OLUN + 1] & 0xFF) << 8
                               | (bBuff[offset + OFFSET_DESTINATION_OLUN + 0] & 0xFF) << 0;
        sessionInfo.add(new Integer(intDestinationOLUN));

        // Source RLU(Integer)
        int intSourceRLU = (bBuff[offset + OFFSET_SOURCE_RLU + 1] & 0xFF) << 8
                         | (bBuff[offset + OFFSET_SOURCE_RLU + 0] & 0xFF) << 0;
        sessionInfo.add(new Integer(intSourceRLU));

        // Destination RLU(Integer)
        int intDestinationRLU = (bBuff[offset + OFFSET_DESTINATION_RLU + 1] & 0xFF) << 8
                               | (bBuff[offset + OFFSET_DESTINATION_RLU + 0] & 0xFF) << 0;
        sessionInfo.add(new Integer(intDestinationRLU));

        // Type(Byte)
        byte bytType = (byte)(bBuff[offset +OFFSET_TYPE] & 0xFF);
        // Type sits at inner offset 3 but is appended last. This keeps INDEX_TYPE at 11 without
        // shifting the indexes of the other fields.
        sessionInfo.add(new Byte(bytType));

        // return Session Information
        TraceTool.addTraceLog(this, methodName, "end", TraceTool.TRACE_LEVEL_COMMON);
        return sessionInfo;
    }   //getSessionInfo


	/**
	 * These getters expose the index constants through CMD_409BResponseInterface, so callers can
	 * find each field without referring to this class.
	 */
	@Override
	public int getINDEX_SESSION_ID() {
		return INDEX_SESSION_ID;
	}


	@Override
	public int getINDEX_STATUS() {
		return INDEX_STATUS;
	}


	@Override
	public int getINDEX_ERROR_CODE() {
		return INDEX_ERROR_CODE;
	}


	@Override
	public int getINDEX_VOLUME_TYPE() {
		return INDEX_VOLUME_TYPE;
	}


	@Override
	public int getINDEX_TOTAL_BLOCK_COUNT() {
		return INDEX_TOTAL_BLOCK_COUNT;
	}


	@Override
	public int getINDEX_COPIED_BLOCK_COUNT() {
		return INDEX_COPIED_BLOCK_COUNT;
	}


	@Override
	public int getINDEX_ELAPSE_TIME() {
		return INDEX_ELAPSE_TIME;
	}


	@Override
	public int getINDEX_SOURCE_OLUN() {
		return INDEX_SOURCE_OLUN;
	}


	@Override
	public int getINDEX_DESTINATION_OLUN() {
		return INDEX_DESTINATION_OLUN;
	}


	/**
	 * true tells callers that every session list holds Type at getINDEX_TYPE().
	 */
	@Override
	public boolean hasType() {
		return true;
	}


	@Override
	public int getINDEX_TYPE() {
		return  INDEX_TYPE;
	}

}
