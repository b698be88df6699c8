/*
 * Connects to one storage box over a shared SSH accessor and, while the instance is being created,
 * reads the box's model supplement, initial setup and model data through a machine-info accessor.
 * From that data it builds a DeviceInfoImpl and a SupportFlag, which the getters later return
 * unchanged. The other per-area accessors are created only on first request, and each one gets the
 * same box id and SSH accessor. The RAID, thin-provisioning and flexible-tier accessors also
 * receive the device info built during init. The class declares no constructor, so instances must
 * come from newInstance; an object made with the implicit constructor keeps every field null.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.DeviceInfoImpl;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.ModelType;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.nim.machine.data.MachineId;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelSupplementInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementCeInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementCmInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementPwrInfo;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TInitialSetupInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementCEInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementCMInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementCopyInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementMachineInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementPowerInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TModelSupplementRAIDInfo;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.performance.PerformanceInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.tier.FlexibleTierInfoRemoteAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoRemoteAccessorImpl;

/**
 * Holds the data read at creation plus one cached accessor per information area, all tied to the
 * box id and SSH accessor given to newInstance.
 */
public class NOrcaRemoteSshAccessorImpl implements NOrcaSshAccessor {
	private String _boxId;
	private MiccSshAccessor _ssh;
	
	/**
	 * Set once by init; the RAID, thin-provisioning and flexible-tier accessors keep this
	 * reference when they are created.
	 */
	private DeviceInfo _devInfo;
	private TInitialSetupInfo _initialSetupInfo;
	private TModelInfo _modelInfo;
	
	/**
	 * Each of these starts null and is created by its getter on first use, except
	 * _machineInfoAccessor, which init always sets.
	 */
	private AffinityInfoAccessor _affinityInfoAccessor;
	private CopyInfoAccessor _copyInfoAccessor;
	private HostInfoAccessor _hostInfoAccessor;
	private MachineInfoAccessor _machineInfoAccessor;
	private NetworkInfoAccessor _networkInfoAccessor;
	private PerformanceInfoAccessor _performanceInfoAccessor;
	private PortInfoAccessor _portInfoAccessor;
	private RaidInfoAccessor _raidInfoAccessor;
	private ThinProInfoAccessor _thinProInfoAccessor;
	private FlexibleTierInfoAccessor _flexibleTierInfoAccessor;
	private VolumeInfoAccessor _volumeInfoAccessor;
	
	/**
	 * Derived from _modelInfo during init; nothing changes it afterwards.
	 */
	private SupportFlag _supportFlag;

	/**
	 * create new instance and initialize
	 * @param boxId
	 * @param accessor
	 * @return instance
	 * @throws ETLException
	 */
	public static NOrcaRemoteSshAccessorImpl newInstance(String boxId, MiccSshAccessor accessor) throws ETLException {
		// If init throws ETLException, the exception reaches the caller and no partly built
		// instance is returned.
		NOrcaRemoteSshAccessorImpl instance = new NOrcaRemoteSshAccessorImpl();
		instance.init(boxId, accessor);
		return instance;
	}

	/**
	 * initialize instance
	 * @param boxId
	 * @param accessor
	 * @throws ETLException
	 */
	private void init(String boxId, MiccSshAccessor accessor) throws ETLException {
		_boxId = boxId;
		_ssh = accessor;

		// All remote reads happen here, so any failure on the box surfaces from newInstance
		// instead of from a later getter call.
		retrieveModelInfoAndCreateMachineInfoAccessor();
	}

	@Override
	public boolean isRemote() { return true; }

	@Override
	public DeviceInfo getDeviceInfo() { return _devInfo; }

	@Override
	public TInitialSetupInfo getInitialSetupInfo() { return _initialSetupInfo; }

	@Override
	public TModelInfo getModelInfo() { return _modelInfo; }

	@Override
	public SupportFlag getSupportFlag() { return _supportFlag; }

