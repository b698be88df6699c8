/*
 * Carries the two arguments of the getRAIDGroupListInSubPool request, marshalled as an address
 * element followed by a number element in the order propOrder fixes.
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
@XmlRootElement(name = "getRAIDGroupListInSubPool")
public class GetRAIDGroupListInSubPool {

    // The JAXBElement wrapper keeps two cases apart: a null field leaves the address element out,
    // while a wrapped nil value sends it as nil.
    @XmlElementRef(name = "address", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> address;
    // The boxed type lets null leave the number element out instead of sending zero.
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
