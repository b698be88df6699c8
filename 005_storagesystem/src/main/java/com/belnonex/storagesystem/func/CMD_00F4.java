/*
 * Sends command 0x00F4 during construction, with the parameter from CMD_00F4Demander, and decodes
 * the response into an IOPCVolumeInfoImpl. The response holds an SLU number, a flag, two LBAs and,
 * in longer responses only, four LBA-related counters, all little-endian. getIOPCVolumeInfo reads
 * the parameter bytes afresh on every call and returns a new object each time, so results are not
 * cached. The counter fields stay zero when the response is 36 bytes or shorter.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * <pre>
 * コマンド:CM-00F4(0x00F4)
 *  説明:情報伝播履歴の取得
 * </pre>
 */
public abstract class CMD_00F4 extends CMCommand {
    /**
     * コマンドコード定数
     */
    private static final String CMD_CODE = "00F4";
    /**
     * 拡張エリアのバイト位置
     */
    private static final int OFFSET_SLU_NO = 0;
    /**
     * Response layout: bytes 0-1 hold the SLU number and bytes 4-7 the flag. Then come 8-byte
     * values at offsets 8, 16, 24, 32, 40 and 48, so the last one ends at byte 55.
     */
    private static final int OFFSET_FLAG = 4;
    private static final int OFFSET_LOGICAL_LBA = 8;
    private static final int OFFSET_REAL_LBA = 16;
    private static final int OFFSET_USED_REAL_HOST_LBA = 24;
    private static final int OFFSET_USED_REAL_COPY_LBA = 32;
    private static final int OFFSET_USED_BLU_REAL_HOST_LBA = 40;
    private static final int OFFSET_USED_BLU_REAL_COPY_LBA = 48;

    /**
     * 拡張情報領域のバイト長
     */
    private static final int LENGTH_SLU = 0x02;
    /**
     * The SLU is read as 2 bytes even though the next field starts at offset 4, so bytes 2-3 are
     * not read.
     */
    private static final int LENGTH_FLAG = 0x04;
    private static final int LENGTH_LOGICAL_LBA = 0x08;
    private static final int LENGTH_REAL_LBA = 0x08;
    private static final int LENGTH_USED_REAL_HOST_LBA = 0x08;
    private static final int LENGTH_USED_REAL_COPY_LBA = 0x08;
    private static final int LENGTH_USED_BLU_REAL_HOST_LBA = 0x08;
    private static final int LENGTH_USED_BLU_REAL_COPY_LBA = 0x08;

