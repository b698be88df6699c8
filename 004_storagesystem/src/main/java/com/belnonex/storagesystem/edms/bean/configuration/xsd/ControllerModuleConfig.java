package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ControllerModuleConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ControllerModuleConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ControllerModuleConfig", propOrder = {

        "number",

        "status"

})
public class ControllerModuleConfig {

    // This is null when the number element is absent. Unboxing it to int without a check throws
    // NullPointerException.
    protected Integer number;

    // A null field omits status entirely. A JAXBElement marked nil still writes the element, as
    // xsi:nil. Keep the two cases apart when copying values between objects.
    @XmlElementRef(name = "status", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> status;

    /**
     * Gets the value of the number property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getNumber() {

        return number;

    }

    /**
     * Sets the value of the number property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setNumber(Integer value) {

        this.number = value;

    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getStatus() {

        return status;

    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setStatus(JAXBElement<String> value) {

        this.status = value;

    }

}
