package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * ホスト応答パターン詳細の表示を行うアクションです。
 */
public interface HostResVisibleDetailAction extends Action {
    /**
     * ホスト応答パターン詳細の表示を行います。<br>
     * 指定されたホスト応答パターン番号のホスト応答リソースの詳細情報を表示します。<br>
     *
     * @param no (ホスト応答パターン番号)
     * @return HostResponseDetail ホスト応答パターン詳細情報
     * @throws ETLException 予期しない異常を検出した場合にスローします。
     */
    public HostResponseDetail visibleDetail(PositiveInt no) throws ETLException;
}
