package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.BitParser;

/**
 * SC応答＆内部統計情報.
 * 
 *
 */
public class ControlSenseInfo {

    /**
     * ENTRYの最大サイズ.
     */
    private static final int ENTRY_MAX_SIZE = 8;

    /**
     * センス遅延.
     */
    private int _senseDelay = 0;

    /**
     * センスエントリーに設定するSenseKey、SenseCode、ReferredSenseKeyを記録済み.
     */
    private int _senseEntryCount = 0;

    /**
     * 登録済みエントリーのSense Keyを記録する配列. 登録済みのSense Keyを記録する.SenseEntryCount分を有効とする.
     */
    private int[] _entrySk = new int[ENTRY_MAX_SIZE];

    /**
     * 登録済みエントリーのSense Codeを記録する配列. 登録済みのSense Codeを記録する.SenseEntryCount分を有効とする.
     */
    private int[] _entrySc = new int[ENTRY_MAX_SIZE];

    /**
     * 登録済みエントリーのSubSense Codeを記録する配列. 登録済みのSubSense Codeを記録する.SenseEntryCount分を有効とする.
     */
    private int[] _entrySs = new int[ENTRY_MAX_SIZE];

    /**
     * 登録済みエントリーのSense Convert Bitを記録する配列. 登録済みのSense Convert Bitを記録する.SenseEntryCount分を有効とする.
     */
    private int[] _entryConvertBit = new int[ENTRY_MAX_SIZE];

    /**
     * 報告済みSense Keyを記録する配列. 報告されたSense Keyを記録する.一度も報告されていない場合は、そのEntryはSK=GOODとする.
     */
    private int[] _reportSk = new int[ENTRY_MAX_SIZE];

    /**
     * 報告済みSense Codeを記録する配列. 報告されたSense Codeを記録する.一度も報告されていない場合は、そのEntryはSC=00とする.
     */
    private int[] _reportSc = new int[ENTRY_MAX_SIZE];

    /**
     * 報告済みSubSense Codeを記録する配列. 報告されたSubSense Codeを記録する.一度も報告されていない場合は、そのEntryはSS=00とする.
     */
    private int[] _reportSs = new int[ENTRY_MAX_SIZE];

    /**
     * 報告済みSense Convert Bitを記録する配列. 報告されたSense Convert Bitを記録する.一度も報告されていない場合はクリアされた状態となる.
     */
    private int[] _reportConvertBit = new int[ENTRY_MAX_SIZE];

    /**
     * SEセンスコード変換ビット.
     *
     */
    public static class SenseConvertBit {

        /**
         * 16進数SEセンスコード変換ビット.
         */
        private BitParser bitParser;

        /**
         * コンストラクタ.
         * 
         * @param convertBit SEセンスコード変換ビット. 
         */
        public SenseConvertBit(int convertBit) {
            // The int is passed by value, so later writes to the entry or report arrays do not
            // change an existing SenseConvertBit.
            bitParser = new BitParser(convertBit);
        }

        /**
         * SubCodeが0であること.
         * 
         * @return SubCodeが0であること.
         */
        public boolean isSubSenseCodeBit() {
            // Tests bit position 5 as numbered by BitParser.
            return bitParser.isTrue(5);
        }

        /**
         * SenseCodeとSubSenseCodeが、本EntryのContent3とContent4で置き換えられること.
         * @return SenseCodeとSubSenseCodeが、本EntryのContent3とContent4で置き換えられること.
         */
        public boolean isSenseCodeBit() {
            // Tests bit position 6 as numbered by BitParser.
            return bitParser.isTrue(6);
        }

        /**
         * SenseKeyが、本EntryのContent3とContent4で置き換えられること.
         * @return SenseKeyが、本EntryのContent3とContent4で置き換えられること.
         */
        public boolean isSenseKeyBit() {
            // Tests bit position 7 as numbered by BitParser.
            return bitParser.isTrue(7);
        }

        /**
         * 要求元にReferredSenseKeyのみを返すこと.
         * @return 要求元にReferredSenseKeyのみを返すこと
         */
        public boolean isReferredSenseKeyOnly() {
            // True only when bits 5 and 6 are set and bit 7 is clear; bits 5, 6 and 7 all set
            // gives false, as does bit 5 alone.
            return isSubSenseCodeBit() && isSenseCodeBit() && !isSenseKeyBit();
        }
    }

