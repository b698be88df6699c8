/*
 * Holds the reply to the getThinProvisioningPoolList call as a list of ThinProvisioningPoolConfig
 * entries, each bound to a "return" element through the field.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningPoolConfig;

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
@XmlRootElement(name = "getThinProvisioningPoolListResponse")
public class GetThinProvisioningPoolListResponse {

    @XmlElement(name = "return", nillable = true)
    protected List<ThinProvisioningPoolConfig> _return;

    public List<ThinProvisioningPoolConfig> getReturn() {
        // The list is created on first call, so this never returns null and repeated calls return
        // the same list. Entries added to it are what JAXB marshals.
        if (_return == null) {
            _return = new ArrayList<ThinProvisioningPoolConfig>();
        }
        return this._return;
    }

}
