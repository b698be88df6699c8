/*
 * Implements copy-related NIM queries and settings, one request per method. Each method builds a
 * request stamped with this object's moduleId and sends it through getNIMAccess, the proxy-wrapped
 * transport that setNIMAccessInfo sets up, then returns what the send yields as the declared type.
 * setNIMAccessInfo must run first, or getNIMAccess returns null. Methods that read buffer or
 * session sizes also need setCopyInfoConfig, and isRecDiskBufferedConsistencySupported needs
 * setSupportFlag. The class is abstract and leaves the other CopyInfoAccess operations to
 * subclasses, such as remote path, RFCF, consistency buffer and snap pool policy.
 */
package com.belnonex.storagesystem.micc.nim.copy;

import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.AdvancedCopyStatus;
import com.belnonex.storagesystem.micc.nim.copy.data.BLUSessionListInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.ControlCopyTable;
import com.belnonex.storagesystem.micc.nim.copy.data.CopySessionExtentInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.DataMigrationSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.EcOpcRate;
import com.belnonex.storagesystem.micc.nim.copy.data.EcSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.OpcSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RecSessionList;
import com.belnonex.storagesystem.micc.nim.copy.data.RemoteTuneupTime;
import com.belnonex.storagesystem.micc.nim.copy.data.SnapOPCPGenInformation;
import com.belnonex.storagesystem.micc.nim.copy.request.ControlEcOpcTableSizeRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetBLUSessionListInformationRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetCopySessionExtentInfoRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetDataMigrationSessionListRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetEcOpcRateRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetEcSessionListRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetOpcSessionListRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetRecSessionListRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetRemoteTuneupTimeRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.GetSnapOPCPlusGenerationInformationRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.ReadAdvancedCopyStatusRequest;
import com.belnonex.storagesystem.micc.nim.copy.request.SetEcOpcRateRequest;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.NIMRequest;

/**
 * EC/OPC/REC/SnapOPC+/SDX/TFOVにアクセスするインタフェースの実装
 */
public abstract class AllCopyInfoAccess extends BaseNIMInfoAccess implements CopyInfoAccess {

    /**
     * EC/OPC/REC/SnapOPC+/SDX/TFOV設定情報
     */
    private CopyInfoConfig _config;

    /**
     * サポートフラグ
     */
    private SupportFlag _supportFlag;

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCopyInfoConfig(CopyInfoConfig config) {
        // Stored by reference, so sizes are read from this object at each readAdvancedCopyStatus,
        // getEcSessionList or getOpcSessionList call.
        _config = config;
    }

    /**
     * CopyInfo設定情報を取得
     * 
     * @return コピー情報設定
     */
    protected CopyInfoConfig getCopyInfoConfig() {
        // Lets subclasses read the same config for their own requests; it is null until
        // setCopyInfoConfig is called.
        return _config;
    }

    @Override
    public void setSupportFlag(SupportFlag flag) {
        // Read on each isRecDiskBufferedConsistencySupported call; no other method here uses it.
        _supportFlag = flag;
    }

    /**
     * RecDisk Buffered Consistencyをサポートしているかどうかを返す。
     * 
     * @return サポートしている場合は true そうでなければ false
     */
    protected boolean isRecDiskBufferedConsistencySupported() {
        // Bit 2 of support flag 3 gives the answer; which end BitParser counts from is set there.
        // setSupportFlag must have been called first.
        return (new BitParser(_supportFlag.getSupportFlag3())).isTrue(2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RemoteTuneupTime getRemoteTuneupTime(String deviceName) throws NIMException {
        // deviceName goes into the request as given, next to this object's module id.
        NIMRequest request = new GetRemoteTuneupTimeRequest(moduleId(), deviceName);
        // send is generic, so the result is cast to the declared return type here; a reply of
        // another type would fail with ClassCastException at this return.
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final AdvancedCopyStatus readAdvancedCopyStatus() throws NIMException {
        // Sizes the status buffer from the copy config, so setCopyInfoConfig must have been called
        // before this.
        int bufferStatusSize = _config.getBufferStatusSize();
        NIMRequest request = new ReadAdvancedCopyStatusRequest(moduleId(), bufferStatusSize);
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ControlCopyTable controlEcOpcTableSize(ControlCopyTable controlCopyTable) throws NIMException {
        // The caller's table settings travel inside the request, and the ControlCopyTable returned
        // is whatever the send produced.
        NIMRequest request = new ControlEcOpcTableSizeRequest(moduleId(), controlCopyTable);
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final EcOpcRate getEcOpcRate() throws NIMException {
        NIMRequest request = new GetEcOpcRateRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setEcOpcRate(int copy_rate) throws NIMException {
        // copy_rate goes into the request as given; no range is checked here.
        NIMRequest request = new SetEcOpcRateRequest(moduleId(), copy_rate);
        // Any reply is discarded; failure is reported only through NIMException.
        getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final DataMigrationSessionList getDataMigrationSessionList() throws NIMException {
        NIMRequest request = new GetDataMigrationSessionListRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final EcSessionList getEcSessionList() throws NIMException {
        // Uses the same config-driven sizing as readAdvancedCopyStatus, here with the EC session
        // size.
        int ecSessionSize = _config.getEcSessionSize();
        NIMRequest request = new GetEcSessionListRequest(moduleId(), ecSessionSize);
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public OpcSessionList getOpcSessionList() throws NIMException {
        // Not final, unlike the EC and REC list methods, so subclasses may change how OPC sessions
        // are fetched.
        int opcSessionSize = _config.getOpcSessionSize();
        NIMRequest request = new GetOpcSessionListRequest(moduleId(), opcSessionSize);
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RecSessionList getRecSessionList() throws NIMException {
        // Takes no size argument, unlike the EC and OPC lists, so the copy config is not needed
        // here.
        NIMRequest request = new GetRecSessionListRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final CopySessionExtentInfo getCopySessionExtentInfo(int copySessionId) throws NIMException {
        NIMRequest request = new GetCopySessionExtentInfoRequest(moduleId(), copySessionId);
        return getNIMAccess().send(request);
    }

    /**
     * SnapOPC+セッションの世代情報を全数取得する。
     * 
     * @return SnapOPC+世代情報
     * @throws NIMException NIM実行時の例外
     */
    @Override
    public SnapOPCPGenInformation getSnapOPCPlusGenInfoAll() throws NIMException {
        int getType = 2; // 0x0002 (All)
        int mirrorGeneration = 0x00; // All の場合は指定しない
        // Both SnapOPC+ methods share one request class and differ only in getType and the
        // generation they pass.
        NIMRequest request = new GetSnapOPCPlusGenerationInformationRequest(moduleId(), getType, mirrorGeneration);
        return getNIMAccess().send(request);
    }

    /**
     * 指定したSnapOPC+セッションの世代情報を取得する。
     * 
     * @param mirrorGeneration SnapOPC+世代
     * @return SnapOPC+世代情報
     * @throws NIMException NIM実行時の例外
     */
    @Override
    public SnapOPCPGenInformation getSnapOPCPlusGenInfo(int mirrorGeneration) throws NIMException {
        int getType = 1; // 0x0001 (specified generation)
        NIMRequest request = new GetSnapOPCPlusGenerationInformationRequest(moduleId(), getType, mirrorGeneration);
        return getNIMAccess().send(request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final BLUSessionListInfo getBLUSessionListInformation(int diskBufferId) throws NIMException {
        NIMRequest request = new GetBLUSessionListInformationRequest(moduleId(), diskBufferId);
        return getNIMAccess().send(request);
    }
}
