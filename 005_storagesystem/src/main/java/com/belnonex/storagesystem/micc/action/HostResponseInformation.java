/*
 * Reads the array's host response tables through DiskInfoAccess, caches them, and reads each
 * table's veritas bit as a host-specific mode. getHostResponse loads the HostResponse once and
 * stores it in _hostresponse. The table lookup and the map accessor both go through that cache, so
 * they see the same snapshot until a caller passes true to reload. Each mode check ANDs the
 * veritas bit with the subclass's getVeritasBitMask and compares the result with a fixed mode
 * value. toHostSpecificMode and getMaxLunCount are built on those checks, and subclasses may also
 * override name formatting.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ConnectionException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;
import java.util.Map;

/**
 * ホストレスポンス情報にアクセスするためのベースクラスです。
 * <p>
 *
 * <b>インスタンス化のヒント</b>
 * <p>
 * このクラスを継承したクラスのインスタンスは モデルに依存するため、
 * 直接インスタンスを作成することは推奨されていません。
 * 代わりに {@link HostResponseInformationFactory} を使用してインスタンスを作成してください。
 *
 *
 */
public abstract class HostResponseInformation {
    // =========================================================================
    // フィールド
    //
    final DeviceInfo _devInfo;
    /**
     * Cached HostResponse. It is null until the first getHostResponse call, then reused by every
     * accessor until a reload is requested with hasoverride true.
     */
    private HostResponse _hostresponse;
    //
    static final int MAX_LUN_NO_FOR_512_HOST_SPECIFIC_MODE = 512;
    /**
     * LUN limits chosen by getMaxLunCount: 512 for HP-UX, AIX extended address and Linux(N+1000V)
     * modes, and 256 for every other masked value.
     */
    static final int MAX_LUN_NO_FOR_NOT512_HOST_SPECIFIC_MODE = 256;
    //
    private static final int NORMAL_MODE = 0;
    /**
     * Mode values compared with the masked veritas bit. AIX extended is 128 + 2 = 130 (0x82), so
     * it can only match when the subclass mask keeps both bit 0x80 and bit 0x02.
     */
    private static final int AIX_MODE = 2;
    private static final int HP_UX_MODE = 4;
    private static final int AIX_MODE_EXTENDED_ADDRESS_METHOD = 128 + 2;
    //
    private static final int VMWARE_MODE = 32;
    private static final int LINUX_NR1000V_MODE = 64;
    //
    static final String DEFAULT_HOST_RESPONSE_TABLE_NAME = "Default";
    public static final String HOST_RESPONSE_NAME_UNKNOWN = "Unknown";

    // =========================================================================
    // コンストラクタ

    /**
     * コンストラクタ
     *
     * @param devInfo デバイス情報
     */
    HostResponseInformation(DeviceInfo devInfo) {
        this._devInfo = devInfo;
    }

    // =========================================================================
    // 主な公開メソッド

    /**
     * ホストレスポンス情報を取得する
     * @param tableId Table Number
     * @return ホストレスポンス情報のテーブル
     * @throws ConnectionException ホストレスポンスの取得に失敗した場合
     */
    public HostResponseInfo getHostResponseInfo(PositiveInt tableId) throws ConnectionException {
        // Unwraps the PositiveInt and delegates to the int overload, so the same caching and range
        // rule apply.
        return getHostResponseInfo(tableId.intValue());
    }

    /**
     * ホストレスポンス情報を取得する
     * @param tableId Table Number（TableId）。リストのインデックスとしてそのまま使う
     * @return ホストレスポンス情報のテーブル。範囲外の場合は null
     * @throws ConnectionException ホストレスポンスの取得に失敗した場合
     */
    public final HostResponseInfo getHostResponseInfo(int tableId) throws ConnectionException {
        List<HostResponseInfo> hris = null;
        HostResponseInfo hri = null;

        // Fills the cache on first use. Later calls reuse that snapshot, so changes on the array
        // are not seen here until getHostResponse(true) runs.
        getHostResponse(false);
        hris = this._hostresponse.getHostResponseInfoList();

        // tableId is used directly as a list index. With 4 tables, ids 0 to 3 return an entry and
        // 4 or more return null.
        if (tableId < hris.size()) {
            hri = hris.get(tableId);
        }
        return hri;
    }

