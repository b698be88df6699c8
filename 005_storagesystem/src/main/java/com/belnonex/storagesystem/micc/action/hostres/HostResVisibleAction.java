package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.HostResponse;

import java.util.List;

/**
 * ホスト応答パターンの一覧表示を行うアクションです。
 */
public interface HostResVisibleAction extends Action {
    /**
     * ホスト応答パターンの一覧表示を行います。<br>
     * ストレージ装置に登録されているホスト応答パターンを表示します。<br>
     *
     * @return List&lt;{@link HostResponse}&gt;
     * @throws ETLException 予期しない異常を検出した場合にスローします。
     */
    public List<HostResponse> visible() throws ETLException;
}
