/*
 * Holds the attributes of one SAS host, built by the no-argument scripting constructor and filled
 * by setters. The finder shows id, name, SAS address and host response id and name, and keys the
 * inventory entry on objectId. equals and hashCode key on the numeric id instead, so entries with
 * different objectIds but one id compare equal. Printing a SasHost yields its SAS address.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

@VsoFinder(
    name = "SasHost", 
    image = "images/SASHost_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    properties = {
        @VsoProperty(name = "id", displayName = "Host ID"),
        @VsoProperty(name = "name", displayName = "Host Name"),
        @VsoProperty(name = "sasAddress", displayName = "SAS Address"),
        @VsoProperty(name = "hostResponseId", displayName = "Host Response ID"),
        @VsoProperty(name = "hostResponseName", displayName = "Host Response Name"),
    })
@VsoObject(
    description  = "HostGroups Object", 
    create = true,
    strict = true)
public class SasHost {
   
    private String objectId;
    // The only field equality and hashing read. Comparison uses Integer.equals, so two separately
    // boxed values of 1000 still match, where == would not.
    private Integer id;
    private String name;
    private String sasAddress;
    private Integer hostResponseId;
    private String hostResponseName;
    // hostGroupId and type are not finder properties; they are reachable only through their
    // getters and setters.
    private Integer hostGroupId;
    private String type;
    
    // Leaves every field null, so hashCode returns 0 and toString returns null until the matching
    // setters run.
    @VsoConstructor
    public SasHost() {  }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "Host ID")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "Host Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    @VsoProperty(description = "SAS Address")
    public String getSasAddress() {
        return sasAddress;
    }

    public void setSasAddress(String sasAddress) {
        this.sasAddress = sasAddress;
    }

    @VsoProperty(description = "Host Response ID")
    public Integer getHostResponseId() {
        return hostResponseId;
    }

    public void setHostResponseId(Integer hostResponseId) {
        this.hostResponseId = hostResponseId;
    }

    @VsoProperty(description = "Host Response Name")
    public String getHostResponseName() {
        return hostResponseName;
    }

    public void setHostResponseName(String hostResponseName) {
        this.hostResponseName = hostResponseName;
    }

    public Integer getHostGroupId() {
        return hostGroupId;
    }

    public void setHostGroupId(Integer hostGroupId) {
        this.hostGroupId = hostGroupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    
    @Override
    public boolean equals(Object o) {
        // Equality rests only on id, and any non-SasHost, including null, is unequal. A host
        // whose id is not set equals only itself.
        if (o instanceof SasHost) {
            // For example, two hosts with id 3 are equal even if their SAS addresses differ, while
            // ids 3 and 4 are unequal.
            if (o == this || (((SasHost)o).getId() != null && ((SasHost)o).getId().equals(this.id))) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hash comes from id, matching equals; an unset id hashes to 0.
        return this.id == null ? 0 : this.id.hashCode();
    }
    
    @Override
    public String toString() {
       // Returns null when no SAS address has been set.
       return this.sasAddress;
    }
}
