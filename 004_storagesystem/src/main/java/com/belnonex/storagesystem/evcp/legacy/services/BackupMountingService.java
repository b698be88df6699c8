/*
 * Declares two operations: getting mount information for a given IP address and resource, and
 * running a mount described by an ExecMountParameter, which returns a MountResult.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.ExecMountParameter;
import com.belnonex.storagesystem.evcp.data.MountInfo;
import com.belnonex.storagesystem.evcp.data.MountResult;

public interface BackupMountingService {
	
    /**情報取得AP
     * IPアドレス[in],リソース種別[in],リソース値[in] 
     * SELECT 
     *  <br>
     *  */
	public MountInfo getMountInfo(String ipAddress,String resourceType,String resourceValue);

	public MountResult execMount(ExecMountParameter param);

}
