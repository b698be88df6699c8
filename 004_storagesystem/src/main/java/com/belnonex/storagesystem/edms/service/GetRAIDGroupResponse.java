/*
 * Holds the reply to the getRAIDGroupResponse call: a single optional RAIDGroupConfig, wrapped in
 * a JAXBElement and bound to the "return" element in the service namespace.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.RAIDGroupConfig;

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
@XmlRootElement(name = "getRAIDGroupResponse")
public class GetRAIDGroupResponse {

    // A null field means the reply carried no "return" element. A JAXBElement with its nil flag
    // set means the element was present but nil, so callers should check both before using
    // getValue().
    @XmlElementRef(name = "return", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<RAIDGroupConfig> _return;

    public JAXBElement<RAIDGroupConfig> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<RAIDGroupConfig> value) {
        this._return = ((JAXBElement<RAIDGroupConfig> ) value);
    }

}
