/*
 * Holds the reply to the getStorageContainerList call as a list of StorageContanierConfig entries,
 * each bound to a "return" element through the field.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageContanierConfig;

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
@XmlRootElement(name = "getStorageContainerListResponse")
public class GetStorageContainerListResponse {

    @XmlElement(name = "return", nillable = true)
    protected List<StorageContanierConfig> _return;

    public List<StorageContanierConfig> getReturn() {
        // The list is created on first access, so this never returns null. Callers fill the reply
        // by adding to this live list.
        if (_return == null) {
            _return = new ArrayList<StorageContanierConfig>();
        }
        return this._return;
    }

}
