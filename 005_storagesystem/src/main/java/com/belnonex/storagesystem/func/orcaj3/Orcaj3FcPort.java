/*
 * Implements the "df fcport" function for this storage model. It sets the affinity mode of one
 * FC-CA port, lists FC ports as a table, and supplies the model-specific hooks (command lock,
 * device commands, host response table, affinity group data) that the inherited base class works
 * through. The set path checks options and the port, then takes a per-address command lock. It
 * builds a parameter list from the port's module IDs, detail type and detail info, patches the
 * affinity fields, and sends the list through the device commands in a fixed order. Port info, the
 * host response table and the 4036 affinity group data are kept in fields once fetched. The
 * include-undefined-port flag on Orcaj3CAInfo is set before each entry point and shapes the port
 * info built after it.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.AbstractFcPort;
import com.belnonex.storagesystem.func.CAInfo;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.CMD_803EDemander;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4036;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_803E;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.HostResponseTable;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3HostResponseTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3StatusUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * FCポート定義機能。<br>
 * 
 */
public class Orcaj3FcPort extends AbstractFcPort implements FunctionCommon {

    // コマンド'df fcport'時のオプションの取得値を格納。
    private static String AFFINITY           = "affinity";             // 設定/表示するアフィニティ定義

    /**
     * Options accepted by the affinity set path; checkOption is given this list before any value
     * is read.
     */
    private static final String[] s_affinity_options = {"-A","-s","-p","-o","-V"};
    /**
     * Options accepted by the list display path.
     */
    private static final String[] v_options          = {"-A","-v","-f","-o","-V"};

    /**
     * Parameter keys passed to checkParam after both required names have been confirmed present.
     */
    private static final String[]  SET_FCCA_PORT_KEYS    = {"port",AFFINITY };    // FCAポート定義設定コマンドのキーリスト

    // <指定可能なアフィニティ値>
    private static final String  VALUE_AFFINITY_ON           = "on";            // ON
    private static final String  VALUE_AFFINITY_OFF          = "off";           // OFF

    /**
     * Replaced with fresh device data on every set or list call; getCaInfo creates it only when it
     * is still null.
     */
    private Orcaj3CAInfo cainfo;
    /**
     * Built on the first getHostResponseTable call and reused after that.
     */
    private HostResponseTable hostResponseTable;

    /**
     * Built on the first getAffinityGroupList call, so later calls reuse the same group list.
     */
    private Orcaj3CMD_4036 cmd4036;


    /**
     * コンストラクタ。<br>
     * 
     * @param pp ユーザが指定したパラメータを解析したParameterParserオブジェクト
     * @throws Exception 設定値エラーや処理途中のエラーが発生した場合
     */
    public Orcaj3FcPort(ParameterParser pp) throws Exception {
        super(pp);
        // Stores the parser in the inherited field, which every option and parameter check in this
        // class reads.
        this.pp = pp;
    }

    /**
     * 以下のコマンドを実行できるようにする。
     *  df fcport
     *  df fcport -s
     *  df fcport -v
     */
    public void startFunction() throws ETLException {
        // Undefined-Portを含めないようにする。
        Orcaj3CAInfo.setIncludeUndefinedPort(false);
        // The flag is cleared before delegating, so port data built during dispatch leaves
        // undefined ports out; the display paths set it again from the property.
        super.startFunction();
    }