    /**
     * ホストレスポンス情報を取得する
     * <p>
     * 取得したテーブルの中から要素へのアクセスをするMapを返します。
     * </p>
     * @return ホストレスポンス情報テーブルの要素へアクセスするMap
     * @throws ConnectionException ホストレスポンス情報の取得に失敗した場合
     */
    public Map<Integer, HostResponseInfo> getHostResponseInfoMap() throws ConnectionException {
        // Uses the same cached HostResponse as the list accessor, so the map and the list come
        // from one read.
        HostResponse hr = getHostResponse();
        return hr.getMap();
    }

    /**
     * ホストレスポンス構造体の値を取得する
     * @param hasoverride ホストレスポンスを読み直して上書きするか否か
     * @return ホストレスポンス Objectの内部でキャッシュされ、再利用されます。
     * @throws ConnectionException ホストレスポンス取得に失敗した場合
     */
    public final HostResponse getHostResponse(boolean hasoverride) throws ConnectionException {
        MethodName mn = new MethodName(getClass(), "getHostResponse");

        // Reads from the array when a reload is forced or nothing is cached yet; otherwise the
        // stored object is returned without any device access.
        if (hasoverride || this._hostresponse == null) {
            // A new DiskInfoAccess is built for each read from the stored DeviceInfo.
            DiskInfoAccess di = new DiskInfoAccessFactory().create(this._devInfo);
            try {
                this._hostresponse = di.readHostResponse();
            } catch (NIMException e) {
                // The NIMException is converted by Nim2Etl with this method's name and rethrown.
                // The cache keeps its previous value, because the assignment never ran.
                throw Nim2Etl.toETLException(mn, e);
            }
        }

        return this._hostresponse;
    }

    /**
     * ホストレスポンス構造体の値を取得する
     * @return ホストレスポンス Objectの内部でキャッシュされ、再利用されます。
     * @throws ConnectionException ホストレスポンス取得に失敗した場合
     */
    public final HostResponse getHostResponse() throws ConnectionException {
        return getHostResponse(false);
    }

    /**
     * 最大Lun数が512となるホストモードであるか否か。
     *
     * @param hri ホストレスポンス情報
     * @return 512であれば true
     */
    public final boolean isMaxLunCount512HostMode(HostResponseInfo hri) {
        // The checks use the subclass mask, so some modes can never match on some models. With
        // mask 0x06, the values 130 and 64 can never appear, so only HP-UX (4) gives true.
        if (isHpUX(hri) || isAIXModeExtended(hri) || isLinuxNR1000VMode(hri)) {
            return true;
        }
        return false;
    }

    /**
     * 現時点で最大のLun数を返します。
     *
     * @param hri ホストレスポンス情報
     * @return 最大のLun数
     */
    public final int getMaxLunCount(HostResponseInfo hri) {
        int count = 0;
        if (isMaxLunCount512HostMode(hri)) {
            count = MAX_LUN_NO_FOR_512_HOST_SPECIFIC_MODE;
        } else {
            count = MAX_LUN_NO_FOR_NOT512_HOST_SPECIFIC_MODE;
        }
        return count;
    }

    /**
     * ホストレスポンス情報が有効か否か
     *
     * @param ri {@link HostResponseInfo} ホストレスポンス情報
     * @return 有効であれば true。無効であれば false。
     */
    public static boolean isValid(HostResponseInfo ri) {
        // Only the exact value 0x01 counts as valid; 0x00, 0x02 or any other value returns false.
        return ri.getValidity() == 0x01 ? true : false;
    }

    /**
     * HP-UXモードか否か
     *
     * @param hri ホストレスポンス情報
     * @return HP-UXモードであれば true
     */
    private boolean isHpUX(HostResponseInfo hri) {
        // Worked example with mask 0xE6: a veritas bit of 0xF4 masks to 0xE4, which is not 4, so
        // this returns false. A bit of 0x14 masks to 0x04 and matches HP-UX.
        return (hri.getIndividualSettingInfo().getVeritasBit() & getVeritasBitMask()) == getHpUxValue();
    }

    /**
     * AIX拡張アドレス指定モードか否か
     *
     * @param hri ホストレスポンス情報
     * @return AIX拡張アドレス指定モードならば true
     */
    private boolean isAIXModeExtended(HostResponseInfo hri) {
        return (hri.getIndividualSettingInfo().getVeritasBit() & getVeritasBitMask()) == getAIXModeExtendedValue();
    }

