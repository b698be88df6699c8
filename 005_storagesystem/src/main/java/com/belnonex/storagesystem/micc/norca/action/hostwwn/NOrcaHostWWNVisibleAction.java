/*
 * Reads every host WWN entry from the device and returns each one joined with its host response
 * details. Within one SSH session it lists the host WWN entries and collects their distinct host
 * response numbers. It fetches the details for those numbers only when there is at least one, then
 * converts each entry to a WWNHost in device order. A converter built from the device info turns
 * each response's option mode into a host specific mode and reports whether the model supports
 * that mode. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNVisibleAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.THostWwn;

import java.util.ArrayList;
import java.util.List;

/**
 * ホストWWN情報(List形式)を返します。 HostWWNVisibleActionの実装クラス
 * 
 *
 */
public class NOrcaHostWWNVisibleAction extends NOrcaBaseAction implements HostWWNVisibleAction {

    /** ホストレスポンス未登録 */
    private static final String HOST_RSP_DEFAULT = "Default";

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.hostwwn.HostWWNVisibleAction#getList
     * ()
     */
    @Override
    public List<WWNHost> getList() throws ETLException {
        // SSHセッション接続
        MiccSshAccessor accessor = getMiccSshAccessor();
        // Stays empty when the device reports no host WWN entries.
        List<WWNHost> result = new ArrayList<WWNHost>();

        try {
            accessor.start();
            HostInfoAccessor accessor4host = new HostInfoAccessorImpl(accessor);

            // ホストWWN情報取得
            List<THostWwn> hostWwnList = accessor4host.getHostWwnNames();

            // ホストレスポンス情報取得用のレスポンスNoを収集
            List<PositiveInt> hostRspNoList = getHostRspNoList(hostWwnList);

            // ホストレスポンス情報取得
            List<THostResponseDetail> hostRspList = new ArrayList<THostResponseDetail>();
            // With no entries there are no numbers to ask for, so the response request is skipped
            // and every lookup below finds nothing.
            if (hostRspNoList.size() != 0) {
                AffinityInfoAccessorImpl accessor4host2 = new AffinityInfoAccessorImpl(accessor);
                hostRspList = accessor4host2.getHostResponse(hostRspNoList);
            }

            // Built once per call and shared by every entry below.
            HostResponseConverter converter = getHostResponseConverter();

            // 取得したデータを変換
            for (THostWwn hostWwn : hostWwnList) {
                // Host no and response no come back from the device as plain values and are
                // wrapped as PositiveInt so they can be compared with the response detail numbers.
                WWNHost wwnHost = new WWNHost();
                wwnHost.setHostNo(PositiveInt.valueOf(hostWwn.getHostNo()));
                wwnHost.setWWN(hostWwn.getHostWwn());
                wwnHost.setAliasName(hostWwn.getNickname());
                PositiveInt rspNo = PositiveInt.valueOf(hostWwn.getHostRespNo());
                wwnHost.setHostResponseNo(rspNo);

                // ホストWWN情報のホストレスポンスNoがホストレスポンス情報の取得結果に含まれるかチェック
                THostResponseDetail hostRspdetail = getHostRspDetail(rspNo, hostRspList);
                // A host can refer to a response number the device did not return details for; it
                // is then marked unusable, with its name and mode left null.
                if (hostRspdetail == null) {
                    // レスポンスNoがホストレスポンス情報の取得結果に含まれない場合(存在しない番号が登録されているとき)
                    wwnHost.setHostResponseUsable(false);
                    wwnHost.setHostResponseName(null);
                    wwnHost.setSpecificMode(null);
                } else {
                    // The response name comes from the host WWN entry itself, not from the detail
                    // record.
                    wwnHost.setHostResponseUsable(true);

                    String rspname = hostWwn.getHostRespName();
                    // Response number 0 with a blank name means no host response is registered, so
                    // "Default" is shown instead.
                    if (rspNo.isZero() && rspname.equals("")) {
                        // ホストレスポンスNoに0が設定されている時(ホストレスポンス未登録)
                        wwnHost.setHostResponseName(HOST_RSP_DEFAULT);
                    } else {
                        wwnHost.setHostResponseName(rspname);
                    }
                    // ホストレスポンス情報からホストスペシフィックモードを取得
                    wwnHost.setSpecificMode(converter.getHostSpecificMode(hostRspdetail.getOptionMode()));
                }
                // 追加情報：ホストスペシフィックモード対象機種判定
                wwnHost.setHostSpecificModeSupported(converter.isHostSpecificModeSupported());

                // Entries keep the order in which the device listed them.
                result.add(wwnHost);
            }
        } finally {
            // SSHセッション切断
            accessor.end();
        }
        return result;

    }

    /**
     * THostWwnのリストからホストレスポンスNoの一覧を重複なしで抽出する
     * 
     * @param hostWwnList
     *            ホストWWN情報のリスト
     * @return ホストレスポンスNoのリスト
     */
    private List<PositiveInt> getHostRspNoList(List<THostWwn> hostWwnList) {
        // Example: entries with response numbers 0, 3, 0, 5 give [0, 3, 5]. The first occurrence
        // of each number sets its place.
        List<PositiveInt> rspNoList = new ArrayList<PositiveInt>();

        for (THostWwn hostWwn : hostWwnList) {
            PositiveInt rspNo = PositiveInt.valueOf(hostWwn.getHostRespNo());
            // contains relies on PositiveInt equality, and the linear scan is quadratic in the
            // number of entries.
            if (!rspNoList.contains(rspNo)) {
                rspNoList.add(rspNo);
            }
        }

        return rspNoList;
    }

    /**
     * ホストレスポンス情報のリストの中から指定したレスポンスNoのデータを検索する
     * 
     * @param rspNo
     *            レスポンスNo
     * @param hostRspList
     *            ホストレスポンス情報のリスト
     * @return 該当するホストレスポンス情報(見つからない場合はnull)
     */
    private THostResponseDetail getHostRspDetail(PositiveInt rspNo, List<THostResponseDetail> hostRspList) {
        // Returns the first detail whose response number equals rspNo, or null when none matches.
        THostResponseDetail hostRspData = null;

        for (THostResponseDetail hostRsp : hostRspList) {
            // rspNo is the receiver, so the number from the detail record is never the one
            // dereferenced here.
            if (rspNo.equals(hostRsp.getHostResp().getNo())) {
                hostRspData = hostRsp;
                break;
            }
        }

        return hostRspData;
    }

    /**
     * ホストレスポンス変換処理のコンバータを生成する
     * 
     * @return ホストレスポンス変換処理のコンバータ
     */
    private HostResponseConverter getHostResponseConverter() {
        // The converter's behaviour follows the model held in this action's device info.
        DeviceInfo info = this.getDeviceInfo();
        HostResponseConverterFactory factory = new HostResponseConverterFactory(info);
        HostResponseConverter converter = factory.createInstance();

        return converter;
    }

}
