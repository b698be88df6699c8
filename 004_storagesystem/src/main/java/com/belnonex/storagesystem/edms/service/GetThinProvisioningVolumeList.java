/*
 * Carries the single argument of the getThinProvisioningVolumeList request, an optional address
 * string bound through the field as a JAXBElement.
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
    "address"
})
@XmlRootElement(name = "getThinProvisioningVolumeList")
public class GetThinProvisioningVolumeList {

    // When this is null, the request carries no address element. A JAXBElement marked nil sends
    // the element as xsi:nil instead.
    @XmlElementRef(name = "address", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> address;

    public JAXBElement<String> getAddress() {
        return address;
    }

    public void setAddress(JAXBElement<String> value) {
        this.address = ((JAXBElement<String> ) value);
    }

}
