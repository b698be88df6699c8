/*
 * Holds the pool numbers to delete and encodes them as the request block: an 8-byte header with
 * the count and reserved bytes, then one 2-byte number per pool, in array order. setPoolNumbers
 * must run before toRequestParamByte, because poolNumbers starts null.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * プール削除コマンド用の入力値保持クラス。<br>
 *
 *
 */
public abstract class CMD_81B5Demander {

    /** プール数の長さ。 */
    private static final int LENGTH_POOL_COUNT = 2;

    /** プール番号の長さ。 */
    private static final int LENGTH_POOL_NUMBER = 2;

    /** プール番号。 */
    protected int[] poolNumbers;

    /**
     * 本クラスが保有する内容をコマンドに合わせたByte列に変換する。
     *
     * @return 変換したデータ
     * @throws ETLException 異常発生時
     */
    protected byte[] toRequestParamByte() throws ETLException {
        final String METHOD_NAME = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        // Under the requested Endian widths, three pools give 2 + 6 + 3 × 2 = 14 bytes, and an
        // empty array gives the 8-byte header alone.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The count is taken from the array length, so it cannot disagree with the numbers written
        // after it; a null poolNumbers throws NullPointerException here.
        try {
            // プール数
            baos.write(Endian.convertIntToLittleEndian(this.poolNumbers.length, LENGTH_POOL_COUNT));
            // reserved1
            baos.write(new byte[6]);

            // プール番号
            baos.write(cnvPoolNumbers());

        } catch (IOException e) {
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { baos.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }

    /**
     * プール番号を変換する。
     *
     * @return 変換したバイト配列
     * @throws ETLException 異常発生時
     */
    protected byte[] cnvPoolNumbers() throws ETLException {
        final String METHOD_NAME = "cnvPoolNumbers";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // プール番号の変換
            for (int i = 0; i < this.poolNumbers.length; i++) {
                baos.write(Endian.convertIntToLittleEndian(this.poolNumbers[i], LENGTH_POOL_NUMBER));
            }
        } catch (IOException e) {
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }
        return baos.toByteArray();
    }

    /**
     * コンストラクタ。
     */
    public CMD_81B5Demander() {
        super();
    }

    /**
     * プール番号を設定する。
     *
     * @param poolNumbers プール番号配列
     */
    public void setPoolNumbers(int[] poolNumbers) {
        // Clones the argument so later changes by the caller do not reach the request; null throws
        // NullPointerException.
        this.poolNumbers = poolNumbers.clone();
    }

}
