/*
 * Holds the outcome of an unmount as a numeric result, an error code and a message text.
 * setErrorCode also looks the message up through Message.getMessageText, so code and text stay
 * paired unless setMessage is called afterwards. toString renders all three fields through
 * ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * アンマウント処理の戻り値を表すデータベースクラスです。
 * 
 */
public class UnMountResult {

	/**
	 * Stays -1 until setResultUnmount is called.
	 */
	private int resultUnmount = -1;

	/**
	 * Stays "-" until an error code is set.
	 */
	private String errorCode = "-";

	private String message = null;

	/**
	 * 処理結果です
	 */
	public int getResultUnmount() {
		return resultUnmount;
	}

	/**
	 * 処理結果です
	 */
	public void setResultUnmount(int resultUnmount) {
		this.resultUnmount = resultUnmount;
	}

	/**
	 * 処理結果が成功以外の場合の理由です
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * 処理結果が成功以外の場合の理由です
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		// Replaces any message set earlier. A later setMessage call in turn replaces this
		// looked-up text.
		this.message = Message.getMessageText(errorCode);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("resultUnmount", resultUnmount);
		sb.append("errorCode", errorCode);
		sb.append("message", message);

		sb.appendEnd();
		return sb.toString();
	}
}
