/*
 * Implements disk-information commands for one storage model by building a request object for each
 * command, stamped with moduleId(), and passing it to getNIMAccess().send(). Read methods cast the
 * returned Object to the expected data type, and write methods discard it. The class keeps no
 * state of its own: module id, NIM access and disk-info configuration all come from
 * BaseDiskInfoAccess. Commands the model does not offer throw UnsupportedCommandException with a
 * command code string before anything is sent. A few methods build on others, such as the
 * parameter-object CA list read and the single SnapOPC pool read.
 */
package com.belnonex.storagesystem.micc.orcaj3e.nim.disk;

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
import com.belnonex.storagesystem.micc.orcaj3e.nim.disk.request.Orcaj3eReadDeListStatusRequest;
import com.belnonex.storagesystem.micc.orcaj3e.nim.disk.request.Orcaj3eReadDiskListInformationRequest;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.List;

/**
 * Request types come from two packages: most come from the orcaj3 request package, and the DE list
 * and disk list requests come from the orcaj3e one. Adding a command means choosing the matching
 * request class and the cast type that its response decoder produces.
 */
public class Orcaj3eDiskInfoAccess extends BaseDiskInfoAccess {

	/**
	 * Passes the caller's DeListStatus into the request and returns the decoded response, which is
	 * a separate object from param unless the request's decoder hands param back.
	 */
	@Override
	public DeListStatus readDeListStatus(DeListStatus param) throws NIMException {
		Orcaj3eReadDeListStatusRequest request = new Orcaj3eReadDeListStatusRequest(moduleId(), param);
		return (DeListStatus)getNIMAccess().send(request);
	}

	/**
	 * Throws before any send, so suppressMode and expoId are ignored and nothing goes to the
	 * device; callers must treat UnsupportedCommandException as a normal outcome for this model.
	 */
	@Override
	public RackStatus readRackStatus(boolean suppressMode, int expoId) throws NIMException {
		throw new UnsupportedCommandException("0x4011");
	}

	@Override
	public CEStatus readCEStatus(boolean requestInfoFlag) throws NIMException {
		Orcaj3ReadCEStatusRequest request = new Orcaj3ReadCEStatusRequest(moduleId(), requestInfoFlag);
		return (CEStatus)getNIMAccess().send(request);
	}

	/**
	 * Uses only the suppressMode flag of param and ignores its other fields; a null param fails
	 * with NullPointerException before any request is built.
	 */
	@Override
	public CaListInformation readCaListInformation(CaListInformation param) throws NIMException {
		return readCaListInformation(param.isSuppressMode());
	}

	@Override
	public CaListInformation readCaListInformation(boolean suppressMode) throws NIMException {
		Orcaj3ReadCaListInformationRequest request =
				new Orcaj3ReadCaListInformationRequest(moduleId(), suppressMode);
		return (CaListInformation)getNIMAccess().send(request);
	}
	
	/**
	 * The request is the same one readAllDiskListInformation sends, but with the caller's deId,
	 * and the response is decoded as a list from which only the first entry is returned.
	 */
	@Override
	public DiskListInformation readDiskListInformation(boolean requestFlag, int deId) throws NIMException {
		Orcaj3eReadDiskListInformationRequest request =
				new Orcaj3eReadDiskListInformationRequest(moduleId(), requestFlag, deId);
		// The generic cast is unchecked, so a response of another element type would only fail
		// with ClassCastException when an element is read; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		List<DiskListInformation> response = (List<DiskListInformation>)getNIMAccess().send(request);
		return response.get(0);
	}
	
	/**
	 * Sends the same disk list request with 0 in place of a DE id and returns the whole decoded
	 * list as it is.
	 */
	@Override
	public List<DiskListInformation> readAllDiskListInformation(boolean requestFlag) throws NIMException {
		Orcaj3eReadDiskListInformationRequest request =
				new Orcaj3eReadDiskListInformationRequest(moduleId(), requestFlag, 0);
		return (List<DiskListInformation>)getNIMAccess().send(request);
	}

