/*
 * Holds the reply to the getRAIDGroupListInPool call: a list of RAIDGroupConfig entries that JAXB
 * binds through the field, one "return" element per entry.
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
@XmlRootElement(name = "getRAIDGroupListInPoolResponse")
public class GetRAIDGroupListInPoolResponse {

    // Because this is nillable, a null entry in the list is written as an empty "return" element
    // marked xsi:nil rather than dropped.
    @XmlElement(name = "return", nillable = true)
    protected List<RAIDGroupConfig> _return;

    public List<RAIDGroupConfig> getReturn() {
        if (_return == null) {
            _return = new ArrayList<RAIDGroupConfig>();
        }
        return this._return;
    }

}
