/*
 * Holds the reply to the getRAIDGroupListInPoolForAll call as a JAXB-bound list of RAIDGroupConfig
 * entries, each read or written as one "return" element.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getRAIDGroupListInPoolForAllResponse")
public class GetRAIDGroupListInPoolForAllResponse {

    @XmlElement(name = "return", nillable = true)
    protected List<RAIDGroupConfig> _return;

    public List<RAIDGroupConfig> getReturn() {
        // The list is created on first access, so callers never get null. With no setter, a result
        // is filled by adding to the live list this returns.
        if (_return == null) {
            _return = new ArrayList<RAIDGroupConfig>();
        }
        return this._return;
    }

}
