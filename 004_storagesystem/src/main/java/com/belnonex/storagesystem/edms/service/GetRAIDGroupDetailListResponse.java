package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getRAIDGroupDetailListResponse")
public class GetRAIDGroupDetailListResponse {

    // Nillable, so null entries in the list become xsi:nil return elements and may come back as
    // null items.
    @XmlElement(name = "return", nillable = true)
    protected List<RAIDGroupConfig> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RAIDGroupConfig }
     * 
     * 
     */
    public List<RAIDGroupConfig> getReturn() {
        // The field can stay null after unmarshalling an empty reply. Creating the list here means
        // this always returns a list.
        if (_return == null) {
            _return = new ArrayList<RAIDGroupConfig>();
        }
        return this._return;
    }

}