	@Override
	public List<CMListInformation> readCMListInformation(boolean suppressMode) throws NIMException {
		Orcaj3ReadCMListInformationRequest request =
				new Orcaj3ReadCMListInformationRequest(moduleId(), suppressMode);
		return (List<CMListInformation>)getNIMAccess().send(request);
	}

	/**
	 * Takes no arguments beyond the module id, so the whole hardware description comes from one
	 * request.
	 */
	@Override
	public HardInformation readHardInformation() throws NIMException {
		Orcaj3ReadHardInformationRequest request =
				new Orcaj3ReadHardInformationRequest(moduleId());
		return (HardInformation)getNIMAccess().send(request);
	}
	
	@Override
	public RluMap readRluMap(RluMap param) throws NIMException {
		Orcaj3ReadRluMapRequest request =
				new Orcaj3ReadRluMapRequest(moduleId(), param);
		return (RluMap)getNIMAccess().send(request);
	}

	/**
	 * Arguments are access type, affinity group number and the configured maximum affinity group
	 * size, read from getDiskInfoConfig() on every call so that a configuration change takes
	 * effect on the next request.
	 */
	@Override
	public LunMap readLunMapAll() throws NIMException {
		// access type 0 with number 0 covers all affinity groups
		Orcaj3ReadLunMapRequest request = new Orcaj3ReadLunMapRequest(moduleId(),
				0,
				0,
				getDiskInfoConfig().getMaxSizeOfAffinityGroup());
		return (LunMap)getNIMAccess().send(request);
	}

	/**
	 * Unlike readLunMapAll, the caller's group number is passed through unchecked; any range check
	 * is left to the request or the device.
	 */
	@Override
	public LunMap readLunMap(int affinityGroupNumber) throws NIMException {
		// access type 1 addresses a single affinity group
		Orcaj3ReadLunMapRequest request = new Orcaj3ReadLunMapRequest(moduleId(),
				1,
				affinityGroupNumber,
				getDiskInfoConfig().getMaxSizeOfAffinityGroup());
		return (LunMap)getNIMAccess().send(request);
	}

	/**
	 * Mirrors readLunMapAll with access type 0 and number 0, plus the LunMap to write; the reply
	 * is discarded, so failure surfaces only as NIMException.
	 */
	@Override
	public void writeLunMapAll(LunMap param) throws NIMException {
		Orcaj3WriteLunMapRequest request = new Orcaj3WriteLunMapRequest(moduleId(),
				0,
				0,
				getDiskInfoConfig().getMaxSizeOfAffinityGroup(),
				param);
		getNIMAccess().send(request);
	}

	/**
	 * Mirrors readLunMap with access type 1 and the given group number; keep the two write forms
	 * in step with the two read forms, because they share the same argument order.
	 */
	@Override
	public void writeLunMap(int affinityGroupNumber, LunMap param) throws NIMException {
		Orcaj3WriteLunMapRequest request = new Orcaj3WriteLunMapRequest(moduleId(),
				1,
				affinityGroupNumber,
				getDiskInfoConfig().getMaxSizeOfAffinityGroup(),
				param);
		getNIMAccess().send(request);
	}

	@Override
	public List<AffinityGroup> readAffinityGroupList() throws NIMException {
		Orcaj3ReadAffinityGroupListRequest request =
				new Orcaj3ReadAffinityGroupListRequest(moduleId());
		return (List<AffinityGroup>)getNIMAccess().send(request);
	}

	/**
	 * Sends the whole port list in one request; nothing checks the list for null or emptiness
	 * before it is sent.
	 */
	@Override
	public void writeCaInfo(List<PortInfo> param) throws NIMException {
		Orcaj3WriteCaInfoRequest request = new Orcaj3WriteCaInfoRequest(moduleId(), param);
		getNIMAccess().send(request);
	}

	/**
	 * Read and write of the reset group form a pair, so a typical change reads the current
	 * ResetGroup, edits it, and writes it back through writeResetGroup.
	 */
	@Override
	public ResetGroup readResetGroup() throws NIMException {
		Orcaj3ReadResetGroupRequest request =
				new Orcaj3ReadResetGroupRequest(moduleId());
		return (ResetGroup)getNIMAccess().send(request);
	}

