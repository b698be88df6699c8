package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * Result of disabling a schedule. resultDisable stays -1, errorCode stays "-" and message stays
 * null until they are set.
 */
public class DisableScheduleResult {

	// コマンドの実行結果
	private int resultDisable = -1;

	// エラーコード
	private String errorCode = "-";
	
	// メッセージ
	private String message = null;

	
    /**
     * resultDisable を返します。
     *
     * @return resultDisable
     */
    public int getResultDisable() {
    	return resultDisable;
    }
    
    /**
     * resultDisable を設定します。
     *
     * @param resultDisable resultDisable
     */
    public void setResultDisable(int resultDisable) {
    	this.resultDisable = resultDisable;
    }
    
    /**
     * errorCode を返します。
     *
     * @return errorCode
     */
    public String getErrorCode() {
    	return errorCode;
    }
    
    /**
     * errorCode を設定します。
     *
     * @param errorCode errorCode
     */
    public void setErrorCode(String errorCode) {
    	// Also replaces message with the text looked up for this code. Call setMessage after this
    	// one if a custom message should win.
    	this.errorCode = errorCode;
    	
    	// メッセージテキストの取得
        message = Message.getMessageText(errorCode);
    }
    
    /**
     * message を返します。
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * message を設定します。
     *
     * @param message message
     */
    public void setMessage(String message) {
        this.message = message;
    }


	/* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        
        sb.append("resultDisable", resultDisable);
		sb.append("errorCode", errorCode);
		sb.append("message", message);
        sb.appendEnd();

        return sb.toString();
    }	

}