    /**
     * FCポート定義設定。<br>
     * <br>
     * <pre>
     * 下記コマンド処理を行う。
     * 
     * <コマンド書式>
     *  df fcport -s -p <ポートID> -o affinity={on|off} (-V)
     * </pre>
     * 
     * @throws ETLException 機能エラーが発生した場合
     */
    protected void setFcCaPortAffinity() throws ETLException {

        // トレースログにメソッド開始を記録する。
        TraceTool.addMethodEntranceLog(this, "setFcCaPortAffinity", null, TraceTool.TRACE_LEVEL_FUNCTION);

        // A value of -1 means no lock is held, and the finally block tests for it before
        // unlocking.
        int commandLockID = -1;
        try {
            // FCアクセスグループチェック。
            // FC-DKCの場合にはFC-PORT定義機能が未サポートなのでここでチェックする。
            Orcaj3DeviceConfig.checkModelFc(this.address);

            // オプションチェック
            this.pp.checkOption(s_affinity_options);

            // 必須オプションが指定されていれば正常とする。
            if (!this.pp.existName("port")) {
                // Both required names are tested before checkParam, so a missing port or affinity
                // raises 1026 rather than a parameter error.
                throw new ETLException(1026, new Object[]{this.pp.getOriginalParameter("port")});
            }

            // 必須オプションが指定されていれば正常とする。
            if (!this.pp.existName(AFFINITY)) {
                throw new ETLException(1026, new Object[]{this.pp.getOriginalParameter(AFFINITY)});
            }

            // パラメータチェック。
            this.pp.checkParam(SET_FCCA_PORT_KEYS);
            
            // アフィニティ値妥当性チェック。
            String affinityValue = this.pp.getStringValue(AFFINITY);
            // Only the exact lowercase strings pass; for example "ON" raises 1027 with the given
            // value.
            if(!(isAffinityValidity(affinityValue))){
                throw new ETLException(1027, new Object[]{this.pp.getOriginalParameter(AFFINITY), affinityValue});
            }

            // コマンド処理に必要な各種情報を取得する。
            String portID = this.pp.getStringValue("port");

            // コマンド処理を一意化するために排他制御を行う。
            commandLockID = Orcaj3Lock.commandLock(this.address);

            // コマンド処理に必要な各種情報を取得する。
            this.cainfo = new Orcaj3CAInfo(this.address);

            // ポートID不正チェック。
            if (!cainfo.isValidatedPortID(portID)) {
                // Thrown while the lock is held, so the finally block releases it.
                throw new ETLException(4102, new Object[]{portID});
            }
            
            // FC-CA チェック
            if(!cainfo.isFCCA(portID)){
                throw new ETLException(4059, new Object[]{portID});
            }
            
            // 引数設定処理。
            List annAffinityModePrm = new ArrayList(); 
            
            // Layout of the parameter list: index 0 and 1 are the module IDs, index 2 is the CA
            // detail type, and detail element k lands at index k+3. For example, detail element 6,
            // which the list display reads as affinity, sits at index 9.
            List portInfo = cainfo.getPortDetailInfo(portID);
            int[] ids = cainfo.getPortModuleID(portID);
            annAffinityModePrm.add(ids[0]);
            annAffinityModePrm.add(ids[1]);
            // ポート詳細情報は末尾の要素を除いて追加する。
            annAffinityModePrm.add(cainfo.getCADetailType(portID));
            // addAll copies the detail elements except the last one into the new list.
            annAffinityModePrm.addAll(portInfo.subList(0, portInfo.size() - 1));

            // アフィニティモード設定。
            annAffinityModePrm = setFcAffinityMode(portID, annAffinityModePrm);

            // FCアクセスモード設定。
            setFcPort(portID, annAffinityModePrm);
            
            // 排他制御を解除する。
            Orcaj3Lock.commandUnLock(this.address, commandLockID);
            // Reset right after the explicit unlock so the finally block does not unlock a second
            // time.
            commandLockID = -1;

        } catch (ETLException e) {
            // ETLException is passed on unchanged; any other exception is wrapped as 9002 along
            // with the method name.
            throw e;
        } catch (Exception e)  {
             throw new ETLException(9002, new Object[]{e, "setFcCaPortAffinity"});
        } finally {
            // コマンド排他解除。
            if (commandLockID != -1) {
                  // Reached only when an exception leaves the try block between taking and
                  // releasing the lock.
                  Orcaj3Lock.commandUnLock(this.address, commandLockID);
            }
        }
        
        // トレースログにメソッド終了を記録する。
        TraceTool.addMethodExitLog(this, "setFcCaPortAffinity", null, TraceTool.TRACE_LEVEL_FUNCTION);

    }
    
     /**
     * アフィニティ値の有効性をチェックする。
     * @param affinityValue 指定したアフィニティ値
     * @return 判定結果
     */
    private boolean isAffinityValidity(String affinityValue){
        // Same literals as VALUE_AFFINITY_ON and VALUE_AFFINITY_OFF, so any value that passes here
        // matches one of the branches in setFcAffinityMode.
        if(!"on".equals(affinityValue) && !"off".equals(affinityValue)){
                return false;
        }
        return true;
    }

