/*
 * Holds one copy-pair group's number and the list of LUN group records that ShowTfoPairsParser
 * builds for it; each field stays at its default (0 or null) until its setter runs.
 */
package com.belnonex.storagesystem.evcp.cli;

import java.util.List;

public class ShowTfoPairsData {
    private int         tfoGroupNo;
    private List<TFOLunGroupData>      tfoLunGroupList;
    public int getTfoGroupNo() {
        return tfoGroupNo;
    }

    public void setTfoGroupNo(int tfoGroupNo) {
        this.tfoGroupNo = tfoGroupNo;
    }

    public List<TFOLunGroupData> getTfoLunGroupList() {
        return tfoLunGroupList;
    }

    public void setTfoLunGroupList(List<TFOLunGroupData> tfoLunGroupList) {
        this.tfoLunGroupList = tfoLunGroupList;
    }


    
}
