/*
 * Holds the outcome of creating a NAS backup volume. It keeps a result code starting at -1, an
 * error code starting at "-", the NasBackupVolume involved and a message text.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

/**
 * NASバックアップボリューム作成の結果を保持するクラス
 *
 */
public class CreateNasBackupVolResult {
	/** NASバックアップ作成の処理結果 */
	private int resultBackup = -1;
	/** エラーコード */
	private String errorCode = "-";
	/** NASバックアップ情報 */
	private NasBackupVolume nasBackupVol = null;
	/** エラーメッセージ */
	private String message = null;
	
	public int getResultBackup() {
		return resultBackup;
	}
	public void setResultBackup(int resultBackup) {
		this.resultBackup = resultBackup;
	}
	public NasBackupVolume getNasBackupVol() {
		return nasBackupVol;
	}
	public void setNasBackupVol(NasBackupVolume nasBackupVol) {
		this.nasBackupVol = nasBackupVol;
	}
	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * Also replaces the message with Message's text for the new code, so any earlier setMessage
	 * value is lost. To keep a custom text, call setMessage after this.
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
		sb.append("resultBackup",this.resultBackup);
		sb.append("errorCode",this.errorCode);
		sb.append("nasBackupVol",this.nasBackupVol);
		sb.append("message",this.message);
		sb.appendEnd();
		return sb.toString();
	}
	
}
