/*
 * Runs the host response command for this device family by filling in the hooks of
 * AbstractHostRes. It lists the host response table, checks names, host types, authority and
 * number ranges, and writes the host type into each record's Veritas bit byte. It also decides
 * whether a host mode may be set by checking whether the affinity groups of every mapped host are
 * concatenated. Device queries all go to the inherited address. Several command objects and the
 * host response table are built on first use, kept in fields and reused for the rest of the
 * instance's life, while others are rebuilt on every call.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Certification;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.AbstractHostRes;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.CMD_0062;
import com.belnonex.storagesystem.func.CMD_4036;
import com.belnonex.storagesystem.func.CMD_4049;
import com.belnonex.storagesystem.func.CMD_8048Demander;
import com.belnonex.storagesystem.func.Orcaj3CMD_4038_Base;
import com.belnonex.storagesystem.func.Orcaj3CMD_403A_Base;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0062;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4036;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4038;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_403A;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4049;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8048;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8048Demander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3HostResponseTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * HostResponseコマンドを実行するクラスです。
 * このクラスでは、各オプション毎の処理が記述されています。
 *
 */
public class Orcaj3HostRes extends AbstractHostRes{
    /** v_options */
    private static final String[] v_options = {"-A", "-v", "-f", "-o", "-V"};
    /** v_keys */
    static public final String[] v_keys    = {};
    /** addコマンドで使用する必須パラメーター名称の配列 */
    private static final String[] a_required_params = {"name"};
    /** 有効な文字を表す正規表現 */
    private static final Pattern VALID_STR_PATTERN = Pattern.compile("[0-9a-zA-Z]*");

    /** ホスト応答情報 の Passive情報 のビット情報 */
    private static final int PASSIVE = 1;
    /** ホスト応答情報 のUnique_no_report情報 のビット情報 */
    private static final int UNIQUE_NO_REPORT = 0;
    /** ホスト応答情報に表示できる最大数 */
    private static final int MAX_HOST_RESPONSE_FOR_MACHINE_SPEC = 256;
    /** 無効値 */
    private static final int INVALID_VALUE = -1;
    
    /** ホスト応答のVeritas情報 */
    private static final byte DEFAULT_SYMMETRIC = 1;   // Symmetric固定
    /**
     * Default vendor-unique value; setDefaultValues applies it to a new record through setUnique.
     */
    private static final int DEFAULT_VENDER_UNIQUE = 0;  // default

    /**
     * Not a real cache: getHostAffinityGroupInfoList replaces it on every call with that call's
     * module and port, so it only holds the last port queried.
     */
    private Orcaj3CMD_403A cmd403A = null;            // CMD_403Aオブジェクト
    /**
     * Built on the first getAffinityGroupList call and reused after that, so later calls on this
     * instance see the same affinity group data.
     */
    private Orcaj3CMD_4036 cmd4036 = null;            // CMD_4036オブジェクト
    private Orcaj3CMD_4038 cmd4038 = null;            // CMD_4038オブジェクト
    /**
     * Filled by getIscsiHostList; getHostNoList builds its own Orcaj3CMD_4049 and does not read
     * this field.
     */
    private Orcaj3CMD_4049 cmd4049 = null;            // CMD_4049オブジェクト
    private CMD_0062 cmd0062 = null;            // CMD_0062オブジェクト
    /**
     * Filled on first use by getCaInfo with an Orcaj3CAInfo for the same address.
     */
    private CAInfo caInfo = null;            // CAInfoオブジェクト
    /**
     * Filled on first use by getHostResponseTable, so record changes persist for the life of this
     * instance; dispHostTableNo builds its own table and does not use this one.
     */
    private Orcaj3HostResponseTable table = null;            // ホスト応答情報
    
