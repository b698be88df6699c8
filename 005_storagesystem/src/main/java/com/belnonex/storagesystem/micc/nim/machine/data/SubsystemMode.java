/*
 * Carries a subsystem mode record as plain int fields, each with a getter and setter: mode codes
 * Mode0 through Mode31, interleaved with a minimum delay SIO count, three read compare counters, a
 * model type code and a compatible mode value. The is...On methods derive booleans by masking
 * single bits of Mode1, Mode11, Mode12, Mode15 and Mode16, so they reflect whatever value was last
 * stored. Every field starts at 0, so a fresh instance reports every flag off. toString writes all
 * fields into one string in declaration order.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * サブシステムモードのデータクラスです。
 */
public class SubsystemMode {

    /** SetSubsystemModeのCommandCode(0x63）*/
    public static final int CMDCODE_SET_SUBSYSTEM_MODE = 0x63;

    /** Mode1 過負荷アカウンティング */
    private static final int BIT_OVERLOAD = 0x10;

    /** Mode11 インクワイアリ機能 */
    private static final int BIT_INQUIRY = 0x04;

    /** Mode12 SATA拡張ヘッド */
    private static final int BIT_SATAEXT_HEAD = 0x20;
    /** Mode12 SATA拡張All */
    private static final int BIT_SATAEXT_ALL = 0x40;
    /** Mode12 SATAリードコンペア */
    private static final int BIT_SATA_READ_COMPARE = 0x80;

    /** Mode15 DomainCopy拒否 */
    private static final int BIT_DOMAIN_COPY = 0x01;
    /** Mode15 プライベート（コピー禁止) */
    private static final int BIT_COPY_DISABLE = 0x01;
    /** Mode16 暗号化の無効化 */
    private static final int DISABLE_ENCRYPTION = 0x01;

    /** Mode0コード */
    private int _subsysMode0 = 0;

    /** Mode1コード */
    private int _subsysMode1 = 0;

    /** Mode2コード */
    private int _subsysMode2 = 0;

    /** Mode3コード */
    private int _subsysMode3 = 0;

    /** ディレイ待ち入れの最小値 */
    private int _minimumDelaySIOCount = 0;

    /** Mode4コード */
    private int _subsysMode4 = 0;

    /** Mainframeボリュームリードコンペアカウンタ */
    private int _readCompareCounterForMainframeVolume = 0;

    /** SATAリードコンペアカウンタ */
    private int _readCompareCounterForSATA = 0;

    /** 機種コード */
    private int _modelTypeCode = 0;

    /** Mode6コード */
    private int _subsysMode6 = 0;

    /** Mode7コード */
    private int _subsysMode7 = 0;

    /** Mode8コード */
    private int _subsysMode8 = 0;

    /** 互換モード指定 */
    private int _compatibleMode = 0;

    /** OPBリードコンペアカウンタ */
    private int _readCompareCounterForOpenVolume = 0;

    /** Mode11コード */
    private int _subsysMode11 = 0;

    /** Mode12コード */

    private int _subsysMode12 = 0;

    /** Mode13コード */

    private int _subsysMode13 = 0;

    /** Mode14コード */

    private int _subsysMode14 = 0;

    /** Mode15コード */

    private int _subsysMode15 = 0;

    /** Mode16コード */

    private int _subsysMode16 = 0;

    /** Mode17コード */
    private int _subsysMode17 = 0;

    /** Mode18コード */
    private int _subsysMode18 = 0;

    /** Mode19コード */
    private int _subsysMode19 = 0;

    /** Mode20コード */
    private int _subsysMode20 = 0;

    /** Mode21コード */
    private int _subsysMode21 = 0;

    /** Mode22コード */
    private int _subsysMode22 = 0;

    /** Mode23コード */
    private int _subsysMode23 = 0;

    /** Mode24コード */
    private int _subsysMode24 = 0;

    /** Mode25コード */
    private int _subsysMode25 = 0;

    /** Mode26コード */
    private int _subsysMode26 = 0;

    /** Mode27コード */
    private int _subsysMode27 = 0;

    /** Mode28コード */
    private int _subsysMode28 = 0;

    /** Mode29コード */
    private int _subsysMode29 = 0;

    /** Mode30コード */
    private int _subsysMode30 = 0;

    /** Mode31コード */
    private int _subsysMode31 = 0;

    /**
     * Returns the raw code exactly as last stored; this class interprets no bit of Mode0.
     */
    public int getSubsysMode0() {
        return _subsysMode0;
    }

    /**
     * Like every setter here, stores the value as given with no masking or range check, so any
     * int, negative included, is kept and returned unchanged.
     */
    public void setSubsysMode0(int subsysMode0) {
        _subsysMode0 = subsysMode0;
    }

