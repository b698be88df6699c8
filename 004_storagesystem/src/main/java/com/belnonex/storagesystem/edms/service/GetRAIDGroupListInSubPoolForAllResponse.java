/*
 * Holds the reply to the getRAIDGroupListInSubPoolForAll call as a list of RAIDGroupConfig
 * entries, each bound to one "return" element through the field.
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
@XmlRootElement(name = "getRAIDGroupListInSubPoolForAllResponse")
public class GetRAIDGroupListInSubPoolForAllResponse {

    @XmlElement(name = "return", nillable = true)
    protected List<RAIDGroupConfig> _return;

    public List<RAIDGroupConfig> getReturn() {
        // The list is built lazily on first call, so an empty reply and an untouched object both
        // give an empty list. Callers add entries to the returned list directly.
        if (_return == null) {
            _return = new ArrayList<RAIDGroupConfig>();
        }
        return this._return;
    }

}
