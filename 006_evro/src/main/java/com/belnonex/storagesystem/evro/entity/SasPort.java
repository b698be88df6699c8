/*
 * Describes a node of the plug-in inventory that counts SAS ports, built from an id, a name and a
 * count, read by the finder through getObjectId and related to objects of type Port through
 * getSasPort.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "SasPort", datasource = "main-datasource", 
				image = "images/portGroups_16x16.png", idAccessor = "getObjectId()",
				relations = {@VsoRelation(name = "getSasPort", type = "Port")}, properties = {
		@VsoProperty(name = "name", displayName = "Name"),
		@VsoProperty(name = "count", displayName = "SAS Port Count")
})
@VsoObject(create = true, strict = true, description = "SasPort Object")
public class SasPort {
	
	private String objectId;
	private String name;
	private int count;
	
	// The SDK constructor annotation marks this three-argument constructor, the only one the class
	// has; the count is a primitive int, so it can never be null and an empty set of ports is
	// shown as 0.
	@VsoConstructor
	public SasPort(String objectId, String name, int count) {
		this.objectId = objectId;
		this.name = name;
		this.count = count;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@VsoProperty(description = "Name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@VsoProperty(description = "SAS Port Count")
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
