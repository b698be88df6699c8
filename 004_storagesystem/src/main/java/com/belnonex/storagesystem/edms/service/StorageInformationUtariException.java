package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.utari.xsd.UtariException;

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
 *         &lt;element name="UtariException" type="{http://xsd.utari.storagesystem.belnonex.com}UtariException" minOccurs="0"/>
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
    "utariException"
})
@XmlRootElement(name = "StorageInformationUtariException")
public class StorageInformationUtariException {

    // The fault detail is wrapped so a missing UtariException element reads as null. The field
    // name is lower-case, but the element keeps its capitalised name.
    @XmlElementRef(name = "UtariException", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<UtariException> utariException;

    /**
     * Gets the value of the utariException property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link UtariException }{@code >}
     *     
     */
    public JAXBElement<UtariException> getUtariException() {
        // Null when the fault carried no detail element, so check it before calling getValue().
        return utariException;
    }

    /**
     * Sets the value of the utariException property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link UtariException }{@code >}
     *     
     */
    public void setUtariException(JAXBElement<UtariException> value) {
        // Keeps the given reference. Null omits the detail element.
        this.utariException = ((JAXBElement<UtariException> ) value);
    }

}
