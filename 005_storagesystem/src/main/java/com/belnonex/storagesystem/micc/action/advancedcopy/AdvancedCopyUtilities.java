/*
 * Wraps the device's copy and machine access objects for Advanced Copy work. NIM command calls
 * become ETLException results, and checks are built on top of them: model support, license,
 * running session count, copy table size, REC session suspension, and REC buffer and remote path
 * lookups. The two access objects and the REC converter are built lazily from the DeviceInfo given
 * at construction and cached for the life of the instance. Every wrapper catches NIMException and
 * converts it with Nim2Etl, but only the table size calls first pass it through checkExcuteCopy,
 * so that busy-session statuses become CD_4129. The license key check, the free-license session
 * limit and license registration are written as overridable defaults.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.AdvancedCopyInformation;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.action.RECNimConverterFactory;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.BufferStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.nim.copy.data.EcSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RECConsistencyBuffer;
import com.belnonex.storagesystem.micc.nim.copy.data.RECMultiplicity;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathWriteMode;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.SubsystemOption;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.NetworkExceptionCreator;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.Iterator;
import java.util.List;

/**
 * Advanced Copy関連の共通処理を行うクラス。<br>
 *
 *
 */
public class AdvancedCopyUtilities {
    /**
     * Device handed to every factory and model check; set by the constructor and never reassigned
     * in this class.
     */
    private DeviceInfo _devInfo = null;
    /**
     * Cached collaborators stay null until their getters first run; each getter then creates its
     * object once and reuses it for this utilities instance.
     */
    private RECNimConverter _recNimConverter = null;
    private CopyInfoAccess _copyInfo = null;
    private MachineInfoAccess _machineInfo = null;

    /**
     * コンストラクタ。
     * 
     * @param devInfo
     *            デバイス情報
     */
    public AdvancedCopyUtilities(DeviceInfo devInfo){
        _devInfo = devInfo;
    }

