package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;

/**
 * iSCSIホスト削除のアクションインターフェースです。
 */
public interface IISCSIHostDeleteAction extends Action {

    /**
     * iSCSIホストを削除を行います。
     * 
     * @param iscsiHostNos iSCSIホストリソース番号のリスト
     * 
     * @throws ETLException iSCSIホスト削除に失敗した場合
     */
    void delete(int[] iscsiHostNos) throws ETLException;
}