    public int getSubsysMode1() {
        return _subsysMode1;
    }

    /**
     * Replacing Mode1 changes the result of isOverLoadOn at once, since that method reads this
     * field on each call rather than caching a flag.
     */
    public void setSubsysMode1(int subsysMode1) {
        _subsysMode1 = subsysMode1;
    }

    /**
     * True only when bit 0x10 of Mode1 is set; other bits are ignored. Example: 0x30 & 0x10 = 0x10
     * gives true, while 0x2F & 0x10 = 0 gives false.
     */
    public boolean isOverLoadOn() {
        boolean flag = false;
        if((_subsysMode1 & BIT_OVERLOAD) == BIT_OVERLOAD) {
            flag = true;
        }
        // Returns false for 0, the initial value, so an unset Mode1 reports overload off.
        return flag;
    }

    public int getSubsysMode2() {
        return _subsysMode2;
    }

    public void setSubsysMode2(int subsysMode2) {
        _subsysMode2 = subsysMode2;
    }

    public int getSubsysMode3() {
        return _subsysMode3;
    }

    public void setSubsysMode3(int subsysMode3) {
        _subsysMode3 = subsysMode3;
    }

    public int getMinimumDelaySIOCount() {
        return _minimumDelaySIOCount;
    }

    /**
     * Minimum delay SIO count sits between Mode3 and Mode4 in field order and in the toString
     * output, but it is a plain value with no bits decoded here.
     */
    public void setMinimumDelaySIOCount(int minimumDelaySIOCount) {
        _minimumDelaySIOCount = minimumDelaySIOCount;
    }

    public int getSubsysMode4() {
        return _subsysMode4;
    }

    public void setSubsysMode4(int subsysMode4) {
        _subsysMode4 = subsysMode4;
    }

    /**
     * The three read compare counters (mainframe, SATA, open) are separate plain values; no flag
     * method reads them, so isSATAReadCompareOn does not depend on the SATA counter.
     */
    public int getReadCompareCounterForMainframeVolume() {
        return _readCompareCounterForMainframeVolume;
    }

    public void setReadCompareCounterForMainframeVolume(int readCompareCounterForMainframeVolume) {
        _readCompareCounterForMainframeVolume = readCompareCounterForMainframeVolume;
    }

    public int getReadCompareCounterForSATA() {
        return _readCompareCounterForSATA;
    }

    public void setReadCompareCounterForSATA(int readCompareCounterForSATA) {
        _readCompareCounterForSATA = readCompareCounterForSATA;
    }

    /**
     * The model type code is held as an opaque int and is not checked against any list here.
     */
    public int getModelTypeCode() {
        return _modelTypeCode;
    }

    public void setModelTypeCode(int modelTypeCode) {
        _modelTypeCode = modelTypeCode;
    }

    public int getSubsysMode6() {
        return _subsysMode6;
    }

    public void setSubsysMode6(int subsysMode6) {
        _subsysMode6 = subsysMode6;
    }

    public int getSubsysMode7() {
        return _subsysMode7;
    }

    public void setSubsysMode7(int subsysMode7) {
        _subsysMode7 = subsysMode7;
    }

    public int getSubsysMode8() {
        return _subsysMode8;
    }

    public void setSubsysMode8(int subsysMode8) {
        _subsysMode8 = subsysMode8;
    }

    public int getCompatibleMode() {
        return _compatibleMode;
    }

    /**
     * The compatible mode is stored verbatim; no bit test in this class reads it.
     */
    public void setCompatibleMode(int compatibleMode) {
        _compatibleMode = compatibleMode;
    }

    public int getReadCompareCounterForOpenVolume() {
        return _readCompareCounterForOpenVolume;
    }

    public void setReadCompareCounterForOpenVolume(int readCompareCounterForOpenVolume) {
        _readCompareCounterForOpenVolume = readCompareCounterForOpenVolume;
    }

    public int getSubsysMode11() {
        return _subsysMode11;
    }

    /**
     * Mode11 feeds isInquiryOn, which re-masks this value on every call.
     */
    public void setSubsysMode11(int subsysMode11) {
        _subsysMode11 = subsysMode11;
    }

    /**
     * True only when bit 0x04 of Mode11 is set. Example: 0x06 & 0x04 = 0x04 gives true, while 0x03
     * & 0x04 = 0 gives false.
     */
    public boolean isInquiryOn() {
        boolean flag = false;
        if((_subsysMode11 & BIT_INQUIRY) == BIT_INQUIRY) {
            flag = true;
        }
        return flag;
    }

