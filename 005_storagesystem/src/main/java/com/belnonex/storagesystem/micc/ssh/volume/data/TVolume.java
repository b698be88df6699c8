/*
 * Holds one volume's attributes as a mutable bean. The raw int type code is interpreted by is...
 * predicates through private constants, and _dummyVolume is read as a bit field by further flag
 * predicates. One number slot and one name slot serve RAID group, TPP and FTRP alike, so the
 * volume type decides their meaning. Two lists gather per-RLU TPV usage entries and concatenation
 * members through add methods. Sentinel values mark special cases: a negative number or RAID/TPP
 * number is stored as null, 255 marks an unassigned SDP or domain, and 65535 or 0xffffffff mark an
 * invalid threshold, priority or used capacity.
 */
package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * ボリューム情報を格納するクラス。
 * 
 */
public class TVolume {

    /** None SDP IDの値。 */
    private static final PositiveInt UNASSIGNED_SDPID = PositiveInt.valueOf(255);

    /** 未割当のドメイン番号の値。 */
    private static final PositiveInt UNASSIGNED_DOMAIN_NUMBER = PositiveInt.valueOf(255);
    /**
     * This is null when setNumber received a negative value or was never called, and
     * TVolumeComparator sorts such volumes after the numbered ones.
     */
    private PositiveInt _number;
    private String _name;
    private int _status;
    /**
     * Every type predicate compares this raw type code against the VOL_TYPE constants below, and a
     * value outside those constants makes all of them return false.
     */
    private int _type;
    private int _encryption;
    private int _sedEncryption;
    /**
     * One slot is shared by RAID group, TPP and FTRP numbers: getRgNo, getTppNo and getFtrpNo all
     * return it, so the volume type decides how to read it. _rgNameOrTppName works the same way
     * for names.
     */
    private PositiveInt _rgNoOrTppNo;
    private String _rgNameOrTppName;
    private BigInteger _size;
    private int _copyProtection;
    private int _tppvAlarm;
    /**
     * isInvalidTppvUsedCapacity compares this exactly against 0xffffffff, and a null value also
     * counts as invalid there.
     */
    private BigInteger _tppvUsedCapacity;
    private int _tppvThreshold;
    private int _sdpvDeletionFlag;
    private int _sdpvResolution;
    /**
     * This is null until setSdpId runs, and isUnassignedSDP dereferences it, so that check throws
     * NullPointerException before then. _domainNumber and isUnassignedDomainNumber behave the same
     * way.
     */
    private PositiveInt _sdpId;
    private PositiveInt _domainNumber;
    /**
     * The flag predicates read this as a bit field: 0x01 dummy, 0x02 migration running, 0x04 DLM,
     * 0x08 ODX, 0x10 zero reclamation running and 0x40 virtual volume. The bits are independent,
     * so several can be set at once.
     */
    private int _dummyVolume;
    /**
     * This value is stored and returned as is, and no predicate reads it.
     */
    private int _dummyVolume2;
    private int _balancingLevel;
    /**
     * Both lists are created with the object, so their getters never return null. The getters hand
     * out the live lists, so changes made through them alter this volume.
     */
    private List<TPVInfo> _tpvInfoList = new ArrayList<TVolume.TPVInfo>();
    private List<TConcatenatedVolume> _concatList = new ArrayList<TConcatenatedVolume>();
    private PositiveInt _tierSubPoolPriority;
    /**
     * Starts at -1 rather than 0, so an unset stripe size differs from a stored 0, and
     * _tfoGroupNumber uses the same -1 start.
     */
    private int _wideStripeSize = -1;
    private String _uid;
    private int _tfoGroupNumber = -1;
    /**
     * Starts empty instead of null, so getTFOGroupName returns a non-null value unless null is set
     * explicitly.
     */
    private String _tfoGroupName = "";

    private static final int VOL_TYPE_OLU = 1; // Open Volume

    private static final int VOL_TYPE_MLU = 2; // Mainframe Volume : MLU

    private static final int VOL_TYPE_MVV = 3; // Mainframe Volume : MVV

    private static final int VOL_TYPE_SDV = 4; // SDV

    private static final int VOL_TYPE_TEMP_OLU = 5; // Temporary Volume

    private static final int VOL_TYPE_SDPV = 7; // SDPV