    /**
     * センス遅延取得.
     * 
     * @return センス遅延
     */
    public int getSenseDelay() {
        return _senseDelay;
    }
    
    /**
     * センス遅延設定.
     * 
     * @param senseDelay センス遅延
     */
    public void setSenseDelay(final int senseDelay) {
        _senseDelay = senseDelay;
    }

    /**
     * センスエントリーに設定するSenseKey、SenseCode、ReferredSenseKeyを記録済み取得.
     * 
     * @return センスエントリーに設定するSenseKey、SenseCode、ReferredSenseKeyを記録済み
     */
    public int getSenseEntryCount() {
        return _senseEntryCount;
    }
    
    /**
     * センスエントリーに設定するSenseKey、SenseCode、ReferredSenseKeyを記録済み設定.
     * 
     * @param senseEntryCount センスエントリーに設定するSenseKey、SenseCode、ReferredSenseKeyを記録済み
     */
    public void setSenseEntryCount(final int senseEntryCount) {
        // Not checked against ENTRY_MAX_SIZE (8), and the indexed accessors do not consult it: any
        // index 0 to 7 can be read or written whatever the count is.
        _senseEntryCount = senseEntryCount;
    }

    /**
     * 登録済みエントリーのSense Key取得.
     * 
     * @param index 配列のインデックス値
     * @return 登録済みエントリーのSense Key
     */
    public int getEntrySk(int index) {
        // Every array holds ENTRY_MAX_SIZE (8) slots, so each indexed accessor accepts 0 to 7.
        checkIndexRange(index, _entrySk.length);
        return _entrySk[index];
    }
    
    /**
     * 登録済みエントリーのSense Key設定.
     * 
     * @param index 配列のインデックス値
     * @param entrySk 登録済みエントリーのSense Key
     */
    public void setEntrySk(int index, final int entrySk) {
        checkIndexRange(index, _entrySk.length);
        _entrySk[index] = entrySk;
    }

    /**
     * 登録済みエントリーのSense Code取得.
     * 
     * @param index 配列のインデックス値
     * @return 登録済みエントリーのSense Code
     */
    public int getEntrySc(int index) {
        checkIndexRange(index, _entrySc.length);
        return _entrySc[index];
    }
    
    /**
     * 登録済みエントリーのSense Code設定.
     * 
     * @param index 配列のインデックス値
     * @param entrySc 登録済みエントリーのSense Code
     */
    public void setEntrySc(int index, final int entrySc) {
        checkIndexRange(index, _entrySc.length);
        _entrySc[index] = entrySc;
    }

    /**
     * 登録済みエントリーのSubSense Code取得.
     * 
     * @param index 配列のインデックス値
     * @return 登録済みエントリーのSubSense Code
     */
    public int getEntrySs(int index) {
        checkIndexRange(index, _entrySs.length);
        return _entrySs[index];
    }
    
    /**
     * 登録済みエントリーのSubSense Code設定.
     * 
     * @param index 配列のインデックス値
     * @param entrySs 登録済みエントリーのSubSense Code
     */
    public void setEntrySs(int index, final int entrySs) {
        checkIndexRange(index, _entrySs.length);
        _entrySs[index] = entrySs;
    }

    /**
     * 登録済みエントリーのSense Convert Bit取得.
     * 
     * @param index 配列のインデックス値
     * @return 登録済みエントリーのSense Convert Bit
     */
    public int getEntryConvertBit(int index) {
        checkIndexRange(index, _entryConvertBit.length);
        return _entryConvertBit[index];
    }
    
    /**
     * 登録済みエントリーのSense Convert Bit設定.
     * 
     * @param index 配列のインデックス値
     * @param entryConvertBit 登録済みエントリーのSense Convert Bit
     */
    public void setEntryConvertBit(int index, final int entryConvertBit) {
        checkIndexRange(index, _entryConvertBit.length);
        _entryConvertBit[index] = entryConvertBit;
    }

    /**
     * 報告済みSense Key取得.
     * 
     * @param index 配列のインデックス値
     * @return 報告済みSense Key
     */
    public int getReportSk(int index) {
        checkIndexRange(index, _reportSk.length);
        return _reportSk[index];
    }
    