    public int getSubsysMode12() {
        return _subsysMode12;
    }

    /**
     * Mode12 packs three independent flags: 0x20 extended head, 0x40 extended all and 0x80 read
     * compare. Setting one value updates all three queries at once.
     */
    public void setSubsysMode12(int subsysMode12) {
        _subsysMode12 = subsysMode12;
    }

    /**
     * Tests bit 0x80. Example: with Mode12 = 0xA0 this returns true, isSATAExtHeadOn returns true
     * (0xA0 & 0x20 = 0x20) and isSATAExtAllOn returns false (0xA0 & 0x40 = 0).
     */
    public boolean isSATAReadCompareOn() {
        boolean flag = false;
        if((_subsysMode12 & BIT_SATA_READ_COMPARE) == BIT_SATA_READ_COMPARE) {
            flag = true;
        }
        return flag;
    }

    /**
     * Tests bit 0x20 of Mode12 and ignores the 0x40 bit, so both extended flags can be on
     * together, for example with Mode12 = 0x60.
     */
    public boolean isSATAExtHeadOn() {
        boolean flag = false;
        if((_subsysMode12 & BIT_SATAEXT_HEAD) == BIT_SATAEXT_HEAD) {
            flag = true;
        }
        return flag;
    }

    /**
     * Tests bit 0x40 of Mode12 alone: 0x40 & 0x40 = 0x40 gives true even when the head bit is
     * clear.
     */
    public boolean isSATAExtAllOn() {
        boolean flag = false;
        if((_subsysMode12 & BIT_SATAEXT_ALL) == BIT_SATAEXT_ALL) {
            flag = true;
        }
        return flag;
    }

    public int getSubsysMode13() {
        return _subsysMode13;
    }

    public void setSubsysMode13(int subsysMode13) {
        _subsysMode13 = subsysMode13;
    }

    public int getSubsysMode14() {
        return _subsysMode14;
    }

    public void setSubsysMode14(int subsysMode14) {
        _subsysMode14 = subsysMode14;
    }

    public int getSubsysMode15() {
        return _subsysMode15;
    }

    /**
     * Mode15 is read by both isRejectDomainCopyOn and isCopyDisableOn.
     */
    public void setSubsysMode15(int subsysMode15) {
        _subsysMode15 = subsysMode15;
    }

    /**
     * True when bit 0x01 of Mode15 is set: 0x01 or 0x03 give true, while 0x02 gives false.
     */
    public boolean isRejectDomainCopyOn() {
        boolean flag = false;
        if((_subsysMode15 & BIT_DOMAIN_COPY) == BIT_DOMAIN_COPY) {
            flag = true;
        }
        return flag;
    }

    /**
     * Uses a mask equal to the one in isRejectDomainCopyOn, so for any Mode15 value both methods
     * return the same result.
     */
    public boolean isCopyDisableOn() {
        boolean flag = false;
        if((_subsysMode15 & BIT_COPY_DISABLE) == BIT_COPY_DISABLE) {
            flag = true;
        }
        return flag;
    }

    public int getSubsysMode16() {
        return _subsysMode16;
    }

    /**
     * 暗号化を無効化しているかのフラグを返します
     * @return true ... 暗号化無効, false ... その他
     */
    public boolean isEncryptionDisableOn() {
        boolean flag = false;
        // Tests the masked value for nonzero; with the single-bit mask 0x01 this matches the
        // equality test the other flag methods use. Example: Mode16 = 0x03 masks to 1 and gives
        // true, while 0x02 masks to 0 and gives false.
        int code = _subsysMode16 & DISABLE_ENCRYPTION;

        if(code != 0) {
            flag = true;
        }

        return flag;
    }
    /**
     * Setting Mode16 is the only way to change the result of isEncryptionDisableOn.
     */
    public void setSubsysMode16(int subsysMode16) {
        _subsysMode16 = subsysMode16;
    }

    /**
     * Mode17 through Mode31 are stored and returned verbatim; none of them feeds a flag method.
     */
    public int getSubsysMode17() {
        return _subsysMode17;
    }

    public void setSubsysMode17(int subsysMode17) {
        _subsysMode17 = subsysMode17;
    }

    public int getSubsysMode18() {
        return _subsysMode18;
    }

    public void setSubsysMode18(int subsysMode18) {
        _subsysMode18 = subsysMode18;
    }

    public int getSubsysMode19() {
        return _subsysMode19;
    }

    public void setSubsysMode19(int subsysMode19) {
        _subsysMode19 = subsysMode19;
    }

    public int getSubsysMode20() {
        return _subsysMode20;
    }

    public void setSubsysMode20(int subsysMode20) {
        _subsysMode20 = subsysMode20;
    }

