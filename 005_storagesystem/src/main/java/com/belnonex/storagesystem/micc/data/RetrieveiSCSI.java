package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is SC Port information. 
 */
public class RetrieveiSCSI {
    
    /**
     * Only the port ID is set through this class; getPortName returns whatever name the Port
     * holds.
     */
    private Port _port = new Port();
    private List<NamesOfISCSI> _namesList = new ArrayList<NamesOfISCSI>();
    
    /**
     * Sets SC Port information
     * @param portId SC Port information 
     */
    public void setPortID(PortID portId) {
        _port.setPortID(portId);
    }
    
    /**
     * Gets SC Port information.
     * @return SC Port information
     */
    public PortID getPortID() {
        return _port.getPortID();
    }

    /**
     * Gets name of SC Port.
     * @return name of SC Port
     */
    public String getPortName() {
        return _port.getName();
    }
    
    /**
     * Adds list of iscsi name of SC Port.
     * @param namesList list of iscsi name of SC Port
     */
    public void addNamesList(List<NamesOfISCSI> namesList) {
        // Appends in list order without removing duplicates. A null list throws
        // NullPointerException.
        _namesList.addAll(namesList);
    }

    /**
     * Gets list of iscsi name.
     * @return list of iscsi name(If list of iscsi name is not set, return size 0 list)
     */
    public List<NamesOfISCSI> getNamesList() {
        // Returns the live list, so changes made through it affect this object.
        return _namesList;
    }
}
