package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractPool;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.CMD_0010;
import com.belnonex.storagesystem.func.CMD_0010Demander;
import com.belnonex.storagesystem.func.CMD_0131;
import com.belnonex.storagesystem.func.CMD_01C1;
import com.belnonex.storagesystem.func.CMD_402CResponseInterface;
import com.belnonex.storagesystem.func.CMD_41B0;
import com.belnonex.storagesystem.func.CMD_41B1;
import com.belnonex.storagesystem.func.CMD_41B2;
import com.belnonex.storagesystem.func.CMD_41B3;
import com.belnonex.storagesystem.func.CMD_41B3Demander;
import com.belnonex.storagesystem.func.CMD_41BD;
import com.belnonex.storagesystem.func.CMD_41BE;
import com.belnonex.storagesystem.func.CMD_81B4Demander;
import com.belnonex.storagesystem.func.CMD_81B5Demander;
import com.belnonex.storagesystem.func.CMD_81B6Demander;
import com.belnonex.storagesystem.func.CMD_81BADemander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0010;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0062;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0131;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_01C1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4013;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_401C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B0;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B2;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B2Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B3;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B3Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41BD;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41BE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B4;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B4Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B5;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B5Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B6;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81B6Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81BA;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_81BADemander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.AbstractAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeDISKUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * For ORCA-E Abstractly Class Pool.
 * 
 */
public class OrcaePool extends AbstractPool {
    /**
     * Each command field is built on first use and then reused by later calls on this instance;
     * only cmd402C is ever cleared, by releaseCmd402CObj.
     */
    private OrcaeCMD_0010 cmd0010 = null;
    private OrcaeCMD_0131 cmd0131 = null;
    private OrcaeCMD_400A cmd400A = null;
    private OrcaeCMD_4013 cmd4013 = null;
    private OrcaeCMD_401C cmd401C = null;
    private OrcaeCMD_402C cmd402C = null;
    private OrcaeCMD_41B0 cmd41B0 = null;
    private OrcaeCMD_41B1 cmd41B1 = null;
    private OrcaeCMD_41BD cmd41BD = null;
    private OrcaeCMD_41BE cmd41BE = null;
    private OrcaeCMD_01C1 cmd01C1 = null;
    private OrcaeCMD_0062 cmd0062 = null;
    
    public OrcaePool(ParameterParser parser) throws ETLException{
        super(parser);
    }

    /**
     * Get the CMD_41BD.TpPoolAlarmInfo object. <BR>
     * 
     * @return TpPoolAlarmInfo object
     * @throws ETLException An exception is thrown when failed to get the TpPoolAlarmInfo object.
     */
    protected CMD_41BD.TpPoolAlarmInfo getTpPoolAlarmInfo() throws ETLException {
        // The command object is created once and kept, so later calls read from the same object
        // instead of building a new one.
        if (cmd41BD == null) {
            cmd41BD = new OrcaeCMD_41BD(address);
        }
        return cmd41BD.getTpPoolAlarmInfoData();
    }
    
    /**
     * Get the CMD_41BE.TpLuAlarmInfo object. <BR>
     * 
     * @return TpLuAlarmInfo object
     * @throws ETLException An exception is thrown when failed to get the TpLuAlarmInfo object.
     */
    protected CMD_41BE.TpLuAlarmInfo getTpLuAlarmInfo() throws ETLException {
        // Built once and reused, like cmd41BD.
        if (cmd41BE == null) {
            cmd41BE = new OrcaeCMD_41BE(address);
        }
        return cmd41BE.getTpLuAlarmInfoData();
    }
    
