package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StorageContanierConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StorageContanierConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FTRP_ID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FTRP_NUMBER" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="MAX_VVOL_SIZE_MB" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="SC_ID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SC_NAME" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="storageSystemIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StorageContanierConfig", propOrder = {
    "ftrpid",
    "ftrpnumber",
    "maxvvolsizemb",
    "scid",
    "scname",
    "storageSystemIP"
})
public class StorageContanierConfig {

    // FTRP_ID is bound by element reference, so JAXB matches it against an element declaration
    // with this exact name and namespace. A null field means the element was absent and is not
    // written. A wrapper whose value is null is written as an xsi:nil element, so absent and nil
    // stay distinct.
    @XmlElementRef(name = "FTRP_ID", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ftrpid;
    // The explicit name is needed because the field name differs from the element name. The
    // propOrder entry lists the field name, so a rename of the field must be repeated there or
    // JAXB context creation fails.
    @XmlElement(name = "FTRP_NUMBER")
    protected Integer ftrpnumber;
    // A null value means MAX_VVOL_SIZE_MB is left out on marshalling. Unboxing this Long while the
    // element is absent throws a NullPointerException.
    @XmlElement(name = "MAX_VVOL_SIZE_MB")
    protected Long maxvvolsizemb;
    // This uses the same element-reference binding as FTRP_ID. The namespace string must equal the
    // package schema namespace, or the element will not match.
    @XmlElementRef(name = "SC_ID", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> scid;
    @XmlElementRef(name = "SC_NAME", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> scname;
    // The element name matches the field, but this is still a reference, so the name and namespace
    // here must match the registered declaration.
    @XmlElementRef(name = "storageSystemIP", namespace = "http://configuration.bean.edms.storagesystem.belnonex.com/xsd", type = JAXBElement.class, required = false)
    protected JAXBElement<String> storageSystemIP;

    /**
     * Gets the value of the ftrpid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFTRPID() {
        // Returns the wrapper, not the string. Check it for null before calling getValue(), and
        // expect getValue() to be null for a nil element.
        return ftrpid;
    }

    /**
     * Sets the value of the ftrpid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFTRPID(JAXBElement<String> value) {
        this.ftrpid = value;
    }

    /**
     * Gets the value of the ftrpnumber property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFTRPNUMBER() {
        return ftrpnumber;
    }

    /**
     * Sets the value of the ftrpnumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFTRPNUMBER(Integer value) {
        this.ftrpnumber = value;
    }

    /**
     * Gets the value of the maxvvolsizemb property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getMAXVVOLSIZEMB() {
        return maxvvolsizemb;
    }

    /**
     * Sets the value of the maxvvolsizemb property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setMAXVVOLSIZEMB(Long value) {
        this.maxvvolsizemb = value;
    }

    /**
     * Gets the value of the scid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSCID() {
        return scid;
    }

    /**
     * Sets the value of the scid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSCID(JAXBElement<String> value) {
        this.scid = value;
    }

    /**
     * Gets the value of the scname property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSCNAME() {
        return scname;
    }

    /**
     * Sets the value of the scname property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSCNAME(JAXBElement<String> value) {
        this.scname = value;
    }

    /**
     * Gets the value of the storageSystemIP property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getStorageSystemIP() {
        return storageSystemIP;
    }

    /**
     * Sets the value of the storageSystemIP property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setStorageSystemIP(JAXBElement<String> value) {
        this.storageSystemIP = value;
    }

}