    /**
     * REC対応機種かチェック。
     * 
     * @throws ETLException
     *             REC対応機種ではない場合
     */
    public void requiredRECSupportModel() throws ETLException {
        if (_devInfo.getModel().isRECSupportModel()){
            return;
        }

        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

    /**
     * 対象のストレージはストレージタイプがORCA-J3のORCA-J3対応か判定する。
     * 
     *
     * @throws ETLException
     *             ストレージタイプがORCA-J3モデルではない場合。
     */
    void checkSupportedType() throws ETLException {
        // Accepts only devices that report themselves as ORCA-J3. This package-private check is
        // separate from requiredRECSupportModel, which tests the model's REC support flag instead.
        if (_devInfo.isOrcaj3()){
            return;
        }
        // ストレージがORCA-J3モデルではない
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

    /**
     * コピーセッション操作起動時の例外をチェックして、
     * コピーセッションを処理中のときはMsgCode CD_4129 で例外発生。
     * 
     * @param e
     *            コマンドの実行コードが入っている例外データ
     * @exception ETLException
     *                コピーセッションを処理中の時
     */
    void checkExcuteCopy(NIMException e) throws ETLException {
        final MethodName methodName = new MethodName(getClass(),
                "checkExcuteCopy");
        
        // Only statuses 161 through 164 are mapped to CD_4129. For any other status the method
        // returns normally and the caller goes on to throw its own generic conversion, so this
        // call only decides which exception ends up thrown.
        if(e.getStatus() == 161 || e.getStatus() == 162 ||
            e.getStatus() == 163 || e.getStatus() == 164) {
            StxsLogManager.getInstance().severe(methodName, 
                    "A copy session is carrying it out. Status=[" 
                            + e.getStatus() + "].", e);
             throw MsgCode2Exception.toException(methodName,
                    MsgCode2Exception.MsgCode.CD_4129);
        }
    }

    /**
     * RECバッファ登録解除可否チェック時に機能差分により、サイズ取得部分が
     * 分離している場合用に、REC登録バッファ情報の取得を行う。<br>
     * <br>
     * 
     * @return REC登録バッファ情報を示すControlCopyTable
     * @throws ETLException
     *             コマンド実行に失敗した場合
     */
    public ControlCopyTable getRegistedTableSize() throws ETLException {
        // Public entry that uses the cached copy access object; the package-private overload takes
        // an explicit access object so a caller can supply its own.
        return getRegistedTableSize(getCopyInfoAccess());
    }
    
    /**
     * REC登録バッファ情報の取得を行う。<br>
     * <br>
     * コマンド名 : 制御コピーテーブルサイズ<br>
     * 制御コード : COPY_DATA(1)<br>
     * 
     * @return REC登録バッファ情報を示すControlCopyTable
     * @throws ETLException
     *             コマンド実行に失敗した場合
     */
    ControlCopyTable getRegistedTableSize(CopyInfoAccess copyInfoAccess) 
            throws ETLException {
        final MethodName methodName = new MethodName(getClass(), 
                "getRegistedTableSize");

        // A fresh table with only operation code 1 set is sent, and the table returned by
        // controlEcOpcTableSize is handed back as is; checkCopyTableSize reads its bitmap size.
        ControlCopyTable info = new ControlCopyTable();
        info.setOperationCode(1);
        try {
            return copyInfoAccess.controlEcOpcTableSize(info);
        } catch (NIMException e) {
            // Busy-session statuses leave here as CD_4129; any other failure falls through to the
            // generic conversion below.
            checkExcuteCopy(e);
            
            throw Nim2Etl.toETLException(methodName, e);
        }
    }
    
    /**
     * コピーテーブルサイズ設定を行う。<br>
     * <br>
     * コマンド名 : 制御コピーテーブルサイズ<br>
     * 制御コード : 2<br>
     * <br>
     * 
     * @param table　ControlCopyTable
     * @throws ETLException
     *             コマンド実行に失敗した場合
     */
    void setTableSize(CopyInfoAccess copyInfoAccess,
                          ControlCopyTable table, int tableSize) throws ETLException {
        final MethodName methodName = new MethodName(getClass(),
                "setTableSizeZero");
        
        // The caller's table is changed in place: its operation code becomes 2 and its bitmap size
        // the requested value. A table obtained from getRegistedTableSize can therefore be passed
        // back with only the size changed. The reply of the command is discarded.
        table.setOperationCode(2);
        table.setEcOPCBitmapSize(tableSize);
        try {
            copyInfoAccess.controlEcOpcTableSize(table);
        } catch (NIMException e) {
            checkExcuteCopy(e);
            
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * コピーセッションのコピーテーブルサイズ変更進捗確認を行う。<br>
     * 進捗確認中の場合にエラーとなった場合には、
     * 指定回数までリトライを実施する。<br>
     * 最終的にエラーとなった場合には通信エラーを返す。<br>
     * <br>
     * コマンド名 : 制御コピーテーブルサイズ<br>
     * 制御コード : COPY_STATUS(3)<br>
     * <br>
     * 
     * @param copyInfoAccess　CopyInfoAccess
     * @throws ETLException
     *             コマンド実行に失敗した場合
     */
    void checkProgressOfChangeTableSize(CopyInfoAccess copyInfoAccess) 
            throws ETLException {
        final MethodName methodName = new MethodName(getClass(), 
                "checkProgress");

        final ETLProperty etlProperty = ETLProperty.getInstance();
        final StxsLogManager logMgr = StxsLogManager.getInstance();
        
        // Formats 0x0065 as four upper-case hex digits, giving "0065", which is passed to the
        // failure exception whenever polling gives up.
        final String threadBusyErrCode = String.format("%04X", 0x0065);
        // The property holds seconds; multiplying by 1000L gives milliseconds for Thread.sleep and
        // keeps the product in long arithmetic, so large settings do not overflow int.
        final long errRetryInterval = 
                etlProperty.getAdvancedCopyTableSizeRetryInterval() * 1000L;
        final int errRetryMax = 
                etlProperty.getAdvancedCopyTableSizeRetryCount();
        
        ControlCopyTable table = new ControlCopyTable();
        int retryCount = 0;
        table.setOperationCode(3);

        // Polls with operation code 3 until a call succeeds. Only status 0x0071 is retried;
        // busy-session statuses become CD_4129 and every other status a generic error. With a
        // retry count of 3 the command runs at most four times with three sleeps: failures at
        // retryCount 0, 1 and 2 sleep and increment, and the failure at retryCount 3 throws. A
        // count of 0 throws on the first 0x0071 without sleeping.
        while (true) { 
            try {
                copyInfoAccess.controlEcOpcTableSize(table);
                
                return; // 進捗状態確認完了
            } catch (NIMException ne) {
                checkExcuteCopy(ne);
                
                if (ne.getStatus() != 0x0071) {
                    // 0x0071 以外は通信エラー
                    throw Nim2Etl.toETLException(methodName, ne);
                }
                
                logMgr.warning(
                        methodName,
                        "The command result of control ec opc table size is not normal. status=[" 
                                + ne.getStatus() + "].", ne);
                
                if (retryCount >= errRetryMax) {
                    throw NetworkExceptionCreator
                        .failToCheckProgress(threadBusyErrCode);
                }

                try {
                    Thread.sleep(errRetryInterval);
                } catch (InterruptedException e) {
                    logMgr.warning(methodName, "Thread interrupted.", e);
                    // Restores the interrupt flag that the caught exception cleared, so callers
                    // can still see the interruption, then stops polling with the same failure
                    // used when retries run out.
                    Thread.currentThread().interrupt();
                    throw NetworkExceptionCreator
                        .failToCheckProgress(threadBusyErrCode);
                }
                
                retryCount++;
            }
        }
    }
    
    /**
     * アドバンスドコピーライセンスがライセンス登録済みか確認する。 <br>
     * 
     *
     * @throws ETLException アドバンスドコピーライセンス未登録の場合
     */
    public void requiredAdvancedCopyLicense() throws ETLException {
        
        // The license check is delegated to an AdvancedCopyInformation built on the same device; a
        // new instance is created on every call.
        AdvancedCopyInformation informaton = new AdvancedCopyInformation(_devInfo);
        informaton.checkAdvancedCopyLicenseRegistered();
    }
    

    /**
     * 装置に設定されたアドバンスドコピー状態（アドバンスドコピー機能、ライセンス情報、各セッションの動作数など）を
     * 取得する。また、REC空きバッファ情報も取得する。<br>
     * <br>
     * コマンド名 : アドバンスドコピー状態参照<br>
     * 
     * @return アドバンスドコピー状態のRead結果
     * @throws ETLException
     *             コマンド実行に失敗した場合
     */
    public AdvancedCopyStatus getAdvancedCopyStatus() throws ETLException {

        MethodName methodName = new MethodName(getClass(), "getAdvancedCopyStatus");
        CopyInfoAccess copyInfo = getCopyInfoAccess();
        AdvancedCopyStatus advancedCopyStatus = null;

        try {
            // Unlike the table size calls, a failure here goes straight to the generic conversion
            // without the busy-session check; the session list and buffer wrappers below behave
            // the same way.
            advancedCopyStatus = copyInfo.readAdvancedCopyStatus();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        return advancedCopyStatus;
    }
    
    
    /**
     * 装置に設定されたREC情報を取得する。<br>
     * REC情報リストには、他筐体から二重化されたREC二重化セッション数分のREC二重化セッション情報が返却される。<br>
     * <br>
     * コマンド名 : REC情報リスト参照
     * <br>
     * <br>
     * @return 要求応答データ部(REC情報)
     * @throws ETLException
     *             REC情報リストの取得に失敗した場合
     */
    public RecSessionList getRecSessionList() throws ETLException {

        MethodName methodName = new MethodName(getClass(), "getRecSessionList");

        CopyInfoAccess copyInfo = getCopyInfoAccess();
        RecSessionList recSessionList = null;

        try {
            recSessionList = copyInfo.getRecSessionList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        return recSessionList;
    }
    

    /**
     * 二重化セッションの情報を取得する。
     * OPCセッションリストには二重化セッション数分のOPCセッション情報が返却される。
     * <br>
     * <br>
     * コマンド名 : OPCセッションリスト参照
     * <br>
     * <br>
     * @return 要求応答データ部(OPCセッション情報)
     * @throws ETLException
     *             OPCセッションリストの取得に失敗した場合
     */
    public OpcSessionList getOpcSessionList() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getOpcSessionList");

        CopyInfoAccess copyInfo = getCopyInfoAccess();
        OpcSessionList opcSessionList = null;

        try {
            opcSessionList = copyInfo.getOpcSessionList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        return opcSessionList;
    }
    
    
    /**
     * コピーセッションの情報を取得する。
     * コピーセッションには同時二重化セッション数分のコピーセッション情報が返却される。
     * <br>
     * <br>
     * コマンド名 : ECセッションリスト参照
     * <br>
     * <br>
     * @return 要求応答データ部(ECセッション情報)
     * @throws ETLException
     *             ECセッションリストの取得に失敗した場合
     */
    public EcSessionList getEcSessionList() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getEcSessionList");
        CopyInfoAccess copyInfo = getCopyInfoAccess();
        EcSessionList ecSessionList = null;
        try {
            ecSessionList = copyInfo.getEcSessionList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        return ecSessionList;
    }

    /**
     * 動作中のコピーセッションの総数を取得する。
     * ・ECセッション(ECセッションリスト参照)
     * ・OPCセッション(OPCセッションリスト参照)
     * ・RECセッション(REC情報リスト参照)
     * @return コピーセッションの総数
     * <br>
     * @throws ETLException
     *             セッションリストの取得に失敗した場合
     */
    public int getTotalOperationgCopySessionCount() throws ETLException {
        // Runs three device commands in the order EC, OPC, REC. A failure in any of them aborts
        // with its ETLException, and no partial count is returned.
        EcSessionList ecsessionList     = getEcSessionList();
        OpcSessionList opcsessionList   = getOpcSessionList();
        RecSessionList recsessionList   = getRecSessionList();

        // Sum of the three list sizes; for example 2 EC, 1 OPC and 3 REC sessions give 6.
        final int result = ecsessionList.getEcSessionInfoList().size()
                   + opcsessionList.getOpcSessionInfoList().size() 
                   + recsessionList.getRecSessionInfoList().size();
 
        return result;
    }
    
    /**
     * REC登録バッファのIndexとAdvancedCopyStatusのデータが指定された時に
     * 指定された登録バッファが登録中か、未登録かを返します。
     * Validが設定されていれば、登録中で、Invalidが設定されていれば
     * 未登録とみなし、returnします。
     * @param index REC登録バッファのIndex
     * @param ACStatus AdvancedCopyStatusのデータ
     * @return boolean 登録済みならtrue、未登録ならfalse
     * <br>
     */
    public boolean isRECBufferRegistered(PositiveInt index, AdvancedCopyStatus ACStatus){
        // The buffer list is indexed directly by the given index, so an index past the end makes
        // List.get throw IndexOutOfBoundsException rather than return false.
        @SuppressWarnings("unchecked")
        List<BufferStatus> bufferStatusList =
            ACStatus.getBufferStatusList();

        // Starts as unregistered; only a valid value of exactly 1 flips it, so 0 or any other
        // value yields false.
        boolean result = false;
        // Validの値は1
        if ( 1 ==
                bufferStatusList.get(index.intValue()).getValid() ) {
            result = true;
        }
        return result;
    }

    /**
     * Throws CD_4129 as soon as it finds a session to the given remote box that uses a consistency
     * transfer mode and is not suspended. Sessions to other boxes or in other transfer modes are
     * ignored, and an empty list passes. The REC converter decides both the mode test and the
     * status test, so results follow the model the converter was created for.
     */
    public void checkRecSessionSuspended(String remoteBoxId, RecSessionList recSessionList) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkRecSessionSuspended");
        RECNimConverter converter = getRECNimConverter();
        
        @SuppressWarnings("unchecked")
        List<RecSessionInfo> infoList = recSessionList.getRecSessionInfoList();
        RecSessionInfo sessionInfo;
        
        for (int i=0; i<infoList.size(); i++) {
            sessionInfo = infoList.get(i);
            
            // remoteBoxId is the receiver of equals, so a null id throws NullPointerException as
            // soon as the list has an entry, while a null box id in a session simply does not
            // match.
            if (remoteBoxId.equals(sessionInfo.getRemoteBoxId())) {
                if (converter.isTransferModeConsistency(sessionInfo.getRemoteFlag(), sessionInfo.getTransferMode())) {
                    if(!converter.isSessionStatusSuspend(sessionInfo.getStatus())) {
                        throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4129);
                    }
                }
            }
        }
    }
    
    /**
     * Creates the model-specific converter through RECNimConverterFactory on the first call and
     * returns that same instance afterwards.
     */
    public RECNimConverter getRECNimConverter() {
        if (_recNimConverter == null) {
            _recNimConverter = 
                new RECNimConverterFactory(_devInfo).createInstance();
        }
        
        return _recNimConverter;
    }
    
    /**
     * Same lazy pattern as the converter: the first call builds the copy access object for the
     * device, and every later copy command issued through this instance shares it.
     */
    public CopyInfoAccess getCopyInfoAccess() {
        if (_copyInfo == null) {
            _copyInfo = 
                new CopyInfoAccessFactory().create(_devInfo);
        }
        
        return _copyInfo;
    }
    
    /**
     * 装置情報アクセス用のMachineInfoAccessを取得する。
     * 
     *
     */
    MachineInfoAccess getMachineInfoAccess() {
        // Built on first use and cached like the copy access object; in this class it serves only
        // the subsystem option read and write.
        if (_machineInfo == null) {
            _machineInfo = 
                new MachineInfoAccessFactory().create(_devInfo);
        }
        
        return _machineInfo;
    }

    /**
     * Reads the box id of the buffer at the given index of the status's buffer list; as in
     * isRECBufferRegistered, an out-of-range index throws from List.get.
     */
    public String getRecBufferRemoteBoxId(PositiveInt index, AdvancedCopyStatus ACStatus) {
        @SuppressWarnings("unchecked")
        List<BufferStatus> bufferStatusList
            = ACStatus.getBufferStatusList();

        BufferStatus bufferStatus = bufferStatusList.get(index.intValue());
         
        return bufferStatus.getBoxId();
    }

    /**
     * Same indexed lookup as getRecBufferRemoteBoxId, returning the buffer's group id instead.
     */
    public int getRecBufferGroupID(PositiveInt index, AdvancedCopyStatus ACStatus) {
        @SuppressWarnings("unchecked")
        List<BufferStatus> bufferStatusList
            = ACStatus.getBufferStatusList();

        BufferStatus bufferStatus = bufferStatusList.get(index.intValue());

        return bufferStatus.getGroupId();
    }

    /**
     * RECコンシステンシーバッファを装置に設定する。
     * 
     * @param bufferStatus 設定するRECコンシステンシーバッファ
     * @throws ETLException コマンド実行に失敗した場合
     */
    public void setRECConsistencyBuffer(RECConsistencyBuffer bufferStatus) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "setRECConsistencyBuffer");
        CopyInfoAccess copyInfo = getCopyInfoAccess();

        try {
            copyInfo.setRECConsistencyBuffer(bufferStatus);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * RECコンシステンシーバッファ情報の一覧を取得する。
     * 
     * @return RECコンシステンシーバッファ情報のリスト
     * @throws ETLException コマンド実行に失敗した場合
     */
    public List<RECConsistencyBuffer> getRECConsistencyBufferList() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getRECConsistencyBufferList");
        CopyInfoAccess copyInfo = getCopyInfoAccess();
        List<RECConsistencyBuffer> bufferList = null;
        try {
            bufferList = copyInfo.readRECConsistencyBufferInformation();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        return bufferList;
    }

    /**
     * 装置に対してコマンドを発行し遠隔コピーパス情報を取得する。<br>
     * 
     * @return 遠隔コピーパス情報
     * @throws ETLException
     *             遠隔コピーパス情報の取得に失敗した場合
     */
    public RemotePathInfo getRemotePathInfo() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getRemotePathInfo");
        CopyInfoAccess copyInfo = getCopyInfoAccess();
        RemotePathInfo remotePathInfo = null;
        try {
            remotePathInfo = copyInfo.readRemotePathInfo();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        return remotePathInfo;
    }
    
    /**
     * 遠隔コピーパス情報設定をNIM用に変更し、装置に対してコマンドを発行する。<br>
     * <br>
     * コマンド名 ： 遠隔コピーパス情報設定<br>
     * 
     * @param info 遠隔コピーパス情報
     * @param mode 設定モード
     * @throws ETLException
     *             遠隔コピーパス情報設定に失敗した場合
     */
    public void setRemotePathInfo(RemotePathInfo info, int mode) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "setRECConsistencyBuffer");
        CopyInfoAccess access = getCopyInfoAccess();
        try {
            RemotePathWriteMode writeMode = new RemotePathWriteMode();
            // The integer mode is wrapped in a RemotePathWriteMode and sent together with the path
            // information in one write command.
            writeMode.setMode(mode);
            access.writeRemotePathInfo(writeMode, info);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }
    
    /**
     *  @param transfer
     *              UIで設定された転送モード
     *  @param mode
     *              UIで設定されたマルチプレシティモード
     *  @param remoteBoxId
     *              UIで設定されたリモートBOXのID
     *  @param startPrio
     *              UIで設定された優先順位変動処理開始閾値
     *  @return 常にnull
     */
    public RECMultiplicity getRECMultiplicity(int transfer, int mode, 
                                int remoteBoxId, int startPrio) 
                                throws ETLException {
        return null;
    }

    /**
     * @param remoteBoxId
     * @param pathInfo
     * @return 指定したdestBoxIDが既に登録されているかどうかを返す。
     */
    public boolean isRemoteBoxIdRegistered(String remoteBoxId, RemotePathInfo pathInfo) {
        // Linear scan that stops at the first table whose box id equals remoteBoxId. An empty
        // table list returns false, and a null remoteBoxId throws NullPointerException once the
        // list has an entry.
        boolean result = false;
        RemotePathTable pathTable;
        for (Iterator iter = pathInfo.getRemotePathTableList().iterator(); iter.hasNext();) {
            pathTable = (RemotePathTable) iter.next();
            if (remoteBoxId.equals(pathTable.getBoxId())) {
                result = true;
                break;
            }
        }
        return result;
    }
    
    /**
     * @param remoteBoxId
     * @param pathInfo
     * @return 指定したdestBoxIDに該当するRemotePathTableがあれば、それを、なければnullを返す。
     */
    public RemotePathTable getRemotePathTable(String remoteBoxId, RemotePathInfo pathInfo) {
        RemotePathTable pathTable;
        // Returns the first matching table in list order, so with duplicate box ids the later
        // entries are never returned; null means no table matched.
        for (Iterator iter = pathInfo.getRemotePathTableList().iterator(); iter.hasNext();) {
            pathTable = (RemotePathTable) iter.next();
            if (remoteBoxId.equals(pathTable.getBoxId())) {
                return pathTable;
            }
        }
        return null;
    }
    
    protected DeviceInfo getDeviceInfo() {
        return _devInfo;
    }
    
    /**
     * 指定されたライセンスキーが有効かどうかを判別します。<br>
     * 
     * 有効性の判定アルゴリズムはサブクラスで実装される。
     * 
     * @param licenseKey ライセンスキー
     * @return true   ＝  有効である
     *         false  ＝  無効である
     */
    public boolean isLicenseKeyValid(String licenseKey) throws ETLException {
        // This default reports every key as invalid, so checkValidityOfLicenseKey throws CD_4175
        // for any key unless a subclass overrides this method.
        return false;
    }
    
    /**
     * 指定されたライセンスキーの有効チェックし、無効なら、
     * コードCD_4175とキーの文字列を持ったETLExceptionをthrowします。
     * 
     * @param licenseKey ライセンスキー
     * @throws ETLException 無効なキーの場合
     */
    public void checkValidityOfLicenseKey(String licenseKey) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkValidityOfLicenseKey");
        if (!isLicenseKeyValid(licenseKey)) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4175, licenseKey);
        }
    }
    
