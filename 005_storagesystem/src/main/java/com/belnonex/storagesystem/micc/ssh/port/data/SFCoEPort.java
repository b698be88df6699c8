package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.FCoETransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Wwn;

/**
 * A data object for basic FCoE Port settings.
 */
public class SFCoEPort {

    /**
     * All fields start as null. Setters store what they are given without checks, including the
     * ones documented as not null.
     */
    private PortID _portId;

    private Affinity _affinity;

    private FCoETransferRate _rate;

    private FrameSize _frameSize;

    private PositiveInt _hostResponseNo;

    /**
     * This holds only the enum form. Both setResetScope overloads write here, so the later call
     * replaces the earlier one.
     */
    private ResetScopeEnum _scope;

    private ChipReset _chipReset;

    /**
     * The usable flag and _vlanId are separate fields. Setting either one never clears or checks
     * the other.
     */
    private FCFVlanIdUsable _vlanIdUsable;

    private PositiveInt _vlanId;

    /**
     * The usable flag and _wwn are separate fields. Changing the flag leaves any fabric name
     * already stored untouched.
     */
    private FCFFabricNameUsable _fabricNameUsable;

    private Wwn _wwn;

    /**
     * Returns the transfer rate.
     */
    public FCoETransferRate getTransferRate() {
        return _rate;
    }

    /**
     * Sets the transfer rate.
     *
     * @param rate
     *            the new transfer rate
     */
    public void setFCoETransferRate(FCoETransferRate rate) {
        _rate = rate;
    }

    /**
     * Returns the host response number.
     *
     * @return the host response number.
     */
    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }

    /**
     * Sets the host response number.
     *
     * @param value
     *            the new host response number.
     */
    public void setHostResponseNo(PositiveInt value) {
        _hostResponseNo = value;
    }

    /**
     * Returns the frame size.
     *
     * @return the frame size.
     */
    public FrameSize getFrameSize() {
        return _frameSize;
    }

    /**
     * Sets the frame size.
     *
     * @param frame
     *            the new frame size.
     */
    public void setFrameSize(FrameSize frame) {
        _frameSize = frame;
    }

    /**
     * Returns the FCoE Port ID.
     *
     * @return the FCoE Port ID.
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * Sets the FCoE Port ID.
     *
     * @param portId
     *            the new FCoE Port ID.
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
     * Turns the affinity mode on or off.
     *
     * @param affinityMode
     *            the affinity mode (not null).
     */
    public void setAffinityMode(Affinity affinityMode) {
        _affinity = affinityMode;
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
        // A null wrapper clears the scope and never reaches getEnum.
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
     *
     * @return the ChipReset mode
     */
    public ChipReset getChipReset() {
        return _chipReset;
    }

    /**
     * Sets whether ChipReset is set. (not null)
     *
     * @param chipReset
     *            the new ChipReset mode
     */
    public void setChipReset(ChipReset chipReset) {
        _chipReset = chipReset;
    }

    /**
     * Returns whether VLAN ID is usable.
     *
     * @return VLAN ID usable/not usable
     */
    public FCFVlanIdUsable getVLANIDUsable() {
        return _vlanIdUsable;
    }

    /**
     * Sets whether VLAN ID is usable. (not null)
     *
     * @param vlanIdUsable
     *            the new VLAN ID Usable/not usable
     */
    public void setVLANIDUsable(FCFVlanIdUsable vlanIdUsable) {
        _vlanIdUsable = vlanIdUsable;
    }

    /**
     * Returns the VLAN ID.
     *
     * @return the VLAN ID.
     */
    public PositiveInt getVLANID() {
        return _vlanId;
    }

    /**
     * Sets the VLAN ID.
     *
     * @param value
     *            the new VLAN ID
     */
    public void setVLANID(PositiveInt value) {
        _vlanId = value;
    }

    /**
     * Returns whether Fabric Name is descovered.
     *
     * @return Fabric Name/Set Fabric Name.
     */
    public FCFFabricNameUsable getFabricNameUsable() {
        return _fabricNameUsable;
    }

    /**
     * Sets whether Fabric Name is descovered or is registered. (not null)
     *
     * @param fabricNameUsable
     *            the new Fabric Name usable
     */
    public void setFabricNameUsable(FCFFabricNameUsable fabricNameUsable) {
        _fabricNameUsable = fabricNameUsable;
    }

    /**
     * Returns Fabric Name.
     *
     * @return Fabric Name.
     */
    public Wwn getFabricName() {
        // This returns the Wwn object itself. Use getFabricNameAsString when lowercase text is
        // needed.
        return _wwn;
    }

    /**
     * Returns the Fabric Name as a lowercase string.
     *
     * @return the Fabric Name, or null if not set
     */
    public String getFabricNameAsString() {
        // When no fabric name is set, the result is null instead of an exception.
        if (_wwn == null) {
            return null;
        }
        // The text is lowercased so callers always get one spelling, whatever case the Wwn holds.
        // toLowerCase without an argument uses the default locale.
        return _wwn.getWwn().toLowerCase();
    }

    /**
     * Sets the Fabric Name when single port is registered.
     *
     * @param fabricName
     *            the new Fabric Name when single port is registered
     */
    public void setFabricName(Wwn fabricName) {
        _wwn = fabricName;
    }
}
