/*
 * Sends command 0x00F9 during construction and decodes the reply into a LogonUserInfoImple. The
 * reply holds an operation code, a one-byte check status and an authority value. The request bytes
 * come from the passed OrcaeCMD_00F9Demander's toParamByte. getLogonUserInfo decodes on its first
 * call only, caches the result in userInfo, and returns that same object afterwards.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00F9Demander;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.net.InetAddress;

/**
 * <pre>
 * コマンド:CM-00F9(0x00F9)
 *  説明:SE認証および権限のチェック
 * </pre>
 */
public abstract class CMD_00F9 extends CMCommand {
    /**
     * コマンドコード定数
     */
    private static final String CMD_CODE = "00F9";
    /**
     * バイト位置
     */
    private static final int OFFSET_OPERATION_CODE = 0;
    /**
     * Reply layout: the operation code at bytes 0-3, the check status at byte 4 and the authority
     * at bytes 12-15. Bytes 5-11 are not read.
     */
    private static final int OFFSET_CHECK_STATUS = 4;
    private static final int OFFSET_AUTHORITY = 12;

    /**
     * 拡張情報領域のバイト長
     */
    private static final int LENGTH_OPERATION_CODE = 04;
    /**
     * The leading zeros make these octal literals, but 04 and 01 still equal decimal 4 and 1.
     */
    private static final int LENGTH_CHECK_STATUS = 01;
    private static final int LENGTH_AUTHORITY = 04;

    /**
     * SE認証アカウントのユーザ情報
     */
    protected LogonUserInfoImple userInfo = null;

    /**
     * コンストラクタ
     *
     * @param svIP InetAddress 対象装置のIPアドレス
     * @param data OrcaeCMD_00F9Demander CMD_00F9を作成するためのデータクラス
     * @throws ETLException CMコマンド発行に関するエラー
     */
    public CMD_00F9(InetAddress svIP, OrcaeCMD_00F9Demander data)
            throws ETLException {
        // The request is built inside the super call, so it is encoded before the entrance log is
        // written.
        super(svIP, Integer.parseInt(CMD_CODE, 16), data.toParamByte());
        // The literal string "userInfo" is logged instead of the data object, so the request
        // object itself is never handed to the trace log.
        TraceTool.addMethodEntranceLog(this, "CMD_00F9", new Object[]{svIP,
                "userInfo"}, TraceTool.TRACE_LEVEL_COMMON);
        // CMコマンド送信
        executeCMD(CMD_CODE);
        TraceTool.addMethodExitLog(this, "CMD_00F9", null, TraceTool.TRACE_LEVEL_COMMON);

    }

    /**
     * 対象装置ユーザー情報を取得
     *
     * @return LogonUserInfo
     */
    public LogonUserInfo getLogonUserInfo() {
        TraceTool.addMethodEntranceLog(this, "getLogonUserInfo",
                null, TraceTool.TRACE_LEVEL_COMMON);

        // Returns the cached result once decoded. Subclasses can preset the protected field to
        // bypass decoding.
        if (userInfo != null) {
            TraceTool.addMethodExitLog(this, "getLogonUserInfo", new Object[]{userInfo},
                    TraceTool.TRACE_LEVEL_COMMON);
            return userInfo;
        }

        byte[] bParam = super.getParamBytes();

        userInfo = new LogonUserInfoImple();
        userInfo.operationCode =
                Endian.convertLittleEndianToInt(bParam, OFFSET_OPERATION_CODE,
                        LENGTH_OPERATION_CODE);
        // A single byte at offset 4. It is compared with STATUS_VALID (0) or STATUS_INVALID (1).
        userInfo.checkStatus =
                Endian.convertLittleEndianToInt(bParam, OFFSET_CHECK_STATUS,
                        LENGTH_CHECK_STATUS);

        // Bytes 12-15, little-endian.
        userInfo.authority = Endian.convertLittleEndianToInt(bParam
                , OFFSET_AUTHORITY, LENGTH_AUTHORITY);

        TraceTool.addMethodExitLog(this, "getLogonUserInfo", new Object[]{userInfo},
                TraceTool.TRACE_LEVEL_COMMON);
        return userInfo;
    }

    /**
     * ユーザー情報取得用I/F
     */
    public static interface LogonUserInfo {
        // チェックステータスの定義
        public static final int STATUS_VALID = 0x00000000;// 有効
        /**
         * Values for getCheckStatus: 0 is valid and 1 is invalid.
         */
        public static final int STATUS_INVALID = 0x00000001;// 無効

        /**
         * オペレーションコードを取得
         *
         * @return int オペレーションコード
         */
        public int getOperationCode();

        /**
         * ユーザーチェックステータスを取得
         *
         * @return int ユーザーチェックステータス
         */
        public int getCheckStatus();

        /**
         * ユーザー権限情報
         *
         * @return int ユーザー権限情報
         */
        public int getAuthority();
    }

    /**
     * ユーザー情報取得クラス
     */
    public static class LogonUserInfoImple implements LogonUserInfo {

        /**
         * All three fields stay 0 until getLogonUserInfo fills them.
         */
        private int operationCode = 0;
        private int checkStatus = 0;
        private int authority = 0;

        /**
         * The getters are final, so subclasses cannot change what the decoded values report.
         */
        public final int getAuthority() {
            return authority;
        }

        public final int getCheckStatus() {
            return checkStatus;
        }

        public final int getOperationCode() {
            return operationCode;
        }

    }
}
