/*
 * Carries out disk and CA information reads and writes for the ORCA variant. Each call wraps its
 * arguments in a request object built with moduleId() and passes it to getNIMAccess().send. Read
 * methods return what send yields, typed by the method's return type. Write methods return nothing
 * and pass on any NIMException from send. The many overrides that have no request here throw
 * UnsupportedCommandException carrying a hex string before anything is built or sent, so callers
 * must be ready for that exception on those operations.
 */
package com.belnonex.storagesystem.micc.orca.nim.disk;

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
import com.belnonex.storagesystem.micc.nim.disk.data.DiskSupplementInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.micc.nim.disk.data.HardInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinityAll;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.MigrationLU;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RECDiskBufferVolume;
import com.belnonex.storagesystem.micc.nim.disk.data.RackStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.ResetGroup;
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
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadAffinityGroupListRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadCEStatusRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadCMListInformationRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadCaListInformationRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadDeListStatusRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadDiskListInformationRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadHostAffinityAllRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadHostResponseRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadRackStatusRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaReadResetGroupRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaWriteCaInfoRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaWriteEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaWriteHostResponseRequest;
import com.belnonex.storagesystem.micc.orca.nim.disk.request.OrcaWriteResetGroupRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

/**
 * This class is implements disk information functions(ORCA support).
 *
 */

public class OrcaDiskInfoAccess extends BaseDiskInfoAccess {

    /**
     * (Get) DE_list_status( DE details information [for DI]).
     *
     * @param deListStatus <code>DE_list_status</code>
     * @return <code>DE_list_status( DE details information [for DI])</code>
     * @throws NIMException
     */
    @Override
    public DeListStatus readDeListStatus(DeListStatus deListStatus) throws NIMException {
        // moduleId() picks the module the request targets. The caller's DeListStatus goes to the
        // request unchanged, and which of its fields are used is decided there.
        OrcaReadDeListStatusRequest request = new OrcaReadDeListStatusRequest(moduleId(), deListStatus);
        // Returns whatever send decodes; nothing here merges the result into the passed object.
        return getNIMAccess().send(request);
    }

    /**
     * (Get) rack status information.
     *
     * @param suppressMsg Suppress message
     * @param rackNum     Rack no
     * @return <code>rack status check information</code>
     * @throws NIMException
     */
    @Override
    public RackStatus readRackStatus(boolean suppressMsg, int rackNum) throws NIMException {
        // suppressMsg and rackNum are passed through here without range checks.
        OrcaReadRackStatusRequest request = new OrcaReadRackStatusRequest(moduleId(), suppressMsg, rackNum);
        return getNIMAccess().send(request);
    }

    /**
     * (Get) check CE status.
     *
     * @param suppressMsg Suppress message
     * @return <code>CE status check information</code>
     * @throws NIMException
     */
    @Override
    public CEStatus readCEStatus(boolean suppressMsg) throws NIMException {
        // Only the suppress flag shapes this request besides the module id.
        OrcaReadCEStatusRequest request = new OrcaReadCEStatusRequest(moduleId(), suppressMsg);
        return getNIMAccess().send(request);
    }

    /**
     * (Get) CA setting information（No. of ALL ports）.
     *
     * @param caListInformation <code>CA setting information（No. of ALL ports）</code>
     * @return <code>CA setting information（No. of ALL ports）</code>
     * @throws NIMException
     */
    @Override
    public CaListInformation readCaListInformation(CaListInformation caListInformation) throws NIMException {
        // Only isSuppressMode() is read from the argument. Other fields are ignored, and a null
        // argument throws NullPointerException before any request is made.
        return readCaListInformation(caListInformation.isSuppressMode());
    }

    /**
     * (Get) CA setting information（No. of ALL ports）.
     *
     * @param abridged Suppress message
     * @return <code>CA setting information（No. of ALL ports）</code>
     * @throws NIMException
     */
    @Override
    public CaListInformation readCaListInformation(boolean abridged) throws NIMException {
        // Both readCaListInformation overloads end here, so changes to this request affect both.
        OrcaReadCaListInformationRequest request = new OrcaReadCaListInformationRequest(moduleId(), abridged);
        return getNIMAccess().send(request);
    }

