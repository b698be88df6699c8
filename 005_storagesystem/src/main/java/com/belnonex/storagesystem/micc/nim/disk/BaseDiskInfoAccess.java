/*
 * Implements the disk-side operations of a storage module by turning each call into a typed
 * request object and handing it to the NIM access channel inherited from BaseNIMInfoAccess. Every
 * request is built with the inherited moduleId() and sent through getNIMAccess().send. Read
 * methods cast the reply to the expected data type, and write-style methods drop it. The only
 * state kept here is the DiskInfoConfig, which supplies the affinity group and host affinity sizes
 * used by the LUN map and host affinity requests, so setDiskInfoConfig must run before those
 * methods. Final methods fix their behaviour, while non-final ones may be replaced by subclasses,
 * and some helpers here route through those overridable methods.
 */
package com.belnonex.storagesystem.micc.nim.disk;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.data.CaHostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.ConcatenateLu;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlDataMigrationSession;
import com.belnonex.storagesystem.micc.nim.disk.data.DeleteBLU;
import com.belnonex.storagesystem.micc.nim.disk.data.DeviceStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskMotor;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskSupplementInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologyMode;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionSluInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionVolumeProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.ExecLDE;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLU;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwnList;
import com.belnonex.storagesystem.micc.nim.disk.data.HotSpare;
import com.belnonex.storagesystem.micc.nim.disk.data.IncrementalOPCVolumeInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.LDEProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LUFormatProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.micc.nim.disk.data.RLUEcologyInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterRLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.RluSummaryList;
import com.belnonex.storagesystem.micc.nim.disk.data.SnapOPCPoolInformation;
import com.belnonex.storagesystem.micc.nim.disk.request.ChangeEncryptionVolumeProgressRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ConcatenateLuRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ControlDataMigrationSessionRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ControlDiskMotorRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.DeleteBLURequest;
import com.belnonex.storagesystem.micc.nim.disk.request.DeleteHsRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.DeleteLURequest;
import com.belnonex.storagesystem.micc.nim.disk.request.DeleteRluRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ExecuteLDERequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ExecuteLUFormatRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.GetDeviceStatusRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.GetEcologyModeRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.GetEncryptionLicenseRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.GetIncrementalOPCVolumeInformationRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.GetLDEProgressRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.GetLUFormatProgressRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.GetSnapOPCPoolInformationRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ProgressLUFormatRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadDiskSupplementInformationRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadEncryptionSluInformationRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadHostAffinityRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadHostWWNListRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadLuInformationRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadLunMapRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadRLUEcologyInfoRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadRluMapRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.ReadRluSummaryListRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.RegisterHsRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.RegisterLURequest;
import com.belnonex.storagesystem.micc.nim.disk.request.RegisterRLURequest;
import com.belnonex.storagesystem.micc.nim.disk.request.RetrieveHostWWNRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.SetEcologyModeRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.SetEncryptionLicenseRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.WriteHostAffinityRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.WriteHostWWNListRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.WriteLunMapRequest;
import com.belnonex.storagesystem.micc.nim.disk.request.WriteRLUEcologyInfoRequest;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Being abstract, it cannot be instantiated directly; a concrete subclass supplies whatever the
 * implemented interface still requires.
 */
