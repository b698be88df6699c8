package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.ISCSIHost;

import java.util.List;

/**
 * 登録済みのiSCSIホストを返すアクションインターフェースです。
 */
public interface IISCSIHostVisibleAction extends Action {
    
    /**
     * DiskArrayに登録済みのホストを返します。
     * 
     * @return iSCSIホスト情報(無い場合、size = 0 のリスト)
     * @exception ETLException ホスト参照に失敗した場合
     * 
     */
    List<ISCSIHost> visible() throws ETLException;
}
