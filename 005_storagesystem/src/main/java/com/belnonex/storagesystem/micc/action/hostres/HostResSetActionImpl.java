/*
 * Add and modify actions for Orca-family models, kept in one class so HostResActionFactory can use
 * a single class name for both. Each operation fails with an unsupported-type exception for
 * HostRes without reading its argument, so no pattern number is ever returned.
 */
package com.belnonex.storagesystem.micc.action.hostres;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * ホスト応答リソースの追加/変更を行うアクションの実装です。
 * <p/>
 * Orcaモデルの場合に使われるクラスです。<br>
 */
public class HostResSetActionImpl extends BaseAction implements HostResAddAction, HostResSetAction {

    @Override
    public PositiveInt add(HostResponseDetail setParam) throws ETLException {
        throw MsgCode2Exception.unsupportedType("HostRes");
    }

    @Override
    public void set(HostResponseDetail setParam) throws ETLException {
        throw MsgCode2Exception.unsupportedType("HostRes");
    }


}
