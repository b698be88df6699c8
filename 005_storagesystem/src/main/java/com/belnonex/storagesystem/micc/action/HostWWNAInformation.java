/*
 * Base for FC-only host WWN alias handling. It reads and writes the array's HostWwnList through
 * DiskInfoAccess, and it validates caller-supplied WWNHost entries and merges them into that list.
 * checkDuplicationWwn expects checkHostWwnExist to have passed on the same input. setWWNHost
 * silently skips host numbers it cannot find. Subclasses supply only the alias length bounds.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwnList;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ホストWWNA情報にアクセスするためのベースクラスです.
 * <p>
 * <b>インスタンス化のヒント</b>
 * <p>
 * このクラスを継承したクラスのインスタンスは モデルに依存するため、
 * 直接インスタンスを作成することは推奨されていません。
 * 代わりに {@link HostWWNAInformationFactory} を使用してインスタンスを作成してください。
 * <p>
 *
 *
 */
public abstract class HostWWNAInformation {
    // =========================================================================
    // フィールド

    /**
     * デバイス情報
     */
    private DeviceInfo _devInfo;

    // =========================================================================
    // コンストラクタ

    /**
     * コンストラクタ
     *
     * @param devInfo デバイス情報
     */
    HostWWNAInformation(DeviceInfo devInfo) {
        this._devInfo = devInfo;
    }

    /**
     * Alias length bounds supplied by each model subclass; this class declares them but does not
     * apply them.
     */
    abstract public int getMinLenOfHostWWNAliasName();
    abstract public int getMaxLenOfHostWWNAliasName();

    /**
     * デバイスモデルのチェックを行う(アドレス指定)
     *
     * @throws ETLException デバイスモデルがFC系以外の場合
     */
    public void checkFCModel() throws ETLException {
        // Rejects any model that is not FC type, passing the device address and product id to the
        // error.
        if (!_devInfo.getModel().isFcType()) {
            throw MsgCode2Exception.unsupportedDevice(_devInfo.getAddress(), _devInfo.getProductId());
        }
    }

