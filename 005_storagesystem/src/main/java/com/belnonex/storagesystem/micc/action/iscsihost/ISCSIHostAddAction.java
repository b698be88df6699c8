/*
 * Registers new iSCSI hosts on a device and returns the host numbers they were given. add first
 * runs a fixed chain of ISCSIHostUtil checks, on the input alone and then against the hosts
 * already registered, before anything is written. It then builds one IscsiHost record per input,
 * writes them in a single request, and may write friendly names as a second request. Each write is
 * preceded by checkConfigurationChange and followed by checkProgress, and updateConfiguration
 * closes the sequence.
 */
package com.belnonex.storagesystem.micc.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccess;
import com.belnonex.storagesystem.micc.nim.iscsi.IScsiInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHost;
import com.belnonex.storagesystem.micc.nim.iscsi.data.IscsiHostInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.ReadName;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * iSCSIホスト登録の実装クラスです。
 */
public class ISCSIHostAddAction extends BaseUpdateAction implements IISCSIHostAddAction {


    /**
     * iSCSIホストを登録を行います。
     * 
     * @param iscsiHosts 登録するiSCSIホスト情報
     * 
     * @return 登録されたiSCSIホスト番号の配列
     * 
     * @throws ETLException iSCSIホスト登録に失敗した場合
     * 
     */
    @Override
    public int[] add(List<ISCSIHost> iscsiHosts) throws ETLException {
        
        // Shared by both NIM error translations below, so either failure is reported against add.
        final MethodName methodName = new MethodName(getClass(), "add");
        
        //チェック
        ISCSIHostUtil utility = ISCSIHostUtilFactory.getInstance().create(
                getDeviceInfo());

        //＜筐体のモデルを判定＞
        utility.checkiSCSIModel();
        //＜登録する上限数のチェック＞
        utility.checkISCSIHostInfoMaxSize(iscsiHosts.size());
        //＜ホスト応答IDが指定されている場合のチェック＞
        utility.checkSpecifiedHostNo(iscsiHosts);
        //＜必須項目のチェック＞
        utility.checkRequirediSCSI(iscsiHosts);
        //＜その他の項目のnull登録のチェック＞
        utility.checkSupportedFriendlyName(iscsiHosts);
        //＜iSCSI名のチェック＞
        utility.checkISCSIName(iscsiHosts);
        //＜IP省略のチェック＞
        utility.checkSupportedIPAddressOmitted(iscsiHosts);
        //＜IPアドレスのチェック＞
        utility.checkIPAddress(iscsiHosts);
        //＜IP重複のチェック＞
        utility.checkDuplicationIPAddress(iscsiHosts);
        //＜alias文字数のチェック＞
        utility.checkAliasName(iscsiHosts);
        //＜alias重複のチェック＞
        utility.checkDuplicationAliasName(iscsiHosts);
        //＜name文字数のチェック＞
        utility.checkName(iscsiHosts);
        //＜name重複のチェック＞
        utility.checkDuplicationName(iscsiHosts);
        //＜user,password入力漏れチェック＞
        utility.checkUserAndPassword(iscsiHosts);
        //＜ホスト応答ID省略時のデフォルト値補完＞
        List<Integer> rspNo = utility.fillWithDefaultHostRspNo(iscsiHosts);
        //＜登録済みiSCSIホストの取得＞
        List<IscsiHost> regisIscsiHosts = utility.getRegisteredISCSIHostInfo();
        //＜登録済みiSCSIホスト + 追加件数＞
        utility.checkISCSIHostInfoMaxSize(iscsiHosts.size() + regisIscsiHosts.size());
        //＜登録済みiSCSIホストとのIPアドレス重複のチェック＞
        utility.checkRegisteredIPAddress(iscsiHosts, regisIscsiHosts);
        //＜登録済みiSCSIホストとの名前重複のチェック＞
        utility.checkRegisteredAlias(iscsiHosts, regisIscsiHosts);
        //＜登録済みiSCSIホストとの名称重複のチェック＞
        List<String> usedNameNos = utility.checkRegisteredNameAtAdd(iscsiHosts, regisIscsiHosts);
        //＜登録済みiSCSIホストとのホストリソース番号の重複チェック＞
        utility.checkRegisteredHostResNo(rspNo);
        //＜使用可能なホスト番号一覧の取得＞
        List<Integer> useableHostRspNo = utility.getUseableHostNo(regisIscsiHosts);

        
        
        // Built only after every check has passed, so a check that throws leaves the device
        // unchanged by this call.
        IscsiHostInfo iscsiHostInfo = new IscsiHostInfo();

        // iSCSIホスト情報の追加
        int[] addedHostNos = new int[iscsiHosts.size()];
        // Index i ties each input to its filled-in response number rspNo.get(i) and to the i-th
        // usable host number. Example: with usable numbers [3, 5, 6] and two inputs, the hosts get
        // 3 and 5, and the method returns {3, 5}.
        for (int i = 0; i < iscsiHosts.size(); i++) {
        	IscsiHost regisHostData = new IscsiHost();
        	regisHostData.setFlag(128);
        	regisHostData.setIscsiName(iscsiHosts.get(i).getISCSI().getISCSIName());
        	regisHostData.setIscsiIpAddress(iscsiHosts.get(i).getISCSI().getIpAddress());
        	// Alias, CHAP user and CHAP password are set only when present; otherwise the record
        	// keeps the values IscsiHost starts with.
        	if (iscsiHosts.get(i).getFriendlyName() != null && iscsiHosts.get(i).getFriendlyName().getAlias() != null) {
        	    regisHostData.setAliasName(iscsiHosts.get(i).getFriendlyName().getAlias());
        	}
        	if (iscsiHosts.get(i).getUser() != null && iscsiHosts.get(i).getUser().getUserName() != null) {
        	    regisHostData.setChapUser(iscsiHosts.get(i).getUser().getUserName());
        	}
        	if (iscsiHosts.get(i).getUser() != null && iscsiHosts.get(i).getUser().getPassword() != null) {
        	    regisHostData.setChapPwd(iscsiHosts.get(i).getUser().getPassword());
        	}
        	regisHostData.setIscsiHostResponseNo(rspNo.get(i));
        	// 設定可能なホストリソース番号の先頭からセットしていけばいい
        	regisHostData.setHostNo(useableHostRspNo.get(i));
        	// The returned array holds the same host number as the record, so the caller and the
        	// friendly-name step see identical numbers.
        	addedHostNos[i] = useableHostRspNo.get(i);
        	iscsiHostInfo.addIscsiHost(regisHostData);
        }
        
      //コンフィグチェックを行います。
        this.checkConfigurationChange();

        
        IScsiInfoAccess accessor =
        new IScsiInfoAccessFactory().create(getDeviceInfo());

        // All hosts go in one writeIScsiHostInfo call, so they are sent together rather than one
        // request per host.
        try {
            accessor.writeIScsiHostInfo(iscsiHostInfo);
        }
        catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        
        // Waits on the host write before any friendly names are sent.
        this.checkProgress(32842);

        // friendly名設定
        if (utility.isSpecifiedName(iscsiHosts)
                || getDeviceInfo().isOrcaj3()) {
            
            // Names are written whenever any input specifies one, and always on isOrcaj3 devices.
            // The list is built from the assigned host numbers and the names that
            // checkRegisteredNameAtAdd reported as used.
            String[] strNameList = utility.createFriendlyNameInfoForAdd(
                    addedHostNos, usedNameNos);
            
            //コンフィグチェックを行います。
            this.checkConfigurationChange();

            ReadName readName = new ReadName();
            
            if (!(getDeviceInfo().isOrcaj()) && !(getDeviceInfo().isOrcaj3())) {
                // 筐体がオルカj‒以外は4
                readName.setMode(4);
            } else {
                // 筐体がオルカj‒の場合は3
                readName.setMode(3);
            }
            readName.setName(strNameList);

            MachineInfoAccess accessorMachine = 
                new MachineInfoAccessFactory().create(getDeviceInfo());
            
            try {
                accessorMachine.writeFriendlyName(readName);
            }
            catch (NIMException e) {
                throw Nim2Etl.toETLException(methodName, e);
            }
            
            // The name write has its own progress wait, after which updateConfiguration finalizes
            // both writes.
            this.checkProgress(33185);
        }
        
        //構成情報を更新します。
        this.updateConfiguration();
        
        // These numbers come from getUseableHostNo, not from any reply to the write.
        return addedHostNos;
    }

}
