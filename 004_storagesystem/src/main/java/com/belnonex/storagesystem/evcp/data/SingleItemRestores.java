/*
 * Wraps a list of SingleItemRestore entries so JAXB can bind them as repeated XML elements.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class SingleItemRestores {
    
    private List<SingleItemRestore> singleitemrestoreList = new ArrayList<SingleItemRestore>();

    /**
     * Each entry binds to its own singleitemrestore element; the list starts empty, but setList
     * can replace it with null.
     */
    @XmlElement(name = "singleitemrestore")
    public List<SingleItemRestore> getList() {
        return singleitemrestoreList;
    }

    public void setList(List<SingleItemRestore> singleitemrestoreList) {
        this.singleitemrestoreList = singleitemrestoreList;
    }
    
}
