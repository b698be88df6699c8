/*
 * Holds the outcome of creating a NAS volume as a result code starting at -1, an error code
 * starting at "-" and a message. setErrorCode keeps the message in step with the code by looking
 * it up through Message.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * NASボリューム作成の結果を保持するクラス
 *
 */
public class CreateNasVolResult {
	/** NAS作成の処理結果 */
	private int resultNasVol = -1;
	/** エラーコード */
	private String errorCode = "-";
	/** エラーメッセージ */
	private String message = null;

	
	public int getResultNasVol() {
		return resultNasVol;
	}
	public void setResultNasVol(int resultNasVol) {
		this.resultNasVol = resultNasVol;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		this.message = Message.getMessageText(this.errorCode);
	}
	public String getMessage() {
		return message;
	}
	/**
	 * Overrides the looked-up text; a later setErrorCode call replaces it again.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public String toString(){
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("resultNasVol",this.resultNasVol);
		sb.append("errorCode",this.errorCode);
		sb.append("message",this.message);
		sb.appendEnd();
		return sb.toString();
	}
	
}
