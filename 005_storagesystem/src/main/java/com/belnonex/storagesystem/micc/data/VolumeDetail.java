package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.DedupUsage;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.constants.WideStripeSize;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * TLV(Extended Volume Information from Device)格納データ
 */
public class VolumeDetail {

    /**
     * Holds the volume number, alias name, encryption, encryption status, its support flag and
     * copy protection. The accessors for these delegate here, and creating it up front means they
     * never dereference null.
     */
    private SettingVolume _volume = new SettingVolume();
    /**
     * The other fields stay null, false or 0 until their setters run. Nothing here is derived or
     * checked, so readers of a partly filled record must allow for null.
     */
    private PositiveInt _oluNo = null;
    private BigInteger _totalCapa = null;
    private String _volStatus = null;
    private VolumeType _volType = null;
    private MLUVolumeType _mluVolType = null;
    private PositiveInt _concatenation = null;
    /**
     * Starts empty rather than null, so getRaidGroupNoList never returns null. Entries keep
     * insertion order.
     */
    private List<PositiveInt> _rgNoList = new ArrayList<PositiveInt>();
    private PositiveInt _tppNo = null;
    private BigInteger _vCapa;
    private PositiveInt _attention;
    /**
     * As a 32-bit signed int, 0xFFFFFFFF is -1. So -1 stands for that raw value, and it is also
     * what an instance reports before setTFOGroupNumber is called.
     */
    private int ＿tfoGroupNumber = -1;/* 0xFFFFFFFFの時*/
    private PositiveInt _ftrpNo = null; /*使用していないとき0xFFFFFFFF*/
    private boolean _dlmFlag = false;
    private WideStripeSize _wideStripeSize;
    private String _uid = null;
    private boolean _odxFlag = false;
    private boolean _virtualVolumeFlag;
    /**
     * Kept as an int rather than a boolean, so the raw value passes through unchanged. The same
     * holds for _dummyVolumeFlag2.
     */
    private int _dummyVolumeFlag;
    private DedupUsage _dedupUsage;
    private int _dummyVolumeFlag2;

    /***
     * ボリューム番号を設定する
     *
     * @param volumeNo ボリューム番号
     */
    public void setVolumeNo(PositiveInt volumeNo) {
        _volume.setVolumeNo(volumeNo);
    }

    /***
     * ボリューム番号を取得する
     *
     * @return ボリューム番号
     */
    public PositiveInt getVolumeNo() {
        return _volume.getVolumeNo();
    }

    /**
     * OLU番号をセットします。
     *
     * @param oluNo OLU番号
     */
    public void setOluNo(PositiveInt oluNo) {
        _oluNo = oluNo;
    }

    /**
     * OLU番号を取得します。
     *
     * @return OLU番号
     */
    public PositiveInt getOluNo() {
        return _oluNo;
    }

    /***
     * ボリューム名称を設定する
     *
     * @param aliasName ボリューム名称
     */
    public void setAliasName(String aliasName) {
        _volume.setAliasName(aliasName);
    }

    /***
     * ボリューム名称を取得する
     *
     * @return ボリューム名称
     */
    public String getAliasName() {
        return _volume.getAliasName();
    }

    /***
     * 容量を設定する
     *
     * @param capacity 容量
     */
    public void setTotalCapacity(BigInteger capacity) {
        _totalCapa = capacity;
    }

    /***
     * 容量を取得する
     *
     * @return 容量
     */
    public BigInteger getTotalCapacity() {
        return _totalCapa;
    }

    /***
     * ボリューム状態を設定する
     *
     * @param volStatus ボリューム状態
     */
    public void setVolStatus(String volStatus) {
        _volStatus = volStatus;
    }

    /***
     * ボリューム状態を取得する
     *
     * @return ボリューム状態
     */
    public String getVolStatus() {
        return _volStatus;
    }

    /**
     * ボリュームタイプをセットします。
     *
     * @param volType ボリュームタイプ {@code VolumeType}
     */
    public void setVolType(VolumeType volType) {
        _volType = volType;
    }

    /**
     * ボリュームタイプを取得します。
     *
     * @return ボリュームタイプ
     */
    public VolumeType getVolType() {
        return _volType;
    }

