package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FlexibleTierPoolConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FlexibleTierPoolConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="attentionThreadshould" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="operatingStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="totalCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="usedCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="warningThreadshould" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexibleTierPoolConfig", propOrder = {

        "attentionThreadshould",

        "name",

        "number",

        "operatingStatus",

        "status",

        "totalCapacity",

        "usedCapacity",

        "warningThreadshould"

})
public class FlexibleTierPoolConfig {

    // attentionThreadshould and warningThreadshould are kept as given. This class does not check
    // that they fall in any range, or in any order relative to each other. Each is null when its
    // element is absent.
    protected Integer attentionThreadshould;

    // A null field means name was absent, while a JAXBElement marked nil means name was sent as
    // xsi:nil. Handle both cases before reading the string through getValue.
    @XmlElementRef(name = "name", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> name;

    protected Integer number;

    // operatingStatus and status are separate elements, and neither is derived from the other
    // here.
    @XmlElementRef(name = "operatingStatus", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> operatingStatus;

    @XmlElementRef(name = "status", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> status;

    // Capacities follow xsd:long and are held as Long. Narrowing them to int can overflow:
    // 3000000000, for example, does not fit in an int.
    protected Long totalCapacity;

    // usedCapacity is not checked against totalCapacity, and either may be null on its own. A
    // derived figure such as free space needs both values checked for null first; for example, a
    // total of 1000 and 250 used gives 750 free.
    protected Long usedCapacity;

    protected Integer warningThreadshould;

    /**
     * Gets the value of the attentionThreadshould property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getAttentionThreadshould() {

        // This returns null when the element is absent. Unboxing to int without a check throws
        // NullPointerException.
        return attentionThreadshould;

    }

    /**
     * Sets the value of the attentionThreadshould property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setAttentionThreadshould(Integer value) {

        this.attentionThreadshould = value;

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
     * Gets the value of the operatingStatus property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getOperatingStatus() {

        return operatingStatus;

    }

    /**
     * Sets the value of the operatingStatus property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setOperatingStatus(JAXBElement<String> value) {

        this.operatingStatus = value;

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

    /**
     * Gets the value of the warningThreadshould property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getWarningThreadshould() {

        return warningThreadshould;

    }

    /**
     * Sets the value of the warningThreadshould property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setWarningThreadshould(Integer value) {

        this.warningThreadshould = value;

    }

}
