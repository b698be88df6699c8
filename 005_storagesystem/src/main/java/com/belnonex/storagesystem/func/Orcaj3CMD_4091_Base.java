/*
 * Runs CM command 4091 against the given address while the object is being built. It then decodes
 * the response bytes returned by getExParamBytes into per-session value lists. The response begins
 * with a 2-byte little-endian session count at offset 0. From offset 0x10 it holds fixed 0x40-byte
 * records, one per session. getOPCSessionInfo finds a record's start from its index and reads
 * every field at a fixed offset within it, and getOPCSessionInfoList repeats that for each index
 * below the count. The getters only decode bytes; none of them issues a command.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <pre>
 * CMコマンド4091専用クラス。インスタンス生成時に既にコマンドの実行が含まれるため、インスタンス生成時の入力パラメータはコマンド実行に必要とされる入力情報となる。
 *  Orcaj3CMCommandをextendsしていない
 * </pre>
 *
 * @see com.belnonex.storagesystem.func.Orcaj3CMCommand
 */
public abstract class Orcaj3CMD_4091_Base extends CMCommand {

    /** CMコマンドコード */
    private final static String CMD_CODE = "4091";
    // ------------------------------------------------------
    // 				Private Constants
    // ------------------------------------------------------
    /** オフセットの定義 */
    private final static int OFFSET_OPC_SESSION_COUNT = 0x00;
    /**
     * Session records start here, after the 16-byte header holding the count; the field offsets
     * below are relative to the start of each record.
     */
    private final static int OFFSET_OPC_SESSION_INFO = 0x10;

    /**
     * Multi-byte fields at these offsets are read little-endian, with the lowest address holding
     * the lowest byte.
     */
    private final static int OFFSET_SESSION_ID = 0x00;
    private final static int OFFSET_STATUS = 0x02;
    private final static int OFFSET_PHASE = 0x03;
    private final static int OFFSET_ERROR_CODE = 0x04;
    private final static int OFFSET_FLAG = 0x05;
    private final static int OFFSET_VOLUME_TYPE = 0x06;
    private final static int OFFSET_CASCADE_INFO = 0x07;
    private final static int OFFSET_RESOLUTION = 0x08;
    private final static int OFFSET_TOTAL_BLOCK_COUNT = 0x10;
    private final static int OFFSET_COPIED_BLOCK_COUNT = 0x18;
    private final static int OFFSET_TRACKING_BLOCK_COUNT = 0x20;
    private final static int OFFSET_ELAPSE_TIME = 0x30;
    private final static int OFFSET_SOURCE_LUN = 0x34;
    private final static int OFFSET_DESTINATION_LUN = 0x36;
    private final static int OFFSET_EXTENT_COUNT = 0x38;

    /**
     * Each record is 64 bytes, so record i starts at 0x10 + i * 0x40.
     */
    private final static int SIZE_OPC_SESSION_INFO = 0x40;
    /**
     * Upper limit on the index accepted by getOPCSessionInfo, checked in addition to the count
     * reported in the response.
     */
    private final static int MAX_EC_SESSION_INFO = 1024;
    /* Sessionレスポンスのindex番号の定義 */
    public static final int INDEX_SESSION_ID = 0x0000;
    /**
     * Positions of the values in the list returned by getOPCSessionInfo, which adds them in
     * exactly this order; reordering the adds there shifts the meaning of every index here.
     */
    public static final int INDEX_STATUS = 0x0001;
    public static final int INDEX_PHASE = 0x0002;
    public static final int INDEX_ERROR_CODE = 0x0003;
    public static final int INDEX_FLAG = 0x0004;
    public static final int INDEX_VOLUME_TYPE = 0x0005;
    public static final int INDEX_CASCADE_INFO = 0x0006;
    public static final int INDEX_RESOLUTION = 0x0007;
    public static final int INDEX_TOTAL_BLOCK_COUNT = 0x0008;
    public static final int INDEX_COPIED_BLOCK_COUNT = 0x0009;
    public static final int INDEX_TRACKING_BLOCK_COUNT = 0x000A;
    public static final int INDEX_ELAPSE_TIME = 0x000B;
    public static final int INDEX_SOURCE_LUN = 0x000C;
    public static final int INDEX_DESTINATION_LUN = 0x000D;
    public static final int INDEX_EXTENT_COUNT = 0x000E;
    // OPC Status Value
    protected static final int STATUS_RESERVED = 0x01;
    /**
     * Expected values of the status byte; getOPCSessionInfo returns the raw byte without checking
     * it against these.
     */
    protected static final int STATUS_OK = 0x02;
    protected static final int STATUS_ERROR_SUSPEND = 0x03;
    protected static final int STATUS_SUSPEND = 0x04;
    protected static final int STATUS_HARD_SUSPEND = 0x05;
    // OPC Phase Value
    protected static final int PHASE_NO_PAIR = 0x00;
    protected static final int PHASE_COPYING = 0x01;
    protected static final int PHASE_EQUIVALENT = 0x02;
    protected static final int PHASE_TRACKING = 0x03;
    protected static final int PHASE_TRACKING_AND_COPY = 0x04;
    // Volume-Type Value
    public static final int VOLUME_TYPE_OLU = 0x01;
    // Cascade Information Value
    protected static final int CASCADE_NO = 0x00;
    protected static final int CASCADE_YES = 0x01;

