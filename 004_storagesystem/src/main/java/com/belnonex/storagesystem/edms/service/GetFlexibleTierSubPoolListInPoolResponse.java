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
@XmlRootElement(name = "getFlexibleTierSubPoolListInPoolResponse")
public class GetFlexibleTierSubPoolListInPoolResponse {

    // Nillable, so a null entry in the list is written as an xsi:nil return element rather than
    // dropped.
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
        // A reply with no return elements can leave the field null after unmarshalling. Creating
        // the list here means callers always get a list, which is empty in that case.
        if (_return == null) {
            _return = new ArrayList<FlexibleTierSubPoolConfig>();
        }
        return this._return;
    }

}