    private static final int VOL_TYPE_TPPV = 8; // TPPV

    /**
     * TPV is coded under the TPPC name, and isTPV, isThinProvisioning and isOpenVolume all test
     * this constant.
     */
    private static final int VOL_TYPE_TPPC = 9; // TPV

    private static final int VOL_TYPE_RDBV = 10; // RDBV

    private static final int VOL_TYPE_FTV = 11; // FTV

    private static final int VOL_TYPE_TEMP_FTV = 12; // Temporary FTV

    private static final int VOL_TYPE_WSV = 13; // WSV

    private static final int VOL_TYPE_DSV = 14; // DSV

    /**
     * TPVのRLU毎の情報を格納するクラス。
     */
    public static class TPVInfo {

        private PositiveInt _rluNo;

        /**
         * This is null until set, and isInvalidUsedCapacity dereferences it, so call
         * setUsedCapacity first.
         */
        private BigInteger _usedCapacity;

        /**
         * RLU番号を返す。
         */
        public PositiveInt getRluNo() {
            return _rluNo;
        }

        /**
         * RLU番号を格納する。
         */
        public void setRluNo(PositiveInt rluNo) {
            _rluNo = rluNo;
        }

        /**
         * 使用済みサイズを返す。
         */
        public BigInteger getUsedCapacity() {
            return _usedCapacity;
        }

        /**
         * 使用済みサイズを格納する。
         */
        public void setUsedCapacity(BigInteger usedCapacity) {
            _usedCapacity = usedCapacity;
        }

        /**
         * 使用済みサイズが無効であるか否かを返す。<br/>
         * 下位32bitが全て1の場合に「true」を返す。
         */
        public boolean isInvalidUsedCapacity() {
            // intValue keeps only the low 32 bits, so 0xffffffff gives -1 and true. A wider value
            // whose low 32 bits are all ones, such as 0x1ffffffff, also gives true.
            return _usedCapacity.intValue() == -1;
        }
    }

    /**
     * ボリューム番号を返す。
     */
    public PositiveInt getNumber() {
        return _number;
    }

    /**
     * ボリューム番号を格納する。<br/>
     * 負の値の場合は <code>null</code> を格納する。
     */
    public void setNumber(int number) {
        // Negative input is mapped to null instead of reaching PositiveInt; for example, -1 leaves
        // the volume unnumbered, and TVolumeComparator sorts it last.
        if (number < 0) {
            _number = null;
        } else {
            _number = PositiveInt.valueOf(number);
        }
    }

    /**
     * ボリューム名を返す。
     */
    public String getName() {
        return _name;
    }

    /**
     * ボリューム名を格納する。
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * ボリュームのステータスを返す。
     */
    public int getStatus() {
        return _status;
    }

    /**
     * ボリュームのステータスを格納する。
     */
    public void setStatus(int status) {
        _status = status;
    }

    /**
     * ボリュームのタイプを返す。
     */
    public int getType() {
        return _type;
    }

    /**
     * ボリュームのタイプを格納する。
     */
    public void setType(int type) {
        _type = type;
    }

    /**
     * データ暗号化属性を返す。
     */
    public int getEncryption() {
        return _encryption;
    }

    /**
     * データ暗号化属性を格納する。
     */
    public void setEncryption(int encryption) {
        _encryption = encryption;
    }

    /**
     * データ暗号化属性(SED) を返す。
     */
    public int getSedEncryption() {
        return _sedEncryption;
    }

    /**
     * データ暗号化属性(SED) を格納する。
     */
    public void setSedEncryption(int sedEncryption) {
        _sedEncryption = sedEncryption;
    }

    /**
     * オープン系ボリュームを表すか否かを返す。
     * 
     * @return OLU/SDV/テンポラリーOLU/SDPV/TPV/FTV/テンポラリーFTV/WSVを表す場合は「true」を返す。
     */
    public boolean isOpenVolume() {
        // Eight types answer true. MLU, MVV, TPPV, RDBV and DSV fall to default and return false,
        // as does any unknown code.
        switch (_type) {
        case VOL_TYPE_OLU:
        case VOL_TYPE_SDV:
        case VOL_TYPE_TEMP_OLU:
        case VOL_TYPE_SDPV:
        case VOL_TYPE_TPPC:
        case VOL_TYPE_FTV:
        case VOL_TYPE_TEMP_FTV:
        case VOL_TYPE_WSV:
            return true;
        default:
            return false;
        }
    }