	/**
	 * retrieve model information and create machine info accessor
	 * @throws ETLException
	 */
	private void retrieveModelInfoAndCreateMachineInfoAccessor() throws ETLException {
		// The machine accessor is created first because every value read during init comes through
		// it; it is then kept so getMachineInfoAccessor can hand out the same object.
		MachineInfoRemoteAccessorImpl machineInfoAccessor = new MachineInfoRemoteAccessorImpl(_boxId, _ssh);
		_machineInfoAccessor = machineInfoAccessor;

		// model supplement information
		TModelSupplementInfo modelSupInfo = machineInfoAccessor.getModelSupplementInfo();

		// model information
		Model model = ModelType.valueOf(modelSupInfo.getMachineInfo(), modelSupInfo.getModelInfo());
		// The model is set on the accessor before the initial setup and model info are read from
		// it, and this order is kept.
		machineInfoAccessor.setModel(model);
		_initialSetupInfo = machineInfoAccessor.getInitialSetupInfo();
		_modelInfo = machineInfoAccessor.getModelInfo();
		_supportFlag = NOrcaSupportFlag.toSupportFlag(_modelInfo);

		// device information
		DeviceInfo devInfo = _ssh.getDeviceInfo();
		DeviceInfoImpl deviceInfo = new DeviceInfoImpl();
		deviceInfo.setInitSetupInfo(_initialSetupInfo);
		deviceInfo.setTModelInfo(_modelInfo);
		deviceInfo.setModel(model);
		deviceInfo.setModuleId(devInfo.getModuleId());
		deviceInfo.setAddress(devInfo.getAddress());
		deviceInfo.setLocalAddress(devInfo.getLocalAddress());

		// determineModel performs the same ModelType lookup as above on the same supplement data,
		// and its result replaces the model set on deviceInfo earlier.
		Model newModel = determineModel(modelSupInfo);
		// The product id, check code and serial number are copied from the MachineId built from
		// the initial setup info, so deviceInfo and its machine id hold the same values.
		MachineId id = toMachineId(_initialSetupInfo);
		deviceInfo.setProductId(id.getProductId());
		deviceInfo.setModel(newModel);
		deviceInfo.setCheckCode(id.getCheckCode());
		deviceInfo.setSerialNo(id.getSerialNo());
		deviceInfo.setMachineId(id);
		deviceInfo.setTModelInfo(_modelInfo);
		deviceInfo.setModelInformation(toModelInformation(_modelInfo));
		deviceInfo.setSupportFlag(NOrcaSupportFlag.toSupportFlag(_modelInfo));

		// user with empty credentials and fixed authority
		MiccUser user = new MiccUser("", "");
		user.setAuthority(1);
		deviceInfo.setUser(user);
		
		// The lock reads the local address and module id back from deviceInfo, so it must come
		// after the setters that fill them.
		deviceInfo.setLock(new NOrcaDeviceLockImpl(deviceInfo.getLocalAddress(), deviceInfo.getModuleId()));
		
		// _devInfo points to the same object that receives the model supplement information below,
		// so callers of getDeviceInfo also see that data once init returns.
		_devInfo = deviceInfo;
		
		// model supplement information
		ModelSupplementInformation modelSup = new ModelSupplementInformation();
		SupplementInfo info = new SupplementInfo();
		modelSup.setSupplementInfo(info);

		// These are per-box maximums, such as the number of affinity groups, CMs, LUs of each
		// kind, pools, WWNs and the longest friendly name.
		TModelSupplementMachineInfo machineInfo = modelSupInfo.getModelSupplementMachineInfo();
		info.setAffinityGroupMax(machineInfo.getAffinityGroupMax());
		info.setCaMax(machineInfo.getCaMax());
		info.setCaPortMax(machineInfo.getCaPortMax());
		info.setCmCpuMax(machineInfo.getCmCPUMax());
		info.setCmMax(machineInfo.getCmMax());
		info.setDeMax(machineInfo.getDeMax());
		info.setOluCatalogMax(machineInfo.getOluCatalogMax());
		info.setOluMax(machineInfo.getOluMax());
		info.setPluCatalogMax(machineInfo.getPluCatalogMax());
		info.setPluMax(machineInfo.getPluMax());
		info.setRluCatalogMax(machineInfo.getRluCatalogMax());
		info.setRluMax(machineInfo.getRluMax());
		info.setSluCatalogMax(machineInfo.getSluCatalogMax());
		info.setSluMax(machineInfo.getSluMax());
		info.setSluMaxInOlu(machineInfo.getSluMaxInOLU());
		info.setSluMaxInRlu(machineInfo.getSluMaxInRLU());
		info.setPoolCatalogMax(machineInfo.getTpPoolCatalogMax());
		info.setPoolMax(machineInfo.getTpPoolMax());
		info.setHostAffinityMax(machineInfo.getHostAffinityMax());
		info.setWwnMax(machineInfo.getWwnMax());
		info.setFriendlyNameMaxSize(machineInfo.getFriendlyNameMaxSize());

		// Holds a minimum and a maximum count for each RAID level, covering 0, 1, 5, 6, 10 and 50.
		TModelSupplementRAIDInfo raidInfo = modelSupInfo.getModelSupplementRAIDInfo();
		info.setRaid0MaximumCount(raidInfo.getRaid0MaxCount());
		info.setRaid0MinimumCount(raidInfo.getRaid0MinCount());
		info.setRaid10MaximumCount(raidInfo.getRaid10MaxCount());
		info.setRaid10MinimumCount(raidInfo.getRaid10MinCount());
		info.setRaid1MaximumCount(raidInfo.getRaid1MaxCount());
		info.setRaid1MinimumCount(raidInfo.getRaid1MinCount());
		info.setRaid50MaximumCount(raidInfo.getRaid50MaxCount());
		info.setRaid50MinimumCount(raidInfo.getRaid50MinCount());
		info.setRaid5MaximumCount(raidInfo.getRaid5MaxCount());
		info.setRaid5MinimumCount(raidInfo.getRaid5MinCount());
		info.setRaid6MaximumCount(raidInfo.getRaid6MaxCount());
		info.setRaid6MinimumCount(raidInfo.getRaid6MinCount());
		
		TModelSupplementCopyInfo copyInfo = modelSupInfo.getModelSupplementCopyInfo();
		info.setCopyBitmapMaximumSize(copyInfo.getCopyBitMapMaxSize());
		info.setCopySessionMaximumCount(copyInfo.getCopySessionMaxCount());

		// The CM counts go into their own SupplementCmInfo object, which is then attached to info;
		// the CE and power blocks below follow the same pattern.
		TModelSupplementCMInfo cmInfo = modelSupInfo.getModelSupplementCMInfo();
		SupplementCmInfo catSupCmInfo = new SupplementCmInfo();
		catSupCmInfo.setCaCount(cmInfo.getCaCount());
		catSupCmInfo.setCpuCount(cmInfo.getCpuCount());
		catSupCmInfo.setFanCount(cmInfo.getFanCount());
		catSupCmInfo.setMemoryCount(cmInfo.getMemoryCount());
		catSupCmInfo.setNandControllerCount(cmInfo.getNandControllerCount());
		catSupCmInfo.setScuCount(cmInfo.getScuCount());
		info.setCmInfo(catSupCmInfo);
		
		TModelSupplementCEInfo ceInfo = modelSupInfo.getModelSupplementCEInfo();
		SupplementCeInfo catSupCeInfo = new SupplementCeInfo();
		catSupCeInfo.setBrtCount(ceInfo.getCeBrtCount());
		catSupCeInfo.setCeFanCount(ceInfo.getCeFanCount());
		// Both the Cpsu count here and the Psu count below are filled from getCePsuCount.
		catSupCeInfo.setCpsuCount(ceInfo.getCePsuCount());
		catSupCeInfo.setDiskCount(ceInfo.getCeDiskCount());
		catSupCeInfo.setFrtCount(ceInfo.getCeFrtCount());
		catSupCeInfo.setPsuCount(ceInfo.getCePsuCount());
		catSupCeInfo.setSvcCount(ceInfo.getCeSvcCount());
		info.setCeInfo(catSupCeInfo);

		TModelSupplementPowerInfo pwrInfo = modelSupInfo.getModelSupplementPowerInfo();
		SupplementPwrInfo catSupPwrInfo = new SupplementPwrInfo();
		catSupPwrInfo.setBcuCount(pwrInfo.getBcuCount());
		catSupPwrInfo.setBtuCount(pwrInfo.getBtuCount());
		// The Sccb count from the box is stored in the Sccb_Pcib field.
		catSupPwrInfo.setSccb_PcibCount(pwrInfo.getSccbCount());
		info.setPwrInfo(catSupPwrInfo);

		deviceInfo.setModelSupplementInfo(modelSup);
	}

