package com.belnonex.storagesystem.evro.exception;

import com.belnonex.storagesystem.evro.message.Message;

/**
 * Error of the plug-in: a message code from vro_message.xml (or the device's message number) and
 * the text shown for it.
 */
public class VROException extends Exception {
    private static final long serialVersionUID = 1L;

    private final String errorCode;

    /**
     * The text is looked up in vro_message.xml by the code.
     */
    public VROException(String errorCode) {
        this(errorCode, Message.getMessageText(errorCode));
    }

    public VROException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getETERNUSErrorMessage() {
        return getMessage();
    }
}
