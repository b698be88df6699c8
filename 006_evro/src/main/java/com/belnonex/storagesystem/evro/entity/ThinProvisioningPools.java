/*
 * Describes a grouping node for thin provisioning pools, built from an id, a display name and a
 * count; the finder reads the id through getObjectId, shows name and count, and links the node to
 * ThinProvisioningPool objects.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "ThinProvisioningPools", datasource = "main-datasource", image = "images/Pools_16x16.png", idAccessor = "getObjectId()", relations = {
		@VsoRelation(name = "getThinProvisioningPool", type = "ThinProvisioningPool")
}, properties = {
		@VsoProperty(name = "name", displayName = "Name"),
		@VsoProperty(name = "count", displayName = "Pool Count")
	})
@VsoObject(create = false, strict = true, description = "Pools Object")
public class ThinProvisioningPools {
	private int count;
	private String objectId;
	private String name;
	
	// The only constructor needs all three values, and count is stored as given; when pools are
	// added or removed, setCount must be called to keep the shown count right.
	public ThinProvisioningPools(String objectId, String name, int count) {
		this.objectId = objectId;
		this.name = name;
		this.count = count;
	}

	@VsoProperty(description = "Pool's count")
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getObjectId() {
		return this.objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@VsoProperty(description = "Pool's name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
