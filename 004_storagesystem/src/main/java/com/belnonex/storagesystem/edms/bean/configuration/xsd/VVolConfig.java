package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VVolConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="VVolConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="number" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="uuid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vmID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vvolName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vvolNamespace" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VVolConfig", propOrder = {
    "number",
    "type",
    "uuid",
    "vmID",
    "vvolName",
    "vvolNamespace"
})
public class VVolConfig {

    // number is the only implicitly bound field in this class. It is written first because it is
    // first in propOrder.
    protected Integer number;
    // The wrapped "type" string is kept as given. This class does not check it against any set of
    // values.
    @XmlElementRef(name = "type", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> type;
    // uuid is carried as a plain wrapped string. No format check is done on unmarshalling or
    // marshalling.
    @XmlElementRef(name = "uuid", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> uuid;
    // The element name vmID is case-sensitive and must match the declaration exactly, or the
    // element is skipped on unmarshalling.
    @XmlElementRef(name = "vmID", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vmID;
    // vvolName and vvolNamespace are separate elements. Neither is derived from the other.
    @XmlElementRef(name = "vvolName", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vvolName;
    // This reference uses the package namespace URI. The field name vvolNamespace has no link to
    // the XML namespace.
    @XmlElementRef(name = "vvolNamespace", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vvolNamespace;

    /**
     * Gets the value of the number property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumber() {
        // Returns null when number was absent.
        return number;
    }

    /**
     * Sets the value of the number property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumber(Integer value) {
        this.number = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setType(JAXBElement<String> value) {
        this.type = value;
    }

    /**
     * Gets the value of the uuid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUuid() {
        return uuid;
    }

    /**
     * Sets the value of the uuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUuid(JAXBElement<String> value) {
        this.uuid = value;
    }

    /**
     * Gets the value of the vmID property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVmID() {
        return vmID;
    }

    /**
     * Sets the value of the vmID property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVmID(JAXBElement<String> value) {
        this.vmID = value;
    }

    /**
     * Gets the value of the vvolName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVvolName() {
        return vvolName;
    }

    /**
     * Sets the value of the vvolName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVvolName(JAXBElement<String> value) {
        this.vvolName = value;
    }

    /**
     * Gets the value of the vvolNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVvolNamespace() {
        return vvolNamespace;
    }

    /**
     * Sets the value of the vvolNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVvolNamespace(JAXBElement<String> value) {
        this.vvolNamespace = value;
    }

}
