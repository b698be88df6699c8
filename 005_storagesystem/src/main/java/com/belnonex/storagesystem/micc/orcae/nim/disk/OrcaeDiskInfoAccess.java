/*
 * Carries out disk, LUN-map, thin-provisioning pool and related commands for the Orcae module
 * type, through the request/send pattern of BaseDiskInfoAccess. Each supported operation builds
 * one Orcae request object with moduleId() and the caller's arguments, sends it with
 * getNIMAccess().send, and for reads casts the returned object to the type it declares. Writes
 * ignore the reply, so success shows only as the absence of an exception. Four operations send
 * nothing and always throw UnsupportedCommandException. readLuInformation is the one method that
 * chains two commands: it falls back to an older LU read when the extended one is unsupported.
 */
package com.belnonex.storagesystem.micc.orcae.nim.disk;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.BaseDiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroup;
import com.belnonex.storagesystem.micc.nim.disk.data.BalancingTPV;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CMListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.CaListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.DedicatedHotSpare;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.micc.nim.disk.data.HardInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinityAll;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.micc.nim.disk.data.MigrationLU;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RECDiskBufferVolume;
import com.belnonex.storagesystem.micc.nim.disk.data.RackStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.RluSummaryList;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUAllocationSize;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUBalancingLevel;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPAllocationSize;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolBalancingLevel;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolEcologyInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolFormatProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolList;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolMap;
import com.belnonex.storagesystem.micc.nim.disk.data.TPVMigrationSize;
import com.belnonex.storagesystem.micc.nim.disk.data.ThinProMode;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeBalancingTPLURequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeCheckTPVMigrationSizeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeDeleteRECDiskBufferVolumeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeDeleteTPLURequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeDeleteTPPoolRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeFormatTPLURequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeFormatTPPoolRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeGetTPPoolFormatProgressRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeGetThinProvisioningModeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeMigrationLURequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadAffinityGroupListRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadCEStatusRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadCMListInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadCaListInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadDeListStatusRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadDiskListInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadExtendedLuInformationRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadHostAffinityAllRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadHostResponseRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadLunMapRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadRLUSummaryListForThinProRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadRackStatusRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadResetGroupRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadRluMapRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPLUAlarmInfoRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPLUAllocationSizeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPLUBalancingLevelRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPPoolAllocationSizeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPPoolBalancingLevelRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPPoolEcologyInfoRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPPoolListRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeReadTPPoolMapRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeRegisterRECDiskBufferVolumeRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeWriteCaInfoRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeWriteEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeWriteHostResponseRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeWriteLunMapRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeWriteResetGroupRequest;
import com.belnonex.storagesystem.micc.orcae.nim.disk.request.OrcaeWriteTPPoolEcologyInfoRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

/**
 * Declares no fields of its own, and no method here calls another except the two delegations in
 * readCaListInformation and readLuInformation. Every NIMException thrown by send reaches the
 * caller unchanged. Each read cast assumes that send returns the matching data type for that
 * request. Any other type raises ClassCastException at run time.
 */
public class OrcaeDiskInfoAccess extends BaseDiskInfoAccess {

    /**
     * The caller's DeListStatus is handed to the request as its input data. The method returns
     * whatever send produces, cast to DeListStatus.
     */
    @Override
    public DeListStatus readDeListStatus(DeListStatus request) throws NIMException {

        OrcaeReadDeListStatusRequest orcaeRequest =
                new OrcaeReadDeListStatusRequest(moduleId(), request);

        return (DeListStatus) getNIMAccess().send(orcaeRequest);
    }

    /**
     * suppressResponse and rackNumber are passed unchanged into the request. No range check is
     * done on rackNumber in this method.
     */
    @Override
    public RackStatus readRackStatus(boolean suppressResponse, int rackNumber)
            throws NIMException {

        OrcaeReadRackStatusRequest request =
                new OrcaeReadRackStatusRequest(moduleId(), suppressResponse, rackNumber);

        return (RackStatus) getNIMAccess().send(request);
    }

