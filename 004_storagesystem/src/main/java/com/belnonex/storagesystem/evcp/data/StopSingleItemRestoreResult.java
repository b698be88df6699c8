/*
 * Holds the outcome of stopping a single item restore: a result code, an error code and a message,
 * with no logic.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Result of stopping a single item restore.
 */
public class StopSingleItemRestoreResult {

    private int resultCode;
    /**
     * Unlike resultCode, the error code is kept as a String, so it is compared as text and stays
     * null when not set.
     */
    private String errorCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