    /**
     * (Get) Disk information(Unit designation).
     *
     * @param abridged   Suppress message
     * @param diskNumber Disk number
     * @return <code>Disk information</code>
     * @throws NIMException
     */
    @Override
    public DiskListInformation readDiskListInformation(boolean abridged, int diskNumber) throws NIMException {
        // diskNumber selects one disk; reading every disk at once is not available in this class.
        OrcaReadDiskListInformationRequest request = new OrcaReadDiskListInformationRequest(moduleId(), abridged, diskNumber);
        return getNIMAccess().send(request);
    }
    
	/**
	 * (Get) Disk information(Management information area).
	 *
	 * @param abridged   Suppress message
	 * @return <code>Disk information</code>
	 * @throws NIMException
	 * @throws UnsupportedCommandException always, the command is not supported here
	 */
	@Override
	public List<DiskListInformation> readAllDiskListInformation(boolean abridged) throws NIMException {
		// This throws UnsupportedCommandException, like the other unsupported methods.
		throw new UnsupportedCommandException("0x4019");
	}

    /**
     * (Get) CM configuration information.
     *
     * @param abridged Suppress message
     * @return <code>CM configuration information</code>
     * @throws NIMException
     */
    @Override
    public List<CMListInformation> readCMListInformation(boolean abridged) throws NIMException {
        // The list comes straight from send, so its element type and contents are set by the
        // response decoder.
        OrcaReadCMListInformationRequest request = new OrcaReadCMListInformationRequest(moduleId(), abridged);
        return getNIMAccess().send(request);
    }
    
    @Override
    public HardInformation readHardInformation() throws NIMException {
        // No request is built, and every call fails with UnsupportedCommandException, so callers
        // needing hardware details must handle it.
        throw new UnsupportedCommandException("0x401F");
    }