    /**
     * 指定されたオプション文字列に従い、
     * コマンドのオプション解析処理を行うクラスを生成します。
     *
     * @param pp ParameterParser
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    public Orcaj3HostRes(ParameterParser pp) throws ETLException {
        super(pp);
    }

    /**
     * HOST RESPONSEの一覧表示の処理を行います。
     * (ホスト応答番号、ホスト応答名、Specific Modeを表示します。)
     *
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    protected void dispHostTableNo() throws ETLException {
        // Trace entry and exit logs are paired by this method name, and the catch below reports it
        // in error code 9002.
        String methodName = "dispHostTableNo";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        // ETLExceptions pass through unchanged; any other exception is wrapped as error 9002 with
        // the cause and method name, so callers only ever see ETLException.
        try {
            // オプションのチェックを行う
            pp.checkOption(v_options);
            // HostResponseInformationオブジェクトを生成する
            Orcaj3HostResponseTable orcaj3HostResInfo = new Orcaj3HostResponseTable(address);
            // 以下の処理で必要となる一覧表示用データの配列
            ArrayList row1_fmt_def = new ArrayList();   //ヘッダーフォーマットの設定
            // These numbers set both the row order of the list and the record looked up for each
            // row.
            int[] hostResponseNos = orcaj3HostResInfo.getIndexOfValidTable(1);        // 使用しているホスト応答番号の配列を取得する
            ArrayList row1_val_ary = null;
            ArrayList row2_fmt_def = new ArrayList(); //データフォーマットの設定
            ArrayList row_ary_wk = new ArrayList();  //一覧表示用のデータリストの設定（一行づつ追加）
            // ヘッダーフォーマットの設定
            row1_fmt_def.add("%-3s|");
            row1_fmt_def.add("%-16s|");
            row1_fmt_def.add("%-18s|");
            // ヘッダーの設定
            row1_val_ary = new ArrayList();
            // Both branches add the same three labels, so CSV and table output share one header
            // text.
            if(!ParameterParser.isFormatCSV()){
                row1_val_ary.add("No");
                row1_val_ary.add("Name");
                row1_val_ary.add("Specific Mode");
            }else{
                row1_val_ary.add("No");
                row1_val_ary.add("Name");
                row1_val_ary.add("Specific Mode");
            }
            // データフォーマットの設定（ヘッダーと連動）
            row2_fmt_def.add("%+3d|");
            row2_fmt_def.add("%-16s|");
            row2_fmt_def.add("%-18s|");
            // 一覧表示用のデータリストの設定（一行づつ追加）
            row_ary_wk.add(row2_fmt_def);
            row_ary_wk.add(null);

            // 各ホスト応答情報を一覧表示のデータリストに設定する
            for(int i=0; i<hostResponseNos.length; i++){
                // ホスト応答情報レコードを取得する
                Orcaj3HostResponseTable.Record hostRecord = (Orcaj3HostResponseTable.Record)
                                                      orcaj3HostResInfo.getRecord(hostResponseNos[i]);
                // 表示するホスト応答に関する情報の配列を生成する
                ArrayList hostResInfoAry = new ArrayList();
                // No.
                hostResInfoAry.add(new Integer(hostResponseNos[i]));
                // ホスト応答名
                hostResInfoAry.add(hostRecord.getHostRespName());
                // HostMode(Specific)
                hostResInfoAry.add(hostRecord.getDisplayHostMode());
                // データリストにホスト応答情報の配列を追加する
                row_ary_wk.add(hostResInfoAry);
            }
            // 一覧表示の表示処理
            Table.showRet();
            // Output order is a blank line, label row, title, header, data rows, then a closing
            // blank line.
            Table.setLabelRow();
            Table.showTitle("Host Response List");
            Table.showTableHeader(row1_fmt_def, row1_val_ary);
            Table.showTable(row_ary_wk);
            Table.showRet();
        } catch (ETLException e) {
            // ETLExceptionの場合は、そのままスローする
            throw e;
        } catch (Exception e) {
            // ETLException以外は例外メッセージ付きでETLExceptionに変換してスローする
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        // Reached only on normal completion; when an exception escapes, no exit log is written.
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Fixed cap of 256; isValidHostNo and getMinimumEmptyNumber use the limit from
     * Orcaj3DeviceConfig instead.
     */
    protected int getMaxCountHostRsp(){
        return MAX_HOST_RESPONSE_FOR_MACHINE_SPEC;
    }

