/*
 * Declares three lookups that narrow step by step for a vCenter IP address and a resource: the
 * adapters of a host, then the storage targets under one adapter key, then the LUN data under one
 * target key of that adapter.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.HostBusAdapter;
import com.belnonex.storagesystem.evcp.data.StorageTarget;

import java.util.List;

public interface AdapterService {
    /**
     * サーバアダプタ情報一覧AP.<br>
     * IPアドレス[in],リソース種別[in],リソース値[in]<br>
     * SELECT<br> 
     * <br> 
     */
	public List<HostBusAdapter>  getServerAdapterList(String vcenterIPAddress,String resourceType,String ResourceValue);
	
    /**
     * ストレージターゲット情報一覧AP
     * IPアドレス[in],リソース種別[in],リソース値[in],サーバアダプタキー[in] 
     * SELECT 
     * <br> 
     */
	public List<StorageTarget> getStorageTargetList(String vcenterIPAddress,String resourceType,String ResourceValue, String serverAdapterKey);
	
    /**
     * ストレージLUN情報一覧AP
     * IPアドレス[in],リソース種別[in],リソース値[in],サーバアダプタキー[in],ストレージターゲットキー[in] 
     * SELECT
     * <br>
     */
	public List<Object> getStorageLUNList(String vcenterIPAddress, String resourceType, String ResourceValue,
			String serverAdapterKey, String storageTargetKey);

}
