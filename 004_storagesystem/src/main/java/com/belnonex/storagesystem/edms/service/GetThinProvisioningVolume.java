/*
 * Carries the arguments of the getThinProvisioningVolume request, an optional address followed by
 * a number. JAXB reads and writes both directly through the fields.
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
@XmlRootElement(name = "getThinProvisioningVolume")
public class GetThinProvisioningVolume {

    // The JAXBElement separates an omitted address (null field) from an address sent as xsi:nil (a
    // wrapper with its nil flag set).
    @XmlElementRef(name = "address", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> address;
    // The boxed Integer lets null omit the number element, so a value of 0 is sent only when it is
    // set explicitly.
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