    public int getSubsysMode21() {
        return _subsysMode21;
    }

    public void setSubsysMode21(int subsysMode21) {
        _subsysMode21 = subsysMode21;
    }

    public int getSubsysMode22() {
        return _subsysMode22;
    }

    public void setSubsysMode22(int subsysMode22) {
        _subsysMode22 = subsysMode22;
    }

    public int getSubsysMode23() {
        return _subsysMode23;
    }

    public void setSubsysMode23(int subsysMode23) {
        _subsysMode23 = subsysMode23;
    }

    public int getSubsysMode24() {
        return _subsysMode24;
    }

    public void setSubsysMode24(int subsysMode24) {
        _subsysMode24 = subsysMode24;
    }

    public int getSubsysMode25() {
        return _subsysMode25;
    }

    public void setSubsysMode25(int subsysMode25) {
        _subsysMode25 = subsysMode25;
    }

    public int getSubsysMode26() {
        return _subsysMode26;
    }

    public void setSubsysMode26(int subsysMode26) {
        _subsysMode26 = subsysMode26;
    }

    public int getSubsysMode27() {
        return _subsysMode27;
    }

    public void setSubsysMode27(int subsysMode27) {
        _subsysMode27 = subsysMode27;
    }

    public int getSubsysMode28() {
        return _subsysMode28;
    }

    public void setSubsysMode28(int subsysMode28) {
        _subsysMode28 = subsysMode28;
    }

    public int getSubsysMode29() {
        return _subsysMode29;
    }

    public void setSubsysMode29(int subsysMode29) {
        _subsysMode29 = subsysMode29;
    }

    public int getSubsysMode30() {
        return _subsysMode30;
    }

    public void setSubsysMode30(int subsysMode30) {
        _subsysMode30 = subsysMode30;
    }

    public int getSubsysMode31() {
        return _subsysMode31;
    }

    /**
     * This is the last mode field. A new field also needs its own append line in toString, since
     * the fields are listed there by hand.
     */
    public void setSubsysMode31(int subsysMode31) {
        _subsysMode31 = subsysMode31;
    }

    /**
     * Builds the text by calling appendStart, then one append per field in declaration order, then
     * appendEnd. Values print as raw ints, so flag bits must be read from the mode codes.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        // Uses getSimpleName of the runtime class, so a subclass would print its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("SubsysMode0", _subsysMode0);
        builder.append("SubsysMode1", _subsysMode1);
        builder.append("SubsysMode2", _subsysMode2);
        builder.append("SubsysMode3", _subsysMode3);
        builder.append("MinimumDelaySIOCount", _minimumDelaySIOCount);
        builder.append("SubsysMode4", _subsysMode4);
        builder.append("ReadCompareCounterForMainframeVolume", _readCompareCounterForMainframeVolume);
        builder.append("ReadCompareCounterForSATA", _readCompareCounterForSATA);
        builder.append("ModelTypeCode", _modelTypeCode);
        builder.append("SubsysMode6", _subsysMode6);
        builder.append("SubsysMode7", _subsysMode7);
        builder.append("SubsysMode8", _subsysMode8);
        builder.append("CompatibleMode", _compatibleMode);
        builder.append("ReadCompareCounterForOpenVolume", _readCompareCounterForOpenVolume);
        builder.append("SubsysMode11", _subsysMode11);
        builder.append("SubsysMode12", _subsysMode12);
        builder.append("SubsysMode13", _subsysMode13);
        builder.append("SubsysMode14", _subsysMode14);
        builder.append("SubsysMode15", _subsysMode15);
        builder.append("SubsysMode16", _subsysMode16);
        builder.append("SubsysMode17", _subsysMode17);
        builder.append("SubsysMode18", _subsysMode18);
        builder.append("SubsysMode19", _subsysMode19);
        builder.append("SubsysMode20", _subsysMode20);
        builder.append("SubsysMode21", _subsysMode21);
        builder.append("SubsysMode22", _subsysMode22);
        builder.append("SubsysMode23", _subsysMode23);
        builder.append("SubsysMode24", _subsysMode24);
        builder.append("SubsysMode25", _subsysMode25);
        builder.append("SubsysMode26", _subsysMode26);
        builder.append("SubsysMode27", _subsysMode27);
        builder.append("SubsysMode28", _subsysMode28);
        builder.append("SubsysMode29", _subsysMode29);
        builder.append("SubsysMode30", _subsysMode30);
        builder.append("SubsysMode31", _subsysMode31);
        // Closes the record opened by appendStart before the text is taken.
        builder.appendEnd();
        return builder.toString();
    }
}
