/*
 * Collects the operation mode and a fixed-size table of LU entries, each with an OLU number, a
 * pool number and an LBA count, and encodes them for the open LU command. The constructor sizes
 * the table, and callers fill entries by index and set the mode. toRequestParamByte writes a
 * 16-byte header whose LU count is the table length, and cnvLuInfos then appends one 16-byte
 * record per entry.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * OLU(Open LU)を作成するコマンド用の入力値保持クラス。
 */
public abstract class CMD_81B7Demander {

    /** 運用モードの長さ。*/
    private static final int LENGTH_OPERATION_MODE = 1;

    /** LU数の長さ。*/
    private static final int LENGTH_LU_COUNT = 2;

    /** OLU番号の長さ。*/
    private static final int LENGTH_OLU_NUMBER = 2;

    /** プール番号の長さ。*/
    private static final int LENGTH_POOL_NUMBER = 2;

    /** 拡張LBA数の長さ。*/
    private static final int LENGTH_LBA_COUNT = 8;

    /** 運用モード。*/
    protected int operationMode;

    /** LU情報。 */
    protected LuInfo[] luInfos;

    /**
     * コンストラクタ。
     *
     * @param luCount LUの数
     */
    public CMD_81B7Demander(int luCount) {
        super();
        // The LU count is fixed here; a negative value throws NegativeArraySizeException, and zero
        // gives a request with only the header.
        createLuInfo(luCount);
    }

    /**
     * 本クラスが保有する内容をコマンドに合わせたByte列に変換する。
     *
     * @return byte列に変換したもの
     * @throws ETLException 異常発生時
     */
    protected byte[] toRequestParamByte() throws ETLException {
        final String METHOD_NAME = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        // Under the requested widths: mode 1 + reserved 7 + LU count 2 + reserved 6 = 16 header
        // bytes, and three LUs add 3 × 16, for 64 bytes in all.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // 運用モード
            baos.write(Endian.convertIntToLittleEndian(this.operationMode, LENGTH_OPERATION_MODE));
            // reserved1
            baos.write(new byte[7]);

            // LU数
            baos.write(Endian.convertIntToLittleEndian(this.luInfos.length, LENGTH_LU_COUNT));
            // reserved2
            baos.write(new byte[6]);

            // LU情報
            baos.write(cnvLuInfos());

        } catch (IOException e) {
            // An IOException from any write becomes ETLException 9002 with the cause and the
            // method name.
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }

        // The logged array and the returned one are separate copies of the stream contents.
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { baos.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }

    /**
     * LU情報を変換する。
     *
     * @return 変換したバイト配列
     * @throws ETLException 異常発生時
     */
    protected byte[] cnvLuInfos() throws ETLException {
        final String METHOD_NAME = "cnvLuInfos";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            // Each record is OLU number 2 + pool number 2 + reserved 4 + LBA count 8 = 16 bytes,
            // in table order, and entries never set keep 0 in every field; the LBA count uses the
            // long converter, so values beyond the int range fit in its 8 bytes.
            for(int i = 0; i < this.luInfos.length; i++) {

                // OLU番号
                baos.write(Endian.convertIntToLittleEndian(this.luInfos[i].getOluNumber(), LENGTH_OLU_NUMBER));

                // プール番号
                baos.write(Endian.convertIntToLittleEndian(this.luInfos[i].getPoolNumber(), LENGTH_POOL_NUMBER));

                // reserved
                baos.write(new byte[4]);

                // 拡張LBA数
                baos.write(Endian.convertLongToLittleEndian(this.luInfos[i].getLbaCount(), LENGTH_LBA_COUNT));

            }

        } catch (IOException e) {
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }

        return baos.toByteArray();
    }

    /**
     *
     * @param index              LUInfos配列の位置
     * @param oluNumber         登録したいOLU番号
     */
    public void setOluNumberInLuInfo(int index, int oluNumber) {
        // An index outside the table built by the constructor throws
        // ArrayIndexOutOfBoundsException; the same holds for the other two entry setters.
        this.luInfos[index].setOluNumber(oluNumber);
    }

    /**
     *
     * @param index     LUInfos配列の位置
     * @param poolNumber    登録したいプール番号
     */
    public void setPoolNumberInLuInfo(int index, int poolNumber) {
        this.luInfos[index].setPoolNumber(poolNumber);
    }

    /**
     *
     * @param index LUInfos配列の位置
     * @param lbaCount  登録したい拡張LBA数
     */
    public void setLbaCountInLuInfo(int index, long lbaCount) {
        // Takes a long, matching the 8-byte field cnvLuInfos writes.
        this.luInfos[index].setLbaCount(lbaCount);
    }

    /**
     * 運用モードを設定する。
     *
     * @param operationMode 変更する運用モード
     */
    public void setOperationMode(int operationMode) {
        // Stored unchecked; CMD_81B7 defines 1 for creation and 2 for expansion, and the field
        // stays 0 if this is never called.
        this.operationMode = operationMode;
    }

    /**
     * LuInfosを作成する。
     * @param luCount 生成する個数
     */
    private void createLuInfo(int luCount) {
        this.luInfos = new LuInfo[luCount];

        for(int i = 0; i < this.luInfos.length; i++) {

            // Each slot gets a new LuInfo, so the index setters never meet a null entry.
            this.luInfos[i] = new LuInfo();

        }
    }

    /**
     * LU情報クラス。
     */
    public static class LuInfo {

        /** OLU番号。*/
        protected int oluNumber;

        /** プール番号。 */
        protected int poolNumber;

        /** 拡張LBA。*/
        protected long lbaCount;

        /** 拡張LBA数を取得する。
         * @return 拡張LBA数
         */
        public long getLbaCount() {
            return lbaCount;
        }
        /**
         * 拡張LBA数を設定する。
         * @param lbaCount 拡張LBA数
         */
        public void setLbaCount(long lbaCount) {
            this.lbaCount = lbaCount;
        }
        /**
         * OLU番号を取得する。
         * @return OLU番号
         */
        public int getOluNumber() {
            return oluNumber;
        }
        /**
         * OLU番号を設定する。
         * @param oluNumber OLU番号
         */
        public void setOluNumber(int oluNumber) {
            this.oluNumber = oluNumber;
        }
        /**
         * プール番号を取得する。
         * @return プール番号
         */
        public int getPoolNumber() {
            return poolNumber;
        }
        /**
         * プール番号を設定する。
         * @param poolNumber プール番号
         */
        public void setPoolNumber(int poolNumber) {
            this.poolNumber = poolNumber;
        }

    }

}
