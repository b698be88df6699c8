package com.belnonex.storagesystem.micc.action.registration;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.User;

/**
 * <pre>
 *
 * 装置登録チェックアクションインタフェースクラス
 * </pre>
 *
 *
 */
public interface IRegistrationAddCheckAction extends Action {

    /**
     * <p>装置を検証する。
     *
     * @param user ユーザ
     * @return 機器の状態
     * @throws ETLException ETL例外
     */
    DevSts addCheck(User user) throws ETLException;
}
