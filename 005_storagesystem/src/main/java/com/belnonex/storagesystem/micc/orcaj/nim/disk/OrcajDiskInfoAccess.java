/*
 * Adapts disk-information access to this device type by overriding methods of BaseDiskInfoAccess
 * in two ways. A supported operation wraps its arguments together with this.moduleId() in a
 * device-specific request object and passes it to the accessor from getNIMAccess(). It then casts
 * the object that send returns to the expected type, while write operations discard that result.
 * An unsupported operation throws UnsupportedCommandException with a fixed hex string and sends
 * nothing. Methods not overridden here keep the behaviour of the base class.
 */
package com.belnonex.storagesystem.micc.orcaj.nim.disk;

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
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadAffinityGroupListRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadCEStatusRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadCMListInformationRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadCaListInformationRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadDeListStatusRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadDiskListInformationRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadHardInformationRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadHostResponseRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajReadResetGroupRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajWriteCaInfoRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajWriteEcologyScheduleRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajWriteHostResponseRequest;
import com.belnonex.storagesystem.micc.orcaj.nim.disk.request.OrcajWriteResetGroupRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

/**
 * ORCAJのディスク情報に対するアクセス処理クラス.
 */
public class OrcajDiskInfoAccess extends BaseDiskInfoAccess {