    /**
     * TPV(＝TPPC)またはTPPVボリュームを表すか否かを返す。
     * 
     * @return TPVボリューム/TPPVボリュームを表す場合は「true」を返す。
     */
    public boolean isThinProvisioning() {
        // Returns true for both TPPV and TPV, while isTPV and isTPPV separate the two.
        return (_type == VOL_TYPE_TPPV || _type == VOL_TYPE_TPPC);
    }

    /**
     * TPVボリュームを表すか否かを返す。
     * 
     * @return TPVボリュームを表す場合は「true」を返す。
     */
    public boolean isTPV() {
        return _type == VOL_TYPE_TPPC;
    }

    /**
     * TPPVボリュームを表すか否かを返す。
     * 
     * @return TPPVボリュームを表す場合は「true」を返す。
     */
    public boolean isTPPV() {
        return _type == VOL_TYPE_TPPV;
    }

    /**
     * RDBVボリュームを表すか否かを返す。
     * 
     * @return RDBVボリュームを表す場合は「true」を返す。
     */
    public boolean isRDBV() {
        return _type == VOL_TYPE_RDBV;
    }

    /**
     * WSVボリュームを表すか否かを返す。
     * 
     * @return WSVボリュームを表す場合は「true」を返す。
     */
    public boolean isWSV() {
        return _type == VOL_TYPE_WSV;
    }

    /**
     * FlexibleTierボリューム(FTV/TempFTV)を表すか否かを返す。
     * 
     * @return Flexible Tierボリューム(FTV/TempFTV)を表す場合は「true」を返す。
     */
    public boolean isFlexibleTier() {
        // Returns true for FTV and Temporary FTV, while isFTV and isTempFTV test each one alone.
        return (_type == VOL_TYPE_FTV || _type == VOL_TYPE_TEMP_FTV);
    }

    /**
     * FlexibleTierボリューム(FTV)を表すか否かを返す。
     * 
     * @return Flexible Tierボリューム(FTV)を表す場合は「true」を返す。
     */
    public boolean isFTV() {
        return _type == VOL_TYPE_FTV;
    }

    /**
     * Temporary FlexibleTierボリューム(FTV)を表すか否かを返す。
     * 
     * @return Temporary Flexible Tierボリューム(FTV)を表す場合は「true」を返す。
     */
    public boolean isTempFTV() {
        return _type == VOL_TYPE_TEMP_FTV;
    }

    /**
     * MLUボリュームを表すか否かを返す。
     * 
     * @return MLUボリュームを表す場合は「true」を返す。
     */
    public boolean isMLU() {
        return _type == VOL_TYPE_MLU;
    }

    /**
     * MVVボリュームを表すか否かを返す。
     * 
     * @return MVVボリュームを表す場合は「true」を返す。
     */
    public boolean isMVV() {
        return _type == VOL_TYPE_MVV;
    }

    /**
     * MLU/MVV ボリュームを表すか否かを返す。
     * 
     * @return MLU/MVVボリュームを表す場合は「true」を返す。
     */
    public boolean isMainFrame() {
        // Combines the isMLU and isMVV tests in one check.
        return _type == VOL_TYPE_MLU || _type == VOL_TYPE_MVV;
    }

    /**
     * テンポラリーOLUを表すか否かを返す。
     * 
     * @return テンポラリーOLUを表す場合は「true」を返す。
     */
    public boolean isTempOLU() {
        return _type == VOL_TYPE_TEMP_OLU;
    }

    /**
     * RAIDグループ番号を返す。
     * 
     * @return _type が「{@link #VOL_TYPE_TPPV TPPV}」の場合はTPP番号、それ以外の場合はRAIDグループ(RAIDGROUP)番号
     */
    public PositiveInt getRgNo() {
        return _rgNoOrTppNo;
    }

    /**
     * TPP番号を返す。
     * 
     * @return _type が「{@link #VOL_TYPE_TPPV TPPV}」の場合はTPP番号、それ以外の場合はRAIDグループ(RAIDGROUP)番号
     */
    public PositiveInt getTppNo() {
        return _rgNoOrTppNo;
    }

