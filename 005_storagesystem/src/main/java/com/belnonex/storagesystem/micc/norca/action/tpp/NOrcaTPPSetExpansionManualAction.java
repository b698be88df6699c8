/*
 * Expands a ThinPro pool by hand, adding disks grouped per RAID. checkParameters validates the
 * pool and disk numbers and stores the resolved RAID names and assigned CMs in _raidNameList and
 * _cmList. setExpansionManual then reads those fields, so the check must run first. After
 * connecting, the RAID names are checked against those on the device and one SExpansionTPPManual
 * is built per disk group. NOrcaTPPUtilities.setExpansion then runs the expansion with the names.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetExpansionManualAction;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.data.DiskAddToRaid;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPManual;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class NOrcaTPPSetExpansionManualAction extends NOrcaBaseAction implements 
    TPPSetExpansionManualAction {

    private static final String PARAM_POOL = "pool"; 
    private static final String PARAM_DISK = "disk";
    private static final String PARAM_RAIDNAME = "raidname";

    /**
     * Built by checkParameters with addCount, the number of disk groups. setExpansionManual reads
     * _cmList by the same position as the groups.
     */
    private List<String> _raidNameList;
    private List<CM> _cmList;

    /** 
     * 手動拡張による、ThinProプールを拡張します。 
     *
     * @param expManual 手動拡張情報
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    public void setExpansionManual(ExpansionTPPManual expManual) throws ETLException {
        // 入力パラメータの妥当性をチェックします。
        checkParameters(expManual);
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();
            NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
            // raidnameの重複確認を行います。
            duplicationRaidName(norcaAccessor.getRaidInfoAccessor(), _raidNameList);
            List<SExpansionTPPManual> sExpList = new ArrayList<SExpansionTPPManual>();
            // index pairs the n-th disk group with the n-th entry of _cmList. For example, with
            // two groups the first gets _cmList.get(0) and the second gets _cmList.get(1).
            int index = 0;
            for (DiskAddToRaid diskToRaid : expManual.getDiskToRaid()) {
                SExpansionTPPManual sExp = new SExpansionTPPManual();
                sExp.setPoolNo(expManual.getPoolNo());
                sExp.addAllDiskNo(diskToRaid.getDiskNoList());
                sExp.setAssignedCM(_cmList.get(index));
                sExpList.add(sExp);
                index++;
            }
            NOrcaTPPUtilities tppUtil = new NOrcaTPPUtilities(getDeviceInfo(), norcaAccessor);
            tppUtil.setExpansion(sExpList, _raidNameList);
        } finally {
            accessor.end();
        }
    }

    /**
     * setExpansionManualの入力パラメータに対して、事前チェックを行う。
     * 
     * @param expManual 手動拡張情報.
     * 
     * @throws ETLException 処理失敗時にこの例外が発生します。
     * 
     */
    private void checkParameters(ExpansionTPPManual expManual) throws ETLException {
        ParameterUtilities paramUtils = ParameterUtilities.getInstance();
        paramUtils.checkRequiredParam(PARAM_POOL, expManual);
        paramUtils.checkRequiredParam(PARAM_POOL, expManual.getPoolNo());
        List<DiskAddToRaid> diskToRaidList = expManual.getDiskToRaid();
        paramUtils.checkRequiredParam(PARAM_DISK, diskToRaidList);
        paramUtils.checkNoNullElements(PARAM_DISK, diskToRaidList);
        for (DiskAddToRaid diskToRaid: diskToRaidList) {
            paramUtils.checkNoNullElements(PARAM_DISK, diskToRaid.getDiskNoList());
        }
        // Disk numbers from all groups are merged so that a disk repeated across groups is caught
        // too. For example, groups {1,2} and {2,3} give 1,2,2,3 and fail the duplicate check.
        List<PositiveInt> diskNoList = new ArrayList<PositiveInt>();
        for (DiskAddToRaid diskToRaid : diskToRaidList) {
            diskNoList.addAll(diskToRaid.getDiskNoList());
        }
        // パラメータが妥当かどうかの確認
        paramUtils.checkDuplication(PARAM_DISK, diskNoList);
        paramUtils.checkDiskNumberListForNOrca(PARAM_DISK, diskNoList);
        
        // addCount, the number of disk groups, is passed to both checks below.
        int addCount = diskToRaidList.size();
        // No connection exists yet at this point, so null is passed as the accessor. The instance
        // used for the expansion is created later with the live accessor.
        NOrcaTPPUtilities tppUtil = new NOrcaTPPUtilities(getDeviceInfo(), null);
        // raidnameのチェックを行います。
        _raidNameList = tppUtil.checkRaidNameList(expManual.getRaidNameList(), addCount);
        // assignedcmのチェックを行います。
        _cmList = tppUtil.checkAssignedCMList(expManual.getAssignedCMList(), addCount);
    }

    /**
     * RAID名の重複確認を行います
     * 
     * @param raidAccessor RAIDアクセッサ
     * @param nameList RAID名リスト
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    private void duplicationRaidName(RaidInfoAccessor raidAccessor, List<String> nameList) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "duplicationRaidName");
        String duplicationName = NOrcaTPPUtilities.checkDuplicationRaidName(raidAccessor, nameList);
        // A non-null result is the clashing name, and it is reported with the raidname parameter
        // under CD_4045. Null means no clash.
        if (duplicationName != null) {
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4045,
                new Object[]{PARAM_RAIDNAME, duplicationName});
        }
    }
    
}
