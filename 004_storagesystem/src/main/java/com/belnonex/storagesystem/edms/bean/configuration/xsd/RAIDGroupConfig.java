package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for RAIDGroupConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="RAIDGroupConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="assignedCM" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="freeCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="level" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="linkNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="linkType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="totalCapacity" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RAIDGroupConfig", propOrder = {

        "assignedCM",

        "freeCapacity",

        "level",

        "linkNumber",

        "linkType",

        "name",

        "number",

        "status",

        "totalCapacity"

})
public class RAIDGroupConfig {

    // Fields are bound directly, so setters are skipped during parsing. propOrder must list each
    // field exactly, and renaming one without updating propOrder makes the JAXB context fail to
    // build. assignedCM is null when absent and is not checked against any other value here.
    protected Integer assignedCM;

    // freeCapacity and totalCapacity are Long, matching xsd:long, and narrowing them to int
    // overflows above 2147483647. Nothing here keeps freeCapacity at or below totalCapacity.
    protected Long freeCapacity;

    // level is a plain string, and no set of allowed values is checked. A null field means the
    // element is absent, while a JAXBElement marked nil means xsi:nil.
    @XmlElementRef(name = "level", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> level;

    // linkNumber and linkType are independent, and either may be present without the other.
    protected Integer linkNumber;

    @XmlElementRef(name = "linkType", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> linkType;

    @XmlElementRef(name = "name", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> name;

    protected Integer number;

    @XmlElementRef(name = "status", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> status;

    protected Long totalCapacity;

    /**
     * Gets the value of the assignedCM property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getAssignedCM() {

        return assignedCM;

    }

    /**
     * Sets the value of the assignedCM property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setAssignedCM(Integer value) {

        this.assignedCM = value;

    }

    /**
     * Gets the value of the freeCapacity property.
     *
     * @return possible object is
     * {@link Long }
     */

    public Long getFreeCapacity() {

        return freeCapacity;

    }

    /**
     * Sets the value of the freeCapacity property.
     *
     * @param value allowed object is
     *              {@link Long }
     */

    public void setFreeCapacity(Long value) {

        this.freeCapacity = value;

    }

    /**
     * Gets the value of the level property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getLevel() {

        return level;

    }

    /**
     * Sets the value of the level property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setLevel(JAXBElement<String> value) {

        this.level = value;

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

        // This returns null when totalCapacity is absent. A used figure derived as total minus
        // free, such as 1000 minus 400 giving 600, needs both values checked for null first.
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

}
