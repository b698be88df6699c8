/*
 * Grouping node in the plug-in inventory for host groups, whose finder relations lead to
 * FcHostGroups, IscsiHostGroups and SasHostGroups. It holds only an id, a display name and a
 * count, set through the constructor or the setters.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "HostGroups",
		datasource = "main-datasource",
		image = "images/hostgroups_16x16.png", idAccessor = "getObjectId()",
		relations = { @VsoRelation(name = "getFcHostGroups", type = "FcHostGroups"),
                                @VsoRelation(name = "getIscsiHostGroups", type = "IscsiHostGroups"),
                                @VsoRelation(name = "getSasHostGroups", type = "SasHostGroups") },
		properties = {
			@VsoProperty(name = "name", displayName = "Name"),
			@VsoProperty(name = "count", displayName = "Host Group Type Count")
		})
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class HostGroups {
	// Shown as Host Group Type Count. The value is whatever the caller passed and is not derived
	// from the three relations, so it stays as set even if those groups change.
	private int count;
	private String objectId;
	private String name;

	public HostGroups(String objectId, String name, int count) {
		this.objectId = objectId;
		this.name = name;
		this.count = count;
	}

	@VsoProperty(description="HostGroup's count")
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

	@VsoProperty(description="HostGroup's name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