    /**
     * FCポート定義設定 アフィニティ設定変更。<br>
     * <br>
     * @param portID     ポートID
     * @param affinityModePrms   ポート情報
     * @return アフィニティ設定変更後の affinityModePrms
     * @throws ETLException 機能エラーが発生した場合
     */
    private List setFcAffinityMode(String portID, List affinityModePrms) throws ETLException {
        // トレースログにメソッド開始を記録する。
        String methodName= "setFcAffinityMode";
        Object param[] = {portID, affinityModePrms};
        TraceTool.addMethodEntranceLog(this, methodName, param, TraceTool.TRACE_LEVEL_FUNCTION);

        String affinityValue = this.pp.getStringValue(AFFINITY);
        
        // "on" writes 128 to index 9 and 0 to index 10. "off" writes 0 to index 9 only and leaves
        // index 10 as read from the device. The list is changed in place and also returned.
        if(affinityValue.equals(VALUE_AFFINITY_ON)){
            affinityModePrms.set(9, 128);                 
            affinityModePrms.set(10, 0);                  
        }else if(affinityValue.equals(VALUE_AFFINITY_OFF)){
            affinityModePrms.set(9, 0);                   
        }
        // トレースログにメソッド終了を記録する。
        Object param1[] = {affinityModePrms};
        TraceTool.addMethodExitLog(this, methodName, param1, TraceTool.TRACE_LEVEL_FUNCTION);
        return affinityModePrms;
    }

