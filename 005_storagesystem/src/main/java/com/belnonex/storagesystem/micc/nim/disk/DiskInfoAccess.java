/*
 * Declares the disk-side operations one storage device offers: hardware, rack and CE status; RAID
 * groups and LUs; hot spares; LUN maps and host affinity; ecology settings; encryption; and
 * thin-provisioning pools. DiskInfoAccessFactory picks the implementation class, calls the
 * inherited setNIMAccessInfo and then setDiskInfoConfig before handing the object out, so callers
 * get an instance already bound to one device. Every method except setDiskInfoConfig declares
 * NIMException. Several reads take either an earlier result of the same type or a boolean flag.
 * Long-running work often pairs a start call with a separate progress query.
 */
package com.belnonex.storagesystem.micc.nim.disk;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.NIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroup;
import com.belnonex.storagesystem.micc.nim.disk.data.BalancingTPV;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CMListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.CaHostWwn;
import com.belnonex.storagesystem.micc.nim.disk.data.CaListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.ConcatenateLu;
import com.belnonex.storagesystem.micc.nim.disk.data.ControlDataMigrationSession;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.DedicatedHotSpare;
import com.belnonex.storagesystem.micc.nim.disk.data.DeleteBLU;
import com.belnonex.storagesystem.micc.nim.disk.data.DeviceStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskMotor;
import com.belnonex.storagesystem.micc.nim.disk.data.DiskSupplementInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologyMode;
import com.belnonex.storagesystem.micc.nim.disk.data.EcologySchedule;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLicense;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionSluInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionVolumeProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.ExecLDE;
import com.belnonex.storagesystem.micc.nim.disk.data.FormatLU;
import com.belnonex.storagesystem.micc.nim.disk.data.HardInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinity;
import com.belnonex.storagesystem.micc.nim.disk.data.HostAffinityAll;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponse;
import com.belnonex.storagesystem.micc.nim.disk.data.HostWwnList;
import com.belnonex.storagesystem.micc.nim.disk.data.HotSpare;
import com.belnonex.storagesystem.micc.nim.disk.data.IncrementalOPCVolumeInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.LDEProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LUFormatProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.LuAlarmInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.LunMap;
import com.belnonex.storagesystem.micc.nim.disk.data.MigrationLU;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RECDiskBufferVolume;
import com.belnonex.storagesystem.micc.nim.disk.data.RLUEcologyInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RackStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterLU;
import com.belnonex.storagesystem.micc.nim.disk.data.RegisterRLU;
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
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;
import java.util.Map;

/**
 * Interface methods are implicitly public and abstract, so members written without the public
 * modifier, such as getDeviceStatus or writeCaInfo, are exactly as visible to callers as the
 * others.
 */
public interface DiskInfoAccess extends NIMInfoAccess {
	/**
	 * Interface fields are implicitly public static final, and these are compile-time constants,
	 * so the compiler inlines them into callers; a changed value only reaches classes that are
	 * recompiled.
	 */
	public final static int COMMAND_CODE_PROGRESS_LU_FORMAT = 0x409E;
	public final static int COMMAND_CODE_SET_ENCRYPTION_LICENSE = 0x0130;
	public final static int COMMAND_CODE_REG_LU = 0x8032;
	public final static int COMMAND_CODE_REG_HS = 0x8034;
	public final static int COMMAND_CODE_DEL_HS = 0x8035;
	public final static int COMMAND_CODE_WRITE_LUN_MAP = 0x8037;
	public final static int COMMAND_CODE_REG_DHS = 0x8180;
	public final static int COMMAND_CODE_DEL_DHS = 0x8181;
	public final static int COMMAND_CODE_DEL_BLU = 0x8107;
	public final static int COMMAND_CODE_MIGRATION_LU = 0x81C2;
	public final static int COMMAND_CODE_WRITE_CA_INFO = 0x803E;
	public final static int COMMAND_CODE_WRITE_HOST_WWN_LIST = 0x8039;
	public final static int COMMAND_CODE_BALANCING_TP_LU = 0x01C4;

	/**
	 * Overload pair: one variant is passed the DeviceStatus from an earlier call, the other a
	 * discard flag; the same pattern repeats for readCaListInformation.
	 */
	DeviceStatus getDeviceStatus(DeviceStatus predDeviceStatus) throws NIMException;

	DeviceStatus getDeviceStatus(boolean discard) throws NIMException;

	/**
	 * Reads one rack chosen by rackNumber; the rebuild flag is the same kind of argument
	 * readDiskListInformation takes.
	 */
	RackStatus readRackStatus(boolean rebuild, int rackNumber) throws NIMException;

	public CEStatus readCEStatus(boolean isRefresh) throws NIMException;

