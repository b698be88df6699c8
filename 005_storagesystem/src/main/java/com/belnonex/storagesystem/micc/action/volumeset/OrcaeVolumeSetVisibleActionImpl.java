/*
 * Lists the volumes of an OrcaE device as VolumeDetail entities. getList and getFreeList each
 * refuse to run unless their own hidden-function switch is on. They then call a legacy VolumeSet
 * view function through LegacyCodeExecutor, using the device address and SSL mode, and pass the
 * returned CSV lines to parseCSV, which maps every row by column position through the small to*
 * converters. getListForOrcae builds the same entities from device APIs instead:
 * VolumeSetInformation supplies aliases, per-volume data and alarm thresholds, and DiskInfoAccess
 * supplies sub-volume sizes for SDV volumes. That list is then sorted by OLU number with
 * VolumeDetailComparator.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402D;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.constants.CopyProtection;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.constants.EncryptionStatus;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor.ActionOperator;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor.ActionOption;
import com.belnonex.storagesystem.micc.util.LegacyCodeExecutor.FunctionName;
import com.belnonex.storagesystem.micc.util.LegacyCodeUtil;
import com.belnonex.storagesystem.micc.util.LegacyData;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OrcaE用のボリューム表示実装。
 * 
 * 実装インターフェース：VolumeSetVisibleAction.java、VolumeSetVisibleFreeAction.java
 */
