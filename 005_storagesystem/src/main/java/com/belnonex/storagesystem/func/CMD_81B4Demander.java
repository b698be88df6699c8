/*
 * Collects the inputs for the pool create/extend command and serializes them into its request
 * parameter block. Callers size the RLU table in the constructor, set header fields and the
 * purpose bit mask through setters, and fill each RLU entry by index. CMD_81B4's constructor then
 * calls toRequestParamByte, which writes a fixed header whose RLU count is the table length and
 * appends cnvRluInfos, one record per RLU ending in 128 PLUN entries. The reliability setters keep
 * those three bits mutually exclusive, and the two kind setters do the same for the kind bits.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.Endian;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
* プール作成及び拡張コマンド用の入力値保持クラス。
*
*/
public abstract class CMD_81B4Demander {

   /** 運用モードの長さ。 */
   private static final int LENGTH_OPERATION_MODE = 1;

   /** プール番号の長さ。 */
   private static final int LENGTH_POOL_NUMBER = 2;

   /** RLU数の長さ。 */
   private static final int LENGTH_RLU_COUNT = 2;

   /** 目的の長さ。 */
   private static final int LENGTH_PURPOSE = 1;

   /** 暗号化フラグの長さ。 */
   private static final int LENGTH_ENCRYPT_FLAG = 1;

   /** Ecoフラグの長さ。 */
   private static final int LENGTH_ECO_FLAG = 1;

   /** プール名の長さ。 */
   private static final int LENGTH_POOL_NAME = 16;

   /** RLU番号の長さ。 */
   private static final int LENGTH_RLU_NUMBER = 2;

   /** RAIDレベルの長さ。 */
   private static final int LENGTH_RAID_LEVEL = 1;

   /** DLU数の長さ。 */
   private static final int LENGTH_DLU_COUNT = 1;

   /** DLUあたりのPLU数の長さ。 */
   private static final int LENGTH_DLU_PLU_COUNT = 1;

   /** 割当Cmの長さ。 */
   private static final int LENGTH_ASSIGNED_CM = 1;

   /** PLUN登録の長さ。*/
   private static final int LENGTH_PLUN = 2;

   /** 運用モード。 */
   protected int operationMode;

   /** プール番号。 */
   protected int poolNumber;

   /** 目的。 */
   protected int purpose;

   /** 暗号化フラグ。 */
   protected int encryptFlag;

   /** Ecoフラグ。 */
   protected int ecoFlag;

   /** プール名 */
   protected String poolName;

   /** RLU情報。 */
   protected RluInfo[] rluInfos;

   /** PLUN登録、個数。 */
    private static final int NUMBER_OF_PLUN = 128;

    /**
     * コンストラクタ。
     *
     * @param rluCount RLUの数
     */
    public CMD_81B4Demander(int rluCount) {
        super();
        // The table is created once here and never resized, so this count is the RLU count the
        // request will carry; a negative count throws NegativeArraySizeException, and zero yields
        // a request with no RLU records.
        createRluInfo(rluCount);
    }

    /**
     * 本クラスが保有する内容をコマンドに合わせたByte列に変換する。
     *
     * @return 変換したデータ
     * @throws ETLException 異常発生時
     */
    protected byte[] toRequestParamByte() throws ETLException {
        final String METHOD_NAME = "toRequestParamByte";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        // Assuming each Endian call returns exactly the width it is given, the header is 32 bytes:
        // mode 1 + reserved 7, pool number 2 + RLU count 2 + purpose 1 + encrypt 1 + eco 1 +
        // reserved 1, then the 16-byte name; with two RLUs the whole block is 32 + 2 × 272 = 576
        // bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // ByteArrayOutputStream.write(byte[]) is declared to throw IOException, so the try block
        // is required; the RLU count comes from rluInfos.length, so it always matches the number
        // of records cnvRluInfos emits.
        try {
            // 運用モード
            baos.write(Endian.convertIntToLittleEndian(this.operationMode, LENGTH_OPERATION_MODE));
            // reserved1
            baos.write(new byte[7]);

            // プール番号
            baos.write(Endian.convertIntToLittleEndian(this.poolNumber, LENGTH_POOL_NUMBER));

            // RLU数
            baos.write(Endian.convertIntToLittleEndian(this.rluInfos.length, LENGTH_RLU_COUNT));

            // 目的
            baos.write(Endian.convertIntToLittleEndian(this.purpose, LENGTH_PURPOSE));

            // 暗号化フラグ
            baos.write(Endian.convertIntToLittleEndian(this.encryptFlag, LENGTH_ENCRYPT_FLAG));

            // Ecoフラグ
            baos.write(Endian.convertIntToLittleEndian(this.ecoFlag, LENGTH_ECO_FLAG));
            // reserved2
            baos.write(new byte[1]);

            // プール名
            if ((this.poolName == null) || (this.poolName.length() == 0)){
                // A null or empty name is sent as 16 zero bytes instead of going through
                // convertStringToByte.
                baos.write(new byte[LENGTH_POOL_NAME]);
            } else {
                baos.write(CMCommand.convertStringToByte(this.poolName, LENGTH_POOL_NAME));
            }

            // RLU情報
            baos.write(cnvRluInfos());

        } catch (IOException e) {
            // Any IOException is rethrown as ETLException 9002 carrying the cause and the method
            // name.
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }

        // The trace logs one copy of the finished bytes, and toByteArray is called again for the
        // return value, so the caller gets its own array.
        TraceTool.addMethodExitLog(this, METHOD_NAME, new Object[] { baos.toByteArray() }, TraceTool.TRACE_LEVEL_COMMON);
        return baos.toByteArray();
    }