    // ------------------------------------------------------
    // 				Constructers
    // ------------------------------------------------------
    /**
     * コンストラクタ
     *
     * <pre>コマンド実行を含む。
     * </pre>
     *
     * @throws ETLException CMコマンドの実行が異常終了した場合に発生する
     */
    public Orcaj3CMD_4091_Base(InetAddress InquiryIP) throws ETLException {
        // The string is parsed as base 16, so the superclass receives 0x4091 (16529), while
        // executeCMD below is given the string itself.
        super(InquiryIP, Integer.parseInt(CMD_CODE, 16));
        final String methodName = "Orcaj3CMD_4091_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{InquiryIP}, TraceTool.TRACE_LEVEL_COMMON);

        // The command runs inside the constructor, so a failed execution surfaces as ETLException
        // and no instance is produced.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    // ------------------------------------------------------
    // 				Public Methods
    // ------------------------------------------------------
    /**
     * メソッド[EC Session数]を取得する。
     *
     * @return CMレスポンスデータからEC Session数を判定して取得した値
     * @throws ETLException Facilityの実行に失敗した場合に発生する
     */
    public int getOPCSessionCount() throws ETLException {
        final String methodName = "getOPCSessionCount";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] data = super.getExParamBytes();

        // Little-endian 16-bit count: bytes 0x03, 0x00 give 3; masking each byte with 0xff keeps
        // it unsigned, so the result lies in 0..65535.
        int pairCount = ((data[OFFSET_OPC_SESSION_COUNT + 0x01] & 0xff) << 8
                | (data[OFFSET_OPC_SESSION_COUNT + 0x00] & 0xff) << 0);

        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(pairCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return pairCount;
    }

    /**
     * メソッド[EC Session情報リスト]を取得する。
     *
     * @return EC Session情報リストの値
     * @throws ETLException Facilityの実行に失敗した場合に発生する
     */
    public ArrayList getOPCSessionInfoList() throws ETLException {
        final String methodName = "getOPCSessionInfoList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList list = new ArrayList(0);
        // The count is re-read from the response on every pass and re-checked inside
        // getOPCSessionInfo together with the 1024 limit, so a reported count above 1024 makes the
        // call for index 1024 throw; a count of 0 returns an empty list.
        for (int counter = 0; counter < getOPCSessionCount(); counter++) {
            list.add(getOPCSessionInfo(counter));
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[]{list}, TraceTool.TRACE_LEVEL_COMMON);
        return list;
    }

    /**
     * インデックスで指定したSessionの情報を取得する。
     *
     * @param index 取得するSession情報のインデックス
     * @return pairInfo ArrayList
     * @throws ETLException Facilityの実行に失敗した場合又は指定したSession情報のインデックスが不正な場合に発生する
     */
    public ArrayList getOPCSessionInfo(int index) throws ETLException {
        final String methodName = "getOPCSessionInfo";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[]{new Integer(index)},
                TraceTool.TRACE_LEVEL_COMMON);
        // Negative indexes, indexes at or past the reported count, and indexes of 1024 or more are
        // rejected with error 9032 before any record byte is read.
        if (index < 0 || index >= getOPCSessionCount() || index >= MAX_EC_SESSION_INFO) {
            throw new ETLException(9032,
                    new Object[]{"Invalid Array Index OPC Session.(" + index + ")",
                        methodName});
        }
        ArrayList result = new ArrayList(0);

        byte[] data = super.getExParamBytes();

        // Start of the requested record: index 2 gives 2 * 0x40 + 0x10 = 0x90 (144).
        int address = index * SIZE_OPC_SESSION_INFO + OFFSET_OPC_SESSION_INFO;

        // Session ID
        int sessionId = ((data[address + OFFSET_SESSION_ID + 0x01] & 0xff) << 8
                | (data[address + OFFSET_SESSION_ID + 0x00] & 0xff) << 0);
        result.add(new Integer(sessionId));

        // Status
        byte status = (byte) (data[address + OFFSET_STATUS] & 0xff);
        // One-byte fields are masked and then cast back to byte, so the stored Byte is signed: raw
        // 0x82 is kept as -126, while small codes such as the STATUS_ and PHASE_ values stay
        // unchanged.
        result.add(new Byte(status));

        // Phase
        byte phase = (byte) (data[address + OFFSET_PHASE] & 0xff);
        result.add(new Byte(phase));

        // Error-Code
        byte errorCode = (byte) (data[address + OFFSET_ERROR_CODE] & 0xff);
        result.add(new Byte(errorCode));

        // Flag
        byte flag = (byte) (data[address + OFFSET_FLAG] & 0xff);
        result.add(new Byte(flag));

        // Volume-Type
        byte volumeType = (byte) (data[address + OFFSET_VOLUME_TYPE] & 0xff);
        result.add(new Byte(volumeType));

        // Cascade Info
        byte cascadeInfo = (byte) (data[address + OFFSET_CASCADE_INFO] & 0xff);
        result.add(new Byte(cascadeInfo));

        // Resolution
        int resolution = (data[address + OFFSET_RESOLUTION] & 0xff);
        // Unlike the other one-byte fields, resolution is kept as an Integer in 0..255, so raw
        // 0xFF reads as 255.
        result.add(new Integer(resolution));

        // Total Block Count
        long totalBlockCount
                = ((data[address + OFFSET_TOTAL_BLOCK_COUNT + 7] & 0xffl) << 56
                | (data[address + OFFSET_TOTAL_BLOCK_COUNT + 6] & 0xffl) << 48
                | (data[address + OFFSET_TOTAL_BLOCK_COUNT + 5] & 0xffl) << 40
                | (data[address + OFFSET_TOTAL_BLOCK_COUNT + 4] & 0xffl) << 32
                | (data[address + OFFSET_TOTAL_BLOCK_COUNT + 3] & 0xffl) << 24
                | (data[address + OFFSET_TOTAL_BLOCK_COUNT + 2] & 0xffl) << 16
                | (data[address + OFFSET_TOTAL_BLOCK_COUNT + 1] & 0xffl) << 8
                | (data[address + OFFSET_TOTAL_BLOCK_COUNT + 0] & 0xffl) << 0);
        // The value added here is built from eight little-endian bytes using long masks (0xffl),
        // so shifts of 32 and more act on a long; a top byte of 0x80 or more gives a negative
        // long.
        result.add(new Long(totalBlockCount));

        // Copied Block Count
        long copiedBlockCount
                = ((data[address + OFFSET_COPIED_BLOCK_COUNT + 7] & 0xffl) << 56
                | (data[address + OFFSET_COPIED_BLOCK_COUNT + 6] & 0xffl) << 48
                | (data[address + OFFSET_COPIED_BLOCK_COUNT + 5] & 0xffl) << 40
                | (data[address + OFFSET_COPIED_BLOCK_COUNT + 4] & 0xffl) << 32
                | (data[address + OFFSET_COPIED_BLOCK_COUNT + 3] & 0xffl) << 24
                | (data[address + OFFSET_COPIED_BLOCK_COUNT + 2] & 0xffl) << 16
                | (data[address + OFFSET_COPIED_BLOCK_COUNT + 1] & 0xffl) << 8
                | (data[address + OFFSET_COPIED_BLOCK_COUNT + 0] & 0xffl) << 0);
        result.add(new Long(copiedBlockCount));

        // Tracking Block Count
        long trackingBlockCount
                = ((data[address + OFFSET_TRACKING_BLOCK_COUNT + 7] & 0xffl) << 56
                | (data[address + OFFSET_TRACKING_BLOCK_COUNT + 6] & 0xffl) << 48
                | (data[address + OFFSET_TRACKING_BLOCK_COUNT + 5] & 0xffl) << 40
                | (data[address + OFFSET_TRACKING_BLOCK_COUNT + 4] & 0xffl) << 32
                | (data[address + OFFSET_TRACKING_BLOCK_COUNT + 3] & 0xffl) << 24
                | (data[address + OFFSET_TRACKING_BLOCK_COUNT + 2] & 0xffl) << 16
                | (data[address + OFFSET_TRACKING_BLOCK_COUNT + 1] & 0xffl) << 8
                | (data[address + OFFSET_TRACKING_BLOCK_COUNT + 0] & 0xffl) << 0);
        result.add(new Long(trackingBlockCount));

        // Elapse Time
        int elapseTime = ((data[address + OFFSET_ELAPSE_TIME + 3] & 0xff) << 24
                | (data[address + OFFSET_ELAPSE_TIME + 2] & 0xff) << 16
                | (data[address + OFFSET_ELAPSE_TIME + 1] & 0xff) << 8
                | (data[address + OFFSET_ELAPSE_TIME + 0] & 0xff) << 0);
        // Elapse time is a 4-byte little-endian int read as signed, so a top byte of 0x80 or more
        // makes it negative.
        result.add(new Integer(elapseTime));

        // Source LUN
        int sourceLun = ((data[address + OFFSET_SOURCE_LUN + 0x01] & 0xff) << 8
                | (data[address + OFFSET_SOURCE_LUN + 0x00] & 0xff) << 0);
        // The LUN and extent count fields are 16-bit little-endian values in 0..65535, added as
        // Integers.
        result.add(new Integer(sourceLun));

        // Destination LUN
        int destinationLun = ((data[address + OFFSET_DESTINATION_LUN + 0x01] & 0xff) << 8
                | (data[address + OFFSET_DESTINATION_LUN + 0x00] & 0xff) << 0);
        result.add(new Integer(destinationLun));

        // Extent Count
        int extentCount = ((data[address + OFFSET_EXTENT_COUNT + 0x01] & 0xff) << 8
                | (data[address + OFFSET_EXTENT_COUNT + 0x00] & 0xff) << 0);
        result.add(new Integer(extentCount));

        TraceTool.addMethodExitLog(this, methodName, new Object[]{result}, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }
}

// End of class