    /**
     * 指定されたホスト応答名が、有効なホスト応答名かを判定します。
     *
     * @param name ホスト応答名
     * @return true:有効 false:無効
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    protected boolean isValidName(String name) throws ETLException {
        // A name must pass both the common check and the letters-and-digits pattern. "Host01"
        // passes the pattern, but "Host_01" and "Host 01" fail it. The pattern alone also accepts
        // an empty string.
        boolean valid = true;
        // 規定のホスト応答名の定義でのチェック
        if (!super.isValidName(name)) {
            valid = false;
        }
        if (!VALID_STR_PATTERN.matcher(name).matches()) {
            valid = false;
        }
        return valid;
    }

    /**
     * ホスト応答名に設定できる最大長を取得します。
     *
     * @return ホスト応答名の最大長
     */
    protected int getMaxNameLength() {
        // Length limits come from the device configuration, not from constants in this class.
        return Orcaj3DeviceConfig.getMaxSizeHostResponseName();
    }

    /**
     * ホスト応答名に設定できる最小長を取得します。
     *
     * @return ホスト応答名に設定できる最小長
     */
    protected int getMinNameLength() {
        return Orcaj3DeviceConfig.getMinSizeHostResponseName();
    }

    /**
     * ホスト応答情報に対してSts方式で登録する場合、
     * 実行者が登録する権限を持つかを判定します。
     *
     * @return true:有効 false:無効
     */
    protected boolean hasAuthToSetUpSts() throws ETLException {
        // Sts registration is allowed only when Orcaj3Certification reports isEngOpe for the
        // current account.
        boolean hasAuth = false;
        // 拡張アカウントか判断する
        if (Orcaj3Certification.getInstance().isEngOpe()) {
            hasAuth = true;
        }
        return hasAuth;
    }
    /**
     * ホスト応答情報に対してVer方式で登録する場合、
     * 実行者が登録する権限を持つかを判定します。
     *
     * @return true:有効 false:無効
     */
    protected boolean hasAuthToSetUpVer() throws ETLException {
        // Ver registration is open to every account on this device family.
        return true;
    }

    /**
     * 指定されたHostTypeが、有効なHostTypeかを判定します。
     *
     * @param host ホスト・タイプ
     * @return true:有効 false:無効
     */
    protected boolean isValidHost(int host) throws ETLException {
        // Host types 0, 1 and 3 are accepted and 2 is rejected; these are the same three cases
        // that setHost can write.
        boolean valid = false;
        switch (host) {
            case 0:
            case 1:
            case 3:
                valid = true;
                break;
            default:
                break;
        }
        return valid;
    }

    /**
     * ホスト応答情報に対してSymmetricを設定する権限を
     * 実行者が持つかを判定します。
     *
     * @return true:有効 false:無効
     */
    protected boolean hasAuthToSetUpSymmetric() throws ETLException {
        // Every account may set Symmetric on this device family.
        return true;
    }

    /**
     * 各コマンドでロック確保を行っていないコマンドから実行する際に、
     * 個々のコマンドを単独で実行した時に行うLOCKコマンドの処理を行います。
     * @return Lockセッション番号
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    protected int commandLock() throws ETLException {
        // The returned session number must be kept and passed to commandUnLock to release the same
        // lock.
        return Orcaj3Lock.commandLock(address);
    }
    
    /**
     * 各コマンドでロック開放を行っていないコマンドから実行する際に、
     * 個々のコマンドを単独で実行した時に行うUNLOCKコマンドの処理を行います。
     * @param lockID Lockセッション番号
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    protected void commandUnLock(int lockID) throws ETLException {
        Orcaj3Lock.commandUnLock(address,lockID);
    }

    /**
     * インスタンス変数からHostResponseTableを取得します。
     * インスタンス変数に設定されていない場合、
     * 取得処理を実行します。
     *
     * @return HostResponseTable
     * @exception ETLException
     */
    protected HostResponseTable getHostResponseTable() throws ETLException {
        // インスタンス変数に設定されていない場合
        if (table == null) {
            // Only the first call queries the device; later calls return the same object.
            TraceTool.addTraceLog(this, "getHostResponseTable", "Get HostResponseInformation object by command issue.", TraceTool.TRACE_LEVEL_FUNCTION);
            // HostResponseInformationオブジェクトを生成する
            table = new Orcaj3HostResponseTable(address);
        }
        return table;
    }

