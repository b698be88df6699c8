package com.belnonex.storagesystem.evcp.cli;

/**
 * Error code and message of one line of the VM copy error reply.
 */
public class ExecVmCopyErrorData {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
