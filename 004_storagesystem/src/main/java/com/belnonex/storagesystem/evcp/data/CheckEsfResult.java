/*
 * Pairs a numeric result code with a message for the ESF check; the class only stores them and
 * gives no meaning to any code value.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Result of the ESF check before NAS provisioning.
 */
public class CheckEsfResult {

    /**
     * If never set, resultCode reads 0 and message null.
     */
    private int resultCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
