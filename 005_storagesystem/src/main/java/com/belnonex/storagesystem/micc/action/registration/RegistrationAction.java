package com.belnonex.storagesystem.micc.action.registration;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * <pre>
 *
 * 装置の登録/登録変更/登録解除アクションインタフェースクラス
 * </pre>
 *
 *
 */
public interface RegistrationAction extends Action {

    /**
     * <p>装置の登録をする。
     *
     * @return 機器のボックスID
     * @throws ETLException ETL例外
     */
    String add() throws ETLException;

    /**
     * <p>装置の登録変更する。
     *
     * @return 機器のボックスID
     * @throws ETLException ETL例外
     */
    String set() throws ETLException;

    /**
     * <p>装置の登録解除をする。
     *
     * @return 機器のボックスID
     * @throws ETLException ETL例外
     */
    String delete() throws ETLException;
}
