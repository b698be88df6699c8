package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEcologyModeDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * This class is the representation of command 0x4113(Get RLU Ecology Information). This command is
 * used for getting the Count of RLU that has schedule and Information of RLU that has schedule
 * including Motor Status.
 */
public abstract class OrcaeCMD_4113_Base extends CMCommand implements OrcaeEcologyModeDefines {

    /** Command Code */
    private static final String CMD_CODE = "4113";

    /*
     * offset of Response Data(RLU Ecology Information)
     */
    /** Offset of RLU Count in Response Data */
    private static final int OFFSET_RLU_COUNT = 0x00;
    /** Offset of RLU Ecology Information in Response Data */
    private static final int OFFSET_RLU_ECOLOGY_INFO = 0x08;

    /*
     * Inner offset of Response Data (RLU Ecology Information)
     */
    /** The inner offset of RLU Number in Response Data(RLU Ecology Information) */
    private static final int OFFSET_RLU_NO = 0x00;
    /** The inner offset of Flag in Response Data(RLU Ecology Information) */
    private static final int OFFSET_FLAG = 0x02;
    /** The inner offset of Schedule No.in Response Data(RLU Ecology Information) */
    private static final int OFFSET_SCHEDULE_NO = 0x03;
    /** The inner offset of Motor Status in Response Data(RLU Ecology Information) */
    private static final int OFFSET_MOTOR_STATUS = 0x04;
    /** The inner offset of Command Flag in Response Data(RLU Ecology Information) */
    private static final int OFFSET_COMMAND_FLAG = 0x05;

    /*
     * Calculation Constant
     */
    /** Initial capacity of the RLU Ecology information list */
    private static final int ELEMENT_NUMBER_RLU_ECOLOGY_INFO = 4;

    /** Size of Response Data(RLU Ecology Information) */
    private static final int SIZE_RLU_ECOLOGY_INFO = 0x08;

