/*
 * Adds, removes, clears and lists LUN mappings for the affinity group tied to one CA port on an
 * Orcaj3 device. Each change path follows the same sequence: parse parameters, take the command
 * lock, validate the port, load every affinity group through cmd4036, edit a copy of the group's
 * LUN table, write it back into the group list, and push the whole list to the device before
 * unlocking in finally. The port, volume, lun and affinity_no fields are set by each public path
 * and then read by the shared helpers, so those helpers must run after the fields are assigned.
 * Listing takes no lock and only reads the table.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.SelectDevice;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.AbstractLunMapping;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4036;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_409B;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8037;
import com.belnonex.storagesystem.io.FunctionParameter;
import com.belnonex.storagesystem.io.IntegerFunctionParameter;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.StringFunctionParameter;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3AliasTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3CMDUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3HostResponseTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Lun Mapping class.
 *
 */
public class Orcaj3LunMapping extends AbstractLunMapping {
    
    // Affinitygroup情報取得用コマンド
    private Orcaj3CMD_4036 cmd4036;
    
    // CA Port
    private String port = null;
    // Affinity no
    private int affinity_no;
    // LUN
    private int[] lun = null;
    // Volume
    private int[] lunV = null;

    // ボリュームのタイプ名 
    private static final int TYPE_OLU   = 1;
    /**
     * Only these two type codes pass isValidVolumeType, which compares them with element 2 of a
     * volume's LU info list.
     */
    private static final int TYPE_SDV   = 4;
    
    /**
     * Constructer
     * 
     * @param parser
     * @throws ETLException
     */
    public Orcaj3LunMapping(ParameterParser parser) throws ETLException {
        super(parser);
    }
    
    /**
     * @see com.belnonex.storagesystem.func.AbstractLunMapping#createParamAddMapping()
     * @throws ETLException
     */
    protected LinkedHashMap createParamAddMapping() throws ETLException {
        // Starts from the base parameter map and marks "name" as unspecifiable, so an add request
        // on this device cannot carry a group name; the cast assumes the base map holds a "name"
        // entry.
        LinkedHashMap paramMap = super.createParamAddMapping();
        
        // add(-name)パラメータを指定不可にする
        FunctionParameter param = (FunctionParameter)paramMap.get("name");
        param.setUnSpecifiable(true);
        
        return paramMap;
    }

    /**
     * @return  アフィニティグループ名の最大文字列サイズ 
     */
    protected int getMaxNameLen(){
        // The limit comes from the device configuration rather than from a constant in this class.
        return Orcaj3DeviceConfig.getMaxSizeAffinityGroupName();
    }