	public DeListStatus readDeListStatus(DeListStatus predDeListStatus) throws NIMException;

	CaListInformation readCaListInformation(CaListInformation preCaListInformation) throws NIMException;

	CaListInformation readCaListInformation(boolean discard) throws NIMException;

	DiskListInformation readDiskListInformation(boolean rebuild, int rackNumber) throws NIMException;

	/**
	 * List form of readDiskListInformation with no rackNumber, so one call replaces a loop over
	 * racks; it keeps the rebuild flag.
	 */
	List<DiskListInformation> readAllDiskListInformation(boolean rebuild) throws NIMException;

	List<CMListInformation> readCMListInformation(boolean isRefresh) throws NIMException;

	HardInformation readHardInformation() throws NIMException;

	/**
	 * Per-LU progress by number; progressLUFormat takes no number and returns a FormatLU, while
	 * executeLUFormat starts the work.
	 */
	public LUFormatProgress getLUFormatProgress(int luNumber) throws NIMException;

	/**
	 * Four reads share the LuInformation result type: this one is seeded with an earlier result,
	 * one takes no argument, one is named Old, and readExtendedLUInformation further down also
	 * takes and returns LuInformation.
	 */
	public LuInformation readLuInformation(LuInformation preLuInformation) throws NIMException;

	public LuInformation readAllLuInformation() throws NIMException;
	
	public LuInformation readLuInformationOld(LuInformation preLuInformationOld) throws NIMException;

	public RluSummaryList readRluSummaryList() throws NIMException;

	public RluMap readRluMap(RluMap preRluMap) throws NIMException;

	/**
	 * Registration takes full RegisterRLU records, but deleteRLU identifies groups only by
	 * PositiveInt number, so a caller must keep the numbers of groups it means to remove.
	 */
	public void registerRLU(List<RegisterRLU> registerRLUs) throws NIMException;

	public void deleteRLU(List<PositiveInt> rgNumbers) throws NIMException;

	public void registerLU(RegisterLU registerLU) throws NIMException;

	public void deleteLU(List<PositiveInt> deleteLuNums) throws NIMException;

	public void registerHotSpare(HotSpare hotSpare) throws NIMException;

	public void deleteHotSpare(HotSpare hotSpare) throws NIMException;

	/**
	 * LUN maps come in an all-groups form and a per-group form; the per-group read calls its int
	 * parameter affinityLunMap while the write calls it affinityGroupNumber.
	 */
	public LunMap readLunMapAll() throws NIMException;

	public LunMap readLunMap(int affinityLunMap) throws NIMException;

	public void writeLunMapAll(LunMap lunMap) throws NIMException;

	public void writeLunMap(int affinityGroupNumber, LunMap lunMap) throws NIMException;

	public HostWwnList readHostWWNList() throws NIMException;

	public void writeHostWWNList(HostWwnList hostWwnList) throws NIMException;

	/**
	 * The read takes one HostAffinity but the write takes a list, so a batch of affinities is
	 * written in a single call.
	 */
	public HostAffinity readHostAffinity(HostAffinity preHostAffinityForRead) throws NIMException;

	public void writeHostAffinity(List<HostAffinity> hostAffinities) throws NIMException;

	public List<AffinityGroup> readAffinityGroupList() throws NIMException;

	/**
	 * The list length is not bounded here; the per-port limit the factory stores in DiskInfoConfig
	 * (32 or 64 by model) is what implementations can check against.
	 */
	void writeCaInfo(List<PortInfo> portInfoList) throws NIMException;

	public CaHostWwn retrieveHostWwn(CaHostWwn preCaHostWwn) throws NIMException;

	public ResetGroup readResetGroup() throws NIMException;

	public void writeResetGroup(ResetGroup resetGroup) throws NIMException;

	public HostResponse readHostResponse() throws NIMException;

	public void writeHostResponse(HostResponse hostResponse) throws NIMException;

	public void concatenateLu(ConcatenateLu concatenateLu) throws NIMException;

	public HostAffinityAll readHostAffinityAll() throws NIMException;

	public void controlDataMigrationSession(ControlDataMigrationSession dataMigrationSession) throws NIMException;

	/**
	 * Format is split into a start call and separate progress queries; the same split appears for
	 * LDE (executeLDE, getLDEProgress) and TP pools (formatTPPool, getTPPoolFormatProgress).
	 */
	public void executeLUFormat(FormatLU formatLu) throws NIMException;

	public FormatLU progressLUFormat() throws NIMException;

	public void executeLDE(ExecLDE execLde) throws NIMException;

	public LDEProgress getLDEProgress(int luNumber) throws NIMException;

	public IncrementalOPCVolumeInformation getIncrementalOPCVolumeInformation(int luNumber) throws NIMException;