	/**
	 * convert the object to MachineId
	 * @param info
	 * @return
	 */
	private MachineId toMachineId(TInitialSetupInfo info) {
		// Copies the identity fields one to one, with two exceptions: the model name comes from
		// getModelType, and the model type is fixed at 0 instead of being read from info.
		MachineId id = new MachineId();
		id.setType(info.getType());
		id.setSeriesName(info.getSeriesName());
		id.setModelName(info.getModelType());		
		id.setCheckCode(info.getCheckCode());
		id.setSerialNo(info.getSerialNo());
		// info.getWwn() is dereferenced here, so initial setup info without a WWN object causes a
		// NullPointerException during init.
		id.setWwn(info.getWwn().getWwn());
		id.setIScsiName(info.getIscsiName());
		id.setVendorId(info.getVendorId());
		id.setProductId(info.getProductId());
		id.setModelType(0);
		id.setBrand(info.getBrand());
		id.setModelInfo(info.getModelInfo());
		id.setSingleCM(info.isSingleCMModel());
		id.setSinglePortModel(info.isSingleHostIFPort());
		id.setEncryptionEnable(info.isEncryptionEnabled());
		id.setREMCSEnable(info.isRemcsEnabled());
		
		return id;
	}

	/**
	 * determine model
	 * @param modelSupInfo
	 * @return model
	 */
	private Model determineModel(TModelSupplementInfo modelSupInfo) {
		// Uses the same machine info and model info pair as the first lookup in init, so both
		// lookups get the same inputs.
		return ModelType.valueOf(modelSupInfo.getMachineInfo(), modelSupInfo.getModelInfo());
	}

