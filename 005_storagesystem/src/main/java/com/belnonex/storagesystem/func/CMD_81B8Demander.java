/*
 * Holds the OLU numbers to delete and encodes them as the request block: the count with 6 reserved
 * bytes, then one 2-byte number per OLU, in array order. setOluNumbers must be called before
 * toRequestParamByte, because oluNumbers starts null.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * OLU(Open LU)を削除するコマンド用の入力値保持クラス。
 */
public abstract class CMD_81B8Demander {

    /** OLU数の長さ。 */
    private static final int LENGTH_OLU_COUNT = 2;

    /** OLU番号の長さ。 */
    private static final int LENGTH_OLU_NUMBER = 2;

    /** OLU番号の配列。 */
    protected Integer[] oluNumbers;

    /**
     * 本クラスが保有する内容をコマンドに合わせたByte列に変換する。
     *
     * @return byte列に変換したもの
     * @throws ETLException 異常発生時
     */
    protected byte[] toRequestParamByte() throws ETLException {
        final String METHOD_NAME = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        // With the requested widths, four OLUs give 2 + 6 + 4 × 2 = 16 bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // The count is the array length, so it always matches the numbers appended by
        // cnvOulNumbers.
        try {
            // OLU数
            baos.write(Endian.convertIntToLittleEndian(this.oluNumbers.length, LENGTH_OLU_COUNT));
            // reserved1
            baos.write(new byte[6]);

            // OLU番号
            baos.write(cnvOulNumbers());

        } catch (IOException e) {
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { baos.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }

    /**
     * OLU番号を変換する。
     *
     * @return 変換したバイト配列
     * @throws ETLException 異常発生時
     */
    protected byte[] cnvOulNumbers() throws ETLException {
        final String METHOD_NAME = "cnvOulNumbers";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            // Numbers go out in the order held, with no check for duplicates or range.
            for(int i = 0; i < this.oluNumbers.length; i++) {

                // OLU番号
                baos.write(Endian.convertIntToLittleEndian(this.oluNumbers[i], LENGTH_OLU_NUMBER));

            }

        } catch (IOException e) {
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }

        return baos.toByteArray();
    }

    /**
     * OLU番号を設定する。
     *
     * @param oluNumbers OLU番号配列
     */
    public void setOluNumbers(Integer[] oluNumbers) {
        // Cloning the Integer array copies the references, and since Integer is immutable the
        // stored list cannot change through the caller's array afterwards; a null argument throws
        // NullPointerException.
        this.oluNumbers = oluNumbers.clone();
    }

}
