/*
 * Discovers host iSCSI names on every port in one SSH session. The result holds one RetrieveiSCSI
 * per discovered port entry, carrying the port ID and that port's names sorted by alias, then by
 * iSCSI name. Port order follows what discoverHostIscsiNamesForAllPort returns. The session is
 * ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsihost.ISCSIHostVisibleRetAllAction;
import com.belnonex.storagesystem.micc.data.NamesOfISCSI;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredIscsiHost;
import com.belnonex.storagesystem.micc.ssh.host.data.TIscsiName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 単一ストレージ装置に対し、新規接続iSCSIホストの一括取得をするアクションクラス。
 */
public class NOrcaISCSIHostVisibleRetAllAction extends NOrcaBaseAction implements
    ISCSIHostVisibleRetAllAction {
    
    @Override
    public List<RetrieveiSCSI> visibleRetrieveAll() throws ETLException {
        
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        
        List<RetrieveiSCSI> lRetrieveiSCSIObj = new ArrayList<RetrieveiSCSI>();
        try {
            miccSshAccessor.start();
            
            HostInfoAccessorImpl hostInfoAccessor = new HostInfoAccessorImpl(
                    miccSshAccessor);

            // 新規ホストiSCSI名をストレージ装置から取得
            List<TDiscoveredIscsiHost> discoverdIscsiNames = hostInfoAccessor
                    .discoverHostIscsiNamesForAllPort();
            
            // 取得結果をDataElementsへ移す。
            for(TDiscoveredIscsiHost discoverdIscsiName:discoverdIscsiNames){
                
                // One result object per port entry; a port with no names still gets an entry with
                // an empty list.
                RetrieveiSCSI retrieveiSCSIObj = new RetrieveiSCSI();
                
                // PortID追加
                retrieveiSCSIObj.setPortID(discoverdIscsiName.getPortId());

                // Each port's names are sorted on their own; names are never merged across ports.
                List<NamesOfISCSI> lNamesOfISCSI = new ArrayList<NamesOfISCSI>();

                // iSCSI名リスト取得
                List<TIscsiName> iscsiNameList = discoverdIscsiName.getISCSINameList();
                
                // iSCSIデータをリストにセットする。
                for (TIscsiName iscsiInfo : iscsiNameList) {
                    NamesOfISCSI namesOfISCSIObj = new NamesOfISCSI();
                    namesOfISCSIObj.setAliasName(iscsiInfo.getIscsiAlias());
                    namesOfISCSIObj.setIscsiName(iscsiInfo.getIscsiName());
                    lNamesOfISCSI.add(namesOfISCSIObj);
                }
                
                // わかりやすい名前(alias)、iSCSI名の辞書順にソートする
                Collections.sort(lNamesOfISCSI, new DestinationiSCSIComparator());
                
                // ソート後のリストを追加
                retrieveiSCSIObj.addNamesList(lNamesOfISCSI);
                
                // Ports are appended in discovery order; only the names within each port are
                // sorted.
                lRetrieveiSCSIObj.add(retrieveiSCSIObj);
            }
            
        } finally {
            miccSshAccessor.end();
        }
        
        return lRetrieveiSCSIObj;
    }
    
    /**
     * iSCSI情報をわかりやすい名前(alias)、iSCSI名の辞書順に並び替えるためのクラス
     */
    private static class DestinationiSCSIComparator implements Comparator<NamesOfISCSI>,
            Serializable {
        
        /** serialVersionUID */
        private static final long serialVersionUID = 1L;

        /**
         * Orders names by alias, then by iSCSI name, using case-sensitive String.compareTo.
         */
        public DestinationiSCSIComparator() {
        }
        
        /**
         * iSCSI毎の情報のソート用のメソッド
         * 
         * @param iSCSI1 iSCSI
         * @param iSCSI2 iSCSI
         * @return 比較結果
         */
        @Override
        public int compare(final NamesOfISCSI iSCSI1, final NamesOfISCSI iSCSI2) {
            String iscsiName1 = iSCSI1.getIscsiName() ;
            String alias1 = iSCSI1.getAliasName();

            String iscsiName2 = iSCSI2.getIscsiName();
            String alias2 = iSCSI2.getAliasName();

            int retCompare = 0;
            // Both aliases must be non-null, and both iSCSI names as well when the aliases tie.
            retCompare = alias1.compareTo(alias2);
            if (retCompare == 0){
                retCompare = iscsiName1.compareTo(iscsiName2);
            }
            return retCompare;
        }
    }
    
}
