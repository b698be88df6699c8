package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MonitorTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Contains Eco-mode information.
 */
public class SEcoModeInfo {
    /**
     * All three fields start as null and stay null until their setters run. Nothing in this class
     * checks or converts the values.
     */
    private MonitorTime _monitorTime;
    private PositiveInt _diskLimit;
    private EcoMode _ecoMode;

    /**
     * Gets Eco-mode setting.
     * 
     * @return <b>ON</b> to use Eco-mode.
     * <br> <b>OFF</b> not to use Eco-mode.
     */
    public EcoMode getEcoMode() {
        return _ecoMode;
    }

    /**
     * Sets Eco-mode setting.
     * 
     * @param ecoMode <b>ON</b> to use Eco-mode.
     * <br> <b>OFF</b> not to use Eco-mode.
     */
    public void setEcoMode(EcoMode ecoMode) {
        _ecoMode = ecoMode;
    }

    /**
     * Gets monitoring time.
     * 
     * @return time (in minutes).
     */
    public MonitorTime getMonitorTime() {
        // Returns the value as it was set, or null if setMonitorTime was never called.
        return _monitorTime;
    }

    /**
     * Sets monitoringg time. 
     * 
     * @param monitorTime time (in minutes).
     */
    public void setMonitorTime(MonitorTime monitorTime) {
        _monitorTime = monitorTime;
    }

    /**
     * Gets disk limit value.
     * 
     * @return Disk limit value.
     */
    public PositiveInt getDiskLimit() {
        return _diskLimit;
    }

    /**
     * Sets disk limit value.
     * 
     * @param diskLimit  Disk limit value.
     */
    public void setDiskLimit(PositiveInt diskLimit) {
        _diskLimit = diskLimit;
    }
}
