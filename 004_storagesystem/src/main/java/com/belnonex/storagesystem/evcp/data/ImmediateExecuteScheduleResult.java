/*
 * Holds the outcome of one execution: a numeric result, a single error code with its message text
 * looked up through Message.getMessageText, and up to four copy group names, one plain and three
 * numbered. Values start unset and are filled in through the setters. toString writes every field
 * through ToStringBuilder for logging.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

public class ImmediateExecuteScheduleResult {
	private int resultExecute;

	private String errorCode;

	private String message;

	private String copyGroupName;

	private String rec1stCopyGroupName;

	private String rec2ndCopyGroupName;

	private String rec3rdCopyGroupName;

	public ImmediateExecuteScheduleResult() {
		// The result starts at -1 and the error code at "-" to mark them unset; setErrorCode
		// relies on "-" to tell whether a code has already been recorded.
		this.resultExecute = -1;
		this.errorCode = "-";
		this.message = null;
		this.copyGroupName = null;
		this.rec1stCopyGroupName = null;
		this.rec2ndCopyGroupName = null;
		this.rec3rdCopyGroupName = null;
	}

	public int getResultExecute() {
		return resultExecute;
	}

	public void setResultExecute(int resultExecute) {
		this.resultExecute = resultExecute;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		// The first code wins. While the field still holds "-", the code is stored and message is
		// replaced by its looked-up text. A later call, for example "X1" then "X2", keeps "X1" and
		// only logs a warning naming "X2" and its text. Passing "-" itself leaves the field at
		// "-", so the next call is still accepted.
		if ("-".equals(this.errorCode)) {
			this.errorCode = errorCode;
			this.message = Message.getMessageText(errorCode);
		} else {
			MethodName methodName = new MethodName(this.getClass(), "setErrorCode");
			CommandLogManager cmdLog = CommandLogManager.getInstance();
			String params = "ErrorCode is set in multiple. code=[" + errorCode
					+ "], msg=[" + Message.getMessageText(errorCode) + "]";
			cmdLog.warning(methodName, params);
		}
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Overwrites message directly, including text that setErrorCode put there; a later first call
	 * to setErrorCode replaces it again.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getCopyGroupName() {
		return copyGroupName;
	}

	public void setCopyGroupName(String copyGroupName) {
		this.copyGroupName = copyGroupName;
	}

	public String getRec1stCopyGroupName() {
		return rec1stCopyGroupName;
	}

	public void setRec1stCopyGroupName(String rec1stCopyGroupName) {
		this.rec1stCopyGroupName = rec1stCopyGroupName;
	}

	public String getRec2ndCopyGroupName() {
		return rec2ndCopyGroupName;
	}

	public void setRec2ndCopyGroupName(String rec2ndCopyGroupName) {
		this.rec2ndCopyGroupName = rec2ndCopyGroupName;
	}

	public String getRec3rdCopyGroupName() {
		return rec3rdCopyGroupName;
	}

	public void setRec3rdCopyGroupName(String rec3rdCopyGroupName) {
		this.rec3rdCopyGroupName = rec3rdCopyGroupName;
	}


	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("resultExecute", resultExecute);
		sb.append("errorCode", errorCode);
		sb.append("message", message);
		sb.append("copyGroupName", copyGroupName);
		sb.append("1stCGName", rec1stCopyGroupName);
		sb.append("2ndCGName", rec2ndCopyGroupName);
		sb.append("3rdCGName", rec3rdCopyGroupName);
		sb.appendEnd();

		return sb.toString();
	}



}
