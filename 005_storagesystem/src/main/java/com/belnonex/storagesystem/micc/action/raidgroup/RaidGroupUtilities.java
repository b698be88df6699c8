package com.belnonex.storagesystem.micc.action.raidgroup;

import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4018;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4020;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4028;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4030;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4033;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4036;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4037;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4038;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4039;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4040;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4068;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4073;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4075;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4076;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4077;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4078;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4099;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4101;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4122;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4126;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4127;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4138;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4139;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4147;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4148;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4149;
import static com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode.CD_4150;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.RaidStatus;
import com.belnonex.storagesystem.micc.action.ReservedPluNoAsSystemDisk;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.CEStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CMListInformation;
import com.belnonex.storagesystem.micc.nim.disk.data.CMStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.CeDeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DLU;
import com.belnonex.storagesystem.micc.nim.disk.data.DeInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.DeListStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.DeviceStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.EncryptionLuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ExecLDE;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RackStatus;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluMap;
import com.belnonex.storagesystem.micc.nim.disk.data.SluAreaInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SluInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.ModelInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class performing an error checking which is common to creation, change a remodeling,
 * and deletion of RAID group
 */
public class RaidGroupUtilities {

    /**
     * These names are passed to CD_4036 to name the level whose FC check failed.
     */
    private static final String STR_RAID1 = "raid1";
    private static final String STR_RAID10 = "raid1_0";
    private static final String STR_RAID5 = "raid5";
    private static final String STR_RAID6 = "raid6";
    /**
     * CBE is multiplied by the data-disk count to give the stripe depth in getRluStripeInfo.
     */
    private static final int CBE = 128;
    /** Device information */
    private DeviceInfo _deviceInfo;
    /** Model information */
    private ModelInformation _modelInformation;
    /** Supplement information */
    private SupplementInfo _supplementInfo;
    /**
     * API for disk
     */
    private DiskInfoAccess _diskInfoAccess;
    /**
     * Device status
     */
    private DeviceStatus _deviceStatus;
    /**
     * Information on all Racks in the local storage system
     */
    private RackStatus _rackStatus;
    /**
     * CE area information
     */
    private CEStatus _ceStatus;
    /**
     * Mapping information against PLun Key: PLuNo
     */
    private Map<Integer, PluInfo> _mapPluInfo_Plun;
    /**
     * Mapping information against RLun Key: RLuNo
     */
    private Map<Integer, List<PluInfo>> /* PluInfo */_mapPluInfo_Rlun;
    /**
     * Mapping information against Dedicated Hot Spare Key: RLuNo of the related RLU
     */
    private Map<Integer, List<PluInfo>> /* PluInfo */_mapDHS;
    /**
     * Map to keep the disk type of RAID group.  Key: RLuNo Vale: Disk type
     */
    private Map<Integer, Integer> _mapDiskKind;
    /**
     * CM list information
     */
    private List<CMListInformation> _listCMListInformation;
    /**
     * Information on all LUs under control Key: OLuNo Value: Information on one LU
     */
    private Map<Integer, LuInfo> /* LuInfo */_mapLuInfo;
    /**
     * List containing information on all RLUs under control that available in STxS
     */
    private List<RluInfo> _listRluInfo;
    /**
     * RLU mapping information
     */
    private RluMap _rluMap;
    /**
     * List containing RLU information under control
     */
    private List<RluAreaInfo> _listRluAreaInfo;
    /**
     * Mapped RLU information Key:RLuNo Value: Information on one RLU
     */
    private Map<Integer, RluAreaInfo> _mapRluAreaInfo;
    /**
     * Mapped encryption SLU information Key:SLuNo Value: Information on one encryption SLU
     */
    private Map<Integer, EncryptionLuInfo> _mapEncryptionLuInfo;
    StxsLogManager _log;

    /**
     * Constructor
     *
     * @param info Device information
     * @throws ETLException
     */
    RaidGroupUtilities(DeviceInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "RaidGroupUtilities");
        _deviceInfo = info;
        _supplementInfo = info.getModelSupplementInfo().getSupplementInfo();
        _modelInformation = info.getModelInformation();

