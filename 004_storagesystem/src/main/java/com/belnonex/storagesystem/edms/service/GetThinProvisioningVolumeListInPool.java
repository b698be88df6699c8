/*
 * Carries the arguments of the getThinProvisioningVolumeListInPool request: an optional address
 * and a number, written in the order propOrder lists, address first.
 */
package com.belnonex.storagesystem.edms.service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "address",
    "number"
})
@XmlRootElement(name = "getThinProvisioningVolumeListInPool")
public class GetThinProvisioningVolumeListInPool {

    // The wrapper keeps an absent address (null field) apart from an address explicitly sent as
    // nil, which a plain String field could not do.
    @XmlElementRef(name = "address", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> address;
    // The boxed type lets null omit the number element, rather than sending a default of 0.
    protected Integer number;

    public JAXBElement<String> getAddress() {
        return address;
    }

    public void setAddress(JAXBElement<String> value) {
        this.address = ((JAXBElement<String> ) value);
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer value) {
        this.number = value;
    }

}
