package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PortConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="PortConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="affinity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="caNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="cmNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="mode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="portNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="status" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PortConfig", propOrder = {

        "affinity",

        "caNumber",

        "cmNumber",

        "mode",

        "name",

        "portNumber",

        "status",

        "type"

})
public class PortConfig {

    // Fields are bound directly and skip the setters during parsing. propOrder must name every
    // field exactly and sets the output order. affinity is held here as a single string, not as
    // AffinityConfig objects. A null field means the element is absent, while a JAXBElement marked
    // nil means xsi:nil.
    @XmlElementRef(name = "affinity", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> affinity;

    // caNumber, cmNumber and portNumber are plain Integers because the schema does not mark them
    // nillable. Null means the element is absent, and it is omitted on output.
    protected Integer caNumber;

    protected Integer cmNumber;

    // mode, name, status and type each need a JAXBElement created for the same name and namespace
    // as their annotation, or binding will not match the field.
    @XmlElementRef(name = "mode", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> mode;

    @XmlElementRef(name = "name", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> name;

    protected Integer portNumber;

    @XmlElementRef(name = "status", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> status;

    @XmlElementRef(name = "type", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)

    protected JAXBElement<String> type;

    /**
     * Gets the value of the affinity property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getAffinity() {

        // The stored JAXBElement itself is returned, so calling setValue on it changes this
        // object.
        return affinity;

    }

    /**
     * Sets the value of the affinity property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setAffinity(JAXBElement<String> value) {

        // Passing null removes affinity from output. An explicit nil needs a JAXBElement marked
        // nil.
        this.affinity = value;

    }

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
     * Gets the value of the mode property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public JAXBElement<String> getMode() {

        return mode;

    }

    /**
     * Sets the value of the mode property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */

    public void setMode(JAXBElement<String> value) {

        this.mode = value;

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
     * Gets the value of the portNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getPortNumber() {

        // This returns null when portNumber is absent. Check for that before unboxing to int.
        return portNumber;

    }

    /**
     * Sets the value of the portNumber property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */

    public void setPortNumber(Integer value) {

        this.portNumber = value;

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

}
