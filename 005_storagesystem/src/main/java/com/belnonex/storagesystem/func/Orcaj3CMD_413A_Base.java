package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcaj3.Orcaj3EncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * This abstract class is employed by Orcaj3CMD_413A.
 */
public abstract class Orcaj3CMD_413A_Base extends CMCommand implements Orcaj3EncryptionDefines{
    
    /*************************************************
     * Constants/Variables
     ************************************************/
    
    /** This field indicates the reference command code of this subclass. */
    private static final String CMD_CODE = "413A";
    
    /** This constant indicates the size of responsed SLU count. */
    private static final int LENGTH_SLU_COUNT = 4;
    
    /** This constant indicates the size of responsed SLUN. */
    private static final int LENGTH_SLUN = 2;
    
    /** This constant indicates the size of responsed Encryption Flag. */
    private static final int LENGTH_ENCRYPT_FLAG = 1;
    
    /** This constant indicates the size of responsed Encryption Status. */
    private static final int LENGTH_ENCRYPT_STATUS = 1;
    
    /** This constant indicates the index of responsed SLUN. */
    private static final int OFFSET_SLUN = 0;
    
    /** This constant indicates the index of responsed Encryption Flag. */
    private static final int OFFSET_ENCRYPT_FLAG = 2;
    
    /** This constant indicates the index of responsed Encryption Status. */
    private static final int OFFSET_ENCRYPT_STATUS = 3;
    
    /** This constant indicates the index of responsed SLU count. */
    private static final int OFFSET_SLU_COUNT = 0;
    
    /** This constant indicates the index of responsed SLU information. */
    private static final int OFFSET_SLU_INFO = 8;
    
    /** This constant indicates the index of responsed SLUN. */
    public static final int INDEX_SLUN = 0;
    
    /** This constant indicates the index of responsed Encryption Flag. */
    public static final int INDEX_ENCRYPT_FLAG = 1;
    
    /** This constant indicates the index of responsed Encryption Status. */
    public static final int INDEX_ENCRYPT_STATUS = 2;
    
    /** This constant indicates the number of the SLU information. */
    private static final int ELEMENT_NUMBER_SLU_INFO = 3;
    
    /** This constant indicates the size of 1 * SLU information. */
    private static final int SIZE_SLU_INFO = 8;
    
    
    /*************************************************
     * Constructors
     ************************************************/
    
    /**
     * Orcaj3CMD_413A_Base Constructor<br>
     * Constructor of the Orcaj3CMD_413A_Base class.
     * 
     * @param  externalRegisteredIPAddress
     *            Peripheral IP Address of the target device
     * @throws  ETLException
     *            If parameter is illegal or no response through the
     *            connection, ETLException will be thrown.
     */
    public Orcaj3CMD_413A_Base(InetAddress externalRegisteredIPAddress)
    throws ETLException{
        // "413A" is parsed as hexadecimal, giving 0x413A (16698); the same constant goes to
        // executeCMD.
        super(externalRegisteredIPAddress, Integer.parseInt(CMD_CODE, 16));
        
        final String METHOD_NAME = Orcaj3CMD_413A_Base.class.getSimpleName();
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[0], TraceTool.TRACE_LEVEL_COMMON);
        
        executeCMD(CMD_CODE);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    
    /*************************************************
     * Public Methods (Base)
     ************************************************/
    
