/*
 * Describes one FC host in the Orchestrator plug-in inventory: its id, name, WWN and host
 * response, plus a host group id and a type used outside the finder. It is built empty by the
 * scripting constructor and filled through setters. Equality and hashing go by id alone, and
 * toString prints the WWN.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

@VsoFinder(
name = "FcHost", 
datasource = "main-datasource", 
image = "images/FCHost_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "id", displayName = "Host ID"),
 @VsoProperty(name = "name", displayName = "Host Name"),
 @VsoProperty(name = "wwn", displayName = "WWN"),
 @VsoProperty(name = "hostResponseId", displayName = "Host Response ID"),
 @VsoProperty(name = "hostResponseName", displayName = "Host Response Name")}
)
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class FcHost {
    // Read by getObjectId for the finder; it stays null until setObjectId runs.
    private String objectId;
    private Integer id;
    private String name;
    private String wwn;
    private Integer hostResponseId;
    private String hostResponseName;
    
    // These two are not listed among the finder properties, so they are carried for callers but
    // not shown in the inventory.
    private Integer hostGroupId;
    private String type;
    
    // Exposed to scripting with no arguments; every field starts null and must be set afterwards.
    @VsoConstructor
    public FcHost(){
        
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "Host ID")
    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "Host Name")
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "Wwn")
    public String getWwn() {
        return this.wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    public Integer getHostResponseId() {
        return this.hostResponseId;
    }

    public void setHostResponseId(Integer hostResponseId) {
        this.hostResponseId = hostResponseId;
    }

    public String getHostResponseName() {
        return this.hostResponseName;
    }

    public void setHostResponseName(String hostResponseName) {
        this.hostResponseName = hostResponseName;
    }

    public Integer getHostGroupId() {
        return this.hostGroupId;
    }

    public void setHostGroupId(Integer hostGroupId) {
        this.hostGroupId = hostGroupId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
    
    // Two hosts are equal when their ids match. A host whose id is not set equals only itself.
    public boolean equals(Object o){
            if(o instanceof FcHost){
                    // Example: two hosts with id 5 but different WWNs are equal, while two hosts
                    // with null ids are equal only when they are the same instance.
                    if(o == this || (((FcHost)o).getId() != null && ((FcHost)o).getId().equals(this.id))){
                            return true;
                    }else{
                            return false;
                    }
            }
            return false;
    }
    
    // hashCode is taken from the id, so that it agrees with equals when the host is hashed or
    // put into a hash-based collection.
    @Override
    public int hashCode(){
        // A null id hashes to 0, so all hosts without ids share one bucket yet stay distinct under
        // equals.
        return id == null ? 0 : id.hashCode();
    }
	
	public String toString(){
		// Returns the WWN, which is null if setWwn never ran.
		return wwn;
	}
}