    /**
     * Constructor
     * @param inetAddress address of SMA.
     * @throws ETLException    if any error.
     */
    public OrcaeCMD_4113_Base(InetAddress inetAddress) throws ETLException {
        // Parsing the code as hex gives 0x4113. The command runs below, and all later reads decode
        // that response.
        super(inetAddress, Integer.parseInt(CMD_CODE, 16));
        String methodName = "OrcaeCMD_4113_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { inetAddress },TraceTool.TRACE_LEVEL_COMMON);

        //Issue 0x4113.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null ,TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * @return int Retrieve Count of RLU Ecology Information.
     * @throw ETLException if any error.
     */
    public int getRluCount()throws ETLException{
        TraceTool.addMethodEntranceLog(this, "getRluCount()", null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] bytExParamData = super.getExParamBytes();

        // RLU Count occupies the 2 bytes at offset 0. Records start at offset 8, so bytes 2 to 7
        // are not read.
        int rluCount = Endian.convertLittleEndianToInt(bytExParamData, OFFSET_RLU_COUNT, 2);

        TraceTool.addMethodExitLog(this, "getRluCount()", new Object[]{new Integer(rluCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return rluCount;
    }

    /**
     * @return ArrayList Retrieve RLU Ecology Information sorted by RLU Number.
     * @throws ETLException if any error.
     */
    public ArrayList getRluEcologyInfoList()throws ETLException{
        TraceTool.addMethodEntranceLog(this, "getRluEcologyInfoList()", null, TraceTool.TRACE_LEVEL_COMMON);

        // Retrieve RLU Count
        int rluCount = this.getRluCount();

        // Treemap for sorting by RLUnumber
        TreeMap rluInfoTree = new TreeMap();

        // Overlap Ecology information
        ArrayList overlapList = new ArrayList();

        // Retrieve RLU Ecology Information
        Integer rluNo;
        // The count is read once before the loop. Unlike 0x409B, the index is not bounded by a
        // fixed maximum.
        for (int i =0; i <rluCount; i++){
            ArrayList rluEcologyInfo = this.getRluEcologyInfo(i);

            // RLU Number at position 0 is the sort key. The first record for a number takes the
            // sorted slot, and repeats are appended afterwards in response order.
            rluNo = (Integer)rluEcologyInfo.get(0);

            if (rluInfoTree.containsKey(rluNo)){
                overlapList.add(rluEcologyInfo);
            }else{
                rluInfoTree.put(rluNo, rluEcologyInfo);
            }

        }

        // Convert Tree to Array
        ArrayList rluEcologyInfoList = new ArrayList(rluInfoTree.values());

        // add overlapped data
        rluEcologyInfoList.addAll(overlapList);

        TraceTool.addMethodExitLog(this, "getRluEcologyInfoList()", new Object[]{rluEcologyInfoList}, TraceTool.TRACE_LEVEL_COMMON);
        return rluEcologyInfoList;
    }


    /**
     * @param index Array index of RLU Ecology Information to get.
     * @return ArrayList RLU Number, Flag, Schedule No., Motor Status and Command Flag.
     * @throws ETLException if any error.
     */

    private ArrayList getRluEcologyInfo(int index)throws ETLException{
        TraceTool.addMethodEntranceLog(this, "getRluEcologynfo(int)", new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);


        // Ecology information
        ArrayList ecologyInfo = new ArrayList(ELEMENT_NUMBER_RLU_ECOLOGY_INFO);;
        byte[] bytExParamData = super.getExParamBytes();

        // Records are 8 bytes long. For example, index 2 starts at 8 + 2 * 8 = 24: the RLU Number
        // is at 24 to 25, Flag at 26, Schedule No. at 27, Motor Status at 28 and Command Flag at
        // 29.
        int offset = OFFSET_RLU_ECOLOGY_INFO + index * SIZE_RLU_ECOLOGY_INFO;
        //RLU Number.
        int rluNo = Endian.convertLittleEndianToInt(bytExParamData, offset + OFFSET_RLU_NO, 2);
        // Position order is RLU Number, Flag, Schedule No., Motor Status, Command Flag. The static
        // setters below write positions 0, 1 and 2 by number, so this order must not change.
        ecologyInfo.add(new Integer(rluNo));   //INDEX_RLUN0

        //Flag.
        int flag = Endian.convertLittleEndianToInt(bytExParamData, offset + OFFSET_FLAG, 1);
        ecologyInfo.add(new Integer(flag));    //INDEX_FLAG

        //Schedule No.
        int scheduleNo = Endian.convertLittleEndianToInt(bytExParamData, offset + OFFSET_SCHEDULE_NO, 1);
        ecologyInfo.add(new Integer(scheduleNo));  //INDEX_SCHEDULE_NO

        //Motor Status.
        int motorStatus = Endian.convertLittleEndianToInt(bytExParamData, offset + OFFSET_MOTOR_STATUS, 1);
        ecologyInfo.add(new Integer(motorStatus));  //INDEX_MOTOR_STATUS

        //Command Flag.
        int commandFlag = Endian.convertLittleEndianToInt(bytExParamData, offset + OFFSET_COMMAND_FLAG, 1);
        ecologyInfo.add(new Integer(commandFlag));   //INDEX_COMMAND_FLAG

        TraceTool.addMethodExitLog(this, "getRluEcologynfo(int)", new Object[]{ecologyInfo}, TraceTool.TRACE_LEVEL_COMMON);
        return ecologyInfo;
    }

    /**
     * @param rluNo RLU Number.
     * @param scheduleNo Schedule Number.
     * @param rluEcologyInfo RLU Ecology Information list.
     * @throws ETLException if any error.
     */
    public static void setScheduleOne(int rluNo, int scheduleNo , ArrayList rluEcologyInfo) throws ETLException {
        // This updates the caller's list in place. Only the first entry whose RLU Number matches
        // is changed, so later duplicate entries keep their old values.
        String methodName = "setScheduleOne";
        TraceTool.addMethodEntranceLog(OrcaeCMD_4113_Base.class, methodName, new Object[]{new Integer(rluNo) , new Integer(scheduleNo)
                                       , rluEcologyInfo} , TraceTool.TRACE_LEVEL_FUNCTION_EX);


        boolean hasRegisteredRlu = false;
        ArrayList oneRluInfo;
        for(int i = 0; i < rluEcologyInfo.size(); i++){

            oneRluInfo = (ArrayList)rluEcologyInfo.get(i);

            // Each element must be an ArrayList with an Integer at position 0, which is the shape
            // built by getRluEcologyInfoList. Any other element fails the cast.
            if(((Integer)oneRluInfo.get(0)).intValue() == rluNo){
                //Register the schedule on the RLU.
                oneRluInfo.set(1, new Integer(1));        //Flag ->  registerd : 1.
                oneRluInfo.set(2, new Integer(scheduleNo));      //ScheduleNumber
                hasRegisteredRlu = true;
                break;
            }
        }

        if(hasRegisteredRlu == false){

        // An unknown RLU Number is only traced. No exception is thrown and the list is left
        // unchanged.
        TraceTool.addTraceLog(OrcaeCMD_4113_Base.class, methodName, "This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rluNo + "]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        }

        TraceTool.addMethodExitLog(OrcaeCMD_4113_Base.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }


    /**
     * @param int rluNo
     * @param int mode
     * @param ArrayList rluEcologyInfo
     * @throws ETLException
     */
    public static void setModeOne(int rluNo, int mode, ArrayList rluEcologyInfo)throws ETLException {
        // The mode is written into position 1 (Flag) as given, and Schedule No. is left untouched.
        // Only the first matching entry is changed.
        String methodName = "setModeOne";
        TraceTool.addMethodEntranceLog(OrcaeCMD_4113_Base.class, methodName, new Object[]{new Integer(rluNo), new Integer(mode),
                                        rluEcologyInfo}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        boolean hasRegisteredRlu = false;
        ArrayList oneRluInfo;
        for(int i = 0; i < rluEcologyInfo.size(); i++){

            oneRluInfo = (ArrayList)rluEcologyInfo.get(i);

            if(((Integer)oneRluInfo.get(0)).intValue() == rluNo){

                oneRluInfo.set(1, new Integer(mode));
                hasRegisteredRlu = true;
                break;
            }
        }

        if(hasRegisteredRlu == false){

            TraceTool.addTraceLog(OrcaeCMD_4113_Base.class, methodName, "This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rluNo + "]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            }

        TraceTool.addTraceLog(OrcaeCMD_4113_Base.class, methodName, "end", TraceTool.TRACE_LEVEL_FUNCTION_EX);
        TraceTool.addMethodExitLog(OrcaeCMD_4113_Base.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * @param int rluNo
     * @param ArrayList rluEcologyInfo
     * @throws ETLException
     */
    public static void releaseScheduleOne(int rluNo, ArrayList rluEcologyInfo)throws ETLException{
        // This resets the first matching entry to Flag 0 and Schedule No. 255. An unknown RLU
        // Number is only traced.
        String methodName = "releaseScheduleOne";
        TraceTool.addMethodEntranceLog(OrcaeCMD_4113_Base.class, methodName, new Object[]{new Integer(rluNo), rluEcologyInfo}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

        boolean hasRegisteredRlu = false;
        ArrayList oneRluInfo;
        for(int i = 0; i < rluEcologyInfo.size(); i++){

            oneRluInfo = (ArrayList)rluEcologyInfo.get(i);

            if(((Integer)oneRluInfo.get(0)).intValue() == rluNo){

                oneRluInfo.set(1, new Integer(0));        //Flag ->  free : 0.
                oneRluInfo.set(2, new Integer(255));    //Schedule number  -> undefined : 255.
                hasRegisteredRlu = true;
                break;
            }
        }

        if(hasRegisteredRlu == false){

            TraceTool.addTraceLog(OrcaeCMD_4113_Base.class, methodName, "This RAID Group No. does not exist in 0x4113:Read RLU Ecology Info. [rlun=" + rluNo + "]", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            }

        TraceTool.addMethodExitLog(OrcaeCMD_4113_Base.class, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

} //end of class
