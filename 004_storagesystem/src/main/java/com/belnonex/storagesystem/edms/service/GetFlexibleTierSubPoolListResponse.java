package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierSubPoolConfig;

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
@XmlRootElement(name = "getFlexibleTierSubPoolListResponse")
public class GetFlexibleTierSubPoolListResponse {

    // A null list entry is marshalled as an xsi:nil return element, so readers of the list must
    // allow null items.
    @XmlElement(name = "return", nillable = true)
    protected List<FlexibleTierSubPoolConfig> _return;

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
     * {@link FlexibleTierSubPoolConfig }
     * 
     * 
     */
    public List<FlexibleTierSubPoolConfig> getReturn() {
        // The list is created on first access, so this never returns null. A reply without return
        // elements gives an empty list.
        if (_return == null) {
            _return = new ArrayList<FlexibleTierSubPoolConfig>();
        }
        return this._return;
    }

}