    /**
     *  マッピングの作成
     */
    protected void addMapping() throws ETLException {
        
        // Adding places each requested volume either at the LUN given with it or in free entries
        // of the group's table, and rejects volumes that are already mapped.
        String methodName = "addMapping";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        // 引数チェック
        checkOptionAndParameterCommon(a_options, paramMap);
                
        // 取得したIDをunlock時に使用する変数
        int unlockID    = -1;
        // ロック取得の有無確認用フラグ
        boolean lockFlg = false;
        // lockFlg turns true only after commandLock returns, so the finally block unlocks only a
        // lock that was actually taken, and a parse failure before that point unlocks nothing.
        try {
            // Common Parameter
            port    = ((StringFunctionParameter)paramMap.get("port")).getValue();
            lunV    = ((IntegerFunctionParameter)paramMap.get("volume")).getValueList();
            lun     = ((IntegerFunctionParameter)paramMap.get("lun")).getValueList();
            
            // The volume and lun lists go to checkParameterNumbers together because the later loop
            // pairs lun[i] with lunV[i] by index.
            if(lun != null) {
                pp.checkParameterNumbers(new String[] {"volume", "lun"});
            }
            
            // コマンドロック取得
            unlockID = commandLock();
            lockFlg = true;
            
            CAInfo cainfo = new Orcaj3CAInfo(address);
            // CAインタフェースの存在確認
            checkPortValidity(cainfo);

            // Affinitygroupのインスタンス番号を取得する。
            affinity_no = cainfo.getAffinityGroupNo(port);
            
            // Afinitygroup存在確認及び一覧表示用のAffinitygroup情報
            getAllAffinityGroupInfos();
            // getAllAffinityGroupInfos must run first because it creates cmd4036, which
            // getAffinityGroupInfo and the later getAffinityGroupList call read.
            ArrayList a_group = getAffinityGroupInfo(affinity_no);
            
            // 指定LVボリュームの存在確認及びタイプの確認を行う。
            checkLvValidity();
            
            // 最大LUN数を調べる。
            int max_lun_count = getMaxLunCount(cainfo);
            
            // 指定LVボリュームが設定済みかどうかを調べる。
            for(int i=0; i<lunV.length; i++){
                // Any requested volume already present in the first max_lun_count entries of the
                // table aborts the whole add with 4048, before anything is changed.
                int volume = lunV[i];
                int[] tmp_map = (int[])a_group.get(5);
                for(int j=0; j<max_lun_count; j++){
                    if(volume == tmp_map[j]){
                        throw new ETLException(4048, new Object[] {volume});
                    }
                }
            }
            
            // LUN番号が範囲外の場合にエラーとする。
            if(lun != null){
                // Range checking runs only when LUNs were given; without them, free entries are
                // picked inside the range by the volume-based change below.
                checkLunRange(lun, max_lun_count);
            }

            // Edits go to the copy lunmap, and the group's own array is overwritten only after
            // every change has succeeded, so an exception in either loop leaves the group's table
            // as it was.
            ArrayList a_list = cmd4036.getAffinityGroupList();
            int[] lunmap = new int[((int[])a_group.get(5)).length];
            System.arraycopy(a_group.get(5), 0, lunmap, 0, lunmap.length);

            // -lunオプションのときLUNマッピングテーブル変更
            if(lun != null){
                for(int i=0; i<lun.length; i++){
                    // A false result for any pair aborts with 4096, naming the LUN that could not
                    // take its volume.
                    if(!StxUtility.changeLunMapByLun(lunmap, lun[i], lunV[i])){
                        throw new ETLException(4096, new Object[] {lun[i]});
                    }
                }
            }
            // -lunオプションの指定が無いときLUNマッピングテーブル変更
            else{
                // 空きエントリ(65535)を指定してLUNマッピングテーブルを変更する。
                for(int i=0; i<lunV.length; i++){
                    // Here 65535 is passed as the entry value being replaced and the volume as its
                    // new value, the reverse of delMapping's call, so each volume takes a free
                    // entry within max_lun_count; a false result raises 4100.
                    if(!StxUtility.changeLunMapTableByVolume(lunmap, max_lun_count,
                                    65535, lunV[i])){
                        throw new ETLException(4100, null);
                    }
                }
            }
            
            // LUNマッピングテーブルをもとにAffinityGroupinfoを変更
            System.arraycopy(lunmap, 0 , a_group.get(5), 0, lunmap.length);   
            
            // 一覧表示部のAffinityGroupinfoを変更
            a_list.set(affinity_no, a_group);
            
            // UCSに指示を送信し、変更を反映する。
            registLunMapping(a_list);
            
        } finally {
            // The unlock runs on both normal and exceptional exit, but only when the lock was
            // obtained.
            if (lockFlg) {
                commandUnLock(unlockID);
            }
        }
        // The exit trace is written only on a normal return, because an exception leaves the
        // method before this line.
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * 全てのマッピングの削除
     * @throws ETLException
     */
    protected void delMappingAll() throws ETLException {
        
        String methodName = "delMappingAll";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        // 引数チェック
        checkOptionAndParameterCommon(d_options, paramMap);

        // 取得したIDをunlock時に使用する変数
        int unlockID    = -1;
        // ロック取得の有無確認用フラグ
        boolean lockFlg = false;
        try {
            // Common Parameter
            port = ((StringFunctionParameter)paramMap.get("port")).getValue();
            
            // コマンドロック取得
            unlockID = commandLock();
            lockFlg = true;
            
            CAInfo cainfo = new Orcaj3CAInfo(address);
            // CAインタフェースの存在確認
            checkPortValidity(cainfo);

            // Affinitygroupのインスタンス番号を取得する。
            affinity_no = cainfo.getAffinityGroupNo(port);
            
            // Afinitygroup存在確認及び一覧表示用のAffinitygroup情報
            getAllAffinityGroupInfos();
            ArrayList a_group = getAffinityGroupInfo(affinity_no);

            ArrayList a_list = cmd4036.getAffinityGroupList();
            // lunmap takes the full length of the group's table rather than max_lun_count, and it
            // is not copied from the group, so filling it with 65535 empties every entry,
            // including any beyond the port's maximum LUN count.
            int[] lunmap = new int[((int[])a_group.get(5)).length];
            
            // LUNマッピングテーブルの全エントリを空きにする
            Arrays.fill(lunmap, 65535);
            
            // LUNマッピングテーブルをもとにAffinityGroupinfoを変更
            System.arraycopy(lunmap, 0 , a_group.get(5), 0, lunmap.length);   
            
            // 一覧表示部のAffinityGroupinfoを変更
            a_list.set(affinity_no, a_group);
            
            // UCSに指示を送信し、変更を反映する。
            registLunMapping(a_list);
            
        } finally {
            if (lockFlg) {
                commandUnLock(unlockID);
            }
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
   
    /**
     * マッピングの削除
     * @throws ETLException
     */
    protected void delMapping() throws ETLException {
        
        // Removing clears entries either by volume or by LUN; the volume branch is taken whenever
        // a volume list was given, and the lun list is used otherwise.
        String methodName = "delMapping";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        // 引数チェック
        checkOptionAndParameterCommon(d_mapping_options, paramMap);
        
        // 取得したIDをunlock時に使用する変数
        int unlockID    = -1;
        // ロック取得の有無確認用フラグ
        boolean lockFlg = false;
        try {
            // Common Parameter
            port = ((StringFunctionParameter)paramMap.get("port")).getValue();
            lunV = ((IntegerFunctionParameter)paramMap.get("volume")).getValueList();
            lun  = ((IntegerFunctionParameter)paramMap.get("lun")).getValueList();
            
            // コマンドロック取得
            unlockID = commandLock();
            lockFlg = true;
            
            CAInfo cainfo = new Orcaj3CAInfo(address);
            // CAインタフェースの存在確認
            checkPortValidity(cainfo);

            // Affinitygroupのインスタンス番号を取得する。
            affinity_no = cainfo.getAffinityGroupNo(port);
            
            // Afinitygroup存在確認及び一覧表示用のAffinitygroup情報
            getAllAffinityGroupInfos();
            ArrayList a_group = getAffinityGroupInfo(affinity_no);

            ArrayList a_list = cmd4036.getAffinityGroupList();
            // The working copy is taken before any change, so a failing volume or LUN throws
            // before the group's own table is touched.
            int[] lunmap = new int[((int[])a_group.get(5)).length];
            System.arraycopy(a_group.get(5), 0, lunmap, 0, lunmap.length);
            
            //　最大LUN数を調べる
            int max_lun_count = getMaxLunCount(cainfo);
            
            // -volumeオプションのとき
            if(lunV != null){
                // LUNマッピングテーブル変更
                for(int i=0; i<lunV.length; i++){
                    // Each listed volume's entry is replaced with the free value 65535; a false
                    // result raises 4055 for that volume, and no change is written to the device.
                    if(!StxUtility.changeLunMapTableByVolume(lunmap, 
                                max_lun_count, lunV[i], 65535)){
                        throw new ETLException(4055, new Object[] {lunV[i]});
                    }
                }
            }
            // -lunオプションのとき
            else{
                // LUNが範囲外の場合エラーとする。
                checkLunRange(lun, max_lun_count);
                
                // LUNマッピングテーブルを変更する。
                for(int i=0; i<lun.length; i++){
                    // Unlike the volume branch, the LUNs are first checked against the port's
                    // range, then each is set to 65535; a false result raises 4056 for that LUN.
                    if(!StxUtility.changeLunMapByLun(lunmap, lun[i], 65535)){
                        throw new ETLException(4056, new Object[] {lun[i]});
                    }
                }
            }
            
            // LUNマッピングテーブルをもとにAffinityGroupinfoを変更
            System.arraycopy(lunmap, 0 , a_group.get(5), 0, lunmap.length);   
            
            // 一覧表示部のAffinityGroupinfoを変更
            a_list.set(affinity_no, a_group);
            
            // UCSに指示を送信し、変更を反映する。
            registLunMapping(a_list);
            
        } finally {
            if (lockFlg) {
                commandUnLock(unlockID);
            }
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    
    /**
     * マッピング一覧の表示
     * @throws ETLException
     */
    
    protected void dispMapping() throws ETLException {
        
        // Listing only reads device state, so unlike the change paths it takes no command lock.
        String methodName = "dispMapping";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        checkOptionAndParameterCommon(v_mapping_options, paramMap);

        // num is the number of LUN/Volume/Volume Name column triplets added to the row header and
        // the row format; with 1 each row has those three columns.
        int num = 1;
        
        // 行表示のテーブル（フォーマット、ダミー行、マッピング行）
        ArrayList rowTable = new ArrayList();
        // 行表示のヘッダーの各カラムのフォーマット
        ArrayList formatterArrayHorizontal = new ArrayList();
        // 行表示のテーブルの各カラムのフォーマット
        ArrayList rowFormatArray = new ArrayList();
        // 行表示のダミー行
        ArrayList dummyRow = new ArrayList();
        // 行表示のラベルを格納する配列
        ArrayList labelArrayList = new ArrayList();
        
        // CAポートの指定
        port = ((StringFunctionParameter)paramMap.get("port")).getValue();

        // CAポートの確認
        CAInfo cainfo   = new Orcaj3CAInfo(address);
        checkPortValidity(cainfo);

        // Affinitygroupのインスタンス番号を取得。
        affinity_no = cainfo.getAffinityGroupNo(port);
        
        // SAS CAかつホストIFポート情報のビット0が0の場合に表示を切り替える
        boolean isRedirectorDisplay = cainfo.isSASCA(port);
        // The redirector-style display is used only when the port is a SAS CA and bit 0 of the
        // machine's host IF port value is 0; for example a value of 6 has bit 0 clear and enables
        // it for a SAS port, while 7 does not.
        SelectDevice tmp = new SelectDevice();
        tmp.getDevice(address);
        int sum = tmp.getMachineInfo().getHostIFPort();
        boolean is_host_E = ((sum & 0x01) == 0);
        isRedirectorDisplay = (isRedirectorDisplay && is_host_E);
        
        // Affinitygroup情報の取得
        getAllAffinityGroupInfos();
        ArrayList a_group = getAffinityGroupInfo(affinity_no);
        
        String title = "LUN Mapping(s) in " + Orcaj3CAInfo.displayString(port, isRedirectorDisplay);
        
        // 項目名
        String port_item = null;
        String no_item = null;
        String name_item = null;
        String lung_num_item = null;
        String volume_item = null;
        String volume_name_item = null;
        if (ParameterParser.isFormatCSV()) {
            port_item = "Name";
            no_item = "Affinity Group Number";
            name_item = "Affinity Group Name";
            lung_num_item = "LUN";
            volume_item = "Volume";
            volume_name_item = "Volume Name";
        } else {
            port_item = "Name";
            no_item = "Affinity Group Number";
            name_item = "Affinity Group Name";
            lung_num_item = "LUN";
            volume_item = "Volume";
            volume_name_item = "Volume Name";
        }
        
        // 列表示のカラム毎のフォーマット
        ArrayList labelArray = new ArrayList();
        // The column table holds its per-column formats first, then a dummy row, then one
        // label/value pair for each of the port name, group number and group name.
        labelArray.add("%-23s|");
        labelArray.add("%-12s|");
        // 列表示のテーブル（先頭はフォーマット）
        ArrayList columnTable = new ArrayList();
        columnTable.add(labelArray);
        // ダミー行
        ArrayList outArray = new ArrayList();
        outArray.add("dummy");
        outArray.add("dummy");
        columnTable.add(outArray);
        // ArrayListにポート名の項目を追加
        outArray = new ArrayList();
        outArray.add(port_item);
        // ArrayListにポートの表示名を追加
        String port_name = Orcaj3CAInfo.displayString(port, isRedirectorDisplay);
        outArray.add(port_name);
        // ArrayListをリスト形式で表示用リストに保持
        columnTable.add(outArray);
        // ArrayListにAffinityGroup No. の項目を追加
        outArray = new ArrayList();
        outArray.add(no_item);
        // The group number and name values are empty strings, and the same empty values are used
        // in the CSV data rows.
        String no = "";
        outArray.add(no);
        // ArrayListをリスト形式で表示用リストに保持
        columnTable.add(outArray);
        // ArrayListにAffinityGroup Nameの項目を追加
        outArray = new ArrayList();
        outArray.add(name_item);
        String name = "";
        outArray.add(name);
        // ArrayListをリスト形式で表示用リストに保持
        columnTable.add(outArray);
        
        // csvモードの場合
        if (ParameterParser.isFormatCSV()) {
            // ArrayListに横表示のフォーマットを追加
            formatterArrayHorizontal.add("%-1s");
            formatterArrayHorizontal.add("%-1s");
            formatterArrayHorizontal.add("%-1s");
            
            rowFormatArray.add("%-1s");
            rowFormatArray.add("%-1s");
            rowFormatArray.add("%-1s");
            
            labelArrayList.add(port_item);
            labelArrayList.add(no_item);
            labelArrayList.add(name_item);
        } else {
            Table.showRet();
            Table.showTitle(title);
            Table.setLabelCol();
            Table.showTableHeader(labelArray, null);
            Table.showTable(columnTable);
            Table.showRet();
        }
        
        // The alias table supplies the volume names shown in the third column of each row.
        Orcaj3AliasTable aliasTable = new Orcaj3AliasTable(address, Orcaj3AliasTable.MODE_LOGICAL_VOLUME); 
        
        // 行表示のラベルを設定
        for (int i = 0; i < num; i++) {
            formatterArrayHorizontal.add("%-6s|");
            labelArrayList.add(lung_num_item);

            formatterArrayHorizontal.add("%-8s|");
            labelArrayList.add(volume_item);
            
            // ボリューム名の項目表示
            formatterArrayHorizontal.add("%-20s|");
            labelArrayList.add(volume_name_item);
        }
        
        // TABLE書式の設定
        for (int i = 0; i < num; i++) {
            // LUN
            rowFormatArray.add("%+6s|");
            dummyRow.add("dummy");
            
            // ボリューム番号
            rowFormatArray.add("%+8s|");
            dummyRow.add("dummy");
            
            // ボリューム名
            rowFormatArray.add("%-20s|");
            dummyRow.add("dummy");
        }
        
        // The row table keeps the same layout as the column table: the format list first, then the
        // dummy row, then one list per mapped LUN.
        rowTable.add(rowFormatArray);
        rowTable.add(dummyRow);
        
        // 最大LUN数分のLunMappingを参照する
        int max_lun_count = getMaxLunCount(cainfo);

        // マップにある物だけtableに追加
        int[] tmp_map = new int[max_lun_count];
        // Only the first max_lun_count entries are examined, and the array index is the LUN
        // number; with a count of 256, LUNs 0 to 255 are considered.
        System.arraycopy(a_group.get(5), 0, tmp_map, 0, max_lun_count );
        // LUNマッピングテーブルの各エントリを参照する。
        for (int ix = 0; ix < tmp_map.length; ix++) {
            // LUNマッピングエントリに対応する各フィールドを取得するための変数を用意する。
            String lun_num = String.valueOf(ix);
            // LUNマッピングエントリを取得する。
            int mapped_Volume = tmp_map[ix];

            // Entries holding 65535 are free and produce no row, so only mapped LUNs are listed;
            // in CSV mode each row is prefixed with port, number and name to match the three extra
            // header columns.
            if(mapped_Volume != 65535) {
                // 各要素を保持するための一時リストを生成する。
                ArrayList tmpEachObjects = new ArrayList();
                // Vol No
                String volume_num = String.valueOf(mapped_Volume);
                
                // ボリューム名の取得
                String aliasName = aliasTable.getAlias(mapped_Volume);
                
                // csvモードの場合
                if (ParameterParser.isFormatCSV()) {
                    // ポート名
                    tmpEachObjects.add(port_name);
                    // affinity No
                    tmpEachObjects.add(no);
                    // affinity 名
                    tmpEachObjects.add(name);
                }
                // Lun NO
                tmpEachObjects.add(lun_num);

                // Vol NO
                tmpEachObjects.add(volume_num);
                //ボリューム名
                tmpEachObjects.add(aliasName);


                rowTable.add(tmpEachObjects);
            }
        }
        //tableに設定
        Table.setLabelRow();
        Table.showTableHeader(formatterArrayHorizontal, labelArrayList);
        Table.showTable(rowTable);
        Table.showRet();
        
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    // ----------------------------------------------------------------------
    //   以下の部分は全てのマッピング機能に共通のメソッドです。
    // ----------------------------------------------------------------------
    
    
    /**
     * CAポートが有効か、種別が対象か、アフィニティモードでないかをチェック
     * 
     * @throws ETLException
     */
    private void checkPortValidity(CAInfo cainfo) throws ETLException {
        // The three checks run in order and the first failure is thrown: 4102 for an invalid port,
        // 4059 for a port that is not FC, SAS or iSCSI, and 4130 when affinity mode is on; the
        // cast requires an Orcaj3CAInfo, which every caller here passes.
        String methodName = "checkPortValidity";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {cainfo}, TraceTool.TRACE_LEVEL_FUNCTION);
        // CAポートがVALIDか否かチェック
        if (!cainfo.isValidatedPortID(port)) {
            throw new ETLException(4102, new Object[]{port});
        }
        // CAポートがFC/SAS/iSCSIか否かチェック
        if (!(cainfo.isFCCA(port)||cainfo.isSASCA(port)||cainfo.isiSCSICA(port))) {
            throw new ETLException(4059, new Object[]{port});
        }
        // アフィニティモードがONの場合はエラー
        if(((Orcaj3CAInfo)cainfo).isAffinityModeOn(port)){
            throw new ETLException(4130, new Object[]{port});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * Volumeが存在しているかチェック
     * 
     * @throws ETLException
     */
    private void checkLvValidity() throws ETLException {
        
        // Reads the lunV field, so addMapping sets it first. Every volume is checked against every
        // rule, and failures are collected per rule and reported afterwards by priority, naming
        // the first volume in the highest-priority list. For example, if volume 10 is missing and
        // volume 11 has an unsupported type, 4042 is thrown for 10.
        String methodName = "checkLvValidity";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        Orcaj3CMD_402C cmd402C  = new Orcaj3CMD_402C(address, 1);
        Orcaj3CMD_409B cmd409B  = new Orcaj3CMD_409B(address);
        ArrayList luinfo_list    = cmd402C.getLUinfoList();
        
        // 指定した LV が UCSに未登録かどうか
        ArrayList non_exist_volumes         = new ArrayList();
        // 指定した LV が invisible状態かどうか？
        ArrayList invisible_volumes         = new ArrayList();
        // 指定した LV が OLU or SDV以外のLVの場合
        ArrayList not_support_type_volumes  = new ArrayList();
        // 指定した LV が データ移行セッションのOLUのとき
        ArrayList muimigra_volumes          = new ArrayList();
        
        for (int ix = 0; ix < lunV.length; ix++) {
            boolean is_exist  = false;
            ArrayList a_lun = null;
            // The search over the LU list is linear and matches the volume number stored in
            // element 0 of each entry.
            for (int jx = 0; jx < cmd402C.getLUCount(); jx++) {
                // ボリュームが存在しているかチェック.
                a_lun = (ArrayList)luinfo_list.get(jx);
                if (lunV[ix] == ((Integer)a_lun.get(0)).intValue()) {
                    is_exist = true;
                    break;
                }
            }
            if (!is_exist) {
                // 存在するのが前提なのに存在しない場合
                non_exist_volumes.add(Integer.valueOf(lunV[ix]));
                // The remaining checks are skipped because a_lun would still point at the last
                // unrelated entry scanned.
                continue;
            }
            // A volume whose status in element 1 has bit 0x8000 clear is collected here and later
            // rejected with 4042; for example 0x8001 passes while 0x0001 is collected.
            if (0 == (((Integer)a_lun.get(1)).intValue() & 0x8000)) {
                // 0x8000=INV状態でない
                invisible_volumes.add(Integer.valueOf(lunV[ix]));
            }

            // OLU or SDV以外のlvを検知する
            if (!isValidVolumeType(a_lun)) {
                // OLU or SDV以外のlvの場合
                not_support_type_volumes.add(Integer.valueOf(lunV[ix]));
            }
            
            // Volumes that the migration utility finds in a data migration session are collected
            // and later rejected with 4089.
            if (Orcaj3CMDUtility.isDataMigrationSessionOLU(cmd409B, (Integer)a_lun.get(0))){
                muimigra_volumes.add(Integer.valueOf(lunV[ix]));
            }
        }
        
        if (0 < non_exist_volumes.size()) {
            // 存在しないLunVolumeがある場合
            throw new ETLException(4042,
                    new Object[]{(Integer)non_exist_volumes.get(0)});
        }
        
        if (0 < invisible_volumes.size()) {
            // lvのうち、invisible状態でないものがある場合
            throw new ETLException(4042,
                    new Object[]{(Integer)invisible_volumes.get(0)});
        }
        if (0 < not_support_type_volumes.size()) {
            // OLU  or SDV以外の lv が指定された場合
            throw new ETLException(4043,
                    new Object[]{(Integer)not_support_type_volumes.get(0)});
        }
        if (muimigra_volumes.size() > 0) {
            throw new ETLException(4089,
                    new Object[]{((Integer)muimigra_volumes.get(0)).intValue()});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
   
    /**
     * 指定したLV tpye がOLUまたはSDVか否かのチェック.
     *
     * @param vlist LVの情報
     * @return boolean check結果
     */
    private boolean isValidVolumeType(ArrayList vlist) {
        
        String methodName = "isValidVolumeType";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {vlist}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        // Element 2 of the LU info list holds the type code compared with TYPE_OLU and TYPE_SDV.
        int lv_type = ((Integer)vlist.get(2)).intValue();
        // lvタイプがOLUまたはSDVの場合は、trueを返す.
        if ((lv_type != TYPE_OLU) && (lv_type != TYPE_SDV)) {
            TraceTool.addMethodExitLog(this, methodName, new Object[] {false}, TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] {true}, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }
    
    /**
     * Lunの番号が不正か否か、チェックします。
     *
     */
    private void checkLunRange(int[] lun, int lun_count) throws ETLException {
        String methodName = "checkLunRange";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {lun, lun_count}, TraceTool.TRACE_LEVEL_FUNCTION);

        for (int temp_lun : lun) {
            // Valid LUNs run from 0 to lun_count - 1; with a count of 256, 255 passes while 256
            // and -1 raise 4098 for the first offending value.
            if(0 > temp_lun || temp_lun > lun_count - 1) {
                throw new ETLException(4098, new Object[]{temp_lun});
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * 全アフィニティグループの情報取得
     * 
     * @throws ETLException
     */
    private void getAllAffinityGroupInfos() throws ETLException {
        String methodName = "getAllAffinityGroupInfos";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        // A new command object is created on each call, so all later group reads in the same
        // operation use this one snapshot of the device.
        cmd4036 = new Orcaj3CMD_4036(address);
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * アフィニティインスタンス番号からAffinitygroup情報を取得する。
     * @param aff_no
     * 
     * @return ArrayList<br><pre>
     * Affinitygroup情報を保持するリスト。
     *  [Affinitygroup情報]
     *    0:アフィニティインスタンス番号    int
     *    2:アフィニティグループ名          String
     *    5:LUNマッピングテーブル           int[]
     *        テーブル要素
     *        0:LUN0に対応するLV番号 int
     *        1:LUN1に対応するLV番号 int
     *          :
     *        n:LUNnに対応するLV番号 int
     * </pre>
     */
    private ArrayList getAffinityGroupInfo(int aff_no) throws ETLException {
        String methodName = "getAffinityGroupInfo";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {aff_no}, TraceTool.TRACE_LEVEL_FUNCTION);
        // The group is taken from the cmd4036 snapshot, so getAllAffinityGroupInfos must have run;
        // element 5 of the result is the LUN table that the change paths edit.
        ArrayList a_group = cmd4036.getAffinityGroup(affinity_no);

        TraceTool.addMethodExitLog(this, methodName, new Object[] {a_group}, TraceTool.TRACE_LEVEL_FUNCTION);
        return a_group;
    }

    /**
     * 現状存在するアフィニティグループの名前被りチェック 
     * 
     * @param ag1       チェック対象外とするアフィニティグループ
     * @param ag2       チェック対象外とするアフィニティグループ
     * @param name      チェックする名前
     * @return          true:被っている場合false:被っていない場合
     */
    private boolean isNameDuplicated(Integer ag1, Integer ag2, String name) throws ETLException {
        // Groups whose element 0 equals ag1 or ag2, and groups whose element 1 is 0, are skipped;
        // the first remaining group whose name in element 2 equals name returns true. Requires
        // cmd4036 to be loaded.
        TraceTool.addMethodEntranceLog(this, "isNameDuplicated", new Object[] {ag1, ag2, name}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        ArrayList agList = cmd4036.getAffinityGroupList();
        
        for (int ix = 0; ix < agList.size(); ix++) {
            // 処理をしようとしているアフィニティグループは対象外とする。
            if ((!((ArrayList)agList.get(ix)).get(0).equals(ag1)) && 
                    (!((ArrayList)agList.get(ix)).get(0).equals(ag2)) &&
                    ((Integer)((ArrayList)agList.get(ix)).get(1)).intValue() != 0){
                if (((ArrayList)agList.get(ix)).get(2).equals(name)) {
                    TraceTool.addTraceLog(this, "isNameDuplicated", "This AffinityGroup name[" + name + "] is duplicated.", TraceTool.TRACE_LEVEL_ALL);
                    TraceTool.addMethodExitLog(this, "isNameDuplicated", new Object[] {true}, TraceTool.TRACE_LEVEL_FUNCTION);
                    return true;
                }
            }
        }
        TraceTool.addMethodExitLog(this, "isNameDuplicated", new Object[] {false}, TraceTool.TRACE_LEVEL_FUNCTION);
        return false;
    }
 
    /**
     * 最大lun数を取得.
     *
     * @param cainfo 対象のCAの情報
     * @return 最大LUN数
     */
    private int getMaxLunCount(CAInfo cainfo) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "getMaxLunCount", new Object[] {cainfo}, TraceTool.TRACE_LEVEL_FUNCTION);
        // Uses the port field, so the caller must have set port before asking for the count.
        Orcaj3HostResponseTable hreTable = new Orcaj3HostResponseTable(address);
        
        int max_lun = ((Orcaj3CAInfo)cainfo).getMaxLunCount(port, hreTable);
        
        TraceTool.addMethodExitLog(this, "getMaxLunCount", new Object[] {max_lun}, TraceTool.TRACE_LEVEL_FUNCTION);
        return max_lun;
    }
    
    /** 
     * LUNマッピング情報を機器に設定する。 
     */
    protected void registLunMapping(ArrayList a_group_list) throws ETLException{

        // The order matters: check that a configuration change is allowed, send the mapping
        // command with the full group list, wait for completion using that command's code, and
        // only then send the command that applies the configuration.
        TraceTool.addMethodEntranceLog(this, "registLunMapping", new Object[] {a_group_list}, TraceTool.TRACE_LEVEL_FUNCTION);

        //UCS構成変更可能かのチェック
        Orcaj3CMD_000C.checkConfigurationChange(address);
        //UCSにLUNマッピング指示送信
        Orcaj3CMD_8037 cmd8037 = new Orcaj3CMD_8037(address, a_group_list);
        //UCS構成変更終了待ち
        Orcaj3CMD_004F.checkProgress(address, cmd8037.getCmdInt());
        //UCSに構成反映指示送信
        new Orcaj3CMD_00AE(address);
        
        TraceTool.addMethodExitLog(this, "registLunMapping", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    //---------------------
    //for parallel commands
    //---------------------
    /** 
     * コマンドロックをかける。
     */
    protected int commandLock() throws ETLException {
        // Every change path pairs this with commandUnLock in a finally block, passing back the ID
        // returned here.
        return Orcaj3Lock.commandLock(address);
    }

    protected void commandUnLock(int unlockID) throws ETLException {
        Orcaj3Lock.commandUnLock(address, unlockID);
    }

}
