/*
 * Implements disk information access for this disk type by turning each call into a NIM request
 * object and sending it. Supported methods build a request from moduleId(), plus the arguments or
 * the configured maximum affinity group size where needed, and pass it to getNIMAccess().send.
 * Read methods return what send yields, and write methods discard it. Operations this disk type
 * lacks throw UnsupportedCommandException carrying the NIM command code as a hex string, before
 * any request is built. No state is kept here; everything comes from the base class accessors.
 */
package com.belnonex.storagesystem.micc.orcaj3.nim.disk;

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
import com.belnonex.storagesystem.micc.nim.disk.data.SnapOPCPoolInformation;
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
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3DeleteDhsRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3GetSnapOPCPoolInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadAffinityGroupListRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadCEStatusRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadCMListInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadCaListInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadDeListStatusRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadDiskListInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadHardInformationRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadHostAffinityAllRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadHostResponseRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadLunMapRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadResetGroupRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3ReadRluMapRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3RegisterDhsRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3WriteCaInfoRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3WriteEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3WriteHostResponseRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3WriteLunMapRequest;
import com.belnonex.storagesystem.micc.orcaj3.nim.disk.request.Orcaj3WriteResetGroupRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

public class Orcaj3DiskInfoAccess extends BaseDiskInfoAccess {

    @Override
    public DeListStatus readDeListStatus(final DeListStatus deList) throws NIMException {
        // The caller's DeListStatus goes into the request unchanged, and the returned object is
        // whatever send yields.
        final Orcaj3ReadDeListStatusRequest req = new Orcaj3ReadDeListStatusRequest(moduleId(), deList);
        return getNIMAccess().send(req);
    }

    @Override
    public RackStatus readRackStatus(final boolean suppress, final int surpportLevel) throws NIMException {
        // Rack status is not available here; both arguments are ignored and the call fails with
        // 0x4011 without sending anything.
        throw new UnsupportedCommandException("0x4011");
    }

    @Override
    public CEStatus readCEStatus(final boolean suppress) throws NIMException {
        final Orcaj3ReadCEStatusRequest ceStatus = new Orcaj3ReadCEStatusRequest(moduleId(), suppress);
        return getNIMAccess().send(ceStatus);
    }

    @Override
    public CaListInformation readCaListInformation(final CaListInformation caList) throws NIMException {
        // Only the suppress mode of the given object is used; its other fields are ignored and the
        // boolean overload's result is returned.
        return this.readCaListInformation(caList.isSuppressMode());
    }

    @Override
    public CaListInformation readCaListInformation(final boolean suppressMode) throws NIMException {
        final Orcaj3ReadCaListInformationRequest request = new Orcaj3ReadCaListInformationRequest(moduleId(), suppressMode);
        // Returns the object send produces without a null check or copy.
        return getNIMAccess().send(request);
    }

    @Override
    public DiskListInformation readDiskListInformation(final boolean suppress, final int pdno) throws NIMException {
        // The same request type serves single and full reads; here the disk number selects a disk
        // and only the first list element is kept, so an empty list throws
        // IndexOutOfBoundsException.
        final Orcaj3ReadDiskListInformationRequest read = new Orcaj3ReadDiskListInformationRequest(moduleId(), suppress, pdno);
        final List<DiskListInformation> allInfo = getNIMAccess().send(read);
        return allInfo.get(0);
    }

    @Override
    public List<DiskListInformation> readAllDiskListInformation(final boolean suppress) throws NIMException {
        // Passes 0 as the disk number and returns the whole list, the form that
        // readDiskListInformation narrows to one element.
        final Orcaj3ReadDiskListInformationRequest read = new Orcaj3ReadDiskListInformationRequest(moduleId(), suppress, 0);
        return getNIMAccess().send(read);
    }

    @Override
    public List<CMListInformation> readCMListInformation(final boolean suppress) throws NIMException {
        final Orcaj3ReadCMListInformationRequest request = new Orcaj3ReadCMListInformationRequest(moduleId(), suppress);
        // The list from send is returned directly, without copying or checking it.
        return getNIMAccess().send(request);
    }

    @Override
    public HardInformation readHardInformation() throws NIMException {
        final Orcaj3ReadHardInformationRequest req = new Orcaj3ReadHardInformationRequest(moduleId());
        return getNIMAccess().send(req);
    }

    @Override
    public RluMap readRluMap(final RluMap map) throws NIMException {
        final Orcaj3ReadRluMapRequest req = new Orcaj3ReadRluMapRequest(moduleId(), map);
        return getNIMAccess().send(req);
    }

    @Override
    public LunMap readLunMapAll() throws NIMException {
        // Reads with selectors 0 and 0; the maximum affinity group size from the configuration
        // sizes the request, so the disk info config must be available before this call.
        final Orcaj3ReadLunMapRequest req = new Orcaj3ReadLunMapRequest(moduleId(), 0, 0, getDiskInfoConfig().getMaxSizeOfAffinityGroup());
        return getNIMAccess().send(req);
    }

