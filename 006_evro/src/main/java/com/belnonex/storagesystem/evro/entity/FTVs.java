/*
 * Represents a named container of FTV volumes in the Orchestrator plug-in inventory, with an id
 * read through getObjectId and a volume count; the getFTV relation leads to Volume children.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
name = "FTVs", 
datasource = "main-datasource", 
image = "images/volumes_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "name", displayName = "Name"),
 @VsoProperty(name = "count", displayName = "Volume Count")}, 
 relations =
 @VsoRelation(name = "getFTV", type = "Volume")
)
@VsoObject(create = false, strict = true, description = "FTVs Object")
public class FTVs {

	// Returned by getObjectId, the accessor the finder uses for the id.
	private String objectId;
	private String name;
	// There is no setter, so the count fixed by the constructor stays for the life of the object.
	private int count;

	public FTVs(String id, String name, int count) {
		super();
		this.objectId = id;
		this.name = name;
		this.count = count;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@VsoProperty(description = "FTV's name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@VsoProperty(description = "FTV's count")
	public int getCount() {
		return count;
	}

}
