/*
 * Holds the two outcomes of a schedule deletion: the backup-schedule deletion result and the SDV
 * volume deletion result. Both fields start as new objects, so the getters return non-null values
 * unless a setter is given null.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class DeleteScheduleResult {

	// バックアップスケジュール削除結果
	private DeleteBackupScheduleResult deleteScheduleResult = new DeleteBackupScheduleResult();
	
	// SDVボリューム削除結果
	private ScheduleResult deleteSdvResult = new ScheduleResult();
	
    /**
     * deleteScheduleResult を返します。
     *
     // @return deleteScheduleResult
     */
	public DeleteBackupScheduleResult getDeleteBackupScheduleResult() {
		return deleteScheduleResult;
	}
	
    /**
     * deleteScheduleResult を設定します。
     *
     // @param deleteBackupScheduleResult deleteScheduleResult
     */
	public void setDeleteBackupScheduleResult(DeleteBackupScheduleResult deleteBackupScheduleResult) {
		// Replaces the default instance created at construction, so the getter returns this
		// caller-supplied object from now on.
		this.deleteScheduleResult = deleteBackupScheduleResult;
	}
	
	/**
     * deleteSdvResult を返します。
     *
     // @return deleteSdvResult
     */
	public ScheduleResult getDeleteSdvResult() {
		return deleteSdvResult;
	}
	
    /**
     * deleteSdvResult を設定します。
     *
     // @param deleteSdvResult deleteSdvResult
     */
	public void setDeleteSdvResult(ScheduleResult deleteSdvResult) {
		this.deleteSdvResult = deleteSdvResult;
	}
	
	/* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        // getClass() gives the runtime class, so a subclass would print its own simple name here.
        sb.appendStart(getClass().getSimpleName());
        
        sb.append("deleteScheduleResult", deleteScheduleResult);
		sb.append("deleteSdvResult", deleteSdvResult);
        // appendStart and appendEnd bracket the two field appends.
        sb.appendEnd();

        return sb.toString();
    }	

}
