package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * クラス概要
 *
 * 41B2 コマンドのリクエストパラメータ、
 * 取得デマンダーを表すデータイメージクラスです。
 *
 *
 * 処理概要
 *
 * セットされたプール番号をリクエストパラメータのバイトデータに変換します。
 */
public abstract class CMD_41B2Demander {

	/** リクエストパターン 0x0000-0x0001 プール番号  バイト数。 */
	private static final int LENGTH_POOL_NUMBER = 2;

// --- インスタンス変数 ---
	/** リクエストパターン プール番号 */
	protected int poolNumber;


	/**
     * パラメータをリクエストパラメータ41B2用 バイトデータに変換します。
     * @return リクエストパラメータ41B2用 バイトデータ
     * @throws ETLException 処理異常
     */
    protected byte[] toRequestParamByte() throws ETLException {
        final String METHOD_NAME = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        // プール番号を設定 0x0000 - 0x0001
        try {
            // The request is 8 bytes: the pool number as 2 little-endian bytes, then 6 zero bytes.
            // Pool 5 gives 05 00 00 00 00 00 00 00.
            baos.write(Endian.convertIntToLittleEndian(
                    this.poolNumber, LENGTH_POOL_NUMBER));
            // 予約領域(6byte)を設定 0x0002 - 0x0007
            baos.write(new byte[6]);
        } catch (IOException e) {
            // The catch is needed because OutputStream.write(byte[]) declares IOException. The
            // exception is rethrown as ETLException 9002 with the cause and method name.
            throw new ETLException(
                    9002,
                        new Object[]{e, METHOD_NAME});
        }
        TraceTool.addMethodExitLog(this, METHOD_NAME,
        		new Object[]{baos.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }

// ----------------
// Main Method
// ----------------

	/**
	 * プール番号をセットします。
	 * @param poolNumber プール番号
	 */
	public void setPoolNumber(int poolNumber) {
	    this.poolNumber = poolNumber;
	}

}
