package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.USERPort;
import com.belnonex.storagesystem.micc.data.legacy.DestinationIPAddressLegacy;
import com.belnonex.storagesystem.micc.data.legacy.USERPortLegacy;

import java.util.List;

/**
 * USER port settings and the destination IP address table of the externally connected Tier
 * function. Each display method comes in a current form and a Legacy form. set(NetworkPort) is
 * deprecated, and set(USERPort) takes the USERPort type instead.
 */
public interface USERPortFunction extends Function
{
    /**
     * USERポートの設定
     * 
     * @param users USER Port Information。
     * @deprecated
     */
    @Deprecated
    void set(NetworkPort users) throws ETLException;
    
    /**
     * 外部接続Tier機能USER ポート情報設定。
     */
    void set(USERPort userPort) throws ETLException;
    
    /**
     * 外部接続Tier機能宛先IPアドレス表の追加
     * 
     * @param dst destination address information.
     */
    void addDst(List<DestinationIPAddress> dst) throws ETLException;
    
    /**
     * 外部接続Tier機能宛先IPアドレス表の削除
     * 
     * @param dst destination address information.
     */
    void deleteDst(List<DestinationIPAddress> dst) throws ETLException;
    
    /**
     * USERポートの表示
     * 
     * @return USER Port Information。
     */
    USERPort visible() throws ETLException;
    
    /**
     * USERポートの表示
     * 
     * @return USER Port Information。
     */
    USERPortLegacy visibleLegacy() throws ETLException;
    
    /**
     * 外部接続Tier機能宛先IPアドレス表の表示
     * 
     * @return 宛先IPアドレスのリスト。
     */
    List<DestinationIPAddress> visibleDst() throws ETLException;
    
    /**
     * 外部接続Tier機能宛先IPアドレス表の表示
     * 
     * @return 宛先IPアドレスのリスト。
     */
    List<DestinationIPAddressLegacy> visibleDstLegacy() throws ETLException;
}
