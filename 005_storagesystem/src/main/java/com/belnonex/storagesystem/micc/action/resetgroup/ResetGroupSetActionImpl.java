/*
 * Rejects every reset group registration. set ignores the given port IDs and always throws the
 * unsupported-type exception for the function name ResetGroup.
 */
package com.belnonex.storagesystem.micc.action.resetgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * <pre>
 *
 * リセットグループ登録変更アクションクラス
 * </pre>
 *
 *
 */
public class ResetGroupSetActionImpl extends BaseAction implements ResetGroupSetAction {

    private static final String FUNC_NAME = "ResetGroup";

    /**
     * @see com.belnonex.storagesystem.micc.action.resetgroup.ResetGroupSetAction#set(List)
     */
    @Override
    public void set(List<PortID> portIDs) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }
}