    /**
     * ボリュームタイプがMLUまたはMVVか否かを返します。
     *
     * @return ボリュームタイプがMLUまたはMVVだった場合は {@code true}
     */
    public boolean isMLUOrMVV() {

        // A volume whose type was never set counts as neither, rather than failing.
        if (_volType == null) {
            return false;
        }

        // The test is against VolumeType.MAINFRAME and VolumeType.MVV. Use getMluType when the
        // finer MLU type is needed.
        if (_volType.matches(VolumeType.MAINFRAME, VolumeType.MVV)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * ホスト接続経路上にMLUがあった時のMLUのタイプをセットします。
     * このメソッドの必要性はMLUとMVVが同じVolumeTypeに属しているためMLUが返ってくることにある。
     *
     * @param type タイプ
     */
    public void setMluType(MLUVolumeType type) {
        _mluVolType = type;
    }

    /**
     * ホスト接続経路上にMLUがあった時のMLUのタイプを取得します。
     *
     * @return タイプ
     */
    public MLUVolumeType getMluType() {
        return _mluVolType;
    }

    /**
     * コンカチ番号を設定する
     *
     * @param concatenation コンカチ番号
     */
    public void setConcatenation(PositiveInt concatenation) {
        _concatenation = concatenation;
    }

    /**
     * コンカチ番号を取得する
     *
     * @return コンカチ番号
     */
    public PositiveInt getConcatenation() {
        return _concatenation;
    }

    /**
     * RAIDグループ番号をRAIDグループ番号リストに追加する。
     *
     * @param raidGroupNo RAIDグループ番号
     */
    public void addRaidGroupNoList(PositiveInt raidGroupNo) {
        // There is no null or duplicate check, so the same number can be added more than once.
        _rgNoList.add(raidGroupNo);
    }

    /**
     * 指定したすべてのRAIDグループ番号をRAIDグループ番号リストに追加する。
     *
     * @param raidGroupNoCollection 追加対象コレクション
     */
    public void addAllRaidGroupNo(Collection<PositiveInt> raidGroupNoCollection) {
        // Appends in the collection's iteration order. A null collection throws
        // NullPointerException from ArrayList.addAll.
        _rgNoList.addAll(raidGroupNoCollection);
    }

    /**
     * RAIDグループ番号リストを取得する
     *
     * @return RAIDグループ番号リスト
     */
    public List<PositiveInt> getRaidGroupNoList() {
        // Returns the internal list itself, so changes a caller makes to it show up in this
        // object.
        return _rgNoList;
    }

    /**
     * 暗号化の設定/解除有無をセットします。
     *
     * @param encryption 設定/解除有無
     */
    public void setEncryption(Encryption encryption) {
        _volume.setEncryption(encryption);
    }

    /**
     * 暗号化の設定/解除有無を取得します。
     *
     * @return 設定/解除有無
     */
    public Encryption getEncryption() {
        return _volume.getEncryption();
    }

    /**
     * 暗号化された/暗号化されていないデータの有無をセットします。
     *
     * @param encryptionStatus 暗号化された/暗号化されていないデータの有無
     */
    public void setEncryptionStatus(EncryptionStatus encryptionStatus) {
        _volume.setEncryptionStatus(encryptionStatus);
    }

    /**
     * 暗号化された/暗号化されていないデータの有無を取得します。
     *
     * @return 暗号化された/暗号化されていないデータの有無
     */
    public EncryptionStatus getEncryptionStatus() {
        return _volume.getEncryptionStatus();
    }

    /***
     * TPPを使用していない場合0xFFFFFFFFがセットされる
     *
     * @param tppNo TPP番号
     */
    public void setTPPNo(PositiveInt tppNo) {
        _tppNo = tppNo;
    }

    /***
     * TPPを使用していない場合0xFFFFFFFFがセットされる
     *
     * @return TPP番号
     */
    public PositiveInt getTPPNo() {
        return _tppNo;
    }

    /**
     * 仮想容量をセットします。
     *
     * @param virtualCapacity 仮想容量
     */
    public void setVirtualCapacity(BigInteger virtualCapacity) {
        _vCapa = virtualCapacity;
    }

    /**
     * 仮想容量を取得します。
     *
     * @return 仮想容量
     */
    public BigInteger getVirtualCapacity() {
        return _vCapa;
    }

    /**
     * コピープロテクトをセットします。
     *
     * @param copyProtect コピープロテクト
     */
    public void setCopyProtect(CopyProtection copyProtect) {
        _volume.setCopyProtect(copyProtect);
    }

    /**
     * コピープロテクトを取得します。
     *
     * @return コピープロテクト
     */
    public CopyProtection getCopyProtect() {
        return _volume.getCopyProtect();
    }

    /**
     * Attentionをセットします。
     *
     * @param attention Attention
     */
    public void setAttention(PositiveInt attention) {
        _attention = attention;
    }

    /**
     * Attentionを取得します。
     *
     * @return Attention
     */
    public PositiveInt getAttention() {
        return _attention;
    }

    /**
     * TFOグループ番号を返します。
     *
     * @return TFOグループ番号
     */
    public int getTFOGroupNumber() {
        return ＿tfoGroupNumber;
    }

    /***
     *TFOグループ番号を設定する
     */
    public void setTFOGroupNumber(int tfoGroupNumber) {
        // There is no range check here; pass -1 to mean the 0xFFFFFFFF value.
        ＿tfoGroupNumber = tfoGroupNumber;
    }

    /**
     * 暗号化された/されていないデータの有無の表示対応フラグを設定します。<br>
     * 暗号化された/されていないデータの有無（encryptionStatus）が 対応の場合{@code true}<br>
     * 暗号化された/されていないデータの有無が未対応、または有効ではありません。<br>
     * 暗号化された/されていないデータの有無 が 非対応の場合{@code false}<br>
     *
     * @param encryptionStatusSupported　暗号化された/されていないデータの有無の表示対応フラグ
     */
    public void setEncryptionStatusSupported(boolean encryptionStatusSupported) {
        // Stored on the shared SettingVolume, next to the encryption status it qualifies.
        _volume.setEncryptionStatusSupported(encryptionStatusSupported);
    }

    /**
     * 暗号化された/されていないデータの有無の表示対応フラグを取得します。<br>
     *
     * @return 暗号化された/されていないデータの有無の表示対応フラグ
     */
    public boolean isEncryptionStatusSupported() {
        return _volume.isEncryptionStatusSupported();
    }

    /**
     * FTRP番号をセットします。<br>
     *
     * @param ftrpNo FTRP番号
     */
    public void setFTRPNo(PositiveInt ftrpNo) {
        _ftrpNo = ftrpNo;
    }

    /**
     * FTRP番号を取得します。<br>
     * 使用していない場合0xFFFFFFFFがセットされる
     *
     * @return 番号 FTRP番号
     */
    public PositiveInt getFTRPNo() {
        return _ftrpNo;
    }

    /**
     * DLMFlagをセットします。<br>
     *
     * @param DLMFlag
     */
    public void setDLMFlag(boolean DLMFlag) {
        _dlmFlag = DLMFlag;
    }

    /**
     * DLMFlagを取得します。<br>
     *
     * @return DLMFlag
     */
    public boolean getDLMFlag() {
        return _dlmFlag;
    }

    /**
     * Wide Stripeサイズを設定する
     *
     * @param wideStripeSize Wide Stripeサイズ
     */
    public void setWideStripeSize(WideStripeSize wideStripeSize) {
        _wideStripeSize = wideStripeSize;
    }

    /**
     * Wide Stripeサイズを取得する
     *
     * @return Wide Stripeサイズ
     */
    public WideStripeSize getWideStripeSize() {
        return _wideStripeSize;
    }

    /**
     * ボリュームUIDを設定する
     *
     * @param uid ボリュームUID
     */
    public void setUid(String uid) {
        _uid = uid;
    }

    /**
     * ボリュームUIDを取得する
     *
     * @return ボリュームUID
     */
    public String getUid() {
        return _uid;
    }

    /**
     * ODXFlagをセットします。<br>
     *
     * @param odxFlag
     */
    public void setODXFlag(boolean odxFlag) {
        _odxFlag = odxFlag;
    }

    /**
     * ODXFlagを取得します。<br>
     *
     * @return ODXFlag
     */
    public boolean getODXFlag() {
        return _odxFlag;
    }

    /**
     * Virtual Volumeのかどうか
     *
     * @return true:Virtual Volumeです false:Virtual Volumeはありません
     */
    public boolean isVirtualVolume() {
        return _virtualVolumeFlag;
    }

    /**
     * Virtual Volumeのかどうか
     *
     * @param virtualVolumeFlag true:Virtual Volumeです false:Virtual Volumeはありません
     */
    public void setVirtualVolumeFlag(boolean virtualVolumeFlag) {
        _virtualVolumeFlag = virtualVolumeFlag;
    }

    /**
     * ボリュームは1D ボリュームかを判断する。<br>
     *
     * @return ボリュームが1D ボリューム
     */
    public int getDummyVolumeFlag() {
        return _dummyVolumeFlag;
    }

    /**
     * 1D ボリュームかを設定する。<br>
     *
     * @param flag フラグ:
     *               ボリュームが1D ボリューム
     */
    public void setDummyVolumeFlag(int flag) {
        _dummyVolumeFlag = flag;
    }

    /**
     * 仮想ボリュームの用途に変わるフラグ
     *
     * @return 用途
     */
    public DedupUsage getDedupUsage() {
        return _dedupUsage;
    }

    /**
     * 仮想ボリュームの用途に変わるフラグ
     *
     * @param usage 用途
     */
    public void setDedupUsage(DedupUsage usage) {
        _dedupUsage = usage;
    }

    public int getDummyVolumeFlag2() {
        return this._dummyVolumeFlag2;
    }

    public void setDummyVolumeFlag2(int flag) {
        this._dummyVolumeFlag2 = flag;
    }
}
