package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.constants.SASTransferRateEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * A data object for basic SAS port settings.
 */
public class SSASPort {

    private PortID _portId;

    private Affinity _affinity;

    private PositiveInt _hostResponseNo;

    private ResetScopeEnum _scope;

    private ChipReset _chipReset;

    /**
     * This holds only the enum form. Both setTransferRate overloads write here, so the later call
     * wins.
     */
    private SASTransferRateEnum _rate;

    /**
     * Returns the SAS Port ID.
     *
     * @return The SAS port ID
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * Sets the SAS Port ID.
     *
     * @param portId
     *            the new SAS Port ID.
     */
    public void setPortId(PortID portId) {
        _portId = portId;
    }

    /**
     * Returns the affinity mode.
     *
     * @return the affinity mode.
     */
    public Affinity getAffinityMode() {
        return _affinity;
    }

    /**
     * This takes OnOff and converts it through Affinity.valueOf, unlike the FC, FCoE and iSCSI
     * classes, which take Affinity directly.
     */
    public void setAffinityMode(OnOff affinityMode) {
        _affinity = Affinity.valueOf(affinityMode);
    }

    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(PositiveInt value) {
        _hostResponseNo = value;
    }

    /**
     * Returns the reset scope.
     *
     * @return the reset scope.
     */
    public ResetScopeEnum getResetScope() {
        return _scope;
    }

    /**
     * Sets the reset scope.
     *
     * @param resetScope
     *            the reset scope. can be null to unset it.
     */
    public void setResetScope(ResetScope resetScope) {
        if (resetScope == null) {
            _scope = null;
        } else {
            _scope = resetScope.getEnum();
        }
    }

    /**
     * Sets the reset scope.
     *
     * @param resetScope
     *            the reset scope. can be null to unset it.
     */
    public void setResetScope(ResetScopeEnum resetScope) {
        _scope = resetScope;
    }

    /**
     * Returns whether ChipReset is set.
     */
    public ChipReset getChipReset() {
        return _chipReset;
    }

    /**
     * Sets whether ChipReset is set.
     */
    public void setChipReset(OnOff chipReset) {
        // OnOff is mapped to ChipReset before storing, so getChipReset always returns the
        // ChipReset form.
        _chipReset = convertChipReset(chipReset);
    }

    /**
     * The mapping is: null gives null, on gives CHIP_RESET_ON, off gives CHIP_RESET_OFF.
     */
    private ChipReset convertChipReset(OnOff chipReset) {
        if (chipReset == null) {
            return null;
        }

        if (OnOff.isOn(chipReset)) {
            return ChipReset.CHIP_RESET_ON;
        } else if (OnOff.isOff(chipReset)) {
            return ChipReset.CHIP_RESET_OFF;
        } else {
            // This is reached only when isOn and isOff both reject the value. It fails here
            // instead of storing a guessed ChipReset.
            throw new AssertionError(chipReset);
        }
    }

    public SASTransferRateEnum getTransferRate() {
        return _rate;
    }

    /**
     * Sets the transfer rate.
     *
     * @param rate
     *            the new transfer rate , can be null to reset if possible
     */
    public void setTransferRate(SASTransferRate rate) {
        // A null wrapper clears the rate and never reaches getEnum.
        if (rate == null) {
            _rate = null;
        } else {
            _rate = rate.getEnum();
        }
    }

    /**
     * Sets the transfer rate.
     *
     * @param rate
     *            the new transfer rate , can be null to reset if possible
     */
    public void setTransferRate(SASTransferRateEnum rate) {
        _rate = rate;
    }
}
