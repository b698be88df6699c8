/*
 * Decodes the extended-parameter bytes of command 413A into encryption information for each SLU.
 * The constructor passes the code to CMCommand and calls executeCMD. getSluCount reads a 4-byte
 * count from the start of super.getExParamBytes(). getSluInfoList then calls getSluInfo that many
 * times, and each call reads one fixed 8-byte record from the records that begin at byte 8.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.orcae.OrcaeEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;
import java.util.ArrayList;

public abstract class OrcaeCMD_413A_Base extends CMCommand implements OrcaeEncryptionDefines {

    private static final String CMD_CODE = "413A";
    private static final int LENGTH_SLU_COUNT = 4;
    private static final int LENGTH_SLUN = 2;
    private static final int LENGTH_ENCRYPT_FLAG = 1;
    private static final int LENGTH_ENCRYPT_STATUS = 1;
    /**
     * Record layout: the SLUN takes bytes 0 and 1, the encryption flag byte 2 and the status byte
     * 3, and bytes 4 to 7 are not read; header bytes 4 to 7, between the count and the first
     * record, are not read either.
     */
    private static final int OFFSET_SLUN = 0;
    private static final int OFFSET_ENCRYPT_FLAG = 2;
    private static final int OFFSET_ENCRYPT_STATUS = 3;
    private static final int OFFSET_SLU_COUNT = 0;
    private static final int OFFSET_SLU_INFO = 8;
    /**
     * Public positions of the three values in each list returned by getSluInfo, matching the order
     * in which they are added.
     */
    public static final int INDEX_SLUN = 0;
    public static final int INDEX_ENCRYPT_FLAG = 1;
    public static final int INDEX_ENCRYPT_STATUS = 2;
    private static final int ELEMENT_NUMBER_SLU_INFO = 3;
    private static final int SIZE_SLU_INFO = 8;

    /**
     * コンストラクタ
     *
     * @param inetAddress
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    public OrcaeCMD_413A_Base(InetAddress inetAddress)
            throws ETLException {
        // "413A" parsed as hex gives 16698, the numeric code handed to CMCommand.
        super(inetAddress, Integer.parseInt(CMD_CODE, 16));
        final String METHOD_NAME = "OrcaeCMD_413A_Base";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{},
                TraceTool.TRACE_LEVEL_COMMON);

        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, METHOD_NAME, null,
                TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * 取得したSLU個数を取得する。
     *
     * @return SLU個数
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    public int getSluCount()
            throws ETLException {
        final String METHOD_NAME = "getSluCount";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                TraceTool.TRACE_LEVEL_COMMON);

        byte[] rawData = super.getExParamBytes();
        // getSluInfoList uses this value both as the list capacity and as its loop bound.
        int sluCount = Endian.convertLittleEndianToInt(rawData, OFFSET_SLU_COUNT,
                LENGTH_SLU_COUNT);

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{new Integer(sluCount)},
                TraceTool.TRACE_LEVEL_COMMON);
        return sluCount;

    }

    /**
     * SLU情報をArrayListに格納しArrayListの形で取得する。<br>
     * 順番:<br>
     * SLUN<br>
     * 暗号化有効・無効<br>
     * 暗号化状態<br>
     *
     * @return SLU情報ArrayListをフォーマットする
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    public ArrayList getSluInfoList()
            throws ETLException {
        final String METHOD_NAME = "getSluInfoList";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null,
                TraceTool.TRACE_LEVEL_COMMON);

        // A count of zero yields an empty list; otherwise the ex-param bytes must hold at least
        // 8*count + 4 bytes, or getSluInfo throws ArrayIndexOutOfBoundsException.
        int sluCount = getSluCount();
        ArrayList sluInfoList = new ArrayList(sluCount);
        for (int i = 0; i < sluCount; i++) {
            sluInfoList.add(getSluInfo(i));
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{sluInfoList},
                TraceTool.TRACE_LEVEL_COMMON);
        return sluInfoList;

    }

    /**
     * index番目のSLU情報を取得する。
     *
     * @param index index番目(0 start)
     * @return SLU情報
     * @throws com.belnonex.storagesystem.common.ETLException
     */
    private ArrayList getSluInfo(int index)
            throws ETLException {
        final String METHOD_NAME = "getSluInfo";
        // Example: index 3 gives 8 + 8*3 = 32, so the SLUN is read from bytes 32 and 33, the flag
        // from 34 and the status from 35.
        final int BASE_OFFSET = OFFSET_SLU_INFO + SIZE_SLU_INFO * index;

        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[]{new Integer(index)}, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList sluInfo = new ArrayList(ELEMENT_NUMBER_SLU_INFO);
        // Fetched again for each record; every value is decoded straight from this array.
        byte[] rawData = super.getExParamBytes();

        /* SLUN */
        int sluN = Endian.convertLittleEndianToInt(rawData, BASE_OFFSET + OFFSET_SLUN,
                LENGTH_SLUN);
        sluInfo.add(new Integer(sluN));

        /* 暗号化有効 or 無効 */
        int encrypt_valid = Endian.convertLittleEndianToInt(rawData, BASE_OFFSET + OFFSET_ENCRYPT_FLAG,
                LENGTH_ENCRYPT_FLAG);
        sluInfo.add(new Integer(encrypt_valid));

        /* 暗号状態 */
        int encrypt = Endian.convertLittleEndianToInt(rawData, BASE_OFFSET + OFFSET_ENCRYPT_STATUS,
                LENGTH_ENCRYPT_STATUS);
        sluInfo.add(new Integer(encrypt));

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[]{sluInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return sluInfo;

    }
}
