package com.belnonex.storagesystem.micc.action.resetgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.List;

/**
 * <pre>
 *
 * リセットグループ登録変更アクションインタフェースクラス
 * </pre>
 *
 *
 */
public interface ResetGroupSetAction extends Action {

    /**
     * <p>リセットグループを登録する。
     *
     * @param portID ポートID
     * @throws ETLException ETL例外
     */
    void set(List<PortID> portID) throws ETLException;

}
