/*
 * Groups the results of the four steps of an NFS datastore creation: NAS volume, folder, schedule
 * and backup volume. Each part is built with its defaults when this object is created. Its getters
 * therefore return non-null objects unless a setter is given null. Callers can fill in a part in
 * place without creating one.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * NASフォルダ作成, データストア作成用のクラス
 *
 */
public class CreateNfsDatastoreResult {
	/** NAS作成の処理結果クラス */
	private CreateNasVolResult nasVolStatus = new CreateNasVolResult();
	/** フォルダ作成の処理結果クラス */
	private CreateFolderResult folderStatus = new CreateFolderResult();
	/** NASスケジュール作成の処理結果クラス */
	private CreateScheduleResult scheduleStatus =  new CreateScheduleResult();
	/** NASバックアップ作成の処理結果クラス */
	private CreateNasBackupVolResult backupStatus = new CreateNasBackupVolResult();
	
	public CreateNasVolResult getNasVolStatus() {
		return nasVolStatus;
	}

	/**
	 * Replaces the default part; passing null makes later getNasVolStatus calls return null. The
	 * same holds for the other three setters.
	 */
	public void setNasVolStatus(CreateNasVolResult nasVolStatus) {
		this.nasVolStatus = nasVolStatus;
	}

	public CreateFolderResult getFolderStatus() {
		return folderStatus;
	}


	public void setFolderStatus(CreateFolderResult folderStatus) {
		this.folderStatus = folderStatus;
	}

	public CreateScheduleResult getScheduleStatus() {
		return scheduleStatus;
	}

	public void setScheduleStatus(CreateScheduleResult scheduleStatus) {
		this.scheduleStatus = scheduleStatus;
	}

	public CreateNasBackupVolResult getBackupStatus() {
		return backupStatus;
	}

	public void setBackupStatus(CreateNasBackupVolResult backupStatus) {
		this.backupStatus = backupStatus;
	}

	@Override
	public String toString(){
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("nasVolStatus",this.nasVolStatus);
		sb.append("folderStatus",this.folderStatus);
		sb.append("scheduleStatus",this.scheduleStatus);
		sb.append("backupStatus",this.backupStatus);
		sb.appendEnd();
		return sb.toString();
	}
	
}
