package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.PortConfig;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getPortByIdResponse")
public class GetPortByIdResponse {

    // Null means the reply had no return element. A nil-flagged JAXBElement means an explicit
    // xsi:nil, so check both before unwrapping.
    @XmlElementRef(name = "return", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<PortConfig> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link PortConfig }{@code >}
     *     
     */
    public JAXBElement<PortConfig> getReturn() {
        // The result may be null and must be tested before getValue.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link PortConfig }{@code >}
     *     
     */
    public void setReturn(JAXBElement<PortConfig> value) {
        this._return = value;
    }

}