    /**
     * FTRP番号を返す。
     * 
     * @return FTRP番号を返す。
     */
    public PositiveInt getFtrpNo() {
        // Reads the same slot as getRgNo and getTppNo, and makes no type check.
        return _rgNoOrTppNo;
    }

    /**
     * RAIDグループ番号またはTPP番号を格納する。<br/>
     * 負の値の場合は <code>null</code> を格納する。
     * 
     * @param rgNoOrTppNo
     *            RAIDグループ(RAIDGROUP)番号またはTPP番号
     */
    public void setRgNoOrTppNo(int rgNoOrTppNo) {
        // Negative input stores null, the same rule as setNumber.
        if (rgNoOrTppNo < 0) {
            _rgNoOrTppNo = null;
        } else {
            _rgNoOrTppNo = PositiveInt.valueOf(rgNoOrTppNo);
        }
    }

    /**
     * RAIDグループ名を返す。
     * 
     * @return _type が「{@link #VOL_TYPE_TPPV TPPV}」の場合はTPP名、それ以外の場合はRAIDグループ(RAIDGROUP)名
     */
    public String getRgName() {
        return _rgNameOrTppName;
    }

    /**
     * TPP名を返す。
     * 
     * @return _type が「{@link #VOL_TYPE_TPPV TPPV}」の場合はTPP名、それ以外の場合はRAIDグループ(RAIDGROUP)名
     */
    public String getTppName() {
        return _rgNameOrTppName;
    }

    /**
     * FTRP名を返す。
     * 
     * @return FTRP名を返す。
     */
    public String getFtrpName() {
        return _rgNameOrTppName;
    }

    /**
     * RAIDグループ名またはTPP名を格納する。<br/>
     * 格納した名前は、_type が「{@link #VOL_TYPE_TPPV TPPV}」の場合にはTPP名、それ以外の場合にはRAIDグループ(RAIDGROUP)名とみなされる。
     */
    public void setRgName(String rgName) {
        // Writes the shared name slot read by getRgName, getTppName and getFtrpName, and stores
        // the value without any check.
        _rgNameOrTppName = rgName;
    }

    /**
     * サイズを返す。
     */
    public BigInteger getSize() {
        return _size;
    }

    /**
     * サイズを格納する。
     */
    public void setSize(BigInteger size) {
        _size = size;
    }

    /**
     * コピープロテクトを返す。
     */
    public int getCopyProtection() {
        return _copyProtection;
    }

    /**
     * コピープロテクトを格納する。
     */
    public void setCopyProtection(int copyProtection) {
        _copyProtection = copyProtection;
    }

    /**
     * Thin Provisionング用プール情報のアラームステータスが異常であるか否かを返す。
     * 
     * @return アラームステータスが「255」の場合は「true」を返す。
     */
    public boolean isTppvAlarmAbnormal() {
        // Only exactly 255 reads as abnormal, so the int default 0 reads as normal.
        return _tppvAlarm == 255;
    }

    /**
     * Thin Provisionング用プール情報のアラームステータスを返す。
     */
    public int getTppvAlarm() {
        return _tppvAlarm;
    }

    /**
     * Thin Provisionング用プール情報のアラームステータスを格納する。
     */
    public void setTppvAlarm(int tppvAlarm) {
        _tppvAlarm = tppvAlarm;
    }

    /**
     * Thin Provisonングプール使用済み領域サイズを返す。
     */
    public BigInteger getTppvUsedCapacity() {
        return _tppvUsedCapacity;
    }

    /**
     * Thin Provisonングプール使用済み領域サイズを格納する。
     */
    public void setTppvUsedCapacity(BigInteger tppvUsedCapacity) {
        _tppvUsedCapacity = tppvUsedCapacity;
    }

    /**
     * Thin Provisonングプール使用済み領域サイズが無効であるか否かを返す。<br/>
     * 未設定または「0xffffffff」の場合に「true」を返す。
     */
    public boolean isInvalidTppvUsedCapacity() {
        // A null value counts as invalid. Otherwise only the exact value 4294967295 does, with no
        // masking, so 0x1ffffffff is valid here even though TPVInfo.isInvalidUsedCapacity treats
        // it as invalid.
        if (_tppvUsedCapacity != null) {
            return _tppvUsedCapacity.equals(BigInteger.valueOf(0xffffffffL));
        }
        return true;
    }