    //===========================================================================
    // ORCAJ用のリクエストで送信するコマンドを定義。
    //===========================================================================
    @Override
    public DeListStatus readDeListStatus(DeListStatus info)
            throws NIMException {
        // The whole info object goes into the request. The reply is cast to DeListStatus, so if
        // send returns another type, the cast throws ClassCastException.
        OrcajReadDeListStatusRequest data = new OrcajReadDeListStatusRequest(
                this.moduleId(), info);
        return (DeListStatus) this.getNIMAccess().send(data);
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedCommandException
     *             ORCAJでコールすることはできない。
     */
    @Override
    public RackStatus readRackStatus(boolean isSuppressMode, int deviceNumber)
            throws NIMException {
        // Neither isSuppressMode nor deviceNumber is read. The call fails before any request is
        // built, even though the sibling read methods here are supported.
        throw new UnsupportedCommandException("0x4011");
    }

    @Override
    public CEStatus readCEStatus(boolean isSuppressMode) throws NIMException {
        // The suppress-mode flag is passed through unchanged. This is the same pattern as the
        // single-object reads below: one request, one cast reply.
        OrcajReadCEStatusRequest data = new OrcajReadCEStatusRequest(
                this.moduleId(), isSuppressMode);
        return (CEStatus) this.getNIMAccess().send(data);
    }

    @Override
    public CaListInformation readCaListInformation(CaListInformation portInfo)
            throws NIMException {
        // Only the suppress-mode flag of portInfo reaches the request, so any other fields it
        // carries have no effect. A null portInfo throws NullPointerException here, before
        // anything is sent.
        return readCaListInformation(portInfo.isSuppressMode());
    }

    @Override
    public CaListInformation readCaListInformation(boolean isSuppressMode)
            throws NIMException {
        // Both readCaListInformation overloads end here, so a change to how the CA list request is
        // built affects both.
        OrcajReadCaListInformationRequest data = new OrcajReadCaListInformationRequest(
                this.moduleId(), isSuppressMode);
        return (CaListInformation) this.getNIMAccess().send(data);
    }

    @Override
    public DiskListInformation readDiskListInformation(boolean isSuppressMode,
            int deviceNumber) throws NIMException {
        // The request names a single deviceNumber, yet send returns a list, so only its first
        // element is kept. An empty list makes get(0) throw IndexOutOfBoundsException instead of
        // returning null.
        OrcajReadDiskListInformationRequest data = new OrcajReadDiskListInformationRequest(
                this.moduleId(), isSuppressMode, deviceNumber);
        // The cast is unchecked: Java does not verify element types, so a list holding other
        // objects fails only later, when an element is used as DiskListInformation.
        @SuppressWarnings("unchecked")
        List<DiskListInformation> retList = (List<DiskListInformation>) this
                .getNIMAccess().send(data);
        return retList.get(0);
    }

    @Override
    public List<DiskListInformation> readAllDiskListInformation(
            boolean isSuppressMode) throws NIMException {
        // Uses the same request class as readDiskListInformation, but with device number 0, and
        // returns the whole list as is, whatever its length, including zero.
        OrcajReadDiskListInformationRequest data = new OrcajReadDiskListInformationRequest(
                this.moduleId(), isSuppressMode, 0);
        @SuppressWarnings("unchecked")
        List<DiskListInformation> retList = (List<DiskListInformation>) this
                .getNIMAccess().send(data);
        return retList;
    }

    @Override
    public List<CMListInformation> readCMListInformation(
            boolean isSuppressMode) throws NIMException {
        // The reply list is returned without filtering or copying, so the caller sees whatever
        // list object send produced.
        OrcajReadCMListInformationRequest data = new OrcajReadCMListInformationRequest(
                this.moduleId(), isSuppressMode);
        @SuppressWarnings("unchecked")
        List<CMListInformation> retList = (List<CMListInformation>) this
                .getNIMAccess().send(data);
        return retList;
    }

    @Override
    public HardInformation readHardInformation() throws NIMException {
        OrcajReadHardInformationRequest data = new OrcajReadHardInformationRequest(
                this.moduleId());
        return (HardInformation) this.getNIMAccess().send(data);
    }

    @Override
    public List<AffinityGroup> readAffinityGroupList() throws NIMException {
        // Follows the unchecked list-cast pattern above: wrong element types surface only when the
        // list is read.
        OrcajReadAffinityGroupListRequest data = new OrcajReadAffinityGroupListRequest(
                this.moduleId());
        @SuppressWarnings("unchecked")
        List<AffinityGroup> retList = (List<AffinityGroup>) this
                .getNIMAccess().send(data);
        return retList;
    }

    @Override
    public void writeCaInfo(List<PortInfo> info) throws NIMException {
        // The port list is handed to the request as is. The reply from send is ignored, so success
        // shows only as the absence of an exception.
        OrcajWriteCaInfoRequest data = new OrcajWriteCaInfoRequest(
                this.moduleId(), info);
        this.getNIMAccess().send(data);
    }

    @Override
    public ResetGroup readResetGroup() throws NIMException {
        // Takes no argument besides the module id, and the reply is cast to ResetGroup; this is
        // the counterpart of writeResetGroup just below.
        OrcajReadResetGroupRequest data = new OrcajReadResetGroupRequest(
                this.moduleId());
        return (ResetGroup) this.getNIMAccess().send(data);
    }

    @Override
    public void writeResetGroup(ResetGroup resetGroup) throws NIMException {
        // The group read above can be sent back here after changes. As with every write in this
        // class, nothing is returned.
        OrcajWriteResetGroupRequest data = new OrcajWriteResetGroupRequest(
                this.moduleId(), resetGroup);
        this.getNIMAccess().send(data);
    }

    @Override
    public HostResponse readHostResponse() throws NIMException {
        OrcajReadHostResponseRequest data = new OrcajReadHostResponseRequest(
                this.moduleId());
        // Read and write of the host response use separate request classes, so changing the data
        // layout of one means checking the other.
        return (HostResponse) this.getNIMAccess().send(data);
    }

    @Override
    public void writeHostResponse(HostResponse hostResponse)
            throws NIMException {
        OrcajWriteHostResponseRequest data = new OrcajWriteHostResponseRequest(
                this.moduleId(), hostResponse);
        this.getNIMAccess().send(data);
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedCommandException
     *             ORCAJでコールすることはできない。
     */
    @Override
    public HostAffinityAll readHostAffinityAll() throws NIMException {
        // Fails without contacting the device, unlike the host response methods around it.
        throw new UnsupportedCommandException("0x404E");
    }

    @Override
    public void writeEcologySchedule(List<EcologySchedule> ecologyScheduleList)
            throws NIMException {
        // The schedule list is passed to the request unchanged. Any check on its size or content
        // would have to happen in the request class or the device, since none happens here.
        OrcajWriteEcologyScheduleRequest data = new OrcajWriteEcologyScheduleRequest(
                this.moduleId(), ecologyScheduleList);
        this.getNIMAccess().send(data);
    }

    @Override
    public List<EcologySchedule> readEcologySchedule() throws NIMException {
        // Returns the list that send produced, cast without checking its element types, so it
        // pairs with writeEcologySchedule above.
        OrcajReadEcologyScheduleRequest data = new OrcajReadEcologyScheduleRequest(
                this.moduleId());
        @SuppressWarnings("unchecked")
        List<EcologySchedule> retList = (List<EcologySchedule>) this
                .getNIMAccess().send(data);
        return retList;
    }

    //===========================================================================
    // ＱＳＤＫにあってORCAJに無いコマンドを定義。
    //===========================================================================
    @Override
    public void writeTPPoolEcologyInfo(List<TPPoolEcologyInfo> size)
            throws NIMException {
        // Each method from here to the end of the class throws with its own fixed hex string
        // before doing anything else. So none of them sends a request, returns a value, or reads
        // its arguments, whatever they hold.
        throw new UnsupportedCommandException("0x8118");
    }

    @Override
    public List<TPPoolEcologyInfo> readTPPoolEcologyInfo() throws NIMException {
        throw new UnsupportedCommandException("0x4119");
    }

    @Override
    public LuInformation readExtendedLUInformation(LuInformation lu)
            throws NIMException {
        throw new UnsupportedCommandException("0x414B");
    }

    @Override
    public void registerDhs(DedicatedHotSpare dhs) throws NIMException {
        // registerDhs and deleteDhs both fail regardless of the hot-spare object given, so a null
        // dhs raises the same exception, not NullPointerException.
        throw new UnsupportedCommandException("0x8180");
    }

    @Override
    public void deleteDhs(DedicatedHotSpare dhs) throws NIMException {
        throw new UnsupportedCommandException("0x8181");
    }

    @Override
    public void registerRECDiskBufferVolume(
            List<RECDiskBufferVolume> diskVolList) throws NIMException {
        // The volume list is never inspected, so an empty or null list gets the same exception.
        throw new UnsupportedCommandException("0x8190");
    }

    @Override
    public void deleteRECDiskBufferVolume(List<PositiveInt> diskVolNumList)
            throws NIMException {
        throw new UnsupportedCommandException("0x8191");
    }

    @Override
    public List<DiskSupplementInformation> readDiskSupplementInformation()
            throws NIMException {
        throw new UnsupportedCommandException("0x41AF");
    }

    @Override
    public RluSummaryList readRLUSummaryListForThinPro() throws NIMException {
        throw new UnsupportedCommandException("0x41B0");
    }

    @Override
    public TPPoolList readTPPoolList() throws NIMException {
        throw new UnsupportedCommandException("0x41B1");
    }

    /**
     * tppnum is ignored: any pool number, including 0 or a negative value, gives the same result.
     */
    @Override
    public TPPoolMap readTPPoolMap(int tppnum) throws NIMException {
        throw new UnsupportedCommandException("0x41B2");
    }

    @Override
    public void deleteTPPool(List<PositiveInt> tpp) throws NIMException {
        // The number lists passed to deleteTPPool, formatTPPool, deleteTPLU and formatTPLU are
        // never read, so nothing is deleted or formatted.
        throw new UnsupportedCommandException("0x81B5");
    }

    @Override
    public void formatTPPool(int onlineFormat, List<PositiveInt> tpPoolMap)
            throws NIMException {
        throw new UnsupportedCommandException("0x81B6");
    }

    @Override
    public void deleteTPLU(List<PositiveInt> tplu) throws NIMException {
        throw new UnsupportedCommandException("0x81B8");
    }

    @Override
    public void formatTPLU(List<PositiveInt> tplu) throws NIMException {
        throw new UnsupportedCommandException("0x81B9");
    }

    @Override
    public TPPoolFormatProgress getTPPoolFormatProgress(int tpp)
            throws NIMException {
        // No progress object is ever produced, so callers polling for format progress must stop on
        // the exception rather than wait for a value.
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

    @Override
    public void migrationLU(MigrationLU lun) throws NIMException {
        throw new UnsupportedCommandException("0x81C2");
    }

    @Override
    public TPVMigrationSize checkTPVMigrationSize(TPVMigrationSize lun)
            throws NIMException {
        throw new UnsupportedCommandException("0x01C3");
    }

    @Override
    public void balancingTPLU(BalancingTPV lun) throws NIMException {
        // The BalancingTPV argument is not read; the exception is raised before any balancing
        // request could be built.
        throw new UnsupportedCommandException("0x01C4");
    }

    @Override
    public List<TPPoolBalancingLevel> readTPPoolBalancingLevel()
            throws NIMException {
        throw new UnsupportedCommandException("0x41C5");
    }

    @Override
    public List<TPLUBalancingLevel> readTPLUBalancingLevel(PositiveInt tpPoolNum)
            throws NIMException {
        throw new UnsupportedCommandException("0x41C6");
    }

    @Override
    public List<TPPAllocationSize> readTPPoolAllocationSize(PositiveInt tpPoolNum)
            throws NIMException {
        throw new UnsupportedCommandException("0x41C7");
    }

    @Override
    public List<TPLUAllocationSize> readTPLUAllocationSize(PositiveInt tpPoolNum)
            throws NIMException {
        // The pool number argument is unused, as in the two methods above it, so a null tpPoolNum
        // also ends in this exception.
        throw new UnsupportedCommandException("0x41C8");
    }

}
