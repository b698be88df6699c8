package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ISCSIHost;

import java.util.List;

/**
 * iSCSIホスト登録のアクションインターフェースです。
 */
public interface IISCSIHostAddAction extends Action {

    /**
     * iSCSIホストを登録します。
     * 
     * @param iscsiHosts 登録するiSCSIホスト情報のリスト
     * 
     * @return 登録された iSCSIホスト番号
     * 
     * @throws ETLException iSCSIホスト登録に失敗した場合
     * 
     */
    int[] add(List<ISCSIHost> iscsiHosts) throws ETLException;
}
