/*
 * Holds the reply to the getThinProvisioningPool call: one optional ThinProvisioningPoolConfig,
 * wrapped in a JAXBElement and bound to the "return" element in the service namespace.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.ThinProvisioningPoolConfig;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getThinProvisioningPoolResponse")
public class GetThinProvisioningPoolResponse {

    // A null field means no "return" element was present. A wrapper with its nil flag set means
    // the element was nil. Callers need to handle both before reading the pool configuration.
    @XmlElementRef(name = "return", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<ThinProvisioningPoolConfig> _return;

    public JAXBElement<ThinProvisioningPoolConfig> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<ThinProvisioningPoolConfig> value) {
        this._return = ((JAXBElement<ThinProvisioningPoolConfig> ) value);
    }

}
