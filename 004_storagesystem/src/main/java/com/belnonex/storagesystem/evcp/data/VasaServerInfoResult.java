/*
 * Bundles the provider info, a result value and a message from the VASA provider registration,
 * with no logic.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Result of the VASA provider registration.
 */
public class VasaServerInfoResult {

    private VasaProviderInfo vasaInfo;
    /**
     * Starts at -1 rather than 0, so a result that no step has set reads as -1.
     */
    private int result = -1;
    private String message;

    public VasaProviderInfo getVasaInfo() {
        return vasaInfo;
    }

    public void setVasaInfo(VasaProviderInfo vasaInfo) {
        this.vasaInfo = vasaInfo;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
