/*
 * Request data that pairs a list of host response numbers with one Conversion value. The list can
 * come in through the constructor or be built up one number at a time.
 */
package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.Conversion;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * specific request data.
 */
public class SHostSense {

    /**
     * Stays null under the no-argument constructor until the first addHostResponseNo call.
     */
    private List<PositiveInt> _hostRspNoList;
    private Conversion _conversion;

    public SHostSense() {
    }

    /**
     * Keeps the caller's list reference, so later adds go into that same list.
     */
    public SHostSense(List<PositiveInt> list, Conversion conv) {
        _hostRspNoList = list;
        _conversion = conv;
    }

    /**
     * Returns null if no list was given and nothing has been added yet.
     */
    public List<PositiveInt> getHostResponseNoList() {
        return _hostRspNoList;
    }

    /**
     * Creates the list the first time this is called, so adding never depends on which constructor
     * was used.
     */
    public void addHostResponseNo(PositiveInt hostRspNo) {
        if (_hostRspNoList == null)
            _hostRspNoList = new ArrayList<PositiveInt>();
        _hostRspNoList.add(hostRspNo);
    }

    public Conversion getConversion() {
        return _conversion;
    }

    public void setConversion(Conversion conversion) {
        _conversion = conversion;
    }

}