    /**
     * ホスト応答情報に新規登録時のデフォルト値を設定します
     *
     * @param record ホスト応答
     * @exception ETLException
     */
    protected void setDefaultValues(HostResponseTable.AbstractRecord record)throws ETLException {
        // 共通のデフォルト値の設定
        super.setDefaultValues(record);
        // Veritasの設定
        setSymmetric(record, DEFAULT_SYMMETRIC);
        // Runs after the common defaults, so a new record ends with Symmetric 1 and vendor-unique
        // 0.
        setUnique(record, DEFAULT_VENDER_UNIQUE);
    }

    /**
     * ホスト応答情報に対して、指定された値を再設定します。
     * 指定された値は、正しい値でなければなりません。
     *
     * @param record    ホスト応答情報
     * @param host      ホストタイプ
     * @exception ETLException
     */
    protected void setHost(HostResponseTable.AbstractRecord record, int host) throws ETLException {
        // Only bits 1, 2, 6 and 7 of the Veritas byte are changed; bits 0 and 3 to 5 are kept from
        // the current value.
        TraceTool.addTraceLog(this, "setHost", "A host's value is set as HostResponseInformation.(value=" + host + ")", TraceTool.TRACE_LEVEL_FUNCTION);
        
        // The starting value is never used; the first mask below assigns the variable from
        // currentBit.
        byte newVeritasBit = 0x00;
        byte currentBit = record.getVeritasBit();

        // 当該ビット設定の初期化
        newVeritasBit = (byte)(currentBit & 0xFD);   // ビット1   1111,1101
        // Clearing all four bits first means a switch from one host type to another leaves no
        // stale bit behind. For example, current 0xC7 becomes 0xC5, then 0xC1, 0x81 and finally
        // 0x01.
        newVeritasBit = (byte)(newVeritasBit & 0xFB);// ビット2   1111,1011
        newVeritasBit = (byte)(newVeritasBit & 0xBF);// ビット6   1011,1111
        newVeritasBit = (byte)(newVeritasBit & 0x7F);// ビット7   0111,1111
        
        // Host 0 leaves the four bits clear, host 1 sets bit 1 and host 3 sets bit 2. Following
        // the example above, host 3 turns 0x01 into 0x05. Bits 6 and 7 are cleared and never set
        // here.
        switch (host) {
            case 0:
                break;
            case 1:
                newVeritasBit = (byte)(newVeritasBit | 0x02);// ビット1   0000,0010
                break;
            case 3:
                newVeritasBit = (byte)(newVeritasBit | 0x04);// ビット2   0000,0100
                break;
            default:
                // Any other host type throws error 9032 before the record is touched, so the
                // record keeps its old byte.
                throw new ETLException(9032, new Object[]{"Invalid host was specified(host=" + host +")", "setHost"});
        }

        // The new byte is written back in one call, after the host type has been checked.
        record.setVeritasBit(newVeritasBit);
    }

    /**
     * ホスト応答情報の名前が共通のデフォルト値と相違ないかを判定します。
     *
     * @param hostResNo ホスト応答情報のNo
     * @return true:有効 false:無効
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    protected boolean isDefaultNameChanged(int hostResNo) throws ETLException {
        // Returns false only when the number is a default host response and a "name" parameter was
        // given; in every other case it returns true.
        boolean bStce = true;
        if(isDefaultHostResponse(hostResNo) && pp.existName("name")){
            bStce = false;
        }
        return bStce;
    }

    /**
     * AffinityGroupのリストを取得します。
     * 未取得の場合、取得処理を実行します。
     * @return ArrayList　AffinityGroupの情報のリスト
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
     protected ArrayList getAffinityGroupList() throws ETLException {
        // cmd4036オブジェクトが未設定の場合、オブジェクトを設定する
        if(cmd4036 == null) {
            // Built once per instance, so repeated checks reuse one CMD_4036 result.
            cmd4036 = new Orcaj3CMD_4036(address);
        }
        return cmd4036.getAffinityGroupList();
    }

    /**
    *　CMD_4036のAffinityGroup情報のインデクスを取得します。
    */
    protected int getCMD4036IndexAffinityGroupNo() throws ETLException{
        // Field position in each CMD_4036 affinity group entry that holds the group number.
        return 0;
    }
    /**
    *　CMD_4036のオリジナルLU Noフィールドのインデクスを取得します。
    */
    protected int getCMD4036IndexOluNo() throws ETLException{
        // Field position of the original LU number in each CMD_4036 entry.
        return 5;
    }


