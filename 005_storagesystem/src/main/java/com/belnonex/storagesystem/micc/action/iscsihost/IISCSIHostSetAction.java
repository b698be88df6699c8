package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ISCSIHost;

import java.util.List;

/**
 * iSCSIホスト更新のアクションインターフェースです。
 */
public interface IISCSIHostSetAction extends Action {

    /**
     * iSCSIホスト設定を更新します。
     * 
     * @param iscsiHosts iSCSIホストのリスト
     * 
     * @throws ETLException iSCSIホスト設定更新に失敗した場合
     * 
     */
    void set(List<ISCSIHost> iscsiHosts) throws ETLException;
}
