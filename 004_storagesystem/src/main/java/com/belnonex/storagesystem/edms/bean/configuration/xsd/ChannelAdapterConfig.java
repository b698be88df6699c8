package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ChannelAdapterConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ChannelAdapterConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="caNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="cmNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChannelAdapterConfig", propOrder = {

        "caNumber",

        "cmNumber",

        "status",

        "type"

})
public class ChannelAdapterConfig {

    // This is a plain Integer rather than a JAXBElement because the schema does not mark the
    // element nillable. Null means the element is absent, and it is omitted on output.
    protected Integer caNumber;

    protected Integer cmNumber;

    // The JAXBElement wrapper keeps three states apart. A null field means there is no status
    // element. A JAXBElement marked nil means the element is present as xsi:nil. Otherwise it
    // holds the string value. A value set here must be built for the name and namespace in this
    // annotation, or it will not bind to the field.
    @XmlElementRef(name = "status", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> status;

    @XmlElementRef(name = "type", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> type;

    /**
     * Gets the value of the caNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getCaNumber() {

        return caNumber;

    }

    /**
     * Sets the value of the caNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setCaNumber(Integer value) {

        this.caNumber = value;

    }

    /**
     * Gets the value of the cmNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getCmNumber() {

        return cmNumber;

    }

    /**
     * Sets the value of the cmNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setCmNumber(Integer value) {

        this.cmNumber = value;

    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getStatus() {

        // This may return null. Check it before calling getValue, and expect getValue itself to
        // return null for a nil element.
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

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getType() {

        return type;

    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setType(JAXBElement<String> value) {

        this.type = value;

    }

}