	/**
     * convert the object to ModelInformation
     * @param info
     * @return
     */
    private ModelInformation toModelInformation(TModelInfo info) {
		// Builds a new ModelInformation and copies into it the version, level, model and DE types,
		// and every feature flag read from the box's model info.
		ModelInformation modelInformation = new ModelInformation();
		modelInformation.setVersion(info.getVersion());
		modelInformation.setLevel(info.getLevel());
		modelInformation.setModelType(info.getModelType());
		modelInformation.setDEType(info.getDeType());
		modelInformation.setM500diskExpand(info.isM500diskExpand());
		modelInformation.setRfcf(info.isRfcf());
		modelInformation.setBackend2Gand4GMixed(info.isBackend2Gand4GMixed());
		modelInformation.setEcoMode(info.isEcoMode());
		modelInformation.setRaid6support(info.isRaid6support());
		modelInformation.setEncryption(info.isEncryption());
		modelInformation.setOluOver2TB(info.isOluOver2TB());
		modelInformation.setSluConcatenation(info.isSluConcatenation());
		modelInformation.setWinVds(info.isWinVds());
		modelInformation.setVdsIScsi(info.isVdsIScsi());
		modelInformation.setPerfLunConcatenation(info.isPerfLunConcatenation());
		modelInformation.setPerfNimpcc(info.isPerfNimpcc());
		modelInformation.setEcoModeSoft(info.isEcoModeSoft());
		modelInformation.setPerfCopyExpand(info.isPerfCopyExpand());
		modelInformation.setThinProvisioning(info.isThinProvisioning());
		modelInformation.setRbac(info.isRbac());
		modelInformation.setThinProvisioningEchoMode(info.isThinProvisioningEchoMode());
		modelInformation.setDomainSupport(info.isDomainSupport());
		modelInformation.setRecDiskBufferedConsistency(info.isRecDiskBufferedConsistency());
		modelInformation.setThinProMigrationLeveling(info.isThinProMigrationLeveling());
		modelInformation.setIScsiHostAddressRegister(info.isIScsiHostAddressRegister());
		modelInformation.setIScsiJumboFrame(info.isIScsiJumboFrame());
		modelInformation.setIScsiPort100M(info.isIScsiPort100M());
		modelInformation.setVolumeEntryGuard(info.isVolumeEntryGuard());
		modelInformation.setSelfEncryptingDrive(info.isSelfEncryptingDrive());
		modelInformation.setCopyLicense(info.isCopyLicense());
		modelInformation.setTppRaid5disk7(info.isTppRaid5disk7());
		modelInformation.setRecNorcaConnectable(info.isRecNorcaConnectable());
		return modelInformation;
	}
	@Override
	public AffinityInfoAccessor getAffinityInfoAccessor() {
		if (_affinityInfoAccessor == null) {
			_affinityInfoAccessor = new AffinityInfoRemoteAccessorImpl(_boxId, _ssh);
		}
		return _affinityInfoAccessor;
	}