    /**
     * Single-flag read. Only the suppressResponse value goes into the request besides moduleId().
     */
    @Override
    public CEStatus readCEStatus(boolean suppressResponse) throws NIMException {

        OrcaeReadCEStatusRequest request =
                new OrcaeReadCEStatusRequest(moduleId(), suppressResponse);

        return (CEStatus) getNIMAccess().send(request);
    }

    /**
     * Only isSuppressMode() is read from requestData, and any other field it holds is ignored.
     * Because it delegates to the boolean overload, both entry points build an identical request.
     * A null requestData throws NullPointerException before anything is sent.
     */
    @Override
    public CaListInformation readCaListInformation(CaListInformation requestData)
            throws NIMException {
        return readCaListInformation(requestData.isSuppressMode());
    }

    /**
     * Target of the CaListInformation overload above. Changes to how the request is built here
     * affect both overloads.
     */
    @Override
    public CaListInformation readCaListInformation(boolean isSuppressMode)
            throws NIMException {

        OrcaeReadCaListInformationRequest request =
                new OrcaeReadCaListInformationRequest(moduleId(), isSuppressMode);

        return (CaListInformation) getNIMAccess().send(request);
    }

    /**
     * Reads one disk selected by diskNumber, and the suppress flag is forwarded as given.
     */
    @Override
    public DiskListInformation readDiskListInformation(boolean isSuppressMode, int diskNumber)
            throws NIMException {

        OrcaeReadDiskListInformationRequest request =
                new OrcaeReadDiskListInformationRequest(moduleId(), isSuppressMode, diskNumber);

        return (DiskListInformation) getNIMAccess().send(request);
    }

    /**
     * Reading every disk at once is not provided for this module type. The method throws
     * UnsupportedCommandException with its fixed code string and contacts nothing. Reading one
     * disk at a time is still possible through readDiskListInformation.
     */
    @Override
    public List<DiskListInformation> readAllDiskListInformation(boolean isSuppressMode)
            throws NIMException {
        throw new UnsupportedCommandException("0x4019");
    }

    /**
     * Always throws UnsupportedCommandException with its own code string, so no request is built
     * or sent.
     */
    @Override
    public HardInformation readHardInformation() throws NIMException {
        throw new UnsupportedCommandException("0x401F");
    }

    /**
     * The returned object is cast to List<CMListInformation>. That generic cast is unchecked, so
     * the element types are only checked when each element is used.
     */
    @Override
    public List<CMListInformation> readCMListInformation(boolean isSuppressMode)
            throws NIMException {

        OrcaeReadCMListInformationRequest request =
                new OrcaeReadCMListInformationRequest(moduleId(), isSuppressMode);

        return (List<CMListInformation>) getNIMAccess().send(request);
    }

    /**
     * Tries readExtendedLUInformation first. Only if that throws UnsupportedCommandException is
     * the same luInformation passed to the inherited readLuInformationOld. Any other NIMException
     * from the extended read is thrown on with no fallback, and an exception from the older read
     * also reaches the caller. Reversing the order would mean the extended command is never used
     * whenever the older read succeeds.
     */
    @Override
    public LuInformation readLuInformation(LuInformation luInformation) throws NIMException {
        try {
            return readExtendedLUInformation(luInformation);
        } catch (UnsupportedCommandException unsupportedCommandException) {
            return readLuInformationOld(luInformation);
        }
    }

    /**
     * The caller's RluMap supplies the request input, and the reply is cast back to RluMap.
     */
    @Override
    public RluMap readRluMap(RluMap rluMap) throws NIMException {

        OrcaeReadRluMapRequest request =
                new OrcaeReadRluMapRequest(moduleId(), rluMap);

        return (RluMap) getNIMAccess().send(request);
    }

