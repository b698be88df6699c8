package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * ホスト応答リソースの追加を行うアクションです。
 */
public interface HostResAddAction extends Action {
    /**
     * ホスト応答リソースの追加を行います。<br>
     * 指定されたホスト応答リソースをストレージ装置に登録します。<br>
     *
     * @param setParam HostResponseDetail
     * @return PositiveInt 追加したホスト応答パターン番号
     * @throws ETLException 予期しない異常を検出した場合にスローします。
     */
    public PositiveInt add(HostResponseDetail setParam) throws ETLException;
}
