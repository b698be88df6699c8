package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.BalancingLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionInfo;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.BalancingTPV;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUAllocationSize;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUBalancingLevel;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPAllocationSize;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPVMigrationSize;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/** 
 * Thin Provisioning の情報を取得するクラス
 *
 */
public class ThinProvisioningInformation {

    /**
     * Every device call builds a new DiskInfoAccess or CopyInfoAccess. Only the TPLU balancing
     * level list below is kept between calls.
     */
    private final DeviceInfo _deviceInfo;
    /**
     * Loaded on first use and never refreshed while this object lives. Create a new instance to
     * see changes on the device.
     */
    private List<TPLUBalancingLevel> _tpLuBalancingLevelList;

    /**
     * ThinProvisioningInformation クラスを生成します
     * @param deviceInfo デバイス情報
     */
    public ThinProvisioningInformation(final DeviceInfo deviceInfo) {
        _deviceInfo = deviceInfo;
    }

    /**
     * TP が割り当てられているかを判定します。
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public void checkTPAvailability() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkTPAvailability");
        // Also throws CD_4121 on every model other than isOrcae, because isTPValid returns false
        // there without asking the device.
        if (!isTPValid()) {
            throw MsgCode2Exception.toException(
                    methodName, MsgCode.CD_4121, "Thin Provisioning");
        }
    }

    /**
     * TP が MCMode1-1 か確認
     * @return true if TP is MCMode1-1，false otherwise
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public boolean isTPValid() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "isTPValid");

        boolean isTPAvailable = false;
        // Only isOrcae devices with Thin Provisioning in their model information can return true.
        // The mode must be exactly 1. Any other mode, or any other model, gives false.
        if (_deviceInfo.isOrcae()) {
            if (_deviceInfo.getModelInformation().isThinProvisioning()) {
                try {
                    DiskInfoAccess access = new DiskInfoAccessFactory().create(_deviceInfo);
                    isTPAvailable = (access.getThinProvisioningMode().getMode() == 1);
                } catch (NIMException e) {
                    throw Nim2Etl.toETLException(methodName, e);
                }
            }
        }
        return isTPAvailable;
    }

    /**
     * TP が使用可能か判定します。
     * @exception ETLException 対象装置が TP をサポートしていない場合
     */
    public void checkThinProvisioningSupported() throws ETLException {
        // Checks only the model capability. Unlike isTPValid, it never asks the device for its
        // current mode.
        if (!_deviceInfo.getModelInformation().isThinProvisioning()) {
            throw MsgCode2Exception.unsupportedFirmVersion(_deviceInfo.getAddress());
        }
    }

    /**
     * TPLU のバランシングレベルが変更可能か判定します。
     * @exception ETLException 対象装置が TPLU バランシングレベルの変更をサポートしていない場合
     */
    public void checkThinProMigrationLevelingSupported() throws ETLException {
        if (!_deviceInfo.getModelInformation().isThinProMigrationLeveling()) {
            throw MsgCode2Exception.unsupportedFirmVersion(_deviceInfo.getAddress());
        }
    }

    /**
     * すべての TPLU のバランシングレベルの情報を取得します
     * @return TPLU バランシングレベルのリスト
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public List<TPLUBalancingLevel> getTPLUBalancingLevelList() throws ETLException {
        // Stays null until the first successful read. If the read throws, the next call tries
        // again.
        if (_tpLuBalancingLevelList == null) {
            MethodName methodName = new MethodName(getClass(), "getTPLUBalancingLevelList");
            DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
            try {
                // Every read uses the same fixed argument 65535.
                _tpLuBalancingLevelList = diskInfoAccess.readTPLUBalancingLevel(PositiveInt.valueOf(65535));
            } catch (NIMException e) {
                throw Nim2Etl.toETLException(methodName, e);
            }
        }
        return _tpLuBalancingLevelList;
    }

    /**
     * TPLU のバランシングレベルの情報を取得します
     * @param olu バランシングレベルの情報を取得する OLU Number
     * @return TPLU バランシングレベル
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public TPLUBalancingLevel getTPLUBalancingLevel(final PositiveInt olu) throws ETLException {
        return getTPLUBalancingLevel(olu.intValue());
    }
    
    /**
     * TPLU のバランシングレベルの情報を取得します。
     * @param olu バランシングレベルの情報を取得する OLU Number
     * @return TPLU のバランシングレベル
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public TPLUBalancingLevel getTPLUBalancingLevel(final int olu) throws ETLException {
        TPLUBalancingLevel tpLuBalancingLevel = null;
        // Returns the first entry whose OLU number matches, or null if none does. Loads the cached
        // list on first use.
        for (TPLUBalancingLevel level : getTPLUBalancingLevelList()) {
            if (level.getOLUNo() == olu) {
                tpLuBalancingLevel = level;
                break;
            }
        }
        return tpLuBalancingLevel;
    }

    /**
     * TP プールの情報リストを取得します。
     * @return TP プールの情報リスト
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public List<TPPoolInfo> readTPPoolList() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "readTPPoolList");
        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
        try {
            return diskInfoAccess.readTPPoolList().getPoolInfoList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * バランシングレベルの情報を取得します
     * @param tpLuBalancingLevel TPLU バランシングレベル
     * @return バランシングレベルの情報
     */
    public BalancingLevel toBalancingLevel(final TPLUBalancingLevel tpLuBalancingLevel) {
        BalancingLevel balancingLevel = null;
        // Any code other than 0, 1, 2 or 255 gives null. A null argument, such as a failed lookup
        // from getTPLUBalancingLevel, throws NullPointerException here.
        switch (tpLuBalancingLevel.getBalancingLevel()) {
        case 0:
            balancingLevel = BalancingLevel.HIGH;
            break;
        case 1:
            balancingLevel = BalancingLevel.MIDDLE;
            break;
        case 2:
            balancingLevel = BalancingLevel.LOW;
            break;
        case 255:
            balancingLevel = BalancingLevel.NOT_AVAILABLE;
            break;
        default:
            break;
        }
        return balancingLevel;
    }

