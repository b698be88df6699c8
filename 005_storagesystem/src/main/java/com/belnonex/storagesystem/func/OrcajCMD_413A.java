package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

/**
* This class is a implement class for Get LDEV Encyption Key Status Information Command (0x413A).
*/
public class OrcajCMD_413A extends CMCommand implements OrcajEncryptionDefines {

    // Command code //
    private static final String CMD_CODE = "413A"; // NOI18N

    // Extended parameter offset //
    private static final int LENGTH_SLU_COUNT = 4;
    /**
     * Each SLU entry is 8 bytes: the SLU number in bytes 0 to 1, the encrypt flag at 2, the
     * encrypt status at 3. Bytes 4 to 7 are not read.
     */
    private static final int LENGTH_SLUN = 2;
    private static final int LENGTH_ENCRYPT_FLAG = 1;
    private static final int LENGTH_ENCRYPT_STATUS = 1;
    private static final int OFFSET_SLUN = 0;
    private static final int OFFSET_ENCRYPT_FLAG = OFFSET_SLUN + LENGTH_SLUN;
    private static final int OFFSET_ENCRYPT_STATUS = OFFSET_ENCRYPT_FLAG + LENGTH_ENCRYPT_FLAG;

    // SLU count position //
    private static final int OFFSET_SLU_COUNT = 0;

    // SLU information start position //
    private static final int OFFSET_SLU_INFO = 8;
    // Array index //
    /** 配列インデックス(SLU) */
    public static final int INDEX_SLUN = 0;
    /** 配列インデックス(ENCRYPTフラグ) */
    public static final int INDEX_ENCRYPT_FLAG = 1;
    /** 配列インデックス(ENCRYPTステータス) */
    public static final int INDEX_ENCRYPT_STATUS = 2;

    // ArrayList length //
    private static final int ELEMENT_NUMBER_SLU_INFO = 3;

    // Total size (each data) //
    private static final int SIZE_SLU_INFO = 8;


    /**
     * Constructor<BR>
     * @param addr CM and ETL local CPU ipaddress.
     * @throws ETLException if the command fails.
     */
    public OrcajCMD_413A(InetAddress addr) throws ETLException {
        super(addr, Integer.parseInt(CMD_CODE,16));

        final String methodName = "OrcajCMD_413A"; // NOI18N

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {}, TraceTool.TRACE_LEVEL_COMMON);

        // The command runs in the constructor. The getters only parse the returned extension
        // parameter.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

    }

    /*
     * Get SLU Count information.<BR>
     * @return sluCount<BR>
     * @throws ETLException<BR>
     */
    public int getSluCount()
            throws ETLException {

        final String methodName = "getSluCount()"; // NOI18N
        Integer sluCount;

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        final byte[] retData = super.getExParamBytes();

        // The count is a 4-byte little-endian value at offset 0. Bytes 4 to 7 lie before the first
        // entry (OFFSET_SLU_INFO = 8) and are not read.
        sluCount = new Integer(Endian.convertLittleEndianToInt(retData, OFFSET_SLU_COUNT, LENGTH_SLU_COUNT));

        TraceTool.addMethodExitLog(this, methodName, new Object[] {sluCount}, TraceTool.TRACE_LEVEL_COMMON);

        return sluCount.intValue();

    }

    /*
    * Get table data of each SLU information.
    * @return SLU Information. <BR>
    *         (Structure of each SLU table row is shown below.) <BR>
    *         ArrayList <BR>
    *             slun          : Integer <BR>
    *             encryptFlag   : Integer <BR>
    *             encryptStatus : Integer <BR>
    * @throws ETLException<BR>
    */
    public ArrayList getSluInfoList()
            throws ETLException {

        final String methodName = "getSluInfoList()"; // NOI18N
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList retData;

        // The number of entries read comes from the reply itself, not from the length of the byte
        // array.
        final int sluCount = getSluCount();

        retData = new ArrayList(sluCount);

        for (int i = 0; i < sluCount; i++) {
            retData.add(getSluInfo(i));
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[]{retData}, TraceTool.TRACE_LEVEL_COMMON);

        return retData;
    }

    /*
     * Get one SLU information row by index.
     */
    private ArrayList getSluInfo(int sluIndex) throws ETLException {

        // Method name //
        final String methodName = "getSluInfo(int)"; // NOI18N

        // Data holding variable. //
        ArrayList retData;
        Integer tempData;

        // Log output for entrance.//
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {new Integer(sluIndex)}, TraceTool.TRACE_LEVEL_COMMON);

        // The add order below must stay SLUN, flag, status to match INDEX_SLUN, INDEX_ENCRYPT_FLAG
        // and INDEX_ENCRYPT_STATUS.
        retData = new ArrayList(ELEMENT_NUMBER_SLU_INFO);

        // Get data. //
        final byte[] data = super.getExParamBytes();

        // For example, index 3 starts at 8 + 8 * 3 = 32, so the flag is at 34 and the status at
        // 35.
        int mainOffset = OFFSET_SLU_INFO + SIZE_SLU_INFO * sluIndex;

        // SLU number //
        tempData = new Integer(Endian.convertLittleEndianToInt(data, mainOffset + OFFSET_SLUN, LENGTH_SLUN));
        retData.add(tempData);

        // ENCRYPT Flag //
        tempData = new Integer(Endian.convertLittleEndianToInt(data, mainOffset + OFFSET_ENCRYPT_FLAG, LENGTH_ENCRYPT_FLAG));
        retData.add(tempData);

        // ENCRYPT Status //
        tempData = new Integer(Endian.convertLittleEndianToInt(data, mainOffset + OFFSET_ENCRYPT_STATUS, LENGTH_ENCRYPT_STATUS));
        retData.add(tempData);

        TraceTool.addMethodExitLog(this, methodName, new Object[] {retData}, TraceTool.TRACE_LEVEL_COMMON);

        return retData;

    }
}