    /**
     * ホストWWN情報を取得する
     *
     * @return ホストWWN情報
     * @throws ETLException
     */
    public HostWwnList readHostWwnList() throws ETLException {
        MethodName mn = new MethodName(getClass(), "readHostWwnList");
        // Each read and write builds its own DiskInfoAccess from the stored DeviceInfo. Nothing is
        // cached here, so every call goes to the array.
        DiskInfoAccess di = new DiskInfoAccessFactory().create(_devInfo);

        try {
            return di.readHostWWNList();

        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }

    /**
     * ホストWWN情報を設定する
     *
     * @param hostWwnList ホストWWN情報
     * @throws ETLException
     */
    public void writeHostWwnList(HostWwnList hostWwnList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "writeHostWwnList");
        DiskInfoAccess di = new DiskInfoAccessFactory().create(_devInfo);

        try {
            di.writeHostWWNList(hostWwnList);

        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }

    /**
     * 引数のホストWWN情報リストに、処理対象のホストWWN情報リストの値をマージ設定する
     *
     * @param hostWwnList アレイから取得したホストWWN情報リスト
     * @param wwnHostList 入力データのホストWWN情報リスト
     */
    public void setWWNHost(HostWwnList hostWwnList, List<WWNHost> wwnHostList) {
        // Mapに入れて使う
        Map<Integer, HostWwn> hostWwnMap = getHostWwnMap(hostWwnList);
        // WWN値をWWNAに反映
        for (WWNHost wwnh : wwnHostList) {
            // Entries whose host number is absent from the array list, or whose WWN is null, are
            // skipped without error. Run checkHostWwnExist first if unknown numbers must be
            // rejected.
            HostWwn hw = hostWwnMap.get(wwnh.getHostNo().intValue());
            if (hw != null && wwnh.getWWN() != null) {
                // Sets the WWN on the HostWwn objects taken from hostWwnList.getHostWWN(),
                // changing them in place rather than building a new list.
                hw.setHostWWN(wwnh.getWWN());
            }
        }
    }

    /**
     * 引数のホストWWN情報リストをMap化する
     *
     * @param hostWwnList ホストWWN情報リスト
     * @return Map アレイから取得したホストWWN情報リスト
     */
    Map<Integer, HostWwn> getHostWwnMap(HostWwnList hostWwnList) {
        Map<Integer, HostWwn> m = new HashMap<Integer, HostWwn>();
        for (HostWwn hw :hostWwnList.getHostWWN()) {
            // Keyed by host number; if two entries share a number, the later one replaces the
            // earlier in the map.
            m.put(hw.getHostNo(), hw);
        }
        return m;
    }

    /**
     * ホストWWN情報の一致をチェックする
     * <p>
     * 入力されたホストNoが存在しないかチェックする。
     * </p>
     * @param hostWwnList ホストWWN情報リスト
     * @param wwnHostList 入力データのホストWWN情報リスト
     * @throws ETLException ホストWWN情報に存在しないホストNoが含まれている場合
     */
    public void checkHostWwnExist(HostWwnList hostWwnList, List<WWNHost> wwnHostList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkHostWwnExist");
        Map<Integer, HostWwn> hostWwnMap = getHostWwnMap(hostWwnList);
        for (WWNHost wwnh: wwnHostList) {
            // Stops at the first input host number not found in the array list and reports that
            // number with CD_4053.
            if (!hostWwnMap.containsKey(wwnh.getHostNo().intValue())) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4053,
                        new Object[]{wwnh.getHostNo()});
            }
        }
    }

    /**
     * ホストWWNの重複チェックを行う。
     * <p>
     * 事前に{@link #checkHostWwnExist(HostWwnList, List)}をチェックし、正しい既存ホストWWNを
     * 入力しなければならない。
     * </p>
     * @param hostWwnList ホストWWN情報リスト
     * @param wwnHostList 入力データのホストWWN情報リスト
     * @throws ETLException ホストWWNが重複している場合
     */
    public void checkDuplicationWwn(HostWwnList hostWwnList, List<WWNHost> wwnHostList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkDuplicationWwn");
        // WWNを集め
        //   mapを作り、入力データで上書きする
        Map<Integer, HostWwn> hostWwnMap = getHostWwnMap(hostWwnList);
        // Builds the WWN each host would have after the update: array values go in first, then
        // non-null input values overwrite them.
        Map<Integer, Wwn> wwns = new HashMap<Integer, Wwn>();
        // Mapに既存のWWNを入れておく
        for (Integer id : hostWwnMap.keySet()) {
            wwns.put(id, hostWwnMap.get(id).getHostWWN());
        }
        for (WWNHost h : wwnHostList) {
            // 入力データで無い場合、nullとなる
            Wwn w = h.getWWN();
            if (w != null) {
                wwns.put(h.getHostNo().intValue(), w);
            }
        }
        // 入力データの重複チェックを行う
        for (WWNHost h : wwnHostList) {
            Wwn inputWwn = h.getWWN();
            if (inputWwn == null) {
                // WWNが入力されていないものはチェック対象外
                continue;
            }
            // 重複チェック（自分自身とは比較しない）
            for (Integer id : wwns.keySet()) {
                // Skipping the input's own host number keeps an unchanged WWN from matching
                // itself. Example: the array has host 1 = A and host 2 = B. Input host 2 = A gives
                // the merged map {1: A, 2: A} and throws CD_4050. Input host 1 = B with host 2 = A
                // swaps the two and passes.
                if (id.equals(h.getHostNo().intValue())) {
                    // 自分である
                } else {
                    // 自分以外
                    if (inputWwn.equals(wwns.get(id))) {
                        // 重複あり
                        throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4050,
                                new Object[]{inputWwn});
                    }
                }
            }
        }
    }
}