    /**
     * RLU情報を変換する。
     *
     * @return 変換したバイト配列
     * @throws ETLException 異常発生時
     */
    protected byte[] cnvRluInfos() throws ETLException {
        final String METHOD_NAME = "cnvRluInfos";
        // Each RLU record is 2 + 2 + 1 + 1 + 1 + 1 + 8 = 16 header bytes followed by 128 two-byte
        // PLUN entries, 272 bytes in all under the same width assumption; records follow the order
        // of rluInfos.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {

            // Every entry must have had setPlunInRluInfo called first, because getPluns clones the
            // stored array and throws NullPointerException while it is still null.
            for(int i = 0; i < this.rluInfos.length; i++) {

                // RLU番号
                baos.write(Endian.convertIntToLittleEndian(this.rluInfos[i].getRluNumber(), LENGTH_RLU_NUMBER));

                // reserved1
                baos.write(new byte[2]);

                // RAIDレベル
                baos.write(Endian.convertIntToLittleEndian(this.rluInfos[i].getRaidLevel(), LENGTH_RAID_LEVEL));

                // DLU数
                baos.write(Endian.convertIntToLittleEndian(this.rluInfos[i].getDluCount(), LENGTH_DLU_COUNT));

                // DLUあたりのPLU数
                baos.write(Endian.convertIntToLittleEndian(this.rluInfos[i].getDluPluCount(), LENGTH_DLU_PLU_COUNT));

                // 割当Cm
                baos.write(Endian.convertIntToLittleEndian(this.rluInfos[i].getAssignedCm(), LENGTH_ASSIGNED_CM));

                // reserved2
                baos.write(new byte[8]);

                // PLUN登録
                int pluns [] = this.rluInfos[i].getPluns();
                // Exactly NUMBER_OF_PLUN entries are written whatever the array length: a shorter
                // array throws ArrayIndexOutOfBoundsException, and entries past index 127 are
                // ignored.
                for(int j = 0; j < NUMBER_OF_PLUN; j++) {
                    baos.write(Endian.convertIntToLittleEndian(pluns[j], LENGTH_PLUN));
                }

            }

        } catch (IOException e) {
            // Failures while building the records surface as ETLException 9002 naming this method.
            throw new ETLException(9002, new Object[] { e, METHOD_NAME });
        }

