/*
 * Represents a named container of FC host groups in the Orchestrator plug-in inventory, with an id
 * read through getObjectId and a group count; the getFcHostGroup relation leads to FcHostGroup
 * children.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
name = "FcHostGroups", 
datasource = "main-datasource", 
image = "images/FCHostGroups_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "name", displayName = "Name"),
 @VsoProperty(name = "count", displayName = "FC Host Group Count")}, 
 relations =
 @VsoRelation(name = "getFcHostGroup", type = "FcHostGroup")
)
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class FcHostGroups {

	// Held as passed in; nothing here counts the related FcHostGroup objects.
	private int count;
	private String objectId;
	private String name;

	// Sets id, name and count together; the setters can change each one later.
	public FcHostGroups(String id, String name, int count) {
		super();
		this.objectId = id;
		this.name = name;
		this.count = count;
	}

	@VsoProperty(description = "FC Host Group count")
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
