package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeLUFormatCommandStatusDefaines;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This class is the representation of command 0x409E(Get LU Initialization Status).<BR>
 * This command is used for getting Target Count.<BR>
 */

public abstract class OrcaeCMD_409E_Base extends CMCommand
                             implements OrcaeLUFormatCommandStatusDefaines{

	/**
	 * to use CMCommand.executeCMD()
	 */
	protected static final String CMD_CODE = "409E";

    /* Offset of Response Data(SLU Information) */
    /** Offset of Done Count in Response Data */
    private static final int OFFSET_DONE_COUNT = 0x00;
    /** Offset of Target Count in Response Data */
    private static final int OFFSET_TARGET_COUNT = 0x02;
    /** The offset of SLU Information in Response Data*/
    private static final int OFFSET_SLU_INFO = 0x04;

    /* Inner Offset of Response Data (SLU Information) */
    /** The inner offset of Status in Response Data(SLU Information) */
    private static final int OFFSET_STATUS = 0x00;
    /** The inner offset of Result in Response Data(SLU Information) */
    private static final int OFFSET_RESULT = 0x01;
    /** The inner offset of Slu No in Response Data(SLU Information) */
    private static final int OFFSET_SLU_NO = 0x02;

    // SLU Information (Array Index)
    /** Index of Done Count in list of SLU Information */
    public static final int INDEX_DONE_COUNT = 0;
    /** Index of Target Count in list of SLU Information */
    public static final int INDEX_TARGET_COUNT = 1;
    /** Index of SLU Information in list of SLU Information */
    public static final int INDEX_SLU_INFO = 2;

    // Format Information (Array Index)
    /** Index of Status in list of Format Information */
    public static final int INDEX_STATUS = 0;
    /** Index of Result in list of Format Information */
    public static final int INDEX_RESULT = 1;
    /** Index of SlUNo in list of Format Information */
    public static final int INDEX_SLU_NO = 2;

    // Calculation Constant
    /** Size of Response Data(SLU Information) */
    private static final int SIZE_SLU_INFO = 0x04;

    /*
     * Status
     */
    /** Status is to ignore */
    public static final int STATUS_IGNORE = 0;
    /** Status is Before */
    public static final int STATUS_BEFORE = 1;
    /** Status is Applying */
    public static final int STATUS_APPLYING = 2;
    /** Status is Success */
    public static final int STATUS_SUCCESS = 3;
    /** Status is Failed */
    public static final int STATUS_FAILED = 4;
    /** Status is abort */
    public static final int STATUS_ABORT = 5;

    /*
     * Error Code
     */
    /** Error Timeout */
    public static final int STATUS_TIMEOUT = 0xEC00;

    /*
     * Result
     */
    /** Normally end */
    public static final int STATUS_NORMAL_END = 0x00;



    /* Format Information Array Index */

    /** Index of Status in list of Format Information */
    public static final int INDEX_FORMAT_INFO_STATUS = 0;
    /** Index of Rlu Number in list of Format Information */
    public static final int INDEX_FORMAT_INFO_SLU_NO = 1;

    /**
     * Constructor
     * @throws ETLException If an error occurs
     */
    public OrcaeCMD_409E_Base(InetAddress inetAddress) throws ETLException{
       // Parsing the code as hex gives 0x409E. The command is executed below, and every accessor
       // decodes that single response.
       super(inetAddress,Integer.parseInt(CMD_CODE, 16));
       String methodName = "OrcaeCMD_409E_Base";
       TraceTool.addMethodEntranceLog(this, methodName, new Object[]{inetAddress}, TraceTool.TRACE_LEVEL_COMMON );

     	//Issue 0x409E.
     	 executeCMD(CMD_CODE);

     	TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON );
    }


    /**
     * Get Done Count in Response Data
     * @return Done count
     * @throws ETLException if anykind of error.
     */
    public int getDoneCount() throws ETLException{
        String methodName = "getDoneCount";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] bytExParamData = super.getExParamBytes();
        // Done Count is a 2-byte little-endian value at offset 0. For example, bytes 0x05 0x00
        // give 5.
        int doneCount = (bytExParamData[OFFSET_DONE_COUNT + 1] & 0xFF) << 8
                      | (bytExParamData[OFFSET_DONE_COUNT + 0] & 0xFF) << 0;

        TraceTool.addMethodExitLog(this, methodName, new Object[] {new Integer(doneCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return doneCount;
    }

    /**
     * Get Target Count in Response Data
     * @return Target Count
     * @throws ETLException if anykind of error.
     */
    public int getTargetCount()throws ETLException{
        String methodName = "getTargetCount";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] bytExParamData = super.getExParamBytes();
        // Target Count sits at offset 2 and is the bound that every index check in this class is
        // tested against. Unlike 0x409B, there is no fixed maximum.
        int targetCount = (bytExParamData[OFFSET_TARGET_COUNT + 1] & 0xFF) << 8
                        | (bytExParamData[OFFSET_TARGET_COUNT + 0] & 0xFF) << 0;

        TraceTool.addMethodExitLog(this, methodName, new Object[] {new Integer(targetCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return targetCount;
    }

    /**
     * Retrieve SLU information
     * @return ArrayList information of SLU
     * @throws ETLException if anykind of error.
     */
    public ArrayList getSLUInfoList()throws ETLException{
        String methodName = "getSLUInfoList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        // Create SLU Information list
        ArrayList sluInfoList = new ArrayList(0);

        // Retrieve SLU Information
        for(int ix = 0; ix < this.getTargetCount(); ix++){
            // Records are returned in response order, with no sorting or duplicate handling. Each
            // entry is checked against Target Count and decoded separately, and a count of 0 gives
            // an empty list.
            int[] sluInfo = getSLUInfo(ix);
            sluInfoList.add(sluInfo);
        }

        // return SLU Information
        TraceTool.addMethodExitLog(this, methodName,new Object[] {sluInfoList}, TraceTool.TRACE_LEVEL_COMMON );
        return sluInfoList;
    }

    /**
     * Retrieve SLU information
     * @param index object you need
     * @return int[] information of SLU  (Status / Result / SLUNo.)
     * @throws ETLException If an Error Occurs
     */
    public int[] getSLUInfo(int index) throws ETLException {
        String methodName = "getSLUInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

        // Valid indexes run from 0 to Target Count - 1. Anything else throws ETLException 9032.
        if (index >= 0 && index < this.getTargetCount()) {
            // Create SLU Information
            int[] sluInfo = new int[3];

            // Status / Result / SLU Number
            sluInfo[INDEX_STATUS] = this.getStatus(index);
            // Array slots come from INDEX_STATUS, INDEX_RESULT and INDEX_SLU_NO (0, 1, 2), not
            // from the INDEX_FORMAT_INFO_* pair. Reordering these assignments changes what callers
            // read.
            sluInfo[INDEX_RESULT]= this.getResult(index);
            sluInfo[INDEX_SLU_NO]= this.getSLUNo(index);

            // return SLU Information
            TraceTool.addMethodExitLog(this, methodName, new Object[] { sluInfo }, TraceTool.TRACE_LEVEL_COMMON);
            return sluInfo;
        }else{
            // Throw Exception - Invalid index
            throw new ETLException(9032, new Object[] { "Invalid array's index: SLU Info (" + index + ")".toString(), methodName });}
    }

    /**
     * @param index the Object you need.
     * @return int Status of SLU.
     * @throws ETLException If an Error occurs
     */
    public int getStatus(int index)throws ETLException{
        String methodName = "getStatus";
        TraceTool.addMethodEntranceLog(this, methodName,new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

        if (index >= 0 && index < this.getTargetCount()) {
            byte[] bytExParamData = super.getExParamBytes();
            // Records are 4 bytes long and start after the 4-byte header. For example, index 3
            // starts at 4 + 3 * 4 = 16: Status is at 16, Result at 17, and the SLU number at 18 to
            // 19.
            int offset = OFFSET_SLU_INFO + index * SIZE_SLU_INFO;
            // Masking yields 0 to 255, which is the range compared against the STATUS_* values 0
            // to 5.
            int status = bytExParamData[offset + OFFSET_STATUS] & 0xFF;

            TraceTool.addMethodExitLog(this, methodName, new Object[] {new Integer(status)}, TraceTool.TRACE_LEVEL_COMMON);
            return status;
        }else{
            // Throw Exception - Invalid index
            throw new ETLException(9032, new Object[] { "Invalid array's index: SLU Info (" + index + ")".toString(), methodName });}
    }


    /**
     * @param index the Object you need.
     * @return int Result of SLU.
     * @throws ETLException If an Error occurs
     */
    public int getResult(int index)throws ETLException{
        String methodName = "getResult";
        TraceTool.addMethodEntranceLog(this, methodName,new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

        if (index >= 0 && index < this.getTargetCount()) {
            byte[] bytExParamData = super.getExParamBytes();
            int offset = OFFSET_SLU_INFO + index * SIZE_SLU_INFO;
            // Result is a single unsigned byte from 0 to 255. STATUS_NORMAL_END (0) means a normal
            // end.
            int result =  bytExParamData[offset + OFFSET_RESULT] & 0xFF;

            // return Result
            TraceTool.addMethodExitLog(this, methodName,new Object[] {new Integer(result)}, TraceTool.TRACE_LEVEL_COMMON);
            return result;
        }else{
            // Throw Exception - Invalid index
            throw new ETLException(9032, new Object[] { "Invalid array's index: SLU Info (" + index + ")".toString(), methodName });}
    }


    /**
     * @param index the Object you need
     * @return int Slu No.
     * @throws ETLException If an Error occurs
     */
    public int getSLUNo(int index)throws ETLException{
        String methodName = "getSLUNo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {new Integer(index)},TraceTool.TRACE_LEVEL_COMMON );

        if (index >= 0 && index < this.getTargetCount()) {
            byte[] bytExParamData = super.getExParamBytes();
            int offset = OFFSET_SLU_INFO + index * SIZE_SLU_INFO;
            // The SLU number is 2-byte little-endian. For example, bytes 0x2C 0x01 give 0x012C,
            // which is 300.
            int sluNo = (bytExParamData[offset + OFFSET_SLU_NO + 1] & 0xFF) << 8
            		  | (bytExParamData[offset + OFFSET_SLU_NO + 0] & 0xFF) << 0;

            // return Slu Number
            TraceTool.addMethodExitLog(this, methodName,new Object[] {new Integer(sluNo)}, TraceTool.TRACE_LEVEL_COMMON );
            return sluNo;
        }else{
            // Throw Exception - Invalid index
            throw new ETLException(9032, new Object[] { "Invalid array's index: SLU Info (" + index + ")".toString(), methodName });}
    }

} //end of class
