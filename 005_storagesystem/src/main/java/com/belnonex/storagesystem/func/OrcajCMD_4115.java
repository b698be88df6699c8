package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This class is a implement class for Get Schedule Information Command (0x4115)
 * <BR>
 */
public class OrcajCMD_4115 extends CMCommand implements OrcajEcologyModeDefines {
    private static final String CMD_CODE = "4115"; // NOI18N

    // Offset for extension parameter of command returned 
    private static final int OFFSET_NAME                  = 0;
    /**
     * A schedule entry is 144 bytes: the name in bytes 0 to 7, the valid flag byte at 8, and eight
     * 16-byte event entries from byte 16 (8 * 16 = 128, so 16 + 128 = 144).
     */
    private static final int OFFSET_VALID_FLAG            = 8;
    private static final int OFFSET_EVENT_INFO            = 16;

    // Offset for Event Info of each schedule
    private static final int OFFSET_EVENT_VALID_FLAG      = 0;
    /**
     * Offsets are relative to the start of one 16-byte event entry. Bytes 1 to 3, 11 and 15 of an
     * entry are never read.
     */
    private static final int OFFSET_MONTH                 = 4;
    private static final int OFFSET_DAY                   = 5;
    private static final int OFFSET_HOUR                  = 6;
    private static final int OFFSET_MINUTE                = 7;
    private static final int OFFSET_WEEK_NUMBER           = 8;
    private static final int OFFSET_START_DAY_OF_WEEK     = 9;
    private static final int OFFSET_END_DAY_OF_WEEK       = 10;
    private static final int OFFSET_OPERATION_DAY         = 12;
    private static final int OFFSET_OPERATION_HOUR        = 13;
    private static final int OFFSET_OPERATION_MINUTE      = 14;

    // The Number of each Elements in a Schedule Info, the order is defined in the method of getScheduleInfo().
    private static final int ELEMENT_NUMBER_SCHEDULE_INFO = 3; // see method getScheduleInfo()

    // Size of the data field for a schedule(logical), it contains all of the entries of Event Info
    private static final int SIZE_SCHEDULE_INFO           = 144; // name (8) + valid flag and reserved (8) + 8 * 16 
    
    // Number of element for Event Info
    protected static final int ELEMENT_NUMBER_EVENT_INFO       = 11; // see method getEventInfo(int, int) 

    // Size of entry for a event data field of schedule(logical)
    private static final int SIZE_EVENT_INFO              = 16;

