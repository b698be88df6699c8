package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierSubPoolConfig;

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
@XmlRootElement(name = "getFlexibleTierSubPoolResponse")
public class GetFlexibleTierSubPoolResponse {

    // A null field means the reply had no return element. A JAXBElement with its nil flag set
    // stands for an explicit xsi:nil return. Check both before calling getValue.
    @XmlElementRef(name = "return", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<FlexibleTierSubPoolConfig> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link FlexibleTierSubPoolConfig }{@code >}
     *     
     */
    public JAXBElement<FlexibleTierSubPoolConfig> getReturn() {
        // This may return null, so callers must test it before unwrapping the config.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link FlexibleTierSubPoolConfig }{@code >}
     *     
     */
    public void setReturn(JAXBElement<FlexibleTierSubPoolConfig> value) {
        this._return = value;
    }

}