    /**
     * アドバンスドコピーライセンスを装置に登録する。
     * アドバンストコピーライセンスを登録するためには
     * 当該装置のサブシステムオプション情報を取得して、
     * そのサブシステムオプション情報を修正して、装置にセットしなければならない。
     * <p>
     * 装置によってアドバンストコピーライセンス登録時
     * のNIM処理が異なる場合、このメソッドをオーバーライドし、
     * アドバンストコピーライセンスを登録する（さらに削除する）こと。
     * 
     * @throws ETLException
     *             ライセンス登録時のコマンド実行に失敗した場合
     */
    public void setAdvancedCopyLicense() throws ETLException {
        // Registration and deletion share one private path and differ only in the flag passed:
        // true here, false in deleteAdvancedCopyLicense.
        setAdvancedCopyLicense(true);
    }
    
    /**
     * アドバンスドコピーライセンスを装置から削除する。
     * アドバンストコピーライセンスを削除するためには
     * 当該装置のサブシステムオプション情報を取得して、
     * そのサブシステムオプション情報を修正して、装置にセットしなければならない。
     * <p>
     * 装置によってアドバンストコピーライセンス登録時
     * のNIM処理が異なる場合、このメソッドをオーバーライドし、
     * アドバンストコピーライセンスを登録する（さらに削除する）こと。
     * 
     * @throws ETLException
     *             ライセンス削除時のコマンド実行に失敗した場合
     */
    public void deleteAdvancedCopyLicense() throws ETLException {
        setAdvancedCopyLicense(false);
    }
    