	@Override
	public CopyInfoAccessor getCopyInfoAccessor() {
		if (_copyInfoAccessor == null) {
			_copyInfoAccessor = new CopyInfoRemoteAccessorImpl(_boxId, _ssh);
		}
		return _copyInfoAccessor;
	}

	@Override
	public HostInfoAccessor getHostInfoAccessor() {
		if (_hostInfoAccessor == null) {
			_hostInfoAccessor = new HostInfoRemoteAccessorImpl(_boxId, _ssh);
		}
		return _hostInfoAccessor;
	}

	@Override
	public MachineInfoAccessor getMachineInfoAccessor() {
		// Never created lazily, because init always sets it before newInstance returns.
		return _machineInfoAccessor;
	}

	@Override
	public NetworkInfoAccessor getNetworkInfoAccessor() {
		if (_networkInfoAccessor == null) {
			_networkInfoAccessor = new NetworkInfoRemoteAccessorImpl(_boxId, _ssh);
		}
		return _networkInfoAccessor;
	}

	@Override
	public PerformanceInfoAccessor getPerformanceInfoAccessor() {
		if (_performanceInfoAccessor == null) {
			_performanceInfoAccessor = new PerformanceInfoRemoteAccessorImpl(_boxId, _ssh);
		}
		return _performanceInfoAccessor;
	}

	@Override
	public PortInfoAccessor getPortInfoAccessor() {
		if (_portInfoAccessor == null) {
			_portInfoAccessor = new PortInfoRemoteAccessorImpl(_boxId, _ssh);
		}
		return _portInfoAccessor;
	}

	@Override
	public RaidInfoAccessor getRaidInfoAccessor() {
		if (_raidInfoAccessor == null) {
			// Gets the device info built during init, so this accessor sees the model and
			// supplement limits read at creation.
			_raidInfoAccessor = new RaidInfoRemoteAccessorImpl(_boxId, _ssh, _devInfo);
		}
		return _raidInfoAccessor;
	}

	@Override
	public ThinProInfoAccessor getThinProInfoAccessor() {
		if (_thinProInfoAccessor == null) {
			_thinProInfoAccessor = new ThinProInfoRemoteAccessorImpl(_boxId, _ssh, _devInfo);
		}
		return _thinProInfoAccessor;
	}

	@Override
	public FlexibleTierInfoAccessor getFlexibleTierInfoAccessor() {
		if (_flexibleTierInfoAccessor == null) {
			_flexibleTierInfoAccessor = new FlexibleTierInfoRemoteAccessorImpl(_boxId, _ssh, _devInfo);
		}
		return _flexibleTierInfoAccessor;
	}

	@Override
	public VolumeInfoAccessor getVolumeInfoAccessor() {
		if (_volumeInfoAccessor == null) {
			_volumeInfoAccessor = new VolumeInfoRemoteAccessorImpl(_boxId, _ssh);
		}
		return _volumeInfoAccessor;
	}
}
