package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is SC Port information. 
 */
public class RetrieveWWN {
    /**
     * Only the port ID is set through this class; getPortName returns whatever name the Port
     * holds.
     */
    private Port _port = new Port();
    private List<Wwn> _wwnList = new ArrayList<Wwn>();
    /**
     * Stays null until setPortType is called.
     */
    private PortType _type;
    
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
     * Sets port type.
     * @param type port type
     */
    public void setPortType(PortType type) {
        _type = type;
    }

    /**
     * Gets port type.
     * @return port type(If port type is not set, return {@code null})
     */
    public PortType getPortType() {
        return _type;
    }

    /**
     * Adds list of WWN address of SC Port.
     * @param wwnList list of WWN address of SC Port
     */
    public void addWWNList(List<Wwn> wwnList) {
        // Appends in list order without removing duplicates. A null list throws
        // NullPointerException.
        _wwnList.addAll(wwnList);
    }

    /**
     * Gets list of WWN address of SC Port.
     * @return WWN address list(If WWN address list is not set, return size 0 list)
     */
    public List<Wwn> getWWNList() {
       // Returns the live list, not a copy.
       return _wwnList;
   }
}
