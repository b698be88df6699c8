/*
 * Holds a SAS port's ID and name through an internal Port, the SAS addresses gathered as Wwn
 * lists, and two model flags. getPortName rewrites the stored name when the port is unseparated,
 * which is the default, and returns it unchanged otherwise. toString prints the raw port fields,
 * each address with its index, and both flags.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class RetrieveSAS {
    
    private Port _port = new Port();
    private List<Wwn> _wwnList = new ArrayList<Wwn>();
    /**
     * Only stored and printed here. Nothing in this class reads it to change behavior.
     */
    private boolean _isSinglePortModel = false;
    /**
     * Starts true, so getPortName rewrites the name unless setUnseparatedPort(false) is called
     * first.
     */
    private boolean _unseparatedPort = true;
    
    public void setPortID(PortID portId) {
        _port.setPortID(portId);
    }
    
    public PortID getPortID() {
        return _port.getPortID();
    }
    
    public String getPortName() {
        String orgString = _port.getName();
        // A null name returns null before any rewriting, so no suffix is added.
        if (orgString == null) {
            return null;
        } else {
            if (isUnseparatedPort()) {
                String editdString;
                if (orgString.endsWith("0")) {
                    editdString = orgString + "-1";
                } else {
                    // Replaces the last character with 0 and then adds -1. For example, AB3
                    // becomes AB0-1, and AB0 from the branch above also becomes AB0-1. An empty
                    // name fails the endsWith test and reaches substring(0, -1), which throws
                    // StringIndexOutOfBoundsException.
                    editdString = orgString.substring(0, orgString.length() - 1) + "0-1";
                }
                return editdString;
            } else {
                return orgString;
            }
        }
    }
    
    public void addSASAddressList(List<Wwn> wwnList) {
        _wwnList.addAll(wwnList);
    }
    
    public List<Wwn> getSASAddressList() {
        return _wwnList;
    }

    public boolean isSinglePortModel() {
        return _isSinglePortModel;
    }

    public void setSinglePortModel(boolean isSinglePortModel) {
        _isSinglePortModel = isSinglePortModel;
    }

    public boolean isUnseparatedPort() {
        return _unseparatedPort;
    }

    public void setUnseparatedPort(boolean _unseparatedPort) {
        this._unseparatedPort = _unseparatedPort;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("PortID", _port.getPortID());
        // Prints the stored name as is, not the rewritten form that getPortName returns.
        builder.append("PortName", _port.getName());
        builder.append("PortStatus", _port.getPortStatus());
        builder.append("PortType", _port.getPortType());
        for (int i = 0; i < _wwnList.size();i++) {
            builder.append("WWN(" + i + ")", _wwnList.get(i));
        }
        builder.append("isSinglePortModel", _isSinglePortModel);
        builder.append("isUnseparatedPort", _unseparatedPort);
        builder.appendEnd();
        return builder.toString();
    }
}
