/*
 * Delete action for Orca-family models that performs no deletion: every call fails with an
 * unsupported-type exception for the HostRes function.
 */
package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * ホスト応答リソースの削除を行うアクションの実装です。
 * <p/>
 * Orcaモデルの場合に使われるクラスです。<br>
 */
public class HostResDeleteActionImpl extends BaseAction implements HostResDeleteAction {

    /** 機能名 (HostRes) */
    private static final String FUNC_NAME = "HostRes";

    @Override
    public void delete(List<PositiveInt> nos) throws ETLException {
        // The list of numbers is never read, so an empty or null list fails the same way.
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }


}
