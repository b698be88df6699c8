/*
 * Runs CM command 4092 against the given address while the object is being built. It then decodes
 * the response bytes from getExParamBytes into per-session value lists. The response starts with a
 * 2-byte little-endian session count at offset 0. From offset 0x10 it holds fixed 0x60-byte
 * records. getRECSessionInfo finds a record by index and reads each field at a fixed offset,
 * including a zero-terminated text ID. getRECSessionInfoList collects those lists for every index
 * below the count. The getters only decode the stored response and issue no command.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * <pre>
 * CMコマンド4092専用クラス。インスタンス生成時に既にコマンドの実行が含まれるため、インスタンス生成時の入力パラメータはコマンド実行に必要とされる入力情報となる。
 *  Orcaj3CMCommandをextendsしていない
 * </pre>
 *
 * @see com.belnonex.storagesystem.func.Orcaj3CMCommand
 */
public abstract class Orcaj3CMD_4092_Base extends CMCommand {

    /** CMコマンドコード */
    private final static String CMD_CODE = "4092";
    // ------------------------------------------------------
    // 				Private Constants
    // ------------------------------------------------------
    /** オフセットの定義 */
    private final static int OFFSET_REC_SESSION_COUNT = 0x00;
    /**
     * Records begin at 0x10, after the 16-byte header holding the count; the field offsets that
     * follow are relative to each record's start, and multi-byte fields are little-endian.
     */
    private final static int OFFSET_REC_SESSION_INFO = 0x10;
    private final static int OFFSET_LOCAL_SESSION_ID = 0x00;
    private final static int OFFSET_REMOTE_SESSION_ID = 0x02;
    private final static int OFFSET_STATUS = 0x04;
    private final static int OFFSET_PHASE = 0x05;
    private final static int OFFSET_ERROR_CODE = 0x06;
    private final static int OFFSET_FLAG = 0x07;
    private final static int OFFSET_REMOTE_FLAG = 0x08;
    private final static int OFFSET_TRANSFER_MODE = 0x09;
    private final static int OFFSET_VOLUME_TYPE = 0x0A;
    private final static int OFFSET_CASCADE_INFO = 0x0B;
    private final static int OFFSET_CHANGE_ERROR = 0x0C;
    private final static int OFFSET_RESOLUTION = 0x0D;
    private final static int OFFSET_TOTAL_BLOCK_COUNT = 0x10;
    private final static int OFFSET_COPIED_BLOCK_COUNT = 0x18;
    private final static int OFFSET_ELAPSE_TIME = 0x24;
    private final static int OFFSET_REMOTE_BOX_ID = 0x28;
    private final static int OFFSET_SOURCE_LUN = 0x50;
    private final static int OFFSET_DESTINATION_LUN = 0x52;
    private final static int OFFSET_EXTENT_COUNT = 0x54;
    /**
     * Positions of the values in the list returned by getRECSessionInfo, which adds them in
     * exactly this order; changing the add order there shifts every index here.
     */
    public static final int INDEX_LOCAL_SESSION_ID = 0x0000;
    public static final int INDEX_REMOTE_SESSION_ID = 0x0001;
    public static final int INDEX_STATUS = 0x0002;
    public static final int INDEX_PHASE = 0x0003;
    public static final int INDEX_ERROR_CODE = 0x0004;
    public static final int INDEX_FLAG = 0x0005;
    public static final int INDEX_REMOTE_FLAG = 0x0006;
    public static final int INDEX_TRANSFER_MODE = 0x0007;
    public static final int INDEX_VOLUME_TYPE = 0x0008;
    public static final int INDEX_CASCADE_INFO = 0x0009;
    public static final int INDEX_CHANGE_ERROR_INFO = 0x000A;
    public static final int INDEX_RESOLUTION = 0x000B;
    public static final int INDEX_TOTAL_BLOCK_COUNT = 0x000C;
    public static final int INDEX_COPIED_BLOCK_COUNT = 0x000D;
    public static final int INDEX_ELAPSE_TIME = 0x000E;
    public static final int INDEX_REMOTE_BOX_ID = 0x000F;
    public static final int INDEX_SOURCE_LUN = 0x0010;
    public static final int INDEX_DESTINATION_LUN = 0x0011;
    public static final int INDEX_EXTENT_COUNT = 0x0012;
    /**
     * Each record is 96 bytes, so record i starts at 0x10 + i * 0x60.
     */
    private final static int SIZE_REC_SESSION_INFO = 0x60;
    /**
     * Upper limit on the index accepted by getRECSessionInfo, checked alongside the count from the
     * response.
     */
    private final static int MAX_REC_SESSION_INFO = 16384;
    // REC Status Value
    protected static final int STATUS_RESERVED = 0x01;
    /**
     * Expected status byte values; getRECSessionInfo stores the raw byte without comparing it to
     * these.
     */
    protected static final int STATUS_OK = 0x02;
    protected static final int STATUS_ERROR_SUSPEND = 0x03;
    protected static final int STATUS_SUSPEND = 0x04;
    protected static final int STATUS_HARD_SUSPEND = 0x05;
    // REC Phase Value
    protected static final int PHASE_NO_PAIR = 0x00;
    protected static final int PHASE_COPYING = 0x01;
    protected static final int PHASE_EQUIVALENT = 0x02;
    // Volume-Type Value
    protected static final int VOLUME_TYPE_MLU = 0x00;
    public static final int VOLUME_TYPE_OLU = 0x01;
    // Cascade Information Value
    protected static final int CASCADE_NO = 0x00;
    protected static final int CASCADE_YES = 0x01;
    // Remote BOX ID Size
    private final static int SIZE_REMOTE_BOX_ID = 0x28;
    // REC Session Information Remote Flag Bit
    public final static int BIT_REMOTE_FLAG_ROLE_ON = 0x10;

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
    public Orcaj3CMD_4092_Base(InetAddress InquiryIP) throws ETLException {
        // Base-16 parsing hands the superclass 0x4092 (16530), while executeCMD below receives the
        // string itself.
        super(InquiryIP, Integer.parseInt(CMD_CODE, 16));
        final String methodName = "Orcaj3CMD_4092_Base";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{InquiryIP}, TraceTool.TRACE_LEVEL_COMMON);

