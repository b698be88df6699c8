package com.belnonex.storagesystem.micc.nim.network.data;

/**
 * Base of the entries in a NetworkEnvironment list. All type flags return false here, and each
 * subclass shown turns on one of them. Callers can test the flag before casting.
 */
public abstract class NetworkInfo {

    /**
     * Constructor.<br>
     */
    public NetworkInfo() {
    }

    /**
     * Method <code>isUserPort</code> returns whether this is user port information.
     * @return false
     */
    public boolean isUserPort() {
        return false;
    }

    /**
     * Method <code>isRemcsPort</code> returns whether this is REMCS port information.
     * @return false
     */
    public boolean isRemcsPort() {
        return false;
    }
    
    /**
     * Method <code>isNtpPort</code> returns whether this is NTP port information.
     * @return false
     */
    public boolean isNtpPort() {
        return false;
    }

    /**
     * Method <code>isMacAddress</code> returns whether this is MAC address information.
     * @return false
     */
    public boolean isMacAddress() {
        return false;
    }
}
