package com.belnonex.storagesystem.micc.action.resetgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ResetGroup;

import java.util.List;

/**
 * <pre>
 *
 * リセットグループ参照アクションインタフェースクラス
 * </pre>
 *
 *
 */
public interface ResetGroupVisibleAction extends Action {

    /**
     * <p>リセットグループを取得する。
     *
     * @return リセットグループリスト
     * @throws ETLException ETL例外
     */
    List<ResetGroup> visible() throws ETLException;
}
