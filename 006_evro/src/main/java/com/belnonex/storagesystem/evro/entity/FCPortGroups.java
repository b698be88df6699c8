/*
 * Represents an FC port group node in the Orchestrator plug-in inventory: a name, an id read
 * through getObjectId and a group count, with the getFCPortGroup relation leading to PortGroup
 * children.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
name = "FCPortGroups", 
datasource = "main-datasource", 
image = "images/portGroups_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "name", displayName = "Name"),
 @VsoProperty(name = "count", displayName = "FC Port Group Count")}, 
 relations =
 @VsoRelation(name = "getFCPortGroup", type = "PortGroup")
)
@VsoObject(create = true, strict = true, description = "FCPortGroups Object")
public class FCPortGroups {

	// Stored as given; nothing here derives it from the related PortGroup objects.
	private int count;
	private String objectId;
	private String name;

	// Takes the id first, then the name and count, in the same order as the other container nodes.
	public FCPortGroups(String id, String name, int count) {
		super();
		this.objectId = id;
		this.name = name;
		this.count = count;
	}

	@VsoProperty(description = "FC Port Group count")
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

	@VsoProperty(description = "Name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