        // The command runs during construction, so an execution failure propagates as ETLException
        // and no instance exists.
        executeCMD(CMD_CODE);

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    // ------------------------------------------------------
    // 				Public Methods
    // ------------------------------------------------------
    /**
     * REC Session数を取得する。
     *
     * @return REC Session実行数
     * @throws ETLException Facilityの実行に失敗した場合に発生する
     */
    public int getRECSessionCount() throws ETLException {
        final String methodName = "getRECSessionCount";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        byte[] data = super.getExParamBytes();

        // Little-endian 16-bit count: bytes 0x10, 0x01 give 0x0110 (272); each byte is masked to
        // stay unsigned, so the result lies in 0..65535.
        int pairCount = ((data[OFFSET_REC_SESSION_COUNT + 0x01] & 0xff) << 8
                | (data[OFFSET_REC_SESSION_COUNT + 0x00] & 0xff) << 0);

        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(pairCount)}, TraceTool.TRACE_LEVEL_COMMON);
        return pairCount;
    }

    /**
     * REC Session情報リストを取得する。
     *
     * @return REC Session情報。REC Session数が"0"の場合は空のリストが返される。
     * @throws ETLException Facilityの実行に失敗した場合に発生する
     */
    public ArrayList getRECSessionInfoList() throws ETLException {
        final String methodName = "getRECSessionInfoList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);

        ArrayList result = new ArrayList(0);
        // The count is read once before the loop, but each getRECSessionInfo call reads it again
        // to validate its index, and also applies the 16384 limit; with zero sessions the list
        // stays empty.
        int count = getRECSessionCount();
        for (int i = 0; i < count; i++) {
            result.add(getRECSessionInfo(i));
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[]{result}, TraceTool.TRACE_LEVEL_COMMON);
        return result;
    }

    /**
     * 指定したインデックスのREC Session情報を取得する。
     *
     * @param index 取得するREC Session Infoで指定されるIndex
     * @return List型インスタンス
     * @throws ETLException Facilityの実行に失敗した場合又は指定したIndexが不正な場合に発生する
     */
    public ArrayList getRECSessionInfo(int index) throws ETLException {
        final String methodName = "getRECSessionInfo";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[]{new Integer(index)},
                TraceTool.TRACE_LEVEL_COMMON);
        // Negative indexes, indexes at or past the reported count, and indexes of 16384 or more
        // throw error 9032 before any record byte is read.
        if (index < 0 || index >= getRECSessionCount() || index >= MAX_REC_SESSION_INFO) {
            throw new ETLException(9032,
                    new Object[]{"Invalid Array Index REC Session.(" + index + ")",
                        methodName});
        }

        ArrayList result = new ArrayList(0);

        byte[] data = super.getExParamBytes();

        // Start of the requested record: index 1 gives 1 * 0x60 + 0x10 = 0x70 (112).
        int address = index * SIZE_REC_SESSION_INFO + OFFSET_REC_SESSION_INFO;

        // Local Session ID
        int localSessionId = ((data[address + OFFSET_LOCAL_SESSION_ID + 0x01] & 0xff) << 8
                | (data[address + OFFSET_LOCAL_SESSION_ID + 0x00] & 0xff) << 0);
        result.add(new Integer(localSessionId));

        // Remote Session ID
        int remoteSessionId = ((data[address + OFFSET_REMOTE_SESSION_ID + 0x01] & 0xff) << 8
                | (data[address + OFFSET_REMOTE_SESSION_ID + 0x00] & 0xff) << 0);
        result.add(new Integer(remoteSessionId));

        // Status
        byte status = (byte) (data[address + OFFSET_STATUS] & 0xff);
        // One-byte fields are masked and then cast back to byte, so the Byte is signed: raw 0x90
        // is stored as -112, while small codes such as the STATUS_ and PHASE_ values are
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

        // Remote Flag
        byte remoteFlag = (byte) (data[address + OFFSET_REMOTE_FLAG] & 0xff);
        // Stored unmasked; callers can AND this value with BIT_REMOTE_FLAG_ROLE_ON (0x10) to test
        // that bit.
        result.add(new Byte(remoteFlag));

        // Transfer Mode
        byte transferMode = (byte) (data[address + OFFSET_TRANSFER_MODE] & 0xff);
        result.add(new Byte(transferMode));

        // Volume-Type
        byte volumeType = (byte) (data[address + OFFSET_VOLUME_TYPE] & 0xff);
        result.add(new Byte(volumeType));

        // Cascade Info
        byte cascadeInfo = (byte) (data[address + OFFSET_CASCADE_INFO] & 0xff);
        result.add(new Byte(cascadeInfo));

        // Change Error Info
        byte changeError = (byte) (data[address + OFFSET_CHANGE_ERROR] & 0xff);
        result.add(new Byte(changeError));

        // Resolution
        int resolution = (data[address + OFFSET_RESOLUTION] & 0xff);
        // Resolution alone among the one-byte fields is kept as an Integer in 0..255 rather than a
        // signed Byte.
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
        // The value added here comes from eight little-endian bytes combined with long masks
        // (0xffl), so shifts of 32 and more act on a long; a top byte of 0x80 or more yields a
        // negative long.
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

        // Elapse Time
        int elapseTime = ((data[address + OFFSET_ELAPSE_TIME + 3] & 0xff) << 24
                | (data[address + OFFSET_ELAPSE_TIME + 2] & 0xff) << 16
                | (data[address + OFFSET_ELAPSE_TIME + 1] & 0xff) << 8
                | (data[address + OFFSET_ELAPSE_TIME + 0] & 0xff) << 0);
        // Elapse time occupies record bytes 0x24..0x27 as a signed little-endian int, so a top
        // byte of 0x80 or more makes it negative.
        result.add(new Integer(elapseTime));

        // Remote BOX_ID
        int nextIndex = address + OFFSET_REMOTE_BOX_ID;
        StringBuffer remoteBoxId = new StringBuffer();
        int counter = 0;
        // Copying stops at the first zero byte or after 40 bytes: a field with no zero yields 40
        // characters, and one starting with zero yields an empty string.
        while (counter < SIZE_REMOTE_BOX_ID && (data[nextIndex] & 0xff) != 0) {
            // Each byte becomes the char with the same code 0..255, so no charset decoding is
            // applied and bytes above 0x7F map to characters U+0080..U+00FF.
            remoteBoxId.append((char) (data[nextIndex] & 0xff));
            counter++;
            nextIndex++;
        }
        // Added as a String, the only non-numeric entry in the list, at position
        // INDEX_REMOTE_BOX_ID.
        result.add(remoteBoxId.toString());

        // Source LUN
        int sourceLun = ((data[address + OFFSET_SOURCE_LUN + 0x01] & 0xff) << 8
                | (data[address + OFFSET_SOURCE_LUN + 0x00] & 0xff) << 0);
        // The source LUN at 0x50 follows directly after the 40-byte box ID field (0x28 + 0x28); it
        // is 16-bit little-endian in 0..65535.
        result.add(new Integer(sourceLun));

        // Destination LUN
        int destinationLun = ((data[address + OFFSET_DESTINATION_LUN + 0x01] & 0xff) << 8
                | (data[address + OFFSET_DESTINATION_LUN + 0x00] & 0xff) << 0);
        result.add(new Integer(destinationLun));

        // Extent Count
        int extentCount = ((data[address + OFFSET_EXTENT_COUNT + 0x01] & 0xff) << 8
                | (data[address + OFFSET_EXTENT_COUNT + 0x00] & 0xff) << 0);
        // Extent count, at record bytes 0x54..0x55, is the last value added, matching
        // INDEX_EXTENT_COUNT (0x12), the nineteenth list position.
        result.add(new Integer(extentCount));

        TraceTool.addMethodExitLog(this, methodName, new Object[]{result}, TraceTool.TRACE_LEVEL_COMMON);

        return result;
    }
}

// End of class