	public void deleteBLU(DeleteBLU deleteBlu) throws NIMException;

	public SnapOPCPoolInformation getSnapOPCPoolInformation() throws NIMException;

	public List<SnapOPCPoolInformation> getSnapOPCPoolInformationList() throws NIMException;

	public void setEcologyMode(EcologyMode ecologyMode) throws NIMException;

	public EcologyMode getEcologyMode() throws NIMException;

	public void writeRLUEcologyInfo(List<RLUEcologyInfo> rluEcologyInfo) throws NIMException;

	public List<RLUEcologyInfo> readRLUEcologyInfo() throws NIMException;

	public void writeEcologySchedule(List<EcologySchedule> ecologySchedule) throws NIMException;

	public List<EcologySchedule> readEcologySchedule() throws NIMException;

	public void controlDiskMotor(DiskMotor diskMotor) throws NIMException;

	public void writeTPPoolEcologyInfo(List<TPPoolEcologyInfo> tpPoolEcologyInfo) throws NIMException;

	public List<TPPoolEcologyInfo> readTPPoolEcologyInfo() throws NIMException;

	public void setEncryptionLicense(EncryptionLicense encryptionLicense) throws NIMException;

	public EncryptionLicense getEncryptionLicense() throws NIMException;

	public EncryptionVolumeProgress changeEncryptionVolumeProgress(PositiveInt rluNum) throws NIMException;

	public EncryptionSluInformation readEncryptionSluInformation() throws NIMException;

	public LuInformation readExtendedLUInformation(LuInformation preLILInformation) throws NIMException;

	/**
	 * Dedicated hot spares have their own register and delete pair, apart from registerHotSpare
	 * and deleteHotSpare above.
	 */
	public void registerDhs(DedicatedHotSpare dedicatedHotSpare) throws NIMException;

	public void deleteDhs(DedicatedHotSpare dedicatedHotSpare) throws NIMException;

	public void registerRECDiskBufferVolume(List<RECDiskBufferVolume> recDiskBufferVolume) throws NIMException;

	public void deleteRECDiskBufferVolume(List<PositiveInt> recDiskBufferVolume) throws NIMException;

	public List<DiskSupplementInformation> readDiskSupplementInformation() throws NIMException;

	public RluSummaryList readRLUSummaryListForThinPro() throws NIMException;

	public TPPoolList readTPPoolList() throws NIMException;

	public TPPoolMap readTPPoolMap(int tpPoolNum) throws NIMException;

	public void deleteTPPool(List<PositiveInt> tpPoolMap) throws NIMException;

	/**
	 * onlineFormat is a plain int rather than a boolean, so the implementation defines which
	 * values it accepts; pools are named by number as in deleteTPPool.
	 */
	public void formatTPPool(int onlineFormat, List<PositiveInt> tpPoolMap) throws NIMException;

	public void deleteTPLU(List<PositiveInt> tplunumber) throws NIMException;

	public void formatTPLU(List<PositiveInt> tpPoolMap) throws NIMException;

	public TPPoolFormatProgress getTPPoolFormatProgress(int tpPoolNum) throws NIMException;

	/**
	 * Two views of one alarm type: an ordered list, and a map keyed by Integer for direct lookup.
	 */
	public List<LuAlarmInfo> readTPLUAlarmInfo() throws NIMException;

	public Map<Integer, LuAlarmInfo> readTPLUAlarmInfoMap() throws NIMException;

	public ThinProMode getThinProvisioningMode() throws NIMException;

	public void migrationLU(MigrationLU migrationLu) throws NIMException;

	/**
	 * The same type is both argument and result, so the caller fills in a request instance and
	 * reads the answer from the returned one.
	 */
	public TPVMigrationSize checkTPVMigrationSize(TPVMigrationSize checkTPVMigrationSize) throws NIMException;

	public void balancingTPLU(BalancingTPV balancingTPV) throws NIMException;

	public List<TPPoolBalancingLevel> readTPPoolBalancingLevel() throws NIMException;

	/**
	 * These three reads are scoped to one pool by PositiveInt, whereas readTPPoolBalancingLevel
	 * takes no argument.
	 */
	public List<TPLUBalancingLevel> readTPLUBalancingLevel(PositiveInt tpPoolNum) throws NIMException;

	public List<TPPAllocationSize> readTPPoolAllocationSize(PositiveInt tpPoolNum) throws NIMException;

	public List<TPLUAllocationSize> readTPLUAllocationSize(PositiveInt tpPoolNum) throws NIMException;

	/**
	 * The only member without a throws clause; the factory calls it right after setNIMAccessInfo,
	 * so implementations can rely on the limits it carries once construction finishes.
	 */
	void setDiskInfoConfig(DiskInfoConfig diskInfoConfig);
}