public abstract class BaseDiskInfoAccess extends BaseNIMInfoAccess
        implements DiskInfoAccess {
    /**
     * Holds the configuration injected by setDiskInfoConfig and stays null until then;
     * readLunMapAll, readLunMap, writeLunMapAll, writeLunMap and writeHostAffinity all dereference
     * it, so calling any of them first ends in a NullPointerException.
     */
    private DiskInfoConfig _diskConfig;

    /**
     * Uses only the suppress-mode flag of the given object and ignores its other fields; the
     * result is the object returned by the boolean overload, not the argument filled in.
     */
    @Override
    public final DeviceStatus getDeviceStatus(DeviceStatus dStatus) throws NIMException {
        return getDeviceStatus(dStatus.isSuppressMode());
    }

    @Override
    public final DeviceStatus getDeviceStatus(boolean suppressMode) throws NIMException {
        // The flag travels in the request together with the module ID; the cast assumes the
        // channel answers this request with a DeviceStatus, and any other reply type raises a
        // ClassCastException here.
        GetDeviceStatusRequest gdsReq = new GetDeviceStatusRequest(moduleId(), suppressMode);
        return (DeviceStatus) getNIMAccess().send(gdsReq);
    }

    /**
     * Asks for the format progress of a single LU identified by its OLU number, which is forwarded
     * without any range check in this method.
     */
    @Override
    public final LUFormatProgress getLUFormatProgress(int oluNumber)
            throws NIMException {
        GetLUFormatProgressRequest getLUFormatProgressRequest = new GetLUFormatProgressRequest(
                moduleId(),
                oluNumber
        );
        return (LUFormatProgress) getNIMAccess().send(getLUFormatProgressRequest);
    }

    /**
     * The whole list goes out in one request, so all RLUs are registered by a single send; the
     * reply is discarded and any NIMException from send propagates unchanged to the caller.
     */
    @Override
    public final void registerRLU(List<RegisterRLU> rluList) throws NIMException {
        RegisterRLURequest registerRLURequest = new RegisterRLURequest(moduleId(), rluList);
        getNIMAccess().send(registerRLURequest);
    }

    @Override
    public LuInformation readAllLuInformation() throws NIMException {
        // Builds a request template with count and type both set to zero and delegates to
        // readLuInformation, so a subclass that overrides that method also decides what this call
        // sends and returns.
        LuInformation luInformationAll = new LuInformation();
        luInformationAll.setLuCount(0);
        luInformationAll.setLuType(0);
        return readLuInformation(luInformationAll);
    }

    /**
     * The caller's object serves as the request parameters and the reply is cast to LuInformation;
     * since this method is not final, a subclass may change how the read is done.
     */
    @Override
    public LuInformation readLuInformation(LuInformation luInformation) throws NIMException {
        ReadLuInformationRequest readLuInformationRequest = new ReadLuInformationRequest(
                moduleId(),
                luInformation
        );
        return (LuInformation) getNIMAccess().send(readLuInformationRequest);
    }

    /**
     * Sends exactly the same request as readLuInformation, but being final it keeps this behaviour
     * even where a subclass overrides readLuInformation.
     */
    @Override
    public final LuInformation readLuInformationOld(LuInformation luInformation) throws NIMException {
        ReadLuInformationRequest readLuInformationRequest = new ReadLuInformationRequest(
                moduleId(),
                luInformation
        );
        return (LuInformation) getNIMAccess().send(readLuInformationRequest);
    }

    @Override
    public final RluSummaryList readRluSummaryList() throws NIMException {
        ReadRluSummaryListRequest readRluSummaryListRequest = new ReadRluSummaryListRequest(
                moduleId()
        );
        return (RluSummaryList) getNIMAccess().send(readRluSummaryListRequest);
    }

    /**
     * The passed map carries the selection for the read; the returned map is whatever the channel
     * sends back, cast to RluMap, not the argument itself.
     */
    @Override
    public RluMap readRluMap(RluMap rluMap) throws NIMException {
        ReadRluMapRequest readRluMapRequest = new ReadRluMapRequest(moduleId(), rluMap);
        return (RluMap) getNIMAccess().send(readRluMapRequest);
    }

    @Override
    public final void registerLU(RegisterLU luRegister) throws NIMException {
        RegisterLURequest luRegisterRequest = new RegisterLURequest(
                moduleId(),
                luRegister
        );
        getNIMAccess().send(luRegisterRequest);
    }

    /**
     * Takes OLU numbers as PositiveInt values, the same list shape deleteLU uses, but sends a
     * DeleteRluRequest instead, and unlike deleteLU this method can be overridden.
     */
    @Override
    public void deleteRLU(List<PositiveInt> oluNumbers) throws NIMException {
        DeleteRluRequest deleteRLURequest = new DeleteRluRequest(
                moduleId(),
                oluNumbers
        );
        getNIMAccess().send(deleteRLURequest);
    }

    @Override
    public final void deleteLU(List<PositiveInt> oluNumbers) throws NIMException {
        DeleteLURequest deleteRLURequest = new DeleteLURequest(
                moduleId(),
                oluNumbers
        );
        getNIMAccess().send(deleteRLURequest);
    }

    /**
     * Registration and deletion of a hot spare both take a HotSpare object and differ only in the
     * request class they send.
     */
    @Override
    public final void registerHotSpare(HotSpare luRegisterHs) throws NIMException {
        RegisterHsRequest regHsRequest = new RegisterHsRequest(
                moduleId(),
                luRegisterHs
        );
        getNIMAccess().send(regHsRequest);
    }

    @Override
    public final void deleteHotSpare(HotSpare luDeleteHs) throws NIMException {
        DeleteHsRequest deleteHsRequest = new DeleteHsRequest(
                moduleId(),
                luDeleteHs
        );
        getNIMAccess().send(deleteHsRequest);
    }

    /**
     * Get LUN management list of whole (all) CA Ports
     */
    @Override
    public LunMap readLunMapAll() throws NIMException {
        // Port selection and port number are both zero here, whereas readLunMap sends a selection
        // of one with the chosen port; the maximum affinity group size is taken from the injected
        // config and included in the request.
        ReadLunMapRequest readLUNMapRequest = new ReadLunMapRequest(
                moduleId(),
                0,
                0,
                _diskConfig.getMaxSizeOfAffinityGroup()
        );

        return (LunMap) getNIMAccess().send(readLUNMapRequest);
    }

    /**
     * Get LUN management list of CA Port.
     *
     * @param caPort CA Port selection value
     */
    @Override
    public LunMap readLunMap(int caPort) throws NIMException {
        // caPort is forwarded as given, with no range check in this method, and the affinity group
        // size comes from the same config as readLunMapAll.
        ReadLunMapRequest readLUNMapRequest = new ReadLunMapRequest(
                moduleId(),
                1,  // One port selected
                caPort,
                _diskConfig.getMaxSizeOfAffinityGroup()
        );

        return (LunMap) getNIMAccess().send(readLUNMapRequest);
    }

    /**
     * Register LUN management list of whole (all) CA Ports
     *
     * @param lunMap LUN management list
     */
    @Override
    public void writeLunMapAll(LunMap lunMap) throws NIMException {
        // Mirrors readLunMapAll: zero port number and the config's affinity group size, with the
        // map to store appended as the last argument; the reply from send is not used.
        WriteLunMapRequest writeLunMapRequest = new WriteLunMapRequest(
                moduleId(),
                0,  // All ports
                0,
                _diskConfig.getMaxSizeOfAffinityGroup(),
                lunMap
        );
        getNIMAccess().send(writeLunMapRequest);
    }

    /**
     * Register LUN management list of CA Port.
     *
     * @param caPort CA Port selection value
     * @param lunMap LUN management list
     */
    @Override
    public void writeLunMap(int caPort, LunMap lunMap) throws NIMException {
        // Same argument layout as writeLunMapAll except that the selection is one port and caPort
        // names it.
        WriteLunMapRequest writeLunMapRequest = new WriteLunMapRequest(
                moduleId(),
                1,  // One port selected
                caPort,
                _diskConfig.getMaxSizeOfAffinityGroup(),
                lunMap
        );
        getNIMAccess().send(writeLunMapRequest);
    }

    /**
     * Reads the module's host WWN list; writeHostWWNList takes the same HostWwnList type, so a
     * returned list can be edited and passed straight back.
     */
    @Override
    public final HostWwnList readHostWWNList() throws NIMException {
        ReadHostWWNListRequest readHostWWNListRequest = new ReadHostWWNListRequest(
                moduleId()
        );
        return (HostWwnList) getNIMAccess().send(readHostWWNListRequest);
    }

    @Override
    public final void writeHostWWNList(HostWwnList hostWwnList)throws NIMException{
        WriteHostWWNListRequest writeHostWWNListRequest =
                new WriteHostWWNListRequest(moduleId(),hostWwnList);
        getNIMAccess().send(writeHostWWNListRequest);
    }

    /**
     * The argument supplies the query parameters, and the result is the HostAffinity cast from the
     * channel's answer rather than the argument.
     */
    @Override
    public final HostAffinity readHostAffinity(HostAffinity hostAffinity)throws NIMException{
        ReadHostAffinityRequest readHostAffinityRequest =
                new ReadHostAffinityRequest(moduleId(),hostAffinity);
        return (HostAffinity) getNIMAccess().send(readHostAffinityRequest);
    }

    @Override
    public final void writeHostAffinity(List<HostAffinity> hostAffinities)throws NIMException{
        // The per-CA-port host affinity size is read through getDiskInfoConfig, which returns the
        // same field as _diskConfig, so this also needs setDiskInfoConfig to have run first.
        WriteHostAffinityRequest writeHostAffinityRequest =
                new WriteHostAffinityRequest(
                        moduleId(),
                        hostAffinities,
                        getDiskInfoConfig().getSizeOfHostAffinityInCAPort());
        getNIMAccess().send(writeHostAffinityRequest);
    }

    @Override
    public final CaHostWwn retrieveHostWwn(CaHostWwn caHostWwn) throws NIMException {
        RetrieveHostWWNRequest retrieveHostWwnRequest =
                new RetrieveHostWWNRequest(moduleId(), caHostWwn);
        CaHostWwn resultWwn = (CaHostWwn) getNIMAccess().send(retrieveHostWwnRequest);
        // Copies the CA module ID and port number from the request object onto the reply,
        // overwriting whatever it held, so the caller can tell which CA port the WWN belongs to.
        // For example, a request for module 2, port 1 yields a result reporting module 2, port 1
        // regardless of what the device returned in those fields.
        resultWwn.setCaModuleID(caHostWwn.getCaModuleID());
        resultWwn.setPortNo(caHostWwn.getPortNo());
        return resultWwn;
    }

    /**
     * Sends the concatenation description as one request; nothing is returned and no state in this
     * class changes.
     */
    @Override
    public final void concatenateLu(ConcatenateLu concatenateLu) throws NIMException {
        ConcatenateLuRequest concatenateLuRequest =
                new ConcatenateLuRequest(moduleId(), concatenateLu);
        getNIMAccess().send(concatenateLuRequest);
    }

    @Override
    public final void controlDataMigrationSession(ControlDataMigrationSession controlDataMigrationSession) throws NIMException{
        ControlDataMigrationSessionRequest controlDataMigrationSessionRequest =
                new ControlDataMigrationSessionRequest(moduleId(),controlDataMigrationSession);
        getNIMAccess().send(controlDataMigrationSessionRequest);
    }

    /**
     * Starts a format described by FormatLU; its progress can then be read through
     * progressLUFormat, which returns a FormatLU, or per LU through getLUFormatProgress.
     */
    @Override
    public final void executeLUFormat(FormatLU formatLu) throws NIMException {
        ExecuteLUFormatRequest executeLUFormatRequest =
                new ExecuteLUFormatRequest(moduleId(), formatLu);
        getNIMAccess().send(executeLUFormatRequest);
    }

    @Override
    public final FormatLU progressLUFormat() throws NIMException {
        ProgressLUFormatRequest progressLUFormatRequest =
                new ProgressLUFormatRequest(moduleId());
        return (FormatLU) getNIMAccess().send(progressLUFormatRequest);
    }

    /**
     * Starts an LDE run described by ExecLDE; getLDEProgress reads progress back for one OLU
     * number.
     */
    @Override
    public final void executeLDE(ExecLDE execLDE) throws NIMException {
        ExecuteLDERequest executeLDERequest =
                new ExecuteLDERequest(moduleId(), execLDE);
        getNIMAccess().send(executeLDERequest);
    }

    @Override
    public final LDEProgress getLDEProgress(int oluNumber) throws NIMException {
        GetLDEProgressRequest getLDEProgressRequest = new GetLDEProgressRequest(
                moduleId(),
                oluNumber
        );
        return (LDEProgress) getNIMAccess().send(getLDEProgressRequest);
    }

    @Override
    public final IncrementalOPCVolumeInformation getIncrementalOPCVolumeInformation(
            int size) throws NIMException {
        // size is placed into the request exactly as given; this method does not check it.
        GetIncrementalOPCVolumeInformationRequest getIncrementalOPCVolumeInfoRequest =
                new GetIncrementalOPCVolumeInformationRequest(moduleId(), size);
        return (IncrementalOPCVolumeInformation) getNIMAccess()
                .send(getIncrementalOPCVolumeInfoRequest);
    }

    @Override
    public final void deleteBLU(DeleteBLU luDeleteBlu) throws NIMException {
        DeleteBLURequest deleteBluRequest = new DeleteBLURequest(moduleId(), luDeleteBlu);
        getNIMAccess().send(deleteBluRequest);
    }

    /**
     * Not final, so subclasses may replace it, and getSnapOPCPoolInformationList picks up such a
     * replacement because it calls this method.
     */
    @Override
    public SnapOPCPoolInformation getSnapOPCPoolInformation() throws NIMException {
        GetSnapOPCPoolInformationRequest getSnapOPCPoolInfoRequest =
                new GetSnapOPCPoolInformationRequest(moduleId());
        return (SnapOPCPoolInformation) getNIMAccess().send(getSnapOPCPoolInfoRequest);
    }

    @Override
    public List<SnapOPCPoolInformation> getSnapOPCPoolInformationList() throws NIMException {
        // Wraps the single pool information in a list
        SnapOPCPoolInformation snapOPCPoolInformation = getSnapOPCPoolInformation();
        // The list always has exactly one element and is a fresh mutable ArrayList, so callers may
        // add to it freely; if the pool read returned null, the list holds that null as its only
        // element.
        List<SnapOPCPoolInformation> result = new ArrayList<>();
        result.add(snapOPCPoolInformation);
        return result;
    }

    /**
     * setEcologyMode and getEcologyMode form a write and read pair on the same EcologyMode type;
     * neither keeps the mode in this class.
     */
    @Override
    public void setEcologyMode(EcologyMode ecologyMode) throws NIMException {
        SetEcologyModeRequest setEcologyModeRequest =
                new SetEcologyModeRequest(moduleId(), ecologyMode);
        getNIMAccess().send(setEcologyModeRequest);
    }

    @Override
    public EcologyMode getEcologyMode() throws NIMException {
        GetEcologyModeRequest getEcologyModeRequest =
                new GetEcologyModeRequest(moduleId());
        return (EcologyMode) getNIMAccess().send(getEcologyModeRequest);
    }

    @Override
    public void writeRLUEcologyInfo(List<RLUEcologyInfo> rluEcologyInfoList)
            throws NIMException {
        // Sends all entries in one request; an empty list is still sent as is, since nothing here
        // checks its size.
        WriteRLUEcologyInfoRequest writeRLUEcologyInfoRequest =
                new WriteRLUEcologyInfoRequest(moduleId(), rluEcologyInfoList);
        getNIMAccess().send(writeRLUEcologyInfoRequest);
    }

    @Override
    public List<RLUEcologyInfo> readRLUEcologyInfo() throws NIMException {
        ReadRLUEcologyInfoRequest writeRLUEcologyInfoRequest =
                new ReadRLUEcologyInfoRequest(moduleId());
        // The cast to List is unchecked, so element types are not verified here; a reply with
        // other element types fails only when an element is later read as RLUEcologyInfo.
        return (List<RLUEcologyInfo>) getNIMAccess().send(writeRLUEcologyInfoRequest);
    }

    @Override
    public final void controlDiskMotor(DiskMotor controlDiskMotor)
            throws NIMException {
        // Forwards the DiskMotor settings in one request and returns nothing.
        ControlDiskMotorRequest controlDiskMotorRequest =
                new ControlDiskMotorRequest(moduleId(), controlDiskMotor);
        getNIMAccess().send(controlDiskMotorRequest);
    }

    @Override
    public final void setEncryptionLicense(EncryptionLicense setEncryptionLicense) throws NIMException {
        // setEncryptionLicense and getEncryptionLicense share the EncryptionLicense type, so a
        // value read by one can be passed to the other.
        SetEncryptionLicenseRequest setEncryptionLicenseRequest =
                new SetEncryptionLicenseRequest(moduleId(), setEncryptionLicense);
        getNIMAccess().send(setEncryptionLicenseRequest);
    }

    @Override
    public final EncryptionLicense getEncryptionLicense() throws NIMException {
        GetEncryptionLicenseRequest getEncryptionLicenseRequest =
                new GetEncryptionLicenseRequest(moduleId());
        return (EncryptionLicense)
                getNIMAccess().send(getEncryptionLicenseRequest);
    }


    @Override
    public final EncryptionVolumeProgress changeEncryptionVolumeProgress(PositiveInt positiveInt) throws NIMException {
        // The PositiveInt argument goes straight into the request, and the reply is returned cast
        // to EncryptionVolumeProgress.
        ChangeEncryptionVolumeProgressRequest changeEncryptionVolumeProgressRequest =
                new ChangeEncryptionVolumeProgressRequest(moduleId(), positiveInt);
        return (EncryptionVolumeProgress) getNIMAccess().send(changeEncryptionVolumeProgressRequest);
    }


    @Override
    public final EncryptionSluInformation readEncryptionSluInformation() throws NIMException {
        ReadEncryptionSluInformationRequest readEncryptionSluInformationRequest =
                new ReadEncryptionSluInformationRequest(moduleId());
        return (EncryptionSluInformation)
                getNIMAccess().send(readEncryptionSluInformationRequest);
    }

    @Override
    public List<DiskSupplementInformation> readDiskSupplementInformation() throws NIMException {
        ReadDiskSupplementInformationRequest readDiskSupplementInformationRequest =
                new ReadDiskSupplementInformationRequest(moduleId());
        // As with readRLUEcologyInfo, this cast is unchecked and element types are only verified
        // when elements are used.
        return (List<DiskSupplementInformation>)
                getNIMAccess().send(readDiskSupplementInformationRequest);
    }

    @Override
    public Map<Integer, LuAlarmInfo> readTPLUAlarmInfoMap() throws NIMException {
        // Builds a map from OLU number to alarm info out of the list from readTPLUAlarmInfo.
        // Entries are put in list order, so when two share an OLU number the later one wins;
        // entries for OLU 5, 7 and 5 leave two keys, with the second OLU 5 entry kept. An empty
        // list gives an empty map, and the HashMap keeps no order.
        Map<Integer, LuAlarmInfo> infoMap = new HashMap<>();
        List<LuAlarmInfo> infoList = readTPLUAlarmInfo();

        for (LuAlarmInfo info : infoList) {
            infoMap.put(info.getOluNumber(), info);
        }
        return infoMap;
    }

    /**
     * Stores the reference as given, with no null check; later changes to the passed object are
     * seen by the LUN map and host affinity requests.
     */
    @Override
    public void setDiskInfoConfig(DiskInfoConfig diskConfig) {
        this._diskConfig = diskConfig;
    }

    /**
     * Returns null until setDiskInfoConfig has been called.
     */
    public DiskInfoConfig getDiskInfoConfig() {
        return _diskConfig;
    }
}