public class OrcaeVolumeSetVisibleActionImpl extends BaseAction implements VolumeSetVisibleAction,
        VolumeSetVisibleFreeAction {

    /**
     * Returns the full volume list. The hidden-function check runs before anything else, so a call
     * that is not enabled fails with an unsupportedType error before any executor is built or any
     * device call is made.
     */
    @Override
    public List<VolumeDetail> getList() throws ETLException {

        if (!this.isEnableHiddenFunction("com.belnonex.storagesystem.volumeset.view.all")) {
            throw MsgCode2Exception.unsupportedType("VolumeSet");
        }
        if (true) {
            // 従来コードを使う場合

            /**
             * bsp の関数を使う
             * 関数の戻り値は、csvとしてフォーマットされている
             * ここでエンティティにマッピングする
             */

            // 関数実行
            LegacyCodeExecutor executor = new LegacyCodeExecutor();
            // The address and SSL mode both come from this action's device info and are set on the
            // executor before execute runs the legacy function.
            executor.setAddress(getAddress());
            executor.setSSLMode(getDeviceInfo().isSSLMode());
            // mode=2 is the argument string passed to the legacy view function. getFreeList passes
            // the same value for OrcaE devices and mode=1 for other devices.
            LegacyData legacyData = executor.execute(FunctionName.VolumeSet, // 機能名
                    ActionOperator.View, // アクション
                    ActionOption.None, // オプション
                    "mode=2" // 引数
            );

            // 戻り値解析
            return this.parseCSV(legacyData.getLines());

        }

        return this.getListForOrcae();
    }

    /**
     * OrcaE用のボリューム情報取得
     * 
     * @return
     * @throws ETLException
     */
    private List<VolumeDetail> getListForOrcae() throws ETLException {
        // Entries are collected in the order the device returns them and are sorted by OLU number
        // only after the whole loop has finished.
        List<VolumeDetail> result = new ArrayList<VolumeDetail>();

        // ボリューム情報取得IF
        VolumeSetInformation volinfo = new VolumeSetInformationImpl(getDeviceInfo());
        
        // DiskInfoAPI
        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(getDeviceInfo());
        
        
        // The alias list is fetched once before the loop. Open-system volumes use their OLU number
        // as the index into it, so an OLU number at or beyond the list size throws
        // IndexOutOfBoundsException.
        List<String> aliasList = volinfo.getAliasList();

        try {
            // ボリューム情報一覧取得
            List<LuInfo> luInfoList = volinfo.getLuInfoList();

            // Alarm info is keyed by OLU number. Only TPV volumes read it, and a missing key just
            // leaves attention unset.
            Map<Integer, LuAlarmInfo> alarmInfoMap = volinfo.getAlarmInfoMap();
            
            for (LuInfo luInfo : luInfoList) {
                //ボリューム情報
            	VolumeDetail volDetail = new VolumeDetail();
                
            	// The extended wrapper supplies every derived value the rest of the loop reads:
            	// type, status, capacity, concatenation, RAID groups, encryption, pool number and
            	// protection.
            	VolumeSetInformation.LuInfoEx luInfoEx = volinfo.toLuInfoEx(luInfo);
            	
                //ボリューム種別
                VolumeType volType = luInfoEx.getVolumeType();

                // The OLU number serves as the volume number, the alias index, the alarm-map key
                // and the sort key.
                PositiveInt oluNo = luInfoEx.getOluNo();

                //TODO フィルタをかけてよいのか使用ルートを精査したほうがよい？？？
                //入手手段は不問としたので、使用しているリソースが不明のため扱いが難しい
                if(!luInfoEx.isTargetType()){
                	//対象外のボリューム：ボリューム情報シートに表示しない
                	continue;
                }

                // Open-system volumes expose their OLU number as the volume number and carry an
                // alias. Other volumes keep the OLU number only for sorting, with a null volume
                // number and an empty alias.
                if (luInfoEx.isOpenSystem()) {
                    volDetail.setVolumeNo(oluNo);
                    volDetail.setOluNo(oluNo);
                    volDetail.setAliasName(aliasList.get(oluNo.intValue()));
                } else {
                    // mainframe volume
                    volDetail.setVolumeNo(null);
                    volDetail.setOluNo(oluNo);
                    volDetail.setAliasName("");
                }

                //ボリューム状態文字列
                volDetail.setVolStatus(luInfoEx.getVolumeStatus());
                volDetail.setVolType(volType);

                //MLUボリューム種別
                volDetail.setMluType(luInfoEx.getMluType());

                //ボリューム容量
                volDetail.setTotalCapacity(luInfoEx.getTotalCapacity());

                //連結対象ボリューム本数
                volDetail.setConcatenation(luInfoEx.getConcatInfo());

                //ボリューム構成RGリスト
                for (PositiveInt v : luInfoEx.getRaidGroupNoSet()) {
                    volDetail.addRaidGroupNoList(v);
                }

                //暗号化
                if (this.getDeviceInfo().getModelInformation().isEncryption()) {
                    //暗号化ON：ON/OFF
                    //暗号化OFF: OFF
                    int encryptFlag = luInfoEx.getEncryptFlag();
                    // Encryption is ON only when the flag is 1 and the status is 0. A flag of 1
                    // with any other status, or a flag of 0, gives OFF. Any other flag value calls
                    // no setter, so the detail keeps its own default.
                    if (encryptFlag == 1) {
                        if (luInfoEx.getEncryptStatus() == 0) {
                            volDetail.setEncryption(Encryption.ON);
                        } else {
                            volDetail.setEncryption(Encryption.OFF);
                        }
                    } else if (encryptFlag == 0) {
                        volDetail.setEncryption(Encryption.OFF);
                    }
                } else {
                    // model does not support encryption
                    volDetail.setEncryption(Encryption.OFF);
                }

                //TPPプール番号 
                int poolNumber = luInfoEx.getPoolNumber();
                // Example: a pool number of 0xFFFF (65535) leaves TPPNo unset, while a pool number
                // of 3 sets TPPNo to 3.
                if (poolNumber != 0xFFFF) { //0xFFFFのときはNULL
                    volDetail.setTPPNo(PositiveInt.valueOf(poolNumber));
                }

                //TPV情報
                if (volType == VolumeType.TPV) {
                    {
                        // アラーム関連
                        
                        LuAlarmInfo alarmInfo = alarmInfoMap.get(oluNo.intValue());
                        // Attention is set to this OLU's alarm threshold. Without an entry in the
                        // alarm map it stays unset.
                        if (alarmInfo != null) {
                            volDetail.setAttention(PositiveInt.valueOf(alarmInfo.getThreshold()));
                        }
                    }

                }

                //SDV情報
                if (volType == VolumeType.SDV) {
                    {
                        // Concatenation関連
                        
                        List<SluInfo> subLuList = luInfoEx.getValidSluInfoList();
                        // An SDV's virtual capacity is the sum of the logical LBA counts of its
                        // valid sub-volumes, each looked up by SLU number through DiskInfoAccess,
                        // then converted to MB. An empty sub-volume list gives 0 MB.
                        BigInteger sectors = BigInteger.ZERO;
                        for (SluInfo subLu : subLuList) {
                            sectors = sectors.add(diskInfoAccess.getIncrementalOPCVolumeInformation(subLu.getSlun()).getLogicalLBA());
                        }
                        volDetail.setVirtualCapacity(this.toMB(sectors)); // セクタ→MB
                    }

                }

                //コピー保護
                volDetail.setCopyProtect(luInfoEx.getCopyProtection());

                result.add(volDetail);
            }

            
        } catch (NIMException e) {
            // Any NIMException from the device APIs aborts the whole list. It is rethrown as an
            // ETLException tagged with getList as the method name.
            throw Nim2Etl.toETLException(new MethodName(getClass(), "getList"), e);
        }
        // OLU番号昇順でソート
        {
            // The comparator orders entries by ascending OLU number and puts any entry whose OLU
            // number is null last.
            Collections.sort(result, new VolumeDetailComparator());
        }

        return result;
    }
    
    /**
     * セクタ→MB変換
     * @param sectors
     * @return
     */
    private BigInteger toMB(BigInteger sectors){
        // Dividing by 2048 sectors per MB treats a sector as 512 bytes, and the integer division
        // truncates. For example, 4,194,304 sectors gives 2048 MB, and 3,000 sectors gives 1 MB.
        return sectors.divide(BigInteger.valueOf(1024*2));
    }


    /**
     * TODO OrcaE対応
     */
    private Map<Object, Object> getTpPoolList() {
        return null;
        
    }

    /**
     * TODO OrcaE対応
     */
    private int getEncryptionMethodValue(Object pInfo, Object unit,
            Object tppoolSummaryInfo, Object unit_info, Object rlu_info_dict) {
        int temp = 0;

        temp = 0; //暗号化アルゴリズム
        return temp;
    }

    /**
     * TODO OrcaE対応
     */
    private Object getEncryptString(Object rluInfo) {
        return null;
    }

    /**
     * TODO OrcaE対応
     */
    private Object getEncryptionMethodString(Object rluInfo) {
        return null;
    }

    /**
     * OrcaE用
     * 
     * ボリューム表示用のパラメータを収集するメソッドです。
     * ボリューム表示項目は下記となります。
     * [ボリューム番号, エイリアス名, ペア構成ボリューム番号, ボリューム容量, ボリューム状態機種
     *  ボリューム種別, ボリュームRAIDグループ, データ暗号化, プール番号, コンカチ本数
     *  Attention, Volumes, プロテクト] 
     */
    protected void showVolumeSetForOrcae() {
        // Every Exception raised inside this block, such as a ClassCastException from the list
        // casts below, is caught and ignored at the end, so callers see no failure.
        try {

            List<Object> pInfoList = new ArrayList<Object>();
            //ボリューム表示用情報

            List<Object> encryptList = new ArrayList<Object>(); //暗号化
            List<Object> encryptAlgorithmList = new ArrayList<Object>(); //暗号化アルゴリズム

            List<Object> rluInfoList = new OrcaeCMD_402D(null).getRLUInfoList(); 
            //RLU情報を収集
            /*
             [[RLUノード番号,RLUユーザ利用可能容量(MB)],[RLUノード番号,RLUユーザ利用可能容量(MB)],・・・　装置内のノード数分]
             */

            Map<Object, Object> tmpRluInfoDict = new HashMap<Object, Object>(); //ディクショナリ
            // Each RLU entry is a list whose first element is the node number, and the map keys
            // the whole entry by that number. If two entries share a node number, the later one
            // replaces the earlier one.
            for (int k = 0; k < rluInfoList.size(); k++) {
                @SuppressWarnings("unchecked")
                List<Object> l = (ArrayList<Object>) rluInfoList.get(k);
                tmpRluInfoDict.put(l.get(0), l);
            }
            Object rluInfoDict = tmpRluInfoDict;

            //TPPプール番号一覧
            Object tppoolSummaryInfo = this.getTpPoolList();

            for (int i = 0; i < pInfoList.size(); i++) {
                @SuppressWarnings("unchecked")
                List<Object> p = (ArrayList<Object>) pInfoList.get(i);
                List<Object> tmpEncryptList = new ArrayList<Object>();
                List<Object> linkVolumeList = new ArrayList<Object>(); //リンクボリューム情報リスト

                int encryptAlgorithm = this.getEncryptionMethodValue(p, 0, tppoolSummaryInfo, linkVolumeList, rluInfoDict);
                tmpEncryptList.add(this.getEncryptString(encryptAlgorithm));
                List<Object> tmpEncryptAlgorithmList = new ArrayList<Object>();
                tmpEncryptAlgorithmList.add(this.getEncryptionMethodString(encryptAlgorithm));
                encryptList.add(tmpEncryptList);
                encryptAlgorithmList.add(tmpEncryptAlgorithmList);
            }

        } catch (Exception e) {
            // 例外は無視する
        }

    }

    /**
     * Returns the free-volume list. Like getList, it is gated by its own hidden-function switch,
     * which is checked before any device call.
     */
    @Override
    public List<VolumeDetail> getFreeList() throws ETLException {

        if (!this.isEnableHiddenFunction("com.belnonex.storagesystem.volumeset.view.free")) {
            throw MsgCode2Exception.unsupportedType("VolumeSet");
        }
        // bsp の関数とIP指定
        LegacyCodeExecutor executor = new LegacyCodeExecutor();
        executor.setAddress(getAddress());
        executor.setSSLMode(getDeviceInfo().isSSLMode());

        LegacyData legacyData;
        // The mode argument depends on the device info's isOrcae flag: mode=2 for OrcaE and mode=1
        // otherwise. Both calls use the Free option.
        if (getDeviceInfo().isOrcae()) {
            // Orcae版のフリーボリューム取得関数使用
            // TODO Orcaeのパターンコードは1か？
            legacyData = executor.execute(FunctionName.VolumeSet, ActionOperator.View, ActionOption.Free,
                    "mode=2");
        } else {
            legacyData = executor.execute(FunctionName.VolumeSet, ActionOperator.View, ActionOption.Free,
                    "mode=1");
        }

        // 戻り値解析
        return this.parseCSV(legacyData.getLines());
    }

    /**
     * 戻り値からエンティティにつめる
     */
    private List<VolumeDetail> parseCSV(List<String> lines) {
        List<VolumeDetail> result = new ArrayList<VolumeDetail>();
        // The first line is a header. It is removed from the caller's own list, so an empty list
        // throws IndexOutOfBoundsException here.
        lines.remove(0); // 見出し行は除外

        for (String line : lines) {
            // Columns are read by fixed position. A row with fewer than 11 columns, or fewer than
            // 13 on OrcaE devices, throws IndexOutOfBoundsException.
            List<String> cols = new LegacyCodeUtil().split(line);
            VolumeDetail detail = new VolumeDetail();
            detail.setVolumeNo(toVolumeNumber(cols.get(0)));
            detail.setAliasName(cols.get(1));
            detail.setTotalCapacity(toCapacity(cols.get(2)));
            detail.setVolStatus(cols.get(3));
            // Column 4 feeds both the volume type and the MLU type. For example, "MVV(G)" gives
            // VolumeType.MVV and MLUVolumeType.MVV_G, while "Open" gives OPEN and a null MLU type.
            detail.setVolType(toVolumeType(cols.get(4)));
            detail.setMluType(toMLUVolumeType(cols.get(4)));
            detail.setConcatenation(toConcatenationNumber(cols.get(5)));
            for (PositiveInt rgNo : toRgNoList(cols.get(6))) {
                detail.addRaidGroupNoList(rgNo);
            }
            detail.setEncryption(toEncryption(cols.get(7)));
            detail.setTPPNo(toTPPNo(cols.get(8)));
            detail.setVirtualCapacity(toCapacity(cols.get(9)));
            detail.setCopyProtect(toCopyProtection(cols.get(10)));

            // Column 11 (attention) and column 12 (encryption status) are read only for OrcaE
            // devices.
            if (getDeviceInfo().isOrcae()) {
                detail.setAttention(toAttention(cols.get(11)));
                detail.setEncryptionStatus(toEncryptionStatus(cols.get(12)));
            }
            result.add(detail);
        }
        return result;
    }

    //以下はcsvフォーマットされた文字列を個々の型に変換

    private PositiveInt toVolumeNumber(String str) {
        // "Unknown" maps to null. Any other text goes to PositiveInt.valueOf, so "12" gives 12.
        if (str.equals("Unknown")) {
            return null;
        } else {
            return PositiveInt.valueOf(str);
        }
    }

    private BigInteger toCapacity(String str) {
        // "-" means no capacity and maps to null. Any other text must be a decimal integer, or the
        // BigInteger constructor throws NumberFormatException.
        if (str.equals("-")) {
            return null;
        } else {
            return new BigInteger(str);
        }
    }

    // 引数のボリューム種別文字列から、ボリューム種別に変換
    private VolumeType toVolumeType(String str) {
        // Matching is exact and case-sensitive. The F6427 variants and "Mainframe" map to
        // MAINFRAME, the MVV variants map to MVV, and text that matches nothing returns null.
        if (str.equals("Open")) {
            return VolumeType.OPEN;
        }
        if (str.equals("SDV")) {
            return VolumeType.SDV;
        }
        if (str.equals("SDPV")) {
            return VolumeType.SDPV;
        }
        if (str.equals("RDB")) {
            return VolumeType.RDB;
        }
        if (str.equals("RDB")) {
            return VolumeType.RDB;
        }
        if (str.equals("TMP")) {
            return VolumeType.TMP;
        }
        if (str.equals("TPP")) {
            return VolumeType.TPP;
        }
        if (str.equals("System")) {
            return VolumeType.SYSTEM;
        }
        if (str.equals("TPV")) {
            return VolumeType.TPV;
        }
        if (str.equals("FTRP")) {
            return VolumeType.FTRP;
        }
        if (str.equals("FTV")) {
            return VolumeType.FTV;
        }
        if (str.equals("F6427")) { /** for mainframe volume */
            return VolumeType.MAINFRAME;
        }
        if (str.equals("F6427G")) { /** for mainframe volume */
            return VolumeType.MAINFRAME;
        }
        if (str.equals("F6427H")) { /** for mainframe volume */
            return VolumeType.MAINFRAME;
        }
        if (str.equals("F6427K")) { /** for mainframe volume */
            return VolumeType.MAINFRAME;
        }
        if (str.equals("MVV")) { /** for mainframe volume */
            return VolumeType.MVV;
        }
        if (str.equals("MVV(G)")) { /** for mainframe volume */
            return VolumeType.MVV;
        }
        if (str.equals("MVV(H)")) { /** for mainframe volume */
            return VolumeType.MVV;
        }
        if (str.equals("MVV(K)")) { /** for mainframe volume */
            return VolumeType.MVV;
        }
        if (str.equals("Mainframe")) { /** for mainframe volume */
            return VolumeType.MAINFRAME;
        }
        if (str.equals("MVV")) { /** for mainframe volume */
            return VolumeType.MVV;
        }
        return null;
    }

    // 引数のボリューム種別から、MLUボリューム種別に変換
    private MLUVolumeType toMLUVolumeType(String str) {
        // Only the mainframe variant strings have an MLU type. Every other string, including
        // "Mainframe" and "Open", returns null.
        if (str.equals("F6427")) { /** for mainframe volume */
            return MLUVolumeType.F6427;
        }
        if (str.equals("F6427G")) { /** for mainframe volume */
            return MLUVolumeType.F6427G;
        }
        if (str.equals("F6427H")) { /** for mainframe volume */
            return MLUVolumeType.F6427H;
        }
        if (str.equals("F6427K")) { /** for mainframe volume */
            return MLUVolumeType.F6427K;
        }
        if (str.equals("MVV")) { /** for mainframe volume */
            return MLUVolumeType.MVV;
        }
        if (str.equals("MVV(G)")) { /** for mainframe volume */
            return MLUVolumeType.MVV_G;
        }
        if (str.equals("MVV(H)")) { /** for mainframe volume */
            return MLUVolumeType.MVV_H;
        }
        if (str.equals("MVV(K)")) { /** for mainframe volume */
            return MLUVolumeType.MVV_K;
        }
        return null;
    }

    private PositiveInt toConcatenationNumber(String str) {
        // Both "-" and "Unknown" mean there is no concatenation count, and both map to null.
        if (str.equals("-")) {
            return null;
        }
        if (str.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(str);
    }

    private List<PositiveInt> toRgNoList(String str) {
        // "-" and "Unknown" give an empty list rather than null, so the caller's loop adds no RAID
        // groups.
        if (str.equals("-") || str.equals("Unknown")) {
            return new ArrayList<PositiveInt>();
        }
        List<PositiveInt> rgNoList = new ArrayList<PositiveInt>();
        // The value holds comma-separated RAID group numbers, so "0,3" gives [0, 3]. The -1 limit
        // keeps trailing empty fields instead of dropping them.
        String[] tmp = str.split(",", -1);
        for (String s : tmp) {
            rgNoList.add(PositiveInt.valueOf(s));
        }
        return rgNoList;
    }

    private Encryption toEncryption(String str) {
        // "Yes" maps to ON and "-" maps to OFF. Any other text yields null.
        if (str.equals("Yes")) {
            return Encryption.ON;
        }
        if (str.equals("-")) {
            return Encryption.OFF;
        }
        return null;
    }

    private PositiveInt toTPPNo(String str) {
        // An empty string or "Unknown" means no pool and maps to null. Unlike the other columns,
        // "-" has no special meaning here.
        if (str.equals("") || str.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(str);
    }

    private CopyProtection toCopyProtection(String str) {
        // "Yes" maps to ON and "-" maps to OFF. Any other text yields null, and the detail's copy
        // protection is set to that null.
        if (str.equals("Yes")) {
            return CopyProtection.ON;
        }
        if (str.equals("-")) {
            return CopyProtection.OFF;
        }

        return null;
    }

    /**
     * new value
     * @param str
     * @return
     */
    private PositiveInt toAttention(String str) {
        // Unlike the other converters, the text is trimmed before parsing, so " 80" gives 80. "-"
        // and "Unknown" give null.
        if (str.equals("-") || str.equals("Unknown")) {
            return null;
        }
        return PositiveInt.valueOf(str.trim());
    }

    /**
     * new value
     * @param str
     * @return
     */
    private EncryptionStatus toEncryptionStatus(String str) {
        // "SED" and "CM" map to their own statuses, and "-" means not encrypted. Any other text
        // returns null.
        if (str.equals("SED")) {
            return EncryptionStatus.SED;
        }
        if (str.equals("CM")) {
            return EncryptionStatus.CM;
        }
        if(str.equals("-")){
            return EncryptionStatus.NON_ENC;
        }

        return null;
    }

}
