package com.belnonex.storagesystem.edms.bean.configuration.xsd;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AffinityConfig complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AffinityConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="caNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="cmNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="portNumber" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="uid" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="volumeName" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="volumeNumber" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AffinityConfig", propOrder = {

        "caNumber",

        "cmNumber",

        "portNumber",

        "uid",

        "volumeName",

        "volumeNumber"

})
public class AffinityConfig {

    // Because access is by field, unmarshalling writes these fields directly and skips the
    // setters, so a check added to a setter never sees parsed values. Each field name must also
    // appear exactly in propOrder, which sets the element order on output. caNumber is null when
    // its element is absent, and it is then left out on output.
    protected Integer caNumber;

    protected Integer cmNumber;

    protected Integer portNumber;

    // Null entries are allowed in this list and are written as elements marked xsi:nil. An empty
    // list writes no uid elements at all.
    @XmlElement(nillable = true)

    protected List<String> uid;

    // uid, volumeName and volumeNumber are separate lists. Nothing in this class keeps their
    // lengths or positions in step.
    @XmlElement(nillable = true)

    protected List<String> volumeName;

    // A null entry here throws NullPointerException if unboxed to int, so check each element
    // before using it in arithmetic.
    @XmlElement(nillable = true)

    protected List<Integer> volumeNumber;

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
     * Gets the value of the portNumber property.
     *
     * @return possible object is
     * {@link Integer }
     */

    public Integer getPortNumber() {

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
     * Gets the value of the uid property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the uid property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUid().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */

    public List<String> getUid() {

        // The list is created on first access, so this getter never returns null. There is no
        // setter, so replace the contents by calling clear and addAll on the returned list.
        if (uid == null) {

            uid = new ArrayList<String>();

        }

        return this.uid;

    }

    /**
     * Gets the value of the volumeName property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the volumeName property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVolumeName().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */

    public List<String> getVolumeName() {

        if (volumeName == null) {

            volumeName = new ArrayList<String>();

        }

        return this.volumeName;

    }

    /**
     * Gets the value of the volumeNumber property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the volumeNumber property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVolumeNumber().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     */

    public List<Integer> getVolumeNumber() {

        if (volumeNumber == null) {

            volumeNumber = new ArrayList<Integer>();

        }

        return this.volumeNumber;

    }

}
