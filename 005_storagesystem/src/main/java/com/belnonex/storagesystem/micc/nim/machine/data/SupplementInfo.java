/*
 * Holds one set of numeric limits and capacities as plain fields. It also holds references to five
 * nested Supplement detail objects and a bounded list of system disk entries. Values arrive only
 * through setters, which store whatever they receive without range checks. Every scalar therefore
 * reads as zero, and every detail reference as null, until it is set. The one rule the class
 * enforces is the cap on system disk entries: addSystemDiskInfo calls checkSize first and throws
 * OverMaxSizeException once the list already holds as many entries as the cap. toString walks the
 * fields in declaration order through ToStringBuilder and finishes with the system disk entries in
 * the order they were added.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

public class SupplementInfo {

    /**
     * Default cap on system disk entries, used by the no-argument constructor. With it, 32 entries
     * can be added and the 33rd addSystemDiskInfo call throws.
     */
    public static final int SYSTEM_DISK_INFO_SIZE_ORCA_E = 32;

    /**
     * Cap of 2 for passing to the int constructor. An instance built with it accepts two
     * addSystemDiskInfo calls and throws OverMaxSizeException on the third.
     */
    public static final int SYSTEM_DISK_INFO_SIZE_ORCA_J3 = 2;

    /**
     * Maximum number of system disk entries, not the number currently held. It is fixed at
     * construction, has no setter, and checkSize reads it on every add.
     */
    private int _size = SYSTEM_DISK_INFO_SIZE_ORCA_E;

    /**
     * The scalar limits from here on are stored exactly as given and overwritten by each setter
     * call. A value of zero cannot be told apart from one that was never set.
     */
    private int _rluMax;

    private int _sluMax;

    private int _oluMax;

    private int _poolMax;

    private int _pluMax;

    private int _rluCatalogMax;

    private int _sluCatalogMax;

    private int _oluCatalogMax;

    private int _poolCatalogMax;

    private int _pluCatalogMax;

    private int _wwnMax;

    private int _affinityGroupMax;

    private int _hostAffinityMax;

    private int _startAffinityGroupNo;

    private int _friendlyNameMaxSize;

    private int _developmentLunMinimumSize;

    private int _expansionLunMinimumSize;

    /**
     * Held as long, unlike the int size fields around it, and passed to the builder boxed with
     * Long.valueOf in toString.
     */
    private long _developmentLunMaximumSize;

    private int _expandedLunMaximumSize;

    private int _sluMaxInOlu;

    private int _sluMaxInRlu;

    private int _supportRaidLevel;

    /**
     * RAID minimum and maximum counts come in pairs from raid0 through raid6. Each side has its
     * own setter, so nothing here keeps a minimum at or below its maximum.
     */
    private int _raid0MinimumCount;

    private int _raid0MaximumCount;

    private int _raid1MinimumCount;

    private int _raid1MaximumCount;

    private int _raid10MinimumCount;

    private int _raid10MaximumCount;

    private int _raid5MinimumCount;

    private int _raid5MaximumCount;

    private int _raid50MinimumCount;

    private int _raid50MaximumCount;

    private int _raid6MinimumCount;

    private int _raid6MaximumCount;

    /**
     * Stays null until setPoolInfo runs, as do _cmInfo, _ceInfo, _deInfo and _pwrInfo. toString
     * hands each of these references to the builder as it is.
     */
    private SupplementPoolInfo _poolInfo;

    /**
     * This and the three session counts below are long values, each boxed with Long.valueOf when
     * toString appends it.
     */
    private long _copyBitmapMaximumSize;

    private long _openCopySessionMaximumCount;

    private long _copySessionMaximumCount;

    private long _mainframeCopySessionMaximumCount;

    private int _cmMax;

    private int _cmCpuMax;

    private int _caMax;

    private int _caPortMax;

    private int _systemDiskMax;

    private int _commonUseFlag;

    private int _diskCapacityCount;

    private SupplementCmInfo _cmInfo;

    private SupplementCeInfo _ceInfo;

    private int _deMax;

    private int _diskMax;

    private int _fc_AlMax;

    private int _cascadeDeMax;

    private SupplementDeInfo _deInfo;

    private SupplementPwrInfo _pwrInfo;

    /**
     * Created empty by either constructor. addSystemDiskInfo appends to it only while its size is
     * below _size.
     */
    private List<SupplementSystemDiskInfo> _systemDiskInfo = new ArrayList<SupplementSystemDiskInfo>();

    /**
     * Sets every scalar limit to zero, which matches Java's defaults. The result is the same state
     * the int constructor gives, except that the cap stays at SYSTEM_DISK_INFO_SIZE_ORCA_E. Detail
     * references are not touched and remain null.
     */
    public SupplementInfo() {
        _rluMax = 0;
        _sluMax = 0;
        _oluMax = 0;
        _poolMax = 0;
        _pluMax = 0;
        _rluCatalogMax = 0;
        _sluCatalogMax = 0;
        _oluCatalogMax = 0;
        _poolCatalogMax = 0;
        _pluCatalogMax = 0;
        _wwnMax = 0;
        _affinityGroupMax = 0;
        _hostAffinityMax = 0;
        _startAffinityGroupNo = 0;
        _friendlyNameMaxSize = 0;
        _developmentLunMinimumSize = 0;
        _expansionLunMinimumSize = 0;
        _developmentLunMaximumSize = 0L;
        _expandedLunMaximumSize = 0;
        _sluMaxInOlu = 0;
        _sluMaxInRlu = 0;
        _supportRaidLevel = 0;
        _raid0MinimumCount = 0;
        _raid0MaximumCount = 0;
        _raid1MinimumCount = 0;
        _raid1MaximumCount = 0;
        _raid10MinimumCount = 0;
        _raid10MaximumCount = 0;
        _raid5MinimumCount = 0;
        _raid5MaximumCount = 0;
        _raid50MinimumCount = 0;
        _raid50MaximumCount = 0;
        _raid6MinimumCount = 0;
        _raid6MaximumCount = 0;
        _copyBitmapMaximumSize = 0L;
        _openCopySessionMaximumCount = 0L;
        _copySessionMaximumCount = 0L;
        _mainframeCopySessionMaximumCount = 0L;
        _cmMax = 0;
        _cmCpuMax = 0;
        _caMax = 0;
        _caPortMax = 0;
        _systemDiskMax = 0;
        _commonUseFlag = 0;
        _diskCapacityCount = 0;
        _deMax = 0;
        _diskMax = 0;
        _fc_AlMax = 0;
        _cascadeDeMax = 0;
    }

    /**
     * Passes maxCount to Assertion.positive, then stores it as the system disk cap. All other
     * fields keep Java's zero and null defaults, the same as after the no-argument constructor.
     */
    public SupplementInfo(int maxCount) {
        Assertion.positive(maxCount);
        _size = maxCount;
    }

    /**
     * Returns the cap, not the number of entries held; getSystemDiskInfoList().size() gives the
     * count.
     */
    public int getSystemDiskInfoSize() {
        return _size;
    }

    public int getRluMax() {
        return _rluMax;
    }

    public void setRluMax(int rluMax) {
        _rluMax = rluMax;
    }

    public int getSluMax() {
        return _sluMax;
    }

    public void setSluMax(int sluMax) {
        _sluMax = sluMax;
    }

    public int getOluMax() {
        return _oluMax;
    }

    public void setOluMax(int oluMax) {
        _oluMax = oluMax;
    }

    public int getPoolMax() {
        return _poolMax;
    }

    public void setPoolMax(int poolMax) {
        _poolMax = poolMax;
    }

    public int getPluMax() {
        return _pluMax;
    }

    public void setPluMax(int pluMax) {
        _pluMax = pluMax;
    }

    public int getRluCatalogMax() {
        return _rluCatalogMax;
    }

    public void setRluCatalogMax(int rluCatalogMax) {
        _rluCatalogMax = rluCatalogMax;
    }

    public int getSluCatalogMax() {
        return _sluCatalogMax;
    }

    public void setSluCatalogMax(int sluCatalogMax) {
        _sluCatalogMax = sluCatalogMax;
    }

    public int getOluCatalogMax() {
        return _oluCatalogMax;
    }

    public void setOluCatalogMax(int oluCatalogMax) {
        _oluCatalogMax = oluCatalogMax;
    }

    public int getPoolCatalogMax() {
        return _poolCatalogMax;
    }

    public void setPoolCatalogMax(int poolCatalogMax) {
        _poolCatalogMax = poolCatalogMax;
    }

    public int getPluCatalogMax() {
        return _pluCatalogMax;
    }

    public void setPluCatalogMax(int pluCatalogMax) {
        _pluCatalogMax = pluCatalogMax;
    }

    public int getWwnMax() {
        return _wwnMax;
    }

    public void setWwnMax(int wwnMax) {
        _wwnMax = wwnMax;
    }

    public int getAffinityGroupMax() {
        return _affinityGroupMax;
    }

    public void setAffinityGroupMax(int affinityGroupMax) {
        _affinityGroupMax = affinityGroupMax;
    }

    public int getHostAffinityMax() {
        return _hostAffinityMax;
    }

    public void setHostAffinityMax(int hostAffinityMax) {
        _hostAffinityMax = hostAffinityMax;
    }

    public int getStartAffinityGroupNo() {
        return _startAffinityGroupNo;
    }

    public void setStartAffinityGroupNo(int startAffinityGroupNo) {
        _startAffinityGroupNo = startAffinityGroupNo;
    }

    public int getFriendlyNameMaxSize() {
        return _friendlyNameMaxSize;
    }

    public void setFriendlyNameMaxSize(int friendlyNameMaxSize) {
        _friendlyNameMaxSize = friendlyNameMaxSize;
    }

    public int getDevelopmentLunMinimumSize() {
        return _developmentLunMinimumSize;
    }

    public void setDevelopmentLunMinimumSize(int developmentLunMinimumSize) {
        _developmentLunMinimumSize = developmentLunMinimumSize;
    }

    public int getExpansionLunMinimumSize() {
        return _expansionLunMinimumSize;
    }

    public void setExpansionLunMinimumSize(int expansionLunMinimumSize) {
        _expansionLunMinimumSize = expansionLunMinimumSize;
    }

    public long getDevelopmentLunMaximumSize() {
        return _developmentLunMaximumSize;
    }

    public void setDevelopmentLunMaximumSize(long developmentLunMaximumSize) {
        _developmentLunMaximumSize = developmentLunMaximumSize;
    }

    public int getExpandedLunMaximumSize() {
        return _expandedLunMaximumSize;
    }

    public void setExpandedLunMaximumSize(int expandedLunMaximumSize) {
        _expandedLunMaximumSize = expandedLunMaximumSize;
    }

    public int getSluMaxInOlu() {
        return _sluMaxInOlu;
    }

    public void setSluMaxInOlu(int sluMaxInOlu) {
        _sluMaxInOlu = sluMaxInOlu;
    }

    public int getSluMaxInRlu() {
        return _sluMaxInRlu;
    }

    public void setSluMaxInRlu(int sluMaxInRlu) {
        _sluMaxInRlu = sluMaxInRlu;
    }

    public int getSupportRaidLevel() {
        return _supportRaidLevel;
    }

    public void setSupportRaidLevel(int supportRaidLevel) {
        _supportRaidLevel = supportRaidLevel;
    }

    public int getRaid0MinimumCount() {
        return _raid0MinimumCount;
    }

    public void setRaid0MinimumCount(int raid0MinimumCount) {
        _raid0MinimumCount = raid0MinimumCount;
    }

    public int getRaid0MaximumCount() {
        return _raid0MaximumCount;
    }

    public void setRaid0MaximumCount(int raid0MaximumCount) {
        _raid0MaximumCount = raid0MaximumCount;
    }

    public int getRaid1MinimumCount() {
        return _raid1MinimumCount;
    }

    public void setRaid1MinimumCount(int raid1MinimumCount) {
        _raid1MinimumCount = raid1MinimumCount;
    }

    public int getRaid1MaximumCount() {
        return _raid1MaximumCount;
    }

    public void setRaid1MaximumCount(int raid1MaximumCount) {
        _raid1MaximumCount = raid1MaximumCount;
    }

    public int getRaid10MinimumCount() {
        return _raid10MinimumCount;
    }

    public void setRaid10MinimumCount(int raid10MinimumCount) {
        _raid10MinimumCount = raid10MinimumCount;
    }

    public int getRaid10MaximumCount() {
        return _raid10MaximumCount;
    }

    public void setRaid10MaximumCount(int raid10MaximumCount) {
        _raid10MaximumCount = raid10MaximumCount;
    }

    public int getRaid5MinimumCount() {
        return _raid5MinimumCount;
    }

    public void setRaid5MinimumCount(int raid5MinimumCount) {
        _raid5MinimumCount = raid5MinimumCount;
    }

    public int getRaid5MaximumCount() {
        return _raid5MaximumCount;
    }

    public void setRaid5MaximumCount(int raid5MaximumCount) {
        _raid5MaximumCount = raid5MaximumCount;
    }

    public int getRaid50MinimumCount() {
        return _raid50MinimumCount;
    }

    public void setRaid50MinimumCount(int raid50MinimumCount) {
        _raid50MinimumCount = raid50MinimumCount;
    }

    public int getRaid50MaximumCount() {
        return _raid50MaximumCount;
    }

    public void setRaid50MaximumCount(int raid50MaximumCount) {
        _raid50MaximumCount = raid50MaximumCount;
    }

    public int getRaid6MinimumCount() {
        return _raid6MinimumCount;
    }

    public void setRaid6MinimumCount(int raid6MinimumCount) {
        _raid6MinimumCount = raid6MinimumCount;
    }

    public int getRaid6MaximumCount() {
        return _raid6MaximumCount;
    }

    public void setRaid6MaximumCount(int raid6MaximumCount) {
        _raid6MaximumCount = raid6MaximumCount;
    }

    public SupplementPoolInfo getPoolInfo() {
        return _poolInfo;
    }

    public void setPoolInfo(SupplementPoolInfo poolInfo) {
        _poolInfo = poolInfo;
    }

    public long getCopyBitmapMaximumSize() {
        return _copyBitmapMaximumSize;
    }

    public void setCopyBitmapMaximumSize(long copyBitmapMaximumSize) {
        _copyBitmapMaximumSize = copyBitmapMaximumSize;
    }

    public long getOpenCopySessionMaximumCount() {
        return _openCopySessionMaximumCount;
    }

    public void setOpenCopySessionMaximumCount(long openCopySessionMaximumCount) {
        _openCopySessionMaximumCount = openCopySessionMaximumCount;
    }

    public long getCopySessionMaximumCount() {
        return _copySessionMaximumCount;
    }

    public void setCopySessionMaximumCount(long copySessionMaximumCount) {
        _copySessionMaximumCount = copySessionMaximumCount;
    }

    public long getMainframeCopySessionMaximumCount() {
        return _mainframeCopySessionMaximumCount;
    }

    public void setMainframeCopySessionMaximumCount(long mainframeCopySessionMaximumCount) {
        _mainframeCopySessionMaximumCount = mainframeCopySessionMaximumCount;
    }

    public int getCmMax() {
        return _cmMax;
    }

    public void setCmMax(int cmMax) {
        _cmMax = cmMax;
    }

    public int getCmCpuMax() {
        return _cmCpuMax;
    }

    public void setCmCpuMax(int cmCpuMax) {
        _cmCpuMax = cmCpuMax;
    }

    public int getCaMax() {
        return _caMax;
    }

    public void setCaMax(int caMax) {
        _caMax = caMax;
    }

    public int getCaPortMax() {
        return _caPortMax;
    }

    public void setCaPortMax(int caPortMax) {
        _caPortMax = caPortMax;
    }

    public int getSystemDiskMax() {
        return _systemDiskMax;
    }

    public void setSystemDiskMax(int systemDiskMax) {
        _systemDiskMax = systemDiskMax;
    }

    public int getCommonUseFlag() {
        return _commonUseFlag;
    }

    public void setCommonUseFlag(int commonUseFlag) {
        _commonUseFlag = commonUseFlag;
    }

    public int getDiskCapacityCount() {
        return _diskCapacityCount;
    }

    public void setDiskCapacityCount(int diskCapacityCount) {
        _diskCapacityCount = diskCapacityCount;
    }

    public SupplementCmInfo getCmInfo() {
        return _cmInfo;
    }

    public void setCmInfo(SupplementCmInfo cmInfo) {
        _cmInfo = cmInfo;
    }

    public SupplementCeInfo getCeInfo() {
        return _ceInfo;
    }

    public void setCeInfo(SupplementCeInfo ceInfo) {
        _ceInfo = ceInfo;
    }

    public int getDeMax() {
        return _deMax;
    }

    public void setDeMax(int deMax) {
        _deMax = deMax;
    }

    public int getDiskMax() {
        return _diskMax;
    }

    public void setDiskMax(int diskMax) {
        _diskMax = diskMax;
    }

    public int getFc_AlMax() {
        return _fc_AlMax;
    }

    public void setFc_AlMax(int fc_AlMax) {
        _fc_AlMax = fc_AlMax;
    }

    public int getCascadeDeMax() {
        return _cascadeDeMax;
    }

    public void setCascadeDeMax(int cascadeDeMax) {
        _cascadeDeMax = cascadeDeMax;
    }

    public SupplementDeInfo getDeInfo() {
        return _deInfo;
    }

    public void setDeInfo(SupplementDeInfo deInfo) {
        _deInfo = deInfo;
    }

    public SupplementPwrInfo getPwrInfo() {
        return _pwrInfo;
    }

    public void setPwrInfo(SupplementPwrInfo pwrInfo) {
        _pwrInfo = pwrInfo;
    }

    /**
     * Returns the list object this instance holds rather than a copy, so entries appear in
     * insertion order and changes made through it show here. Only addSystemDiskInfo applies the
     * cap.
     */
    public List<SupplementSystemDiskInfo> getSystemDiskInfoList() {
        return _systemDiskInfo;
    }

    /**
     * Checks before appending, so a rejected entry is never stored. For example, with a cap of 2
     * and two entries held, 2 >= 2 makes checkSize throw and the list stays at two. A null
     * argument passes the check and is added like any other entry.
     */
    public void addSystemDiskInfo(SupplementSystemDiskInfo systemDiskInfo) {
        checkSize();
        _systemDiskInfo.add(systemDiskInfo);
    }

    /**
     * Uses >= because it runs before the add. A list at size cap-1 passes and ends at exactly cap,
     * while a list already at cap has no room for one more.
     */
    private void checkSize() {
        if (_systemDiskInfo.size() >= _size) {
            throw new OverMaxSizeException();
        }
    }

    /**
     * Emits text between appendStart and appendEnd in field declaration order. Scalars go in with
     * a label; the five nested detail objects and each system disk entry go through the
     * single-argument append with no label. Long fields are boxed first.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("SupplementInfo");
        builder.append("RluMax", _rluMax);
        builder.append("SluMax", _sluMax);
        builder.append("OluMax", _oluMax);
        builder.append("PoolMax", _poolMax);
        builder.append("PluMax", _pluMax);
        builder.append("RluCatalogMax", _rluCatalogMax);
        builder.append("SluCatalogMax", _sluCatalogMax);
        builder.append("OluCatalogMax", _oluCatalogMax);
        builder.append("PoolCatalogMax", _poolCatalogMax);
        builder.append("PluCatalogMax", _pluCatalogMax);
        builder.append("WwnMax", _wwnMax);
        builder.append("AffinityGroupMax", _affinityGroupMax);
        builder.append("HostAffinityMax", _hostAffinityMax);
        builder.append("StartAffinityGroupNo", _startAffinityGroupNo);
        builder.append("FriendlyNameMaxSize", _friendlyNameMaxSize);
        builder.append("DevelopmentLunMinimumSize", _developmentLunMinimumSize);
        builder.append("ExpansionLunMinimumSize", _expansionLunMinimumSize);
        builder.append("DevelopmentLunMaximumSize", Long.valueOf(_developmentLunMaximumSize));
        builder.append("ExpandedLunMaximumSize", _expandedLunMaximumSize);
        builder.append("SluMaxInOlu", _sluMaxInOlu);
        builder.append("SluMaxInRlu", _sluMaxInRlu);
        builder.append("SupportRaidLevel", _supportRaidLevel);
        builder.append("Raid0MinimumCount", _raid0MinimumCount);
        builder.append("Raid0MaximumCount", _raid0MaximumCount);
        builder.append("Raid1MinimumCount", _raid1MinimumCount);
        builder.append("Raid1MaximumCount", _raid1MaximumCount);
        builder.append("Raid10MinimumCount", _raid10MinimumCount);
        builder.append("Raid10MaximumCount", _raid10MaximumCount);
        builder.append("Raid5MinimumCount", _raid5MinimumCount);
        builder.append("Raid5MaximumCount", _raid5MaximumCount);
        builder.append("Raid50MinimumCount", _raid50MinimumCount);
        builder.append("Raid50MaximumCount", _raid50MaximumCount);
        builder.append("Raid6MinimumCount", _raid6MinimumCount);
        builder.append("Raid6MaximumCount", _raid6MaximumCount);
        // The nested pool object sits between the RAID counts and the copy limits, in the same
        // position as its field. A null _poolInfo is passed through unchanged.
        builder.append(_poolInfo);
        builder.append("CopyBitmapMaximumSize", Long.valueOf(_copyBitmapMaximumSize));
        builder.append("OpenCopySessionMaximumCount", Long.valueOf(_openCopySessionMaximumCount));
        builder.append("CopySessionMaximumCount", Long.valueOf(_copySessionMaximumCount));
        builder.append("MainframeCopySessionMaximumCount", Long.valueOf(_mainframeCopySessionMaximumCount));
        builder.append("CmMax", _cmMax);
        builder.append("CmCpuMax", _cmCpuMax);
        builder.append("CaMax", _caMax);
        builder.append("CaPortMax", _caPortMax);
        builder.append("SystemDiskMax", _systemDiskMax);
        builder.append("CommonUseFlag", _commonUseFlag);
        builder.append("DiskCapacityCount", _diskCapacityCount);
        builder.append(_cmInfo);
        builder.append(_ceInfo);
        builder.append("DeMax", _deMax);
        builder.append("DiskMax", _diskMax);
        // The label spells Fc-AlMax with a hyphen, unlike the field and accessor names, so
        // searches in the output text must use this form.
        builder.append("Fc-AlMax", _fc_AlMax);
        builder.append("CascadeDeMax", _cascadeDeMax);
        builder.append(_deInfo);
        builder.append(_pwrInfo);
        // System disk entries come last, one append per entry in insertion order. With an empty
        // list, nothing is written between _pwrInfo and appendEnd.
        for (SupplementSystemDiskInfo info : _systemDiskInfo) {
            builder.append(info);
        }
        builder.appendEnd();
        return builder.toString();
    }
}