    /**
     * Reads the LUN map with 0 and 0 as the two numeric arguments that precede the size limit. The
     * limit comes from getDiskInfoConfig().getMaxSizeOfAffinityGroup(), which is called anew on
     * every read. writeLunMapAll sends the same 0, 0 pair, so the all-ports read and write address
     * the map the same way.
     */
    @Override
    public LunMap readLunMapAll() throws NIMException {

        OrcaeReadLunMapRequest request =
                new OrcaeReadLunMapRequest(moduleId(),
                        0, 0,
                        getDiskInfoConfig().getMaxSizeOfAffinityGroup());

        return (LunMap) getNIMAccess().send(request);
    }

    /**
     * Same request type as readLunMapAll, but with 1 and portNo in place of 0 and 0. For example,
     * portNo 3 sends the arguments 1, 3 and the configured limit. writeLunMap uses that same pair
     * for the matching write.
     */
    @Override
    public LunMap readLunMap(final int portNo) throws NIMException {

        OrcaeReadLunMapRequest request =
                new OrcaeReadLunMapRequest(moduleId(),
                        1, portNo,
                        getDiskInfoConfig().getMaxSizeOfAffinityGroup());
        return (LunMap) getNIMAccess().send(request);
    }

    /**
     * Mirrors readLunMapAll's 0, 0 arguments and configured size limit, and adds lunMap as the
     * data to write. The reply from send is discarded.
     */
    @Override
    public void writeLunMapAll(LunMap lunMap) throws NIMException {

        OrcaeWriteLunMapRequest request =
                new OrcaeWriteLunMapRequest(moduleId(),
                        0, 0,
                        getDiskInfoConfig().getMaxSizeOfAffinityGroup(), lunMap);

        getNIMAccess().send(request);
    }

    /**
     * Write for a single port that pairs with readLunMap: 1 and portNo plus the configured limit
     * and the map. A map read from one port and written back here therefore uses matching
     * addressing.
     */
    @Override
    public void writeLunMap(int portNo, LunMap lunMap) throws NIMException {

        OrcaeWriteLunMapRequest request =
                new OrcaeWriteLunMapRequest(moduleId(),
                        1, portNo,
                        getDiskInfoConfig().getMaxSizeOfAffinityGroup(),
                        lunMap);

        getNIMAccess().send(request);
    }

    /**
     * Takes no parameters besides moduleId(). The result is an unchecked cast to
     * List<AffinityGroup>.
     */
    @Override
    public List<AffinityGroup> readAffinityGroupList() throws NIMException {

        OrcaeReadAffinityGroupListRequest affinityGroupListRequest =
                new OrcaeReadAffinityGroupListRequest(moduleId());

        return (List<AffinityGroup>) getNIMAccess().send(affinityGroupListRequest);
    }

    /**
     * The whole portInfoList goes into one request rather than one send per port. Nothing is
     * returned to the caller.
     */
    @Override
    public void writeCaInfo(List<PortInfo> portInfoList) throws NIMException {

        OrcaeWriteCaInfoRequest caInfoRequest =
                new OrcaeWriteCaInfoRequest(moduleId(), portInfoList);

        getNIMAccess().send(caInfoRequest);
    }

    /**
     * Read half of the reset-group pair, and its result type matches what writeResetGroup accepts.
     */
    @Override
    public ResetGroup readResetGroup() throws NIMException {
        OrcaeReadResetGroupRequest request = new OrcaeReadResetGroupRequest(moduleId());

        return (ResetGroup) getNIMAccess().send(request);
    }

    /**
     * Sends the given ResetGroup in one request and ignores any reply.
     */
    @Override
    public void writeResetGroup(ResetGroup resetGroup) throws NIMException {
        OrcaeWriteResetGroupRequest orcaeRequest =
                new OrcaeWriteResetGroupRequest(moduleId(), resetGroup);

        getNIMAccess().send(orcaeRequest);
    }

    /**
     * Reads the host response settings. The result type is the same one writeHostResponse accepts.
     */
    @Override
    public HostResponse readHostResponse() throws NIMException {
        OrcaeReadHostResponseRequest request = new OrcaeReadHostResponseRequest(moduleId());
        return (HostResponse) getNIMAccess().send(request);
    }