    /**
     * Get the CMD_41B3.getRecommendedConfiguration object <BR>
     * 
     * @param demander CMD_41B3Demander object
     * @param kind Disk kind (online / nearline / sed_fc)
     * @param reliability Reliability (high / medium / medium-high-capacity / none)
     * @return CMD_41B3.RecommendedConfigurationForTpPool object
     * @throws ETLException An exception is thrown when failed to get the CMD_41B3.getRecommendedConfiguration object.
     */
    protected CMD_41B3.RecommendedConfigurationForTpPool getRecommendedConfiguration(CMD_41B3Demander demander, String kind, String reliability) throws ETLException {
        // Kind is checked first and an unknown or null kind throws 9032 before any command is
        // built; "sed_fc" maps to the online SED kind.
        if ("online".equals(kind)) {
            demander.setKindOnline();
        } else if ("sed_fc".equals(kind)) {
            demander.setKindOnlineSED();
        } else if ("nearline".equals(kind)) {
            demander.setKindNearline();
        } else {
            throw new ETLException(9032,
                new Object[] { "The invalid kind was specified.(kind=" + kind + ")", "getRecommendedConfiguration" });
        }
        // Kind has already been written into the caller's demander here, so an invalid or null
        // reliability throws 9032 with the demander partly set.
        if ("high".equals(reliability)) {
            demander.setReliabilityHigh();
        } else if ("medium".equals(reliability)) {
            demander.setReliabilityMedium();
        } else if ("medium-high-capacity".equals(reliability)) {
            // "medium-high-capacity" uses the medium reliability setter plus expansion bit 3 on
            // purpose; there is no separate setter for it.
            demander.setReliabilityMedium();
            demander.setExpansionBit3OnPurpose();
        } else if ("none".equals(reliability)) {
            demander.setReliabilityNone();
        } else {
            throw new ETLException(9032,
                new Object[] { "The invalid reliability was specified.(reliability=" + reliability + ")", "getRecommendedConfiguration" });
        }
        
        // Not cached: a new command object is built on every call, because the result depends on
        // the demander's kind and reliability.
        return new OrcaeCMD_41B3(address, demander, OK_LIST_FOR_41B3).getRecommendedConfiguration();
    }
    
    /**
     * Get the CMD_41B3Demander object. <BR>
     * 
     * @return CMD_41B3Demander object
     * @throws ETLException An exception is thrown when failed to get the CMD_41B3Demander object.
     */
    protected CMD_41B3Demander get41B3Demander() throws ETLException {
        // Returns a new demander on every call, so settings from one request never carry over to
        // the next.
        return new OrcaeCMD_41B3Demander(address);
    }
    
    /**
     * Get the CMD_81B4Demander object. <BR>
     * 
     * @param opmode operation mode
     * @return CMD_81B4Demander object
     * @throws ETLException An exception is thrown when failed to get the CMD_81B4Demander object.
     */
    protected CMD_81B4Demander get81B4Demander(int opmode) throws ETLException {
        // A new demander per call; only 81B4 and 81BA take an operation mode.
        return new OrcaeCMD_81B4Demander(opmode);
    }
    
    /**
     * Get the CMD_81B5Demander object. <BR>
     * 
     * @return CMD_81B5Demander object
     * @throws ETLException An exception is thrown when failed to get the CMD_81B5Demander object.
     */
    protected CMD_81B5Demander get81B5Demander() throws ETLException {
        return new OrcaeCMD_81B5Demander();
    }
    
    /**
     * Get the CMD_81B6Demander object. <BR>
     * 
     * @return CMD_81B6Demander object
     * @throws ETLException An exception is thrown when failed to get the CMD_81B6Demander object.
     */
    protected CMD_81B6Demander get81B6Demander() throws ETLException {
        return new OrcaeCMD_81B6Demander();
    }
    
    /**
     * Get the CMD_81BADemander object. <BR>
     * 
     * @param opmode operation mode
     * @return CMD_81BADemander object
     * @throws ETLException An exception is thrown when failed to get the CMD_81BADemander object.
     */
    protected CMD_81BADemander get81BADemander(int opmode) throws ETLException {
        return new OrcaeCMD_81BADemander(opmode);
    }
    
