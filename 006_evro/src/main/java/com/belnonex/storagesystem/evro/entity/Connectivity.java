/*
 * Holds a named node and a count of connection setting types, published to the Orchestrator
 * plug-in inventory as finder type Connectivity. The finder reads the node's id through
 * getObjectId and shows the name and count properties through their getters.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

/**
 * The two relations hang host affinity and host-group affinity children under this node.
 */
@VsoFinder(
name = "Connectivity",
datasource = "main-datasource",
image = "images/connectivity_16x16.png",
idAccessor = "getObjectId()",
properties =
{@VsoProperty(name = "name", displayName = "Name"),
@VsoProperty(name = "count", displayName = "Connection Setting Type Count")},
relations =
{@VsoRelation(name = "getHostAffinities", type = "HostAffinities"),
 @VsoRelation(name = "getHostGroupAffinities", type = "HostGroupAffinities")}
)

@VsoObject(create = false, strict = true, description = "Connectivity Object")

public class Connectivity {


	private String objectId;
	private String name;
	private int count;

	// Sets id, name and count together; the setters below can change each one later.
	public Connectivity(String id, String name, int count) {
		super();
		this.objectId = id;
		this.name = name;
		this.count = count;
	}

	@VsoProperty(description = "Connection Setting Type's count")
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

	@VsoProperty(description = "Connectivity's name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
