/*
 * Holds the reply to the getThinProvisioningVolumeList call as a JAXB-bound list of
 * ThinProvisioningVolumeConfig entries, one "return" element per entry.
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
@XmlRootElement(name = "getThinProvisioningVolumeListResponse")
public class GetThinProvisioningVolumeListResponse {

    // Because this is nillable, a null entry in the list is marshalled as a "return" element
    // marked xsi:nil, so list positions are kept on the wire.
    @XmlElement(name = "return", nillable = true)
    protected List<ThinProvisioningVolumeConfig> _return;

    public List<ThinProvisioningVolumeConfig> getReturn() {
        if (_return == null) {
            _return = new ArrayList<ThinProvisioningVolumeConfig>();
        }
        return this._return;
    }

}
