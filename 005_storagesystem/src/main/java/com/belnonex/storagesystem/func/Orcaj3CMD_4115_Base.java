package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This base class is employed by Orcaj3CMD_4115.
 */
public class Orcaj3CMD_4115_Base extends CMCommand implements Orcaj3EcologyModeDefines{
    
    /*************************************************
     * Constants/Variables
     ************************************************/
    
    /** This field indicates the reference command code of this subclass. */
    private static final String CMD_CODE = "4115";
    
    /** This constant indicates the offset of the Schedule Definition name. */
    private static final int OFFSET_NAME               = 0;
    
    /** This constant indicates the offset of the Enable/Disable Flag. */
    private static final int OFFSET_VALID_FLAG         = 16;
    
    /** This constant indicates the offset of the Event Definition information. */
    private static final int OFFSET_EVENT_INFO         = 24;
    
    /** This constant indicates the index of Enable/Disable Flag information. */
    private static final int OFFSET_EVENT_VALID_FLAG = 0;
    
    /** This constant indicates the index of the Month value. */
    private static final int OFFSET_MONTH = 4;
    
    /** This constant indicates the index of the Date. */
    private static final int OFFSET_DAY = 5;
    
    /** This constant indicates the index of the Hour value. */
    private static final int OFFSET_HOUR = 6;
    
    /** This constant indicates the index of the Minute value. */
    private static final int OFFSET_MINUTE = 7;
    
    /** This constant indicates the index of Week number. */
    private static final int OFFSET_WEEK_NUMBER = 8;
    
    /** This constant indicates the index of Start of day of week. */
    private static final int OFFSET_START_DAY_OF_WEEK = 9;
    
    /** This constant indicates the index of End day of week. */
    private static final int OFFSET_END_DAY_OF_WEEK = 10;
    
    /** This constant indicates the index of Operation Day. */
    private static final int OFFSET_OPERATION_DAY = 12;
    
    /** This constant indicates the index of Operation Hour. */
    private static final int OFFSET_OPERATION_HOUR = 13;
    
    /** This constant indicates the index of Operation Minute. */
    private static final int OFFSET_OPERATION_MINUTE = 14;
    
    /** This constant indicates the number of Schedule information. */
    private static final int ELEMENT_NUMBER_SCHEDULE_INFO = 3;
    
    /** This constant indicates the size of 1 * Schedule. */
    private static final int SIZE_SCHEDULE_INFO = 0x98;
    
    /** This constant indicates the number of Event information. */
    protected static final int ELEMENT_NUMBER_EVENT_INFO = 11;
    
    /** This constant indicates the size of 1 * Event. */
    private static final int SIZE_EVENT_INFO = 0x10;
    
    /*************************************************
     * Constructors
     ************************************************/
    
    /**
     * Orcaj3CMD_4115_Base Constructor<br>
     * Constructor of the Orcaj3CMD_4115_Base class.
     * 
     * @param   externalRegisteredIPAddress  Peripheral IP Address of the target device
     * @throws  ETLException  If parameter is illegal or no response through the connection, ETLException will be thrown.
     */
    public Orcaj3CMD_4115_Base(InetAddress externalRegisteredIPAddress)
    throws ETLException{
        // The code string is parsed as hexadecimal, so "4115" becomes 0x4115 (16661). The same
        // constant is passed to executeCMD, so the two always agree.
        super(externalRegisteredIPAddress, Integer.parseInt(CMD_CODE, 16));
        
        final String METHOD_NAME = Orcaj3CMD_4115_Base.class.getSimpleName();
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{externalRegisteredIPAddress}, TraceTool.TRACE_LEVEL_COMMON);
        
        // The getters below never execute the command again; they only read getExParamBytes().
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /*************************************************
     * Public Methods
     ************************************************/
    
