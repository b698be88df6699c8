/*
 * Represents a named container of FC hosts in the Orchestrator plug-in inventory, with an id read
 * through getObjectId and a host count; the getFcHost relation leads to FcHost children.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
name = "FcHosts", 
datasource = "main-datasource", 
image = "images/FCHosts_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "name", displayName = "Name"),
 @VsoProperty(name = "count", displayName = "FC Host Count")}, 
 relations =
 @VsoRelation(name = "getFcHost", type = "FcHost")
)
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class FcHosts {

	// Held as passed in; nothing here derives it from the related FcHost objects.
	private int count;
	private String objectId;
	private String name;

	// Not exposed as a scripting constructor; id, name and count are set together here.
	public FcHosts(String id, String name, int count) {
		super();
		this.objectId = id;
		this.name = name;
		this.count = count;
	}

	@VsoProperty(description = "FC Host Count")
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
