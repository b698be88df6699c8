/*
 * Holds the outcome of a folder creation and a datastore creation as two integer result codes, an
 * error code and a message text. Both result codes start at -1 and the error code starts at "-"
 * until their setters run. Setting the error code also replaces the message with the text that
 * Message looks up for that code. To keep some other message, call setMessage after setErrorCode.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

public class CreateFolderResult {
	/** フォルダ作成の処理結果 */
	private int resultFolder = -1;
	/** データストア作成の処理結果 */
	private int resultDatastore = -1;
	/** エラーコード */
	private String errorCode = "-";
	/** エラーメッセージ */
	private String message = null;


	/**
	 * 各項目のデフォルト値を定義する。
	 * 
	 * resultFolder, resultDatastoreは-1、errorCodeは-、messageはnullを設定する。
	 */
	public CreateFolderResult(){}
	
	
	public int getResultFolder() {
		return resultFolder;
	}
	public void setResultFolder(int resultFolder) {
		this.resultFolder = resultFolder;
	}
	public int getResultDatastore() {
		return resultDatastore;
	}
	public void setResultDatastore(int resultDatastore) {
		this.resultDatastore = resultDatastore;
	}
	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * Overwrites message as a side effect, so any text set earlier through setMessage is lost.
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		this.message = Message.getMessageText(this.errorCode);
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public String toString(){
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("resultFolder",this.resultFolder);
		sb.append("resultDatastore",this.resultDatastore);
		sb.append("errorCode",this.errorCode);
		sb.append("message",this.message);
		sb.appendEnd();
		return sb.toString();
	}
	
}
