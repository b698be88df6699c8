package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningVolumeConfig;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://configuration.bean.edms.storagesystem.belnonex.com/xsd}ThinProvisioningVolumeConfig" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getThinProvisioningVolumeResponse")
public class GetThinProvisioningVolumeResponse {

    // The result is wrapped in a JAXBElement so an absent element can be told apart from one
    // marked nil. A null field means the response had no return element.
    @XmlElementRef(name = "return", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<ThinProvisioningVolumeConfig> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ThinProvisioningVolumeConfig }{@code >}
     *     
     */
    public JAXBElement<ThinProvisioningVolumeConfig> getReturn() {
        // Null when the response carried no return element, so check it before calling getValue().
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ThinProvisioningVolumeConfig }{@code >}
     *     
     */
    public void setReturn(JAXBElement<ThinProvisioningVolumeConfig> value) {
        // Keeps the given reference. Passing null leaves the element out when marshalling.
        this._return = ((JAXBElement<ThinProvisioningVolumeConfig> ) value);
    }

}