    /**
     * (Get) CA affinity group list.
     *
     * @return <code>CA affinity group list</code>
     * @throws NIMException
     */
    @Override
    public List<AffinityGroup> readAffinityGroupList() throws NIMException {
        // Only the module id goes into this request; the affinity group list returned is whatever
        // send decodes.
        OrcaReadAffinityGroupListRequest request = new OrcaReadAffinityGroupListRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * (Set) CA definition information.
     *
     * @param portInfos <code>CA definition information</code>
     * @throws NIMException
     */
    @Override
    public void writeCaInfo(List<PortInfo> portInfos) throws NIMException {
        // The port list is handed over as given; an empty or null list is not checked here.
        OrcaWriteCaInfoRequest request = new OrcaWriteCaInfoRequest(moduleId(), portInfos);
        // The reply is ignored, so success means send returned without throwing.
        getNIMAccess().send(request);
    }

    /**
     * (Get) reset group.
     *
     * @return <code>Reset group</code>
     * @throws NIMException
     */
    @Override
    public ResetGroup readResetGroup() throws NIMException {
        // This is the read side of the reset group pair; writeResetGroup below sends the same type
        // back.
        OrcaReadResetGroupRequest request = new OrcaReadResetGroupRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * (Set) reset group.
     *
     * @param resetGroup <code>Reset group</code>
     * @throws NIMException
     */
    @Override
    public void writeResetGroup(ResetGroup resetGroup) throws NIMException {
        // The ResetGroup is passed unchanged and the reply is discarded.
        OrcaWriteResetGroupRequest request = new OrcaWriteResetGroupRequest(moduleId(), resetGroup);
        getNIMAccess().send(request);
    }

    /**
     * (Get) Host Response.
     *
     * @return <code>Host response</code>
     * @throws NIMException
     */
    @Override
    public HostResponse readHostResponse() throws NIMException {
        // Pairs with writeHostResponse; both send only the module id plus, for the write, the
        // given object.
        OrcaReadHostResponseRequest request = new OrcaReadHostResponseRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * (Set) Host Response.
     *
     * @param hostResponse <code>Host response</code>
     * @throws NIMException
     */
    @Override
    public void writeHostResponse(HostResponse hostResponse) throws NIMException {
        // Nothing is returned, so errors reach the caller only as exceptions.
        OrcaWriteHostResponseRequest request = new OrcaWriteHostResponseRequest(moduleId(), hostResponse);
        getNIMAccess().send(request);
    }

    /**
     * (Get) Host Affinity (all CA).
     *
     * @return <code>Host affinity (all CA)</code>
     * @throws NIMException
     */
    @Override
    public HostAffinityAll readHostAffinityAll() throws NIMException {
        // No port or group filter is passed, only the module id.
        OrcaReadHostAffinityAllRequest request = new OrcaReadHostAffinityAllRequest(moduleId());
        return getNIMAccess().send(request);
    }

    /**
     * (Set) Power Control Schedule.
     *
     * @param ecologySchedules <code>Power control schedule</code>
     * @throws NIMException
     */
    @Override
    public void writeEcologySchedule(List<EcologySchedule> ecologySchedules) throws NIMException {
        // The schedule list goes to the request as given, and the reply is discarded.
        OrcaWriteEcologyScheduleRequest request = new OrcaWriteEcologyScheduleRequest(moduleId(), ecologySchedules);
        getNIMAccess().send(request);
    }

    /**
     * (Get) Power control schedule.
     *
     * @return <code>Power control schedule</code>
     * @throws NIMException
     */
    @Override
    public List<EcologySchedule> readEcologySchedule() throws NIMException {
        // This is the read counterpart of writeEcologySchedule; only the module id is sent.
        OrcaReadEcologyScheduleRequest request = new OrcaReadEcologyScheduleRequest(moduleId());
        return getNIMAccess().send(request);
    }
    
    @Override
    public void writeTPPoolEcologyInfo(List<TPPoolEcologyInfo> tppEcologyInfo) throws NIMException {
        // TPPoolEcologyInfo writes aren't offered here. The argument is never read before the
        // exception, so even null reaches this throw.
        throw new UnsupportedCommandException("0x8118");
    }
    
    @Override
    public List<TPPoolEcologyInfo> readTPPoolEcologyInfo() throws NIMException {
        // The read counterpart fails the same way as writeTPPoolEcologyInfo, so neither direction
        // of this setting works through this class.
        throw new UnsupportedCommandException("0x4119");
    }

    @Override
    public LuInformation readExtendedLUInformation(LuInformation luInformation) throws NIMException {
        // The passed LuInformation is ignored, and callers get the exception instead of an
        // extended result.
        throw new UnsupportedCommandException("0x414B");
    }

    @Override
    public void registerDhs(DedicatedHotSpare dhs) throws NIMException {
        // Registration and deletion of DedicatedHotSpare both throw, so no hot spare change goes
        // through this class.
        throw new UnsupportedCommandException("0x8180");
    }

    @Override
    public void deleteDhs(DedicatedHotSpare dhs) throws NIMException {
        throw new UnsupportedCommandException("0x8181");
    }

    @Override
    public void registerRECDiskBufferVolume(List<RECDiskBufferVolume> recDiskBufferVolumeList) throws NIMException {
        // Neither buffer volume call reaches the device, and the list is not inspected.
        throw new UnsupportedCommandException("0x8190");
    }
    
    @Override
    public void deleteRECDiskBufferVolume(List<PositiveInt> recDiskBufferVolumeList) throws NIMException {
        // The delete form takes PositiveInt identifiers rather than RECDiskBufferVolume objects,
        // yet throws the same way before reading them.
        throw new UnsupportedCommandException("0x8191");
    }
    
    @Override
    public List<DiskSupplementInformation> readDiskSupplementInformation() throws NIMException {
        // No supplement data can be read; the method throws instead of returning an empty list.
        throw new UnsupportedCommandException("0x41AF");
    }

    @Override
    public RluSummaryList readRLUSummaryListForThinPro() throws NIMException {
        // Every call throws, so code using the RluSummaryList must catch
        // UnsupportedCommandException.
        throw new UnsupportedCommandException("0x41B0");
    }
    
    @Override
    public TPPoolList readTPPoolList() throws NIMException {
        // Each TPPool read, from here through readTPPoolMap, throws without using its arguments.
        throw new UnsupportedCommandException("0x41B1");
    }
    
    @Override
    public TPPoolMap readTPPoolMap(int tppNumber) throws NIMException {
        // tppNumber is neither range checked nor used; any value, including zero or a negative
        // one, reaches the throw.
        throw new UnsupportedCommandException("0x41B2");
    }

    @Override
    public void deleteTPPool(List<PositiveInt> parameter) throws NIMException {
        // Delete and format of TP pools and TPLUs all throw, so the PositiveInt lists and
        // allocatedCapa are never read.
        throw new UnsupportedCommandException("0x81B5");
    }

    @Override
    public void formatTPPool(int allocatedCapa, List<PositiveInt> parameter) throws NIMException {
        throw new UnsupportedCommandException("0x81B6");
    }
    
    @Override
    public void deleteTPLU(List<PositiveInt> parameter) throws NIMException {
        throw new UnsupportedCommandException("0x81B8");
    }
    
    @Override
    public void formatTPLU(List<PositiveInt> parameter) throws NIMException {
        throw new UnsupportedCommandException("0x81B9");
    }
    
    @Override
    public TPPoolFormatProgress getTPPoolFormatProgress(int tppNumber) throws NIMException {
        // Progress polling throws too, consistent with formatTPPool being unavailable.
        throw new UnsupportedCommandException("0x01BC");
    }

    @Override
    public List<LuAlarmInfo> readTPLUAlarmInfo() throws NIMException {
        // Alarm reads throw rather than returning an empty list, so an empty result never means no
        // alarms here.
        throw new UnsupportedCommandException("0x41BE");
    }

    @Override
    public ThinProMode getThinProvisioningMode() throws NIMException {
        // The mode query throws, so callers can't use it to decide whether the TP calls here will
        // work.
        throw new UnsupportedCommandException("0x01C1");
    }
    
    @Override
    public void migrationLU(MigrationLU migrationLu) throws NIMException {
        // LU migration and the size check below both throw, and the passed objects are left
        // unchanged.
        throw new UnsupportedCommandException("0x81C2");
    }
    
    @Override
    public TPVMigrationSize checkTPVMigrationSize(TPVMigrationSize tpvMigrationSize) throws NIMException {
        // No path returns the TPVMigrationSize; callers always get the exception.
        throw new UnsupportedCommandException("0x01C3");
    }
    
    @Override
    public void balancingTPLU(BalancingTPV balancingTPV) throws NIMException {
        // Balancing throws like the rest, and the BalancingTPV argument is not read.
        throw new UnsupportedCommandException("0x01C4");
    }

    @Override
    public List<TPPoolBalancingLevel> readTPPoolBalancingLevel() throws NIMException {
        // This read and the next three (balancing levels and allocation sizes) all throw;
        // rluNumber is ignored where given.
        throw new UnsupportedCommandException("0x41C5");
    }

    @Override
    public List<TPLUBalancingLevel> readTPLUBalancingLevel(PositiveInt rluNumber) throws NIMException {
        throw new UnsupportedCommandException("0x41C6");
    }

    @Override
    public List<TPPAllocationSize> readTPPoolAllocationSize(PositiveInt rluNumber) throws NIMException {
        // Like readTPLUAllocationSize below, this method never dereferences rluNumber, so null is
        // accepted.
        throw new UnsupportedCommandException("0x41C7");
    }

    @Override
    public List<TPLUAllocationSize> readTPLUAllocationSize(PositiveInt rluNumber) throws NIMException {
        // This is the last of the throwing overrides; each one carries a different hex string in
        // its exception.
        throw new UnsupportedCommandException("0x41C8");
    }

}