    @Override
    public LunMap readLunMap(final int agNo) throws NIMException {
        // Selector 1 with the caller's group number reads a single affinity group, in contrast to
        // the 0, 0 pair used by readLunMapAll.
        final Orcaj3ReadLunMapRequest req = new Orcaj3ReadLunMapRequest(moduleId(), 1, agNo, getDiskInfoConfig().getMaxSizeOfAffinityGroup());
        return getNIMAccess().send(req);
    }

    @Override
    public void writeLunMapAll(final LunMap lunMap) throws NIMException {
        // Write counterpart of readLunMapAll with the same 0, 0 selectors and configured size plus
        // the map to send; the reply is discarded and failures surface as NIMException.
        final Orcaj3WriteLunMapRequest req = new Orcaj3WriteLunMapRequest(moduleId(), 0, 0, getDiskInfoConfig().getMaxSizeOfAffinityGroup(), lunMap);
        getNIMAccess().send(req);
    }

    @Override
    public void writeLunMap(final int agNo, final LunMap lunMap) throws NIMException {
        // Selector 1 and agNo choose one group, mirroring readLunMap.
        final Orcaj3WriteLunMapRequest req = new Orcaj3WriteLunMapRequest(moduleId(), 1, agNo, getDiskInfoConfig().getMaxSizeOfAffinityGroup(),
            lunMap);
        getNIMAccess().send(req);
    }

    @Override
    public List<AffinityGroup> readAffinityGroupList() throws NIMException {
        final Orcaj3ReadAffinityGroupListRequest req = new Orcaj3ReadAffinityGroupListRequest(moduleId());
        return getNIMAccess().send(req);
    }

    @Override
    public void writeCaInfo(final List<PortInfo> portList) throws NIMException {
        final Orcaj3WriteCaInfoRequest req = new Orcaj3WriteCaInfoRequest(moduleId(), portList);
        // The port list is handed to the request as given, and the result of send is not used.
        getNIMAccess().send(req);
    }

    @Override
    public ResetGroup readResetGroup() throws NIMException {
        final Orcaj3ReadResetGroupRequest req = new Orcaj3ReadResetGroupRequest(moduleId());
        return getNIMAccess().send(req);
    }

    @Override
    public void writeResetGroup(final ResetGroup resetGroup) throws NIMException {
        // Accepts the same ResetGroup type that readResetGroup returns, so a value read there can
        // be edited and written back.
        final Orcaj3WriteResetGroupRequest req = new Orcaj3WriteResetGroupRequest(moduleId(), resetGroup);
        getNIMAccess().send(req);
    }

    @Override
    public HostResponse readHostResponse() throws NIMException {
        final Orcaj3ReadHostResponseRequest req = new Orcaj3ReadHostResponseRequest(moduleId());
        return getNIMAccess().send(req);
    }

    @Override
    public void writeHostResponse(final HostResponse hostResponse) throws NIMException {
        // Same pattern for host response settings: the object from readHostResponse can be changed
        // and passed back here.
        final Orcaj3WriteHostResponseRequest req = new Orcaj3WriteHostResponseRequest(moduleId(), hostResponse);
        getNIMAccess().send(req);
    }