    /**
     * 指定されたホストモードが、対象ホスト応答に対してAffinityGroupの結合状態から
     * 設定可能かを判定します。
     * @param hostResNo 対象ホスト応答自身のNo
     * @param hostMode 判定対象のホストモード
     * @return boolean true:可 false:不可
     * @exception ETLException
     */
    protected  boolean isValidHostModeInLinkedAffinity(int hostResNo, int hostMode) throws ETLException {
        // Returns true at once for host modes that allow concatenation. Otherwise it gathers
        // mapped hosts and per-port affinity maps, and returns false if any mapped host reaches a
        // concatenated group.
        TraceTool.addTraceLog(this, "isValidHostModeInLinkedAffinity", "check hostmode.(hostMode=" + hostMode + ")", TraceTool.TRACE_LEVEL_FUNCTION);
        
        // 結合可能なホストモードの場合、結合チェックを行わない
        if(isAbleToAffinityConcateHostMode(hostMode)){
            // Returning here skips every device query below.
            return true;
        }

        CAInfo caInfo = getCaInfo();;
        // (2)　対象ホスト応答のMapping済hostNo を取得
        TraceTool.addTraceLog(this, "isValidHostModeInLinkedAffinity", "getting host No. list.", TraceTool.TRACE_LEVEL_FUNCTION);
        // Hosts mapped to this host response; iSCSI hosts or WWN hosts, depending on the model.
        List mappedHostNoList = getHostNoList(hostResNo);
        //（3)　AffinityGroupのリストを取得
        TraceTool.addTraceLog(this, "isValidHostModeInLinkedAffinity", "getting affinity group list.", TraceTool.TRACE_LEVEL_FUNCTION);
        ArrayList alGroupList = getAffinityGroupList();
        //（4）-1　全ポートのHOST AFFINITYリストを取得する(二重Listになる)
        ArrayList alPortAffinityList = new ArrayList();
        TraceTool.addTraceLog(this, "isValidHostModeInLinkedAffinity", "getting port's host affinity list.", TraceTool.TRACE_LEVEL_FUNCTION);
        // Builds one CMD_403A list per valid port. getPortModuleID yields the module number first
        // and the port number second.
        String[] validPorts = caInfo.getValidPortID();
        for(int i=0; i<validPorts.length; i++){
            int[] moduleNoPortNo = caInfo.getPortModuleID(validPorts[i]);
            alPortAffinityList.add(getHostAffinityGroupInfoList(moduleNoPortNo[0], moduleNoPortNo[1]));
        }
        // (4)-2 Mappingされている全てのAffinityGroup(int)を取得
        TraceTool.addTraceLog(this, "isValidHostModeInLinkedAffinity", "check affinity concatenation.", TraceTool.TRACE_LEVEL_FUNCTION);
        // For each mapped host, the groups it reaches on all ports are merged into one set. For
        // example, host 3 on group 2 via port A and group 5 via port B gives {2, 5}; if group 5 is
        // concatenated, the method returns false right away.
        for(int i=0; i<mappedHostNoList.size(); i++){
            int mappedHostNo = ((Integer)mappedHostNoList.get(i)).intValue();
            Set mappedAffinityGroupSet = new HashSet();
            Iterator itr = alPortAffinityList.iterator();
            while(itr.hasNext()){
                ArrayList portList = (ArrayList)itr.next();
                mappedAffinityGroupSet.addAll(getAffinityGroupMappedToHost(portList, mappedHostNo, null));
            }
            // 結合チェック
            if(isAffinityGroupConcatenated(mappedAffinityGroupSet, alGroupList)){
                // 結合済であれば、不可
                return false;
            }
        }
        // Also reached when no host is mapped, so a host response with no mappings always allows
        // the mode.
        return true;
    }

