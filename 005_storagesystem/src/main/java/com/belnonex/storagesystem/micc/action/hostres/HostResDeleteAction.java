package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * ホスト応答リソースの削除を行うアクションです。
 */
public interface HostResDeleteAction extends Action {
    /**
     * ホスト応答リソースを削除します。<br>
     * 指定されたホスト応答リソースを削除します。<br>
     *
     * @param nos 削除対象ホスト応答パターン
     * @throws ETLException 予期しない異常を検出した場合にスローします。
     */
    public void delete(List<PositiveInt> nos) throws ETLException;
}
