/*
 * Builds RAID group summaries and per-group volume layouts from disk data read through a
 * DiskInfoAccess made for the device. The init methods must run before any conversion. initRluInfo
 * loads the RAID group list (the thin-provisioning variant on models that support it), indexes it
 * and the area map by RLU number, and caches the alias lists and the set of groups flagged by PLU
 * usage bit 2. initTppInfo loads pool data on thin-provisioning models, and initOluInfo loads
 * volume aliases and the concatenation flag. toRaidGroup and toRaidGroupDetail then combine these
 * cached tables, and every disk-layer read rethrows NIMException as ETLException tagged with a
 * method name.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.cm.AssignedCMFactory;
import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.SluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPPoolInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.BitParser;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcaStatusUtility;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.OrcajStatusUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3StatusUtility;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RaidGroupInformationImpl implements RaidGroupInformation {

	/**
	 * Marks an area that has no usable volume number; toRaidGroupDetail skips the alias lookup for
	 * it.
	 */
	private static final PositiveInt INVALID_VOLUME_NO = PositiveInt.valueOf(65535); 
	private DiskInfoAccess _dia;
	private AliasInformation _alias;
	private DeviceInfo _devInfo;
	private boolean _tppSupport;
	private boolean _isSupportSluConcate;
	private List<RluInfo> _rluInfoList;
	private List<TPPoolInfo> _tppInfoList;
	private List<String> _rluAlias;
	private List<String> _tppAlias;
	private List<String> _oluAlias;
	/**
	 * Holds RLU numbers taken from PLUs whose usage bit 2 is set; toRaidGroup tags these groups
	 * SYSTEM.
	 */
	private Set<PositiveInt> _pluSetByRaidGroup;
	private Map<PositiveInt, RluAreaInfo> _rluAreaInfoMap;
	private Map<PositiveInt, RluInfo> _rluInfoMap;

	public List<String> getOluAliasList() {
		return _oluAlias;
	}

	/**
	 * Divisor that turns LBA counts into MB; integer division truncates, so 3000 LBAs become 1 MB.
	 */
	private static final BigInteger LBA2MB = BigInteger.valueOf(2048);
	
	private RaidGroupInformationImpl(){}

	/**
	 * Reads the thin-provisioning flag once; it decides which read path initRluInfo and
	 * initTppInfo take. No device reads happen here.
	 */
	public RaidGroupInformationImpl(DeviceInfo devInfo){
		_devInfo = devInfo;
		_dia = new DiskInfoAccessFactory().create(devInfo);
		_alias = new AliasInformation(devInfo);
		_tppSupport = _devInfo.getModelInformation().isThinProvisioning();
	}

	@Override
	public void initRluInfo() throws ETLException {
		if (_tppSupport) {
			_rluInfoList = initRluInfoForTppList();
			_tppAlias = _alias.getThinProPoolAliasList();
		}else{
			_rluInfoList = initRluInfoList();
		}
	
		_rluInfoMap = toRluInfoMap(_rluInfoList);
		_rluAreaInfoMap = toRluAreaInfoMap(initRluMap());

		_rluAlias = _alias.getRLUAliasList();
		// getRluSetWithSystemDisk re-reads the DE list on each call, so its result is cached here
		// for toRaidGroup.
		_pluSetByRaidGroup = getRluSetWithSystemDisk();
	}
	
	/**
	 * Keys each area by its RLU number; if two areas share a number, the later one wins.
	 */
	private Map<PositiveInt, RluAreaInfo> toRluAreaInfoMap(RluMap rluMap) {
		Map<PositiveInt, RluAreaInfo> infos = new HashMap<>();
		for (RluAreaInfo rai : rluMap.getRluAreaInfoList()) {
			infos.put(PositiveInt.valueOf(rai.getRluNumber()), rai);
		}
		return infos;
	}

	@Override
	public void initTppInfo() throws ETLException {
		if (_tppSupport) {
			_tppInfoList = initTppInfoList();
		}		
	}

	private List<TPPoolInfo> initTppInfoList() throws ETLException {
		try {
			return _dia.readTPPoolList().getPoolInfoList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(new MethodName(getClass(), "initTppInfo") ,e);
		}
	}
	
	/**
	 * Indexes the pool list directly by pool number, so position i must hold pool i; a number past
	 * the end throws IndexOutOfBoundsException.
	 */
	private boolean hasThinProVolumeInPool(int poolNo) {
		return _tppInfoList.get(poolNo).getLuCount() > 0;
	}
	
	private List<RluInfo> initRluInfoForTppList() throws ETLException {
		try {
			return _dia.readRLUSummaryListForThinPro().getRluInfoList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(new MethodName(getClass(), "initRluInfoForTppList") ,e);
		}
	}
	

	@Override
	public void initOluInfo() throws ETLException {
		_oluAlias = _alias.getOLUAliasList();
		_isSupportSluConcate = _devInfo.getModelInformation().isSluConcatenation();
	}

	@Override
	public List<RluInfo> getRluInfoList() throws ETLException {
		return _rluInfoList;
	}
		
	private List<RluInfo> initRluInfoList() throws ETLException {
		try {
			return _dia.readRluSummaryList().getRluInfoList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(new MethodName(getClass(), "initRluInfoList") ,e);
		}
	}


	private Map<PositiveInt, RluInfo> toRluInfoMap(List<RluInfo> rluInfoList) {
		Map<PositiveInt, RluInfo> map = new HashMap<PositiveInt, RluInfo>();
		for (RluInfo rluInfo : rluInfoList) {
			map.put(PositiveInt.valueOf(rluInfo.getRluNumber()), rluInfo);
		}
		return map;

	}
	
	private RluMap initRluMap() throws ETLException {
		try {
			RluMap rluMap = new RluMap();
			return _dia.readRluMap(rluMap);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(new MethodName(getClass(), "initRluMap") ,e);
		}
	}

	/**
	 * An empty alias list yields an empty name; otherwise the RLU number is used as the list
	 * index.
	 */
	private String getRluAlias(int rluNo) {
		if(_rluAlias.isEmpty()){
			return "";
		}
		return _rluAlias.get(rluNo);
	}

	/**
	 * A blockade value of 1 overrides the status code; otherwise only the low 8 bits go to the
	 * utility for the device family, which is checked in the order Orcae, Orca, Orcaj, Orcaj3.
	 */
	private String toRluStatus(RluInfo rluInfo) {
		if (rluInfo.getBlockade() == 1) {
			return "No Disk Path";
		}
		int rawStatus = rluInfo.getStatus();
		if(_devInfo.isOrcae()){
			return OrcaeStatusUtility.getRLUStatusString(rawStatus & 0xff);
		}else if(_devInfo.isOrca()){
			return OrcaStatusUtility.getRLUStatusString(rawStatus & 0xff);
		}else if(_devInfo.isOrcaj()){
			return OrcajStatusUtility.getRLUStatusString(rawStatus & 0xff);	
		}else if(_devInfo.isOrcaj3()){
			return Orcaj3StatusUtility.getRLUStatusString(rawStatus & 0xff);	
		}else{
			return "Unknown";
		}
	}

	
	/**
	 * Two device codes each map to RAID5 and to RAID6; any unlisted code returns null, which
	 * leaves the group's level null.
	 */
	private RaidLevel toRaidLevel(int raidLevelCode) {
		switch (raidLevelCode) {
		case 0x01:
		case 0x11:
			return RaidLevel.RAID5;
		case 0x03:
		case 0x13:
			return RaidLevel.RAID6;
		case 0x04:
			return RaidLevel.RAID1;
		case 0x08:
			return RaidLevel.RAID0;
		case 0x19:
			return RaidLevel.RAID50;
		case 0x1c:
			return RaidLevel.RAID10;
		default:
			return null;
		}
	}
	
	private CM toAssignedCM(int assignedCMCode) {
		return new AssignedCMFactory(_devInfo.getModel()).getConverter().toCM(assignedCMCode);
	}

	/**
	 * For each PLU of each DE, tests usage bit 2 and collects that PLU's RLU number; a PLU with
	 * rlun 5 and bit 2 set adds 5. Duplicates collapse in the set.
	 */
	public Set<PositiveInt> getRluSetWithSystemDisk() throws ETLException {

		Set<PositiveInt> rluSetWithCmPri = new HashSet<PositiveInt>();
		DeListStatus deListStatus = new DeListStatus();
		List<DeInfo> deInfoList = null;
		try {
			deInfoList = _dia.readDeListStatus(deListStatus).getDeInfoList();
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(new MethodName(getClass(), "getRluSetWithSystemDisk"), e);
		}
		for (DeInfo deInfo : deInfoList) {
			for (PluInfo pluInfo : deInfo.getPluInfoList()) {
				BitParser usage = new BitParser(pluInfo.getUsage());
				if (usage.isTrue(2)){
					rluSetWithCmPri.add(PositiveInt.valueOf(pluInfo.getRlun()));
				}
			}
		}
		return rluSetWithCmPri;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.action.RaidGroupInformation#findRaidGroup(com.belnonex.storagesystem.micc.data.PositiveInt)
	 */
	@Override
	public RluInfo findRaidGroup(PositiveInt rluNo) {
		return _rluInfoMap.get(rluNo);
	}
	
	private RluAreaInfo findRluAreaInfo(PositiveInt rluNo) {
		return _rluAreaInfoMap.get(rluNo);
	}

	/**
	 * Temporary RLU numbers start at the family's maximum RLU count. Orca and Orcaj allow a block
	 * of 16, so a maximum of 128 gives 128 to 143. Orcae and Orcaj3 have no upper bound. Any other
	 * family throws AssertionError, which also makes toRaidGroup fail.
	 */
	public boolean isTmpRlu(PositiveInt rluNo) {
		if(_devInfo.isOrcae()) {
			return rluNo.isGreaterEqual(OrcaeDeviceConfig.getMaxCountRlu()) ;
		}else if(_devInfo.isOrca()) {
			int tmpFirstRlu = OrcaDeviceConfig.getMaxCountRlu() ;
			return rluNo.isGreaterEqual(tmpFirstRlu) && rluNo.isLessEqual(tmpFirstRlu + 16 - 1) ;
		}else if(_devInfo.isOrcaj()) {
			int tmpFirstRlu = OrcajDeviceConfig.getMaxCountRlu() ;
			return rluNo.isGreaterEqual(tmpFirstRlu) && rluNo.isLessEqual(tmpFirstRlu + 16 - 1) ;
		}else if(_devInfo.isOrcaj3()) {
			return rluNo.isGreaterEqual(
					_devInfo.getModelSupplementInfo()
					.getSupplementInfo().getRluCatalogMax());
		} else {
			throw new AssertionError("device type is unknown. " + _devInfo.getModel());
		}
   }
  
	/**
	 * @see com.belnonex.storagesystem.micc.action.RaidGroupInformation#isRDB(com.belnonex.storagesystem.micc.nim.disk.data.RluInfo)
	 */
	@Override
	public boolean isRDB(RluInfo rluInfo) {
		BitParser b = new BitParser(rluInfo.getRluMode());
		return b.isTrue(3);
	}

	@Override
	public boolean isTPP(RluInfo rluInfo){
		BitParser b = new BitParser(rluInfo.getRluMode());
		return b.isTrue(2);
	}

	@Override
	public boolean isExecutableRaidGroup(RluInfo rluInfo){
		if(isTPP(rluInfo))return false;
		if(isRDB(rluInfo))return false;
		return true;
	}

	/**
	 * Codes 1 and 5 both give OPEN, and 4 and 6 both give SDV; any other code gives UNKNOWN, never
	 * null.
	 */
	private VolumeType toVolumeType(int volumeTypeCode) {
		switch (volumeTypeCode) {
		case 1:
			return VolumeType.OPEN;
		case 2:
			return VolumeType.MAINFRAME;
		case 3:
			return VolumeType.MVV;
		case 4:
			return VolumeType.SDV;
		case 5:
			return VolumeType.OPEN;
		case 6:
			return VolumeType.SDV;
		case 7:
			return VolumeType.SDPV;
		default:
			return VolumeType.UNKNOWN;
		}
	}

	/**
	 * Only MAINFRAME and MVV have subtypes, for codes 0 to 2; any other type or code returns null.
	 */
	private MLUVolumeType toMluType(VolumeType volumeType,int mluTypeCode){
		if(volumeType.equals(VolumeType.MAINFRAME)){
			switch(mluTypeCode){
			case 0:return MLUVolumeType.F6427G;
			case 1:return MLUVolumeType.F6427H;
			case 2:return MLUVolumeType.F6427K;
			}
		}else if(volumeType.equals(VolumeType.MVV)){
			switch(mluTypeCode){
			case 0:return MLUVolumeType.MVV_G;
			case 1:return MLUVolumeType.MVV_H;
			case 2:return MLUVolumeType.MVV_K;
			}
		}
		return null;
	}

	/**
	 * Uses the same family dispatch as toRluStatus, but returns null for an unknown family.
	 */
	private String toSluStatus(int sluStatusCode,DeviceInfo devInfo){
		if(devInfo.isOrcae()) {
			return OrcaeStatusUtility.getOLUStatusString(sluStatusCode & 0xff);
		}else if(devInfo.isOrca()) {
			return OrcaStatusUtility.getOLUStatusString(sluStatusCode & 0xff);
		}else if(devInfo.isOrcaj()) {
			return OrcajStatusUtility.getOLUStatusString(sluStatusCode & 0xff);
		}else if(devInfo.isOrcaj3()) {
			return Orcaj3StatusUtility.getOLUStatusString(sluStatusCode & 0xff);
		}else{
			return null;
		}
	}
	
	/**
	 * @see com.belnonex.storagesystem.micc.action.RaidGroupInformation#toRaidGroup(com.belnonex.storagesystem.micc.nim.disk.data.RluInfo)
	 */
	@Override
	public RaidGroup toRaidGroup(RluInfo rluInfo) {
		
		RaidGroup rg = new RaidGroup();
		int rluNumber = rluInfo.getRluNumber();
		
		rg.setNo(PositiveInt.valueOf(rluNumber));
		rg.setName(getRluAlias(rluNumber));
		rg.setRaidLevel(toRaidLevel(rluInfo.getRaidLevel()));
		rg.setStatus(toRluStatus(rluInfo));
		rg.setAssignedCM(toAssignedCM(rluInfo.getCtrlCm()));
		// Total capacity comes from RluInfo, while free capacity comes from the area map, which
		// must hold an entry for every listed RLU, or calculateRluFreeCapacity fails.
		rg.setTotalCapacity(rluInfo.getRlbaCount().divide(LBA2MB));

		
		RluAreaInfo rluAreaInfo = findRluAreaInfo(rg.getNo());
		rg.setFreeCapacity(calculateRluFreeCapacity(rluAreaInfo).divide(LBA2MB));

		// SYSTEM is always added when the group is flagged. A temporary, TPP or RDB group gets no
		// usages from its SLUs. The LinkedHashSet keeps insertion order and drops duplicates,
		// giving for example TMP, SYSTEM, TPP.
		boolean updateUsageWithSluInfo = true;
		Set<VolumeType> usages = new LinkedHashSet<VolumeType>();

		if (isTmpRlu(rg.getNo())) {
			usages.add(VolumeType.TMP);
			updateUsageWithSluInfo = false;
		}

		if(_pluSetByRaidGroup.contains(rg.getNo())) {
			usages.add(VolumeType.SYSTEM);
		} 
		// TPP is tested first, so a group with both mode bits set is reported as TPP only.
		if(isTPP(rluInfo)){
			doTpp(rg, usages, rluInfo);
			updateUsageWithSluInfo = false;
		}else if(isRDB(rluInfo)){
			usages.add(VolumeType.RDB);
			updateUsageWithSluInfo = false;
		}
		
		if(updateUsageWithSluInfo){
			extractUsage(rluAreaInfo.getSluAreaInfoList(), usages);
		}

		for (VolumeType usage : usages) {
			rg.addUsage(usage);
		}
		return rg;
	}
	
	/**
	 * On models without thin provisioning, or for an invalid pool, nothing is added, yet the
	 * caller has already turned off SLU usages, so such a group gets no TPP usage at all.
	 */
	private void doTpp(RaidGroup rg, Set<VolumeType> usages,RluInfo r) {
		if(!_tppSupport)return;
		if(r.isInvalidPool())return;

		int poolId = r.getPoolNumber();
		rg.setTPPNo(PositiveInt.valueOf(poolId));
		// _tppAlias is indexed by pool number, like the pool list.
		rg.setTPPName(_tppAlias.get(poolId));
		usages.add(VolumeType.TPP);
		if (hasThinProVolumeInPool(poolId)) {
			usages.add(VolumeType.TPV);
		}
	}

	/**
	 * Invalid volumes are skipped, and repeated types collapse into a single usage.
	 */
	private void extractUsage(List<SluAreaInfo> sluAreaInfoList, Set<VolumeType> usages) {
		for (SluAreaInfo sluAreaInfo : sluAreaInfoList) {
			if(sluAreaInfo.isInvalidVolume())continue;
			usages.add(toVolumeType(sluAreaInfo.getType()));
		}
	}

	/**
	 * Sums only the first getSluCount entries. With 10000 RLBAs and SLUs of 4096 and 2048, 3856
	 * LBAs remain, which is 1 MB after the caller divides.
	 */
	private BigInteger calculateRluFreeCapacity(RluAreaInfo rluAreaInfo) {
		List<SluAreaInfo> sluAreaInfoList = rluAreaInfo.getSluAreaInfoList();
		BigInteger totalSluUsageLbaCount = BigInteger.ZERO;
		for (int i = 0; i < rluAreaInfo.getSluCount(); i++) {
			totalSluUsageLbaCount = totalSluUsageLbaCount.add(sluAreaInfoList
					.get(i).getSlbaCount());
		}

		return rluAreaInfo.getRlbaCount().subtract(totalSluUsageLbaCount);
	}

	@Override
	public RaidGroupDetail toRaidGroupDetail(RluInfo rluInfo) {
		RaidGroupDetail rgDetail = new RaidGroupDetail();
		rgDetail.setRaidGroup(toRaidGroup(rluInfo));

		RluAreaInfo rluAreaInfo = findRluAreaInfo(rgDetail.getRaidGroupNo());
		BigInteger rlbaCount = rluAreaInfo.getRlbaCount();
		BigInteger usedRlbaCount = BigInteger.ZERO;
		for (int i=0; i<rluAreaInfo.getSluCount(); i++) {
			SluAreaInfo sai = rluAreaInfo.getSluAreaInfoList().get(i);
			BigInteger slbaOffset = sai.getStartRlba();
			BigInteger slbaCount = sai.getSlbaCount();
			BigInteger luLbaCount = sai.getLuLbaCount();
			BigInteger freeRlbaCount = slbaOffset.subtract(usedRlbaCount);
			if (freeRlbaCount.compareTo(BigInteger.ZERO) > 0) {
				// a volume smaller than 1 MB after a gap is skipped entirely
				if(luLbaCount.divide(LBA2MB).equals(BigInteger.ZERO)){
					// The skip leaves usedRlbaCount unchanged, so the skipped area's space joins
					// the next gap: with nothing used and a small area at 1000, the next area at
					// 4000 sees a gap of 4000 LBAs.
					continue;
				}
				// If the previous area ended at 2048 and this one starts at 6144, the gap is 4096
				// LBAs, which is 2 MB.
				rgDetail.addVolume(createFreeArea(freeRlbaCount));
			}
			RaidGroupDetail.Volume v = new RaidGroupDetail.Volume();
			PositiveInt volumeNo = PositiveInt.valueOf(sai.getOluNumber());
			
			VolumeType sluType = toVolumeType(sai.getType());
			
			// Open-type volumes get a number and an alias; mainframe and MVV volumes get an MLU
			// type instead and no number.
			if(!sluType.equals(VolumeType.MAINFRAME)
					&& !sluType.equals(VolumeType.MVV)){
				v.setVolumeNo(volumeNo);
				// The alias list is indexed by volume number, so the lookup is skipped when the
				// list is empty or the number is the invalid marker.
				if (!_oluAlias.isEmpty() && !volumeNo.equals(INVALID_VOLUME_NO)) {
					String volumeName = _oluAlias.get(volumeNo.intValue());
					v.setName(volumeName);
				}
			}else{
				v.setMluType(toMluType(sluType, sai.getMluType()));
			}
			
			v.setType(toVolumeType(sai.getType()));
			

			v.setStatus(toSluStatus(sai.getSluStatus(),_devInfo));
			
			v.setOrderOfConcatenationVolumes(sai.getConcatOrder());
			v.setNumberOfConcatenationVolumes(sai.getConcatCnt());
			if(!_isSupportSluConcate){
				v.setLunConcatenationUnsupported();
			}

			// Total capacity is the LU size and allocated capacity is the space the area takes in
			// the group.
			v.setTotalCapacity(luLbaCount.divide(LBA2MB)); 
			v.setAllocatedCapacity(slbaCount.divide(LBA2MB));

			rgDetail.addVolume(v);
			// The end of this area becomes the start point for the next gap test.
			usedRlbaCount = slbaOffset.add(slbaCount);
		}
		// Adds the free space left after the last area.
		if(rlbaCount.compareTo(usedRlbaCount) > 0){
			rgDetail.addVolume(createFreeArea(rlbaCount.subtract(usedRlbaCount)));
		}

		return rgDetail;
	}

	/**
	 * A free entry has no number, name or type, and both of its capacities equal the gap in MB, so
	 * a gap under 2048 LBAs shows as 0 MB.
	 */
	private RaidGroupDetail.Volume createFreeArea(BigInteger remainCapacity) {
		RaidGroupDetail.Volume v = new RaidGroupDetail.Volume();
		BigInteger volumeCapacity = remainCapacity.divide(LBA2MB);
		v.setTotalCapacity(volumeCapacity);
		v.setAllocatedCapacity(volumeCapacity);
		return v;
	}
	
}
