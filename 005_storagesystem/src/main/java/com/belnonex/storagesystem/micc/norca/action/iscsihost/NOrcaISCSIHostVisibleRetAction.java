/*
 * Lists the host iSCSI names the device discovers on one port. The port is validated before SSH is
 * touched; the device is then queried over SSH. Each discovered name becomes an ISCSIHost with its
 * visible flag false, carrying only an alias and an iSCSI name. The list is sorted by alias, then
 * by iSCSI name, and the session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostVisibleRetAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.TDiscoveredIscsiHost;
import com.belnonex.storagesystem.micc.ssh.host.data.TIscsiName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * NOrcaの新規接続iSCSIホストを参照するアクションクラス
 */
public class NOrcaISCSIHostVisibleRetAction extends NOrcaBaseAction implements
        IISCSIHostVisibleRetAction {

    /** 「port」のパラメータ名 */
    private static final String PARAM_PORT = "port";
    
    @Override
    public List<ISCSIHost> visibleRet(final PortID portID) throws ETLException {

        // Validation runs before the session is opened, so a bad port never reaches the device.
        this.checkParameters(portID);

        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

        List<ISCSIHost> iscsiHostList = new ArrayList<ISCSIHost>();
        try {
            miccSshAccessor.start();

            HostInfoAccessorImpl hostInfoAccessor = new HostInfoAccessorImpl(
                    miccSshAccessor);

            // 新規ホストiSCSI名をストレージ装置から取得
            TDiscoveredIscsiHost newIscsiName = hostInfoAccessor
                    .discoverHostIscsiNames(portID);

            // iSCSI名リスト取得
            List<TIscsiName> iscsiNameList = newIscsiName.getISCSINameList();
            
            // An empty discovery result gives an empty list, and sorting is skipped.
            for (TIscsiName iscsiName : iscsiNameList) {
                
                // Only the alias and iSCSI name are filled; the host number and other fields are
                // left at their defaults.
                ISCSIHost iscsiHost = new ISCSIHost();
                
                // Visibleフラグ設定
                iscsiHost.setFlagVisible(false);
                
                // わかりやすい名前設定
                FriendlyName friendlyName = new FriendlyName();
                friendlyName.setAlias(iscsiName.getIscsiAlias());
                iscsiHost.setFriendlyName(friendlyName);
                
                // iSCSI名設定
                ISCSI iscsi = new ISCSI();
                iscsi.setISCSIName(iscsiName.getIscsiName());
                iscsiHost.setISCSI(iscsi);
                
                iscsiHostList.add(iscsiHost);
                
            }

            // わかりやすい名前(alias)、iSCSI名の辞書順にソートする
            if(!iscsiNameList.isEmpty()){
                // iSCSIホストのソート
                Collections.sort(iscsiHostList, new DestinationiSCSIComparator());
            }

        } finally {
            miccSshAccessor.end();
        }

        return iscsiHostList;
    }

    /**
     * 入力パラメータをチェックする。
     * 
     * @param portID
     *            ポートID
     * 
     * @throws ETLException
     *             入力パラメータチェックエラー時
     */
    private void checkParameters(final PortID portID) throws ETLException {

        ParameterUtilities paramTool = ParameterUtilities.getInstance();

        // portIDは必須
        paramTool.checkRequiredParam(PARAM_PORT, portID);

        // portIDが無効なCAの場合はエラー
        if(portID.isInvalidCA()){
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT, portID);
        }
    }

    /**
     * iSCSIホスト情報をわかりやすい名前(alias)、iSCSI名の辞書順に並び替えるためのクラス
     */
    private static class DestinationiSCSIComparator implements Comparator<ISCSIHost>,
            Serializable {
        
        /** serialVersionUID */
        private static final long serialVersionUID = 1L;

        /**
         * Orders hosts by alias, then by iSCSI name, using String.compareTo. The order is by
         * UTF-16 code units and case-sensitive, so "B" sorts before "a".
         */
        public DestinationiSCSIComparator() {
        }
        
        @Override
        public int compare(final ISCSIHost host1, final ISCSIHost host2) {
            String iscsiName1 = host1.getISCSI().getISCSIName() ;
            String alias1 = host1.getFriendlyName().getAlias();

            String iscsiName2 = host2.getISCSI().getISCSIName();
            String alias2 = host2.getFriendlyName().getAlias();

            int retCompare = 0;
            // Both aliases must be non-null, and both iSCSI names as well when the aliases tie.
            // For example, aliases "x" and "x" with names "q" and "p" put the second host first.
            retCompare = alias1.compareTo(alias2);
            if (retCompare == 0){
                retCompare = iscsiName1.compareTo(iscsiName2);
            }
            return retCompare;
        }
    }
}
