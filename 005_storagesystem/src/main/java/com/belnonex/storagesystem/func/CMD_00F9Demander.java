/*
 * Builds the 64-byte request for command 0x00F9. The layout is a 4-byte little-endian operation
 * code, 12 zero reserved bytes, a 16-byte user name and a 32-byte password. The operation is
 * chosen with setLogonOperation or setCheckUserOperation. The name and password are copied into
 * fixed zero-padded buffers by their setters before toParamByte concatenates everything. The exit
 * log deliberately omits the result bytes because they carry the password.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * <pre>
 * コマンド:CM-00F9(0x00F9)
 *  説明:SE認証および権限のチェック
 * </pre>
 */
public abstract class CMD_00F9Demander {

    // デフォルト値
    private static final byte RESERVED_DATA = 0x00;

    // 1 : ユーザ認証＋権限取得
    // 2 : ユーザ存在チェック
    private static final int OPERATION_CODE_LOGON = 0x00000001;
    /**
     * Operation 1 authenticates the user and returns the authority. Operation 2 only checks that
     * the user exists.
     */
    private static final int OPERATION_CODE_CHECK_USER_PASSWORD = 0x00000002;

    // リクエストパラメータの各バイト長
    private final static int LENGTH_OPERATION_CODE = 0x00000004;
    /**
     * 0x0C, 0x10 and 0x20 are 12, 16 and 32. With the 4-byte operation code, the request totals
     * 4+12+16+32 = 64 bytes.
     */
    private final static int LENGTH_RESERVED = 0x0000000C;
    public final static int LENGTH_USER_NAME = 0x00000010;
    public final static int LENGTH_PASSWORD = 0x00000020;

    /**
     * Stays 0 if neither operation setter is called.
     */
    private int operationCode;
    /**
     * These fixed-size buffers are written whole, so the name and password fields always occupy
     * exactly 16 and 32 bytes.
     */
    private byte[] userName = new byte[LENGTH_USER_NAME];
    private byte[] password = new byte[LENGTH_PASSWORD];

    /**
     * ユーザ認証＋権限取得のオペレーションをセット
     */
    public void setLogonOperation() {
        operationCode = OPERATION_CODE_LOGON;
    }

    /**
     * ユーザ存在チェックのオペレーションをセット
     */
    public void setCheckUserOperation() {
        operationCode = OPERATION_CODE_CHECK_USER_PASSWORD;
    }

    /**
     * パスワード 32 バイト（PASSWORD）
     *
     * @param psw
     */
    public void setPassword(String psw) {
        // Clears the buffer first, so that a shorter new password leaves no trailing bytes from an
        // earlier one.
        Arrays.fill(password, (byte)0);
        // getBytes() uses the platform default charset, so the byte count, and therefore any
        // truncation, depends on that charset.
        byte[] tmp = psw.getBytes();
        int len = LENGTH_PASSWORD;
        // Copies at most 32 bytes. A 40-byte value keeps its first 32 bytes with no zero
        // terminator, while a 10-byte value leaves 22 zero bytes after it.
        if (tmp.length <= LENGTH_PASSWORD) {
            len = tmp.length;
        }
        for (int i = 0; i < len; i++) {
            password[i] = tmp[i];
        }
    }

    /**
     * 16 バイトのユーザ名
     *
     * @param user
     */
    public void setUserName(String user) {
        // The same clearing applies as for the password, so an earlier longer name cannot leave
        // trailing bytes.
        Arrays.fill(userName, (byte)0);
        byte[] tmp = user.getBytes();
        int len = LENGTH_USER_NAME;
        // Copies at most 16 bytes. For example, a 20-byte name is cut to its first 16 bytes.
        if (tmp.length <= LENGTH_USER_NAME) {
            len = tmp.length;
        }
        for (int i = 0; i < len; i++) {
            userName[i] = tmp[i];
        }
    }

    /**
     * パラメータのバイト配列を作成
     *
     * @return byte[]
     * @throws ETLException
     */
    public byte[] toParamByte() throws ETLException {
        TraceTool.addMethodEntranceLog(this, "toParamByte", null, TraceTool.TRACE_LEVEL_COMMON);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {

            // Bytes 0-3. Operation 1 is written as 01 00 00 00.
            baos.write(Endian.convertIntToLittleEndian(operationCode,
                    LENGTH_OPERATION_CODE));

            // 12 バイトの予約
            for (int i = 0; i < LENGTH_RESERVED; i++)
                baos.write(RESERVED_DATA);

            // ユーザ名 ( USER_NAME ) 16 バイト
            baos.write(userName);

            // パスワード ( PASSWORD ) 32 バイト
            baos.write(password);
        } catch (IOException e) {
            // Unlike the other demanders, no error log is written before the rethrow.
            throw new ETLException(9002, new Object[]{e,
                    "toParamByte"});
        }
        // パラメータにはパスワードが含まれるためログには出力しない
        TraceTool.addMethodExitLog(this, "toParamByte", null, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }
}