    /**
     * Method OrcajCMD_4115
     * <BR>
     * @param addr <B>InetAddress</B>
     * @exception ETLException is thrown if the command fails.
     */
    public OrcajCMD_4115(InetAddress addr) throws ETLException {
        // CMD_CODE is parsed as hexadecimal, so the one string gives both the numeric command code
        // and the code passed to executeCMD.
        super(addr, Integer.parseInt(CMD_CODE, 16));
        String methodName = "OrcaCMD_4115";
        TraceTool.addMethodEntranceLog(this,methodName,new Object[]{addr},TraceTool.TRACE_LEVEL_COMMON);
        // The command runs inside the constructor. The getters below only parse the extension
        // parameter it returned.
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this,methodName,null,TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Get schedule information list.<BR>
     * The order of elements in the list returned is as the order defined of CM returned data.<BR>
     * <HR>
     * <pre>
     * ArrayList (
     *        ArrayList (
     *           name(String),
     *           validFlag(Integer),
     *           ArrayList(
     *               ArrayList (
     *                   validFlag(Integer),
     *                   month(Integer),
     *                   day(Integer),
     *                   hour(Integer),
     *                   minute(Integer),
     *                   weekNumber(Integer),
     *                   startDayOfWeek(Integer),
     *                   endDayOfWeek(Integer),
     *                   operationDay(Integer),
     *                   operationHour(Integer),
     *                   operationMinute(Integer)
     *               )
     *           )
     *        )
     * )
     * </pre>
     * @return <B>ArrayList</B> <BR>
     *           name : The name of this schedule.<BR>
     *           validFlag : Flag of this schedule.<BR>
     *           ArrayList : The list of schedule events, 8 entries<BR>
     *               ArrayList : the event values, one byte each<BR>
     * @exception ETLException is thrown if occurred error in formatting data.
     */
    public ArrayList getScheduleInfoList() throws ETLException {
        final String methodName = "getScheduleInfoList()"; // NOI18N
        TraceTool.addMethodEntranceLog(this,methodName,null,TraceTool.TRACE_LEVEL_COMMON);
        // 64 schedules are held in the extension parameter of the command
        final ArrayList retData = new ArrayList(64);

        // All elements data will be get.
        for (int scheduleIndex = 0; scheduleIndex < 64; ++scheduleIndex) {
            // The list keeps storage order: 64 schedules of 144 bytes each, covering bytes 0 to
            // 9215 of the extension parameter.
            retData.add(getScheduleInfo(scheduleIndex));
        }
        TraceTool.addMethodExitLog(this,methodName,new Object[]{retData},TraceTool.TRACE_LEVEL_COMMON);
        return retData;
    }

    /*
     * Get schedule information by index<BR>
     * @param scheduleIndex - Index of schedule information in the command returned.
     * @return ArrayList - schedule information (formatted, see comment of getScheduleInfoList()).
     */

    private ArrayList getScheduleInfo(int scheduleIndex)
            throws ETLException {
        final String methodName = "getScheduleInfo(int)"; // NOI18N
        TraceTool.addMethodEntranceLog(this,methodName,
                new Object[]{new Integer(scheduleIndex)},TraceTool.TRACE_LEVEL_COMMON);
        final ArrayList retData = new ArrayList(ELEMENT_NUMBER_SCHEDULE_INFO);
        final byte[] data = super.getExParamBytes();
        // Real offset of the first data
        final int offset = scheduleIndex * SIZE_SCHEDULE_INFO;

        // set name of schedule (up to 8 bytes, ends at the first zero byte)
        int nameLength = 0;
        // The name ends at the first zero byte. With no zero in the 8 bytes all 8 are taken, and a
        // zero at byte 0 gives an empty string.
        for (; nameLength < 8; ++nameLength) {
            if (data[offset + OFFSET_NAME + nameLength] != 0) {
                continue;
            }
            break;
        }

        byte[] nameByte = new byte[nameLength];
        System.arraycopy(data, offset + OFFSET_NAME, nameByte, 0, nameLength);
        // This String constructor decodes with the platform default charset.
        retData.add(new String(nameByte, 0, nameByte.length));

        // set validFlag of schedule
        int tempData = Endian.convertLittleEndianToInt(data, offset + OFFSET_VALID_FLAG, 1);
        retData.add(new Integer(tempData));

        // set Event Info (sorted, see sortEventInfoList)
        ArrayList tempList = new ArrayList(8); // Number of entries for Event Info
        // Eight event entries per schedule, matching the 8 * 16 bytes counted in
        // SIZE_SCHEDULE_INFO.
        for (int eventIndex = 0; eventIndex < 8; ++eventIndex) {
            tempList.add(getEventInfo(scheduleIndex, eventIndex));
        }
        // After sorting, a position in this list no longer matches the eventIndex the entry was
        // read from.
        retData.add(sortEventInfoList(tempList));

        TraceTool.addMethodExitLog(this,methodName,new Object[]{retData},TraceTool.TRACE_LEVEL_COMMON);
        return retData;
    }

    /*
     * Method getEventInfo
     * <BR>
     * @param scheduleIndex - the index of schedule in the data field
     * @param eventIndex - the index of event info in the data field of event info.
     * @return <B>ArrayList</B> - Event Info(formatted)
     *         validFlag(Integer),
     *         month(Integer),
     *         day(Integer),
     *         hour(Integer),
     *         minute(Integer),
     *         weekNumber(Integer),
     *         startDayOfWeek(Integer),
     *         endDayOfWeek(Integer),
     *         operationDay(Integer),
     *         operationHour(Integer),
     *         operationMinute(Integer)
     */
    private ArrayList getEventInfo(int scheduleIndex, int eventIndex) throws ETLException {
        final String methodName = "getEventInfo(int,int)"; // NOI18N
        TraceTool.addMethodEntranceLog(this,methodName,new Object[]{new Integer(scheduleIndex),
                                                           new Integer(eventIndex)},
                                                           TraceTool.TRACE_LEVEL_COMMON);
        final ArrayList retData = new ArrayList(ELEMENT_NUMBER_EVENT_INFO); // Number of entry of Event Info
        final byte[] data = super.getExParamBytes();
        // Real offset of schedule
        final int scheduleOffset = scheduleIndex * SIZE_SCHEDULE_INFO;
        // For example, schedule 2, event 3 starts at 2 * 144 + 16 + 3 * 16 = 352.
        final int eventOffset = scheduleOffset + OFFSET_EVENT_INFO + eventIndex * SIZE_EVENT_INFO;
        int tempData;

        // set Event Info 
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_EVENT_VALID_FLAG, 1);
        // The add order must match the documented element order and ELEMENT_NUMBER_EVENT_INFO
        // (11), because callers read elements by position. sortEventInfoList relies on the valid
        // flag staying at index 0.
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_MONTH, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_DAY, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_HOUR, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_MINUTE, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_WEEK_NUMBER, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_START_DAY_OF_WEEK, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_END_DAY_OF_WEEK, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_OPERATION_DAY, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_OPERATION_HOUR, 1);
        retData.add(new Integer(tempData));
        tempData = Endian.convertLittleEndianToInt(data, eventOffset + OFFSET_OPERATION_MINUTE, 1);
        retData.add(new Integer(tempData));

        TraceTool.addMethodExitLog(this,methodName,new Object[]{retData},TraceTool.TRACE_LEVEL_COMMON);
        return retData;
    }

    /**
     * Reorders the event information list.<BR>
     * @param eventInfoList - ArrayList(Event Information, unsorted)
     * @return ArrayList (Event Information, the entries whose validFlag is 236 come first) 
     * @throws ETLException
     */
    protected static ArrayList sortEventInfoList(ArrayList eventInfoList)
            throws ETLException {
        final String methodName = "sortEventIfoList"; // NOI18N
        TraceTool.addMethodEntranceLog(OrcajCMD_4115.class,methodName,
                                       new Object[]{eventInfoList},
                                       TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // This is a stable partition. Entries whose valid flag is 236 come first and the rest
        // follow, each group keeping its input order. An element 0 that is not an Integer throws
        // ClassCastException.
        final ArrayList firstEventInfoSet = new ArrayList();
        final ArrayList lastEventInfoSet = new ArrayList();
        for (int i = 0; i < eventInfoList.size(); i++) {
            ArrayList eventEntry = (ArrayList) eventInfoList.get(i);
            if (((Integer)eventEntry.get(0)).intValue() == 236 ) {
                firstEventInfoSet.add(eventEntry);
            }
            else {
                lastEventInfoSet.add(eventEntry);
            } 
        }
        firstEventInfoSet.addAll(lastEventInfoSet); // the other entries follow
        TraceTool.addMethodExitLog(OrcajCMD_4115.class, methodName,
                                   new Object[]{firstEventInfoSet},
                                   TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return firstEventInfoSet;
    }

}
