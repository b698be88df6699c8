/*
 * Carries out volume create, delete, list, free-list and format requests against one storage
 * device, plus the device-specific hooks the base volume class calls. Each request checks its
 * options and values through the shared ParameterParser and reads device state through query
 * commands such as 402C for volumes and 402E and 402D for RAID groups. Requests that change the
 * device hold the command lock while they run a check-change, execute, wait-for-progress, refresh
 * sequence. Query objects used by the hooks are cached in fields after first use, and the release
 * methods clear them so the next call queries the device again.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractVolumeSet;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.CMD_0010;
import com.belnonex.storagesystem.func.CMD_0010Demander;
import com.belnonex.storagesystem.func.CMD_0060;
import com.belnonex.storagesystem.func.CMD_009CDemander;
import com.belnonex.storagesystem.func.CMD_00F4Demander;
import com.belnonex.storagesystem.func.CMD_0131;
import com.belnonex.storagesystem.func.CMD_01C1;
import com.belnonex.storagesystem.func.CMD_402CResponseInterface;
import com.belnonex.storagesystem.func.CMD_402DResponseInterface;
import com.belnonex.storagesystem.func.CMD_402EResponseInterface;
import com.belnonex.storagesystem.func.CMD_409BResponseInterface;
import com.belnonex.storagesystem.func.CMD_41B1;
import com.belnonex.storagesystem.func.CMD_41BE;
import com.belnonex.storagesystem.func.CMD_81B7Demander;
import com.belnonex.storagesystem.func.CMD_81BBDemander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0010;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0060;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0062;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_009C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_009CDemander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00F4;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00F4Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0131;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_01C1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402D;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4036;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_409B;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_409E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_413A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_414B;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41BE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8032;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8033;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_809D;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B7;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B7Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B8;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B8Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B9;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B9Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81BB;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81BBDemander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeDISKUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class OrcaeVolumeSet extends AbstractVolumeSet {

    /**
     * Device address taken from the parser in the constructor; every command object in this class
     * is built against it.
     */
    private InetAddress _address;

    /**
     * Same parser passed to the base class; all option and value checks read from it, so one
     * instance serves one parsed command line.
     */
    private ParameterParser _pp;

    /**
     * Parameter names looked up in the parser; presence of rg selects the RAID group creation path
     * in createVolumeSet and its absence the pool path.
     */
    private static final String PRM_RGNO = "rg";

    private static final String PRM_SIZE = "size";

    private static final String PRM_VOLUME = "lv";

    private static final String PRM_NAME = "name";

    private static final String PRM_POOL = "pool";

    /**
     * Allowed option sets per operation, checked first by checkOption before any key is read: a_
     * for create, d_ for delete, v_ for show, v_free_ for show free and s_format_ for format.
     */
    private static final String[] a_options = { "-A", "-a", "-p", "-V", "-o",
            "-o result" };

    private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o" };

    private static final String[] v_options = { "-A", "-v", "-V", "-o", "-f",
            "-p" };

    private static final String[] v_free_options = { "-A", "-v", "-V", "-o",
            "-f", "-p" };

    private static final String[] s_format_options = { "-A", "-s", "-p", "-V",
            "-o" };

    /**
     * Keys accepted by checkParam for create; size is additionally required by an explicit check,
     * and the type, vsize and encryption values are read by base-class helpers.
     */
    private static final String[] a_keys = { PRM_RGNO, PRM_SIZE, PRM_NAME,
            PRM_POOL, "type", "vsize", "encryption" };

    private static final String[] d_keys = { PRM_VOLUME, "mode" };

    private static final String[] v_keys = { "mode" };

    private static final String[] v_free_keys = { "mode" };

    private static final String[] s_format_keys = { PRM_VOLUME };

    /**
     * rg and pool go to checkEitherSpecified and checkNeitherSpecified; createVolumeSet then
     * treats presence of rg as the RAID group path and everything else as the pool path.
     */
    private static final String[] a_with_same_number_params = { PRM_RGNO,
            PRM_POOL };

    private static final String[] a_neither_params = { PRM_RGNO, PRM_POOL };

    /**
     * Checked only when type is sdv, so pool and type=sdv are held to the checkNeitherSpecified
     * rule together; a_neither_params3 pairs pool with encryption for every create.
     */
    private static final String[] a_neither_params2 = { PRM_POOL, "type" };

    private static final String[] a_neither_params3 = { PRM_POOL,
            "encryption" };

    /**
     * Inclusive bounds for a RAID group volume size in isSizeValidity; which upper bound applies
     * depends on whether the firmware reports support for larger volumes.
     */
    private static final int SIZE_MIN = 24;

    private static final int SIZE_8TB = 8388607;

    private static final int SIZE_2TB = 2097151;

    /**
     * Volume type codes compared with the usage field of 402C and 402E entries, usually after
     * masking with 0x7f, and sent as the create type in 8032 records (TYPE_OLU or TYPE_SDV only).
     */
    private static final int TYPE_OLU = 1;

    private static final int TYPE_MLU = 2;

    private static final int TYPE_SDV = 4;

    private static final int TYPE_TEMP_OLU = 5;

    private static final int TYPE_TEMP_SDV = 6;

    private static final int TYPE_SDPV = 7;

    private static final int TYPE_TPPV = 8;

    private static final int TYPE_TPPC = 9;

    private static final int TYPE_RDBV = 10;

    /**
     * Lazily built query objects, each created on the first call of its getter and reused for the
     * life of this object; cmd402C, cmd402D and cmd402E can be cleared by the release methods so
     * the next getter call queries the device again.
     */
    private OrcaeCMD_0010 cmd0010 = null;

    private OrcaeCMD_01C1 cmd01C1 = null;

    private OrcaeCMD_402C cmd402C = null;

    private OrcaeCMD_402D cmd402D = null;

    private OrcaeCMD_402E cmd402E = null;

    private OrcaeCMD_41BE cmd41BE = null;

    private OrcaeCMD_400A cmd400A = null;

    private OrcaeCMD_41B1 cmd41B1 = null;

    private OrcaeCMD_409B cmd409B = null;

    private OrcaeCMD_413A cmd413A = null;

    private OrcaeCMD_0131 cmd0131 = null;

    private OrcaeCMD_0062 cmd0062 = null;

    /**
     * Keeps its own reference to the parser and reads the address once; no device command is sent
     * here.
     */
    public OrcaeVolumeSet(ParameterParser pp) {
        super(pp);
        _pp = pp;
        _address = _pp.getAddress();
    }

    /**
     * Creates one volume per size value, either in a given RAID group or in a thin provisioning
     * pool. Parameter, firmware and size validation happens before the device lock is taken; free
     * number allocation, placement and the creation commands happen under it. Names, when given,
     * are paired by index with the created volume numbers and committed as aliases after creation,
     * and the lock is released before the optional result listing.
     */
    @Override
    protected void createVolumeSet() throws ETLException {
        String methodName = "createVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // -1 means no lock is held; finally unlocks only when this is not -1, so setting it back
        // to -1 after the explicit unlock prevents a second release.
        int lockNum = -1;

        try {
            // Check parameters
            _pp.checkOption(a_options);
            _pp.checkEitherSpecified(a_with_same_number_params);
            _pp.checkNeitherSpecified(a_neither_params);
            _pp.checkNeitherSpecified(a_neither_params3);

            // The extra pool/type rule applies only when type equals sdv exactly; other type
            // values skip it.
            if (_pp.existName("type")) {
                if ("sdv".equals(_pp.getStringValue("type"))) {
                    _pp.checkNeitherSpecified(a_neither_params2);
                }
            }
            // size is mandatory even though checkParam runs afterwards; its absence is reported
            // with 1026 naming the parameter.
            if (!_pp.existName(PRM_SIZE)) {
                throw new ETLException(1026, new Object[] { _pp
                        .getOriginalParameter(PRM_SIZE) });
            }
            _pp.checkParam(a_keys);

            // Check firmware support.
            OrcaeCMD_400A cmd400A = new OrcaeCMD_400A(_address);
            // A local 400A instance answers firmware questions for this method, separate from the
            // cached cmd400A field that isSupportThinProvisioning uses; giving a name requires
            // thin provisioning support.
            if (_pp.existName(PRM_NAME)) {
                if (!cmd400A.isSupportThinProvisioning()) {
                    throw new ETLException(4031,
                            new Object[] { _pp.getOriginalParameter(PRM_NAME) });
                }
            }
            // Base-class check of type and vsize, run before any device lock.
            checkTypeAndVsizeParameter();

            // Read on both paths but used only when rg is present.
            int rgNo = _pp.getValue(PRM_RGNO);
            int poolNo = -1;

            // Pool creation needs both firmware support and the device reporting thin provisioning
            // mode 1; either failure reports 4031 against the pool parameter.
            if (_pp.existName(PRM_POOL)) {
                TraceTool.addTraceLog(this, methodName,
                        "check parameter(pool)",
                        TraceTool.TRACE_LEVEL_FUNCTION);
                poolNo = _pp.getValue(PRM_POOL);
                TraceTool.addTraceLog(this, methodName,
                        "Check: The firmware is supporting " + "Thin Provisioning.",
                        TraceTool.TRACE_LEVEL_FUNCTION);
                if (!isSupportThinProvisioning()) {
                    throw new ETLException(4031,
                            new Object[] { _pp.getOriginalParameter(PRM_POOL) });
                }
                TraceTool.addTraceLog(this, methodName,
                        "Check: The Thin Provisioning function is available.",
                        TraceTool.TRACE_LEVEL_FUNCTION);
                CMD_01C1.ThinProvisioningMode data = getThinProvisioningModeData();
                if (data.getMode() != 1) {
                    throw new ETLException(4031,
                            new Object[] { _pp.getOriginalParameter(PRM_POOL) });
                }
            }
            // Sizes keep their given order, and that order matters: size i, name i, vsize i and
            // virtual LBA i all describe the same new volume.
            int[] sizes = _pp.getValues(PRM_SIZE, false);
            // With rg each size must lie in SIZE_MIN up to the limit chosen by isSizeValidity;
            // without rg the whole array is checked by the base-class thin provisioning rule.
            if (_pp.existName(PRM_RGNO)) {
                for (int i = 0; i < sizes.length; i++) {
                    // volume size check
                    if (!isSizeValidity(sizes[i], cmd400A)) {
                        throw new ETLException(1027, new Object[] {
                                _pp.getOriginalParameter(PRM_SIZE), sizes[i] });
                    }
                }
            } else {
                // volume size check (for Thin Provisioning)
                checkTpVolumeSizeValidity(sizes);
            }

            String[] names = null;
            // Names are read through getNonDuplicateStringValuesWithoutBlank, each must pass the
            // alias rule, and their count must equal the size count; for example three sizes with
            // two names fail with 1037 reporting 3 and 2.
            if (_pp.existName(PRM_NAME)) {
                names = _pp
                        .getNonDuplicateStringValuesWithoutBlank(PRM_NAME);
                for (int i = 0; i < names.length; i++) {
                    if (!OrcaeAliasTable.isValidAlias(names[i])) {
                        throw new ETLException(1011, new Object[] {
                                _pp.getOriginalParameter(PRM_NAME), names[i] });
                    }
                }
                if (sizes.length != names.length) {
                    throw new ETLException(1037, new Object[] {
                            _pp.getOriginalParameter(PRM_SIZE),
                            sizes.length,
                            _pp.getOriginalParameter(PRM_NAME),
                            names.length });
                }
            }

            // Encryption, type and vsizes are resolved before locking; vlbas gives each volume an
            // extra LBA count that RAID group placement adds to its data length.
            int encryption = checkAndGetEncryption();
            String volumeType = getTypeParameter();
            int[] vsizes = getVsizes();
            long[] vlbas = getVirtualLBA(volumeType, sizes, vsizes);
            // lock command
            lockNum = OrcaeLock.commandLock(_address);

            // The create type sent to the device is TYPE_SDV only for type sdv; any other or
            // missing type creates TYPE_OLU. On the RAID group path it also decides whether slot 6
            // carries the vsize.
            int orcaeCreateType = TYPE_OLU;
            if ("sdv".equals(volumeType)) {
                orcaeCreateType = TYPE_SDV;
            }

            // get free LUN
            List freeOluNoList = getFreeOluNoList();
            // Both free number lists must hold at least one entry per requested volume; a shortage
            // in either reports 4070 with the device address before any volume is created.
            if (freeOluNoList.size() < sizes.length) {
                throw new ETLException(4070,
                        new Object[] { _address.getHostAddress() });
            }
            // get free SLU number
            List freeSluNoList = getFreeSluNoList();

            if (freeSluNoList.size() < sizes.length) {
                throw new ETLException(4070,
                        new Object[] { _address.getHostAddress() });
            }

            // alias table and created volume numbers
            OrcaeAliasTable lunAT = null;
            // Filled with the OLU number of each new volume in size order; used for aliases and
            // the result listing.
            int[] createdLUNs = new int[sizes.length];

            // case of determined RG number
            if (_pp.existName(PRM_RGNO)) {
                //
                // RG-OLU-SLUmapping
                //
                OrcaeCMD_402E oCMD402E = new OrcaeCMD_402E(_address);
                // RG OLUinformation
                ArrayList oArrayRlumInfo = null;
                // 402E returns one list per RAID group; this method reads index 0 group number, 1
                // state, 5 attribute, 7 segment size, 8 end LBA, 9 OLU count and 10 the list of
                // existing OLU area entries.
                oArrayRlumInfo = oCMD402E.getRLUAreaInfoList();
                // [OLU]information
                ArrayList oArrayOlumInfo = null;
                // Each new volume gets a seven-slot record: 0 SLU number, 1 RAID group, 2 OLU
                // number, 3 zero, 4 start LBA, 5 data LBA length, 6 SDV size or zero. Slots start
                // as null and are filled by the loops below.
                oArrayOlumInfo = new ArrayList();
                // specified RG flag
                boolean flag_exist_rg = false;
                // search specified RG
                for (int i = 0; i < oArrayRlumInfo.size(); i++) {
                    // Existence of the group is only noted here; the 4018 error is raised after
                    // number allocation, so a shortage of free numbers is reported first.
                    if (((Integer) ((ArrayList) oArrayRlumInfo.get(i)).get(0)).intValue() == rgNo) {
                        flag_exist_rg = true;
                        break;
                    }
                }
                // logged OLU number
                int int_num_olu = 0;
                // all OLU number
                int int_num_max_olu = OrcaeDeviceConfig.getMaxCountOlu();
                // Picks the lowest free OLU numbers by scanning from 0 up to the device maximum.
                // Example: two sizes and free numbers 3, 5 and 9 give records for 3 and 5, then
                // the loop stops.
                for (int j = 0; j < int_num_max_olu; j++) {
                    if (freeOluNoList.contains(Integer.valueOf(j))) {
                        ArrayList oArraySection = new ArrayList();
                        oArraySection.add(null);
                        oArraySection.add(null);
                        oArraySection.add(Integer.valueOf(j));
                        oArraySection.add(null);
                        oArraySection.add(null);
                        oArraySection.add(null);
                        oArraySection.add(null);
                        oArrayOlumInfo.add(oArraySection);
                        int_num_olu++;
                        // end while the specified OLU number is obtained
                        if (sizes.length <= int_num_olu) {
                            break;
                        }
                    }
                }
                if (int_num_olu < sizes.length) {
                    throw new ETLException(4070,
                            new Object[] { _address.getHostAddress() });
                }
                // logged SLU number
                int int_num_slu = 0;
                // all SLU number
                int int_num_max_slu = OrcaeDeviceConfig.getMaxCountSlu();
                // SLU numbers are assigned the same way, lowest first, into slot 0 of the records
                // in order, so record i pairs the i-th lowest free OLU with the i-th lowest free
                // SLU.
                for (int k = 0; k < int_num_max_slu; k++) {
                    if (freeSluNoList.contains(Integer.valueOf(k))) {
                        ((ArrayList) oArrayOlumInfo.get(int_num_slu)).set(0,
                                Integer.valueOf(k));
                        int_num_slu++;
                        // while the specified SLU number is obtained
                        if (sizes.length <= int_num_slu) {
                            break;
                        }
                    }
                }
                if (int_num_slu < sizes.length) {
                    throw new ETLException(4070,
                            new Object[] { _address.getHostAddress() });
                }

                // checkResult specified RG
                if (flag_exist_rg == false) {
                    throw new ETLException(4018,
                            new Object[] { Integer.valueOf(rgNo) });
                }
                // RG information
                // while (in load RG information)
                for (int i = 0; i < oArrayRlumInfo.size(); i++) {
                    // acquire RG information
                    ArrayList oArraySection = (ArrayList) oArrayRlumInfo
                            .get(i);
                    //RG number
                    int RGNo = ((Integer) oArraySection.get(0)).intValue();
                    // OLU number
                    int NumOLU = ((Integer) oArraySection.get(9)).intValue();
                    // Attr
                    int RGattr = ((Integer) oArraySection.get(5)).intValue();
                    // OLU information
                    ArrayList oArrayOLUAreaInfo = (ArrayList) oArraySection.get(10);
                    // Only the requested group is examined; the loop breaks after it, so the
                    // checks and placement below run once.
                    if (RGNo == rgNo) {
                        // checking Attribute
                        if (RGNo >= OrcaeDeviceConfig.getMaxCountRlu()) {
                            // Group numbers at or above the RLU maximum are refused first;
                            // isTmpRaidGroup uses the same bound.
                            throw new ETLException(4028,
                                    new Object[] { Integer.valueOf(RGNo) });
                        } else if ((RGattr & ~2) != 0) {
                            // Any attribute bit other than 0x2 rejects the group; with only 0x2
                            // set, giving an encryption parameter is rejected instead with 1043.
                            // Example: attribute 2 passes without encryption, attribute 3 fails
                            // with 4126.
                            throw new ETLException(4126,
                                    new Object[] { Integer.valueOf(RGNo)});
                        } else if ((RGattr & 2) == 2) {
                            if (_pp.existName("encryption")) {
                                throw new ETLException(1043,
                                        new Object[] {
                                                _pp.getOriginalParameter("encryption"),
                                                _pp.getStringValue("encryption"),
                                                _pp.getOriginalParameter(PRM_RGNO),
                                                Integer.valueOf(rgNo) });
                            }
                        } 
                        // checking number of OLU
                        if (OrcaeDeviceConfig.getMaxCountOluInRlu() < NumOLU
                                + sizes.length) {
                            // Existing OLUs plus new ones must not exceed the per-group maximum.
                            // Example: a maximum of 16 with 15 existing and 2 requested gives 17
                            // and error 4067.
                            throw new ETLException(4067,
                                    new Object[] { Integer.valueOf(RGNo) });
                        }
                        // apply information into array list
                        TreeMap oTreeMapOLUList = new TreeMap();
                        // in load OLU information
                        for (int j = 0; j < NumOLU; j++) {
                            // acquire OLU information
                            ArrayList oArrayOLU = (ArrayList) oArrayOLUAreaInfo
                                    .get(j);
                            // The low seven bits give the type; an existing volume of any type
                            // other than OLU, SDV, temporary OLU, temporary SDV or SDPV makes the
                            // group unusable for creation (4030).
                            int OLUTypeP = ((Integer) oArrayOLU.get(2)).intValue();
                            int OLUType = OLUTypeP & 0x7f;
                            if (OLUType != TYPE_OLU && OLUType != TYPE_SDV && OLUType != TYPE_TEMP_OLU
                                    && OLUType != TYPE_TEMP_SDV && OLUType != TYPE_SDPV) {
                                throw new ETLException(4030,
                                        new Object[] { Integer.valueOf(RGNo) });
                            }
                            // Store information into ArrayList
                            Long startLBAOLU = (Long) oArrayOLU.get(9);
                            // Existing OLUs are sorted by start LBA in the TreeMap so gaps can be
                            // found in one pass; when two share a start LBA only a trace is
                            // written and the later entry replaces the earlier one in the map.
                            if (oTreeMapOLUList.put(startLBAOLU, oArrayOLU) != null) {
                                // AreaStart LBAs are overlaped.
                                TraceTool.addTraceLog(this,
                                        methodName,
                                        "CMD_402E:Start RLBA invalid data ?? = "
                                                + MyString.Format("%#X", startLBAOLU.longValue()),
                                        TraceTool.TRACE_LEVEL_FUNCTION);
                            }
                        }
                        int RGStateP = ((Integer) oArraySection.get(1)).intValue();
                        // Only the low eight bits form the state checked against the allowed
                        // lists; the full value is kept for the LDE test on bit 0x200.
                        int RGState = (RGStateP) & 0xff;
                        // Check RG Status
                        if (cmd400A.isSupportVolumeEntryGuard()) {
                            // With the volume entry guard feature the wider list of states is
                            // accepted; otherwise only 0, 6 and 66, the same set
                            // getValidRaidGroupStatusesOfMigration returns.
                            switch (RGState) {
                            case 0:
                            case 1:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 65:
                            case 66:
                            case 70:
                            case 72:
                            case 73:
                                break;
                            default:
                                throw new ETLException(4068, new Object[] {
                                        Integer.valueOf(RGNo),
                                        OrcaeStatusUtility.getRLUStatusString(RGState) });
                            }
                        } else {
                            if (RGState != 0 && RGState != 6
                                    && RGState != 66) {
                                throw new ETLException(4068, new Object[] {
                                        Integer.valueOf(RGNo),
                                        OrcaeStatusUtility.getRLUStatusString(RGState) });
                            }
                        }
                        // checking RG LDE
                        if ((RGStateP & 0x200) == 512) {
                            throw new ETLException(4071,
                                    new Object[] { Integer.valueOf(RGNo) });
                        }

                        // check OLU correct position
                        long engLBARLU = ((Long) oArraySection.get(8)).longValue();
                        // Placement is first fit over the free gaps of the group; delSegSize is
                        // the rounding unit and engLBARLU the end of the usable area.
                        int delSegSize = ((Integer) oArraySection.get(7)).intValue();
                        // LBANext is the end of the previous OLU in start order. Example: OLUs at
                        // 0 length 1000 and at 3000 length 1000 with end 10000 give gaps starting
                        // at 1000 (length 2000) and 4000, with the tail added below.
                        long LBANext = 0;
                        // Store unused area information into TreeMap
                        TreeMap unuseAreaMap = new TreeMap();
                        // get unused area information
                        for (Iterator oTreeIter = oTreeMapOLUList.values()
                                .iterator(); oTreeIter.hasNext();) {
                            // acquire OLU information
                            ArrayList oArraySection2 = (ArrayList) oTreeIter
                                    .next();
                            // OLU start LBA
                            long LBAStart = ((Long) oArraySection2.get(9)).longValue();
                            // OLU size(LBA)
                            long LBALength = ((Long) oArraySection2.get(10)).longValue();
                            // Check unused LBA
                            if (LBANext < LBAStart) {
                                // register unused gap
                                long[] regArray = new long[] { LBANext,
                                        LBAStart - LBANext };
                                unuseAreaMap.put(Long.valueOf(LBANext), regArray);
                            }
                            // calculate next start LBA section
                            LBANext = LBAStart + LBALength;
                        }
                        // check final area

                        if (LBANext < engLBARLU) {
                            // The tail after the last OLU counts as a gap; a group with no OLUs
                            // gets a single gap from 0 to the end.
                            long[] regArray = new long[] { LBANext,
                                    engLBARLU - LBANext };
                            unuseAreaMap.put(Long.valueOf(LBANext), regArray);
                        }

                        // check registration area
                        for (int l = 0; l < sizes.length; l++) {

                            // calculate required LBA length
                            long regStartLBA = vlbas[l]
                                    + (sizes[l] * 2048L);
                            // round up to the segment size
                            if ((regStartLBA % delSegSize) != 0) {
                                // Required length is the virtual LBA plus size times 2048, rounded
                                // up to a multiple of the segment size. Example: size 24 gives
                                // 49152; with vlba 0 and segment 10000 it becomes 50000. A segment
                                // size of 0 would throw ArithmeticException, which the generic
                                // handler reports as 9002.
                                regStartLBA = ((regStartLBA / delSegSize) + 1)
                                        * delSegSize;
                            }
                            // The first gap in ascending start order that is long enough takes the
                            // volume; the gap is then shrunk from its front so later volumes can
                            // share it. Example: a gap at 4000 of length 60000 taking 50000 leaves
                            // a gap at 54000 of length 10000.
                            boolean enableSettingFlag = false;
                            // get unused area
                            for (Iterator oTreeIter = unuseAreaMap.values()
                                    .iterator(); oTreeIter.hasNext();) {
                                // acquire unused area information
                                long[] oArraySection2 = (long[]) oTreeIter
                                        .next();
                                // compare register size and remaining size
                                if (regStartLBA <= oArraySection2[1]) {
                                    // register OLU information
                                    ArrayList oArrayOlumInfo_section = (ArrayList) oArrayOlumInfo
                                            .get(l);
                                    // RG number
                                    oArrayOlumInfo_section.set(1,
                                            Integer.valueOf(RGNo));
                                    // Slot 5 records the unrounded data length while the gap
                                    // advances by the rounded length, so rounding slack stays
                                    // between volumes.
                                    oArrayOlumInfo_section.set(3,
                                            Integer.valueOf(0));

                                    // register start LBA
                                    oArrayOlumInfo_section.set(4,
                                            Long.valueOf(oArraySection2[0]));
                                    oArrayOlumInfo_section.set(5, Long.valueOf(
                                            (sizes[l] * 2048L)));
                                    // SDV records carry vsize times 2048 in slot 6; other types
                                    // send 0.
                                    if (TYPE_SDV == orcaeCreateType) {
                                        // synchronize number volume size
                                        oArrayOlumInfo_section.set(6, Long.valueOf(
                                                (vsizes[l] * 2048L)));
                                    } else {
                                        // synchronize volume number (reserve area)
                                        oArrayOlumInfo_section.set(6, Long.valueOf(0));
                                    }

                                    // update unused area
                                    oArraySection2[0] = oArraySection2[0] + regStartLBA;
                                    oArraySection2[1] = oArraySection2[1] - regStartLBA;
                                    enableSettingFlag = true;
                                    break;
                                }
                            }
                            // end this is incorrect position error
                            if (!enableSettingFlag) {
                                // No gap is large enough for this volume, so the whole request
                                // fails with 4069 before any device change.
                                throw new ETLException(4069,
                                        new Object[] { Integer.valueOf(RGNo) });
                            }
                        }
                        break;
                    }
                }

                // Logical Device Management(CMD_402D)
                OrcaeCMD_402D oCMD402D = new OrcaeCMD_402D(_address);
                // RG Information
                List<List<Object>> oArrayRlumInfo2 = null;
                // 402D lists groups with a state at index 10; state 1 on the requested group
                // aborts with 4099, while a group missing from this list only leaves a trace and
                // creation continues.
                oArrayRlumInfo2 = oCMD402D.getRLUInfoList();
                // RG infroamtion
                List<Object> oArrayRlumInfo2_section = null;
                // configured RG flag [no configuration -> exist false]
                boolean flag_exist_rg2 = false;
                for (int i = 0; i < oArrayRlumInfo2.size(); i++) {
                    // RG information
                    oArrayRlumInfo2_section = (List) oArrayRlumInfo2.get(i);
                    // RG number
                    int RGNo = ((Integer) oArrayRlumInfo2_section.get(0)).intValue();
                    // RG status
                    int RGStatus = ((Integer) oArrayRlumInfo2_section.get(10)).intValue();
                    // configuration Complete check
                    if (RGNo == rgNo) {
                        if (RGStatus == 1) {
                            throw new ETLException(4099, new Object[] { Integer.valueOf(RGNo) });
                        }
                        // specified RG exist -> no information
                        flag_exist_rg2 = true;
                        break;
                    }
                }
                // specified RG no configuration
                if (!flag_exist_rg2) {
                    TraceTool.addTraceLog(this, methodName,
                            "This RAID Group is not registered in [402D].", TraceTool.TRACE_LEVEL_FUNCTION);
                }
                // The alias table is built and checked only when names were given; duplication
                // against existing aliases is tested before any volume exists, and the same table
                // object receives setAlias after creation.
                if (names != null) {
                    // generate alias table
                    lunAT = new OrcaeAliasTable(_address,
                            2, cmd400A);

                    // alias duplication check
                    lunAT.checkDuplication(names);
                }
                // SLU numbers of the new volumes, passed to the format command after creation.
                int[] createdSLUs = new int[sizes.length];

                //
                // generate registration information
                //
                ArrayList listOuter = new ArrayList();
                for (int i = 0; i < sizes.length; i++) {
                    // in create OLU information arrau list
                    ArrayList tmpArList = (ArrayList) oArrayOlumInfo.get(i);
                    // generate registration information
                    ArrayList listInner_section = new ArrayList(1);
                    listInner_section.add(tmpArList);
                    // generate OLU information array list
                    ArrayList listInner = new ArrayList();
                    // Each 8032 record holds the OLU number, create type, encryption value, three
                    // zeros and a one-element list wrapping the seven-slot record, in the order
                    // the records were built.
                    listInner.add(tmpArList.get(2));
                    listInner.add(Integer.valueOf(orcaeCreateType));
                    listInner.add(Integer.valueOf(encryption));
                    listInner.add(Integer.valueOf(0));
                    listInner.add(Integer.valueOf(0));
                    listInner.add(Integer.valueOf(0));
                    listInner.add(listInner_section);
                    listOuter.add(listInner);
                    // created volume and SLU numbers
                    createdLUNs[i] = ((Integer) tmpArList.get(2)).intValue();
                    createdSLUs[i] = ((Integer) tmpArList.get(0)).intValue();
                }
                // commit command definition information

                // check configuration change and execute command
                OrcaeCMD_000F.checkConfigurationChange(_address);
                // Device changes run in a fixed order: confirm no configuration change is pending,
                // send 8032 by constructing it, wait for its progress, refresh configuration with
                // 00AE, start formatting the new SLUs with 809D and confirm the format started.
                new OrcaeCMD_8032(_address, listOuter);

                // check progress
                OrcaeCMD_004F.checkProgress(_address, 32818);

                // Update configuration information
                new OrcaeCMD_00AE(_address);
                new OrcaeCMD_809D(_address, createdSLUs);
                // Check format
                OrcaeCMD_409E.checkFormatStarted(_address);

            } // if case of without determined RG number
            else {
                // for Thin Provisioning
                // check validity and acquirefree pool
                if (!isRegisteredPool(poolNo)) {
                    throw new ETLException(4108,
                            new Object[] { PRM_POOL, Integer.valueOf(poolNo) });
                }
                // checkVolumeTypeInPool runs before releaseCmd402CObj clears the cached 402C
                // result, so any later query through getCmdObj402C reads fresh data.
                checkVolumeTypeInPool(poolNo);
                // The acquisition of pool information is stopped.
                releaseCmd402CObj();

                // Check pool status
                checkPoolStatus(poolNo, cmd400A.isSupportVolumeEntryGuard());
                // initialize alias table
                if (names != null) {
                    // generate alias table
                    lunAT = new OrcaeAliasTable(_address,
                            2, cmd400A);

                    // alias duplication check
                    lunAT.checkDuplication(names);
                }
                // [maximum number of the bulk creations]
                int maxTPNum = OrcaeDeviceConfig.getMaxCountCreateTplu();
                // Volumes are sent in batches of at most maxTPNum. Example: 10 sizes with a
                // maximum of 4 give batches of 4, 4 and 2; an exact multiple adds no remainder
                // batch.
                ArrayList batchCount = new ArrayList();
                for (int l = 0; l < (sizes.length / maxTPNum); l++) {
                    batchCount.add(Integer.valueOf(maxTPNum));
                }
                if ((sizes.length % maxTPNum) != 0) {
                    batchCount.add(Integer.valueOf(sizes.length % maxTPNum));
                }
                // manageVolumeCount walks freeOluNoList in list order across batches and fills
                // createdLUNs; vsizeIndex walks sizes the same way, so volume k gets the k-th free
                // number and the k-th size.
                int manageVolumeCount = 0;
                int vsizeIndex = 0;
                for (int l = 0; l < batchCount.size(); l++) {
                    // generate thin provisioning volume
                    CMD_81B7Demander dmd81B7 = get81B7Demander(
                            ((Integer) batchCount.get(l)).intValue());

                    // SET: SubCode = Thin Pro. command

                    dmd81B7.setOperationMode(0x1);
                    // SET: Option Info
                    int oluNum[] = new int[((Integer) batchCount.get(l)).intValue()];
                    for (int lopOLU = 0; lopOLU < oluNum.length; lopOLU++) {
                        oluNum[lopOLU] = ((Integer) freeOluNoList
                                .get(manageVolumeCount)).intValue();
                        createdLUNs[manageVolumeCount] = oluNum[lopOLU];
                        manageVolumeCount++;
                    } // end for create TPP

                    int[] poolNoArray = new int[oluNum.length];
                    for (int cnt = 0; cnt < poolNoArray.length; cnt++) {
                        poolNoArray[cnt] = poolNo;
                    }
                    // Each LU slot gets its OLU number, the pool number and the size converted by
                    // StxUtility.mbToLBA.
                    for (int cnt = 0; cnt < oluNum.length; cnt++) {
                        dmd81B7.setOluNumberInLuInfo(cnt, oluNum[cnt]);
                        dmd81B7.setPoolNumberInLuInfo(cnt, poolNo);
                        dmd81B7.setLbaCountInLuInfo(cnt,
                                StxUtility.mbToLBA(sizes[vsizeIndex++]));
                    }
                    TraceTool.addTraceLog(this, methodName,
                            "Information is registered into device.",
                            TraceTool.TRACE_LEVEL_FUNCTION);
                    // executeExpansionTpVolume is called once per batch inside the loop, before
                    // the next batch is prepared.
                    executeExpansionTpVolume(dmd81B7);
                }
            } // if-else
            // Aliases are set by index after all volumes exist, names[i] on createdLUNs[i], then
            // committed in one step.
            if (names != null) {
                for (int i = 0; i < createdLUNs.length; i++) {
                    lunAT.setAlias(createdLUNs[i], names[i]);
                }
                lunAT.commitChange();
            }

            // unlock command
            OrcaeLock.commandUnLock(_address, lockNum);
            lockNum = -1;
            // Created numbers are listed under Num only when result output was requested, and only
            // after the lock has been released.
            if (ParameterParser.isOutputResult()) {
                List numbers = new ArrayList();
                for (int i = 0; i < createdLUNs.length; i++) {
                    numbers.add(Integer.valueOf(createdLUNs[i]));
                }
                showResult("Num", numbers);
            }
        } catch (ETLException ee) {
            // ETLExceptions pass through unchanged; any other exception becomes 9002 carrying the
            // exception and method name, the same handling every operation here uses.
            throw ee;
        } catch (Exception e) {
            throw new ETLException(9002,
                    new Object[] { e, methodName });
        } finally {
            // unlock command
            if (lockNum != -1) {
                OrcaeLock.commandUnLock(_address, lockNum);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

    }

    /**
     * Deletes the listed volumes under the command lock. Every number must match a non-hidden 402C
     * entry, copy and migration sessions are checked, and found volumes are sorted by type: OLU
     * and SDV go through their SLUs with 8033, TPPC volumes through 81B8, and SDPV volumes into
     * their own list. Any other type fails with 4088 before a delete command is sent.
     */
    @Override
    protected void delVolumeSet() throws ETLException {
        String methodName = "delVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

        int lockNum = -1;
        try {
            // Check parameters
            _pp.checkOption(d_options);
            if (!_pp.existName(PRM_VOLUME)) {
                throw new ETLException(1026, new Object[] { _pp
                        .getOriginalParameter(PRM_VOLUME) });
            }
            _pp.checkParam(d_keys);

            // acquire LUN (comprehensively definition)
            int[] luNum = _pp.getValues(PRM_VOLUME);
            // Set of requested numbers, used to test membership when classifying the found
            // entries.
            HashSet setInPara = new HashSet();
            for (int i = 0; i < luNum.length; i++) {
                setInPara.add(Integer.valueOf(luNum[i]));
            }

            // lock command
            lockNum = OrcaeLock.commandLock(_address);

            // acquired OLU information
            OrcaeCMD_402C oCMD402C = new OrcaeCMD_402C(_address);
            // OLU information set
            ArrayList oArrayOlumInfo = oCMD402C.getLUinfoList();
            // target OLU information set
            ArrayList oArrayOlumInfo2 = new ArrayList();
            // checking specified OLU is found or not [case OLU exist]
            for (int i = 0; i < luNum.length; i++) {
                // nf counts matches for this number; entries with usage 2 are skipped, so asking
                // for such a volume fails with 4042. The first match is taken, so oArrayOlumInfo2
                // gets one entry per requested number in request order.
                int nf = 0;
                // seach specified OLU
                // while (read OLU information up to number of OLU)
                for (int j = 0; j < oCMD402C.getLUCount(); j++) {
                    // acquire OLU information
                    ArrayList oArraySection = (ArrayList) oArrayOlumInfo.get(j);
                    // check usage [exception hidden volume]
                    if (((Integer) oArraySection.get(2)).intValue() == 2) {
                        continue;
                    }
                    if (luNum[i] == ((Integer) oArraySection.get(0)).intValue()) {
                        // add target OLU
                        oArrayOlumInfo2.add(oArraySection);
                        // OLU is found in the specified OLUs
                        nf++;
                        break;
                    }
                }
                // since specified OLU does not exist, error occurred
                if (nf == 0) {
                    throw new ETLException(4042,
                            new Object[] { Integer.valueOf(luNum[i]) });
                }
            }

            // check data migration session
            OrcaeDISKUtility.checkDataMigrationSession(_address, luNum);
            // checking OPC session
            OrcaeDISKUtility.checkOPCSession(_address, luNum);
            // checking EC session
            OrcaeDISKUtility.checkECSession(_address, luNum);
            // checking REC session
            OrcaeDISKUtility.checkRECSession(_address, luNum);

            // listSLU holds batches of SLU numbers, each at most maxDeleteSLUNum long, and listTPP
            // batches of TPPC numbers up to maxDeleteTPNum; each starts with one empty batch and
            // the current-batch variable always points at the last one.
            ArrayList listSLU = new ArrayList();
            ArrayList listSLUInfo = new ArrayList();
            listSLU.add(listSLUInfo);

            ArrayList listTPP = new ArrayList();
            ArrayList listTPInfo = new ArrayList();
            listTPP.add(listTPInfo);

            int maxDeleteSLUNum = OrcaeDeviceConfig.getMaxCountDeleteSlu();
            int maxDeleteTPNum = OrcaeDeviceConfig.getMaxCountDeleteTplu();

            List listSDPVInfo = new ArrayList();

            // parameter type acquisition
            for (int i = 0; i < oArrayOlumInfo2.size(); i++) {
                // OLU information acquisition
                ArrayList oArraySection = (ArrayList) oArrayOlumInfo2.get(i);
                // parameter OLU number
                Integer paramLUN = (Integer) oArraySection.get(0);
                // OLU type
                int oTLUType = ((Integer) oArraySection.get(2)).intValue() & 0x7f;
                if (setInPara.contains(paramLUN)) {
                    if (oTLUType == TYPE_SDPV) {
                        // for SDPV
                        listSDPVInfo.add(paramLUN);
                    } else if (oTLUType == TYPE_OLU || oTLUType == TYPE_SDV) {
                        // for OLU/SDV
                        int sluNum = ((Integer) oArraySection.get(4)).intValue();
                        // A volume's SLU entries sit at indexes 5 to 4 plus the count (index 4) of
                        // its 402C entry, with the SLU number at index 0 of each.
                        List listSection = oArraySection.subList(5, 5 + sluNum);

                        // confirm limit
                        if (maxDeleteSLUNum < listSLUInfo.size() + sluNum) {
                            // re-create array list
                            listSLUInfo = new ArrayList();
                            // A new batch opens when this volume's SLUs would not fit, so one
                            // volume's SLUs never span two batches. Example: maximum 4, batch
                            // holding 3, volume with 2 SLUs: 5 exceeds 4, so both go to a fresh
                            // batch.
                            listSLU.add(listSLUInfo);
                        }
                        for (int j = 0; j < sluNum; j++) {
                            ArrayList listInfo = (ArrayList) listSection.get(j);
                            // set information
                            listSLUInfo.add(listInfo.get(0));
                        }
                    } else if (oTLUType == TYPE_TPPC) {
                        // for TPPC

                        // Confirm limit
                        if (maxDeleteTPNum < listTPInfo.size() + 1) {
                            // re-create array list
                            listTPInfo = new ArrayList();
                            // TPPC volumes count one each. Example: maximum 2 and three TPPC
                            // volumes give batches of 2 and 1.
                            listTPP.add(listTPInfo);
                        }
                        listTPInfo.add(paramLUN);

                    } else {
                        throw new ETLException(4088,
                                new Object[] { paramLUN });
                    }
                }
            }
            // display Result
            TraceTool.addTraceLog(this, methodName, "SDPV Volumes=["
                            + listSDPVInfo + "]",
                    TraceTool.TRACE_LEVEL_FUNCTION);

            // check whether all specified OLU is SDPV
            if (luNum.length == listSDPVInfo.size()) {
                // When every requested number is SDPV the method only traces and sends no command;
                // otherwise the mapping check covers all requested numbers, SDPV included.
                TraceTool
                        .addTraceLog(this, methodName,
                                "Type of specifiled volume is all SDPV.",
                                TraceTool.TRACE_LEVEL_FUNCTION);
            } else {
                // check mapping existing
                OrcaeDISKUtility.checkLUNMapping(_address, luNum);

                // check tp pool volume

                if (((List) listTPP.get(0)).size() > 0) {
                    // Thin provisioning support and availability are checked before any SLU
                    // deletion, so a TPPC request on unsupported firmware fails before anything is
                    // removed.
                    TraceTool.addTraceLog(this, methodName,
                            "Check: The firmware is supporting "
                                    + "Thin Provisioning.",
                            TraceTool.TRACE_LEVEL_FUNCTION);
                    checkSupportThinProvisioning();
                    TraceTool.addTraceLog(this, methodName,
                            "Check: The Thin Provisioning "
                                    + "function is available.",
                            TraceTool.TRACE_LEVEL_FUNCTION);
                    checkTpAvailability();
                }

                // For each SLU batch: check for a pending change, send 8033 with the batch, wait
                // for its progress and refresh configuration; batches run strictly one after
                // another.
                if (((List) listSLU.get(0)).size() > 0) {
                    for (int i = 0; i < listSLU.size(); i++) {
                        listSLUInfo = (ArrayList) listSLU.get(i);
                        int[] deleteSluNo = new int[listSLUInfo.size()];
                        for (int j = 0; j < deleteSluNo.length; j++) {
                            deleteSluNo[j] = ((Integer) listSLUInfo.get(j)).intValue();
                        }
                        // check configuration change and execute command
                        OrcaeCMD_000F.checkConfigurationChange(_address);
                        new OrcaeCMD_8033(_address, deleteSluNo);

                        // check progress
                        OrcaeCMD_004F.checkProgress(_address, 32819);

                        // update configuration information
                        new OrcaeCMD_00AE(_address);
                    }
                }

                // delete tp pool volume
                if (((List) listTPP.get(0)).size() > 0) {
                    // Each TPPC batch gets its own 81B8 demander holding the volume numbers, then
                    // the same check, execute, wait and refresh order.
                    for (int i = 0; i < listTPP.size(); i++) {
                        OrcaeCMD_81B8Demander dmd81B8 = new OrcaeCMD_81B8Demander();
                        listTPInfo = (ArrayList) listTPP.get(i);
                        // set for thin pro. volume number list
                        dmd81B8.setOluNumbers(
                        // set for thin pro. volume number
                        (Integer[]) listTPInfo.toArray(new Integer[listTPInfo
                                .size()]));

                        // Register Information into Device
                        TraceTool.addTraceLog(this, methodName,
                                "Information is registered into device.",
                                TraceTool.TRACE_LEVEL_FUNCTION);
                        // check configuration change
                        OrcaeCMD_000F.checkConfigurationChange(_address);
                        // execute delete olu pool
                        new OrcaeCMD_81B8(_address, dmd81B8);
                        // check progress
                        OrcaeCMD_004F.checkProgress(_address, 33208);

                        // update configuration information
                        new OrcaeCMD_00AE(_address);
                    }
                }

            }

        } catch (ETLException ee) {
            throw ee;
        } catch (Exception e) {
            throw new ETLException(9002,
                    new Object[] { e, methodName });
        } finally {
            // unlock command
            if (lockNum != -1) {
                OrcaeLock.commandUnLock(_address, lockNum);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Lists every volume except TPPV and RDBV usage with nine base columns plus two extra columns
     * in mode 1 or four in mode 2. Base cells and extra cells are built in two parallel row lists
     * and joined row by row at the end. Reads 402C, 400A, the alias table, 414B, 402D, the pool
     * list and, in mode 2, the alarm info; it takes no lock and changes nothing.
     */
    @Override
    protected void showVolumeSet() throws ETLException {
        String methodName = "showVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            // Check parameters
            _pp.checkOption(v_options);
            _pp.checkParam(v_keys);
            // get mode parameter
            int mode = getModeForShowAndShowFree();

            // Get information of all LUN
            OrcaeCMD_402C oCMD402C = new OrcaeCMD_402C(_address);
            ArrayList oArrayOlumInfo = oCMD402C.getLUinfoList();

            // align parameterbuffer
            String param_str_volumeNo = null;
            String param_str_name = null;
            String param_str_volumeSize = null;
            String param_str_status = null;
            String param_str_type = null;
            String param_str_NofLUs = null;
            String param_str_RGNo = null;
            String param_str_Encrypt = null;
            String param_str_tpPoolNo = null;
            String param_str_attention = null;
            String param_str_encryptionMethod = null;
            // decide parameter alias string according to the CSV
            // array list generation(column list)
            if (ParameterParser.isFormatCSV()) {
                // for CSV
                param_str_volumeNo = "No";
                param_str_name = "Name";
                param_str_volumeSize = "Total Capacity";
                param_str_status = "Status";
                param_str_type = "Type";
                param_str_NofLUs = "Concatenation";
                param_str_RGNo = "RG No";
                param_str_Encrypt = "Encrypt";
                param_str_tpPoolNo = "TPP No";
                param_str_attention = "Attention";
                param_str_encryptionMethod = "Encryption Method";
            } else {
                //show result parameter
                param_str_volumeNo = "No";
                param_str_name = "Name";
                param_str_volumeSize = "Total     Capacity";
                param_str_status = "Status";
                param_str_type = "Type";
                param_str_NofLUs = "Concate-nation";
                param_str_RGNo = "RG No";
                param_str_Encrypt = "Encrypt";
                param_str_tpPoolNo = "TPP No";
                param_str_attention = "Attention";
                param_str_encryptionMethod = "EncryptionMethod";
            }
            ArrayList headerFormat = new ArrayList();
            ArrayList headerField = new ArrayList();
            ArrayList headerFormat2 = new ArrayList();
            ArrayList headerField2 = new ArrayList();

            // header format
            headerFormat.add("%-7s|");
            headerFormat.add("%-13s|");
            headerFormat.add("%-10s|");
            headerFormat.add("%-10s|");
            headerFormat.add("%-7s|");
            headerFormat.add("%-8s|");
            headerFormat.add("%-5s|");
            headerFormat.add("%-7s|");
            headerFormat.add("%-4s|");
            // Extra columns depend on mode: 1 adds Virtual Capacity and Copy Protection, 2 adds
            // those plus Attention and Encryption Method; mode -1, meaning no mode given, adds
            // none.
            if (mode == 1
                    || mode == 2) {
                headerFormat2.add("%-10s|");
                headerFormat2.add("%-10s|");
            }
            if (mode == 2) {
                headerFormat2.add("%-9s|");
                headerFormat2
                        .add("%-10s|");
            }

            //header
            headerField.add(param_str_volumeNo);
            headerField.add(param_str_name);
            headerField.add(param_str_volumeSize);
            headerField.add(param_str_status);
            headerField.add(param_str_type);
            headerField.add(param_str_NofLUs);
            headerField.add(param_str_RGNo);
            headerField.add(param_str_Encrypt);
            headerField.add(param_str_tpPoolNo);
            if (mode == 1
                    || mode == 2) {
                headerField2.add("Virtual Capacity");
                headerField2.add("Copy Protection");
            }
            if (mode == 2) {
                headerField2.add(param_str_attention);
                headerField2.add(param_str_encryptionMethod);
            }
            // display parameterbuffer
            ArrayList arrayRowList = new ArrayList();
            ArrayList arrayLineFormat = new ArrayList();
            ArrayList arrayLineField = new ArrayList();
            // output differencebuffer
            ArrayList arrayRowList2 = new ArrayList();
            ArrayList arrayLineFormat2 = new ArrayList();
            ArrayList arrayLineField2 = new ArrayList();

            // The capacity column uses a %d format, so its cell is added as a Long while the other
            // cells are strings.
            arrayLineFormat.add("%+7s|");
            arrayLineFormat.add("%-13s|");
            arrayLineFormat.add("%+10d|");
            arrayLineFormat.add("%-10s|");
            arrayLineFormat.add("%-7s|");
            arrayLineFormat.add("%+8s|");
            arrayLineFormat.add("%-5s|");
            arrayLineFormat.add("%-7s|");
            arrayLineFormat.add("%+4s|");
            if (mode == 1
                    || mode == 2) {
                arrayLineFormat2.add("%+10s|");
                arrayLineFormat2.add("%-10s|");
            }
            if (mode == 2) {
                arrayLineFormat2.add("%-9s|");
                arrayLineFormat2
                        .add("%-10s|");
            }
            // Placeholder field row; each row list starts with a format row and a placeholder row,
            // so both lists hold two leading rows and then one row per listed volume at matching
            // indexes.
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");

            // output difference information([COLUMN_INFORMATION])
            arrayRowList2.add(arrayLineFormat2);
            arrayRowList2.add(arrayLineField2);

            if (mode == 1
                    || mode == 2) {
                arrayLineField2.add("dummy");
                arrayLineField2.add("dummy");
            }
            if (mode == 2) {
                arrayLineField2.add("dummy");
                arrayLineField2.add("dummy");
            }

            // output information([LINE_INFORMATION])
            arrayRowList.add(arrayLineFormat);
            arrayRowList.add(arrayLineField);

            OrcaeCMD_400A cmd400A = new OrcaeCMD_400A(_address);
            OrcaeAliasTable aliasTable = new OrcaeAliasTable(_address,
                    2, cmd400A);

            // copy protection information
            int[] transformationPattern = { 0, 228 };
            // 414B is queried once with a fixed pattern; its per-volume list is read with the same
            // loop counter as the 402C list, so the two lists must come back in the same order.
            OrcaeCMD_414B cmd414B = new OrcaeCMD_414B(_address,
                    transformationPattern);

            // Logical Device Management(CMD_402D)
            OrcaeCMD_402D oCMD402D = new OrcaeCMD_402D(_address);
            // RG Information
            List<List<Object>> oArrayRlumInfo2 = null;
            oArrayRlumInfo2 = oCMD402D.getRLUInfoList();
            // RAID group entries keyed by group number, for the encryption lookup of volumes
            // outside pools.
            Map rluList = new HashMap();
            for (int i = 0; i < oArrayRlumInfo2.size(); i++) {
                ArrayList arRluInfo = (ArrayList) oArrayRlumInfo2.get(i);
                rluList.put(arRluInfo.get(0), arRluInfo);
            }

            // Pool info comes from the cached 41B1 query, keyed by pool number, and is read for
            // every pool volume's encryption.
            TreeMap poolInfo = getTpPoolList().getPoolInfoMap();

            TreeMap oluInfoMap = null;
            // Alarm info is fetched only in mode 2, the only mode that calls getAttentionString.
            if (mode == 2) {
                oluInfoMap = getTpLuAlarmInfo().getOluInfoMap();
            }
            // display
            for (int intLoopCount = 0; intLoopCount < oArrayOlumInfo.size(); intLoopCount++) {
                // acquire OLU
                ArrayList array = (ArrayList) oArrayOlumInfo
                        .get(intLoopCount);
                // acquire order register
                Integer oluNo = (Integer) array.get(0);
                // STATUS
                int oRLUInfoStatus = ((Integer) array.get(1)).intValue();
                // Usage
                int oRLUInfoUsage = ((Integer) array.get(2)).intValue();
                //SLU usage
                int oRLUInfoSLUNum = ((Integer) array.get(4)).intValue();
                // pool number
                int tppno = ((Integer) array.get(23)).intValue();
                // known volume type flag
                int flag_paraVolume = 0;
                // skip TPPV and RDBV volumes
                if (oRLUInfoUsage != TYPE_TPPV && oRLUInfoUsage != TYPE_RDBV) {
                    ArrayList arrayLineFields = new ArrayList();

                    // Num
                    if (oRLUInfoUsage != TYPE_OLU && oRLUInfoUsage != TYPE_SDV
                            && oRLUInfoUsage != TYPE_SDPV && oRLUInfoUsage != TYPE_TEMP_OLU
                            && oRLUInfoUsage != TYPE_TEMP_SDV && oRLUInfoUsage != TYPE_TPPC) {
                        // Volumes of an unlisted usage are still shown, with Unknown as number and
                        // an empty name; flag_paraVolume decides whether the alias is looked up.
                        arrayLineFields.add("Unknown");
                    } else {
                        arrayLineFields.add(String.valueOf(oluNo));
                        flag_paraVolume = 1;
                    }
                    // Name
                    if (flag_paraVolume != 0) {
                        arrayLineFields.add(aliasTable
                                        .getAliasWithFirmwareCheck(oluNo.intValue()));
                    } else {
                        arrayLineFields.add("");
                    }

                    // Capacity(value including individual volume size calculation)
                    long slu[] = new long[2];

                    // Total capacity sums the area at index 4 of each SLU entry and divides by
                    // 2048. Example: SLU areas 204800 and 102400 give 307200, shown as 150.
                    for (int i = 0; i < oRLUInfoSLUNum; i++) {
                        ArrayList oSLUArrInfo = (ArrayList) array
                                .get(5 + i);
                        long sluArea = ((Long) oSLUArrInfo.get(4))
                                .longValue();
                        slu[0] += sluArea;
                    }
                    slu[1] = slu[0] / 2048L;

                    arrayLineFields.add(Long.valueOf(slu[1]));

                    // STATUS
                    arrayLineFields
                            .add(OrcaeStatusUtility.getOLUStatusString(oRLUInfoStatus
                                            & 0xff));
                    // TYPE
                    int oRluInfoTypeP = ((Integer) array.get(3)).intValue();
                    arrayLineFields
                            .add(OrcaeDISKUtility.getLuTypeString(oRLUInfoUsage,
                                    oRluInfoTypeP));

                    // Concatenation
                    oRLUInfoSLUNum = ((Integer) array.get(4)).intValue();
                    // set number of concatenation related to the firmware version
                    if (cmd400A.isSupportSluConcate() && oRLUInfoSLUNum > 1) {
                        // The concatenation count shows only with firmware support and more than
                        // one SLU; otherwise a dash, padded to eight characters outside CSV mode.
                        arrayLineFields.add(String.valueOf(oRLUInfoSLUNum));
                    } else {
                        if (!ParameterParser.isFormatCSV()) {
                            arrayLineFields.add("-       ");
                        } else {
                            arrayLineFields.add("-");
                        }
                    }

                    // RGNo
                    List rgNoList = new ArrayList();
                    String rgNo = "";
                    String rgNoStr = null;
                    // A pool number other than 65535 shows a dash; otherwise the sorted distinct
                    // group numbers of the SLUs are joined with commas while rgNoList keeps every
                    // SLU's group in SLU order. Example: SLUs in groups 3, 1, 3 show 1,3 and
                    // rgNoList is 3, 1, 3.
                    if (tppno != 65535) {
                        rgNoStr = "-";
                    } else {
                        TreeSet rgTree = new TreeSet();
                        List listSLU = array.subList(5, 5 + oRLUInfoSLUNum);
                        int sluNum = listSLU.size();
                        for (int l = 0; l < sluNum; l++) {
                            ArrayList listSection = (ArrayList) listSLU.get(l);
                            rgTree.add(listSection.get(3));
                            rgNoList.add(listSection.get(3));
                        }
                        Integer[] rgs = (Integer[]) rgTree.toArray(new Integer[0]);
                        for (int i = 0; i < rgs.length; i++) {
                            rgNo = rgNo + "," + String.valueOf(rgs[i]);
                        }
                        if (rgs.length == 0) {
                            rgNoStr = "Unknown";
                        } else {
                            // substring(1) drops the leading comma that the join loop puts before
                            // every number.
                            rgNoStr = rgNo.substring(1);
                        }
                    }
                    arrayLineFields.add(rgNoStr);

                    // The value is computed once and feeds both the Encrypt column and, in mode 2,
                    // the Encryption Method column.
                    int encValue = getEncryptionMethodValue(array, tppno, poolInfo, rgNoList, rluList);

                    // Encryption
                    if (cmd400A.isSupportEncryptionSecond()) {
                        // Without the second-level encryption feature the column is a dash
                        // whatever the value.
                        String strEncryption = getEncryptString(encValue);
                        arrayLineFields.add(strEncryption);
                    } else {
                        arrayLineFields.add("-");
                    }

                    // TPP NO
                    if (tppno != 65535) {
                        arrayLineFields.add(String.valueOf(tppno));
                    } else {
                        arrayLineFields.add("");
                    }

                    ArrayList arrayLineFields2 = new ArrayList();

                    if (mode == 1
                            || mode == 2) {

                        // Virtual capacity is shown only for SDV: one 00F4 query per SLU, summing
                        // logical LBAs and dividing by 2048; other types get a dash, padded
                        // outside CSV mode.
                        if (TYPE_SDV == oRLUInfoUsage) {
                            long capa = 0;
                            for (int i = 0; i < oRLUInfoSLUNum; i++) {
                                // OLU data section
                                ArrayList arraySluInfo = (ArrayList) array.get(5 + i);
                                // generate demander
                                CMD_00F4Demander dmd00F4 = new OrcaeCMD_00F4Demander();
                                // set SLU number
                                dmd00F4.setSluNo((Integer) arraySluInfo.get(0));
                                // execute command
                                capa += new OrcaeCMD_00F4(_address, dmd00F4)
                                        .getIOPCVolumeInfo().getLogicalLBA();
                            }
                            capa /= 2048L;
                            arrayLineFields2.add(String.valueOf(Long.valueOf(capa)));
                        } else {
                            if (!ParameterParser.isFormatCSV()) {
                                arrayLineFields2.add("-         ");
                            } else {
                                arrayLineFields2.add("-");
                            }
                        }

                        // A nonzero 414B status makes Copy Protection a dash for every row;
                        // otherwise flag 1 is Yes, 0 a dash and any other value Unknown.
                        if (cmd414B.getStatus() != 0) {
                            arrayLineFields2.add("-");
                        } else {
                            Integer nCopyInhibitFlag = (Integer) ((List) cmd414B
                                    .getLUinfoList().get(intLoopCount))
                                    .get(cmd414B.getINDEX_COPY_INHIBIT_FLAG());
                            if (nCopyInhibitFlag == 1) {
                                arrayLineFields2.add("Yes");
                            } else if (nCopyInhibitFlag == 0) {
                                arrayLineFields2.add("-");
                            } else {
                                arrayLineFields2.add("Unknown");
                            }
                        }
                    }

                    if (mode == 2) {
                        // Attention and encryption method cells are added only in mode 2, matching
                        // the two extra mode 2 headers.
                        String strAttention = getAttentionString(oRLUInfoUsage, oluNo, oluInfoMap);
                        arrayLineFields2.add(strAttention);

                        String strEncryptionMethod = getEncryptionMethodString(encValue);
                        arrayLineFields2.add(strEncryptionMethod);
                    }
                    // Both row lists grow together, and skipped volumes add to neither, so row i
                    // of each always describes the same volume.
                    arrayRowList.add(arrayLineFields);
                    arrayRowList2.add(arrayLineFields2);
                }
            }

            // select and print display
            if (ParameterParser.isFormatCSV()) {
                // Called with only the nine base columns, before the extra columns are merged in.
                StxUtility.toCompatibleRowTable(headerFormat, headerField,
                        arrayRowList, 1003000, "TPP No");
            } else {
                StxUtility.toCompatibleRowTable(headerFormat, headerField,
                        arrayRowList, 1003000, "TPP No");
            }

            // Extra headers and formats are appended after the base ones, and each base row,
            // including the format and placeholder rows, gets its matching extra row appended.
            headerFormat.addAll(headerFormat2);
            headerField.addAll(headerField2);
            for (int intLoopCount = 0; intLoopCount < arrayRowList
                    .size(); intLoopCount++) {
                ArrayList tmpRow = (ArrayList) arrayRowList.get(intLoopCount);
                ArrayList tmpRow2 = (ArrayList) arrayRowList2
                        .get(intLoopCount);
                tmpRow.addAll(tmpRow2);
            }

            // output field information
            Table.showRet();
            Table.showTitle("Volume Set List");
            Table.showTableHeader(headerFormat, headerField);
            Table.showTable(arrayRowList);
            Table.showRet();
        } catch (ETLException ee) {
            throw ee;
        } catch (Exception e) {
            throw new ETLException(9002,
                    new Object[] { e, methodName });
        }

        TraceTool.addMethodExitLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

    }

    /**
     * Lists volumes of usage OLU, TPPC or SDV that no affinity group of the selected kind
     * references, with the same columns, mode rules and row-building as showVolumeSet.
     */
    @Override
    protected void showVolumeSetFree() throws ETLException {
        String methodName = "showVolumeSetFree";
        TraceTool.addMethodEntranceLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            // Check parameters
            _pp.checkOption(v_free_options);
            _pp.checkParam(v_free_keys);
            // get mode parameter
            int mode = getModeForShowAndShowFree();

            // generate all OLU information[OLU exclusion for Affinity mode is done]
            OrcaeCMD_402C oCMD402C = new OrcaeCMD_402C(_address);
            ArrayList oArrayOlumInfo = oCMD402C.getLUinfoList();
            // Affinity group Number
            List manageGroups = new ArrayList();
            OrcaeCMD_4036 cmd4036 = new OrcaeCMD_4036(_address);
            // Affinity groups whose field 1 equals 128 contribute the OLU numbers in field 5;
            // 65535 entries are skipped and each number is kept once. Volumes in this set are left
            // out of the listing.
            int me = cmd4036.getAffinityGroupList().size();
            for (int bb = 0; bb < me; bb++) {
                ArrayList section = cmd4036.getAffinityGroup(bb);
                // whether group all OLU not mapped
                if (((Integer) section.get(1)).intValue() == 128) {
                    int asList[] = (int[]) section.get(5);
                    for (int hh = 0; hh < asList.length; hh++) {
                        Integer oLUNumber = Integer.valueOf(asList[hh]);
                        if(asList[hh]==65535) {
                            continue;
                        }
                        if (manageGroups.contains(oLUNumber)) {
                            continue;
                        }
                        manageGroups.add(oLUNumber);
                    }

                }

            }
            // align parameterbuffer
            String param_str_volumeNo = null;
            String param_str_name = null;
            String param_str_volumeSize = null;
            String param_str_status = null;
            String param_str_type = null;
            String param_str_NofLUs = null;
            String param_str_RGNo = null;
            String param_str_Encrypt = null;
            String param_str_tpPoolNo = null;
            String param_str_attention = null;
            String param_str_encryptionMethod = null;
            // decide parameter alias string according to the CSV
            // array list generation(column list)
            if (ParameterParser.isFormatCSV()) {
                // for CSV
                param_str_volumeNo = "No";
                param_str_name = "Name";
                param_str_volumeSize = "Total Capacity";
                param_str_status = "Status";
                param_str_type = "Type";
                param_str_NofLUs = "Concatenation";
                param_str_RGNo = "RG No";
                param_str_Encrypt = "Encrypt";
                param_str_tpPoolNo = "TPP No";
                param_str_attention = "Attention";
                param_str_encryptionMethod = "Encryption Method";
            } else {
                // show result parameter
                param_str_volumeNo = "No";
                param_str_name = "Name";
                param_str_volumeSize = "Total     Capacity";
                param_str_status = "Status";
                param_str_type = "Type";
                param_str_NofLUs = "Concate-nation";
                param_str_RGNo = "RG No";
                param_str_Encrypt = "Encrypt";
                param_str_tpPoolNo = "TPP No";
                param_str_attention = "Attention";
                param_str_encryptionMethod = "EncryptionMethod";
            }
            ArrayList headerFormat = new ArrayList();
            ArrayList headerField = new ArrayList();
            ArrayList headerFormat2 = new ArrayList();
            ArrayList headerField2 = new ArrayList();

            // header format
            headerFormat.add("%-7s|");
            headerFormat.add("%-13s|");
            headerFormat.add("%-10s|");
            headerFormat.add("%-10s|");
            headerFormat.add("%-7s|");
            headerFormat.add("%-8s|");
            headerFormat.add("%-5s|");
            headerFormat.add("%-7s|");
            headerFormat.add("%-4s|");
            if (mode == 1
                    || mode == 2) {
                headerFormat2.add("%-10s|");
                headerFormat2.add("%-10s|");
            }
            if (mode == 2) {
                headerFormat2.add("%-9s|");
                headerFormat2
                        .add("%-10s|");
            }

            //header
            headerField.add(param_str_volumeNo);

            headerField.add(param_str_name);
            headerField.add(param_str_volumeSize);
            headerField.add(param_str_status);
            headerField.add(param_str_type);
            headerField.add(param_str_NofLUs);
            headerField.add(param_str_RGNo);
            headerField.add(param_str_Encrypt);
            headerField.add(param_str_tpPoolNo);
            if (mode == 1
                    || mode == 2) {
                headerField2.add("Virtual Capacity");
                headerField2.add("Copy Protection");
            }
            if (mode == 2) {
                headerField2.add(param_str_attention);
                headerField2.add(param_str_encryptionMethod);
            }
            // display parameterbuffer
            ArrayList arrayRowList = new ArrayList();
            ArrayList arrayLineFormat = new ArrayList();
            ArrayList arrayLineField = new ArrayList();
            // output differencebuffer
            ArrayList arrayRowList2 = new ArrayList();
            ArrayList arrayLineFormat2 = new ArrayList();
            ArrayList arrayLineField2 = new ArrayList();

            arrayLineFormat.add("%+7s|");
            arrayLineFormat.add("%-13s|");
            arrayLineFormat.add("%+10d|");
            arrayLineFormat.add("%-10s|");
            arrayLineFormat.add("%-7s|");
            arrayLineFormat.add("%+8s|");
            arrayLineFormat.add("%-5s|");
            arrayLineFormat.add("%-7s|");
            arrayLineFormat.add("%+4s|");
            if (mode == 1
                    || mode == 2) {
                arrayLineFormat2.add("%+10s|");
                arrayLineFormat2.add("%-10s|");
            }
            if (mode == 2) {
                arrayLineFormat2.add("%-9s|");
                arrayLineFormat2
                        .add("%-10s|");
            }
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");
            arrayLineField.add("dummy");

            // output information([LINE_INFORMATION])
            arrayRowList.add(arrayLineFormat);
            arrayRowList.add(arrayLineField);

            // output difference information([LINE_INFORMATION])
            arrayRowList2.add(arrayLineFormat2);
            arrayRowList2.add(arrayLineField2);

            if (mode == 1
                    || mode == 2) {
                arrayLineField2.add("dummy");
                arrayLineField2.add("dummy");
            }
            if (mode == 2) {
                arrayLineField2.add("dummy");
                arrayLineField2.add("dummy");
            }

            OrcaeCMD_400A cmd400A = new OrcaeCMD_400A(_address);
            OrcaeAliasTable aliasTable = new OrcaeAliasTable(_address,
                    2, cmd400A);

            // copy protection information
            int[] transformationPattern = { 0, 228 };
            OrcaeCMD_414B cmd414B = new OrcaeCMD_414B(_address,
                    transformationPattern);

            // Logical Device Management(CMD_402D)
            OrcaeCMD_402D oCMD402D = new OrcaeCMD_402D(_address);
            // RG Information
            List<List<Object>> oArrayRlumInfo2 = null;
            oArrayRlumInfo2 = oCMD402D.getRLUInfoList();
            Map rluList = new HashMap();
            for (int i = 0; i < oArrayRlumInfo2.size(); i++) {
                ArrayList arRluInfo = (ArrayList) oArrayRlumInfo2.get(i);
                rluList.put(arRluInfo.get(0), arRluInfo);
            }

            TreeMap poolInfo = getTpPoolList().getPoolInfoMap();

            TreeMap oluInfoMap = null;
            if (mode == 2) {
                oluInfoMap = getTpLuAlarmInfo().getOluInfoMap();
            }

            // for Read Olume Information
            for (int intLoopCount = 0; intLoopCount < oArrayOlumInfo.size(); intLoopCount++) {
                // acquire OLUI
                ArrayList array = (ArrayList) oArrayOlumInfo
                        .get(intLoopCount);
                // acquire order register
                Integer oluNo = (Integer) array.get(0);
                // STATUS
                int oRLUInfoStatus = ((Integer) array.get(1)).intValue();
                // Usage
                int oRLUInfoUsage = ((Integer) array.get(2)).intValue();
                //SLU count
                int oRLUInfoSLUNum = ((Integer) array.get(4)).intValue();
                // pool number
                int tppno = ((Integer) array.get(23)).intValue();
                // target volume flag (OLU, TPPC or SDV not in an exclusive affinity group)
                boolean flag_exist = false;
                // Unlike showVolumeSet, unknown, SDPV and temporary types are not listed at all,
                // so every shown row has a real number and an alias lookup.
                if((oRLUInfoUsage == TYPE_OLU
                || oRLUInfoUsage == TYPE_TPPC
                || oRLUInfoUsage == TYPE_SDV)&& !manageGroups.contains(oluNo)) {
                    flag_exist = true;
                }
                if (flag_exist == false) {
                    continue;
                }
                ArrayList arrayLineFields = new ArrayList();

                // Num
                arrayLineFields.add(String.valueOf(oluNo));
                // Name
                arrayLineFields.add(aliasTable
                                .getAliasWithFirmwareCheck(oluNo.intValue()));

                // Capacity(value including individual volume size calculation)
                long slu[] = new long[2];

                for (int i = 0; i < oRLUInfoSLUNum; i++) {
                    ArrayList oSLUArrInfo = (ArrayList) array
                            .get(5 + i);
                    long sluArea = ((Long) oSLUArrInfo.get(4))
                            .longValue();
                    slu[0] += sluArea;
                }
                slu[1] = slu[0] / 2048L;

                arrayLineFields.add(Long.valueOf(slu[1]));

                // STATUS
                arrayLineFields
                        .add(OrcaeStatusUtility.getOLUStatusString(oRLUInfoStatus
                                        & 0xff));
                // TYPE
                int oRluInfoTypeP = ((Integer) array.get(3)).intValue();
                arrayLineFields
                        .add(OrcaeDISKUtility.getLuTypeString(oRLUInfoUsage,
                                oRluInfoTypeP));

                // Concatenation
                oRLUInfoSLUNum = ((Integer) array.get(4)).intValue();
                // set number of concatenation related to the firmware version
                if (cmd400A.isSupportSluConcate() && oRLUInfoSLUNum > 1) {
                    arrayLineFields.add(String.valueOf(oRLUInfoSLUNum));
                } else {
                    if (!ParameterParser.isFormatCSV()) {
                        arrayLineFields.add("-       ");
                    } else {
                        arrayLineFields.add("-");
                    }
                }

                // RGNo
                List rgNoList = new ArrayList();
                String rgNo = "";
                {
                    String rgNoStr = null;
                    if (tppno != 65535) {
                        rgNoStr = "-";
                    } else {
                        TreeSet rgTree = new TreeSet();
                        List listSLU = array.subList(5, 5 + oRLUInfoSLUNum);
                        int sluNum = listSLU.size();
                        for (int l = 0; l < sluNum; l++) {
                            ArrayList listSection = (ArrayList) listSLU.get(l);
                            rgTree.add(listSection.get(3));
                            rgNoList.add(listSection.get(3));
                        }
                        Integer[] rgs = (Integer[]) rgTree.toArray(new Integer[0]);
                        for (int i = 0; i < rgs.length; i++) {
                            rgNo = rgNo + "," + String.valueOf(rgs[i]);
                        }
                        if (rgs.length == 0) {
                            rgNoStr = "Unknown";
                        } else {
                            rgNoStr = rgNo.substring(1);
                        }
                    }
                    arrayLineFields.add(rgNoStr);
                }

                int encValue = getEncryptionMethodValue(array, tppno, poolInfo, rgNoList, rluList);

                // Encryption
                if (cmd400A.isSupportEncryptionSecond()) {
                    String strEncryption = getEncryptString(encValue);
                    arrayLineFields.add(strEncryption);
                } else {
                    arrayLineFields.add("-");
                }

                // TPP NO
                if (tppno != 65535) {
                    arrayLineFields.add(String.valueOf(tppno));
                } else {
                    arrayLineFields.add("");
                }

                ArrayList arrayLineFields2 = new ArrayList();

                if (mode == 1
                        || mode == 2) {

                    if (TYPE_SDV == oRLUInfoUsage) {
                        long capa = 0;
                        for (int i = 0; i < oRLUInfoSLUNum; i++) {
                            // OLU data section
                            ArrayList arraySluInfo = (ArrayList) array.get(5 + i);
                            // generate demander
                            CMD_00F4Demander dmd00F4 = new OrcaeCMD_00F4Demander();
                            // set SLU number
                            dmd00F4.setSluNo((Integer) arraySluInfo.get(0));
                            // execute command
                            capa += new OrcaeCMD_00F4(_address, dmd00F4)
                                    .getIOPCVolumeInfo().getLogicalLBA();
                        }
                        capa /= 2048L;
                        arrayLineFields2.add(String.valueOf(Long.valueOf(capa)));
                    } else {
                        if (!ParameterParser.isFormatCSV()) {
                            arrayLineFields2.add("-         ");
                        } else {
                            arrayLineFields2.add("-");
                        }
                    }

                    if (cmd414B.getStatus() != 0) {
                        arrayLineFields2.add("-");
                    } else {
                        // As in showVolumeSet, the 414B row is taken at the 402C position
                        // intLoopCount, not at the volume's position in the filtered output.
                        Integer nCopyInhibitFlag = (Integer) ((List) cmd414B
                                .getLUinfoList().get(intLoopCount))
                                .get(cmd414B.getINDEX_COPY_INHIBIT_FLAG());
                        if (nCopyInhibitFlag == 1) {
                            arrayLineFields2.add("Yes");
                        } else if (nCopyInhibitFlag == 0) {
                            arrayLineFields2.add("-");
                        } else {
                            arrayLineFields2.add("Unknown");
                        }
                    }
                }

                if (mode == 2) {
                    String strAttention = getAttentionString(oRLUInfoUsage, oluNo, oluInfoMap);
                    arrayLineFields2.add(strAttention);

                    String strEncryptionMethod = getEncryptionMethodString(encValue);
                    arrayLineFields2.add(strEncryptionMethod);
                }
                arrayRowList.add(arrayLineFields);
                arrayRowList2.add(arrayLineFields2);

            }

            // select and print display
            if (ParameterParser.isFormatCSV()) {
                StxUtility.toCompatibleRowTable(headerFormat, headerField,
                        arrayRowList, 1003000, "TPP No");
            } else {
                StxUtility.toCompatibleRowTable(headerFormat, headerField,
                        arrayRowList, 1003000, "TPP No");
            }

            headerFormat.addAll(headerFormat2);
            headerField.addAll(headerField2);
            for (int intLoopCount = 0; intLoopCount < arrayRowList
                    .size(); intLoopCount++) {
                ArrayList tmpRow = (ArrayList) arrayRowList.get(intLoopCount);
                ArrayList tmpRow2 = (ArrayList) arrayRowList2
                        .get(intLoopCount);
                tmpRow.addAll(tmpRow2);
            }

            // output field information
            Table.showRet();
            Table.showTitle("Free Volume Set List");
            Table.showTableHeader(headerFormat, headerField);
            Table.showTable(arrayRowList);
            Table.showRet();
        } catch (ETLException ee) {
            throw ee;
        } catch (Exception e) {
            throw new ETLException(9002,
                    new Object[] { e, methodName });
        }

        TraceTool.addMethodExitLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

    }

    /**
     * Formats the listed volumes under the command lock. Every requested number must exist among
     * non-hidden 402C entries; each volume is then checked for status, type, SLU encryption
     * conversion and LDE, with problems collected in four lists. After session and thin
     * provisioning checks, SLU-based volumes are formatted together with 809D and TPPC volumes
     * with 81B9.
     */
    @Override
    protected void formatVolume() throws ETLException {
        String methodName = "formatVolume";
        TraceTool.addMethodEntranceLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

        // check valiarray list of volume status
        ArrayList stateList = new ArrayList();
        ArrayList typeErrorList = new ArrayList();
        ArrayList encryptErrorList = new ArrayList();
        ArrayList ldeErrorList = new ArrayList();
        int lockNum = -1;
        try {
            // Check parameters
            _pp.checkOption(s_format_options);
            if (!_pp.existName(PRM_VOLUME)) {
                throw new ETLException(1026, new Object[] { _pp
                        .getOriginalParameter(PRM_VOLUME) });
            }
            _pp.checkParam(s_format_keys);

            // acquire LUN (comprehensively definition)
            int[] luNum = _pp.getValues(PRM_VOLUME);
            // lock command
            lockNum = OrcaeLock.commandLock(_address);

            // OLU information acquisition
            OrcaeCMD_402C oCMD402C = new OrcaeCMD_402C(_address);
            // OLU information set
            ArrayList oArrayOlumInfo = oCMD402C.getLUinfoList();
            // target OLU information set
            ArrayList oArrayOlumInfo2 = new ArrayList();
            // checking specified OLU is found or not [case OLU exist]
            for (int i = 0; i < luNum.length; i++) {
                // As in delVolumeSet, oArrayOlumInfo2 ends with one entry per requested number in
                // order, which lets luNum[i] name the volume of entry i in the checks below.
                int nf = 0;
                // seach specified OLU
                // while(read OLU information up to number of OLU)
                for (int j = 0; j < oCMD402C.getLUCount(); j++) {
                    // acquire OLU information
                    ArrayList oArraySection = (ArrayList) oArrayOlumInfo.get(j);
                    // check usage[exception hidden volume]
                    if (((Integer) oArraySection.get(2)).intValue() == 2) {
                        continue;
                    }
                    if (luNum[i] == ((Integer) oArraySection.get(0)).intValue()) {
                        // add target OLU
                        oArrayOlumInfo2.add(oArraySection);
                        // OLU is found in the specified OLUs
                        nf++;
                        break;
                    }
                }
                // since specified OLU does not exist, error occurred
                if (nf == 0) {
                    throw new ETLException(4042,
                            new Object[] { Integer.valueOf(luNum[i]) });
                }
            }

            // generate RLU information
            // RG
            OrcaeCMD_402E oCMD40BE = new OrcaeCMD_402E(_address);
            // RG OLUinformation arrau list
            ArrayList oArrayRlumInfo = oCMD40BE.getRLUAreaInfoList();

            // generate SLU information
            ArrayList sluListAccess = null;
            OrcaeCMD_400A cmd400A = new OrcaeCMD_400A(_address);
            // The SLU access list is fetched only when the firmware reports second-level
            // encryption; the per-SLU check that reads it runs under the same condition.
            if (cmd400A.isSupportEncryptionSecond()) {
                // SLU information
                OrcaeCMD_413A oCMD413A = new OrcaeCMD_413A(_address);
                // acquire SLU access list
                sluListAccess = oCMD413A.getSluInfoList();
            }
            // target SLU number list
            ArrayList sluList = new ArrayList();
            // tp pool number
            List tpDevice = new ArrayList();
            // generate array list(enter all information)
            // while(all specified OLU)
            for (int i = 0; i < oArrayOlumInfo2.size(); i++) {
                // acquire OLU information section
                ArrayList oArraySection = (ArrayList) oArrayOlumInfo2.get(i);
                // status check
                if(!isValidFormatStatus(oArraySection)) {
                    // A status outside 0 and 8 in the low eight bits records the number and its
                    // status text.
                    String status = getLuStatus(oArraySection);
                    Object[] msg = new Object[] {
                            Integer.valueOf(luNum[i]), status
                    };
                    stateList.add(msg);
                }
                // SLU Access information
                int oluNo = ((Integer) oArraySection.get(0)).intValue();
                // OLU type
                int oluType = ((Integer) oArraySection.get(2)).intValue();
                // SLU-based types go into one combined format command, TPPC volumes into the thin
                // provisioning format, and anything else is a type error.
                switch (oluType) {
                case TYPE_OLU:
                case TYPE_SDV:
                case TYPE_SDPV:
                    // add SLU target list
                    sluList.add(oArraySection);
                    break;
                case TYPE_TPPC:
                    // add tpDevice list
                    tpDevice.add(oluNo);
                    break;
                default:
                    // unsupported type
                    typeErrorList.add(Integer.valueOf(luNum[i]));
                    break;
                }

                // Collects the groups of all the volume's SLUs and, with the feature present,
                // flags the volume when an SLU is under encryption conversion; a volume can enter
                // encryptErrorList once per matching SLU.
                int sluNum = ((Integer) oArraySection.get(4)).intValue();
                Set rgSet = new HashSet();
                for (int s = 0; s < sluNum; s++) {
                    ArrayList listSection = (ArrayList) oArraySection.get(5 + s);
                    Integer sluNo = (Integer) listSection.get(0);
                    rgSet.add(listSection.get(3));
                    if (cmd400A.isSupportEncryptionSecond()) {
                        // check SLU Encryption
                        if (isConvertEncryptionOperateSLU(sluListAccess, sluNo)) {
                            // hit target SLU
                            encryptErrorList.add(Integer.valueOf(luNum[i]));
                        }
                    }
                }
                // check LDE
                for (int k = 0; k < oArrayRlumInfo.size(); k++) {
                    // Any group of the volume whose 402E state has bit 0x200 set flags the volume
                    // for the LDE error.
                    ArrayList tmpArList = (ArrayList) oArrayRlumInfo.get(k);
                    if (rgSet.contains((Integer) tmpArList.get(0))) {
                        // RG under LDE
                        if ((((Integer) tmpArList.get(1)).intValue() & 0x200) 
                                == 512) {
                            // hit LDE RG
                            ldeErrorList.add(Integer.valueOf(luNum[i]));
                        }
                    }
                }
            }
            if (stateList.size() > 0) {
                // Throw state excess error
                throw new ETLException(4091, (Object[]) stateList.get(0));
            }
            if (typeErrorList.size() > 0) {
                // unsupported volume type
                throw new ETLException(4043,
                        new Object[] { (Integer) typeErrorList.get(0) });
            }
            if (encryptErrorList.size() > 0) {
                // hit target SLU
                throw new ETLException(4122,
                        new Object[] { (Integer) encryptErrorList.get(0) });
            }
            if (ldeErrorList.size() > 0) {
                // LDE RG
                throw new ETLException(4095,
                        new Object[] { (Integer) ldeErrorList.get(0) });
            }

            // check migration session
            OrcaeDISKUtility.checkDataMigrationSession(_address, luNum);
            // checking OPC session
            OrcaeDISKUtility.checkOPCSession(_address, luNum);
            // checking EC session
            OrcaeDISKUtility.checkECSession(_address, luNum);
            // checking REC session
            OrcaeDISKUtility.checkRECSession(_address, luNum);
            
            // checking tp pool
            if (tpDevice.size() > 0) {
                // Thin provisioning checks run only when a TPPC volume was requested, and before
                // any format command, so nothing is formatted if they fail.
                TraceTool.addTraceLog(this, methodName,
                        "Check: The firmware is supporting "
                                + "Thin Provisioning.",
                        TraceTool.TRACE_LEVEL_FUNCTION);
                checkSupportThinProvisioning();
                TraceTool.addTraceLog(this, methodName,
                        "Check: The Thin Provisioning "
                                + "function is available.",
                        TraceTool.TRACE_LEVEL_FUNCTION);
                checkTpAvailability();
            }
            if (sluList.size() > 0) {
                // configuration change(SLU re array list)
                int[] sluInfo = getSluList(sluList);
                // check configuration change
                OrcaeCMD_000F.checkConfigurationChange(_address);
                // execute format
                new OrcaeCMD_809D(_address, sluInfo);
                // check formatting start
                OrcaeCMD_409E.checkFormatStarted(_address);
            }
            // The thin provisioning format waits on the command code the 81B9 object reports,
            // where the other paths pass a fixed code.
            if (tpDevice.size() > 0) {
                // define pool volume information
                OrcaeCMD_81B9Demander dmd81B9 = new OrcaeCMD_81B9Demander();
                // set for thin pro. volume number
                dmd81B9.setOluNumbers(
                        (Integer[]) tpDevice.toArray(new Integer[tpDevice
                        .size()]));

                // Register Information into Device
                TraceTool.addTraceLog(this, methodName,
                        "Information is registered into device.",
                        TraceTool.TRACE_LEVEL_FUNCTION);
                // check configuration change
                OrcaeCMD_000F.checkConfigurationChange(_address);
                // execute format of thin provisioning volumes
                CMCommand cmd81B9 = new OrcaeCMD_81B9(_address, dmd81B9);
                // check progress
                OrcaeCMD_004F.checkProgress(_address, cmd81B9.getCmdInt());
            }

            // unlock command
            OrcaeLock.commandUnLock(_address, lockNum);
            lockNum = -1;
        } catch (ETLException ee) {
            throw ee;
        } catch (Exception e) {
            throw new ETLException(9002,
                    new Object[] { e, methodName });
        } finally {
            // unlock command(when process fail)
            if (lockNum != -1) {
                OrcaeLock.commandUnLock(_address, lockNum);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null,
                TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * Inclusive range check. Example: 24 passes and 23 fails; 3000000 passes only when
     * isSupportOluOver2Tb is true, since the smaller limit is 2097151.
     */
    private boolean isSizeValidity(int sizeValue, OrcaeCMD_400A cmd400A)
            throws ETLException {

        String ActionName = "isSizeValidity";
        TraceTool.addMethodEntranceLog(this, ActionName, new Object[] {
                sizeValue, cmd400A }, TraceTool.TRACE_LEVEL_FUNCTION);

        int miniSize = SIZE_MIN;
        int maxSize;
        if (cmd400A.isSupportOluOver2Tb()) {
            maxSize = SIZE_8TB;
        } else {
            maxSize = SIZE_2TB;
        }

        if (sizeValue < miniSize || sizeValue > maxSize) {
            TraceTool.addMethodExitLog(this, ActionName,
                    new Object[] { Boolean.FALSE },
                    TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }
        TraceTool.addMethodExitLog(this, ActionName,
                new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    /**
     * Uses the low eight bits of entry index 1; only 0 and 8 allow formatting. Example: 0x108
     * gives 8 and passes.
     */
    private boolean isValidFormatStatus(ArrayList arrayList) {

        String ActionName = "isValidFormatStatus";
        TraceTool.addMethodEntranceLog(this, ActionName,
                new Object[] { arrayList }, TraceTool.TRACE_LEVEL_FUNCTION);

        int statusU = ((Integer) arrayList.get(1)).intValue();
        int statusData = statusU & 0xff;

        if (statusData != 0 && statusData != 8) {
            TraceTool
                    .addMethodExitLog(this, ActionName,
                            new Object[] { Boolean.FALSE },
                            TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }
        TraceTool.addMethodExitLog(this, ActionName,
                new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    /**
     * Returns 0 for none, 10 for CM, 20 for SED and -1 for unknown, the codes getEncryptString and
     * getEncryptionMethodString turn into text.
     */
    private int getEncryptionMethodValue(ArrayList array, int tppno, Map poolInfo, List rgNoList, Map rluList) {
        int encValue = -1;

        // Pool volumes are judged by the pool's disk kind, where 4 gives 20; other volumes by
        // attribute bit 0x2 of the first group in rgNoList. A missing pool, an empty list or a
        // group absent from rluList leaves -1.
        if (tppno != 65535) {
            CMD_41B1.TpPoolList.PoolInfo oDevice
                = (CMD_41B1.TpPoolList.PoolInfo) poolInfo.get(tppno);
            if (oDevice != null) {
                // SED disk pool
                if (oDevice.getDiskKind() == 4) {
                    encValue = 20;
                } else {
                    encValue = 0;
                }
            }
        } else {
            if (!rgNoList.isEmpty()) {
                ArrayList arRluInfo = null;
                Integer rgNo = (Integer) rgNoList.get(0);
                arRluInfo = (ArrayList) rluList.get(rgNo);
                if (arRluInfo != null) {
                    int nRluState = ((Integer) arRluInfo.get(5)).intValue();
                    if ((nRluState & 2) == 2) {
                        encValue = 20;
                    } else {
                        encValue = 0;
                    }
                }
            }
        }
        // Only a 0 result is refined from the volume's own fields 21 and 22: 0 stays 0, 1 with sub
        // value 0 becomes 10, 1 with another sub value stays 0, and any other value becomes -1.
        // SED results are never refined.
        if (encValue == 0) {
            int encVal = ((Integer) array.get(21)).intValue();
            int encSubVal = ((Integer) array.get(22)).intValue();
            switch (encVal) {
            case 0:
                // none
                break;
            case 1:
                if (encSubVal == 0) {
                    // CM
                    encValue = 10;
                }
                break;
            default:
                // unknown
                encValue = -1;
            }
        }
        return encValue;
    }

    /**
     * 10 and 20 both show Yes; -1 and any unlisted value show Unknown.
     */
    private String getEncryptString(int encValue) {
        String strEncryption = null;
        switch(encValue) {
        case 0:
            strEncryption = "-";
            break;
        case 10:
        case 20:
            strEncryption = "Yes";
            break;
        case -1:
        default:
            strEncryption = "Unknown";
            break;
        }
        return strEncryption;
    }

    /**
     * Same codes as getEncryptString, but naming the kind: CM for 10 and SED for 20.
     */
    private String getEncryptionMethodString(int encValue) {
        String strEncryption = null;
        switch(encValue) {
        case 0:
            strEncryption = "-";
            break;

        case 10:
            strEncryption = "CM";
            break;
        case 20:
            strEncryption = "SED";
            break;
        case -1:
        default:
            strEncryption = "Unknown";
            break;
        }
        return strEncryption;
    }

    /**
     * Only TPPC volumes get a value, the alarm threshold from oluInfoMap; callers load that map in
     * mode 2, the only mode that calls this. A missing entry gives Unknown, and outside CSV mode
     * the number is formatted with %+9d.
     */
    private String getAttentionString(int oRLUInfoUsage, Integer oluNo, Map oluInfoMap) throws ETLException {
        String strAttention = null;
        if(oRLUInfoUsage == TYPE_TPPC) {
            CMD_41BE.TpLuAlarmInfo.OluInfo info
                = (CMD_41BE.TpLuAlarmInfo.OluInfo) oluInfoMap.get(oluNo);
            if(info != null) {
                int nThreshold = info.getThreshold();
                if (ParameterParser.isFormatCSV()) {
                    strAttention = String.valueOf(nThreshold);
                } else {
                    strAttention = MyString.Format("%+9d", Integer
                            .valueOf(nThreshold));
                }
            } else {
                strAttention = "Unknown";
            }
        } else {
            strAttention = "-";
        }
        return strAttention;
    }

    /**
     * Scans for the first entry whose index 0 equals sluNo and returns true when its index 2 is
     * nonzero; the scan stops at that entry either way, and finding no entry returns false.
     * sluListAccess must not be null.
     */
    @Override
    protected boolean isConvertEncryptionOperateSLU(ArrayList sluListAccess,
            Integer sluNo) {
        String actionName = "isConvertEncryptionOperateSLU";
        TraceTool.addMethodEntranceLog(this, actionName,
                new Object[] { sluListAccess },
                TraceTool.TRACE_LEVEL_FUNCTION);
        ArrayList sluAccessData = null;
        Integer sluNumberData = null;
        for (int i = 0; i < sluListAccess.size(); i++) {
            sluAccessData = (ArrayList) sluListAccess.get(i);
            sluNumberData = (Integer) sluAccessData.get(0);
            if (sluNo.equals(sluNumberData)) {
                int info = ((Integer) sluAccessData.get(2)).intValue();
                if (info != 0) {
                    TraceTool.addMethodExitLog(this, actionName,
                            new Object[] { Boolean.TRUE },
                            TraceTool.TRACE_LEVEL_FUNCTION);
                    return true;
                }
                break;
            }
        }
        TraceTool.addMethodExitLog(this, actionName,
                new Object[] { Boolean.FALSE },
                TraceTool.TRACE_LEVEL_FUNCTION);
        return false;
    }

    /**
     * Gathers the SLU numbers of all given volume entries into a TreeSet, so the result is
     * ascending and without duplicates. Example: volumes with SLUs 5, 2 and 2, 9 give 2, 5, 9.
     */
    private int[] getSluList(ArrayList oArraySlu) {
    	
        String ActionName = "getSluList";
        TraceTool.addMethodEntranceLog(this, ActionName,
                new Object[] { oArraySlu }, TraceTool.TRACE_LEVEL_FUNCTION);

        TreeSet sluTree = new TreeSet();
        for (int i = 0; i < oArraySlu.size(); i++) {
            ArrayList arrayLu = (ArrayList) oArraySlu.get(i);
            int sluNum = ((Integer) arrayLu.get(4)).intValue();
            for (int j = 0; j < sluNum; j++) {
                ArrayList tmpArList = (ArrayList) arrayLu.get(5 + j);
                Integer sluNo = (Integer) tmpArList.get(0);
                sluTree.add(sluNo);
            }
        }
        // value array list
        int[] ret = new int[sluTree.size()];
        Iterator iter = sluTree.iterator();
        int cnt = 0;
        while (iter.hasNext()) {
            ret[cnt++] = ((Integer) iter.next()).intValue();
        }

        TraceTool.addMethodExitLog(this, ActionName, new Object[] { ret },
                TraceTool.TRACE_LEVEL_FUNCTION);
        return ret;
    }

    /**
     * Status text from the low eight bits of index 1, the same bits isValidFormatStatus tests.
     */
    @Override
	protected String getLuStatus(ArrayList oArraySection) throws ETLException {
        // OLU status
		return OrcaeStatusUtility.getOLUStatusString(((Integer) oArraySection.get(1)).intValue() & 0xff);
	}

	/**
	 * These wrappers bind base-class hooks to this device's address without adding checks of their
	 * own.
	 */
	@Override
	protected void checkConfigurationChange() throws ETLException {
		OrcaeCMD_000F.checkConfigurationChange(_address);
	}

	@Override
	protected int checkProgress(int command) throws ETLException {
		return OrcaeCMD_004F.checkProgress(_address, command);
	}

	@Override
	protected int checkProgress(int command, int[] ignoredScsiCodes)
			throws ETLException {
		return OrcaeCMD_004F.checkProgress(_address, command, ignoredScsiCodes);
	}

	/**
	 * The command is sent by constructing the object; the returned object lets the caller read
	 * results such as getCmdInt.
	 */
	@Override
	protected CMCommand executeCMD81B7(CMD_81B7Demander dmd81B7) throws ETLException {
		return new OrcaeCMD_81B7(_address, dmd81B7);
	}

	@Override
	protected CMCommand executeCMD81BB(CMD_81BBDemander dmd81BB) throws ETLException {
		return new OrcaeCMD_81BB(_address, dmd81BB);
	}

	/**
	 * Built once and reused until releaseCmd402CObj clears it.
	 */
	@Override
	protected CMD_402CResponseInterface getCmdObj402C()
			throws ETLException {
		if(cmd402C == null) {
			cmd402C = new OrcaeCMD_402C(_address);
		}
		return cmd402C;
	}

	@Override
	protected CMD_81B7Demander get81B7Demander(int luCount) throws ETLException {
		return new OrcaeCMD_81B7Demander(luCount);
	}

	@Override
	protected CMD_81BBDemander get81BBDemander(int luCount) throws ETLException {
		return new OrcaeCMD_81BBDemander(luCount);
	}

	/**
	 * The 0010 query is sent with suppress-mode set on its demander, only on the first call; later
	 * calls return data from the same object.
	 */
	@Override
	protected CMD_0010.DeviceStatus getDeviceStatus() throws ETLException {
    	if(cmd0010 == null) {
	        CMD_0010Demander dmd = new CMD_0010Demander();
	        dmd.setSuppressModeNotAvailable();
    		cmd0010 = new OrcaeCMD_0010(_address, dmd);
    	}
		return cmd0010.getDeviceStatusData();
	}

	@Override
	protected CMD_41BE.TpLuAlarmInfo getTpLuAlarmInfo() throws ETLException {
    	if(cmd41BE == null) {
    		cmd41BE = new OrcaeCMD_41BE(_address);
    	}
		return cmd41BE.getTpLuAlarmInfoData();
	}

	/**
	 * The trace marks each time the pool list really goes to the device; later calls reuse the
	 * cached object.
	 */
	@Override
	protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException {
    	if(cmd41B1 == null) {
    		TraceTool.addTraceLog(this, "getTpPoolMap",
    				"Get CMD_41B1 object by command issue.", TraceTool.TRACE_LEVEL_FUNCTION);
    		cmd41B1 = new OrcaeCMD_41B1(_address);
    	}
		return cmd41B1.getTpPoolListData();
	}

	@Override
	protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException {
    	if(cmd01C1 == null) {
        	cmd01C1 = new OrcaeCMD_01C1(_address);
    	}
    	return cmd01C1.getThinProvisioningModeData();
	}

	@Override
	protected int getSluMaxCount() {
		return OrcaeDeviceConfig.getMaxCountSlu();
	}

	@Override
	protected String getPoolStatusString(int poolStatus) throws ETLException {
		return OrcaeStatusUtility.getPoolStatusString(poolStatus);
	}

	/**
	 * Shares the cmd400A field with isSupportEncryptionSecond, so whichever runs first issues the
	 * 400A query; createVolumeSet's own local 400A instance does not fill this field.
	 */
	@Override
	protected boolean isSupportThinProvisioning() throws ETLException {
    	if(cmd400A == null) {
        	cmd400A = new OrcaeCMD_400A(_address);
    	}
    	return cmd400A.isSupportThinProvisioning();
	}

	@Override
	protected void updateConfiguration() throws ETLException {
    	new OrcaeCMD_00AE(_address);
	}

	@Override
	protected int getPvThresholdMinimumRatio() throws ETLException {
		return OrcaeDeviceConfig.getPVThresholdMinimumRatio();
	}

	@Override
	protected int getPvThresholdMaximumRatio() throws ETLException {
		return OrcaeDeviceConfig.getPVThresholdMaximumRatio();
	}

	@Override
	protected int getDevelopmentPoolVolumeMinimumSize() throws ETLException {
		return OrcaeDeviceConfig.getDevelopmentPoolVolumeMinimumSize();
	}

	@Override
	protected int getDevelopmentPoolVolumeMaximumSize() throws ETLException {
		return OrcaeDeviceConfig.getDevelopmentPoolVolumeMaximumSize();
	}

	@Override
	protected int commandLock() throws ETLException {
		return OrcaeLock.commandLock(_address);
	}

	@Override
	protected void commandUnLock(int key) throws ETLException {
		OrcaeLock.commandUnLock(_address, key);
	}
	
	@Override
	protected void checkFormatStarted() throws ETLException {
		OrcaeCMD_409E.checkFormatStarted(_address);
	}

	@Override
	protected CMCommand executeCMD009C(CMD_009CDemander dmd) throws ETLException {
		return new OrcaeCMD_009C(_address, dmd);
	}

	@Override
	protected CMCommand executeCMD8032(ArrayList listOuter) throws ETLException {
		return new OrcaeCMD_8032(_address, listOuter);
	}

	@Override
	protected CMCommand executeCMD809D(int[] sluInfo) throws ETLException {
		return new OrcaeCMD_809D(_address, sluInfo);
	}

	@Override
	protected CMD_009CDemander get009CDemander() throws ETLException {
		return new OrcaeCMD_009CDemander();
	}

	@Override
	protected CMD_402DResponseInterface getCmdObj402D() throws ETLException {
        if(cmd402D == null) {
        	cmd402D = new OrcaeCMD_402D(_address);
        }
		return cmd402D;
	}

	@Override
	protected CMD_402EResponseInterface getCmdObj402E() throws ETLException {
        if(cmd402E == null) {
        	cmd402E = new OrcaeCMD_402E(_address);
        }
		return cmd402E;
	}

	@Override
	protected CMD_409BResponseInterface getCmdObj409B() throws ETLException {
        if(cmd409B == null) {
        	cmd409B = new OrcaeCMD_409B(_address);
        }
		return cmd409B;
	}

	@Override
	protected ArrayList getEncryptionSLUInfomation() throws ETLException {
        if(cmd413A == null) {
            cmd413A = new OrcaeCMD_413A(_address);
        }
		return cmd413A.getSluInfoList();
	}

	@Override
	protected int getFormatBitOfLuStatus() {
		return 256;
	}

	/**
	 * 512 matches the 0x200 bit tested on RAID group state in createVolumeSet and formatVolume.
	 */
	@Override
	protected int getLDEBitOfLuStatus() {
		return 512;
	}

	@Override
	protected int getMaxSizeLun() {
		return OrcaeDeviceConfig.getMaxSizeLun();
	}

	/**
	 * A new set on each call, so a caller can change it without affecting later calls.
	 */
	@Override
	protected Set getMigratableVolumeStatuses() {
		Set statusSet = new HashSet();
		statusSet.add(0);
		return statusSet;
	}

	@Override
	protected Set getMigratableVolumeTypes() {
		Set typesSet = new HashSet();
		typesSet.add(TYPE_OLU);
		return typesSet;
	}

	/**
	 * The single-number form wraps the number in a one-element array and runs the same OPC, EC and
	 * REC checks as the array form.
	 */
	@Override
	protected void checkCopyOperate(int luno) throws Exception {
        // checking OPC session
        OrcaeDISKUtility.checkOPCSession(_address, new int[] { luno} );
        // checking EC session
        OrcaeDISKUtility.checkECSession(_address, new int[] { luno } );
        // checking REC session
        OrcaeDISKUtility.checkRECSession(_address, new int[] { luno });
	}

	@Override
	protected void checkCopyOperate(int[] luno) throws Exception {
        // checking OPC session
        OrcaeDISKUtility.checkOPCSession(_address, luno);
        // checking EC session
        OrcaeDISKUtility.checkECSession(_address, luno);
        // checking REC session
        OrcaeDISKUtility.checkRECSession(_address, luno);
	}

	@Override
	protected void checkMigraionOperate(int luno) throws Exception {
        // checking migration session
        OrcaeDISKUtility.checkDataMigrationSession(_address, new int[] { luno} );
	}

	@Override
	protected void checkMigraionOperate(int[] luno) throws Exception {
        // checking migration session
        OrcaeDISKUtility.checkDataMigrationSession(_address, luno);
	}

	@Override
	protected boolean isSupportEncryptionSecond() throws ETLException {
    	if(cmd400A == null) {
        	cmd400A = new OrcaeCMD_400A(_address);
    	}
    	return cmd400A.isSupportEncryptionSecond();
	}

	/**
	 * Group numbers at or above the device RLU maximum count as temporary; createVolumeSet refuses
	 * the same range with 4028.
	 */
	@Override
	protected boolean isTmpRaidGroup(int rluNo) {
		boolean flag = false;
		if (rluNo >= OrcaeDeviceConfig.getMaxCountRlu()) {
			// temp RG check
			flag = true;
		}
		return flag;
	}

	@Override
	protected int getMaxCountOluInRlu() {
		return OrcaeDeviceConfig.getMaxCountOluInRlu();
	}

	/**
	 * The same three states createVolumeSet accepts when the entry guard feature is absent.
	 */
	@Override
	protected Set getValidRaidGroupStatusesOfMigration() {
		Set statusSet = new HashSet();
		statusSet.add(0);
		statusSet.add(6);
		statusSet.add(66);
		return statusSet;
	}

	@Override
	protected String getRluStatusString(int state) throws Exception {
		return OrcaeStatusUtility.getRLUStatusString(state);
	}

	@Override
	protected int getDiskTypeMask() {
		return 31;
	}

	@Override
	protected Set getUnsupportDiskTypeOfMigration() {
		Set diskTypeSet = new HashSet();
		diskTypeSet.add(1);
        diskTypeSet.add(2);
		return diskTypeSet;
	}

	/**
	 * Each value appears as is and with 128 added, so membership holds whether or not bit 0x80 is
	 * set.
	 */
	@Override
	protected Set getValidRaidGroupUsageOfMigration() {
		Set usageSet = new HashSet();
		usageSet.add(1);
		usageSet.add(129);
		usageSet.add(4);
		usageSet.add(132);
		usageSet.add(7);
		usageSet.add(135);
		return usageSet;
	}

	/**
	 * Clearing the cache makes the next getCmdObj402C call query the device again; createVolumeSet
	 * clears it after the pool type check.
	 */
	@Override
	protected void releaseCmd402CObj() {
		cmd402C = null;
	}

	@Override
	protected void releaseCmd402DObj() {
		cmd402D = null;
	}

	@Override
	protected void releaseCmd402EObj() {
		cmd402E = null;
	}

	@Override
	protected int getMaxCountMigrationSession() {
		return OrcaeDeviceConfig.getMaxCountMigrationSession();
	}

	@Override
	protected long getMaxSizeMigrationSession() {
		return OrcaeDeviceConfig.getMaxSizeMigrationSession();
	}

	@Override
	protected int getScsiCodeMask() {
		return 255;
	}
	@Override
	protected CMD_0060 getCMD_0060(InetAddress address) throws ETLException {
		return new OrcaeCMD_0060(address);
	}

	@Override
	protected CMD_0131.EncryptionLicense getEncryptionLicense() throws ETLException {
    	if(cmd0131 == null) {
            cmd0131 = new OrcaeCMD_0131(_address);
    	}
    	return cmd0131.getEncryptionLicenseData();
	}

	/**
	 * Cached like the other queries; the cast expects getSubsysModeInfo to return the
	 * device-specific SubsysModeInfo type.
	 */
	@Override
	protected boolean isDisableEncryption() throws ETLException {
		if(cmd0062 == null) {
			cmd0062 = new OrcaeCMD_0062(_address);
		}
		return ((OrcaeCMD_0062.SubsysModeInfo) cmd0062.getSubsysModeInfo())
				.getMode16().isDisableEncryption();
	}

	/**
	 * Returns -1 when mode is absent and 1 or 2 when given; any other value fails with 1027 naming
	 * the parameter and the value.
	 */
	@Override
	protected int getModeForShowAndShowFree() throws ETLException {
        // get MODE parameter value
        int mode = -1;
        if (_pp.existName("mode")) {
            mode = _pp.getValue("mode");
            if (mode != 1
                    && mode != 2) {
                // invalid value setting error
                throw new ETLException(1027, new Object[] {
                        _pp.getOriginalParameter("mode"), mode });
            }
        }
		return mode;
	}
}