    /**
     * AIXモードか否か
     *
     * @param hri ホストレスポンス情報
     * @return AIXモードならば true
     */
    private boolean isAIXMode(HostResponseInfo hri) {
        return (hri.getIndividualSettingInfo().getVeritasBit() & getVeritasBitMask()) == getAIXModeValue();
    }

    /**
     * VMWareモードか否か
     *
     * @param hri ホストレスポンス情報
     * @return VMWareモードならば true
     */
    private boolean isVMWareMode(HostResponseInfo hri) {
        return (hri.getIndividualSettingInfo().getVeritasBit() & getVeritasBitMask()) == getVMWareValue();
    }

    /**
     * Linux(N+1000V)モードか否か
     *
     * @param hri ホストレスポンス情報
     * @return Linux(N+1000V)モードならば true
     */
    private boolean isLinuxNR1000VMode(HostResponseInfo hri) {
        return (hri.getIndividualSettingInfo().getVeritasBit() & getVeritasBitMask()) == getLinuxNR1000VModeValue();
    }

    /**
     * Normalモードか否か
     *
     * @param hri ホストレスポンス情報
     * @return Normalモードならば true
     */
    private boolean isNormalMode(HostResponseInfo hri) {
        // Normal means every bit the mask keeps is zero. Bits outside the mask, such as 0x01, 0x08
        // or 0x10 under 0xE6, are ignored.
        return (hri.getIndividualSettingInfo().getVeritasBit() & getVeritasBitMask()) == NORMAL_MODE;
    }

    /**
     * AIX拡張アドレス指定モード値を返す
     *
     * @return AIX拡張アドレス指定モード値
     */
    private int getAIXModeExtendedValue() {
        return AIX_MODE_EXTENDED_ADDRESS_METHOD;
    }

    /**
     * HP-UX値(HP-UXモード値)を返す
     *
     * @return HP-UX値
     */
    private int getHpUxValue() {
        return HP_UX_MODE;
    }

    /**
     * Linux(N+1000V)値(Linux(N+1000V)モード値)を返す
     *
     * @return Linux(N+1000V)値
     */
    private int getLinuxNR1000VModeValue() {
        return LINUX_NR1000V_MODE;
    }

    /**
     * AIXモード値を返す
     *
     * @return AIXモード値
     */
    private int getAIXModeValue() {
        return AIX_MODE;
    }

    /**
     * VMWareモード値を返す
     *
     * @return VMWareモード値
     */
    private int getVMWareValue() {
        return VMWARE_MODE;
    }

    /**
     * VERITAS_BITのマスクを返す
     *
     * @return VERITAS_BITのマスク
     */
    abstract int getVeritasBitMask();

    /**
     * ホストレスポンス名を返す
     *
     * @param hri ホストレスポンス情報
     * @return ホストレスポンス名
     */
    public String getHostResponseName(HostResponseInfo hri) {
        String hn = hri.getHostResponseName();
        int tn = hri.getTableNumber();
        // Only table 0 gets a substitute name, and only when its stored name is empty. Every other
        // table returns its name unchanged, even when it is empty.
        if (tn == 0) {
            if (hn.length() == 0) {
                hn = DEFAULT_HOST_RESPONSE_TABLE_NAME;
            }
        }
        return hn;
    }

    /**
     * ホストレスポンス情報を特定ホストモードに変換する
     *
     * @param hri ホストレスポンス情報
     * @return 特定ホストモード
     */
    public final HostSpecificMode toHostSpecificMode(HostResponseInfo hri) {
        HostSpecificMode hsm = null;

        // Each test compares the same masked value with a different constant, so at most one
        // branch can match and the order of the tests does not change the result.
        if (isAIXModeExtended(hri)) {
            hsm = HostSpecificMode.AIX_MODE_EXTENDED_ADDRESS;
        } else if (isHpUX(hri)) {
            hsm = HostSpecificMode.HP_UX_MODE;
        } else if (isLinuxNR1000VMode(hri)) {
            hsm = HostSpecificMode.LINUX_NR1000V_MODE;
        } else if (isAIXMode(hri)) {
            hsm = HostSpecificMode.AIX_MODE;
        } else if (isVMWareMode(hri)) {
            hsm = HostSpecificMode.VMWARE_MODE;
        } else if (isNormalMode(hri)) {
            hsm = HostSpecificMode.NORMAL_MODE;
        } else {
            // Masked values that match no mode, such as 6 (bits 2 and 4 both set), fall through to
            // an unknown mode object rather than null.
            hsm = HostSpecificMode.createUnknown();
        }
        return hsm;
    }

}