    /**
     * FCポート定義設定 アフィニティ設定変更。<br>
     * <br>
     * @param portID     ポートID
     * @param affinityModePrms   ポート情報
     * @throws ETLException 機能エラーが発生した場合
     */
    private void setFcPort(String portID, List affinityModePrms) throws ETLException {
        // トレースログにメソッド開始を記録する。
        Object param[] = {portID, affinityModePrms};
        TraceTool.addMethodEntranceLog(this, "setFcPort", param, TraceTool.TRACE_LEVEL_FUNCTION);

        // 引数設定。
        ArrayList setFcParms = new ArrayList(2);
        // The whole parameter list becomes the single element of the outer list given to 803E. The
        // steps run as follows: configuration-change check, 803E, progress check with type 32830,
        // then 00AE to write the result into the device DB.
        setFcParms.add(affinityModePrms);

        // 構成変更中チェック。
        Orcaj3CMD_000C.checkConfigurationChange(this.address);

        // 制御情報設定。
        new Orcaj3CMD_803E(this.address, setFcParms);

        // 進捗管理。
        Orcaj3CMD_004F.checkProgress(this.address, 32830);

        // 装置内のＤＢに変更結果を反映させる。
        new Orcaj3CMD_00AE(this.address);

        // トレースログにメソッド終了を記録する。
        Object param1[] = {setFcParms};
        TraceTool.addMethodExitLog(this, "setFcPort", param1, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Prints the FC port list. Each valid port gives one row of ID, display name, status, type,
     * affinity, WWN and connection. Ports without detail info are left out. Errors other than
     * ETLException are wrapped as 9002.
     */
    protected void dispFcPort() throws ETLException {
        // トレースログにメソッド開始を記録する。
        TraceTool.addMethodEntranceLog(this, "dispFcPort", null, TraceTool.TRACE_LEVEL_FUNCTION);
        try {
            // Unlike startFunction, the list follows the compatible undefined-port view property.
            Orcaj3CAInfo.setIncludeUndefinedPort(ETLProperty.getInstance().getCompatibleUndefinedPortView());

            // FCアクセスグループチェック。
            // FC-DKCの場合にはFC-PORT定義機能が未サポートなのでここでチェックする。
            Orcaj3DeviceConfig.checkModelFc(this.address);

            // オプションチェック。
            this.pp.checkOption(v_options);

            // Seven column formats, one for each heading added below; both branches add the same
            // seven headings.
            ArrayList colFormat = new ArrayList();
            colFormat.add("%-4s|");
            colFormat.add("%-16s|");
            colFormat.add("%-10s|");
            colFormat.add("%-11s|");
            colFormat.add("%-8s|");
            colFormat.add("%-16s|");
            colFormat.add("%-10s|");
            ArrayList colHead = new ArrayList();
            if (ParameterParser.isFormatCSV() == false) {
                colHead.add("ID");
                colHead.add("Name");
                colHead.add("Status");
                colHead.add("Type");
                colHead.add("Affinity");
                colHead.add("WWN");
                colHead.add("Connection");
            }else {
                colHead.add("ID");
                colHead.add("Name");
                colHead.add("Status");
                colHead.add("Type");
                colHead.add("Affinity");
                colHead.add("WWN");
                colHead.add("Connection");
            }
            ArrayList grid = new ArrayList();
            ArrayList row = null;

            // The grid starts with a row of the same format strings followed by a null entry, and
            // the port rows come after them; StxUtility and Table receive the grid in this shape.
            row = new ArrayList();

            row.add("%-4s|");
            row.add("%-16s|");
            row.add("%-10s|");
            row.add("%-11s|");
            row.add("%-8s|");
            row.add("%-16s|");
            row.add("%-10s|");
            grid.add(row);
            grid.add(null);

            // コマンド処理に必要な各種情報を取得する。
            this.cainfo = new Orcaj3CAInfo(this.address, 1);

            String[] ids = this.cainfo.getValidPortID();
            for (int i = 0; i < ids.length; i++) {
                row = new ArrayList();
                row.add(ids[i]);
                row.add(Orcaj3CAInfo.displayString(ids[i]));
                // A null or empty result ends this port's turn, so the row started above is
                // dropped and never added to the grid.
                List portInfo = this.cainfo.getPortDetailInfo(ids[i]); //Board未搭載の場合はnullが戻る
                if(portInfo == null || portInfo.size() == 0)
                {
                    continue;
                }

                // Status
                row.add(Orcaj3StatusUtility.getDeviceRowStatusString(
                        ((Integer)this.cainfo.getPortInfo(ids[i]).get(2)).intValue()));
                // Type、Affinity、WWN
                if (this.cainfo.isFCCA(ids[i])){
                    // The affinity shown comes from detail element 6: 128 shows On, 0 shows Off,
                    // and any other value shows "-". The WWN comes from detail element 12.
                    row.add("FC-CA");
                    Integer affinity = (Integer)portInfo.get(6);
                    if (affinity.intValue()==128){
                        row.add("On");
                    }else if(affinity.intValue()==0){
                        row.add("Off");
                    }else{
                        row.add("-");
                    }
                    row.add(portInfo.get(12));
                } else if(this.cainfo.isFCRA(ids[i])) {
                    row.add("FC-RA");
                    row.add("-");
                    row.add(portInfo.get(12));
                } else if(this.cainfo.isRFCFRA(ids[i])) {
                    row.add("FC-RA (RFCF)");
                    row.add("-");
                    row.add(portInfo.get(12));
                } else {
                    // Ports of none of the three known kinds show dashes for both affinity and
                    // WWN.
                    row.add("Unknown");
                    row.add("-");
                    row.add("-");
                }

                // Connection
                if (this.cainfo.getCAType(ids[i]) == 0x8000) {
                    // Detail element 0 is read only when the CA type is 0x8000: 0 shows FC-AL, 1
                    // shows Fabric, and anything else shows Unknown.
                    Integer connection = (Integer) portInfo.get(0);
                    if(connection.intValue() == 0) {
                        row.add("FC-AL");
                    } else if(connection.intValue() == 1) {
                        row.add("Fabric");
                    } else {
                        row.add("Unknown");
                    }
                } else {
                    row.add("Unknown");
                }

                grid.add(row);
            }
            // Formats, headings and grid are all handed to this call before printing, so any
            // change it makes to them shows in the output.
            StxUtility.toCompatibleRowTable(colFormat, colHead, grid, 1003000, "Connection");
            // Output order: blank line, label row, title, header, table rows, blank line.
            Table.showRet();
            Table.setLabelRow();
            Table.showTitle("FC Port List");
            Table.showTableHeader(colFormat, colHead);
            Table.showTable(grid);
            Table.showRet();
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, "dispFcPort"});
        }
        // トレースログにメソッド終了を記録する。
        TraceTool.addMethodExitLog(this, "dispFcPort", null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    protected void dispFcPortDetail() throws ETLException {
        // Sets the undefined-port flag from the property before the inherited detail display
        // builds any port info.
        Orcaj3CAInfo.setIncludeUndefinedPort(ETLProperty.getInstance().getCompatibleUndefinedPortView());
        super.dispFcPortDetail();
    }

    protected void checkModelFc() throws ETLException {
        Orcaj3DeviceConfig.checkModelFc(this.address);
    }

    /**
     * The demander's parameters go to the device as the 803E argument list.
     */
    protected CMCommand executeCMD803E(CMD_803EDemander demander) throws ETLException {
        return new Orcaj3CMD_803E(this.address, demander.toArrayList());
    }

    /**
     * True only when the module type is 0x8010.
     */
    protected boolean is4GFc(String portID) throws ETLException {
        boolean ret = false;
        switch (getCaModuleType(portID)) {
        case 0x8010:
            ret = true;
            break;
        }
        return ret;
    }

    /**
     * True when the module type is 0x8050 or 0x8060.
     */
    protected boolean is8GFc(String portID) throws ETLException {
        boolean ret = false;
        switch (getCaModuleType(portID)) {
        case 0x8050:
        case 0x8060:
            ret = true;
            break;
        }
        return ret;
    }

    /**
     * Reuses the port info built by an earlier set or list call, if there was one.
     */
    protected CAInfo getCaInfo() throws ETLException {
        if(this.cainfo == null) {
            this.cainfo = new Orcaj3CAInfo(this.address);
        }
        return this.cainfo;
    }

    protected HostResponseTable getHostResponseTable() throws ETLException {
        if(hostResponseTable == null) {
            hostResponseTable = new Orcaj3HostResponseTable(address);
        }
        return hostResponseTable;
    }

    protected int getMaxCountHostRsp() {
        return Orcaj3DeviceConfig.getMaxCountHostRsp();
    }

    /**
     * The record is checked only when the port maps more than 256 LUNs. In that case bits 1 and 2
     * of the Veritas field (mask 0x06) must equal 0x04: a value of 0x04 or 0x0C passes, while 0x06
     * or 0x00 gives false. Ports at or under that limit always pass.
     */
    protected boolean isValidHostSpecificMode(String portID, int index) throws ETLException {
        boolean ret = true;
        HostResponseTable.AbstractRecord rec =
            getHostResponseTable().getRecord(index);
        if(isMappedOver256Lun(portID)) {
            switch(rec.getVeritasBit() & 0x06) {
            case 0x04:
                break;
            default:
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * The 4036 command runs at most once per instance, so later calls return the same list.
     */
    protected List getAffinityGroupList() throws ETLException {
        if(this.cmd4036 == null) {
            this.cmd4036 = new Orcaj3CMD_4036(this.address);
        }
        return this.cmd4036.getAffinityGroupList();
    }

    /**
     * Position of the affinity group number inside each entry of the 4036 list for this model.
     */
    protected int getCMD4036IndexAffinityGroupNo() {
        return 0;
    }

    /**
     * Position of the OLU number inside each entry of the same list.
     */
    protected int getCMD4036IndexOluNo() {
        return 5;
    }

    protected String getDispPortName(String portID) throws ETLException {
        return Orcaj3CAInfo.displayString(portID);
    }

    /**
     * These wrappers bind each device command or lock call to this instance's address, giving the
     * base class the same steps that setFcPort runs.
     */
    protected void checkConfigurationChange() throws ETLException {
        Orcaj3CMD_000C.checkConfigurationChange(address);
    }

    protected int checkProgress(int type) throws ETLException {
        return Orcaj3CMD_004F.checkProgress(address, type);
    }

    protected void updateConfiguration() throws ETLException {
        new Orcaj3CMD_00AE(address);
    }

    /**
     * The number returned here must be passed back to commandUnLock to release the lock.
     */
    protected int commandLock() throws ETLException {
        return Orcaj3Lock.commandLock(address);
    }

    protected void commandUnLock(int lockNumber) throws ETLException {
        Orcaj3Lock.commandUnLock(address, lockNumber);
    }
}
