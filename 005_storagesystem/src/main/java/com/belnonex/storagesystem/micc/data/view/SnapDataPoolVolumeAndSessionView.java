/*
 * Flattens one snap data pool volume and one of its sessions into a single 22-column row: the ten
 * volume columns of the detail view, then the twelve session columns of the session view. Callers
 * read headers from getColumnNameList and values from getColumnDataList and match them by
 * position, so both lists must keep the same order and length. The empty title gives the row no
 * heading of its own.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class SnapDataPoolVolumeAndSessionView implements Viewable {

    /**
     * Source of the first ten values; it is set only by the two-argument constructor.
     */
    private SnapDataPoolVolumeDetailLegacy _sdpv;
    /**
     * Session that supplies the last twelve values; it is paired with _sdpv only through the
     * constructor.
     */
    private SnapDataPoolVolumeDetailLegacy.SnapDataPoolVolumeSessionLegacy _session;

    /**
     * Leaves both fields null, so getColumnDataList throws NullPointerException on its first
     * getter call unless the object is built with the other constructor.
     */
    public SnapDataPoolVolumeAndSessionView(){
    }

    public SnapDataPoolVolumeAndSessionView(SnapDataPoolVolumeDetailLegacy sdpv, SnapDataPoolVolumeDetailLegacy.SnapDataPoolVolumeSessionLegacy session){
        _sdpv = sdpv;
        _session = session;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("No");
        columnNameList.add("Volume Status");
        columnNameList.add("Reserved Deletion");
        columnNameList.add("Volume Type");
        columnNameList.add("Encrypt");
        columnNameList.add("Total Capacity");
        columnNameList.add("Host Capacity");
        columnNameList.add("Copy Capacity");
        columnNameList.add("SDPE");
        columnNameList.add("RG No");
        columnNameList.add("SID");
        columnNameList.add("Session Type");
        columnNameList.add("Generation");
        columnNameList.add("Session Status");
        columnNameList.add("Error Code");
        columnNameList.add("From Volume");
        columnNameList.add("To Volume");
        columnNameList.add("Total Block");
        columnNameList.add("Completed Block");
        columnNameList.add("Used Host Block");
        columnNameList.add("Used Copy Block");
        columnNameList.add("Resolution");
        return columnNameList;
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Index 0 here lines up with "No" at index 0 of the name list; for example, index 10 is
        // the first session value, SID, under the "SID" header.
        columnDataList.add(_sdpv.getNo());
        columnDataList.add(_sdpv.getVolumeStatus());
        columnDataList.add(_sdpv.getReservedDeletion());
        columnDataList.add(_sdpv.getVolumeType());
        columnDataList.add(_sdpv.getEncrypt());
        columnDataList.add(_sdpv.getTotalCapacity());
        columnDataList.add(_sdpv.getHostCapacity());
        columnDataList.add(_sdpv.getCopyCapacity());
        columnDataList.add(_sdpv.getSDPE());
        columnDataList.add(_sdpv.getRGNo());
        columnDataList.add(_session.getSID());
        columnDataList.add(_session.getSessionType());
        columnDataList.add(_session.getGeneration());
        columnDataList.add(_session.getSessionStatus());
        columnDataList.add(_session.getErrorCode());
        columnDataList.add(_session.getFromVolume());
        columnDataList.add(_session.getToVolume());
        columnDataList.add(_session.getTotalBlock());
        columnDataList.add(_session.getCompletedBlock());
        columnDataList.add(_session.getUsedHostBlock());
        columnDataList.add(_session.getUsedCopyBlock());
        columnDataList.add(_session.getResolution());
        return columnDataList;
    }
}