	@Override
	public void writeResetGroup(ResetGroup param) throws NIMException {
		Orcaj3WriteResetGroupRequest request =
				new Orcaj3WriteResetGroupRequest(moduleId(), param);
		getNIMAccess().send(request);
	}

	/**
	 * Same read-modify-write pairing as the reset group, with writeHostResponse sending the edited
	 * object.
	 */
	@Override
	public HostResponse readHostResponse() throws NIMException {
		Orcaj3ReadHostResponseRequest request =
				new Orcaj3ReadHostResponseRequest(moduleId());
		return (HostResponse)getNIMAccess().send(request);
	}

	@Override
	public void writeHostResponse(HostResponse param) throws NIMException {
		Orcaj3WriteHostResponseRequest request =
				new Orcaj3WriteHostResponseRequest(moduleId(), param);
		getNIMAccess().send(request);
	}

	/**
	 * Returns everything in a single response instead of querying per host.
	 */
	@Override
	public HostAffinityAll readHostAffinityAll() throws NIMException {
		Orcaj3ReadHostAffinityAllRequest request =
				new Orcaj3ReadHostAffinityAllRequest(moduleId());
		return (HostAffinityAll)getNIMAccess().send(request);
	}
	
	/**
	 * Builds on getSnapOPCPoolInformationList and keeps only the first pool. For example, a list
	 * of three pools returns the first, and an empty list returns null instead of throwing.
	 */
	@Override
	public SnapOPCPoolInformation getSnapOPCPoolInformation() throws NIMException {
		List<SnapOPCPoolInformation> snapOPCPoolInformationList = getSnapOPCPoolInformationList();
		// This size check is what lets an empty response give null here, whereas
		// readDiskListInformation has no such guard; a null list would still throw
		// NullPointerException.
		if (snapOPCPoolInformationList.size() == 0) {
			return null;
		}
		return snapOPCPoolInformationList.get(0);
	}

	/**
	 * Each call sends a new request, so the single-pool method above costs one full list read.
	 */
	@Override
	public List<SnapOPCPoolInformation> getSnapOPCPoolInformationList() throws NIMException {
		Orcaj3GetSnapOPCPoolInformationRequest request =
			new Orcaj3GetSnapOPCPoolInformationRequest(moduleId());
		return (List<SnapOPCPoolInformation>)getNIMAccess().send(request);
	}

	/**
	 * The schedule list is handed to the request unchanged, and the device reply is dropped.
	 */
	@Override
	public void writeEcologySchedule(List<EcologySchedule> scheduleList) throws NIMException {
		Orcaj3WriteEcologyScheduleRequest request =
				new Orcaj3WriteEcologyScheduleRequest(moduleId(), scheduleList);
		getNIMAccess().send(request);
	}

	/**
	 * Returns the decoded schedule list, which has the same element type that writeEcologySchedule
	 * accepts.
	 */
	@Override
	public List<EcologySchedule> readEcologySchedule() throws NIMException {
		Orcaj3ReadEcologyScheduleRequest request =
				new Orcaj3ReadEcologyScheduleRequest(moduleId());
		return (List<EcologySchedule>)getNIMAccess().send(request);
	}

	/**
	 * The TP pool ecology read and write are both unsupported, so only the plain ecology schedule
	 * methods above reach the device.
	 */
	@Override
	public void writeTPPoolEcologyInfo(List<TPPoolEcologyInfo> list) throws NIMException {
		throw new UnsupportedCommandException("0x8118");
	}

	@Override
	public List<TPPoolEcologyInfo> readTPPoolEcologyInfo() throws NIMException {
		throw new UnsupportedCommandException("0x4119");
	}

	/**
	 * Throws for every input, so callers needing LU details on this model must use other reads.
	 */
	@Override
	public LuInformation readExtendedLUInformation(LuInformation param) throws NIMException {
		throw new UnsupportedCommandException("0x414B");
	}

