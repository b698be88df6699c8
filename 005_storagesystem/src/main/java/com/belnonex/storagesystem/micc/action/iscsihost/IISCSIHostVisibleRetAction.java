package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.ISCSIHost;

import java.util.List;

/**
 * iSCSIホストリソース参照のアクションインターフェースです。
 */
public interface IISCSIHostVisibleRetAction extends Action {

    /**
     * 指定されたiSCSIホストリソースを参照します。
     * 
     * @param portID iSCSI ポートID
     * 
     * @return iSCSIホスト情報(無い場合、size = 0 のリスト)
     * @exception ETLException ホスト参照に失敗した場合
     */
    List<ISCSIHost> visibleRet(PortID portID) throws ETLException;

}
