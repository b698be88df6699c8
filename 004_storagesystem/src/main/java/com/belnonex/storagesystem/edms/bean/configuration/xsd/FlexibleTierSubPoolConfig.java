package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FlexibleTierSubPoolConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FlexibleTierSubPoolConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="linkNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="linkType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="totalCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="usedCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexibleTierSubPoolConfig", propOrder = {

        "linkNumber",

        "linkType",

        "name",

        "number",

        "status",

        "totalCapacity",

        "usedCapacity"

})
public class FlexibleTierSubPoolConfig {

    // linkNumber and linkType are separate fields. linkNumber may be present while linkType is
    // absent or nil, and no pairing is enforced.
    protected Integer linkNumber;

    // The JAXBElement keeps an absent element (a null field) apart from xsi:nil (the element is
    // present but nil). A value set here must carry the name and namespace in this annotation.
    @XmlElementRef(name = "linkType", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> linkType;

    @XmlElementRef(name = "name", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> name;

    protected Integer number;

    @XmlElementRef(name = "status", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> status;

    // This is a Long, as in the schema, so values above 2147483647 survive a round trip. Narrowing
    // to int would overflow them.
    protected Long totalCapacity;

    // Nothing ties usedCapacity to totalCapacity, so a used value larger than the total is kept as
    // given.
    protected Long usedCapacity;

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
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getName() {

        return name;

    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setName(JAXBElement<String> value) {

        this.name = value;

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
     * Gets the value of the totalCapacity property.
     *
     * @return possible object is
     * {@link Long }
     */

    public Long getTotalCapacity() {

        // This returns null when totalCapacity was absent. Guard against that before unboxing, for
        // example before computing a percentage such as 250 of 1000 giving 25.
        return totalCapacity;

    }

    /**
     * Sets the value of the totalCapacity property.
     *
     * @param value allowed object is
     *              {@link Long }
     */

    public void setTotalCapacity(Long value) {

        this.totalCapacity = value;

    }

    /**
     * Gets the value of the usedCapacity property.
     *
     * @return possible object is
     * {@link Long }
     */

    public Long getUsedCapacity() {

        return usedCapacity;

    }

    /**
     * Sets the value of the usedCapacity property.
     *
     * @param value allowed object is
     *              {@link Long }
     */

    public void setUsedCapacity(Long value) {

        this.usedCapacity = value;

    }

}