    private void setAdvancedCopyLicense(boolean enabled) throws ETLException {
        MethodName methodName = new MethodName(getClass(),
                "setAdvancedCopyLicense");
        // Read-modify-write: the current subsystem option is fetched from the device, its copy
        // flags are changed, and the whole object is written back, so other option settings are
        // returned exactly as read. Two device commands are issued, and a failed read stops before
        // any write.
        SubsystemOption subsystemOption = 
                getSubsystemOptionWithCopyLicenseInfo(enabled);
        
        MachineInfoAccess access = getMachineInfoAccess();
        
        try {
            access.setSubsystemOption(subsystemOption);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }
    
    /**
     * 当該装置のサブシステムオプション情報を取得して、そのサブシステムオプション情報を返す
     * 
     * @return SubsystemOption 当該装置のサブシステムオプション情報
     * @throws ETLException 
     *             サブシステムオプション情報取得時のコマンド実行に失敗した場合
     */
    public SubsystemOption getSubsystemOption() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), 
                "getSubsystemOption");
        
        MachineInfoAccess access = getMachineInfoAccess();
        
        try {
            return access.getSubsystemOption();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }
    
    /**
     * 当該装置のサブシステムオプション情報を取得して、
     * そのサブシステムオプション情報を修正して返す
     * 
     * @param enabled アドバンストコピードライセンスの有効化フラグ。登録する場合はtrue。削除する場合はfalse。
     * 
     * @return SubsystemOption 修正されたサブシステムオプション情報
     * @throws ETLException 
     *             サブシステムオプション情報取得時のコマンド実行に失敗した場合
     */
    protected SubsystemOption getSubsystemOptionWithCopyLicenseInfo(boolean enabled) throws ETLException {
        // In this default, EC/OPC, incremental OPC, REC and the RfcfEX flag are all set to the
        // same value; other options keep the values read from the device.
        SubsystemOption subsystemOption = getSubsystemOption();
        
        subsystemOption.setEcOPC(enabled);
        subsystemOption.setIncrementalOPC(enabled);
        subsystemOption.setRec(enabled);
        subsystemOption.setRfcfEX(enabled);
        
        return subsystemOption;
    }
    
    /**
     * フリーライセンスで操作可能なコピーセッション数を取得する。
     * @return フリーライセンスで操作可能なコピーセッション数
     */
    protected int getMaxUsableCopySessionCountByFreeLicense() {
        // The default allows zero sessions under a free license, so checkCopySessionCount fails
        // whenever at least one copy session is running.
        return 0;
    }
    
    /**
     * コピーセッション数が操作可能かチェックする。
     * @exception ETLException 操作不可能なコピーセッションがある場合
     */
    public void checkCopySessionCount() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkCopySessionCount");
        
        final int maxUsableCount = getMaxUsableCopySessionCountByFreeLicense();
        // Counting issues three list commands. With the default limit of 0, zero sessions pass and
        // one session already throws CD_4129.
        final int registedCount = getTotalOperationgCopySessionCount();

        if (registedCount > maxUsableCount) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4129);
        }
    }
    
    /**
     * コピーテーブルサイズが0であるかチェックする。
     * @exception ETLException コピーテーブルサイズが0でない場合
     */
    public void checkCopyTableSize() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkCopyTableSize");
        
        ControlCopyTable info =  getRegistedTableSize();
        int tableSize = info.getEcOPCBitmapSize();

        // Only a positive size is rejected; 0 passes, and so would a negative value, since it is
        // not greater than 0.
        if (tableSize > 0) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4173);
        }
    }
}
