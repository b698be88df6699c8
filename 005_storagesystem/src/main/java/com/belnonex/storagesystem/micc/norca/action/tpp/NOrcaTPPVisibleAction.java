/*
 * Lists thin-provisioning pools, either on the connected array or, for models that allow remote
 * commands, on a remote array reached by box ID through the local session. Both entry points open
 * the SSH session, wrap it in an accessor and share getList0. getList0 turns each pool, sorted by
 * number, into a TPP result and marks the pools that back ordinary thin volumes. The session is
 * closed in a finally block on every path. The remote path first checks model support and the box
 * ID, then checks the local device's firmware support flag.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPRemoteVisibleAction;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleAction;
import com.belnonex.storagesystem.micc.constants.TPPUsage;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaTPPConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.TThinProPool;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * NOrca向けTPP.visibleクラス実装。
 *
 */
public class NOrcaTPPVisibleAction extends NOrcaBaseAction
                 implements TPPVisibleAction, TPPRemoteVisibleAction {

    /** {@inheritDoc} */
    @Override
    public List<TPP> getList() throws ETLException {
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // start is called inside the try, so end still runs if start or anything after it
            // throws.
            accessor.start();
            NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
            // The plain accessor runs the commands against the connected device itself.
            return getList0(norcaAccessor);
            
        } finally {
            accessor.end();
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<TPP> getList(String arryID) throws ETLException {
        // 機種チェック
        requiredForRemoteCommand();

        // パラメータチェック
        validateBoxId(arryID);

        // The model and box ID checks above run before any SSH session is opened.
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();
            // ファームバージョンチェック
            checkFirmVersionForLocalDevice(accessor);

            // 取得処理(リモート実行)
            NOrcaSshAccessor norcaAccessor = NOrcaRemoteSshAccessorImpl.newInstance(arryID, accessor);
            // The remote accessor sends the same queries to the array named by arryID through the
            // local session.
            return getList0(norcaAccessor);

        } finally {
            // Closes the single local session, which the remote queries used as well.
            accessor.end();
        }
    }

    /**
     * Makes two device queries, all thin volumes and all pools, then builds one TPP per pool.
     */
    private List<TPP> getList0(NOrcaSshAccessor accessor) throws ETLException {
        // ODXボリュームを除外するか
        boolean excludeodxvol = ETLProperty.getInstance().getExcludeODXVolume();

        // 戻り値用データ生成
        List<TPP> retList = new ArrayList<TPP>();
        
        // TPP番号とTPPV使用フラグのマッピング
        List<TVolume> list_allvol  = accessor.getVolumeInfoAccessor().getAllThinProVolumes();
        // Collects the numbers of pools hosting at least one counted volume. ODX volumes are
        // skipped when the property asks for it, and TPPV and RDBV volumes never count.
        Set<PositiveInt> set_tppno = new HashSet<PositiveInt>();
        for (TVolume o : list_allvol) {
            // ODXボリュームの排除
            if (excludeodxvol && o.isODX()) {
                continue;
            }
            if (o.isTPPV() || o.isRDBV()) {
                continue;
            }
            set_tppno.add(o.getTppNo());
        }
        
        // TThinProPoolリスト生成
        List<TThinProPool> list_pool = accessor.getThinProInfoAccessor().getThinProPool().getThinProPoolList();
        
        // 変換(TThinProPool -> TPP)
        NOrcaTPPConverter converter = new NOrcaTPPConverter();
        // Sorts the fetched pool list in place by ascending pool number, so results come out in
        // that order.
        Collections.sort(list_pool, new TThinProPoolComparator());
        for (TThinProPool o : list_pool) {
            TPP tpp = new TPP();
            // 属性設定
            tpp.setNo(o.getThinProNo());
            tpp.setName(o.getThinProName());
            tpp.setDiskKind(converter.getDiskKind(o.getDiskType(), o.getNearLine()));
            tpp.setReliability(converter.toReliability(o.getRaidLevel()));
            tpp.setStatus(converter.getTPPStatus(o.getStatus()));
            // Capacities come from the device in LBA units and are converted to MB.
            tpp.setCapacity(ETLUtilities.convLBA2MB(o.getTotalCapacity()));
            tpp.setUsedCapacity(ETLUtilities.convLBA2MB(o.getUsedCapacity()));
            tpp.setAlarmStatus(converter.getAlarmStatus(o.getAlarmStatus()));
            // The used percentage is taken from used over total capacity and narrowed with
            // intValue before wrapping.
            tpp.setCurrent(PositiveInt.valueOf(ETLUtilities.convPercentage(o.getUsedCapacity(), o.getTotalCapacity()).intValue()));
            tpp.setWarning(PositiveInt.valueOf(o.getWarningLevel()));
            // An attention level of 0 leaves caution unset in the result.
            if (o.getAttentionLevel() != 0) {
                tpp.setCaution(PositiveInt.valueOf(o.getAttentionLevel()));
            }
            
            tpp.setEncryption(converter.getEncryption(o.getDiskType(), o.getEncryption()));
            // Usage
            if (set_tppno.contains(o.getThinProNo())) {
                tpp.setUsage(TPPUsage.TPV);
            }

            // 暗号化状態（EncryptionRate項目は設定しない）
            tpp.setEncryptionStatusSupported(true);
            tpp.setEncryptionStatus(converter.getEncryptionStatus(o.getDiskType(), o.getEncryption()));

            // 重複排除
            tpp.setDedup(converter.toDedup(o.getDedup()));
            // The dedup rate is copied only when the pool reports it as valid.
            if (o.isValidDedupRate()) {
                tpp.setDedupRate(o.getDedupRate());
            }
            
            retList.add(tpp);
        }
        return retList;
    }

    /**
     * Remote listing is allowed only on models flagged as REC-capable; other models get an
     * unsupported-type error.
     */
    private void requiredForRemoteCommand() throws ETLException {
        // 対応機種チェック
        if (!getDeviceInfo().getModel().isRECSupportModel()) {
            throw MsgCode2Exception.unsupportedType("Pool");
        }
    }

    /**
     * The DLM support flag is read from the local device, and a failure reports that device's
     * address.
     */
    private void checkFirmVersionForLocalDevice(MiccSshAccessor accessor) throws ETLException {
        // ファームバージョン情報を接続先から取得
        NOrcaSshAccessor acc = NOrcaSshAccessorImpl.newInstance(accessor);
        if (!acc.getSupportFlag().isDLMSupported()) {
            throw MsgCode2Exception.unsupportedFirmVersion(acc.getDeviceInfo().getAddress());
        }
    }

    /**
     * A null ID raises a required-parameter error; any other value must then pass the NOrca box-ID
     * format check.
     */
    private void validateBoxId(String arryID) throws ETLException {
        if (arryID == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted("remoteboxid");
        }
        ParameterUtilities u = ParameterUtilities.getInstance();
        u.checkBoxIdStringForNOrca("remoteboxid", arryID);
    }
    
    /** 
     * TThinProPoolリストソート用コンパレータ    
     */
    private static class TThinProPoolComparator implements Comparator<TThinProPool>{

        /** {@inheritDoc} */
        @Override
        public int compare(TThinProPool o1, TThinProPool o2) {
            // Orders pools by their pool numbers; used by the sort in getList0.
            return o1.getThinProNo().compareTo(o2.getThinProNo());
        }
        
    }


}
