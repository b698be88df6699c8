/*
 * Builds the extended parameter block for command 0x8032 from a nested list of LU records and
 * sends it through the CMCommand base class. The constructor converts its input with toExParamByte
 * inside the super call, then runs executeCMD. toExParamByte writes the LU count and a reserved
 * word, then calls cnvLU_Info for each LU, which writes a 16-byte header and hands the SLU list to
 * cnvSLU_Info. cnvSLU_Info always emits sixteen 32-byte SLU slots and pads the empty ones with
 * 0xFF, so every LU record is 528 bytes. Conversion errors surface as ETLException 9002, and more
 * than 16 SLUs as 9032.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.OrcajEncryptionDefines;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**********************************************************************************************************************
 * <b>アレイ機能実行コマンド(8032)クラス</b><br>
 */
public class OrcajCMD_8032 extends CMCommand
                           implements OrcajEncryptionDefines {

    /**
     * コマンドコード<br>
     */
    private static final String CMD_CODE = "8032";

    /**
     * SLU数<br>
     */
    private static final int COUNT_SLU = 16;

    /**
     * データ暗号化モード長<br>
     */
    private static final int LENGTH_ENCRYPT_FLAG = 1;

    /**
     *  LU情報 index
     */
    /**
     * LU番号位置index<br>
     */
    private static final int INDEX_LU_LU_NO = 0;

    /**
     * LUタイプ位置index<br>
     */
    private static final int INDEX_LU_LU_TYPE = 1;

    /**
     * データ暗号化モード位置index<br>
     */
    private static final int INDEX_LU_ENCRYPT_FLAG = 2;

    /**
     * タイプ番号位置Index<br>
     */
    private static final int INDEX_LU_TYPE_INDEX = 3;

    /**
     * MLUモード位置Index<br>
     */
    private static final int INDEX_LU_MLU_MODE = 4;

    /**
     * SLUシリンダ数位置index<br>
     */
    private static final int INDEX_LU_SLU_CYLINDER_COUNT = 5;

    /**
     * SLU情報位置index<br>
     */
    private static final int INDEX_LU_SLU_INFO = 6;


    /**
     *  SLU情報 index
     */
    /**
     * SLU番号位置index<br>
     */
    private static final int INDEX_SLU_SLU_NO = 0;

    /**
     * RLU番号位置index<br>
     */
    private static final int INDEX_SLU_RLU_NO = 1;

    /**
     * OLU番号位置index<br>
     */
    private static final int INDEX_SLU_OLU_NO = 2;

    /**
     * MLU番号位置index<br>
     */
    private static final int INDEX_SLU_MLU_NO = 3;

    /**
     * 開始LBA位置index<br>
     */
    private static final int INDEX_SLU_START_LBA = 4;

    /**
     * SLBAカウント位置index<br>
     */
    private static final int INDEX_SLU_SLBA_COUNT = 5;

    /**
     * 仮想LBAカウント位置index<br>
     */
    private static final int INDEX_SLU_VIRTUAL_LBA_COUNT = 6;


    /**********************************************************************************************************************
     * コンストラクタ<br>
     */
    public OrcajCMD_8032(InetAddress  address,   // CMのIPアドレス
                         ArrayList    luInfo)    // LU情報
        throws ETLException {                    // ETL共通例外
        // The code string is parsed as hexadecimal, so "8032" becomes 0x8032 (32818). The
        // parameter block is empty and the whole payload goes in the extended block, which is
        // built by a static method because nothing can run before the super call.
        super(address,
              Integer.parseInt(CMD_CODE, 16),
              new byte[0],
              toExParamByte(luInfo));

        // Trace and execution run only after super has returned, so a conversion failure throws
        // out of the super call before the entrance trace or the command run happen.
        final String methodName = "OrcajCMD_8032";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {address,
                                                                       luInfo}, TraceTool.TRACE_LEVEL_COMMON);

        // コマンド実行
        executeCMD(CMD_CODE);

        // Reached only when executeCMD returns normally; an exception from it skips this exit
        // trace.
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /***********************************************************************************************************************
     * byte[](拡張)に変換する<br>
     *
     * @param  in_luInfo          ArrayList    : LU情報<br>
     * @return byte[]                          : byte配列<br>
     * @throws ETLException                    : ETL例外<br>
     */
    protected static byte[] toExParamByte(ArrayList in_luInfo)
        throws ETLException {

        final String methodName = "toExParamByte";
        TraceTool.addMethodEntranceLog(OrcajCMD_8032.class, methodName, new Object[] {in_luInfo}, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream toByteArray = null;

        try {
            toByteArray = new ByteArrayOutputStream();

            // The LU count fills the first four bytes as a little-endian value, so 3 LUs give 03
            // 00 00 00. A null list fails here with NullPointerException, which the last catch
            // reports as 9002.
            int count_LU = in_luInfo.size();
            
            // 10進数を4バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            // LU数をbyte配列に変換
            toByteArray.write((byte) (count_LU >>>  0 & 0xFF));
            toByteArray.write((byte) (count_LU >>>  8 & 0xFF));
            toByteArray.write((byte) (count_LU >>> 16 & 0xFF));
            toByteArray.write((byte) (count_LU >>> 24 & 0xFF));
            
            // リザーブ領域に0x00を書き込む。
            toByteArray.write((byte) 0x00);
            // Four zero reserved bytes follow, so the first LU record starts at offset 8.
            toByteArray.write((byte) 0x00);
            toByteArray.write((byte) 0x00);
            toByteArray.write((byte) 0x00);

            // LU情報数
            for (int i = 0; i < in_luInfo.size(); i++) {
                // Each element must be an ArrayList in INDEX_LU_* order. Records are concatenated
                // with no separator and each is 528 bytes, so 2 LUs give a block of 8 + 2 × 528 =
                // 1064 bytes.
                toByteArray.write(cnvLU_Info((ArrayList)in_luInfo.get(i))); // LU情報を各LUごとにbyte配列に変換して格納
            }
            // toByteArray returns a fresh copy on each call, so the traced array and the returned
            // one are separate arrays.
            TraceTool.addMethodExitLog(OrcajCMD_8032.class, methodName, new Object[] {toByteArray.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
            return toByteArray.toByteArray();
        } catch (ETLException e) {
            // An ETLException from the nested conversions, such as the 9032 size error, is
            // rethrown unchanged so the general catch below does not rewrap it as 9002.
            throw e;
        } catch (IOException e) {
            // OutputStream.write(byte[]) declares IOException, so this catch is needed to compile
            // even though the stream is in memory.
            throw new ETLException(9002, new Object[] {e, methodName});
        } catch (Exception e) {
           // Covers runtime failures from malformed input, such as a null list, an element of the
           // wrong type (ClassCastException) or a record with too few entries. Each becomes 9002
           // carrying the cause and the method name.
           throw new ETLException(9002, new Object[] {e, methodName});
        }
    }

    /***********************************************************************************************************************
     * LU情報(byte[])に変換する<br>
     *
     * @param  in_luInfo          ArrayList    : LU情報<br>
     * @return byte[]                          : byte配列<br>
     * @throws ETLException                    : ETL例外<br>
     */
    protected static byte[] cnvLU_Info(ArrayList in_luInfo)
        throws ETLException {

        final String methodName = "cnvLU_Info";
        TraceTool.addMethodEntranceLog(OrcajCMD_8032.class, methodName, new Object[] {in_luInfo}, TraceTool.TRACE_LEVEL_COMMON);

        ByteArrayOutputStream toByteArray = null;

        try {
            toByteArray = new ByteArrayOutputStream();

            // index walks the record in INDEX_LU_* order, and every get(index++) consumes one
            // slot. The record therefore needs at least seven entries, and inserting a field
            // shifts every later read.
            int index = INDEX_LU_LU_NO;
            // The LU number must be an Integer. It is written as two little-endian bytes and
            // higher bits are dropped: 0x1234 gives 34 12, and 70000 (0x11170) gives 70 11.
            int luNo = ((Integer)in_luInfo.get(index++)).intValue();    // LU番号
            // 10進数を2バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            toByteArray.write((byte) (luNo >>> 0 & 0xFF));
            toByteArray.write((byte) (luNo >>> 8 & 0xFF));
            
            // LU type is one byte and only its low 8 bits are kept, so 256 would be written as 00.
            int luType = ((Integer)in_luInfo.get(index++)).intValue();  // LUタイプ
            // 10進数を1バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            toByteArray.write((byte) (luType >>> 0 & 0xFF));
            
            // Only the first LENGTH_ENCRYPT_FLAG (1) byte of the helper's result is written, which
            // keeps this field one byte wide at header offset 3.
            int encryptFlag = ((Integer)in_luInfo.get(index++)).intValue(); // データ暗号化モード
            // 10進数を1バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            byte[] encryptFlagByteArray = Endian.convertIntToLittleEndian(encryptFlag, LENGTH_ENCRYPT_FLAG);            
            toByteArray.write(encryptFlagByteArray, 0, LENGTH_ENCRYPT_FLAG);

            // Type number and then MLU mode each take one byte, at header offsets 4 and 5.
            int typeIndex = ((Integer)in_luInfo.get(index++)).intValue(); // タイプ番号
            // 10進数を1バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            toByteArray.write((byte) (typeIndex >>> 0 & 0xFF));

            int mluMode = ((Integer)in_luInfo.get(index++)).intValue(); // MLUモード
            // 10進数を1バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            toByteArray.write((byte) (mluMode >>> 0 & 0xFF));

            // リザーブ領域に0x0000を書き込む。
            toByteArray.write((byte) 0x00);
            // Two reserved zero bytes at offsets 6 and 7 place the cylinder count at offset 8.
            toByteArray.write((byte) 0x00);

            // The cylinder count fills header offsets 8 to 11 as a 4-byte little-endian value.
            int cylinderNo = ((Integer)in_luInfo.get(index++)).intValue(); // SLUシリンダ数
            // 10進数を4バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            toByteArray.write((byte) (cylinderNo >>>  0 & 0xFF));
            toByteArray.write((byte) (cylinderNo >>>  8 & 0xFF));
            toByteArray.write((byte) (cylinderNo >>> 16 & 0xFF));
            toByteArray.write((byte) (cylinderNo >>> 24 & 0xFF));

            // Entry 6 must be the SLU list. If it is null, size() below throws and the call fails
            // with 9002.
            ArrayList sluInfo = (ArrayList)in_luInfo.get(index++);  // SLU情報

            // The count written is the real list size, while cnvSLU_Info always emits 16 slots.
            // With 3 SLUs the header says 03 00 00 00, followed by 3 data slots and 13 padding
            // slots.
            int countSLU = sluInfo.size();  // SLU数

            // 10進数を4バイトリトルエンディアンのbyte配列に変換して、byte配列に格納する。
            // SLU数をbyte配列に変換
            toByteArray.write((byte) (countSLU >>>  0 & 0xFF));
            toByteArray.write((byte) (countSLU >>>  8 & 0xFF));
            toByteArray.write((byte) (countSLU >>> 16 & 0xFF));
            toByteArray.write((byte) (countSLU >>> 24 & 0xFF));

            // SLU情報
            toByteArray.write(cnvSLU_Info(sluInfo));

            TraceTool.addMethodExitLog(OrcajCMD_8032.class, methodName, new Object[] {toByteArray.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);

            return toByteArray.toByteArray();
        } catch (ETLException e) {
            // Keeps the 9032 code raised by cnvSLU_Info intact.
            throw e;
        } catch (IOException e) {
            throw new ETLException(9002, new Object[] {e, methodName});
        } catch (Exception e) {
           throw new ETLException(9002, new Object[] {e, methodName});
        }
    }

    /***********************************************************************************************************************
     * SLU情報(byte[])に変換する<br>
     *
     * @param  in_sluInfo         ArrayList    : SLU情報<br>
     * @return byte[]                          : byte配列<br>
     * @throws ETLException                    : ETL例外<br>
     */
    protected static byte[] cnvSLU_Info(ArrayList in_sluInfo)
        throws ETLException {

        final String methodName = "cnvSLU_Info";
        TraceTool.addMethodEntranceLog(OrcajCMD_8032.class, methodName, new Object[] {in_sluInfo}, TraceTool.TRACE_LEVEL_COMMON);

        // Created outside the try because it is still used after the try for the exit trace and
        // the return value.
        ByteArrayOutputStream toByteArray = new ByteArrayOutputStream();

        try {
            // The check runs before any bytes are written. Exactly 16 SLUs pass and need no
            // padding, while 17 fail with 9032.
            if (in_sluInfo.size() > COUNT_SLU) {
                throw new ETLException(9032,
                                       new Object[]{"Invalid parameter: SLU Info size (" + in_sluInfo.size() + ")",
                                                    methodName
                                                   });
            }

            // 各SLU情報をbyte配列に変換して格納する。
            for (int i = 0; i < in_sluInfo.size(); i++) {
                // Each SLU record holds seven entries in INDEX_SLU_* order: four Integers for the
                // numbers, then three Longs. An Integer where a Long is expected throws
                // ClassCastException, which is reported as 9002.
                ArrayList singleSLU_Info = (ArrayList)in_sluInfo.get(i);
                int index           = INDEX_SLU_SLU_NO;

                // The SLU, RLU, OLU and MLU numbers each take two little-endian bytes, at slot
                // offsets 0, 2, 4 and 6, and bits above 16 are lost.
                int sluNo = ((Integer)singleSLU_Info.get(index++)).intValue();  // SLU番号
                // 10進数を2バイトのリトルエンディアンのbyte配列に変換して、byte配列に格納する。
                toByteArray.write((byte) (sluNo >>> 0 & 0xFF));
                toByteArray.write((byte) (sluNo >>> 8 & 0xFF));

                int rluNo = ((Integer)singleSLU_Info.get(index++)).intValue();  // RLU番号
                // 10進数を2バイトのリトルエンディアンのbyte配列に変換して、byte配列に格納する。
                toByteArray.write((byte) (rluNo >>> 0 & 0xFF));
                toByteArray.write((byte) (rluNo >>> 8 & 0xFF));

                int olyNo = ((Integer)singleSLU_Info.get(index++)).intValue();  // OLU番号
                // 10進数を2バイトのリトルエンディアンのbyte配列に変換して、byte配列に格納する。
                toByteArray.write((byte) (olyNo >>> 0 & 0xFF));
                toByteArray.write((byte) (olyNo >>> 8 & 0xFF));

                int mluNo = ((Integer)singleSLU_Info.get(index++)).intValue();  // MLU番号
                // 10進数を2バイトのリトルエンディアンのbyte配列に変換して、byte配列に格納する。
                toByteArray.write((byte) (mluNo >>> 0 & 0xFF));
                toByteArray.write((byte) (mluNo >>> 8 & 0xFF));

                // The start LBA is written as eight little-endian bytes at slot offsets 8 to 15,
                // so 0x0000000100000002 gives 02 00 00 00 01 00 00 00.
                long startLBA = ((Long)singleSLU_Info.get(index++)).longValue();  // 開始LBA
                // 10進数を8バイトのリトルエンディアンのbyte配列に変換して、byte配列に格納する。
                toByteArray.write((byte) (startLBA >>>  0 & 0xFF));
                toByteArray.write((byte) (startLBA >>>  8 & 0xFF));
                toByteArray.write((byte) (startLBA >>> 16 & 0xFF));
                toByteArray.write((byte) (startLBA >>> 24 & 0xFF));
                toByteArray.write((byte) (startLBA >>> 32 & 0xFF));
                toByteArray.write((byte) (startLBA >>> 40 & 0xFF));
                toByteArray.write((byte) (startLBA >>> 48 & 0xFF));
                toByteArray.write((byte) (startLBA >>> 56 & 0xFF));

                // The SLBA count fills slot offsets 16 to 23.
                long slbaCount = ((Long)singleSLU_Info.get(index++)).longValue(); // SLBAカウント
                // 10進数を8バイトのリトルエンディアンのbyte配列に変換して、byte配列に格納する。
                toByteArray.write((byte) (slbaCount >>>  0 & 0xFF));
                toByteArray.write((byte) (slbaCount >>>  8 & 0xFF));
                toByteArray.write((byte) (slbaCount >>> 16 & 0xFF));
                toByteArray.write((byte) (slbaCount >>> 24 & 0xFF));
                toByteArray.write((byte) (slbaCount >>> 32 & 0xFF));
                toByteArray.write((byte) (slbaCount >>> 40 & 0xFF));
                toByteArray.write((byte) (slbaCount >>> 48 & 0xFF));
                toByteArray.write((byte) (slbaCount >>> 56 & 0xFF));

                // The virtual LBA count fills slot offsets 24 to 31, completing the 32-byte slot.
                long vLBACount = ((Long)singleSLU_Info.get(index++)).longValue(); // 仮想LBAカウント
                // 10進数を8バイトのリトルエンディアンのbyte配列に変換して、byte配列に格納する。
                toByteArray.write((byte) (vLBACount >>>  0 & 0xFF));
                toByteArray.write((byte) (vLBACount >>>  8 & 0xFF));
                toByteArray.write((byte) (vLBACount >>> 16 & 0xFF));
                toByteArray.write((byte) (vLBACount >>> 24 & 0xFF));
                toByteArray.write((byte) (vLBACount >>> 32 & 0xFF));
                toByteArray.write((byte) (vLBACount >>> 40 & 0xFF));
                toByteArray.write((byte) (vLBACount >>> 48 & 0xFF));
                toByteArray.write((byte) (vLBACount >>> 56 & 0xFF));
            }

            // SLU情報と16個の違いがあれば0xFFを書き込む。
            for (int i = 0; i < COUNT_SLU - in_sluInfo.size(); i++) {
                // 32 is the slot size traced above (4 × 2 + 3 × 8 bytes). It must change together
                // with that layout, or the padded area will no longer be 512 bytes.
                byte[] fillSLU_Info = new byte[32]; // 構造情報のサイズは決まっている。
                for (int j = 0; j < fillSLU_Info.length; j++) {
                    fillSLU_Info[j] = (byte)0xFF; // byte(-1)のことだが、0xFFとして理解したい
                }
                // With 3 SLUs, 13 padding slots (416 bytes) follow the 96 data bytes, giving the
                // fixed 16 × 32 = 512 bytes.
                toByteArray.write(fillSLU_Info);
            }
        } catch (ETLException e) {
            throw e;
        } catch (IOException e) {
            throw new ETLException(9002, new Object[] {e, methodName});
        } catch (Exception e) {
           throw new ETLException(9002, new Object[] {e, methodName});
        }

        // Runs only when the try completes, since every catch rethrows.
        TraceTool.addMethodExitLog(OrcajCMD_8032.class, methodName, new Object[] {toByteArray.toByteArray()}, TraceTool.TRACE_LEVEL_COMMON);
        return toByteArray.toByteArray();
    }
}
