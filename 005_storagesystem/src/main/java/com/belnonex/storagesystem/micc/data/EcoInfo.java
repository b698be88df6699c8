package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DiskControlStatus;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.constants.MotorStatus;

/* 
 *  ClassName: EcoInfo
 * 
 *  Description: Eco information.
 */
public class EcoInfo {

    // Eco mode
    private EcoMode _ecoMode;
    // Eco schedule No.
    private PositiveInt _ecoNo;
    // Eco schedule name.
    private String _ecoSche;
    // Control status.
    private DiskControlStatus _controlSts;
    // Motor status.
    private MotorStatus _motorSts;

    /**
     * Set eco mode
     */
    public void setEcoMode(final EcoMode val) {
        // Plain holder. EcoModeRaid and EcoModeTPP each own one and forward their eco accessors to
        // it.
        this._ecoMode = val;
    }

    /**
     * Get eco mode
     */
    public EcoMode getEcoMode() {
        return this._ecoMode;
    }

    /**
     * Set eco schedule No.
     * 
     * @param val
     */
    public void setEcoNo(final PositiveInt val) {
        // Schedule number and name are stored separately. Nothing here keeps them consistent with
        // each other.
        this._ecoNo = val;
    }

    /**
     * Get eco schedule No.
     * 
     * @return PositiveInt
     */
    public PositiveInt getEcoNo() {
        return this._ecoNo;
    }

    /**
     * Set eco schedule
     * 
     * @param val
     */
    public void setEcoSchedule(final String val) {
        this._ecoSche = val;
    }

    /**
     * Get eco schedule
     * 
     * @return String
     */
    public String getEcoSchedule() {
        return this._ecoSche;
    }

    /**
     * Set control status
     * 
     * @param val
     */
    public void setControlStatus(final DiskControlStatus val) {
        // The value is stored as given and may be null.
        this._controlSts = val;
    }

    /**
     * Get control status
     * 
     * @return DiskControlStatus
     */
    public DiskControlStatus getControlStatus() {
        return this._controlSts;
    }

    /**
     * Set motor status
     * 
     * @param val
     */
    public void setMotorStatus(final MotorStatus val) {
        this._motorSts = val;
    }

    /**
     * Get motor status
     * 
     * @return MotorStatus
     */
    public MotorStatus getMotorStatus() {
        return this._motorSts;
    }

}
