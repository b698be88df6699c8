package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.FlexibleTierVolumeConfig;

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
@XmlRootElement(name = "getFlexibleTierVolumeListInPoolResponse")
public class GetFlexibleTierVolumeListInPoolResponse {

    // Because of nillable, null items in the list are written as xsi:nil return elements instead
    // of being skipped.
    @XmlElement(name = "return", nillable = true)
    protected List<FlexibleTierVolumeConfig> _return;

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
     * {@link FlexibleTierVolumeConfig }
     * 
     * 
     */
    public List<FlexibleTierVolumeConfig> getReturn() {
        // Created lazily because unmarshalling may leave the field null when no return elements
        // arrive. Callers always receive a list.
        if (_return == null) {
            _return = new ArrayList<FlexibleTierVolumeConfig>();
        }
        return this._return;
    }

}