    /**
     * 報告済みSense Key設定.
     * 
     * @param index 配列のインデックス値
     * @param reportSk 報告済みSense Key
     */
    public void setReportSk(int index, final int reportSk) {
        checkIndexRange(index, _reportSk.length);
        // The report arrays are separate from the entry arrays; writing an entry never updates the
        // matching report slot, nor the reverse.
        _reportSk[index] = reportSk;
    }

    /**
     * 報告済みSense Code取得.
     * 
     * @param index 配列のインデックス値
     * @return 報告済みSense Code
     */
    public int getReportSc(int index) {
        checkIndexRange(index, _reportSc.length);
        return _reportSc[index];
    }
    
    /**
     * 報告済みSense Code設定.
     * 
     * @param index 配列のインデックス値
     * @param reportSc 報告済みSense Code
     */
    public void setReportSc(int index, final int reportSc) {
        checkIndexRange(index, _reportSc.length);
        _reportSc[index] = reportSc;
    }

    /**
     * 報告済みSubSense Code取得.
     * 
     * @param index 配列のインデックス値
     * @return 報告済みSubSense Code
     */
    public int getReportSs(int index) {
        checkIndexRange(index, _reportSs.length);
        return _reportSs[index];
    }
    
    /**
     * 報告済みSubSense Code設定.
     * 
     * @param index 配列のインデックス値
     * @param reportSs 報告済みSubSense Code
     */
    public void setReportSs(int index, final int reportSs) {
        checkIndexRange(index, _reportSs.length);
        _reportSs[index] = reportSs;
    }

    /**
     * 報告済みSense Convert Bit取得.
     * 
     * @param index 配列のインデックス値
     * @return 報告済みSense Convert Bit
     */
    public int getReportConvertBit(int index) {
        checkIndexRange(index, _reportConvertBit.length);
        return _reportConvertBit[index];
    }
    
    /**
     * 報告済みSense Convert Bit設定.
     * 
     * @param index 配列のインデックス値
     * @param reportConvertBit 報告済みSense Convert Bit
     */
    public void setReportConvertBit(int index, final int reportConvertBit) {
        checkIndexRange(index, _reportConvertBit.length);
        _reportConvertBit[index] = reportConvertBit;
    }

    /**
     * 登録済みエントリーのSenseConvertBit取得.
     * 
     * @param index 配列のインデックス値
     * @return エントリーのSenseConvertBit
     */
    public SenseConvertBit getEntrySenseConvertBit(int index) {
        // A new wrapper is built on every call from the value stored at that moment.
        return new SenseConvertBit(getEntryConvertBit(index));
    }
    
    /**
     * 報告済みSense Convert Bit取得.
     * 
     * @param index 配列のインデックス値
     * @return 報告済みSense Convert Bit
     */
    public SenseConvertBit getReportSenseConvertBit(int index) {
        // Reads the report array, not the entry array, for the same index.
        return new SenseConvertBit(getReportConvertBit(index));
    }

    /**
     * 配列のインデックス値範囲チェック.<br>
     * インデックス値が配列のサイズ以上の場合、例外をスローする.
     * 
     * @param index 配列のインデックス値
     * @param size 配列のサイズ
     */
    private void checkIndexRange(int index, int size) {
        // Only the upper bound is tested: an index of 8 or more raises OverMaxSizeException, while
        // a negative index passes and fails at the array access with
        // ArrayIndexOutOfBoundsException.
        if (index >= size) {
            // The calling accessors declare no throws clause, so this exception is unchecked.
            throw new OverMaxSizeException();
        }
    }

    /**
     * {@inheritDoc} 
     */
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("ControlSenseInfo");
        builder.append("SenseDelay", _senseDelay);
        builder.append("SenseEntryCount", _senseEntryCount);

        // All 8 slots are printed regardless of the entry count; slots never written print as 0.
        for (int i = 0; i < ENTRY_MAX_SIZE; i++) {
            builder.append("EntrySk#" + i, _entrySk[i]);
            builder.append("EntrySc#" + i, _entrySc[i]);
            builder.append("EntrySs#" + i, _entrySs[i]);
            builder.append("EntryConvertBit#" + i, _entryConvertBit[i]);
            builder.append("ReportSk#" + i, _reportSk[i]);
            builder.append("ReportSc#" + i, _reportSc[i]);
            builder.append("ReportSs#" + i, _reportSs[i]);
            builder.append("ReportConvertBit#" + i, _reportConvertBit[i]);
        }
        builder.appendEnd();
        return builder.toString();
    }
}
