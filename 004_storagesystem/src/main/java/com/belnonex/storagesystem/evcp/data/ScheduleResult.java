/*
 * Carries the outcome of one schedule run as a numeric result, an error code and a message, and
 * renders all three for trace logs. The fields start as -1, "-" and null until set. setErrorCode
 * fills in the message from the code, so the two setters interact.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * ScheduleResult.
 */
public class ScheduleResult {
	/** 実行結果 */
	private int resultSchedule = -1;
	/** スケジュール実行エラーコード */
	private String errorCode = "-";
	/** スケジュール実行エラーメッセージ */
	private String message = null;

	/**
	 * resultScheduleのgetメソッド.
	 * @return resultSchedule
	 */
	public int getResultSchedule() {
		return resultSchedule;
	}

	/**
	 * resultScheduleのsetメソッド.
	 * @param resultSchedule セットする実行結果
	 */
	public void setResultSchedule(int resultSchedule) {
		this.resultSchedule = resultSchedule;
	}

	/**
	 * getErrorCodeの取得メソッド.
	 * @return エラーコード
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * setErrorCodeメソッド.
	 * @param errorCode エラーコードをセットするための引数
	 */
	public void setErrorCode(String errorCode) {
		// Also replaces message with the text that Message.getMessageText gives for this code. A
		// message set earlier through setMessage is therefore lost, so call setMessage after this
		// method to keep a custom text.
		this.errorCode = errorCode;
		this.message = Message.getMessageText(errorCode);
	}

	/**
	 * getMessageの取得メソッド.
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * setMessageメソッド.
	 * @param message メッセージをセットするための引数
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * このクラスの全属性値をトレース用の文字列で返す.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		// The run result is written under the key resultStatus, not resultSchedule, so search
		// trace logs by that key.
		sb.append("resultStatus", resultSchedule);
		sb.append("errorCode", errorCode);
		sb.append("message", message);
		sb.appendEnd();

		return sb.toString();
	}
}
