package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.AffinityConfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getAffinityListResponse")
public class GetAffinityListResponse {

    // The XML name is return, a Java keyword, hence the underscore field. nillable lets a null
    // entry be written as an xsi:nil element instead of being dropped.
    @XmlElement(name = "return", nillable = true)
    protected List<AffinityConfig> _return;

    /**
     * Gets the value of the return property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AffinityConfig }
     * 
     * 
     */
    public List<AffinityConfig> getReturn() {
        // Created on first access so callers never see null; an absent return element and an empty
        // result both read as an empty list.
        if (_return == null) {
            _return = new ArrayList<AffinityConfig>();
        }
        return this._return;
    }

}