    @Override
    public HostAffinityAll readHostAffinityAll() throws NIMException {
        final Orcaj3ReadHostAffinityAllRequest request = new Orcaj3ReadHostAffinityAllRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public SnapOPCPoolInformation getSnapOPCPoolInformation() throws NIMException {
        // Delegates to the list form and keeps the first pool: an empty list returns null rather
        // than throwing, otherwise element 0 is returned.
        final List<SnapOPCPoolInformation> list = this.getSnapOPCPoolInformationList();
        if (list.size() == 0) { return null; }
        return list.get(0);
    }

    @Override
    public List<SnapOPCPoolInformation> getSnapOPCPoolInformationList() throws NIMException {
        final Orcaj3GetSnapOPCPoolInformationRequest req = new Orcaj3GetSnapOPCPoolInformationRequest(moduleId());
        // Each call sends a fresh request; nothing is cached, so getSnapOPCPoolInformation repeats
        // the device query every time.
        return getNIMAccess().send(req);
    }

    @Override
    public void writeEcologySchedule(final List<EcologySchedule> scheduleList) throws NIMException {
        // The schedule list goes out as given, and readEcologySchedule fetches the current list
        // through the matching read request.
        final Orcaj3WriteEcologyScheduleRequest request = new Orcaj3WriteEcologyScheduleRequest(moduleId(), scheduleList);
        getNIMAccess().send(request);
    }

    @Override
    public List<EcologySchedule> readEcologySchedule() throws NIMException {
        final Orcaj3ReadEcologyScheduleRequest request = new Orcaj3ReadEcologyScheduleRequest(moduleId());
        return getNIMAccess().send(request);
    }

    @Override
    public void writeTPPoolEcologyInfo(final List<TPPoolEcologyInfo> poolInfo) throws NIMException {
        // this DiskType not support this command
        throw new UnsupportedCommandException("0x8118");
    }

    @Override
    public List<TPPoolEcologyInfo> readTPPoolEcologyInfo() throws NIMException {
        // this DiskType not support this command
        throw new UnsupportedCommandException("0x4119");
    }

    /**
     * The LuInformation argument is never examined; the call fails with 0x414B.
     */
    @Override
    public LuInformation readExtendedLUInformation(final LuInformation luInfo) throws NIMException {
        // this DiskType not support this command
        throw new UnsupportedCommandException("0x414B");
    }

    @Override
    public void registerDhs(final DedicatedHotSpare dhs) throws NIMException {
        // Registration and deletion each send one request built from the given DedicatedHotSpare
        // and discard the result.
        final Orcaj3RegisterDhsRequest req = new Orcaj3RegisterDhsRequest(moduleId(), dhs);
        getNIMAccess().send(req);
    }

    @Override
    public void deleteDhs(final DedicatedHotSpare dhs) throws NIMException {
        final Orcaj3DeleteDhsRequest req = new Orcaj3DeleteDhsRequest(moduleId(), dhs);
        getNIMAccess().send(req);
    }

    @Override
    public void registerRECDiskBufferVolume(final List<RECDiskBufferVolume> volumes) throws NIMException {
        // REC disk buffer volumes can be neither registered nor deleted on this disk type; both
        // methods ignore their lists and fail with their own codes.
        throw new UnsupportedCommandException("0x8190");
    }

    @Override
    public void deleteRECDiskBufferVolume(final List<PositiveInt> volumes) throws NIMException {
        throw new UnsupportedCommandException("0x8191");
    }

    /**
     * From here to the end each thin-provisioning operation, covering listing, deletion,
     * formatting, progress, alarms, mode, migration, balancing and allocation reads, throws
     * UnsupportedCommandException with its own code. Arguments are never inspected, so callers
     * must be ready to handle the exception.
     */
    @Override
    public RluSummaryList readRLUSummaryListForThinPro() throws NIMException {
        throw new UnsupportedCommandException("0x41B0");
    }

    @Override
    public TPPoolList readTPPoolList() throws NIMException {
        throw new UnsupportedCommandException("0x41B1");
    }

    @Override
    public TPPoolMap readTPPoolMap(final int poolNo) throws NIMException {
        throw new UnsupportedCommandException("0x41B2");
    }

    @Override
    public void deleteTPPool(final List<PositiveInt> poolNo) throws NIMException {
        throw new UnsupportedCommandException("0x81B5");
    }

    @Override
    public void formatTPPool(final int formatNo, final List<PositiveInt> poolNo) throws NIMException {
        throw new UnsupportedCommandException("0x81B6");
    }

    @Override
    public void deleteTPLU(final List<PositiveInt> tpluNo) throws NIMException {
        throw new UnsupportedCommandException("0x81B8");
    }

    @Override
    public void formatTPLU(final List<PositiveInt> tpluNo) throws NIMException {
        throw new UnsupportedCommandException("0x81B9");
    }

    @Override
    public TPPoolFormatProgress getTPPoolFormatProgress(final int poolNo) throws NIMException {
        throw new UnsupportedCommandException("0x01BC");
    }

    @Override
    public List<LuAlarmInfo> readTPLUAlarmInfo() throws NIMException {
        throw new UnsupportedCommandException("0x41BE");
    }

    @Override
    public ThinProMode getThinProvisioningMode() throws NIMException {
        throw new UnsupportedCommandException("0x01C1");
    }

    /**
     * A caller planning LU migration on this disk type gets 0x81C2 before anything is sent; the
     * size check and balancing calls below fail the same way.
     */
    @Override
    public void migrationLU(final MigrationLU mlu) throws NIMException {
        throw new UnsupportedCommandException("0x81C2");
    }

    @Override
    public TPVMigrationSize checkTPVMigrationSize(final TPVMigrationSize size) throws NIMException {
        throw new UnsupportedCommandException("0x01C3");
    }

    @Override
    public void balancingTPLU(final BalancingTPV luInfo) throws NIMException {
        throw new UnsupportedCommandException("0x01C4");
    }

    /**
     * The four read methods from here to the end report 0x41C5 through 0x41C8 in that order.
     */
    @Override
    public List<TPPoolBalancingLevel> readTPPoolBalancingLevel() throws NIMException {
        throw new UnsupportedCommandException("0x41C5");
    }

    @Override
    public List<TPLUBalancingLevel> readTPLUBalancingLevel(final PositiveInt targetLUNumber) throws NIMException {
        throw new UnsupportedCommandException("0x41C6");
    }

    @Override
    public List<TPPAllocationSize> readTPPoolAllocationSize(final PositiveInt targetRLUNumber) throws NIMException {
        throw new UnsupportedCommandException("0x41C7");
    }

    @Override
    public List<TPLUAllocationSize> readTPLUAllocationSize(final PositiveInt targetLUNumber) throws NIMException {
        throw new UnsupportedCommandException("0x41C8");
    }
}