    /**
     * Thin Provisonングプール容量閾値を返す。
     */
    public int getTppvThreshold() {
        return _tppvThreshold;
    }

    /**
     * Thin Provisonングプール容量閾値を格納する。
     */
    public void setTppvThreshold(int tppvThreshold) {
        _tppvThreshold = tppvThreshold;
    }

    /**
     * Thin Provisonングプール容量閾値が無効であるか否かを返す。<br/>
     * 「65535」の場合に「true」を返す。
     */
    public boolean isInvalidTppvThreshold() {
        // Compares exactly with 65535, so the unset default 0 reads as valid.
        return _tppvThreshold == 65535;
    }

    /**
     * SDPVの削除フラグを返す。
     */
    public int getSdpvDeletionFlag() {
        return _sdpvDeletionFlag;
    }

    /**
     * SDPVの削除フラグを格納する。
     */
    public void setSdpvDeletionFlag(int sdpvDeletionFlag) {
        _sdpvDeletionFlag = sdpvDeletionFlag;
    }

    /**
     * SDPVのResolutionを返す。
     */
    public int getSdpvResolution() {
        return _sdpvResolution;
    }

    /**
     * SDPVのResolutionを格納する。
     */
    public void setSdpvResolution(int sdpvResolution) {
        _sdpvResolution = sdpvResolution;
    }

    /**
     * Storage Domain Poolのプールナンバー(ID)を返す。
     */
    public PositiveInt getSdpId() {
        return _sdpId;
    }

    /**
     * Storage Domain Poolのプールナンバー(ID)が割り当てられていないか否かを返す。<br/>
     * 「None SDP ID」(255)と等しい場合に「true」を返す。
     */
    public boolean isUnassignedSDP() {
        // 255 means unassigned, and this throws NullPointerException if setSdpId was never called.
        return _sdpId.equals(UNASSIGNED_SDPID);
    }

    /**
     * Storage Domain Poolのプールナンバー(ID)を格納する。
     */
    public void setSdpId(int sdpId) {
        // Converts the value through valueOf; storing 255 here makes isUnassignedSDP return true.
        _sdpId = PositiveInt.valueOf(sdpId);
    }

    /**
     * ドメイン番号を返す。
     */
    public PositiveInt getDomainNumber() {
        return _domainNumber;
    }

    /**
     * ドメイン番号が割り当てられていないか否かを返す。<br/>
     * 未割当の値(255)と等しい場合に「true」を返す。
     */
    public boolean isUnassignedDomainNumber() {
        // Uses the same pattern as isUnassignedSDP, against a separate 255 constant.
        return _domainNumber.equals(UNASSIGNED_DOMAIN_NUMBER);
    }

    /**
     * ドメイン番号を格納する。
     */
    public void setDomainNumber(int domainNumber) {
        _domainNumber = PositiveInt.valueOf(domainNumber);
    }

    /**
     * ダミーボリューム属性を返す。
     */
    public int getDummyVolume() {
        return _dummyVolume;
    }

    /**
     * ダミーボリューム属性を格納する。
     */
    public void setDummyVolume(int dummyVolume) {
        _dummyVolume = dummyVolume;
    }

    /**
     * ダミーボリュームを表すか否かを返す。
     */
    public boolean isDummy() {
        // Tests bit 0x01 only; for example, a _dummyVolume of 0x03 is both dummy and migration
        // running.
        return ((_dummyVolume & 0x01) != 0);
    }

    /**
     * Migration実行中ボリュームを表すか否かを返す。
     */
    public boolean runningMigration() {
        return ((_dummyVolume & 0x02) != 0);
    }

    /**
     * DLM属性が設定されたボリュームか否かを返す。
     */
    public boolean isDLM() {
        return ((_dummyVolume & 0x04) != 0);
    }

    /**
     * ODX属性が設定されたボリュームか否かを返す。
     * 
     * @return ODX属性の場合は「true」
     */
    public boolean isODX() {
        // 1 << 3 equals 0x08, the bit between the DLM and zero reclamation bits.
        return ((_dummyVolume & (1 << 3)) != 0);
    }

    /**
     * Zero Reclamation実行中ボリュームを表すか否かを返す。
     */
    public boolean runningZeroReclamation() {
        // Tests bit 0x10; for example, 0x18 reads as both ODX and zero reclamation running.
        return ((_dummyVolume & 0x10) != 0);
    }

