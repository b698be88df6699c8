/*
 * Carries the outcome of switching a schedule between enabled and disabled: an int result, an
 * error code and the message text for that code. Setting the error code also refills the message
 * through Message.getMessageText, so the code and its text normally stay paired, while setMessage
 * can replace the text on its own.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 *  スケジュール「Enable/Disable切り替え」の結果を保持する。
 *
 */
public class EnableScheduleResult {
    /**
     * 結果・エラー情報
     */
    private int resultEnable = -1;
    /**
     * Starts as "-" while message starts null, so a fresh result has a code but no text until
     * setErrorCode runs.
     */
    private String errorCode = "-";
    private String message = null;

    /**
     * Enable の成功・失敗を取得する。
     *
     * @return resultEnable の値
     */
    public int getResultEnable() {
		return resultEnable;
	}
    /**
     * Enable の成功・失敗をセットする。
     *
     * @param resultEnable セットする値
     */
	public void setResultEnable(int resultEnable) {
		this.resultEnable = resultEnable;
	}

    /**
     * エラーコードを取得する。
	 *
	 * @return errorCode の値
     */
	public String getErrorCode() {
		return errorCode;
	}

    /**
     * エラーコードをセットする。
     * また、エラーコードに紐づく文字列をmessageにセットする。
     *
     * @param errorCode セットする値
     */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		// Overwrites any text stored earlier through setMessage; to keep a custom text, call
		// setMessage after setErrorCode, not before.
		message = Message.getMessageText(errorCode);
	}

    /**
     * エラーコードに紐づく文字列を取得する。
	 *
	 * @return message の値
     */
	public String getMessage() {
		return message;
	}

    /**
     * エラーコードに紐づく文字列をセットする。
     *
     * @param message セットする値
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
     * デバッグ用toString
     */
    @Override
    public String toString() {
    	ToStringBuilder sb = new ToStringBuilder();
    	sb.appendStart(getClass().getSimpleName());
    	sb.append("resultEnable", resultEnable);
    	sb.append("errorCode", errorCode);
    	sb.append("message", message);
    	sb.appendEnd();

    	return sb.toString();
	}

}
