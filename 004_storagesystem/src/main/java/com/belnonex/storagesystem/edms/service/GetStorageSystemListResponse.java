/*
 * Holds the reply to the getStorageSystemList call as a list of StorageSystemConfig entries, each
 * read or written as one "return" element.
 */
package com.belnonex.storagesystem.edms.service;

import com.belnonex.storagesystem.edms.bean.configuration.xsd.StorageSystemConfig;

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
@XmlRootElement(name = "getStorageSystemListResponse")
public class GetStorageSystemListResponse {

    @XmlElement(name = "return", nillable = true)
    protected List<StorageSystemConfig> _return;

    public List<StorageSystemConfig> getReturn() {
        // The list is created lazily, so callers always get a list, empty if no "return" elements
        // arrived. Results are added to it directly, since there is no setter.
        if (_return == null) {
            _return = new ArrayList<StorageSystemConfig>();
        }
        return this._return;
    }

}
