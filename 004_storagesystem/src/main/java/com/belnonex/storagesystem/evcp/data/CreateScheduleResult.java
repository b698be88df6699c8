/*
 * Reports the outcome of a schedule creation: resultCreate starts at -1 and errorCode at "-" until
 * a caller fills them. setErrorCode also replaces the message with the text Message supplies for
 * that code. A custom message set with setMessage therefore survives only if it is set afterwards.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

public class CreateScheduleResult {
    private int resultCreate;
    private String errorCode;
    private String message;

    /**
     * -1 and "-" are the unset markers; the message stays null until either setter runs.
     */
    public CreateScheduleResult() {
      resultCreate = -1;
      errorCode = "-";
      message = null;
    }

    public int getResultCreate() {
        return resultCreate;
    }

    public void setResultCreate(int resultCreate) {
        this.resultCreate = resultCreate;
    }

    public String getErrorCode() {
        return errorCode;
    }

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
        sb.append("resultCreate", resultCreate);
        sb.append("errorCode", errorCode);
        sb.append("message", message);
        sb.appendEnd();
        return sb.toString();
    }
}