        return baos.toByteArray();
    }

    /**
     * 暗号化フラグ ON。
     */
    public void setEncryptFlagOn() {
        // Writes the same field as setEncryptFlag, so whichever of these is called last decides
        // the flag.
        this.encryptFlag = CMD_81B4.ENCRYPT_FLAG_ON;
    }

    /**
     * 暗号化フラグ OFF。
     */
    public void setEncryptFlagOff() {
        this.encryptFlag = CMD_81B4.ENCRYPT_FLAG_OFF;
    }

    /**
     * Ecoフラグを設定する。
     *
     * @param ecoFlag Ecoフラグ
     */
    public void setEcoFlag(int ecoFlag) {
        // The field starts at 0, which equals CMD_81B4.ECO_FLAG_INVALID, so that value is sent
        // when this is never called.
        this.ecoFlag = ecoFlag;
    }

    /**
     * 運用モードを設定する。
     *
     * @param operationMode 変更する運用モード
     */
    public void setOperationMode(int operationMode) {
        // Stored unchecked and written as the first byte of the request; CMD_81B4 defines 1 for
        // creation and 2 for extension.
        this.operationMode = operationMode;
    }

    /**
     * プール名を設定する。
     *
     * @param poolName プール名
     */
    public void setPoolName(String poolName) {
        // Stored as given; the 16-byte encoding happens only in toRequestParamByte, where null and
        // empty are treated alike.
        this.poolName = poolName;
    }

    /**
     * プール番号を設定する。
     *
     * @param poolNumber プール番号
     */
    public void setPoolNumber(int poolNumber) {
        this.poolNumber = poolNumber;
    }

    /**
     * 目的を設定する。
     *
     * @param purpose 目的
     */
    public void setPurpose(int purpose) {
        // Replaces every purpose bit at once, so call it before the bit setters below, which only
        // adjust single bits of the value it leaves.
        this.purpose = purpose;
    }

    /**
     * 暗号化フラグを設定する。
     *
     * @param encryptFlag 暗号化フラグ
     */
    public void setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
    }

    /**
     * 信頼性(高)にする。
     */
    public void setReliabilityHigh() {
        // Clears the medium (0x02) and none (0x04) bits, then sets 0x01, leaving the other bits
        // intact; for example, a purpose of 0x22 (medium, nearline) becomes 0x21.
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_MIDDLE_RELIABILITY);
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_NO_RELIABILITY);
        this.purpose |= CMD_81B4.PURPOSE_BIT_HIGH_RELIABILITY;
    }

    /**
     * 信頼性(中)にする。
     */
    public void setReliabilityMedium() {
        // Same pattern for medium: a purpose of 0x21 (high, nearline) becomes 0x22.
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_HIGH_RELIABILITY);
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_NO_RELIABILITY);
        this.purpose |= CMD_81B4.PURPOSE_BIT_MIDDLE_RELIABILITY;
    }

    /**
     * 信頼性(なし)にする。
     */
    public void setReliabilityNone() {
        // Afterwards 0x04 is the only one of the three reliability bits that is set; the kind and
        // bit-3 bits are untouched.
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_HIGH_RELIABILITY);
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_MIDDLE_RELIABILITY);
        this.purpose |= CMD_81B4.PURPOSE_BIT_NO_RELIABILITY;
    }

    /**
     * 拡張Bit3をONにする。
     */
    public void setExpansionBit3OnPurpose() {
        // Only sets 0x08; no setter in this class clears it again except setPurpose.
        this.purpose |= CMD_81B4.PURPOSE_BIT_EXPANSION_BIT3;
    }

    /**
     * 種別をオンラインにする。
     */
    public void setKindOnline() {
        // Clears nearline (0x20) before setting online (0x10), so at most one kind bit is set
        // after either kind setter; all defined bits together fit in the one-byte purpose field,
        // at most 0x3F.
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_NEARLINE_DISK);
        this.purpose |= CMD_81B4.PURPOSE_BIT_ONLINE_DISK;
    }

    /**
     * 種別をニアラインにする。
     */
    public void setKindNearline() {
        this.purpose &= (~CMD_81B4.PURPOSE_BIT_ONLINE_DISK);
        this.purpose |= CMD_81B4.PURPOSE_BIT_NEARLINE_DISK;
    }

    /**
     * RluInfoの個数を取得する。
     * @return RluInfoの個数
     */
    public int getRluInfoSize() {
        // Fixed by the constructor's rluCount; valid indexes for the entry setters are 0 up to
        // this value minus 1.
        return this.rluInfos.length;
    }

    /**
     *
     * @param index  設定するRluInfo
     * @param rluNumber RLU番号
     */
    public void setRaidNumberInRluInfo(int index, int rluNumber) {
        // Sets the RLU number, not the RAID level; it is the first field of the record cnvRluInfos
        // writes, and an index outside the table throws ArrayIndexOutOfBoundsException.
        this.rluInfos[index].setRluNumber(rluNumber);
    }

    /**
     * RluInfo内のRLU番号を取得する。
     *
     * @param index RluInfoの位置
     * @return      RLU番号
     */
    public int getRaidNumberInRluInfo(int index) {
        return this.rluInfos[index].getRluNumber();
    }

    /**
     *
     * @param index  設定するRluInfo
     * @param raidLevel RAIDレベル
     */
    public void setRaidLevelInRluInfo(int index, int raidLevel) {
        // The value goes out as one byte per record; CMD_81B4 defines 8 and 28 for the two RAID
        // levels it names.
        this.rluInfos[index].setRaidLevel(raidLevel);
    }

    /**
     *
     * @param index  設定するRluInfo
     * @param dluCount  DLU数
     */
    public void setDluCountInRluInfo(int index, int dluCount) {
        this.rluInfos[index].setDluCount(dluCount);
    }

    /**
     *
     * @param index      設定するRluInfo
     * @param dluPluCount DLUあたりのPLU数
     */
    public void setDluPluCountInRluInfo(int index, int dluPluCount) {
        this.rluInfos[index].setDluPluCount(dluPluCount);
    }

    /**
     *
     * @param index         設定するRluInfo
     * @param assignedCm     割当Cm
     */
    public void setAssignCmInRluInfo(int index, int assignedCm) {
        this.rluInfos[index].setAssignedCm(assignedCm);
    }

    /**
     *
     * @param index  設定するRluInfo
     * @param pluns PLUN登録の配列
     */
    public void setPlunInRluInfo(int index, int[] pluns) {
        // The array is cloned on store, so changing the caller's array afterwards does not alter
        // the request; it needs at least 128 entries for serialization.
        this.rluInfos[index].setPluns(pluns);
    }

    /**
     * RluInfoを生成する。
     * @param rluCount 生成する個数
     */
    private void createRluInfo(int rluCount) {
        this.rluInfos = new RluInfo[rluCount];

        for(int i = 0; i < this.rluInfos.length; i++) {

            // Every slot gets a fresh RluInfo whose numeric fields start at 0 and whose pluns
            // stays null until set.
            this.rluInfos[i] = new RluInfo();

        }

    }

    /**
     * RLU情報を保持するクラス。
     *
     */
    public static class RluInfo {

       /** RLU番号。 */
       protected int rluNumber;

       /** RAIDレベル。 */
       protected int raidLevel;

       /** DLU数。 */
       protected int dluCount;

       /** DLUあたりのPLU数。 */
       protected int dluPluCount;

       /** 割当Cm。 */
       protected int assignedCm;

       /** PLUN番号の配列。 */
       protected int[] pluns;

       /**
        * 割当Cmを取得する。
        *
        * @return 割当Cm
        */
       public int getAssignedCm() {
           return assignedCm;
       }
       /**
        * 割当Cmを設定する。
        *
        * @param assignedCm 割当Cm
        */
       public void setAssignedCm(int assignedCm) {
           this.assignedCm = assignedCm;
       }
       /**
        * DLU数を取得する。
        *
        * @return DLU数
        */
       public int getDluCount() {
           return dluCount;
       }
       /**
        * DLU数を設定する。
        *
        * @param dluCount DLU数
        */
       public void setDluCount(int dluCount) {
           this.dluCount = dluCount;
       }
       /**
        * DLUあたりのPLU数を取得する。
        *
        * @return DLUあたりのPLU数
        */
       public int getDluPluCount() {
           return dluPluCount;
       }
       /**
        * DLUあたりのPLU数を設定する。
        *
        * @param dluPluCount DLUあたりのPLU数
        */
       public void setDluPluCount(int dluPluCount) {
           this.dluPluCount = dluPluCount;
       }
       /**
        * PLUN登録を取得する。
        *
        * @return PLUN番号の配列
        */
       public int[] getPluns() {
           // Returns a copy, so callers cannot change the stored PLUNs; throws
           // NullPointerException if setPluns was never called.
           return pluns.clone();
       }
       /**
        * PLUN登録を設定する。
        *
        * @param plunNumbers PLUN番号の配列
        */
       public void setPluns(int[] plunNumbers) {
           // Copying on entry makes this RluInfo the sole holder of its array; a null argument
           // throws NullPointerException.
           this.pluns = plunNumbers.clone();
       }
       /**
        * RAIDレベルを取得する。
        *
        * @return RAIDレベル
        */
       public int getRaidLevel() {
           return raidLevel;
       }
       /**
        * RAIDレベルを設定する。
        *
        * @param raidLevel RAIDレベル
        */
       public void setRaidLevel(int raidLevel) {
           this.raidLevel = raidLevel;
       }

       /**
        * RLU番号を取得する。
        *
        * @return RLU番号
        */
       public int getRluNumber() {
           return rluNumber;
       }

       /**
        * RLU番号を設定する。
        * @param rluNumber RLU番号
        */
       public void setRluNumber(int rluNumber) {
           this.rluNumber = rluNumber;
       }

    }

}