    /**
     * Write counterpart of readHostResponse. Failure shows only as an exception from send.
     */
    @Override
    public void writeHostResponse(HostResponse hostResponse) throws NIMException {
        OrcaeWriteHostResponseRequest request =
                new OrcaeWriteHostResponseRequest(moduleId(), hostResponse);
        getNIMAccess().send(request);
    }

    /**
     * Single read with no arguments beyond moduleId(), cast to HostAffinityAll.
     */
    @Override
    public HostAffinityAll readHostAffinityAll() throws NIMException {
        OrcaeReadHostAffinityAllRequest request =
                new OrcaeReadHostAffinityAllRequest(moduleId());
        return (HostAffinityAll) getNIMAccess().send(request);
    }

    /**
     * The full schedule list is sent in one request, and readEcologySchedule returns the same
     * element type.
     */
    @Override
    public void writeEcologySchedule(List<EcologySchedule> ecologySchedule) throws NIMException {
        OrcaeWriteEcologyScheduleRequest request =
                new OrcaeWriteEcologyScheduleRequest(moduleId(), ecologySchedule);

        getNIMAccess().send(request);
    }

    /**
     * The result is an unchecked cast to List<EcologySchedule>, so the element types are checked
     * only on use.
     */
    @Override
    public List<EcologySchedule> readEcologySchedule() throws NIMException {
        OrcaeReadEcologyScheduleRequest request = new OrcaeReadEcologyScheduleRequest(moduleId());

        return (List<EcologySchedule>) getNIMAccess().send(request);
    }

    /**
     * Writes the list of pool ecology entries in one request. readTPPoolEcologyInfo reads the same
     * element type back.
     */
    @Override
    public void writeTPPoolEcologyInfo(List<TPPoolEcologyInfo> tpPoolEcologyInfoList)
            throws NIMException {
        OrcaeWriteTPPoolEcologyInfoRequest request =
                new OrcaeWriteTPPoolEcologyInfoRequest(moduleId(), tpPoolEcologyInfoList);

        getNIMAccess().send(request);
    }

    /**
     * Read counterpart of writeTPPoolEcologyInfo, and like the other list reads it uses an
     * unchecked generic cast.
     */
    @Override
    public List<TPPoolEcologyInfo> readTPPoolEcologyInfo() throws NIMException {
        OrcaeReadTPPoolEcologyInfoRequest request =
                new OrcaeReadTPPoolEcologyInfoRequest(moduleId());

        return (List<TPPoolEcologyInfo>) getNIMAccess().send(request);
    }

    /**
     * The first path readLuInformation tries. An UnsupportedCommandException thrown from this call
     * is what makes that method fall back to readLuInformationOld.
     */
    @Override
    public LuInformation readExtendedLUInformation(LuInformation request)
            throws NIMException {
        OrcaeReadExtendedLuInformationRequest readExtendedLuInformationRequest =
                new OrcaeReadExtendedLuInformationRequest(moduleId(), request);

        return (LuInformation) getNIMAccess().send(readExtendedLuInformationRequest);
    }

    /**
     * Registering a dedicated hot spare is not provided for this module type. The method always
     * throws with its own code string, and dedicatedHotSpare is not used.
     */
    @Override
    public void registerDhs(DedicatedHotSpare dedicatedHotSpare) throws NIMException {
        throw new UnsupportedCommandException("0x8180");
    }

    /**
     * Like registerDhs, it sends nothing and always throws, but with a different code string.
     */
    @Override
    public void deleteDhs(DedicatedHotSpare dedicatedHotSpare) throws NIMException {
        throw new UnsupportedCommandException("0x8181");
    }

    /**
     * Registers every volume in volumeList through one request. deleteRECDiskBufferVolume takes
     * volume numbers rather than volume objects.
     */
    @Override
    public void registerRECDiskBufferVolume(List<RECDiskBufferVolume> volumeList)
            throws NIMException {
        OrcaeRegisterRECDiskBufferVolumeRequest request =
                new OrcaeRegisterRECDiskBufferVolumeRequest(moduleId(), volumeList);

        getNIMAccess().send(request);
    }

