/*
 * Holds the outcome of the restore pre-check: a result code starting at -1, an error code starting
 * at "-", and a message that setErrorCode fills through Message.getMessageText.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * リストア事前情報保持クラス。
 * 
 *
 */
public class RestorePreprocessResult {

    /** リストア事前結果 */
    private int resultPreprocess = -1;

    /** リストア事前結果エラーコード */
    private String errorCode = "-";

    /** リストア事前結果メッセージ */
    private String message = null;

    /**
     * リストア事前処理結果
     */
    public int getResultPreprocess() {
        return resultPreprocess;
    }

    /**
     * No range is checked; -1 stays until a caller sets a value.
     */
    public void setResultPreprocess(int resultPreprocess) {
        this.resultPreprocess = resultPreprocess;
    }

    /**
     * エラーコード
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        // Setting the code overwrites any message set before it; call setMessage afterwards to
        // keep a custom text.
        this.message = Message.getMessageText(errorCode);
    }

    /**
     * メッセージ
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("resultPreprocess", resultPreprocess);
        sb.append("errorCode", errorCode);
        sb.append("message", message);
        sb.appendEnd();
        return sb.toString();
    }

}
