/*
 * Presents one TPP's details and its eco settings as a single flat object. Each TPP accessor
 * forwards to an owned TPPInformation, and each eco accessor forwards to an owned EcoInfo. Both
 * delegates are created in the constructor and never replaced, so every setter writes into them
 * and every getter reads back from them, with no value held twice. Four boolean flags are kept
 * directly on this object and stay false until set.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DiskControlStatus;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MotorStatus;
import com.belnonex.storagesystem.micc.constants.TPPDiskKind;
import com.belnonex.storagesystem.micc.constants.TPPReliability;

/* 
 *  ClassName: EcoModeTPP
 * 
 *  Description: class for holding the Eco mode information of the TPP
 */
public class EcoModeTPP {

    /**
     * Receives the number, name, disk kind, reliability and status; the forwarding accessors add
     * no checks of their own.
     */
    private TPPInformation _tppInfo;

    /**
     * Receives the eco mode, schedule number and name, control status and motor status.
     */
    private EcoInfo _ecoInfo;

    /**
     * The four flags are independent of each other and of the EcoInfo values; nothing here derives
     * one from another, so callers must set each flag they need.
     */
    private boolean _isEcoModeAvailable;
    private boolean _isEcoScheduleSoftware;
    private boolean _isEcoScheduleNotSet;
    private boolean _isContainSSD;

    /**
     * Constructor
     */
    public EcoModeTPP() {
        // Creating both delegates up front lets every forwarding method call them without a null
        // check; with lazy creation, each accessor would need its own guard.
        this._tppInfo = new TPPInformation();
        this._ecoInfo = new EcoInfo();
    }

    /**
     * Set TPP No.
     */
    public void setTPPNo(final PositiveInt val) {
        this._tppInfo.setNo(val);
    }

    /**
     * Get TPP No.
     */
    public PositiveInt getTPPNo() {
        return this._tppInfo.getNo();
    }

    /**
     * Set TPP name
     */
    public void setTPPName(final String name) {
        this._tppInfo.setName(name);
    }

    /**
     * Get TPP name
     */
    public String getTPPName() {
        return this._tppInfo.getName();
    }

    public void setDiskKind(final TPPDiskKind kind) {
        this._tppInfo.setDiskKind(kind);
    }

    public TPPDiskKind getDiskKind() {
        return this._tppInfo.getDiskKind();
    }

    public void setReliability(final TPPReliability reliability) {
        this._tppInfo.setReliability(reliability);
    }

    public TPPReliability getReliability() {
        return this._tppInfo.getReliability();
    }

    /**
     * Set TPP status.
     */
    public void setTPPStatus(final String status) {
        this._tppInfo.setStatus(status);
    }

    /**
     * Get TPP status.
     */
    public String getTPPStatus() {
        return this._tppInfo.getStatus();
    }
    
    /**
     * Set eco mode
     */
    public void setEcoMode(final EcoMode val) {
        // The eco accessors mirror EcoInfo one for one, so a field added to EcoInfo can only be
        // reached through this class if a matching pair is added here.
        this._ecoInfo.setEcoMode(val);
    }

    /**
     * Get eco mode
     */
    public EcoMode getEcoMode() {
        return this._ecoInfo.getEcoMode();
    }

    /**
     * Set eco schedule No.
     * 
     * @param val
     */
    public void setEcoNo(final PositiveInt val) {
        this._ecoInfo.setEcoNo(val);
    }

    /**
     * Get eco schedule No.
     * 
     * @return PositiveInt
     */
    public PositiveInt getEcoNo() {
        return this._ecoInfo.getEcoNo();
    }

    /**
     * Set eco schedule
     * 
     * @param val
     */
    public void setEcoSchedule(final String val) {
        this._ecoInfo.setEcoSchedule(val);
    }

    /**
     * Get eco schedule
     * 
     * @return String
     */
    public String getEcoSchedule() {
        return this._ecoInfo.getEcoSchedule();
    }

    /**
     * Set control status
     * 
     * @param val
     */
    public void setControlStatus(final DiskControlStatus val) {
        this._ecoInfo.setControlStatus(val);
    }

    /**
     * Get control status
     * 
     * @return DiskControlStatus
     */
    public DiskControlStatus getControlStatus() {
        return this._ecoInfo.getControlStatus();
    }

    /**
     * Set motor status
     * 
     * @param val
     */
    public void setMotorStatus(final MotorStatus val) {
        this._ecoInfo.setMotorStatus(val);
    }

    /**
     * Get motor status
     * 
     * @return MotorStatus
     */
    public MotorStatus getMotorStatus() {
        return this._ecoInfo.getMotorStatus();
    }

    public boolean isEcoModeAvailable() {
        return _isEcoModeAvailable;
    }

    public void setEcoModeAvailable(final boolean isEcoModeAvailable) {
        this._isEcoModeAvailable = isEcoModeAvailable;
    }

    public boolean isEcoScheduleSoftware() {
        return _isEcoScheduleSoftware;
    }

    public void setEcoScheduleSoftware(final boolean isEcoScheduleSoftware) {
        this._isEcoScheduleSoftware = isEcoScheduleSoftware;
    }

    public boolean isEcoScheduleNotSet() {
        return _isEcoScheduleNotSet;
    }

    public void setEcoScheduleNotSet(final boolean isEcoScheduleNotSet) {
        this._isEcoScheduleNotSet = isEcoScheduleNotSet;
    }

    public boolean isContainSSD() {
        return _isContainSSD;
    }

    public void setContainSSD(final boolean isContainSSD) {
        this._isContainSSD = isContainSSD;
    }
}