    /**
     * Volumes to delete are named by PositiveInt numbers, and the whole list is sent in one
     * request.
     */
    @Override
    public void deleteRECDiskBufferVolume(List<PositiveInt> volumeNoList)
            throws NIMException {
        OrcaeDeleteRECDiskBufferVolumeRequest request =
                new OrcaeDeleteRECDiskBufferVolumeRequest(moduleId(), volumeNoList);

        getNIMAccess().send(request);
    }

    /**
     * Reads a summary list with no input besides moduleId(), cast to RluSummaryList.
     */
    @Override
    public RluSummaryList readRLUSummaryListForThinPro() throws NIMException {
        OrcaeReadRLUSummaryListForThinProRequest request =
                new OrcaeReadRLUSummaryListForThinProRequest(moduleId());

        return (RluSummaryList) getNIMAccess().send(request);
    }

    /**
     * Lists the thin-provisioning pools. readTPPoolMap then takes one pool number at a time.
     */
    @Override
    public TPPoolList readTPPoolList() throws NIMException {
        OrcaeReadTPPoolListRequest request = new OrcaeReadTPPoolListRequest(moduleId());

        return (TPPoolList) getNIMAccess().send(request);
    }

    /**
     * tpPoolNumber is forwarded unchanged, so one call returns the map of a single pool.
     */
    @Override
    public TPPoolMap readTPPoolMap(int tpPoolNumber) throws NIMException {
        OrcaeReadTPPoolMapRequest request =
                new OrcaeReadTPPoolMapRequest(moduleId(), tpPoolNumber);

        return (TPPoolMap) getNIMAccess().send(request);
    }

    /**
     * Pools are named by PositiveInt numbers, and all of them go in one delete request.
     */
    @Override
    public void deleteTPPool(List<PositiveInt> tpPoolNoList) throws NIMException {
        OrcaeDeleteTPPoolRequest request =
                new OrcaeDeleteTPPoolRequest(moduleId(), tpPoolNoList);

        getNIMAccess().send(request);
    }

    /**
     * formatMethod is forwarded as a plain int with no check here. The same method applies to
     * every pool in tpPoolNoList, because all of them share one request.
     */
    @Override
    public void formatTPPool(int formatMethod, List<PositiveInt> tpPoolNoList)
            throws NIMException {
        OrcaeFormatTPPoolRequest request =
                new OrcaeFormatTPPoolRequest(moduleId(), formatMethod, tpPoolNoList);
        getNIMAccess().send(request);
    }

    /**
     * Deletes the listed thin LUs in one request, following the same pattern as deleteTPPool.
     */
    @Override
    public void deleteTPLU(List<PositiveInt> tpluNoList) throws NIMException {
        OrcaeDeleteTPLURequest request =
                new OrcaeDeleteTPLURequest(moduleId(), tpluNoList);

        getNIMAccess().send(request);
    }

    /**
     * Unlike formatTPPool, this request takes no format-method argument, only the LU numbers.
     */
    @Override
    public void formatTPLU(List<PositiveInt> tpluNoList) throws NIMException {
        OrcaeFormatTPLURequest request =
                new OrcaeFormatTPLURequest(moduleId(), tpluNoList);

        getNIMAccess().send(request);
    }

    /**
     * Takes a single pool number, whereas formatTPPool takes a list. Tracking progress for several
     * pools therefore needs one call per pool.
     */
    @Override
    public TPPoolFormatProgress getTPPoolFormatProgress(int tpPoolNo)
            throws NIMException {
        OrcaeGetTPPoolFormatProgressRequest request =
                new OrcaeGetTPPoolFormatProgressRequest(moduleId(), tpPoolNo);

        return (TPPoolFormatProgress) getNIMAccess().send(request);
    }

