/*
 * Holds one port's CA module ID, port number and list of SAS names as Wwn values, and renders all
 * of them as text.
 */
package com.belnonex.storagesystem.micc.nim.sas.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class PortSASName {

    /* Access Methods */
    public int getCaModuleID() {
        return _caModuleID;
    }

    public void setCaModuleID(int caModuleID) {
        _caModuleID = caModuleID;
    }

    public int getPortNo() {
        return _portNo;
    }

    public void setPortNo(int portNo) {
        _portNo = portNo;
    }

    /**
     * Returns the live list rather than a copy, so a caller that modifies it changes this object.
     */
    public List<Wwn> getSasNameList() {
        return _sasNameList;
    }

    /**
     * Names are kept in call order and duplicates are not removed; the response decoder fills the
     * list this way, one entry per name read.
     */
    public void addSasName(Wwn sasName) {
        _sasNameList.add(sasName);
    }

    @Override
    public String toString() {
        ToStringBuilder strBuilder = new ToStringBuilder();

        strBuilder.appendStart(getClass().getSimpleName());

        // CaModuleID
        strBuilder.append("CaModuleID", _caModuleID);

        // PortNo
        strBuilder.append("PortNo", _portNo);

        // SAS Name
        strBuilder.append("Count", _sasNameList.size());

        // Names are printed after the Count entry, so the printed count matches the number of
        // names that follow it.
        for (Wwn sas : _sasNameList) {
            strBuilder.append(sas);
        }

        strBuilder.appendEnd();

        return strBuilder.toString();
    }

    /* Fields */
    private int _caModuleID = 0;
    private int _portNo = 0;
    /**
     * Starts empty, so addSasName works without setup and toString prints a count of 0 when
     * nothing was added.
     */
    private List<Wwn> _sasNameList = new ArrayList<Wwn>();

}
