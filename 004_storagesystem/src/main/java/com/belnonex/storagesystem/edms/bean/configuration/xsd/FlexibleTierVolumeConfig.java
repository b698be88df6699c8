package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FlexibleTierVolumeConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="FlexibleTierVolumeConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="alarmStatus" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="caution" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="highQuotaRate" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="linkNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="linkType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="lowQuotaRate" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="middleQuotaRate" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="targetResponseTime" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="usedHighCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="usedLowCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="usedMiddleCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FlexibleTierVolumeConfig", propOrder = {

        "alarmStatus",

        "caution",

        "highQuotaRate",

        "linkNumber",

        "linkType",

        "lowQuotaRate",

        "middleQuotaRate",

        "number",

        "targetResponseTime",

        "usedHighCapacity",

        "usedLowCapacity",

        "usedMiddleCapacity"

})
public class FlexibleTierVolumeConfig {

    // Fields are bound directly, so setters are skipped while parsing, and propOrder must name
    // each field exactly because it fixes the output order. For alarmStatus, a null field means
    // the element was absent, while a JAXBElement marked nil means it was sent as xsi:nil.
    @XmlElementRef(name = "alarmStatus", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> alarmStatus;

    // caution is an Integer with no range check here. Null means the element is absent.
    protected Integer caution;

    // highQuotaRate, middleQuotaRate and lowQuotaRate are independent Integers. This class does
    // not check that they add up to any total or lie in any range.
    protected Integer highQuotaRate;

    protected Integer linkNumber;

    @XmlElementRef(name = "linkType", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> linkType;

    protected Integer lowQuotaRate;

    protected Integer middleQuotaRate;

    protected Integer number;

    // targetResponseTime is an xsd:long stored as a plain number. No unit conversion or range
    // check happens here.
    protected Long targetResponseTime;

    // The three used capacities are separate Long values, each null when its element is absent.
    // Summing them needs every one checked first; for example, 100, 200 and null cannot be added
    // without choosing a default.
    protected Long usedHighCapacity;

    protected Long usedLowCapacity;

    protected Long usedMiddleCapacity;

    /**
     * Gets the value of the alarmStatus property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getAlarmStatus() {

        return alarmStatus;

    }

    /**
     * Sets the value of the alarmStatus property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setAlarmStatus(JAXBElement<String> value) {

        this.alarmStatus = value;

    }

    /**
     * Gets the value of the caution property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getCaution() {

        return caution;

    }

    /**
     * Sets the value of the caution property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setCaution(Integer value) {

        this.caution = value;

    }

    /**
     * Gets the value of the highQuotaRate property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getHighQuotaRate() {

        // This returns null rather than 0 when highQuotaRate is absent, so an absent rate and a
        // zero rate stay distinguishable.
        return highQuotaRate;

    }

    /**
     * Sets the value of the highQuotaRate property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setHighQuotaRate(Integer value) {

        this.highQuotaRate = value;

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
     * Gets the value of the lowQuotaRate property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getLowQuotaRate() {

        return lowQuotaRate;

    }

    /**
     * Sets the value of the lowQuotaRate property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setLowQuotaRate(Integer value) {

        this.lowQuotaRate = value;

    }

    /**
     * Gets the value of the middleQuotaRate property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getMiddleQuotaRate() {

        return middleQuotaRate;

    }

    /**
     * Sets the value of the middleQuotaRate property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setMiddleQuotaRate(Integer value) {

        this.middleQuotaRate = value;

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
     * Gets the value of the targetResponseTime property.
     *
     * @return possible object is
     * {@link Long }
     */

    public Long getTargetResponseTime() {

        return targetResponseTime;

    }

    /**
     * Sets the value of the targetResponseTime property.
     *
     * @param value allowed object is
     *              {@link Long }
     */

    public void setTargetResponseTime(Long value) {

        // Passing null drops targetResponseTime from the marshalled output rather than writing a
        // zero.
        this.targetResponseTime = value;

    }

    /**
     * Gets the value of the usedHighCapacity property.
     *
     * @return possible object is
     * {@link Long }
     */

    public Long getUsedHighCapacity() {

        return usedHighCapacity;

    }

    /**
     * Sets the value of the usedHighCapacity property.
     *
     * @param value allowed object is
     *              {@link Long }
     */

    public void setUsedHighCapacity(Long value) {

        this.usedHighCapacity = value;

    }

    /**
     * Gets the value of the usedLowCapacity property.
     *
     * @return possible object is
     * {@link Long }
     */

    public Long getUsedLowCapacity() {

        return usedLowCapacity;

    }

    /**
     * Sets the value of the usedLowCapacity property.
     *
     * @param value allowed object is
     *              {@link Long }
     */

    public void setUsedLowCapacity(Long value) {

        this.usedLowCapacity = value;

    }

    /**
     * Gets the value of the usedMiddleCapacity property.
     *
     * @return possible object is
     * {@link Long }
     */

    public Long getUsedMiddleCapacity() {

        return usedMiddleCapacity;

    }

    /**
     * Sets the value of the usedMiddleCapacity property.
     *
     * @param value allowed object is
     *              {@link Long }
     */

    public void setUsedMiddleCapacity(Long value) {

        this.usedMiddleCapacity = value;

    }

}