    /**
     * Parameterless read whose result is an unchecked cast to List<LuAlarmInfo>.
     */
    @Override
    public List<LuAlarmInfo> readTPLUAlarmInfo() throws NIMException {
        OrcaeReadTPLUAlarmInfoRequest request =
                new OrcaeReadTPLUAlarmInfoRequest(moduleId());

        return (List<LuAlarmInfo>) getNIMAccess().send(request);
    }

    /**
     * Reads the mode with no input besides moduleId(), cast to ThinProMode.
     */
    @Override
    public ThinProMode getThinProvisioningMode() throws NIMException {
        OrcaeGetThinProvisioningModeRequest request =
                new OrcaeGetThinProvisioningModeRequest(moduleId());

        return (ThinProMode) getNIMAccess().send(request);
    }

    /**
     * Sends the MigrationLU data as given. No result is returned, so only an exception signals
     * failure.
     */
    @Override
    public void migrationLU(MigrationLU migrationLU) throws NIMException {
        OrcaeMigrationLURequest request =
                new OrcaeMigrationLURequest(moduleId(), migrationLU);

        getNIMAccess().send(request);
    }

    /**
     * The caller's TPVMigrationSize goes out as request input, and the reply comes back as a
     * TPVMigrationSize cast from send's result.
     */
    @Override
    public TPVMigrationSize checkTPVMigrationSize(TPVMigrationSize tpvMigrationSize)
            throws NIMException {
        OrcaeCheckTPVMigrationSizeRequest request =
                new OrcaeCheckTPVMigrationSizeRequest(moduleId(), tpvMigrationSize);

        return (TPVMigrationSize) getNIMAccess().send(request);
    }

    /**
     * Takes a BalancingTPV but builds the LU balancing request. The reply is discarded.
     */
    @Override
    public void balancingTPLU(BalancingTPV balancingTPV) throws NIMException {
        OrcaeBalancingTPLURequest request =
                new OrcaeBalancingTPLURequest(moduleId(), balancingTPV);

        getNIMAccess().send(request);
    }

    /**
     * Reads the balancing levels for every pool at once, with no pool number passed.
     */
    @Override
    public List<TPPoolBalancingLevel> readTPPoolBalancingLevel() throws NIMException {
        OrcaeReadTPPoolBalancingLevelRequest request =
                new OrcaeReadTPPoolBalancingLevelRequest(moduleId());

        return (List<TPPoolBalancingLevel>) getNIMAccess().send(request);
    }

    /**
     * Narrows the balancing-level read to one thin LU given by tpluNo. The result is still a list,
     * cast without element checks.
     */
    @Override
    public List<TPLUBalancingLevel> readTPLUBalancingLevel(final PositiveInt tpluNo)
            throws NIMException {
        OrcaeReadTPLUBalancingLevelRequest request =
                new OrcaeReadTPLUBalancingLevelRequest(moduleId(), tpluNo);

        return (List<TPLUBalancingLevel>) getNIMAccess().send(request);
    }

    /**
     * Allocation sizes for the pool given by tpPoolNo, returned as an unchecked
     * List<TPPAllocationSize>.
     */
    @Override
    public List<TPPAllocationSize> readTPPoolAllocationSize(final PositiveInt tpPoolNo)
            throws NIMException {
        OrcaeReadTPPoolAllocationSizeRequest request =
                new OrcaeReadTPPoolAllocationSizeRequest(moduleId(), tpPoolNo);

        return (List<TPPAllocationSize>) getNIMAccess().send(request);
    }

    /**
     * Same shape as readTPPoolAllocationSize, but keyed by a thin LU number. The result is cast to
     * List<TPLUAllocationSize>.
     */
    @Override
    public List<TPLUAllocationSize> readTPLUAllocationSize(final PositiveInt tpluNo)
            throws NIMException {
        OrcaeReadTPLUAllocationSizeRequest request =
                new OrcaeReadTPLUAllocationSizeRequest(moduleId(), tpluNo);

        return (List<TPLUAllocationSize>) getNIMAccess().send(request);
    }

}