    /**
     * Get the CMD_402C response object. <BR>
     * 
     * @return CMD_402CResponseInterface object
     * @throws ETLException An exception is thrown when failed to get the CMD_402C response object.
     */
    protected CMD_402CResponseInterface getCmdObj402C() throws ETLException {
        // Cached until releaseCmd402CObj clears it; the next call after that builds a new object.
        if (cmd402C == null) {
            cmd402C = new OrcaeCMD_402C(address);
        }

        return cmd402C;
    }
    
    /**
     * Thin Provisioning is Supported<br>
     * 
     * @return true / false
     * @throws ETLException An exception is thrown when an error occurs.
     */
    protected boolean isSupportThinProvisioning() throws ETLException {
        // cmd400A is shared by the support checks and the alias table getters; whichever runs
        // first creates it and the rest reuse it.
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }
        return cmd400A.isSupportThinProvisioning();
    }

    /**
     * Uses the cached 0062 object; builds it on first call.
     */
    protected boolean isDisableEncryption() throws ETLException {
        if (cmd0062 == null) {
            cmd0062 = new OrcaeCMD_0062(address);
        }

        // The cast expects getSubsysModeInfo to return the Orcae subtype, which is the type that
        // provides getMode16.
        OrcaeCMD_0062.SubsysModeInfo subsysModeInfo = (OrcaeCMD_0062.SubsysModeInfo)cmd0062.getSubsysModeInfo();
        return subsysModeInfo.getMode16().isDisableEncryption();
    }
    
    /**
     * Encryption is Supported<br>
     * 
     * @return true / false
     * @throws ETLException An exception is thrown when an error occurs.
     */
    protected boolean isSupportEncryption() throws ETLException {
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }

        return cmd400A.isSupportEncryptionSecond();
    }

    protected boolean isSupportSED() throws ETLException {
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }

        return cmd400A.isSupportSED();
    }

    protected boolean isSupportTPPMediumHighCapacity() throws ETLException {
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }

        return cmd400A.isSupportTPPMediumHighCapacity();
    }

    /**
     * Check the configuration change. (If there are no configuration change, the method finishes.)<br>
     * 
     * @throws ETLException An exception is thrown when a configuration change occurs.
     */
    protected void checkConfigurationChange() throws ETLException {
        // Not cached: every call runs the check again. It returns normally when nothing changed
        // and throws when the configuration changed.
        OrcaeCMD_000F.checkConfigurationChange(address);
    }

    /**
     * Check the issuance progress level.<br>
     * 
     * @param progressLevel Progress level
     * @return Control Information
     * @throws ETLException An exception is thrown when an error occurs.
     */
    protected int checkProgress(int progressLevel) throws ETLException {
        return OrcaeCMD_004F.checkProgress(address, progressLevel);
    }

    /**
     * Check the issuance progress level.<br>
     * 
     * @param progressLevel Progress level
     * @return Control Information
     * @throws ETLException An exception is thrown when an error occurs.
     */
    protected int checkProgress(int progressLevel, int[] retryCode) throws ETLException {
        // Same as the single-argument form, but also passes retryCode through to the progress
        // check.
        return OrcaeCMD_004F.checkProgress(address, progressLevel, retryCode);
    }
    
    /**
     * Execute the storage device command 81B4.<br>
     * 
     * @param demander the CMD_81B4Demander Object
     * @return CMCommand Object
     * @throws ETLException WHEN an Error Happens
     */
    protected CMCommand executeCMD81B4(CMD_81B4Demander demander) throws ETLException {
        // Not cached: constructing the command object carries out the command, so each call
        // executes it again.
        return new OrcaeCMD_81B4(address, demander);
    }
    
    /**
     * Execute the storage device command 81B5.<br>
     * 
     * @param demander the CMD_81B5Demander Object
     * @return CMCommand Object
     * @throws ETLException WHEN an Error Happens
     */
    protected CMCommand executeCMD81B5(CMD_81B5Demander demander) throws ETLException {
        return new OrcaeCMD_81B5(address, demander);
    }
    
    /**
     * Execute the storage device command 81B6.<br>
     * 
     * @param demander the CMD_81B6Demander Object
     * @return CMCommand Object
     * @throws ETLException WHEN an Error Happens
     */
    protected CMCommand executeCMD81B6(CMD_81B6Demander demander) throws ETLException {
        return new OrcaeCMD_81B6(address, demander);
    }
    
    /**
     * Execute the storage device command 81BA.<br>
     * 
     * @param demander the CMD_81BADemander Object
     * @return CMCommand Object
     * @throws ETLException WHEN an Error Happens
     */
    protected CMCommand executeCMD81BA(CMD_81BADemander demander) throws ETLException {
        return new OrcaeCMD_81BA(address, demander);
    }
    
    /**
     * Update the configuration.<br>
     * 
     * @throws ETLException WHEN an Error Happens
     */
    protected void updateConfiguration() throws ETLException {
        // The object is discarded; constructing it performs the update.
        new OrcaeCMD_00AE(address);
    }
    
    /**
     * Get the RLU Summary List Information Classification.<br>
     * 
     * @return CMD_41B0.RluSummaryList
     * @throws ETLException WHEN an Error Happens
     */
    protected CMD_41B0.RluSummaryList getRluSummaryList() throws ETLException {
        if (cmd41B0 == null) {
            cmd41B0 = new OrcaeCMD_41B0(address);
        }
        return cmd41B0.getRluSummaryListData();
    }

    /**
     * Get the TP POOL Information Classification.<br>
     * 
     * @return CMD_41B1.TpPoolList
     * @throws ETLException WHEN an Error Happens
     */
    protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException {
        if (cmd41B1 == null) {
            cmd41B1 = new OrcaeCMD_41B1(address);
        }
        return cmd41B1.getTpPoolListData();
    }

    /**
     * Get the TP POOL Map Information Classification.<br>
     * 
     * @param poolNo Set by pool number to get
     * @return CMD_41B2.TpPoolMap
     * @throws ETLException WHEN an Error Happens
     */
    protected CMD_41B2.TpPoolMap getTpPoolMap(int poolNo) throws ETLException {
        // Add the trace message
        TraceTool.addTraceLog(this, "getTpPoolMap", "Get CMD_41B2 object by command issue. PoolNo:" + poolNo,
                TraceTool.TRACE_LEVEL_FUNCTION);

        // Get the OrcaeCMD_41B2Demander
        OrcaeCMD_41B2Demander cmd41B2Demander = new OrcaeCMD_41B2Demander();
        // The map depends on poolNo, so a new demander and command are built per call instead of
        // being cached.
        cmd41B2Demander.setPoolNumber(poolNo);

        // Issue command
        return new OrcaeCMD_41B2(address, cmd41B2Demander).getTpPoolMapData();
    }

    /**
     * Get online CM/RM<br>
     * 
     * @return the online CM/RM Information Set.<br>
     * @throws ETLException WHEN an Error Happens
     */
    protected Set getOnlineCms() throws ETLException {
        if (cmd401C == null) {
            cmd401C = new OrcaeCMD_401C(address);
        }
        // The online set is derived from the cached 401C object.
        return OrcaeDISKUtility.checkCMOnline(cmd401C);
    }

    /**
     * Checks Disk.<br>
     * 
     * @param poolNo Pool number
     * @param diskType Disk type
     * @throws ETLException WHEN the Designated Pool does not have the Correct Disk Types
     */
    protected void checkDiskType(int poolNo, String diskType) throws ETLException {
        // cmd4013 is shared with checkDiskStatus.
        if (cmd4013 == null) {
            cmd4013 = new OrcaeCMD_4013(address);
        }
        // Gets PCB Group List
        ArrayList allDiskList = OrcaeDISKUtility.getAllDiskList(cmd4013);

        // Only the first entry whose element 1 equals poolNo is checked, then the loop ends. If no
        // entry matches, the method returns without error.
        for (int i = 0; i < allDiskList.size(); i++) {
            ArrayList arr = (ArrayList)allDiskList.get(i);
            int dlu = ((Integer)arr.get(3)).intValue();
            // Keeps the top three bits of the low byte as the type code, e.g. 0x85 & 0xE0 = 0x80
            // (nearline) and 0x25 & 0xE0 = 0x20 (sed_fc); 0xA5 gives 0xA0, which matches no type.
            dlu = dlu & 0xE0;
            if (((Integer)arr.get(1)).intValue() == poolNo) {
                boolean diskTypeBln = false;
                // Only 0x00 for "online", 0x20 for "sed_fc" and 0x80 for "nearline" pass. Any
                // other diskType, including null, fails.
                if ("online".equals(diskType) && dlu == 0x00) {
                    diskTypeBln = true;
                } else if ("sed_fc".equals(diskType) && dlu == 0x20) {
                    diskTypeBln = true;
                } else if ("nearline".equals(diskType) && dlu == 0x80) {
                    diskTypeBln = true;
                }
                if (diskTypeBln == false) {
                    // Error 4033 carries the pool number that failed the check.
                    throw new ETLException(4033, new Object[] { new Integer(poolNo) });
                }
                break;
            }
        }
    }
    
    /**
     * Checks Volume Name.<br>
     * 
     * @param volName Volume Name
     * @return true if the Volume Name is usable
     * @throws ETLException WHEN an Error Happens
     */
    protected boolean isValidAliasName(String volName) throws ETLException {
        return OrcaeAliasTable.isValidAlias(volName);
    }

    protected AbstractAliasTable getAliasTableForThinProvisioningPool() throws ETLException {
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }

        // A new table on every call; the numeric argument is what sets this table apart from the
        // RAID group (1) and volume (2) tables.
        return new OrcaeAliasTable(address, 5, cmd400A);
    }
    
    protected AbstractAliasTable getAliasTableForRaidGroup() throws ETLException {
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }

        // A new table on every call; shares the cached 400A object.
        return new OrcaeAliasTable(address, 1, cmd400A);
    }
    
    protected AbstractAliasTable getAliasTableForVolume() throws ETLException {
        if (cmd400A == null) {
            cmd400A = new OrcaeCMD_400A(address);
        }

        // A new table on every call; shares the cached 400A object.
        return new OrcaeAliasTable(address, 2, cmd400A);
    }
    
    /**
     * Make the spare disk list.<br>
     * 
     * @param dluNumbers DLU number
     * @param spareInfo Reserve definition string
     * @return DLU number list
     */
    protected List getDluList(int[] dluNumbers, String spareInfo) throws ETLException {
        return OrcaeDISKUtility.makeDLUList(dluNumbers, spareInfo);
    }
    
    /**
     * Get various types of status For the Device<br>
     * 
     * @return DeviceStatus Object
     * @throws ETLException WHEN an Error Happens
     */
    protected CMD_0010.DeviceStatus getDeviceStatus() throws ETLException {
        // The demander is built only on the first call, so the suppress-mode setting applies to
        // the cached command for the rest of this instance.
        if (cmd0010 == null) {
            CMD_0010Demander demander = new CMD_0010Demander();
            demander.setSuppressModeNotAvailable();
            cmd0010 = new OrcaeCMD_0010(address, demander);
        }
        return cmd0010.getDeviceStatusData();
    }
    
    /**
     * GET ENCRYPTION LICENSE<br>
     * 
     * @return EncryptionLicense Object
     * @throws ETLException WHEN an Error Happens
     */
    protected CMD_0131.EncryptionLicense getEncryptionLicense() throws ETLException {
        if (cmd0131 == null) {
            cmd0131 = new OrcaeCMD_0131(address);
        }
        return cmd0131.getEncryptionLicenseData();
    }
    
    /**
     * Execute the storage device command 01C1.<br>
     * 
     * @throws ETLException is thrown when the failure of the storage device occurs.
     */
    protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException {
        if (cmd01C1 == null) {
            cmd01C1 = new OrcaeCMD_01C1(address);
        }
        return cmd01C1.getThinProvisioningModeData();
    }
    
    /**
     * Set the CM object.<br>
     * 
     * @param cmd81B4Demander the CMD_81B4Demander Object
     * @param cmSet the online CM/RM Information Set
     * @param cmNames CM number string(Assign CM)
     * @throws ETLException WHEN an Error Happens
     */
    protected void setCms(CMD_81B4Demander cmd81B4Demander, Set cmSet, String[] cmNames) throws ETLException {
        // cmNames[i] is checked against RLU entry i of the demander, so names must follow the
        // order of the demander's RLU entries. An empty array assigns nothing.
        for (int i = 0; i < cmNames.length; i++) {
            Integer name = OrcaeDISKUtility.checkCMStatus(cmSet, cmNames[i], cmd81B4Demander.getRaidNumberInRluInfo(i));
            cmd81B4Demander.setAssignCmInRluInfo(i, name);
        }
    }
    
    /**
     * Confirm disk status.<br>
     * 
     * @param driveNumberList List of drive number to create RAID group
     * @throws ETLException Value retrieved is not normal
     */
    protected void checkDiskStatus(int[] driveNumberList) throws ETLException {
        if (cmd4013 == null) {
            cmd4013 = new OrcaeCMD_4013(address);
        }
        // Reuses the 4013 object shared with checkDiskType.
        OrcaeDISKUtility.checkPLUStatus(cmd4013, driveNumberList, 3);
    }
    
    /**
     * Execute command exclusion start.<br>
     * 
     * @exception ETLException Hold duration become over the specified time.
     */
    protected int commandLock() throws ETLException {
        // The returned control information must be handed back to commandUnLock to end the
        // exclusion.
        return OrcaeLock.commandLock(address);
    }

    /**
     * Execute command exclusion end.<br>
     * 
     * @exception ETLException Exclusion releasing failed.
     */
    protected void commandUnLock(int controlInformation) throws ETLException {
        // Pass the value returned by the matching commandLock call.
        OrcaeLock.commandUnLock(address, controlInformation);
    }
    
    protected PoolDispInfo getPoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo) {
        return new OrcaePoolDispInfo(poolInfo);
    }
    
    protected PoolDispInfo getPoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo, CMD_41BD.TpPoolAlarmInfo.PoolInfo poolAlarmInfo) {
        return new OrcaePoolDispInfo(poolInfo, poolAlarmInfo);
    }

    protected RaidGroupDispInfo getRaidGroupDispInfo(CMD_41B0.RluSummaryList.RluInfo rluInfo) {
        return new OrcaeRaidGroupDispInfo(rluInfo);
    }

    protected VolumeDispInfo getVolumeDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo, CMD_41B2.TpPoolMap.LuInfo luInfo, CMD_41BE.TpLuAlarmInfo.OluInfo oluInfo) {
        return new OrcaeVolumeDispInfo(poolInfo, luInfo, oluInfo);
    }
    
    protected static class OrcaePoolDispInfo extends PoolDispInfo {
        public OrcaePoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo) {
            super(poolInfo);
        }
        
        public OrcaePoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo, CMD_41BD.TpPoolAlarmInfo.PoolInfo poolAlarmInfo) {
            super(poolInfo, poolAlarmInfo);
        }
        
        /**
         * The status string comes from the raw pool status of the list entry.
         */
        public String getStatus() throws ETLException {
            // Add the log of the entrance
            TraceTool.addMethodEntranceLog(this, "getStatus", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

            // Get the status
            String status = OrcaeStatusUtility.getPoolStatusString(poolInfo.getPoolStatus());

            // Add the log of the exit
            TraceTool.addMethodExitLog(this, "getStatus", new Object[] { status }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

            return status;
        }
    }
    
    protected static class OrcaeRaidGroupDispInfo extends RaidGroupDispInfo {
        public OrcaeRaidGroupDispInfo(CMD_41B0.RluSummaryList.RluInfo rluInfo) {
            super(rluInfo);
        }

        public String getRAIDLevel() {
            // Add the log of the entrance
            TraceTool.addMethodEntranceLog(this, "getRAIDLevel", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

            // Get the raid level
            String raidLevel = OrcaeDISKUtility.getRAIDLevelString(rluInfo.getRaidLevel());

            // Add the log of the exit
            TraceTool.addMethodExitLog(this, "getRAIDLevel", new Object[] { raidLevel }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

            return raidLevel;
        }

        public String getStatus() throws ETLException {
            // Add the log of the entrance
            TraceTool.addMethodEntranceLog(this, "getStatus", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
            
            // If the RLU is blocked, "No Disk Path" is shown as the status.
            String status;
            // A blocked RLU reports "No Disk Path" whatever its status value holds.
            if (rluInfo.isBlockade()) {
                status = "No Disk Path";
            } else {
                // Only the low byte is used, so a value of -2 becomes 254 and 0x1234 becomes 0x34.
                status = OrcaeStatusUtility.getRLUStatusString(rluInfo.getStatus() & 0xFF);
            }

            // Add the log of the exit
            TraceTool.addMethodExitLog(this, "getStatus", new Object[] { status }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
            return status;
        }
    }
    
    protected static class OrcaeVolumeDispInfo extends VolumeDispInfo {
        public OrcaeVolumeDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo, CMD_41B2.TpPoolMap.LuInfo luInfo,
                CMD_41BE.TpLuAlarmInfo.OluInfo oluInfo) {
            super(poolInfo, luInfo, oluInfo);
        }

        public String getStatus() throws ETLException {
            // Add the log of the entrance
            TraceTool.addMethodEntranceLog(this, "getStatus", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

            // Only the low byte of the LU status is looked up, as for RLU status.
            String status = OrcaeStatusUtility.getOLUStatusString(luInfo.getLuStatus() & 0xFF);

             // Add the log of the exit
            TraceTool.addMethodExitLog(this, "getStatus", new Object[] { status }, TraceTool.TRACE_LEVEL_FUNCTION_EX);

            return status;
        }
    }

    protected int getRaidLevelValue(String raidLevel) throws ETLException {
        return OrcaeDISKUtility.getRAIDLevelValue(raidLevel);
    }
    
    protected int getPoolMaximumSize() throws ETLException {
        return OrcaeDeviceConfig.getDevelopmentPoolMaximumSize();
    }
    
    protected String getPoolStatusString(int status) throws ETLException {
        return OrcaeStatusUtility.getPoolStatusString(status);
    }

    protected int getPoolMaxCount() throws ETLException {
        return OrcaeDeviceConfig.getPoolCatalogMax();
    }
    
    protected int getRluMaxCount() throws ETLException {
        return OrcaeDeviceConfig.getMaxCountRlu();
    }
    
    protected int getPlunCountInRlu() throws ETLException {
        // Fixed at 128; unlike the other limits, this one is not read from OrcaeDeviceConfig.
        return 128;
    }
    
    protected int getSluMaxCount() throws ETLException {
        return OrcaeDeviceConfig.getMaxCountSlu();
    }
    
    protected int getPoolThresholdRMinimumRatio() throws ETLException {
        return OrcaeDeviceConfig.getPoolThresholdRMinimumRatio();
    }
    
    protected int getPoolThresholdRMaximumRatio() throws ETLException {
        return OrcaeDeviceConfig.getPoolThresholdRMaximumRatio();
    }
    
    protected int getPoolThresholdYMinimumRatio() throws ETLException {
        return OrcaeDeviceConfig.getPoolThresholdYMinimumRatio();
    }
    
    protected int getPoolThresholdYMaximumRatio() throws ETLException {
        return OrcaeDeviceConfig.getPoolThresholdYMaximumRatio();
    }

	/**
	 * Release the CMD_402CResponse objects<br>
	 * 
	 * @throws ETLException is thrown when an error occurs.
	 */
    protected void releaseCmd402CObj() throws ETLException {
        // Dropping the reference makes the next getCmdObj402C call build a new object.
        cmd402C = null;
    }
}