    /**
     * getSluCount()<br>
     * Obtains the number of information element specified by SLU.
     * 
     * @return The number of information element specified by SLU. 
     * @throws ETLException If parameter is illegal or no response through
     *                the connection, ETLException will be thrown.
     */
    public int getSluCount()
    throws ETLException{
        final String METHOD_NAME = "getSluCount()";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // The count is the 4-byte little-endian value at byte 0. Entries start at byte 8, so bytes
        // 4 to 7 are not read.
        int resultInt = Endian.convertLittleEndianToInt(super.getExParamBytes(), OFFSET_SLU_COUNT, LENGTH_SLU_COUNT);
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(resultInt)}, TraceTool.TRACE_LEVEL_COMMON);
        return resultInt;
    }
    
    /**
     * getSluInfoList()<br>
     * List configuration information element designated by LSU is obtained.
     * 
     * @return the list of information elements specified by SLU 
     * <br>
     *    <table border="1">
     *      <tr> 
     *        <td  align="center" >Element Number</td>
     *        <td  align="center" >ArrayList Element</td>
     *      </tr>
     *      <tr>
     *          <td  align="center" >1</td>
     *          <td  align="center" >SLUN</td>
     *      </tr>
     *      <tr>
     *          <td  align="center" >2</td>
     *          <td  align="center" >For definition flag of Encryption.【SETTING_INVALID、SETTING_VALID】</td>
     *      </tr>
     *      <tr>
     *          <td  align="center" >3</td>
     *          <td  align="center" >Other Encryption positions and value 【STATUS_NORMAL、STATUS_READY_FOR_ENCRYPT、STATUS_ENCRYPT_IN_PROGRESS】</td>
     *      </tr>
     *    </table> 
     * @throws ETLException If parameter is illegal or no response through
     *                the connection, ETLException will be thrown.
     */
    public ArrayList getSluInfoList()
    throws ETLException{
        final String METHOD_NAME = "getSluInfoList()";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // The count comes from the response and is not checked against the array length. The
        // response must hold 8 + 8 * count bytes, for example 40 bytes for 4 entries. A count of 0
        // gives an empty list.
        int listSize = getSluCount();
        ArrayList resultsList = new ArrayList(listSize);
        
        for(int i = 0; i < listSize; i++){
            resultsList.add(getSluInfo(i));
        }
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{resultsList}, TraceTool.TRACE_LEVEL_COMMON);
        return resultsList;
    }

    
    /*************************************************
     * Private Methods
     ***********************************************/
    
    /**
     * getSluInfo(int)<br>
     * List configuration information element designated by LSU is obtained.
     * 
     * @param sluCount
     *          The index of the LSU(0 ～)
     * @return the list of information elements specified by SLU 
     * <br>
     *    <table border="1">
     *      <tr> 
     *        <td  align="center" >Element Number</td>
     *        <td  align="center" >ArrayList Element</td>
     *      </tr>
     *      <tr>
     *          <td  align="center" >1</td>
     *          <td  align="center" >SLUN</td>
     *      </tr>
     *      <tr>
     *          <td  align="center" >2</td>
     *          <td  align="center" >For definition flag of Encryption.【SETTING_INVALID、SETTING_VALID】</td>
     *      </tr>
     *      <tr>
     *          <td  align="center" >3</td>
     *          <td  align="center" >Other Encryption positions and value 【STATUS_NORMAL、STATUS_READY_FOR_ENCRYPT、STATUS_ENCRYPT_IN_PROGRESS】</td>
     *      </tr>
     *    </table> 
     * @throws ETLException If parameter is illegal or no response through
     *                the connection, ETLException will be thrown.
     */
    private ArrayList getSluInfo(int sluCount)
    throws ETLException{
        // sluCount is the entry position, from 0 to getSluCount() - 1, not a count.
        final String METHOD_NAME = "getSluInfo(int)";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(sluCount)}, TraceTool.TRACE_LEVEL_COMMON);
        
        ArrayList resultsList = new ArrayList(ELEMENT_NUMBER_SLU_INFO);
        byte[] exParamByte = super.getExParamBytes();
        
        // Each entry is 8 bytes long and the first starts at byte 8, so entry 2 starts at 8 + 2 *
        // 8 = 24. Within an entry, SLUN is bytes 0 to 1, the flag is byte 2 and the status is byte
        // 3; bytes 4 to 7 are not read.
        int offset = OFFSET_SLU_INFO + SIZE_SLU_INFO * sluCount;
        
        int temp = Endian.convertLittleEndianToInt(exParamByte, offset + OFFSET_SLUN, LENGTH_SLUN);
        // The add order must match the public INDEX_SLUN, INDEX_ENCRYPT_FLAG and
        // INDEX_ENCRYPT_STATUS values (0, 1, 2) used to read each entry list.
        resultsList.add(new Integer(temp));
        
        temp = Endian.convertLittleEndianToInt(exParamByte, offset + OFFSET_ENCRYPT_FLAG, LENGTH_ENCRYPT_FLAG);
        resultsList.add(new Integer(temp));
        
        temp = Endian.convertLittleEndianToInt(exParamByte, offset + OFFSET_ENCRYPT_STATUS, LENGTH_ENCRYPT_STATUS);
        resultsList.add(new Integer(temp));
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{resultsList}, TraceTool.TRACE_LEVEL_COMMON);
        return resultsList;
    }
}
