package com.belnonex.storagesystem.micc.nim.network.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * NetworkInfo entry with the MAC addresses of the Mnt and Rmt ports of CM0 and CM1. isMacAddress
 * returns true so the entry can be told apart inside a NetworkEnvironment list. Each port stays
 * null until its setter runs, and toString passes those nulls on to the builder.
 */
public class MacAddressInfo extends NetworkInfo {
    
    /* CM0 Mnt Port */
    private MacAddress _cm0MntPort;
    /* CM0 Rmt Port */
    private MacAddress _cm0RmtPort;
    /* CM1 Mnt Port */
    private MacAddress _cm1MntPort;
    /* CM1 Rmt Port */
    private MacAddress _cm1RmtPort;

    /**
     * Constructor.<br>
     */
    public MacAddressInfo() {
        // no processing.
    }

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.nim.network.data.NetworkInfo#isMacAddress()
     */
    @Override
    public boolean isMacAddress() {
        // The only one of the four NetworkInfo type flags that this class turns on.
        return true;
    }
    
    /**
     * Method <code>getCm0MntPort</code> returns MAC address of CM0 Mnt Port.
     * 
     * @return MAC address of CM0 Mnt
     */
    public MacAddress getCm0MntPort() {
        return _cm0MntPort;
    }
    
    /**
     * Method <code>setCm0MntPort</code> set MAC address of CM0 Mnt Port.
     * 
     * @param valid
     * @param macAddress
     */
    public void setCm0MntPort(boolean valid, byte[] macAddress) {
        // Each setter replaces the whole MacAddress object for that port. The caller's byte array
        // is kept by reference, so later changes to it show through.
        _cm0MntPort = new MacAddress(valid, macAddress);
    }
    
    /**
     * Method <code>getCm0RmtPort</code> returns MAC address of CM0 Rmt Port.
     * 
     * @return MAC address of CM0 Rmt
     */
    public MacAddress getCm0RmtPort() {
        return _cm0RmtPort;
    }

    /**
     * Method <code>setCm0RmtPort</code> set MAC address of CM0 Rmt Port.
     * 
     * @param valid
     * @param macAddress
     */
    public void setCm0RmtPort(boolean valid, byte[] macAddress) {
        _cm0RmtPort = new MacAddress(valid, macAddress);
    }
    
    /**
     * Method <code>getCm1MntPort</code> returns MAC address of CM1 Mnt Port.
     * 
     * @return MAC address of CM1 Mnt
     */
    public MacAddress getCm1MntPort() {
        return _cm1MntPort;
    }
    
    /**
     * Method <code>setCm1MntPort</code> set MAC address of CM1 Mnt Port.
     * 
     * @param valid
     * @param macAddress
     */
    public void setCm1MntPort(boolean valid, byte[] macAddress) {
        _cm1MntPort = new MacAddress(valid, macAddress);
    }

    /**
     * Method <code>getCm1RmtPort</code> returns MAC address of CM1 Rmt Port.
     * 
     * @return MAC address of CM1 Rmt
     */
    public MacAddress getCm1RmtPort() {
        return _cm1RmtPort;
    }

    /**
     * Method <code>setCm1RmtPort</code> set MAC address of CM1 Rmt Port.
     * 
     * @param valid
     * @param macAddress
     */
    public void setCm1RmtPort(boolean valid, byte[] macAddress) {
        _cm1RmtPort = new MacAddress(valid, macAddress);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("MacAddressInfo");
        b.append("Cm0MntPort", _cm0MntPort);
        b.append("Cm0RmtPort", _cm0RmtPort);
        b.append("Cm1MntPort", _cm1MntPort);
        b.append("Cm1RmtPort", _cm1RmtPort);
        b.appendEnd();

        return b.toString();
    }
}