	/**
	 * Register and delete take the same DedicatedHotSpare type, and each sends one request whose
	 * reply is discarded.
	 */
	@Override
	public void registerDhs(DedicatedHotSpare dhs) throws NIMException {
		Orcaj3RegisterDhsRequest request =
				new Orcaj3RegisterDhsRequest(moduleId(), dhs);
		getNIMAccess().send(request);
	}

	@Override
	public void deleteDhs(DedicatedHotSpare dhs) throws NIMException {
		Orcaj3DeleteDhsRequest request = new Orcaj3DeleteDhsRequest(moduleId(), dhs);
		getNIMAccess().send(request);
	}

	/**
	 * Every method from here to the end of the class throws UnsupportedCommandException before
	 * touching NIM access, and each ignores its arguments, so null lists or numbers cause no other
	 * error.
	 */
	@Override
	public void registerRECDiskBufferVolume(List<RECDiskBufferVolume> list) throws NIMException {
		throw new UnsupportedCommandException("0x8190");
	}

	@Override
	public void deleteRECDiskBufferVolume(List<PositiveInt> list) throws NIMException {
		throw new UnsupportedCommandException("0x8191");
	}

	/**
	 * The thin-provisioning reads, writes, format, migration and balancing commands below all
	 * share this pattern, each with its own code string in the exception.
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
	public TPPoolMap readTPPoolMap(int number) throws NIMException {
		throw new UnsupportedCommandException("0x41B2");
	}

	@Override
	public void deleteTPPool(List<PositiveInt> list) throws NIMException {
		throw new UnsupportedCommandException("0x81B5");
	}

	@Override
	public void formatTPPool(int code, List<PositiveInt> list) throws NIMException {
		throw new UnsupportedCommandException("0x81B6");
	}

	@Override
	public void deleteTPLU(List<PositiveInt> list) throws NIMException {
		throw new UnsupportedCommandException("0x81B8");
	}

	@Override
	public void formatTPLU(List<PositiveInt> list) throws NIMException {
		throw new UnsupportedCommandException("0x81B9");
	}

	@Override
	public List<LuAlarmInfo> readTPLUAlarmInfo() throws NIMException {
		throw new UnsupportedCommandException("0x41BE");
	}

	/**
	 * The code string here begins with 0x01 rather than 0x41 or 0x81, so keep each string exactly
	 * as written when copying this pattern, because the exception carries it to the caller.
	 */
	@Override
	public TPPoolFormatProgress getTPPoolFormatProgress(int number) throws NIMException {
		throw new UnsupportedCommandException("0x01BC");
	}

	@Override
	public ThinProMode getThinProvisioningMode() throws NIMException {
		throw new UnsupportedCommandException("0x01C1");
	}

	@Override
	public void migrationLU(MigrationLU parameter) throws NIMException {
		throw new UnsupportedCommandException("0x81C2");
	}

	@Override
	public TPVMigrationSize checkTPVMigrationSize(TPVMigrationSize parameter) throws NIMException {
		throw new UnsupportedCommandException("0x01C3");
	}

	@Override
	public void balancingTPLU(BalancingTPV param) throws NIMException {
		throw new UnsupportedCommandException("0x01C4");
	}
	
	@Override
	public List<TPPoolBalancingLevel> readTPPoolBalancingLevel() throws NIMException {
		throw new UnsupportedCommandException("0x41C5");
	}

	/**
	 * The PositiveInt argument is never read, and neither are those of the two allocation-size
	 * methods that follow.
	 */
	@Override
	public List<TPLUBalancingLevel> readTPLUBalancingLevel(PositiveInt number) throws NIMException {
		throw new UnsupportedCommandException("0x41C6");
	}

	@Override
	public List<TPPAllocationSize> readTPPoolAllocationSize(PositiveInt number) throws NIMException {
		throw new UnsupportedCommandException("0x41C7");
	}

	/**
	 * The last unsupported override; any new thin-provisioning command added to the base class
	 * needs its own override here if it should also be rejected on this model.
	 */
	@Override
	public List<TPLUAllocationSize> readTPLUAllocationSize(PositiveInt number) throws NIMException {
		throw new UnsupportedCommandException("0x41C8");
	}
}
