package com.belnonex.storagesystem.edms.service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder sends address before portId. Both fields must stay listed, or the JAXB context fails
 * to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "address",
    "portId"
})
@XmlRootElement(name = "getPortById")
public class GetPortById {

    // A null field omits address from the request.
    @XmlElementRef(name = "address", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> address;
    // The port is chosen by a string id instead of numbers. It is wrapped like address, so an
    // absent id and an explicit nil id stay distinct.
    @XmlElementRef(name = "portId", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> portId;

    /**
     * Gets the value of the address property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAddress(JAXBElement<String> value) {
        this.address = value;
    }

    /**
     * Gets the value of the portId property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPortId() {
        return portId;
    }

    /**
     * Sets the value of the portId property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPortId(JAXBElement<String> value) {
        this.portId = value;
    }

}
