/*
 * Reports whether the storage address of an object ID is registered, using the text before the
 * first "/" (or the whole ID) and asking StorageService.
 */
package com.belnonex.storagesystem.evro.validate;

import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.service.StorageService;

public class CommonValidate {
	
	public static boolean isStorageRegisted(String objectId) {
        // A null or empty ID gives false without a lookup.
        if(objectId != null && !objectId.isEmpty()) {
        	String ipAddress = objectId;
        	if(objectId.contains("/")) {
        		String[] strArr = objectId.split("/");
        		ipAddress = strArr[0];
        	}
        	StorageService service = new StorageService();
        	StorageInformation storageInfo = service.getRegisterStorageByIp(ipAddress);
        	if(storageInfo != null) {
        		return true;
        	}
		}
		return false;
	}
}
