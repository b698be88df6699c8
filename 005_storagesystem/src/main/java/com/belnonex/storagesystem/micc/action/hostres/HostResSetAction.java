package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;

/**
 * ホスト応答リソースの変更を行うアクションです。
 */
public interface HostResSetAction extends Action {
    /**
     * ホスト応答リソースの変更を行います。<br>
     * 指定されたホスト応答リソースを変更します。<br>
     *
     * @param setParam HostResponseDetail
     * @throws ETLException 予期しない異常を検出した場合にスローします。
     */
    public void set(HostResponseDetail setParam) throws ETLException;
}