    /**
     * 暗号化プールが存在しないか判定します
     * @throws ETLException 暗号化プールが存在する場合
     */
    public void checkEncryptedPoolInexistent() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkEncryptedPoolInexistent");
        
        if (isEncryptedPoolExist()) {
            throw MsgCode2Exception.toException(methodName, 
                    MsgCode.CD_4178);
        }
    }

    /**
     * 暗号化プールが存在するか取得します。
     * @return true If there is an encrypted pool，false any other cases
     * @throws ETLException アクセス失敗
     */
    public boolean isEncryptedPoolExist() throws ETLException {
        boolean isEncryptedPoolExist = false;
        
        // Reads the pool list from the device on every call and stops at the first encrypted pool.
        // An empty list gives false.
        for (TPPoolInfo poolInfo : readTPPoolList()) {
            if (poolInfo.isEncrypted()) {
                isEncryptedPoolExist = true;
                break; 
            }
        }
        
        return isEncryptedPoolExist;
    }

    /**
     * TPV を Migration するのに必要なプール容量があるかチェックします。 
     * @param olu OLU number 
     * @param poolNumber Pool number
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public void checkTPVMigrationSize(final int olu, final int poolNumber) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "checkTPVMigrationSize");
        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
        TPVMigrationSize in = new TPVMigrationSize();
        in.setSourceOLUNumber(olu);
        in.setDestinationPoolNumber(poolNumber);
        
        try {
            TPVMigrationSize result = diskInfoAccess.checkTPVMigrationSize(in);
            // This ETLException is not a NIMException, so the catch below lets it through
            // unchanged. It uses the same message code as status 123 in balancingTPV.
            if (result.isInfoError()) {
                throw MsgCode2Exception.toException(methodName, 
                        MsgCode.CD_4115);
            }
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * 指定された OLU の TPLU Balancing を開始します。 
     * @param olu TPLU OLU Number 
     * @param balancingLevel Balancing Level（"High",  "Medium", "Low")
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public void startBalancingTPV(final PositiveInt olu, final String balancingLevel) throws ETLException {
        // Operation mode 2 means start, as documented on balancingTPV.
        balancingTPV(olu, balancingLevel, 2);
    }

    /**
     * 指定された OLU の TPLU Balancing を停止します。 
     * @param olu TPLU OLU Number 
     * @param balancingLevel Balancing Level（"High",  "Medium", "Low")
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public void stopBalancingTPV(PositiveInt olu, String balancingLevel) throws ETLException {
        // Operation mode 1 means stop.
        balancingTPV(olu, balancingLevel, 1);
    }

    /**
     * 指定された OLU の TPLU Balancing を停止、または開始します。 
     * @param olu TPLU OLU Number 
     * @param balancingLevel Balancing Level（"High",  "Medium", "Low")
     * @param operationMode tpLU Balancing（1: 停止 / 2: 開始）
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    private void balancingTPV(final PositiveInt olu, final String balancingLevel,
            final int operationMode) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "balancingTPV");
        BalancingTPV balancingTPV = new BalancingTPV();
        balancingTPV.setOperationMode(operationMode);
        // Only the mode and the OLU are sent to the device. balancingLevel is used only in the
        // message for status 117.
        balancingTPV.setSourceLun(olu.intValue());
        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);

        try {
            diskInfoAccess.balancingTPLU(balancingTPV);
        } catch (NIMException e) {
            // Device status codes become specific messages. Any other status goes through the
            // generic conversion.
            switch (e.getStatus()) {
            case 116:
                // This second device read runs inside the catch. If it fails, its exception
                // replaces the balancing error.
                LuInfo luInfo = new LuInformationHandler(_deviceInfo).getLuInfo(olu);
                throw MsgCode2Exception.toException(methodName,
                        MsgCode.CD_4091, olu, 
                        VolumeStatus.createVolumeStatus(luInfo, _deviceInfo));
            case 117:
                throw MsgCode2Exception.toException(methodName, 
                        MsgCode.CD_4108, balancingLevel, olu);
            case 118:
                throw MsgCode2Exception.toException(methodName, 
                        MsgCode.CD_4140);
            case 123:
                throw MsgCode2Exception.toException(methodName, 
                        MsgCode.CD_4115);
            default:
                throw Nim2Etl.toETLException(methodName, e);
            }
        }
    }

    /**
     * 指定 Pool 番号の Allocation Size の情報を取得します。
     * @param poolNumber 
     * @return Allocation Size の情報のリスト
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public List<TPPAllocationSize> readTPPoolAllocationSize(final PositiveInt poolNumber) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "readTPPoolAllocationSize");
        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
        try {
            return diskInfoAccess.readTPPoolAllocationSize(poolNumber);
        } catch (com.belnonex.storagesystem.nim.NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }
    
    /**
     * 指定 Pool 番号の Allocation Size の情報を取得します。
     * @param poolNumber 
     * @return Allocation Size の情報のリスト
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public List<TPPAllocationSize> readTPPoolAllocationSize(int poolNumber) throws ETLException {
        return readTPPoolAllocationSize(PositiveInt.valueOf(poolNumber));
    }

    /**
     * 指定された OLU の Virtual Storage Allocation Size の情報を取得します。
     * @param olu OLU 
     * @return Virtual Storage Allocation Size の情報のリスト
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public List<TPLUAllocationSize> readTPVolAllocationSize(final int olu)
            throws ETLException {
        return readTPVolAllocationSize(PositiveInt.valueOf(olu));
    }

    /**
     * 指定された OLU の Virtual Storage Allocation Size の情報を取得します。
     * @param olu OLU 
     * @return Virtual Storage Allocation Size の情報のリスト
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public List<TPLUAllocationSize> readTPVolAllocationSize(final PositiveInt olu) throws ETLException {
        MethodName methodName = new MethodName(getClass(), "readTPVolAllocationSize");
        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
        try {
            return diskInfoAccess.readTPLUAllocationSize(olu);
        } catch (com.belnonex.storagesystem.nim.NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
    }

    /**
     * Modular の Data Migration Session の Flatten-out セッション情報を取得します。 
     * @return Migration Session List
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public List<DataMigrationSessionInfo> getTPVFlatenOutSession() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "getMigrationSessionList");
        CopyInfoAccess copyInfoAccess = new CopyInfoAccessFactory().create(_deviceInfo);
        List<DataMigrationSessionInfo> allSessionList = null;
        
        try {
            // MLU sessions are already excluded at this point, so the filter below only has to
            // select by session type.
            allSessionList = copyInfoAccess.getDataMigrationSessionList().getDataMigrationSessionInfoListExcludeMLU();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        
        List<DataMigrationSessionInfo> tpvSessionList = new ArrayList<DataMigrationSessionInfo>();
        for (DataMigrationSessionInfo session : allSessionList) {
            // セッション種別 5: Flatten-out
            if (session.getType() == 5) {
                tpvSessionList.add(session);
            }
        }

        return tpvSessionList;
    }


    /**
     * 指定した OLU で、Flatten-out セッションが動作中であることを表すフラグを取得します。
     * @param olu OLU 
     * @return true if Flatten-out session is working，false otherwise
     * @exception ETLException 通信エラーによって実行が中止された場合
     */
    public boolean isTPVFlattenOutOperating(final PositiveInt olu) throws ETLException {
        List<DataMigrationSessionInfo> sessionList = getTPVFlatenOutSession();
        boolean isOperatingInFlatenOut = false;
        // Counts as operating when the OLU is either the source or the destination. Each call
        // reads the session list from the device again.
        for (DataMigrationSessionInfo session : sessionList) {
            int sourceOlu = session.getSourceOlun();
            int destOlu = session.getDestinationOlun();
            if (sourceOlu == olu.intValue() || destOlu == olu.intValue()) {
                isOperatingInFlatenOut = true;
                break;
            }
        }
        return isOperatingInFlatenOut;
    }
}