    /**
     * DSVボリュームを表すか否かを返す。
     * 
     * @return DSVボリュームを表す場合は「true」を返す。
     */
    public boolean isDSV() {
        // Tests the type code, not _dummyVolume.
        return _type == VOL_TYPE_DSV;
    }

    /**
     * Virtual Volumeか否か。
     */
    public boolean isVirtualVolume() {
        // Tests bit 0x40; for example, 0x42 is a virtual volume with migration running.
        return ((_dummyVolume & 0x40) != 0);
    }

    /**
     * ダミーボリューム属性(さらにもう一つのフィールド)を返す。
     */
    public int getDummyVolume2() {
        return _dummyVolume2;
    }

    /**
     * ダミーボリューム属性(さらにもう一つのフィールド) を格納する。
     */
    public void setDummyVolume2(int dummyVolume2) {
        _dummyVolume2 = dummyVolume2;
    }

    /**
     * バランシングレベルを返す。
     */
    public int getBalancingLevel() {
        return _balancingLevel;
    }

    /**
     * バランシングレベルを格納する。
     */
    public void setBalancingLevel(int balancingLevel) {
        _balancingLevel = balancingLevel;
    }

    /**
     * TPV情報を返す。
     */
    public List<TVolume.TPVInfo> getTPVInfoList() {
        return _tpvInfoList;
    }

    /**
     * TPV情報を追加する。
     */
    public void addTPVInfo(TPVInfo tpvInfo) {
        // Appends in call order, and ArrayList accepts duplicates and null, so neither is
        // rejected.
        _tpvInfoList.add(tpvInfo);
    }

    /**
     * 連結ボリューム情報を返す。
     */
    public List<TConcatenatedVolume> getConcatList() {
        return _concatList;
    }

    /**
     * 連結ボリューム情報を追加する。
     */
    public void addConcatList(TConcatenatedVolume concatItem) {
        // Appends to the concatenation list in call order without checks.
        _concatList.add(concatItem);
    }

    /**
     * 自動階層制御での優先順位を返す。
     */
    public PositiveInt getTierSubPoolPriority() {
        return _tierSubPoolPriority;
    }

    /**
     * 自動階層制御での優先順位を格納する。
     */
    public void setTierSubPoolPriority(int tierSubPoolPriority) {
        // Unlike setNumber, this passes negative input straight to PositiveInt.valueOf.
        _tierSubPoolPriority = PositiveInt.valueOf(tierSubPoolPriority);
    }

    /**
     * 自動階層制御での優先順位が無効であるか否かを返す。<br/>
     * 未設定または「65535」の場合に「true」を返す。
     */
    public boolean isInvalidTierSubPoolPriority() {
        if (_tierSubPoolPriority != null) {
            // A null value counts as invalid. Otherwise the value is compared by equals against
            // PositiveInt.valueOf(65535), so only that exact value is invalid.
            return _tierSubPoolPriority.equals(PositiveInt.valueOf(65535));
        }
        return true;
    }

    /**
     * ワイドストライピングボリュームのストライプサイズを返す。
     */
    public int getWideStripeSize() {
        return _wideStripeSize;
    }

    /**
     * ワイドストライピングボリュームのストライプサイズを格納する。
     */
    public void setWideStripeSize(int wideStripeSize) {
        _wideStripeSize = wideStripeSize;
    }

    /**
     * ボリュームのUIDを返す。
     */
    public String getUid() {
        return _uid;
    }

    /**
     * ボリュームのUIDを格納する。
     */
    public void setUid(String uid) {
        _uid = uid;
    }

    /**
     * TFOグループ番号を返す。
     */
    public int getTFOGroupNumber() {
        return _tfoGroupNumber;
    }

    /**
     * TFOグループ番号を格納する。
     */
    public void setTFOGroupNumber(int tfoGroupNumber) {
        _tfoGroupNumber = tfoGroupNumber;
    }

    /**
     * TFOグループ名を返す。
     */
    public String getTFOGroupName() {
        return _tfoGroupName;
    }

    /**
     * TFOグループ名を格納する。
     */
    public void setTFOGroupName(String tfoGroupName) {
        _tfoGroupName = tfoGroupName;
    }

}