    /**
     * getScheduleInfoList()<br>
     * This method returns the list of Schedule information.
     * 
     * @return  Return value of the Schedule information list<br>
     *          Refer to the 3 objects stored in the ArrayList<br>
     *          - Schedule Define name(0~16 characters: String Object) <br>
     *          - Enable/Disable Flag【SETTING_INVALID、SETTING_VALID】<br>
     *          - List of Event information(8 Event information with 11 elements each ： ArrayList Object)<br>
     *            Refer to "Event information" for details of configuration.<br> 
     * @throws  ETLException  If parameter is illegal or no response through the connection, ETLException will be thrown.
     */
    public ArrayList getScheduleInfoList()
    throws ETLException{
        // Always returns exactly 64 schedules. The last byte read is an event field of schedule
        // 63, at 63 * 152 + 24 + 7 * 16 + 14 = 9726, so the response must hold at least 9727
        // bytes.
        final String METHOD_NAME = "getScheduleInfoList()";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        ArrayList resultsList = new ArrayList(64);
        
        for(int scheduleIndex = 0; scheduleIndex < 64; scheduleIndex++){
            ArrayList scheduleInfo = getScheduleInfo(scheduleIndex);
            resultsList.add(scheduleInfo);
        }
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{resultsList}, TraceTool.TRACE_LEVEL_COMMON);
        return resultsList;
    }
    
    /*************************************************
     * Private Methods
     ************************************************/
    /**
     * getScheduleInfo(int)<br>
     * This method returns the Schedule information specified in the parameter.
     * 
     * @param   scheduleIndex
     *            The index of the schedule to be obtained
     * @return  Return value of the Schedule information list<br>
     *          Refer to the 3 objects stored in the ArrayList<br>
     *          - Schedule Define name(0~16 characters: String Object) <br>
     *          - Enable/Disable Flag【SETTING_INVALID、SETTING_VALID】<br>
     *          - List of Event information(8 Event information with 11 elements each ： ArrayList Object)<br>
     *            Refer to "Event information" for details of configuration.<br> 
     * @throws  ETLException  If parameter is illegal or no response through the connection, ETLException will be thrown.
     */
    private ArrayList getScheduleInfo(int scheduleIndex)
    throws ETLException{
        // The result is [name, flag, events]: a String, an Integer and a list of 8 event lists in
        // the order that sortEventInfoList produces.
        final String METHOD_NAME = "getScheduleInfo(int)";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(scheduleIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        
        //Returned ArrayList container
        ArrayList resultsList = new ArrayList(ELEMENT_NUMBER_SCHEDULE_INFO);
        // Each schedule record is 0x98 (152) bytes, so schedule 2 starts at byte 304 of this
        // array.
        byte[] exParamByte = super.getExParamBytes();
        
        // Offset of the Schedule in the response data
        int offset = SIZE_SCHEDULE_INFO * scheduleIndex;
        
        // to get Schedule Define name
        int len = 0;
        // The name field is 16 bytes and ends at the first zero byte or at the field end,
        // whichever comes first. A zero first byte gives an empty name, and bytes after the first
        // zero are ignored.
        byte[] name = new byte[16];
        while(len < name.length && exParamByte[offset + OFFSET_NAME + len] != 0){
            name[len] = exParamByte[offset + OFFSET_NAME + len];
            len++;
        }
        // No charset is given, so this decodes with the platform default charset.
        resultsList.add(new String(name, 0, len));
        
        // to get Enable/Disable definition flag
        int validFlag = Endian.convertLittleEndianToInt(exParamByte, offset + OFFSET_VALID_FLAG, 1);
        // Only the byte at record offset 16 is read; bytes 17 to 23, between the flag and the
        // first event, are skipped.
        resultsList.add(new Integer(validFlag));
        
        //Event information ArrayList
        ArrayList eventList = new ArrayList(8);
        
        // Eight 16-byte events start at record offset 24, and 24 + 8 * 16 = 152 fills the record
        // exactly. After sorting, a position in the result no longer equals the event's slot on
        // the device.
        for(int eventIndex = 0; eventIndex < 8; eventIndex++){
            ArrayList eventInfo = getEventInfo(scheduleIndex, eventIndex);
            eventList.add(eventInfo);
        }
        
        // Sort the event informations in the eventList, whose event
        // flag is enable, to the front of the eventList
        eventList = sortEventInfoList(eventList);
        
        //Add Event information ArrayList to the Schedule information
        resultsList.add(eventList);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{resultsList}, TraceTool.TRACE_LEVEL_COMMON);
        return resultsList;
    }
    
    /**
     * getEventInfo(int, int)<br>
     * This method returns the Event information specified in the parameter.
     * 
     * @param   scheduleIndex
     *            The index of the schedule to which an event belongs
     * @param   eventIndex
     *            The index of an event to be obtained
     * @return  ArrayList of the subject Event information<br>
     *          <FONT COLOR="red"><B>NOTE: </B><CODE>Each of the obtained information sticks to the order of the following numbers.</CODE></FONT>
     *   
     * <table border="1">
     *   <tr> 
     *     <td align="center" ><strong>Element Number</strong></td>
     *     <td align="center" ><strong>Information</strong></td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >1</td>
     *     <td>Enable/disable flag【EVENT_INVALID、EVENT_VALID】</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >2</td>
     *     <td>Month</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >3</td>
     *     <td>Date</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >4</td>
     *     <td>Hour</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >5</td>
     *     <td>Minute</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >6</td>
     *     <td>Week number</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >7</td>
     *     <td>Day of week starts</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >8</td>
     *     <td>Day of week ends</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >9</td>
     *     <td>Operation Day</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >10</td>
     *     <td>Operation Hour</td>
     *   </tr>
     *   <tr> 
     *     <td  align="center" >11</td>
     *     <td>Operation Minute</td>
     *   </tr>
     * </table> 
     * <br>
     * @throws  ETLException  If parameter is illegal or no response through the connection, ETLException will be thrown.
     */
    private ArrayList getEventInfo(int scheduleIndex, int eventIndex)
    throws ETLException{
        // Event e of schedule s starts at 152 * s + 24 + 16 * e, so event 3 of schedule 1 starts
        // at 152 + 24 + 48 = 224. Within the 16-byte event, bytes 1 to 3, 11 and 15 are not read.
        final String METHOD_NAME = "getEventInfo(int,int)";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(scheduleIndex),
                new Integer(eventIndex)}, TraceTool.TRACE_LEVEL_COMMON);
        
        // Eleven values are added below, matching ELEMENT_NUMBER_EVENT_INFO, which subclasses can
        // see.
        ArrayList resultsList = new ArrayList(ELEMENT_NUMBER_EVENT_INFO);
        byte[] exParamBytes = super.getExParamBytes();
        
        int offset = SIZE_SCHEDULE_INFO * scheduleIndex + OFFSET_EVENT_INFO + SIZE_EVENT_INFO * eventIndex;
        
        // to get Enable/Disable definition flag
        int validFlag = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_EVENT_VALID_FLAG, 1);
        // The add order is the element order documented above. sortEventInfoList relies on the
        // flag staying at index 0 as an Integer.
        resultsList.add(new Integer(validFlag));
        
        // to get Month
        int month = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_MONTH, 1);
        resultsList.add(new Integer(month));
        
        // to get Day(date)
        int day = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_DAY, 1);
        resultsList.add(new Integer(day));
        
        // to get Hour
        int hour = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_HOUR, 1);
        resultsList.add(new Integer(hour));
        
        // to get Minute
        int minute = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_MINUTE, 1);
        resultsList.add(new Integer(minute));
        
        // to get Week number
        int weekNumber = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_WEEK_NUMBER, 1);
        resultsList.add(new Integer(weekNumber));
        
        // to get Start day of week
        int startDayOfWeek = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_START_DAY_OF_WEEK, 1);
        resultsList.add(new Integer(startDayOfWeek));
        
        // to get End day of week
        int endDayOfWeek = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_END_DAY_OF_WEEK, 1);
        resultsList.add(new Integer(endDayOfWeek));
        
        // to get Operation day
        int operationDay = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_OPERATION_DAY, 1);
        resultsList.add(new Integer(operationDay));
        
        // to get Operation hour
        int operationHour = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_OPERATION_HOUR, 1);
        resultsList.add(new Integer(operationHour));
        
        // to get Operation minute
        int operationMinute = Endian.convertLittleEndianToInt(exParamBytes, offset + OFFSET_OPERATION_MINUTE, 1);
        resultsList.add(new Integer(operationMinute));

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{resultsList}, TraceTool.TRACE_LEVEL_COMMON);
        return resultsList;
    }
    
    /**
     * Sort the event informations in the <code>eventInfoList</code>,
     * whose event flag is enable, to the front of the <code>eventInfoList</code>.
     *  
     * @param eventInfoList ArrayList of Event information
     * @return List of Event information
     */
    protected static ArrayList sortEventInfoList(ArrayList eventInfoList) 
    throws ETLException {
        // Returns a new list and leaves the argument unchanged. An empty argument gives an empty
        // list. An element that is not an ArrayList, or whose first item is not an Integer, raises
        // ClassCastException.
        final String METHOD_NAME = "sortEventInfoList";
        TraceTool.addMethodEntranceLog(Orcaj3CMD_4115_Base.class, METHOD_NAME, 
                new Object[]{eventInfoList}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        
        ArrayList enableEventInfoList = new ArrayList();
        ArrayList disableEventInfoList = new ArrayList();

        for(int i = 0; i < eventInfoList.size(); i++) {
            ArrayList eventInfo = (ArrayList)eventInfoList.get(i);
            // Any flag other than 236 counts as disabled, unknown values included.
            int eventFlag = ((Integer)eventInfo.get(0)).intValue();
            // 236 is the flag value of an enabled event
            if (eventFlag == 236) {
                enableEventInfoList.add(eventInfo);

            } else {
                disableEventInfoList.add(eventInfo);
            }
        }
        
        // This is a stable partition: each group keeps its original order. Flags [0, 236, 5, 236]
        // come out as [236, 236, 0, 5], with the two enabled events still in their original order.
        enableEventInfoList.addAll(disableEventInfoList);
        TraceTool.addMethodExitLog(Orcaj3CMD_4115_Base.class, METHOD_NAME, new Object[]{enableEventInfoList}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return enableEventInfoList;
    }
    
}
