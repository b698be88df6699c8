/*
 * Holds the reply to the getStorageSystem call: one optional StorageSystemConfig, wrapped in a
 * JAXBElement so an absent result and a nil result stay distinct.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageSystemConfig;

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
@XmlRootElement(name = "getStorageSystemResponse")
public class GetStorageSystemResponse {

    // If this field is null, the "return" element was missing. If the wrapper is nil, the element
    // was present as xsi:nil. In either case no StorageSystemConfig value is available.
    @XmlElementRef(name = "return", namespace = "http://service.edms.storagesystem.belnonex.com", type = JAXBElement.class, required = false)
    protected JAXBElement<StorageSystemConfig> _return;

    public JAXBElement<StorageSystemConfig> getReturn() {
        return _return;
    }

    public void setReturn(JAXBElement<StorageSystemConfig> value) {
        this._return = ((JAXBElement<StorageSystemConfig> ) value);
    }

}
