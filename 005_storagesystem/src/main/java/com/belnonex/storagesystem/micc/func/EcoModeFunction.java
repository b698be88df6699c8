package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.EcoModeInfo;
import com.belnonex.storagesystem.micc.data.EcoModeRaid;
import com.belnonex.storagesystem.micc.data.EcoModeTPP;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeTPPLegacy;

import java.util.List;

/**
 * Eco Mode Function
 */
public interface EcoModeFunction extends Function {

    /**
     * Set whole Eco Mode.
     * @param info Eco Mode Setting {@link com.belnonex.storagesystem.micc.data.EcoModeInfo}.
     * @throws ETLException Internal error occurred.
     */
    void setOn(EcoModeInfo info) throws ETLException;

    /**
     * Set whole Eco Mode Off.
     * @throws ETLException Internal error occurred.
     */
    void setOff() throws ETLException;

    /**
     * Set Mode On by RAID group Unit.
     * @param inputRaid List of RAID ID.
     * @throws ETLException Internal error occurred.
     */
    void setRaidOn(List<PositiveInt> inputRaid) throws ETLException;

    /**
     * Set Mode On by RAID group Unit.
     * @param inputRaid List of RAID ID.
     * @throws ETLException Internal error occurred.
     */
    void setRaidOnPowerMode(List<PositiveInt> inputRaid) throws ETLException;

    /**
     * Set Mode Off by RAID group Unit.
     * @param inputRaid List of RAID ID.
     * @throws ETLException Internal error occurred.
     */
    void setRaidOff(List<PositiveInt> inputRaid) throws ETLException;

    /**
     * Set Mode On by Disk Unit in RAID group.
     * @param inputRaid List of RAID ID.
     * @param diskNo stop unit number.
     * @throws ETLException Internal error occurred.
     */
    void setRaidDiskOn(List<PositiveInt> inputRaid, PositiveInt diskNo) throws ETLException;

    /**
     * Set Mode On by Disk Unit in Pool.
     * @param inputTpp List of pool ID.
     * @param diskNo stop unit number.
     * @throws ETLException Internal error occurred.
     */
    void setTPPDiskOn(List<PositiveInt> inputTpp, PositiveInt diskNo) throws ETLException;

    /**
     * Set Mode Off by Disk Unit in RAID group.
     * @param inputRaid List of RAID ID.
     * @param diskNo stop unit number.
     * @throws ETLException Internal error occurred.
     */
    void setRaidDiskOff(List<PositiveInt> inputRaid, PositiveInt diskNo) throws ETLException;

    /**
     * Set Mode Off by Disk Unit in Pool.
     * @param inputTpp List of pool ID.
     * @param diskNo stop unit number.
     * @throws ETLException Internal error occurred.
     */
    void setTPPDiskOff(List<PositiveInt> inputTpp, PositiveInt diskNo) throws ETLException;

    /**
     * Get visible Eco Mode status.
     * @return {@link com.belnonex.storagesystem.micc.data.EcoModeInfo}.
     * @throws ETLException Internal error occurred.
     */
    EcoModeInfo visible() throws ETLException;

    /**
     * Get visible Eco Mode status (Legacy).
     * @return {@link com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy}.
     * @throws ETLException Internal error occurred.
     */
    EcoModeInfoLegacy visibleLegacy() throws ETLException;

    /**
     * Get visible Eco Mode status (RAID).
     * @param inputRaid List of RAID ID.
     * @return List of {@link com.belnonex.storagesystem.micc.data.EcoModeRaid}. if specified RAID group is not exist, return null.
     * @throws ETLException Internal error occurred.
     */
    List<EcoModeRaid> visibleRaid(List<PositiveInt> inputRaid) throws ETLException;

    /**
     * Get visible Eco Mode status (RAID, Legacy).
     * @param inputRaid List of RAID ID.
     * @return List of {@link com.belnonex.storagesystem.micc.data.legacy.EcoModeRaidLegacy}. if specified RAID group is not exist, return null.
     * @throws ETLException Internal error occurred.
     */
    List<EcoModeRaidLegacy> visibleRaidLegacy(List<PositiveInt> inputRaid) throws ETLException;

    /**
     * Set Mode On by Pool.
     * @param inputTpp List of Pool ID.
     * @throws ETLException Internal error occurred.
     */
    void setPoolOn(List<PositiveInt> inputTpp) throws ETLException;

    /**
     * Set Mode On by Pool.
     * @param inputTpp List of Pool ID.
     * @throws ETLException Internal error occurred.
     */
    void setPoolOnPowerMode(List<PositiveInt> inputTpp) throws ETLException;

    /**
     * Set Mode Off by Pool.
     * @param inputTpp List of Pool ID.
     * @throws ETLException Internal error occurred.
     */
    void setPoolOff(List<PositiveInt> inputTpp) throws ETLException;

    /**
     * Get visible Eco Mode status (Pool).
     * @return List of {@link com.belnonex.storagesystem.micc.data.EcoModeTPP}.
     * @throws ETLException Internal error occurred.
     */
    List<EcoModeTPP> visiblePool() throws ETLException;

    /**
     * Get visible Eco Mode status (Pool, Legacy).
     * @return List of {@link com.belnonex.storagesystem.micc.data.legacy.EcoModeTPPLegacy}.
     * @throws ETLException Internal error occurred.
     */
    List<EcoModeTPPLegacy> visiblePoolLegacy() throws ETLException;
}
