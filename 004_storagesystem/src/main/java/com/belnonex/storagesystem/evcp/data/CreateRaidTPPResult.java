/*
 * Carries the outcome of one create request. A result value and a pool number both start at -1. A
 * dedup execution status starts at 0 and has its own message number and text. An error code is
 * paired with a message. Setting the error code also fills the message from Message, so a caller
 * that wants its own text must call setMessage afterwards. toString renders the fields through
 * ToStringBuilder for logging.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

public class CreateRaidTPPResult {
    private int resultRaidTPP;
    private int poolNumber;
    private int dedupExecStatus;
    private String dedupErrorMessageNumber;
    private String dedupErrorMessage;
    private String errorCode;
    private String message;

    /**
     * The -1 values and the "-" error code mark a result that no setter has filled yet. The
     * message stays null until setErrorCode or setMessage runs.
     */
    public CreateRaidTPPResult() {
      resultRaidTPP = -1;
      poolNumber = -1;
      dedupExecStatus = 0;
      dedupErrorMessageNumber = null;
      dedupErrorMessage = null;
      errorCode = "-";
      message = null;
    }

    public int getResultRaidTPP() {
        return resultRaidTPP;
    }

    public void setResultRaidTPP(int resultRaidTPP) {
        this.resultRaidTPP = resultRaidTPP;
    }

    public int getPoolNumber() {
        return poolNumber;
    }

    public void setPoolNumber(int poolNumber) {
        this.poolNumber = poolNumber;
    }

    public int getDedupExecStatus() {
        return dedupExecStatus;
    }

    public void setDedupExecStatus(int dedupExecStatus) {
        this.dedupExecStatus = dedupExecStatus;
    }

    public String getDedupErrorMessageNumber() {
        return dedupErrorMessageNumber;
    }

    public void setDedupErrorMessageNumber(String dedupErrorMessageNumber) {
        this.dedupErrorMessageNumber = dedupErrorMessageNumber;
    }

    public String getDedupErrorMessage() {
        return dedupErrorMessage;
    }

    public void setDedupErrorMessage(String dedupErrorMessage) {
        this.dedupErrorMessage = dedupErrorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Overwrites any text set earlier through setMessage with the lookup result for the new code,
     * so whichever of the two calls runs last decides what getMessage returns.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        this.message = Message.getMessageText(errorCode);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("resultRaidTPP", resultRaidTPP);
        sb.append("poolNumber", poolNumber);
        sb.append("dedupExecStatus", dedupExecStatus);
        sb.append("dedupErrorMessageNumber", dedupErrorMessageNumber);
        sb.append("errorCode", errorCode);
        sb.append("message", message);
        sb.appendEnd();
        return sb.toString();
    }
}
