package com.belnonex.storagesystem.evcp.legacy.services;

import java.util.List;

/**
 * Lists the disks assigned to a host system; the list's element type depends on hsType.
 */
public interface HostSystemService {

	/**
	 * disk割り当て情報の一覧を取得する
	 *
	 * @param ipAddress ESX Server の IPアドレス
	 * @param resourceType Resource Type
	 * @param resourceValue データストア名 ホストシステム名
	 * @param hsType 情報タイプ ExistDatastores Datastore、RawDeviceMapping、Others
	 * @return disk割り当て情報のリスト
	 */
	public List<?> getAssignedDiskList(String ipAddress, String resourceType,
			String resourceValue, String hsType);
}
