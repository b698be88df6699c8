package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.CreateScheduleParameter;
import com.belnonex.storagesystem.evcp.data.CreateScheduleResult;
import com.belnonex.storagesystem.evcp.data.SelectedDatastoreInfo;

/**
 * Resolves the selection data for a VirtualMachine or Datastore resource and creates a backup
 * schedule for it.
 */
public interface CreateScheduleService {
	
	/**
	 * 指定されたリソースの選択情報を表すデータを取得します。
	 * 
	 * @param ipaddress IPアドレス
	 * @param type リソースタイプ（VirtualMachine or Datastore)
	 * @param identifier 個別ID（VMID or DatastoreID)
	 */
    public SelectedDatastoreInfo getSelectedDatastoreInfo(String ipaddress, String type, String identifier);

    /**
     * 指定されたリソースに対するスケジュールを作成します。
     * 
     * @param createParam
     */
	public CreateScheduleResult createSchedule(CreateScheduleParameter createParam);

}