        //Displays the supplement information of the model and model support information.
        _log = StxsLogManager.getInstance();
        _log.info(mn, "RLU Max=" + _supplementInfo.getRluMax() + ", RLU Catalog Max=" + _supplementInfo.getRluCatalogMax());
        _log.info(mn, "SLU Max=" + _supplementInfo.getSluMax() + ", SLU Catalog Max=" + _supplementInfo.getSluCatalogMax());
        _log.info(mn, "OLU Max=" + _supplementInfo.getOluMax() + ", OLU Catalog Max=" + _supplementInfo.getOluCatalogMax());
        _log.info(mn, "Support RAID6      =" + _modelInformation.isRaid6support());
        _log.info(mn, "Support Encryption =" + _modelInformation.isEncryption());
        // All device data is read once here, and every later check works on this snapshot; only
        // executeLDE talks to the device again.
        createDiskInfoAccess();
    }

    /**
     * Create the disk API
     *
     * @throws ETLException
     */
    private void createDiskInfoAccess() throws ETLException {
        MethodName mn = new MethodName(getClass(), "CreateDiskInfoAccess");
        try {
            _diskInfoAccess = new DiskInfoAccessFactory().create(_deviceInfo);
            _deviceStatus = _diskInfoAccess.getDeviceStatus(false); /* Device status */

            // Exactly one of _rackStatus and _ceStatus is filled and the other is null.
            // checkCeStatus and checkWriteThroughMode branch on the same ORCA/ORCAE test so that
            // they read the one that exists.
            if (_deviceInfo.isOrca() || _deviceInfo.isOrcae()) {
                _rackStatus = _diskInfoAccess.readRackStatus(false, 0);
                _ceStatus = null;
            } else {
                _rackStatus = null; /* Information on all Rack in the local storage system */
                _ceStatus = _diskInfoAccess.readCEStatus(false); /* CE area information */
            }
            DeListStatus deListStatus = new DeListStatus();
            deListStatus.setSuppressMode(false);
            deListStatus.setDeCount(0);
            List<DeInfo> deList = _diskInfoAccess.readDeListStatus(deListStatus).getDeInfoList();
            _mapPluInfo_Plun = new HashMap<Integer, PluInfo>();
            _mapPluInfo_Rlun = new HashMap<Integer, List<PluInfo>>();
            _mapDHS = new HashMap<Integer, List<PluInfo>>();
            _mapDiskKind = new HashMap<Integer, Integer>();
            for (DeInfo deInfo : deList) {
                List<PluInfo> pluInfoList = deInfo.getPluInfoList();
                for (PluInfo pluInfo : pluInfoList) {
                    // PLUs with round status 0x10 go into none of the maps. getPluInfoList
                    // therefore rejects them with CD_4073, and they never set an RLU's disk kind.
                    if (pluInfo.getDiskRoundStatus() == 0x10 ) {
                        continue;
                    }

                    _mapPluInfo_Plun.put(pluInfo.getPluNo(), pluInfo);

                    // A PLU whose RLU number is 0xFFFF is not grouped under any RLU; getDiskAssign
                    // accepts a disk only with this value.
                    if (pluInfo.getRlun() != 0xFFFF) {
                        if (_mapPluInfo_Rlun.containsKey(pluInfo.getRlun()) == true) {
                            _mapPluInfo_Rlun.get(pluInfo.getRlun()).add(pluInfo);
                        } else {
                            List<PluInfo> list = new ArrayList<PluInfo>();
                            list.add(pluInfo);
                            _mapPluInfo_Rlun.put(pluInfo.getRlun(), list);
                        }
                    }

                    // Usage bit 0x08 files the PLU under its dedicated hot spare RLU. The same PLU
                    // may also sit in _mapPluInfo_Rlun.
                    if ((pluInfo.getUsage() & 0x08) == 0x08) {
                        if (_mapDHS.containsKey(pluInfo.getDedicatedHsRlun()) == true) {
                            _mapDHS.get(pluInfo.getDedicatedHsRlun()).add(pluInfo);
                        } else {
                            List<PluInfo> list = new ArrayList<PluInfo>();
                            list.add(pluInfo);
                            _mapDHS.put(pluInfo.getDedicatedHsRlun(), list);
                        }
                    }

                    // Only the first PLU met for each RLU sets its disk kind, and checkDiskType
                    // compares new disks against that one.
                    if ((pluInfo.getRlun() != 0xFFFF) && (_mapDiskKind.containsKey(pluInfo.getRlun()) == false)) {
                        _mapDiskKind.put(pluInfo.getRlun(), getDiskKind(pluInfo));
                    }
                }
            }

            _listCMListInformation = _diskInfoAccess.readCMListInformation(false);
            _mapLuInfo = _diskInfoAccess.readAllLuInformation().getLuInfoMap();

            _listRluInfo = _diskInfoAccess.readRluSummaryList().getRluInfoList();
            RluMap rluMap = new RluMap();
            rluMap.setRluCount(0);
            _rluMap = _diskInfoAccess.readRluMap(rluMap);
            _listRluAreaInfo = _rluMap.getRluAreaInfoList();
            _mapRluAreaInfo = _rluMap.getRluAreaInfoMap();

            // Models without encryption get an empty map, so checkVolumeEncrypt never finds an
            // encrypted SLU on them.
            if (_modelInformation.isEncryption() == true) {
                _mapEncryptionLuInfo = _diskInfoAccess.readEncryptionSluInformation().getLuInfoMap();
            } else {
                _mapEncryptionLuInfo = new HashMap<Integer, EncryptionLuInfo>(0);
            }
        } catch (NIMException ne) {
            // Any NIMException while loading is rethrown as an ETLException, so construction fails
            // as a whole.
            throw Nim2Etl.toETLException(mn, ne);
        }
    }

    /**
     * Error check of RAID Level
     *
     * @param raidLevel RAID level
     * @throws ETLException
     */
    void checkSpecifiedRaidLevel(RaidLevel raidLevel) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkSpecifiedRaidLevel");
        // A null level means none was specified, and it passes.
        if (raidLevel == null) {
            return;
        }
        switch (raidLevel) {
            case RAID0:
            case RAID1:
            case RAID10:
            case RAID5:
            case RAID6:
                break;
            // RAID50 gets its own unsupported-level message. Any other unlisted level falls to the
            // generic invalid-parameter error.
            case RAID50:
                throw MsgCode2Exception.toException(mn,
                    CD_4148, raidLevel.toString().toLowerCase());
            default:
                throw ParameterExceptionCreator.invalidParameterValue("level", raidLevel.toString());
        }
        return;
    }

    /**
     * Check for RAID 6 support
     *
     * Throws an exception where a non-support model specified RAID 6.
     *
     * @param raidLevel RAID level
     * @throws ETLException
     */
    void checkRaid6Support(RaidLevel raidLevel) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRaid6Support");
        // raidLevel must not be null, because equals is called on it.
        if (raidLevel.equals(RaidLevel.RAID6) && !_modelInformation.isRaid6support()) {
            // Specified RAID6, but non-supported model
            throw MsgCode2Exception.toException(mn,
                    CD_4075, _deviceInfo.getAddress().getHostAddress());
        }
        return;
    }

    /**
     * Check CE status.
     *
     * @throws ETLException
     */
    void checkCeStatus() throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkCeStatus");
        if (_deviceInfo.isOrca() || _deviceInfo.isOrcae()) {
            List<CeDeInfo> ceDeInfoList = _rackStatus.getCeDeInfo();
            for (CeDeInfo ceDeInfo : ceDeInfoList) {
                // Only entries whose item ID has 0x70 in the top byte are checked, and each needs
                // bit 0x20 set in its integration status.
                if ((ceDeInfo.getCeDEItemID() >> 24) == 0x70) {
                    // CE
                    if ((ceDeInfo.getCeDEIntegStatus() & 0x00000020) != 0x00000020) {
                        throw MsgCode2Exception.toException(mn, CD_4139);
                    }
                }
            }
        } else {
            if ((_ceStatus.getCeIntegStatus() & 0x00000020) != 0x00000020) {
                throw MsgCode2Exception.toException(mn, CD_4139);
            }
        }
    }

    /**
     * Check Write Through mode
     *
     * @throws ETLException
     */
    void checkWriteThroughMode() throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkWriteThroughMode");
        if (_deviceInfo.isOrca() || _deviceInfo.isOrcae()) {
            int size = _rackStatus.getWtFactorSize();
            for (int i = 0; i < size; i++) {
                // Any of the low three bits set in any write-through factor rejects the operation,
                // with the same CD_4139 as the CE check.
                if ((_rackStatus.getWtFactor(i) & 0x07) != 0) {
                    throw MsgCode2Exception.toException(mn, CD_4139);
                }
            }
        } else {
            List<CMStatus> cmInfo = _ceStatus.getCmInfo();
            for (CMStatus cm : cmInfo) {
                if ((cm.getWtFactor() & 0x07) != 0) {
                    throw MsgCode2Exception.toException(mn, CD_4139);
                }
            }
        }
    }

    /**
     * Check Raid status of all RLUs
     *
     * @throws ETLException
     */
    void checkRaidLDE() throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRaidLDE");
        for (RluAreaInfo info : _listRluAreaInfo) {
            // All RLUs are scanned, not just the target. Any one with status bit 0x200 blocks the
            // operation and is named in the message.
            if ((info.getRluStatus() & 0x00000200) == 0x00000200) {
                throw MsgCode2Exception.toException(mn, CD_4147, info.getRluNumber());
            }
        }
    }

    /**
     * Check value of specified RLU number does not exceed temporary RLU
     *
     * @param rluNo Specified RLU number
     * @throws ETLException
     */
    void checkRluTemp(PositiveInt rluNo) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRluTemp");
        int i = rluNo.intValue();
        int rluMax = _supplementInfo.getRluMax();
        // RLU Max = RLU Catalog Max + Temporary RLU, so the temporary RLU Max = RLU Max - RLU Catalog Max.
        if (i > _supplementInfo.getRluCatalogMax() && i <= rluMax) {
            throw MsgCode2Exception.toException(mn, CD_4028, rluNo);
        }
        if (i > rluMax) {
            throw MsgCode2Exception.toException(mn, CD_4028, rluNo);
        }
    }

    /**
     * Check whether RLU exists
     *
     * @param rluNo Specified RLU number
     * @return RLU information
     * @throws ETLException
     */
    RluAreaInfo checkRluExist(PositiveInt rluNo) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRluExist");
        if (_mapRluAreaInfo.containsKey(rluNo.intValue()) == false) {
            throw MsgCode2Exception.toException(mn, CD_4018, rluNo);
        }
        return _mapRluAreaInfo.get(rluNo.intValue());
    }

    /**
     * Check RAID level
     *
     * @param info RLU information
     * @throws ETLException
     */
    void checkRaidLevel(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRaidLevel");
        // A device RAID level code of 25 is reported as RAID50 and rejected.
        if (info.getRaidLevel() == 25) {
            throw MsgCode2Exception.toException(mn, CD_4148, RaidLevel.RAID50);
        }
    }

    /**
     * Check changed RAID level
     *
     * @param info RLU information
     * @param level Specified RAID level
     * @throws ETLException
     */
    void checkChangeRaidLevel(RluAreaInfo info, RaidLevel level) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkChangeRaidLevel");
        // Changing to RAID0 is allowed only from device level code 8, and changing to RAID1 only
        // from code 4; other targets are not limited here.
        if ((info.getRaidLevel() != 8) && level.equals(RaidLevel.RAID0)) {
            throw MsgCode2Exception.toException(mn, CD_4148, level.toString().toLowerCase());
        }
        if ((info.getRaidLevel() != 4) && level.equals(RaidLevel.RAID1)) {
            throw MsgCode2Exception.toException(mn, CD_4148, level.toString().toLowerCase());
        }
    }

    /**
     * Check blockage of RLU
     *
     * @param info RLU information to operate
     * @throws ETLException
     */
    void checkRluBlockade(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRluBlockade");
        if (_deviceInfo.isOrca() == false && _deviceInfo.isOrcae() == false) {
            // Do not use STxS for "Blockade" from ORCAJ
            return;
        }

        // The first RluInfo with the same number decides. An RLU missing from the summary list
        // passes.
        for (RluInfo rluInfo : _listRluInfo) {
            if (rluInfo.getRluNumber() != info.getRluNumber()) {
                continue;
            }
            if (rluInfo.getBlockade() == 1) {
                throw MsgCode2Exception.toException(mn, CD_4099, info.getRluNumber());
            }
            break;
        }
    }

    /**
     * Check DVCF mode of RLU
     *
     * @param info RLU information to operate
     * @throws ETLException
     */
    void checkRluDvcfMode(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRluDvcfMode");
        if (_deviceInfo.isOrcae()) {
            // Mask 0xFFFFFFFD ignores bit 1 only, so mode 0x2 passes while 0x3 or 0x4 fails.
            if ((info.getRluMode() & 0xFFFFFFFD) != 0x00000000) {
                // If the RLU was set to DVCF mode: EXEC CP or EXEC TC, can not use STxS to operate this RLU.
                throw MsgCode2Exception.toException(mn, CD_4126, info.getRluNumber());
            }
        } else {
            if (info.getDvcfMode() != 0x00) {
                // If the RLU was set to DVCF mode: EXEC CP, can not use STxS to operate this RLU.
                throw MsgCode2Exception.toException(mn, CD_4126, info.getRluNumber());
            }
        }
    }

    /**
     * Check the RLU status
     *
     * @param info RLU information to operate
     * @throws ETLException
     */
    void checkRluStatus(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRluStatus");
        // Only SCSI status 0x00, 0x42 or 0x06 passes. Anything else is reported with the status
        // built by RaidStatus.
        if (info.getRluStatusScsi() == 0x00 || info.getRluStatusScsi() == 0x42 || info.getRluStatusScsi() == 0x06) {
            return;
        }
        throw MsgCode2Exception.toException(mn, CD_4068, info.getRluNumber(),
                RaidStatus.createRaidStatus(info, _deviceInfo));
    }

    /**
     * Check CM status
     *
     * @param info RLU information
     * @throws ETLException
     */
    void checkCmStatus(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkCmStatus");
        boolean flagCm = false;
        // On ORCAJ and ORCAJ3, every CM must report raw status 0xE001 and one of them must be the
        // RLU's control CM. Other models pass.
        if (_deviceInfo.isOrcaj() || _deviceInfo.isOrcaj3()) {
            for (CMListInformation cmList : _listCMListInformation) {
                if (cmList.getCpuRawStatus0() != 0x0000E001) {
                    /* Not all CMs are operating. */
                    throw MsgCode2Exception.toException(mn, CD_4040, _deviceInfo.getAddress().getHostAddress());
                }
                // The control CM number is bits 8-15 of the item ID, so 0x00000300 gives 3.
                int ctrlCm = (cmList.getCmItemID() & 0x0000FF00) >>> 8;
                if (ctrlCm == info.getCtrlCm()) {
                    // If CM of manipulate RLU is alive.
                    flagCm = true;
                }
            }
        } else {
            // Other models are not checked.
            flagCm = true;
        }
        // An empty CM list leaves flagCm false and throws CD_4039.
        if (!flagCm) {
            // Control CM status Error
            throw MsgCode2Exception.toException(mn, CD_4039, _deviceInfo.getAddress().getHostAddress());
        }
    }

    /**
     * Check SLU type
     *
     * @param info RLU information to operate
     * @throws ETLException
     */
    void checkRluVolumeType(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRluVolumeType");
        List<SluAreaInfo> sluAreaInfoList = info.getSluAreaInfoList();
        // Non-ORCA models need just one SLU of type 1, 4 or 7. The loop is bounded by getSluCount,
        // so the list must hold at least that many entries.
        if (_deviceInfo.isOrca() == false && _deviceInfo.isOrcae() == false) {
            for (int index = 0; index < info.getSluCount(); index++) {
                int sluStatus = sluAreaInfoList.get(index).getType();
                if (sluStatus == 1/* Mapping */
                        || sluStatus == 4/* Nominal */
                        || sluStatus == 7/* Zero Nominal */) {
                    return;
                }
            }
            throw MsgCode2Exception.toException(mn, CD_4020, info.getRluNumber());
        } else {
            // ORCA and ORCAE need every SLU to be of type 1, 4 or 7 (else CD_4030) and at least
            // one SLU (else CD_4020).
            boolean flag = false;
            for (int index = 0; index < info.getSluCount(); index++) {
                int sluStatus = sluAreaInfoList.get(index).getType();
                if (sluStatus == 1/* Mapping */
                        || sluStatus == 4/* Nominal */
                        || sluStatus == 7/* Zero Nominal */) {
                    flag = true;
                    continue;
                }
                // Can not use STxS to operate all this RLU.
                throw MsgCode2Exception.toException(mn, CD_4030, info.getRluNumber());
            }
            if (!flag) {
                // At least one SLU does not exist in nominal state.
                throw MsgCode2Exception.toException(mn, CD_4020, info.getRluNumber());
            }
        }
    }

    /**
     * Check format status of volume
     *
     * @param info RLU information
     * @throws ETLException
     */
    void checkVolumeFormat(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkVolumeFormat");
        List<SluAreaInfo> sluAreaInfoList = info.getSluAreaInfoList();
        for (int index = 0; index < info.getSluCount(); index++) {
            SluAreaInfo sluAreaInfo = sluAreaInfoList.get(index);
            // Any SLU with status bit 0x100 blocks the operation, and its OLU number is reported.
            if ((sluAreaInfo.getSluStatus() & 0x00000100) == 0x00000100) {
                throw MsgCode2Exception.toException(mn, CD_4127, sluAreaInfo.getOluNumber());
            }
        }
    }

    /**
     * Check whether encryption EXEC has been performed to volumes
     *
     * @param info RLU information
     * @throws ETLException
     */
    void checkVolumeEncrypt(RluAreaInfo info) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkVolumeEncrypt");
        List<SluAreaInfo> sluAreaInfoList = info.getSluAreaInfoList();
        for (int index = 0; index < info.getSluCount(); index++) {
            SluAreaInfo sluAreaInfo = sluAreaInfoList.get(index);
            // Every SLU's OLU number must be in _mapLuInfo. Otherwise luInfo is null and the next
            // line throws NullPointerException.
            LuInfo luInfo = _mapLuInfo.get(sluAreaInfo.getOluNumber());
            List<SluInfo> sluInfoList = luInfo.getSluInfoList();
            for (int count = 0; count < luInfo.getSluInfoCount(); count++) {
                SluInfo sluInfo = sluInfoList.get(count);
                // SLUs absent from the encryption map count as not encrypted; any nonzero encrypt
                // status rejects the operation.
                if ((_mapEncryptionLuInfo.containsKey(sluInfo.getSlun()) == true)
                        && (_mapEncryptionLuInfo.get(sluInfo.getSlun()).getEncryptStatus() != 0x00000000)) {
                    throw MsgCode2Exception.toException(mn, CD_4122, sluAreaInfo.getOluNumber());
                }
            }
        }
    }

    /**
     * Get the PLU list
     *
     * @param indexList Specified disk list
     * @return PLU information list
     * @throws ETLException
     */
    List<PluInfo> getPluInfoList(List<PositiveInt> indexList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "getPluInfoList");
        List<PluInfo> list = new ArrayList<PluInfo>();
        for (PositiveInt index : indexList) {
            // The output keeps the input order, and a number given twice is added twice. PLUs
            // skipped at load time count as unknown.
            if (!_mapPluInfo_Plun.containsKey(index.intValue())) {
                throw MsgCode2Exception.toException(mn, CD_4073, index);
            }
            list.add(_mapPluInfo_Plun.get(index.intValue()));
        }
        return list;
    }

    /**
     * Check disks assigned to LUs are included in disks to operate
     *
     * @param pluList Disk information list under control
     * @throws ETLException
     */
    void getDiskAssign(List<PluInfo> pluList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "getDiskAssign");
        for (PluInfo pluInfo : pluList) {
            // Any disk that already belongs to an RLU is rejected.
            if (pluInfo.getRlun() != 0xFFFF) {
                throw MsgCode2Exception.toException(mn, CD_4077, pluInfo.getPluNo());
            }
        }
    }

    /**
     * Check disk capacity
     *
     * @param pluList Disk information list under control
     * @throws ETLException
     */
    void checkDiskCapacity(List<PluInfo> pluList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "getDiskCapacity");
        for (PluInfo pluInfo : pluList) {
            // Only the low five bits of the disk type are compared, so 0x21 still counts as a
            // system disk.
            if ((pluInfo.getDiskType() & 0x1F) == 0x1/* System disk */
                    || (pluInfo.getDiskType() & 0x1F) == 0x2/* Filler disk */) {
                throw MsgCode2Exception.toException(mn, CD_4078, pluInfo.getPluNo());
            }
        }
    }

    /**
     * Check disk usage
     *
     * @param pluList Disk information list under control
     * @throws ETLException
     */
    void checkDiskUsageData(List<PluInfo> pluList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkDiskUsageData");
        ReservedPluNoAsSystemDisk reservedPluNoAsSystemDisk = new ReservedPluNoAsSystemDisk();
        for (PluInfo pluInfo : pluList) {
            if ((pluInfo.getUsage() & 0x01) != 0x01) {
                throw MsgCode2Exception.toException(mn, CD_4033, pluInfo.getPluNo());
            }
            // ORCA2 also rejects PLU numbers reserved as system disks for this model.
            if (_modelInformation.isOrca2()) {
                if (reservedPluNoAsSystemDisk.getSystemPluNoSet(_deviceInfo.getModel()).contains(pluInfo.getPluNo())) {
                    throw MsgCode2Exception.toException(mn, CD_4101, pluInfo.getPluNo());
                }
            }
        }
    }

    /**
     * Check disk status
     *
     * @param pluList Disk information list under control
     * @throws ETLException
     */
    void checkDiskStatus(List<PluInfo> pluList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkDiskStatus");
        // ORCA1 allows a hot spare disk (usage bit 0x04) in status 0x00 or 0x04, and any other
        // disk only in 0x04. ORCA2 accepts only 0x04. Other models accept 0x00 or 0x04.
        if (_modelInformation.isOrca1()) {
            for (PluInfo pluInfo : pluList) {
                if ((pluInfo.getUsage() & 0x04) == 0x04) { //Disk to use for Hot Spare
                    if (pluInfo.getDiskRawStatusScsi() != 0x00000000 /* Blank state */
                            && pluInfo.getDiskRawStatusScsi() != 0x00000004 /* Standby state */) {
                        throw MsgCode2Exception.toException(mn, CD_4076, pluInfo.getPluNo(),
                                pluInfo.getDiskRawStatusScsi());
                    }
                } else {
                    if (pluInfo.getDiskRawStatusScsi() != 0x00000004) { //Standby state
                        throw MsgCode2Exception.toException(mn, CD_4076, pluInfo.getPluNo(),
                                pluInfo.getDiskRawStatusScsi());
                    }
                }
            }
        } else if (_modelInformation.isOrca2()) {
            for (PluInfo pluInfo : pluList) {
                if (pluInfo.getDiskRawStatusScsi() != 0x00000004) {
                    throw MsgCode2Exception.toException(mn, CD_4076, pluInfo.getPluNo(),
                            pluInfo.getDiskRawStatusScsi());
                }
            }
        } else { /* STxS, S2 */
            for (PluInfo pluInfo : pluList) {
                if (pluInfo.getDiskRawStatusScsi() != 0x00000000
                        && pluInfo.getDiskRawStatusScsi() != 0x00000004) {
                    throw MsgCode2Exception.toException(mn, CD_4076, pluInfo.getPluNo(),
                            pluInfo.getDiskRawStatusScsi());
                }
            }
        }
        return;
    }

    /**
     * Get the PLU list in RAID group
     *
     * @param rluNo RLU number
     * @return List of PLUs in RAID group
     */
    List<PluInfo> getPluInfoList(PositiveInt rluNo) {
        // Returns null when no loaded PLU belongs to the RLU.
        return _mapPluInfo_Rlun.get(rluNo.intValue());
    }

    /**
     * Check inclusion of entire disks
     *
     * @param allList All disks in specified RAID group
     * @param pluNoList Disks specified
     * @param oldRaidLevel Current RAID level
     * @param raidLevel Specified RAID level
     * @throws ETLException
     */
    void checkAllDisk(List<PositiveInt> allList, List<PositiveInt> pluNoList, RaidLevel oldRaidLevel,
            RaidLevel raidLevel) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkAllDisk");
        // The outcomes are: fewer disks than the group has throws "02"; more disks passes; the
        // same count with at least one disk outside the group passes; exactly the group's own
        // disks falls through to the level test. Membership uses contains, so a number repeated in
        // pluNoList matches each time it appears.
        if (pluNoList.size() < allList.size()) {
            throw MsgCode2Exception.toException(mn, CD_4149, "02");
        } else if (pluNoList.size() > allList.size()) {
            return;
        }
        for (PositiveInt no : pluNoList) {
            if (!allList.contains(no)) {
                return;
            }
        }
        // Reaching here means the specified disks are the group's own disks, which is rejected
        // only when the level stays the same. == compares enum constants, so null on both sides
        // also counts as unchanged.
        if (oldRaidLevel == raidLevel) {
            throw MsgCode2Exception.toException(mn, CD_4149, "01");
        }
    }

    /**
     * Check disks to be added
     *
     * @param allList All disks in specified RAID group
     * @param pluNoList Disks specified
     * @throws ETLException
     */
    void checkAddDisk(List<PositiveInt> allList, List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkAddDisk");
        for (PositiveInt no : pluNoList) {
            // A disk already in the group cannot be added; the first one found is reported.
            if (allList.contains(no)) {
                throw MsgCode2Exception.toException(mn, CD_4138, no);
            }
        }
    }

    /**
     * Check disk type
     *
     * @param rLun RLU number
     * @param pluInfoList Disk information list
     * @throws ETLException
     */
    void checkDiskType(PositiveInt rLun, List<PluInfo> pluInfoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkDiskType");
        // Unboxing throws NullPointerException if the RLU had no loaded PLU. Both sides come from
        // getDiskKind, so the same rule applies on every model.
        int diskKind = _mapDiskKind.get(rLun.intValue());
        for (PluInfo pluInfo : pluInfoList) {
            int k = getDiskKind(pluInfo);
            if (k != diskKind) {
                throw MsgCode2Exception.toException(mn, CD_4138, pluInfo.getPluNo());
            }
        }
    }

    /**
     * Get disk type
     *
     * @param pluInfo PLU information
     * @return Disk type
     */
    int getDiskKind(PluInfo pluInfo) {
        int kind = 0;
        if (_deviceInfo.isOrca() || _deviceInfo.isOrcae()) {
            // On ORCA and ORCAE the kind comes from the top three bits of the low byte of the disk
            // type: 0x80, 0x40, 0x20 and 0x00 give 2, 3, 4 and 0. Every other pattern gives 255,
            // so two disks with different unmapped patterns still count as the same kind.
            switch (pluInfo.getDiskType() & 0xE0) {
                case 0x80:
                    kind = 2;
                    break;
                case 0x40:
                    kind = 3;
                    break;
                case 0x20:
                    kind = 4;
                    break;
                case 0x00:
                    kind = 0;
                    break;
                default:
                    kind = 255;
                    break;
            }
        } else {
            kind = pluInfo.getDiskKind();
        }
        return kind;
    }

    /**
     * Check change of RAID level
     *
     * @param allList All disks in specified RAID group
     * @param pluNoList Disk list to operate
     * @throws ETLException
     */
    void checkChangeRAIDLevel(List<PositiveInt> allList, List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkChangeRAIDLevel");
        for (PositiveInt no : allList) {
            // At least one current disk must appear in the specified list. An empty allList always
            // throws "03".
            if (pluNoList.contains(no)) {
                return;
            }
        }
        throw MsgCode2Exception.toException(mn, CD_4149, "03");
    }

    /**
     * Check no change of RAID level
     *
     * @param allList All disks in specified RAID group
     * @param pluNoList Disk list to operate
     * @throws ETLException
     */
    void checkNotChangeRAIDLevel(List<PositiveInt> allList, List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkNotChangeRAIDLevel");
        boolean flag = true;
        // Every current disk must appear in the specified list. An empty allList always passes.
        for (PositiveInt no : allList) {
            if (pluNoList.contains(no)) {
                continue;
            } else {
                flag = false;
                break;
            }
        }

        if (!flag) {
            throw MsgCode2Exception.toException(mn, CD_4149, "04");
        }
    }

    /**
     * Get minimum LBA count
     *
     * @param pluNoList Disk list to operate
     * @return Minimum LBA count
     */
    long getMinimumPluLbaCount(List<PositiveInt> pluNoList) {
        // An empty list returns Long.MAX_VALUE. Every number must be in _mapPluInfo_Plun, or
        // getLbaCount is called on null; getPluInfoList validates this first.
        long minLba = Long.MAX_VALUE;
        for (PositiveInt num : pluNoList) {
            PluInfo pluInfo = _mapPluInfo_Plun.get(num.intValue());
            if (minLba > pluInfo.getLbaCount()) {
                minLba = pluInfo.getLbaCount();
            }
        }
        return minLba;
    }

    /**
     * Check DHS
     *
     * @param relatedRLun Related RLun
     * @param pluCount LBA to compare
     * @throws ETLException
     */
    void checkDHS(PositiveInt relatedRLun, long pluCount) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkDHS");
        // Only ORCAJ3 is checked. Each dedicated hot spare of the related RLU must have at least
        // pluCount LBAs, or "05" is thrown.
        if (!_deviceInfo.isOrcaj3()) {
            // Check only for the ORCAJ3
            return;
        }
        if (_mapDHS.isEmpty()) {
            //Related DHS doesn't exist.
            return;
        }
        List<PluInfo> list = _mapDHS.get(relatedRLun.intValue());
        if (list == null) {
            // No DHS related to this RLU.
            return;
        }
        for (PluInfo pluInfo : list) {
            if (pluInfo.getLbaCount() < pluCount) {
                throw MsgCode2Exception.toException(mn, CD_4149, "05");
            }
        }
    }

    /**
     * Check disk number
     *
     * @param raidLevel RAID level
     * @param pluNoList Disk list to operate
     * @return DLU list
     * @throws ETLException
     */
    List<DLU> checkDiskNumber(RaidLevel raidLevel, List<PositiveInt> pluNoList) throws ETLException {
        // A null level yields null instead of a list. RAID50 and any other unlisted level also
        // yield null.
        if (raidLevel == null) {
            return null;
        }
        List<DLU> dluList = null;
        switch (raidLevel) {
            case RAID0:
                dluList = checkRAID0(pluNoList);
                break;
            case RAID1:
                dluList = checkRAID1(pluNoList);
                break;
            case RAID10:
                dluList = checkRAID10(pluNoList);
                break;
            case RAID5:
                dluList = checkRAID5(pluNoList);
                break;
            case RAID6:
                dluList = checkRAID6(pluNoList);
                break;
        default:
                break;
        }
        return dluList;
    }

    /**
     * Check the number of RAID0 disks
     *
     * @param pluNoList Disk list to operate
     * @return DLU list
     * @throws ETLException
     */
    List<DLU> checkRAID0(List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRAID0");
        // After the count is checked against the RAID0 minimum and maximum, each sorted disk
        // becomes its own single-disk DLU.
        if (pluNoList.size() < _supplementInfo.getRaid0MinimumCount()
                || pluNoList.size() > _supplementInfo.getRaid0MaximumCount()) {
            throw MsgCode2Exception.toException(mn, CD_4150);
        }
        int ary[] = sortPluNo(pluNoList);

        List<DLU> dluList = new ArrayList<DLU>();
        for (int i = 0; i < ary.length; i++) {
            int tmp[] = new int[1];
            tmp[0] = ary[i];
            DLU dlu = new DLU();
            dlu.setPluNo(tmp, tmp.length);
            dluList.add(dlu);
        }
        return dluList;
    }

    /**
     * Check the number of RAID1 disks
     *
     * @param pluNoList Disk list to operate
     * @return DLU list
     * @throws ETLException
     */
    List<DLU> checkRAID1(List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRAID1");
        // RAID1 accepts exactly the RAID1 minimum count and nothing else.
        if (pluNoList.size() != _supplementInfo.getRaid1MinimumCount()) {
            throw MsgCode2Exception.toException(mn, CD_4150);
        }
        int[] ary = sortPluNo(pluNoList);
        // ORCA and ORCAE check the mirror pairs before the DLUs are built, using the same pairing.
        if (_deviceInfo.isOrca() || _deviceInfo.isOrcae()) {
            checkFCLoopForMirroring(STR_RAID1, ary);
        }
        List<DLU> dluList = new ArrayList<DLU>();
        // DLU i pairs ary[i] with ary[length + i], so sorted [1, 2, 3, 4] give DLUs (1, 3) and (2,
        // 4).
        int length = ary.length / 2;
        for (int i = 0; i < length; i++) {
            int tmp[] = new int[2];
            tmp[0] = ary[i];
            tmp[1] = ary[length + i];
            DLU dlu = new DLU();
            dlu.setPluNo(tmp, tmp.length);
            dluList.add(dlu);
        }
        return dluList;
    }

    /**
     * Check the number of RAID10 disks
     *
     * @param pluNoList Disk list to operate
     * @return DLU list
     * @throws ETLException
     */
    List<DLU> checkRAID10(List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRAID10");
        if (pluNoList.size() < _supplementInfo.getRaid10MinimumCount()
                || pluNoList.size() > _supplementInfo.getRaid10MaximumCount()) {
            throw MsgCode2Exception.toException(mn, CD_4150);
        }

        // Mirrored pairs need an even count. This is tested after the range, so a range error is
        // reported first.
        if (pluNoList.size() % 2 != 0) {
            throw MsgCode2Exception.toException(mn, CD_4038);
        }

        int[] ary = sortPluNo(pluNoList);
        if (_deviceInfo.isOrca() || _deviceInfo.isOrcae()) {
            checkFCLoopForMirroring(STR_RAID10, ary);
        }

        List<DLU> dluList = new ArrayList<DLU>();
        int length = ary.length / 2;
        for (int i = 0; i < length; i++) {
            int tmp[] = new int[2];
            tmp[0] = ary[i];
            tmp[1] = ary[length + i];
            DLU dlu = new DLU();
            dlu.setPluNo(tmp, tmp.length);
            dluList.add(dlu);
        }
        return dluList;
    }

    /**
     * Check the number of RAID5 disks
     *
     * @param pluNoList Disk list to operate
     * @return DLU list
     * @throws ETLException
     */
    List<DLU> checkRAID5(List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRAID5");
        // E4K, ORCAJ and ORCAJ3 accept any count in range. Other models accept only exactly the
        // minimum or exactly the maximum.
        if (isE4K() || _deviceInfo.isOrcaj() || _deviceInfo.isOrcaj3()) {
            if (pluNoList.size() < _supplementInfo.getRaid5MinimumCount()
                    || pluNoList.size() > _supplementInfo.getRaid5MaximumCount()) {
                throw MsgCode2Exception.toException(mn, CD_4150);
            }
        } else {
            if (pluNoList.size() != _supplementInfo.getRaid5MinimumCount()
                    && pluNoList.size() != _supplementInfo.getRaid5MaximumCount()) {
                throw MsgCode2Exception.toException(mn, CD_4150);
            }
        }
        int[] ary = sortPluNo(pluNoList);
        // On ORCA2 the half-and-half pairing check also runs for RAID5, and a four-disk group must
        // also share bits 10-11.
        if (_deviceInfo.getModelInformation().isOrca2()) {
            checkFCLoopForMirroring(STR_RAID5, ary);
            if (pluNoList.size() == 4) {
                checkPairBRT(ary);
            }
        }
        List<DLU> dluList = new ArrayList<DLU>();
        DLU dlu = new DLU();
        // All disks form one DLU, in sorted order.
        dlu.setPluNo(ary, ary.length);
        dluList.add(dlu);
        return dluList;
    }

    /**
     * Check the number of RAID6 disks
     *
     * @param pluNoList Disk list to operate
     * @return DLU list
     * @throws ETLException
     */
    List<DLU> checkRAID6(List<PositiveInt> pluNoList) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRAID6");
        if (isE4K() /* E4K */
                || _deviceInfo.isOrcaj() /* STxS-S */
                || _deviceInfo.isOrcaj3() /* STxS-SE */) {
            if (pluNoList.size() < _supplementInfo.getRaid6MinimumCount()
                    || pluNoList.size() > _supplementInfo.getRaid6MaximumCount()) {
                throw MsgCode2Exception.toException(mn, CD_4150);
            }
        } else {
            // The rule is the same as for RAID5: a range on E4K, ORCAJ and ORCAJ3, otherwise
            // exactly the minimum or the maximum.
            if (pluNoList.size() != _supplementInfo.getRaid6MinimumCount()
                    && pluNoList.size() != _supplementInfo.getRaid6MaximumCount()) {
                throw MsgCode2Exception.toException(mn, CD_4150);
            }
        }
        int[] pluNoAry = sortPluNo(pluNoList);
        if (_deviceInfo.getModelInformation().isOrca2()) {
            // On ORCA2, no more than two RAID6 disks may share bits 8-12.
            checkFCLoopForDiskNumber(pluNoAry, STR_RAID6);
        }
        List<DLU> dluList = new ArrayList<DLU>();
        DLU dlu = new DLU();
        dlu.setPluNo(pluNoAry, pluNoAry.length);
        dluList.add(dlu);
        return dluList;
    }

    /**
     * Sort PLU number
     *
     * @param pluNoList Disk list specified
     * @return Sorted PLU number
     */
    int[] sortPluNo(List<PositiveInt> pluNoList) {
        int[] ary = new int[pluNoList.size()];
        if (_deviceInfo.getModelInformation().isOrca2()) {
            // In ORCA2, move bit 12 down to bit 10 and bits 10-11 up to bits 11-12 before sorting
            for (int i = 0; i < pluNoList.size(); i++) {
                int pluNo = pluNoList.get(i).intValue();
                int bit12 = pluNo & 0x00001000;
                int bit10to11 = pluNo & 0x00000C00;
                // In ORCA2 the sort key moves bit 12 down to bit 10 and shifts bits 10-11 up to
                // bits 11-12, keeping bits 0-9 and 13-15. For example, 0x1401 becomes 0x0C01. The
                // step below restores the values after sorting.
                ary[i] = ((pluNoList.get(i).intValue() & 0x0000E3FF) | (bit12 >>> 2) | (bit10to11 << 1));
            }
        } else {
            for (int i = 0; i < pluNoList.size(); i++) {
                ary[i] = pluNoList.get(i).intValue();
            }
        }
        // This order is what both the FC checks and the DLU layout use.
        Arrays.sort(ary);
        if (_deviceInfo.getModelInformation().isOrca2()) {
            // In ORCA2, move bit 10 up to bit 12 and bits 11-12 down to bits 10-11 after sorting
            for (int i = 0; i < pluNoList.size(); i++) {
                int bit_brt = ary[i] & 0x00000400;
                int bit_pldg_1 = ary[i] & 0x00001800;
                // This is the reverse of the rearrangement above: bit 10 goes back to bit 12 and
                // bits 11-12 go back to bits 10-11, so 0x0C01 becomes 0x1401. It runs after
                // sorting, so the order comes from the rearranged keys, and the numbers as
                // passed in are what is returned.
                ary[i] = (ary[i] & 0x0000E3FF) | (bit_brt << 2) | (bit_pldg_1 >>> 1);
            }
        }
        return ary;
    }

    /**
     * Check Mirroring/LSI ID of FC cable
     *
     * @param type Type of RAID level
     * @param ary PLU number
     * @throws ETLException
     */
    void checkFCLoopForMirroring(String type, int[] ary) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkFCLoopForMirroring");
        int length = ary.length / 2;
        for (int i = 0; i < length; i++) {
            // Compares bits 8-12 of entry i with those of its partner half an array away, and the
            // partners must differ there. checkRAID1 and checkRAID10 use the same pairing to build
            // each DLU. Sorted [0x0100, 0x0101, 0x0200, 0x0201] passes, with 0x0100 paired to
            // 0x0200. With an odd length the last entry is never compared.
            if ((ary[i] & 0x00001F00) == (ary[length + i] & 0x00001F00)) {
                throw MsgCode2Exception.toException(mn, CD_4036, type);
            }
        }
    }

    /**
     * Check LSI ID of FC cable
     *
     * @param ary PLU number
     * @param raidLevel RAID level
     * @throws ETLException
     */
    void checkFCLoopForDiskNumber(int[] ary, String raidLevel) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkFCLoopForDiskNumber");
        for (int i = 0; i < (ary.length - 1); i++) {
            int flag = 1;
            for (int j = i + 1; j < ary.length; j++) {
                // Counts how many entries from i onward share bits 8-12 with entry i. A count of
                // three or more throws CD_4036, so at most two disks may share those bits. For
                // [0x0100, 0x0105, 0x0107, 0x0200] the count for 0x0100 reaches 3.
                if ((ary[i] & 0x00001F00) == (ary[j] & 0x00001F00)) {
                    flag++;
                }
            }
            if (flag >= 3) {
                throw MsgCode2Exception.toException(mn, CD_4036, raidLevel);
            }
        }
    }

    /**
     * Check CE of pair BRT of FC cable
     *
     * @param ary PLU number
     * @throws ETLException
     */
    void checkPairBRT(int[] ary) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkPairBRT");
        for (int i = 1; i < ary.length; i++) {
            // Every entry must match the first one in bits 10-11 (mask 0x0C00). This is only
            // called for a four-disk RAID5 on ORCA2.
            if ((ary[0] & 0x00000C00) != (ary[i] & 0x00000C00)) {
                throw MsgCode2Exception.toException(mn, CD_4037);
            }
        }
    }

    /**
     * Get RLU LBA count
     *
     * @param raidLevel RAID level
     * @param pluNoList List of PLU number
     * @param lba Minimum LBA
     * @return RLU LBA count
     */
    BigInteger getRluLbaCount(RaidLevel raidLevel, List<PositiveInt> pluNoList, long lba) {
        // Capacity is the smallest disk's LBA count times the data-disk count. BigInteger keeps
        // the product from overflowing long. For a 5-disk RAID5 with a minimum of 1,000,000 LBAs:
        // 1,000,000 × 4 = 4,000,000. A null or unlisted level gives 0.
        return BigInteger.valueOf(lba).multiply(BigInteger.valueOf(getDataDiskCount(raidLevel, pluNoList.size())));
    }

    /**
     * Get the number of disks for data of specified RAID level
     *
     * @param raidLevel RAID level
     * @param diskCount The number of disks
     * @return The number of disks for data
     */
    private int getDataDiskCount(RaidLevel raidLevel, int diskCount) {
        // RAID1 and RAID10 halve the count with integer division, so 5 gives 2. RAID5 drops one
        // parity disk and RAID6 drops two. Any other level yields 0.
        int dataDiskCount = 0;
        if (raidLevel == null) {
            return 0;
        }
        switch (raidLevel) {
            case RAID0:
                dataDiskCount = diskCount;
                break;
            case RAID1:
                dataDiskCount = diskCount / 2;
                break;
            case RAID10:
                dataDiskCount = diskCount / 2;
                break;
            case RAID5:
                dataDiskCount = diskCount - 1;
                break;
            case RAID6:
                dataDiskCount = diskCount - 2;
                break;
            default:
        }
        return dataDiskCount;
    }

    /**
     * Get the RAID capacity
     *
     * @param rluNo RLU number
     * @param rlbaNum RLU LBA
     * @throws ETLException
     */
    void checkRAIDCapacity(PositiveInt rluNo, BigInteger rlbaNum) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkRAIDCapacity");
        for (RluInfo rluInfo : _listRluInfo) {
            // information check of same RLU number
            if (rluInfo.getRluNumber() == rluNo.intValue()) {
                // Passes only when an RLU with the same number has an RLBA count no greater than
                // rlbaNum. If no RLU matches, this also ends in CD_4149 "06".
                if (rlbaNum.compareTo(rluInfo.getRlbaCount()) >= 0) {
                    return;
                }
            }
        }
        throw MsgCode2Exception.toException(mn, CD_4149, "06");
    }

    /**
     * Get the volume capacity
     *
     * @param info RLU information
     * @param raidLevel RAID level
     * @param dluList DLU list
     * @param rlbaNum RLU LBA
     * @throws ETLException
     */
    void checkVolumeCapacity(RluAreaInfo info, RaidLevel raidLevel, List<DLU> dluList, BigInteger rlbaNum)
            throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkVolumeCapacity");
        StripeInfo stripeInfo = getRluStripeInfo(raidLevel, dluList);
        BigInteger stripeSize = BigInteger.valueOf(stripeInfo.getSize());
        List<SluAreaInfo> sluAreaInfoList = info.getSluAreaInfoList();
        BigInteger lbaCount = BigInteger.ZERO;
        BigInteger total = BigInteger.ZERO;
        for (int index = 0; index < info.getSluCount(); index++) {
            SluAreaInfo sluAreaInfo = sluAreaInfoList.get(index);
            lbaCount = sluAreaInfo.getLuLbaCount();
            // Each volume is rounded up to a whole number of stripes before it is added to the
            // total. With stripe size 512, a 1000-LBA volume counts as 1024 and a 1024-LBA volume
            // stays 1024. A stripe size of 0 (null or unlisted RAID level) makes remainder throw
            // ArithmeticException.
            if (lbaCount.remainder(stripeSize).compareTo(BigInteger.ZERO) != 0) {
                lbaCount = lbaCount.divide(stripeSize).add(BigInteger.ONE).multiply(stripeSize);
            }
            total = total.add(lbaCount);
        }
        // The new RLU capacity must hold the rounded total of all existing volumes; being exactly
        // equal is enough.
        if (rlbaNum.compareTo(total) < 0) {
            throw MsgCode2Exception.toException(mn, CD_4149, "07");
        }
    }

    /**
     * Get the stripe information of RLU
     *
     * @param raidLevel RAID level
     * @param dluList DLU list
     * @return Stripe information
     */
    StripeInfo getRluStripeInfo(RaidLevel raidLevel, List<DLU> dluList) {
        // Depth is CBE (128) times the data-disk count of the first DLU, and size is depth times
        // the number of DLUs. A one-DLU RAID5 of 5 disks gives depth 128 × 4 = 512 and size 512. A
        // 4-disk RAID10 gives two 2-disk DLUs, depth 128 × 1 = 128 and size 256. dluList must not
        // be empty, because get(0) throws on an empty list.
        int stripeDepth = CBE * getDataDiskCount(raidLevel, dluList.get(0).size());
        int stripeSize = stripeDepth * dluList.size();
        return new StripeInfo(stripeDepth, stripeSize);
    }

    /**
     * Is the local storage system E4K series?
     *
     * @return E4K series result
     */
    boolean isE4K() {
        Model model = _deviceInfo.getModel();
        // Only these four models count as E4K; all others fall through to false.
        switch (model) {
            case E4K_M300:
            case E4K_M400:
            case E4K_M500:
            case E4K_M600:
                return true;
            default:
        }
        return false;
    }

    /**
     * Execute LDE
     *
     * @param execLDE Information on RAID creation
     * @throws ETLException
     */
    void executeLDE(ExecLDE execLDE) throws ETLException {
        MethodName mn = new MethodName(getClass(), "executeLDE");
        try {
            // A NIMException from the device is rethrown as an ETLException.
            _diskInfoAccess.executeLDE(execLDE);
        } catch (NIMException ne) {
            throw Nim2Etl.toETLException(mn, ne);
        }
        return;
    }

    /**
     * Stripe information internal class
     */
    static class StripeInfo {

        /** Stripe Depth */
        private int _depth;
        /**  Stripe Size */
        private int _size;

        /**
         * Constructor
         *
         * @param depth Stripe depth
         * @param size Stripe size
         */
        StripeInfo(int depth, int size) {
            _depth = depth;
            _size = size;
        }

        /**
         * Get a stripe depth
         *
         * @return Stripe depth
         */
        int getDepth() {
            return _depth;
        }

        /**
         * Get a stripe size
         *
         * @return Stripe size
         */
        int getSize() {
            return _size;
        }
    }
}