    /**
     * 指定されたhostResponseNoにMapping状態であるhostNoのリストを取得します（現物依存）。
     * @param hostResponseNo 対象hostResponseNo
     * @return List　Mapping済hostNoのリスト
     * @exception ETLException
     */
    protected List getHostNoList(int hostResponseNo) throws ETLException{
        // Mapping済hostNoのリスト
        List hostNoList = new ArrayList();
        // iSCSI models read iSCSI hosts from CMD_4049, and other models read host WWNs from
        // CMD_4038. Each call issues a fresh query instead of using the cached fields.
        if (Orcaj3DeviceConfig.isTypeORCAJ3Iscsi()) {
            hostNoList = CMD_4049.getHostResponseUseiSCSIHostNumber(new Orcaj3CMD_4049(address).getiSCSIHostList(),
                                                                    hostResponseNo);
        }else{
            // Host WWN No
            hostNoList = Orcaj3CMD_4038_Base.getHostResponseUseHostWWNNumber(new Orcaj3CMD_4038(address).getHostWWNInfo(),
                                                                   hostResponseNo);
        }
        // Holds the numbers of the hosts whose host response matches hostResponseNo, as returned
        // by the static helper for the model.
        return hostNoList;

    }
    /**
     * CAInfo オブジェクトを取得します。
     *
     * @return CAInfo
     * @exception ETLException
     */
    protected CAInfo getCaInfo() throws ETLException{
        // Created once per instance and reused by later affinity checks.
        if (caInfo == null) {
            caInfo = new Orcaj3CAInfo(address);
        }
        return caInfo;
    }


    /**
     * ホスト-アフィニティグループマップのリストを取得します。
     * @return List　ホスト-アフィニティグループマップのリスト
     * @exception ETLException
     */
    protected ArrayList getHostAffinityGroupInfoList(int modelNo,int portNo) throws ETLException {
        // cmd403Aオブジェクトを設定する
        cmd403A = new Orcaj3CMD_403A(address, modelNo, portNo);
        // Each call issues a new query for the given module and port and replaces cmd403A.
        return cmd403A.getHostAffinityGroupInfoList();
    }

    /**
     * 指定されたhostNoにMapping状態であるaffinityGroupNoのSetを取得します（現物依存）。
     * @param hostAffinities Host Affinity info List
     * @param hostNo 対象hostNo
     * @param obj 未使用
     * @return Set Mapping済affinityGroupNoSet
     * @exception ETLException
     */
    protected Set getAffinityGroupMappedToHost(ArrayList hostAffinities, int hostNo, Integer obj) throws ETLException{
        // The obj argument is ignored on this device family.
        return(Orcaj3CMD_403A_Base.getAffinityGroupMappedToHost(hostAffinities, hostNo));
    }


    /**
     * 指定されたaffinityGroupNoの各リストについてaffinityGroupの結合有無を確認します（現物依存）。
     * @param groupNos Mapping済affinityGroupNo
     * @param affinityGroupList affinityGroupのリスト
     * @return boolean true:結合有　false:結合無
     * @exception ETLException
     */
    protected boolean isAffinityGroupConcatenated(Set groupNos, List affinityGroupList) throws ETLException{
        // Every group is checked, with no early exit. The result is true if at least one group is
        // concatenated, and false for an empty set.
        boolean isJoined = false;
        //　各AffinityGroupについて結合チェックを行う
        Iterator itr = groupNos.iterator();
        while(itr.hasNext()){
            int groupNo = ((Integer)itr.next()).intValue();
            if(CMD_4036.isAffinityGroupConcatenated(affinityGroupList, groupNo)){
                isJoined = true;
            }
        }
        return isJoined;
    }

