/*
 * Keeps a result code, a separate numeric error code and a message for the VASA provider check,
 * with no logic tying them together.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Result of the VASA provider (EDMS) check.
 */
public class CheckVasaResult {

    /**
     * Both codes are primitive ints that default to 0, so an unset code cannot be told apart from
     * one set to 0.
     */
    private int resultCode;
    private int errorCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
