/*
 * Reads every registered iSCSI host from the device in one SSH session and returns them as
 * ISCSIHost objects. visible() lists the hosts, derives their host numbers and distinct host
 * response numbers, then fetches host details and response details; either fetch is skipped when
 * its number list is empty. It then builds one ISCSIHost per host detail record, attaching the
 * response detail whose number matches. The result follows the order of the detail list, and the
 * session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostVisibleAction;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponse;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.TIScsiHost;
import com.belnonex.storagesystem.micc.ssh.host.data.TIScsiHostDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * NOrcaのiSCSIホストを参照するアクションクラス
 */
public class NOrcaISCSIHostVisibleAction extends NOrcaBaseAction implements
        IISCSIHostVisibleAction {
    
    /** ホスト応答モードがデフォルトの場合に返却する名前*/
    private static final String HOST_RSP_DEFAULT = "Default";
    
    @Override
    public List<ISCSIHost> visible() throws ETLException {

        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        
        List<ISCSIHost> iscsiHostList = new ArrayList<ISCSIHost>();
        try {
            miccSshAccessor.start();
            
            HostInfoAccessor hostInfoAccessor = new HostInfoAccessorImpl(
                    miccSshAccessor);
            
            // ホストiSCSI名リスト取得
            List<TIScsiHost> hostAllList = hostInfoAccessor.getHostIscsiNames();
            
            // ホストiSCSIホスト番号リスト取得
            List<PositiveInt> iscsiHostNoList = getISCSIHostNoList(hostAllList);
            
            // 詳細情報リスト
            List<TIScsiHostDetail> iscsiHostDetailList = new ArrayList<TIScsiHostDetail>();

            // With no hosts the detail query is skipped and the method returns an empty list.
            if(!iscsiHostNoList.isEmpty()){
                // ホストiSCSI名の詳細取得
                iscsiHostDetailList = hostInfoAccessor.getHostIscsiNames(iscsiHostNoList);
            }
            
            // ホスト応答モード番号リスト取得
            List<PositiveInt> hostRspNoList = getHostRspNoList(hostAllList);
            
            
            // ホスト応答モード詳細情報リスト
            List<THostResponseDetail> hostRspDetailList = new ArrayList<THostResponseDetail>();
            
            if (!hostRspNoList.isEmpty()) {
                // アフィニティ関連の情報を取得
                AffinityInfoAccessorImpl affinityInfoAccessor = new AffinityInfoAccessorImpl(
                        miccSshAccessor);
                
                // ホスト応答モード情報取得
                hostRspDetailList = affinityInfoAccessor.getHostResponse(hostRspNoList);
            }
            
            // HostResponseConverter生成
            HostResponseConverter hostResponseConverter = getHostResponseConverter();
            
            // Output entries come from the detail records, so a host missing from the detail
            // result does not appear.
            for ( TIScsiHostDetail  hostDetail : iscsiHostDetailList) {
                ISCSIHost iscsiHost = new ISCSIHost();
                
                // ホスト番号設定
                iscsiHost.setHostNo(hostDetail.getHostNo().intValue());
                
                // iSCSI名設定
                ISCSI iscsi = new ISCSI();
                iscsi.setISCSIName(hostDetail.getIscsiName());
                iscsi.setIpAddress(hostDetail.getAddress());
                iscsiHost.setISCSI(iscsi);
                
                // わかりやすい名前設定
                FriendlyName friendlyName = new FriendlyName();
                friendlyName.setAlias(hostDetail.getIscsiAlias());
                friendlyName.setName(hostDetail.getNickname());
                iscsiHost.setFriendlyName(friendlyName);
                
                // ユーザー名設定
                User user = new User();
                // Only the CHAP user name is copied into the result.
                user.setUserName(hostDetail.getChapUsername());
                iscsiHost.setUser(user);

                // ホスト応答設定
                HostResponse hostResponse = new HostResponse();
                hostResponse.setHostResponseNo(hostDetail.getHostRespNo());
                THostResponseDetail rspDetail = getHostRspInfo(hostDetail.getHostRespNo(), hostRspDetailList);
                // When no response detail matches the host's number, the host is marked unusable
                // and the response name and mode stay null. Its number is still set above.
                if(rspDetail == null){
                    iscsiHost.setHostResponseUsable(false);
                  
                    hostResponse.setHostResponseName(null);
                    hostResponse.setHostSpecificMode(null);
                }else{
                    iscsiHost.setHostResponseUsable(true);
                    THostResponse host = rspDetail.getHostResp();
                    // A response numbered zero with an empty name is reported as "Default"; any
                    // other entry keeps the device's name.
                    if(host.getNo().isZero() && host.getName().equals("")){
                        hostResponse.setHostResponseName(HOST_RSP_DEFAULT);
                    }else{
                        hostResponse.setHostResponseName(rspDetail.getHostResp().getName());
                    }
                    hostResponse.setHostSpecificMode(hostResponseConverter.getHostSpecificMode(rspDetail.getOptionMode()));
                }
                // The supported flag comes from the converter, so it is set whether or not a
                // response detail matched.
                hostResponse.setHostSpecificModeSupported(hostResponseConverter.isHostSpecificModeSupported());
                iscsiHost.setHostResponse(hostResponse);

                iscsiHostList.add(iscsiHost);
            }          
        
        } finally {
            miccSshAccessor.end();
        }

        return iscsiHostList;
        
    }

    /**
     * ホスト番号リスト取得
     * 
     * @param hostAllList SSHから取得したiSCSIホスト情報
     
     * @return iSCSIホスト番号のリスト
     */
    private List<PositiveInt> getISCSIHostNoList(List<TIScsiHost> hostAllList) {

        // One number per host, in list order; duplicates are kept.
        List<PositiveInt> hostNoList = new ArrayList<PositiveInt>();

        for(TIScsiHost hostAll:hostAllList){
            hostNoList.add(hostAll.getHostNo());
        }

        return hostNoList;
    }
    
    /**
     * ホスト応答モード番号リスト取得
     * 
     * @param hostAllList SSHから取得したiSCSIホスト情報
     
     * @return ホスト応答モード番号
     */
    private List<PositiveInt> getHostRspNoList(List<TIScsiHost> hostAllList) {

        // De-duplication relies on PositiveInt.equals and keeps first-seen order; for example,
        // responses 1, 3, 1 give [1, 3].
        List<PositiveInt> hostRspNoList = new ArrayList<PositiveInt>();

        for(TIScsiHost hostAll:hostAllList){
            if (!hostRspNoList.contains(hostAll.getHostRespNo())){
                hostRspNoList.add(hostAll.getHostRespNo());
            }
        }

        return hostRspNoList;
    }
    
    /**
     * ホスト応答モード情報取得
     * 
     * @param hostRspNo SSHから取得したホスト応答モード番号
     * @param hostRspDetailList 装置から取得したホスト応答モード情報リスト
     * @return 該当するホスト応答モード情報（該当なしの場合はnull）
     */
    private THostResponseDetail getHostRspInfo(PositiveInt hostRspNo,
            List<THostResponseDetail> hostRspDetailList){
        
        // Linear search that returns the first detail whose response number equals hostRspNo, or
        // null when none does or the list is empty.
        THostResponseDetail hostRspDetail = null;
        
        for(THostResponseDetail hostRsp : hostRspDetailList){
            if(hostRspNo.equals(hostRsp.getHostResp().getNo())){
                hostRspDetail = hostRsp;
                break;
            }
        }
        return hostRspDetail;
    }
    
    /**
     * HostResponseConverterを生成して返却する。
     * 
     * @return HostResponseConverter
     */
    private HostResponseConverter getHostResponseConverter() {
        // A new converter is built from the device info on each call; visible() calls this once
        // per run.
        return new HostResponseConverterFactory(getDeviceInfo()).createInstance();
    }
}
