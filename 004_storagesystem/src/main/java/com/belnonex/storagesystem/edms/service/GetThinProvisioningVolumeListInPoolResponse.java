/*
 * Holds the reply to the getThinProvisioningVolumeListInPool call as a list of
 * ThinProvisioningVolumeConfig entries, each read or written as one "return" element through the
 * field.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningVolumeConfig;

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
@XmlRootElement(name = "getThinProvisioningVolumeListInPoolResponse")
public class GetThinProvisioningVolumeListInPoolResponse {

    @XmlElement(name = "return", nillable = true)
    protected List<ThinProvisioningVolumeConfig> _return;

    public List<ThinProvisioningVolumeConfig> getReturn() {
        // The list is created lazily, so a reply with no "return" elements still yields an empty
        // list, not null. Callers add results to this live list, since there is no setter.
        if (_return == null) {
            _return = new ArrayList<ThinProvisioningVolumeConfig>();
        }
        return this._return;
    }

}
