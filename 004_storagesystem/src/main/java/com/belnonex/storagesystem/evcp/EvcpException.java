package com.belnonex.storagesystem.evcp;

import com.belnonex.storagesystem.evcp.message.Message;

/**
 * Carries a numeric message code alongside its text. The text passed to the superclass and the
 * text kept in _stxeMsg both come from Message.getMessageText for the same code.
 */
public class EvcpException extends Exception {

    /***
     * Serial number
     */
    private static final long serialVersionUID = 1L;

    /***
     * The error or success code
     */
    private int _msgCode = -1;

    /***
     * The error or success code
     */
    private String _msgCodeString = null;

    /***
     * The message information text
     */
    private String _stxeMsg = null;

    /***
     * The message log text
     */
    private String _logMsg = " ";

    /***
     * Constructor
     *
     * @param msgCode : message code
     */
    public EvcpException(int msgCode) {
        super(Message.getMessageText(msgCode));
        // The code string is the plain decimal form, e.g. 1001 gives "1001".
        _msgCodeString = String.valueOf(msgCode);
        _msgCode = msgCode;
        _stxeMsg = Message.getMessageText(msgCode);
    }

    /**
     * Constructer
     *
     * @param cause   Exception information
     * @param msgCode message code
     */
    public EvcpException(Throwable cause, int msgCode) {
        super(Message.getMessageText(msgCode), cause);
        _msgCodeString = String.valueOf(msgCode);
        _msgCode = msgCode;
        _stxeMsg = Message.getMessageText(msgCode);
    }

    /**
     * Constructer
     *
     * @param msgCode : The code
     */
    public EvcpException(String msgCode) {
        // msgCode must be non-null and start with a decimal integer before any comma. For example,
        // "5001,ds01" gives code 5001 while the full string is kept. An empty or non-numeric
        // prefix throws NumberFormatException from the constructor.
        super(Message.getMessageText(msgCode));
        _msgCodeString = msgCode;
        _msgCode = Integer.parseInt(msgCode.split(",")[0]);
        _stxeMsg = Message.getMessageText(msgCode);
    }

    /***
     * Exception constructor.
     *
     * @param cause   Cause by the exception
     * @param msgCode The error or success message code
     */
    public EvcpException(Throwable cause, String msgCode) {
        super(Message.getMessageText(msgCode), cause);
        _msgCodeString = msgCode;
        _msgCode = Integer.parseInt(msgCode.split(",")[0]);
        _stxeMsg = Message.getMessageText(msgCode);
    }

    /***
     * Get the message code(success or error)
     *
     * @return message code
     */
    public int getMessageCode() {
        return _msgCode;
    }

    /***
     * Get the message code(success or error)
     *
     * @return message code
     */
    public String getMessageCodeString() {
        return _msgCodeString;
    }

    /***
     * Get the message text for the message code.
     *
     * @return The message text
     */
    public String getStxeMessage() {
        return _stxeMsg;
    }

    /***
     * Get the message code(success or error)
     *
     * @return message code
     */
    public String getStxeMessageCodeString() {
        // -1 is the field default, but every constructor overwrites it, so this branch is taken
        // only when -1 itself was passed as the code.
        if (_msgCode == -1) {
            return "";
        }
        // There is no padding: 5001 gives "STXE5001" and 0 gives "STXE0".
        return "STXE" + _msgCode;
    }

    /***
     * Get the message for log
     *
     * @return message for log
     */
    public String getLogMessage() {
        // Returns a single space, not null, until setLogMessage is called. setLogMessage stores
        // whatever it is given, including null.
        return _logMsg;
    }

    /***
     * Set the message for log
     *
     * @param logMsg message for log
     */
    public void setLogMessage(String logMsg) {
        _logMsg = logMsg;
    }
}
