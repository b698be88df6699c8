package com.belnonex.storagesystem.micc.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;

import java.util.List;

/**
 * 
 * <br>[機  能] : ホストWWN情報の設定・登録を行うアクションです。
 * <br>[解  説] : 
 * <br>[備  考] :
 *
 */
public interface IHostWWNSetAction extends Action {

    /**
     * 
     * <br>[機  能] : ホストWWN情報（ホストWWN設定変更のみ）を設定し、コンフィギュレーション情報へ反映する
     * <br>[解  説] : ホスト番号の重複、ホスト応答パターンの互換の重複チェックは行わない。
     * <br>[備  考] : 各種チェックしないため、最大ホスト登録数チェック、ホスト割り当て済み振り分け設定チェック、コンフィギュレーションモードチェックは実施しない。
     *
     * @param hostNos ホスト番号
     * @param hostWwns ホストWWN情報ホストWWN
     * @throws ETLException 失敗時 
     */
    void set(List<PositiveInt> hostNos, List<Wwn> hostWwns) throws ETLException;

    /**
     * 
     * <br>[機  能] : ホストWWN情報（ホストNo,WWN,エイリアス）の登録・設定を行う。
     * <br>[解  説] : 
     * <br>[備  考] :
     *
     * @param WwnList ホストWWN情報リスト
     * @throws ETLException 失敗時 
     */
    void set(List<WWNHost> WwnList) throws ETLException;
}