    /**
     * コンストラクタ
     *
     * @param svIP InetAddress 対象装置のIPアドレス
     * @param data CMD_00F4Demander CMD_00F4を作成するためのデータクラス
     * @throws ETLException CMコマンド発行に関するエラー
     */
    public CMD_00F4(InetAddress svIP, CMD_00F4Demander data) throws ETLException {
        // The 4-byte request from CMD_00F4Demander is built inside the super call, before anything
        // is sent.
        super(svIP, Integer.parseInt(CMD_CODE, 16), data.toParamByte());
        TraceTool.addMethodEntranceLog(this, "CMD_00F4",
                new Object[]{svIP, data}, TraceTool.TRACE_LEVEL_COMMON);
        // CMコマンド送信
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "CMD_00F4", null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * 対象装置の情報伝播履歴情報を取得
     *
     * @return IOPCVolumeInfo
     */
    public IOPCVolumeInfo getIOPCVolumeInfo() {
        TraceTool.addMethodEntranceLog(this, "getIOPCVolumeInfo",
                null, TraceTool.TRACE_LEVEL_COMMON);
        byte[] bParam = super.getParamBytes();
        // A new object is created on each call, with its long counters defaulting to 0.
        IOPCVolumeInfoImpl info = new IOPCVolumeInfoImpl();
        info.sluNo =
                Endian.convertLittleEndianToInt(bParam, OFFSET_SLU_NO,
                        LENGTH_SLU);
        info.flag =
                Endian.convertLittleEndianToInt(bParam, OFFSET_FLAG,
                        LENGTH_FLAG);
        // Both LBAs are 8-byte values, so they are read with the long converter. The int converter
        // would not hold 64 bits.
        info.logicalLBA =
                Endian.convertLittleEndianToLong(bParam, OFFSET_LOGICAL_LBA,
                        LENGTH_LOGICAL_LBA);
        info.realLBA =
                Endian.convertLittleEndianToLong(bParam, OFFSET_REAL_LBA,
                        LENGTH_REAL_LBA);
        // 以下の4つは、パラメータが36バイト長を超える場合のみ取得される。
        if (bParam.length > 36) {
            // Reached only when the parameter is longer than 36 bytes.
            info.usedRealHostLBA =
                    Endian.convertLittleEndianToLong(bParam,
                            OFFSET_USED_REAL_HOST_LBA, LENGTH_USED_REAL_HOST_LBA);
            info.usedRealCopyLBA =
                    Endian.convertLittleEndianToLong(bParam,
                            OFFSET_USED_REAL_COPY_LBA, LENGTH_USED_REAL_COPY_LBA);
            info.usedBLURealHostLBA =
                    Endian.convertLittleEndianToLong(bParam,
                            OFFSET_USED_BLU_REAL_HOST_LBA, LENGTH_USED_BLU_REAL_HOST_LBA);
            info.usedBLURealCopyLBA =
                    Endian.convertLittleEndianToLong(bParam,
                            OFFSET_USED_BLU_REAL_COPY_LBA, LENGTH_USED_BLU_REAL_COPY_LBA);
        } else {
            // On a short response, the four counters stay 0 and only a function-level trace
            // records the actual length. No exception is raised.
            TraceTool.addTraceLog(
                    this,
                    "getIOPCVolumeInfo",
                    "Can't get all data of 00F4 length of extended parameter=["
                            + bParam.length + "]", TraceTool.TRACE_LEVEL_FUNCTION);
        }

        TraceTool.addMethodExitLog(this, "getIOPCVolumeInfo", new Object[]{info},
                TraceTool.TRACE_LEVEL_COMMON);
        return info;
    }

    /**
     * 情報伝播履歴情報返却用IFクラス
     */
    public static interface IOPCVolumeInfo {
        /**
         * SLU番号
         *
         * @return SLU番号
         */
        public int getSLUNo();

        /**
         * フラグ
         *
         * @return int フラグ
         */
        public int getFlag();

        /**
         * 配置元LBA
         *
         * @return long 配置元LBA
         */
        public long getLogicalLBA();

        /**
         * 配置先LBA
         *
         * @return long 配置先LBA
         */
        public long getRealLBA();

        /**
         * 配置元LBAのI/O受信回数
         *
         * @return long 配置元LBAのI/O受信回数
         */
        public long getUsedRealHostLBA();

        /**
         * 配置元LBAのコピーI/O受信回数
         *
         * @return long 配置元LBAのコピーI/O受信回数
         */
        public long getUsedRealCopyLBA();

        /**
         * 配置先LBAのI/O受信回数
         *
         * @return long 配置先LBAのI/O受信回数
         */
        public long getUsedBLURealHostLBA();

        /**
         * 配置先LBAのコピーI/O受信回数
         *
         * @return long 配置先LBAのコピーI/O受信回数
         */
        public long getUsedBLURealCopyLBA();
    }

    /**
     * <pre>
     * 情報伝播履歴情報格納クラス（内部で使用）
     * </pre>
     */
    public static class IOPCVolumeInfoImpl implements IOPCVolumeInfo {
        /**
         * SLU番号
         */
        private int sluNo;
        /**
         * フラグ
         */
        private int flag;

        /**
         * 配置元LBA
         */
        private long logicalLBA;

        /**
         * 配置先LBA
         */
        private long realLBA;

        /**
         * 配置元LBAのI/O受信回数
         */
        private long usedRealHostLBA;

        /**
         * 配置元LBAのコピーI/O受信回数
         */
        private long usedRealCopyLBA;

        /**
         * 配置先LBAのI/O受信回数
         */
        private long usedBLURealHostLBA;

        /**
         * 配置先LBAのコピーI/O受信回数
         */
        private long usedBLURealCopyLBA;

        /**
         * フラグ
         */
        public int getFlag() {
            // The fields are assigned directly by getIOPCVolumeInfo, which the nesting permits, so
            // this class has getters only.
            return flag;
        }

        /**
         * 配置元LBA
         */
        public long getLogicalLBA() {
            return logicalLBA;
        }

        /**
         * 配置先LBA
         */
        public long getRealLBA() {
            return realLBA;
        }

        /**
         * SLU番号
         */
        public int getSLUNo() {
            return sluNo;
        }

        /**
         * 配置先LBAのコピーI/O受信回数
         */
        public long getUsedBLURealCopyLBA() {
            return usedBLURealCopyLBA;
        }

        /**
         * 配置先LBAのI/O受信回数
         */
        public long getUsedBLURealHostLBA() {
            return usedBLURealHostLBA;
        }

        /**
         * 配置元LBAのコピーI/O受信回数
         */
        public long getUsedRealCopyLBA() {
            return usedRealCopyLBA;
        }

        /**
         * 配置元LBAのI/O受信回数
         */
        public long getUsedRealHostLBA() {
            // This getter and the other three counter getters return 0 whenever the response was
            // 36 bytes or shorter.
            return usedRealHostLBA;
        }
    }

}
