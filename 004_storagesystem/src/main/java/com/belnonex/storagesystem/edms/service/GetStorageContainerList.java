package com.belnonex.storagesystem.edms.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type: the request of getStorageContainerList, one
 * addresses element per storage address.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "addresses"
})
@XmlRootElement(name = "getStorageContainerList")
public class GetStorageContainerList {

    @XmlElement(nillable = true)
    protected List<String> addresses;

    /**
     * Gets the value of the addresses property (never null; the live list).
     *
     * @return the addresses
     */
    public List<String> getAddresses() {
        if (addresses == null) {
            addresses = new ArrayList<String>();
        }
        return this.addresses;
    }

}
