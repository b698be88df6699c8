/*
 * Reports the outcome of a LUN expansion: an error code, an integer result, a message and the NFS
 * datastore. The code keeps its "-" default and the result keeps its -1 default until their
 * setters run.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

public class ExpandLunResult {
	/** エラーコード */
	private String errorCode = "-";

	/** 拡張結果 */
	private int resultExpand = -1;

	/** メッセージ */
	private String message = null;

	/** NFSデータストア情報 */
	private NfsDatastore nfsDs = null;

	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		// Setting an error code also replaces message with Message.getMessageText for that code.
		// If a custom message must survive, call setMessage after setErrorCode.
		message = Message.getMessageText(errorCode);
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getResultExpand() {
		return resultExpand;
	}
	public void setResultExpand(int resultExpand) {
		this.resultExpand = resultExpand;
	}

	public NfsDatastore getNfsDs() {
		return nfsDs;
	}
	public void setNfsDs(NfsDatastore nfsDs) {
		this.nfsDs = nfsDs;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("errorCode", errorCode);
		sb.append("resultExpand", resultExpand);
		// Both branches append nfsDs. The non-null branch passes its string form, and the other
		// passes null.
		if (null != nfsDs) {
			sb.append("nfsDs", nfsDs.toString());
		} else {
			sb.append("nfsDs", nfsDs);
		}
		sb.append("message", message);
		return sb.toString();
	}
}
