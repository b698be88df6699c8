package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierVolumeConfig;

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
@XmlRootElement(name = "getFlexibleTierVolumeResponse")
public class GetFlexibleTierVolumeResponse {

    // A null field means no return element came back. A JAXBElement flagged nil means an explicit
    // xsi:nil, so test both before reading the value.
    @XmlElementRef(name = "return", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<FlexibleTierVolumeConfig> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FlexibleTierVolumeConfig }{@code >}
     *     
     */
    public JAXBElement<FlexibleTierVolumeConfig> getReturn() {
        // The result can be null, so it must be checked before getValue is called.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FlexibleTierVolumeConfig }{@code >}
     *     
     */
    public void setReturn(JAXBElement<FlexibleTierVolumeConfig> value) {
        this._return = value;
    }

}
