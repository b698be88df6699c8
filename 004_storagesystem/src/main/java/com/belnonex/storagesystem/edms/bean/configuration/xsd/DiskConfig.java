package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DiskConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="DiskConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="enclosure" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="firmware" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="linkNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="linkType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="motorStatus" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="productId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="serialNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="size" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="slot" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="speed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="usage" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="vendorId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="wwn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiskConfig", propOrder = {

        "enclosure",

        "firmware",

        "linkNumber",

        "linkType",

        "motorStatus",

        "number",

        "productId",

        "serialNumber",

        "size",

        "slot",

        "speed",

        "status",

        "type",

        "usage",

        "vendorId",

        "wwn"

})
public class DiskConfig {

    // Fields are read and written directly during binding, skipping the setters. propOrder must
    // list every field name exactly and sets the element order on output. Renaming a field without
    // updating propOrder makes the JAXB context fail to build.
    protected Integer enclosure;

    // Each JAXBElement field separates an absent element (a null field) from one sent as xsi:nil
    // (the element is present but its value is null). Code that reads firmware must test both the
    // field and getValue.
    @XmlElementRef(name = "firmware", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> firmware;

    // Integer fields such as enclosure, linkNumber, slot and usage stay null when their elements
    // are absent, so a missing value is not the same as 0.
    protected Integer linkNumber;

    @XmlElementRef(name = "linkType", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> linkType;

    // motorStatus is kept as whatever int was received. No range or allowed set of codes is
    // checked here.
    protected Integer motorStatus;

    protected Integer number;

    @XmlElementRef(name = "productId", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> productId;

    @XmlElementRef(name = "serialNumber", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> serialNumber;

    // size is carried as a string, not a number, so it is stored exactly as received. Convert it
    // only where its format is known.
    @XmlElementRef(name = "size", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> size;

    protected Integer slot;

    @XmlElementRef(name = "speed", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> speed;

    @XmlElementRef(name = "status", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> status;

    // type and status are independent strings. Nothing here checks them against each other or
    // against a fixed set of values.
    @XmlElementRef(name = "type", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> type;

    protected Integer usage;

    @XmlElementRef(name = "vendorId", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> vendorId;

    // A JAXBElement built with a name or namespace other than the ones in this annotation will not
    // bind to wwn. The same rule applies to vendorId and the other wrapped fields.
    @XmlElementRef(name = "wwn", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> wwn;

    /**
     * Gets the value of the enclosure property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getEnclosure() {

        // This returns the stored Integer as is. Null means the element was not present, not zero.
        return enclosure;

    }

    /**
     * Sets the value of the enclosure property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setEnclosure(Integer value) {

        this.enclosure = value;

    }

    /**
     * Gets the value of the firmware property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getFirmware() {

        // The stored JAXBElement itself is returned, so calling setValue through this reference
        // changes this object too.
        return firmware;

    }

    /**
     * Sets the value of the firmware property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setFirmware(JAXBElement<String> value) {

        // Passing null removes the firmware element from output. To write an explicit nil, pass a
        // JAXBElement marked nil whose value is null.
        this.firmware = value;

    }

    /**
     * Gets the value of the linkNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getLinkNumber() {

        return linkNumber;

    }

    /**
     * Sets the value of the linkNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setLinkNumber(Integer value) {

        this.linkNumber = value;

    }

    /**
     * Gets the value of the linkType property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getLinkType() {

        return linkType;

    }

    /**
     * Sets the value of the linkType property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setLinkType(JAXBElement<String> value) {

        this.linkType = value;

    }

    /**
     * Gets the value of the motorStatus property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getMotorStatus() {

        return motorStatus;

    }

    /**
     * Sets the value of the motorStatus property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setMotorStatus(Integer value) {

        this.motorStatus = value;

    }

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
     * Gets the value of the productId property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getProductId() {

        return productId;

    }

    /**
     * Sets the value of the productId property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setProductId(JAXBElement<String> value) {

        this.productId = value;

    }

    /**
     * Gets the value of the serialNumber property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getSerialNumber() {

        return serialNumber;

    }

    /**
     * Sets the value of the serialNumber property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setSerialNumber(JAXBElement<String> value) {

        this.serialNumber = value;

    }

    /**
     * Gets the value of the size property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getSize() {

        return size;

    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setSize(JAXBElement<String> value) {

        this.size = value;

    }

    /**
     * Gets the value of the slot property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getSlot() {

        return slot;

    }

    /**
     * Sets the value of the slot property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setSlot(Integer value) {

        this.slot = value;

    }

    /**
     * Gets the value of the speed property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getSpeed() {

        return speed;

    }

    /**
     * Sets the value of the speed property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setSpeed(JAXBElement<String> value) {

        this.speed = value;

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

    /**
     * Gets the value of the usage property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getUsage() {

        return usage;

    }

    /**
     * Sets the value of the usage property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setUsage(Integer value) {

        this.usage = value;

    }

    /**
     * Gets the value of the vendorId property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getVendorId() {

        return vendorId;

    }

    /**
     * Sets the value of the vendorId property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setVendorId(JAXBElement<String> value) {

        this.vendorId = value;

    }

    /**
     * Gets the value of the wwn property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getWwn() {

        return wwn;

    }

    /**
     * Sets the value of the wwn property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setWwn(JAXBElement<String> value) {

        this.wwn = value;

    }

}
