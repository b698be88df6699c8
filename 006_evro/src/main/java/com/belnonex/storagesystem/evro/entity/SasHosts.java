/*
 * Describes a grouping node for SAS hosts: the constructor fixes an id, a display name and a
 * count, and the finder annotation reads the id through getObjectId, shows name and count, and
 * links the node to SasHost objects.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "SasHosts", datasource = "main-datasource", image = "images/SASHosts_16x16.png", idAccessor = "getObjectId()", relations = {
		@VsoRelation(name = "getSasHost", type = "SasHost")
}, properties = {
		@VsoProperty(name = "name", displayName = "Name"),
		@VsoProperty(name = "count", displayName = "SAS Host Count")
	})
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class SasHosts {
	private int count;
	private String objectId;
	private String name;

	// All three values are required; count is kept as given, so a caller that adds or removes
	// hosts must call setCount itself to keep the shown number right.
	public SasHosts(String objectId, String name, int count) {
		this.objectId = objectId;
		this.name = name;
		this.count = count;
	}
	
	@VsoProperty(description = "Host's count")
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@VsoProperty(description = "Host's name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