    /**
     * <p>
     * 該当のホスト応答が、使用されているかを判断する。<br>
     * </p>
     * @param hostResponseNo 当該ホスト応答No
     * @return true:使用中 false:未使用
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    protected boolean isUsedInIScsiHost(int hostResponseNo) throws ETLException{

        // On iSCSI models this looks for use in host affinity; on other models it looks for use by
        // a host WWN. It returns false when neither check finds a use.
        if (Orcaj3DeviceConfig.isTypeORCAJ3Iscsi()) {
            TraceTool.addTraceLog(this, "isUsedInIScsiHost", "Type ORCA-J3 iSCSI.", TraceTool.TRACE_LEVEL_FUNCTION);
            if (isUsedInHostAffinity(hostResponseNo)){
                TraceTool.addTraceLog(this, "isUsedInIScsiHost", "This hostrsp is used in host affinity", TraceTool.TRACE_LEVEL_FUNCTION);
                return true;
            }
        }else{
            TraceTool.addTraceLog(this, "isUsedInIScsiHost", "Type not ORCA-J3 iSCSI.", TraceTool.TRACE_LEVEL_FUNCTION);
            if (isUsedInHostWWN(hostResponseNo)){
                TraceTool.addTraceLog(this, "isUsedInIScsiHost", "This hostrsp is used in HowtWWN", TraceTool.TRACE_LEVEL_FUNCTION);
                return true;
            }
        }
        return false;
    }

    /**
     * インスタンス変数からHostWWNInfoを取得します。
     * インスタンス変数に設定されていない場合、
     * 取得処理を実行します。
     *
     * @return List HostWWNInformation表示用データリスト
     * @exception ETLException
     */
    protected List getHostWWNList() throws ETLException {
        // インスタンス変数に設定されていない場合
        if (cmd4038 == null) {
            TraceTool.addTraceLog(this, "getHostWWNList", "Get CMD_4038 object by command issue.", TraceTool.TRACE_LEVEL_FUNCTION);
            // CMD_4038オブジェクトを生成する
            cmd4038 = new Orcaj3CMD_4038(address);
        }
        // Only the first call queries CMD_4038; later calls reuse the same result.
        return cmd4038.getHostWWNInfo();
    }

    /**
     * CMD_4038のHOST RESPONSE NO.フィールドの位置を取得します。
     */
    protected int getCMD4038IndexHostResponseNo() throws ETLException {
        // Field position of the host response number in each CMD_4038 WWN entry.
        return 1;
    }

    /**
     * インスタンス変数からIscsiHostListを取得します。
     * インスタンス変数に設定されていない場合、
     * 取得処理を実行します。
     *
     * @return List iSCSIHost情報表示用リスト
     */
    protected List getIscsiHostList() throws ETLException {
        // インスタンス変数に設定されていない場合
        if (cmd4049 == null) {
            TraceTool.addTraceLog(this, "getIscsiHostList", "Get CMD_4049 object by command issue.", TraceTool.TRACE_LEVEL_FUNCTION);
            // CMD_4049オブジェクトを生成する
            cmd4049 = new Orcaj3CMD_4049(address);
        }
        // Only the first call queries CMD_4049; later calls reuse the same result.
        return cmd4049.getiSCSIHostList();
    }

    /**
     * CMD_4049の表テーブルのホスト応答番号のフィールド位置を取得するメソッド
     */
    protected int getCMD4049IndexIscsiHostResponseNo() throws ETLException {
        // Field position of the host response number in each CMD_4049 iSCSI host entry.
        return 8;
    }

    /**
     * CMD_4049のフラグの位置を取得します
     */
    protected int getCMD4049IndexFlag() throws ETLException {
        // Field position of the flag field in each CMD_4049 entry.
        return 1;
    }

    /**
     * CMD_4049の登録済みフラグが設定されているビット位置を取得します
     */
    protected int getCMD4049IndexFlagRegisted() throws ETLException {
        // Bit position within that flag field that marks an entry as registered.
        return 1;
    }


    /**
    * 構成情報変更の有無を確認します
    *
    * @exception ETLException
    */
    protected  void checkConfigurationChange() throws ETLException{
        // Delegates the configuration-change check for this address to Orcaj3CMD_000C.
        Orcaj3CMD_000C.checkConfigurationChange(address);
    }

    /**
    * ONLINE進捗のチェックを行います
    * 
    * @param onlineProgress : 当該論理デバイスのONLINE進捗
    *
    * @exception　ETLException
    */
    protected void checkProgress(int onlineProgress) throws ETLException{
       // Passes the device's online progress to Orcaj3CMD_004F, which checks it for this address.
       Orcaj3CMD_004F.checkProgress(address,onlineProgress);
    }

    /**
    * Configurationの更新を行います。
    *
    * @exception ETLException
    */
    protected void updateConfiguration() throws ETLException {
        // Only the constructor is called, and the object is not kept.
        new Orcaj3CMD_00AE(address);
    }

