/*
 * Holds the result of starting a restore: a numeric return value, an error code and a message text
 * derived from that code.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

public class StartRestoreResult {
    
    /** 戻り値 */
    private int resultStartRestore = -1;
    
    /** エラーコード */
    private String errorCode = "-";
    
    /** メッセージ */
    private String message = null;

    
    /**
     * @return resultStartRestore
     */
    public int getResultStartRestore() {
        // Reads -1 until setResultStartRestore is called, just as errorCode reads "-" and message
        // reads null until set.
        return resultStartRestore;
    }

    /**
     * @param resultStartRestore セットする resultStartRestore
     */
    public void setResultStartRestore(int resultStartRestore) {
        this.resultStartRestore = resultStartRestore;
    }

    /**
     * @return errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode セットする errorCode
     */
    public void setErrorCode(String errorCode) {
        // Setting the code also replaces the message with the text Message looks up for it, so an
        // earlier setMessage call is lost; call setMessage afterwards to keep a custom text.
        this.errorCode = errorCode;
        this.message = Message.getMessageText(errorCode);
    }
    
    /**
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message セットする message
     */
    public void setMessage(String message) {
        // Changes only the message; errorCode keeps its value, so the two can disagree.
        this.message = message;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());

        sb.append("resultStartRestore", resultStartRestore);
        sb.append("errorCode", errorCode);
        sb.append("message", message);

        sb.appendEnd();

        return sb.toString();
    }

}
