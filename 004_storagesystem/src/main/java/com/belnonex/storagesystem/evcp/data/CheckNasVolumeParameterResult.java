/*
 * Pairs a numeric result code with an error message for the NAS volume parameter check; the class
 * only stores them and gives no meaning to any code value.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Result of the NAS volume parameter check.
 */
public class CheckNasVolumeParameterResult {

    /**
     * If never set, resultCode reads 0 and errorMessage null.
     */
    private int resultCode;
    private String errorMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