    /**
    * CMD8048Demander オブジェクトを取得します。
    */
    protected CMD_8048Demander get8048Demander() throws ETLException {
        // A new demander is made on every call, so requests do not carry over between calls.
        return new Orcaj3CMD_8048Demander();
    }

    /**
     * CMD_8048コマンドを発行します。
     *
     * @exception ETLException ETLExceptionが発生したときにスローされます。
     */
    protected void executeCMD8048(CMD_8048Demander demander) throws ETLException {
        // Only the constructor is called with the demander, and the object is not kept.
        new Orcaj3CMD_8048(address, demander);
    }

    /**
     * サブシステムのModeの値を取得します。
     *
     * @return CMD_0062.SubsysModeInfo サブシステムのMode情報
     * @exception ETLException
     */
    protected CMD_0062.SubsysModeInfo getSubsysModeInfo() throws ETLException {

        // Subsystem mode info is read once per instance and reused after that.
        if(cmd0062 == null){
            cmd0062 = new Orcaj3CMD_0062(address);
        }
        return cmd0062.getSubsysModeInfo();
    }
    
    /**
     * ホスト応答情報の数量表示のクラスを生成する。<br>
     * AbstractHostResから呼び出される。<br>
     * @param record 当該ホスト応答レコード<br>
     */
    protected AbstractHostRes.HostResDispInfo getHostResDispInfo(HostResponseTable.AbstractRecord record) {
        // An inner class instance, so it is tied to this Orcaj3HostRes.
        return new Orcaj3HostResDispInfo(record);
    }

    /**
     * addコマンドで使用する必須パラメーター名称を取得します。
     * @return addコマンドで使用する必須パラメーター名称
     */
    protected String[] getAddRequiredParams(){
        // clone()を使用しないと、呼び出し元でパラメータ名称が追加された場合に
        // ローカルメンバ変数自体に影響を及ぼすためclone()メソッドを使用。
        return a_required_params.clone();
    }

    /**
     * 指定されたホスト応答Noが、有効なホスト応答Noかを判定します。<br>
     * 
     * @param hostResNo ホスト応答No
     * @return true:有効 false:無効
     */
    protected boolean isValidHostNo(int hostResNo){
        // ホスト応答Noが有効の範囲にあれば、次へ進む。そうでなければreturn false;
        if (hostResNo >= getMinValueHostRsp() && (Orcaj3DeviceConfig.getMaxCountHostRsp()-1) >= hostResNo) {
            // Accepts numbers from getMinValueHostRsp up to the configured count minus one. If the
            // configured count is 256, then 255 is accepted and 256 is rejected.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 未使用のホスト応答Noの最少番号を取得します。<br>
     * 
     * @param hostResponseRecords ホスト応答情報レコードの配列
     * @return int 最少の空き番号（空きがない場合は-1）
     */
    protected int getMinimumEmptyNumber(HostResponseTable.AbstractRecord[] hostResponseRecords) {

        // 登録可能な最少の空き番号検索
        int minValidLunNo = -1;
        // Scans upward from the minimum number and stops at the first record that is not valid. If
        // records 0 and 1 are in use and 2 is free, the result is 2. The array must have at least
        // the configured count of entries.
        for (int i = getMinValueHostRsp(); i < Orcaj3DeviceConfig.getMaxCountHostRsp(); i++) {
            if (!hostResponseRecords[i].isValid()) {
                minValidLunNo = i;
                TraceTool.addTraceLog(this, "getMinimumEmptyNumber", "No. " + minValidLunNo +
                                 " is not used.", TraceTool.TRACE_LEVEL_FUNCTION);
                break;
            }
        }
        // Stays -1 when every number in range is in use.
        return minValidLunNo;
    }
    
    /**
     * ホスト応答数量表示を提供するクラスです。
     */
     protected class Orcaj3HostResDispInfo extends HostResDispInfo{
        
        /**
         * Orcaj3HostResDispInfoのコンストラクタです。
         * 
         * @param record 当該ホスト応答レコード<br>
         */
         public Orcaj3HostResDispInfo(HostResponseTable.AbstractRecord record){
            // Adds nothing to the common display info; all behaviour comes from HostResDispInfo.
            super(record);
         }
     }
}
