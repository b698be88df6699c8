/*
 * Describes a grouping node for SAS host groups in the plug-in inventory: the constructor fixes an
 * id, a display name and a count, and the finder annotation reads the id through getObjectId,
 * shows name and count as properties, and links the node to SasHostGroup objects.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "SasHostGroups", datasource = "main-datasource", image = "images/SASHostGroups_16x16.png", idAccessor = "getObjectId()", relations = {
		@VsoRelation(name = "getSasHostGroup", type = "SasHostGroup")
}, properties = {
		@VsoProperty(name = "name", displayName = "Name"),
		@VsoProperty(name = "count", displayName = "SAS Host Group Count")
	})
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class SasHostGroups {
	private int count;
	private String objectId;
	private String name;

	// There is no no-argument constructor, so every instance needs all three values; the count is
	// stored as given and is not checked against the SasHostGroup objects linked by the relation.
	public SasHostGroups(String objectId, String name, int count) {
		this.objectId = objectId;
		this.name = name;
		this.count = count;
	}
	
	@VsoProperty(description = "SAS Host Group's count")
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

	@VsoProperty(description = "SAS Host Group's name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
