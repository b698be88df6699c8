/*
 * Renders one thin provisioning pool as a fourteen-column row, with headers from a fixed list and
 * values read from a legacy pool record in the same order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPAddMode1View  implements Viewable {

    private TPPLegacy _tpp;

    public TPPAddMode1View(){
    }

    public TPPAddMode1View(TPPLegacy tpp) {
        _tpp = tpp;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Pool List";
    }

    @Override
    public List<String> getColumnNameList() {
      // Arrays.asList returns a fixed-size list backed by the array, so callers can read or set
      // entries, but add or remove throws UnsupportedOperationException, unlike the ArrayList from
      // getColumnDataList.
      return Arrays.asList("No","Name","Disk Kind","Reliability","Status","Capacity","Used Capacity","Alarm Status","Current","Warning","Caution","Encrypt","Usage","Encryption Method");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // There are fourteen adds, one per header; for example, index 8 "Current" takes getCurrent
        // and index 13 "Encryption Method" takes getEncryptionMethod.
        columnDataList.add(_tpp.getNo());
        columnDataList.add(_tpp.getName());
        columnDataList.add(_tpp.getDiskKind());
        columnDataList.add(_tpp.getReliability());
        columnDataList.add(_tpp.getStatus());
        columnDataList.add(_tpp.getCapacity());
        columnDataList.add(_tpp.getUsedCapacity());
        columnDataList.add(_tpp.getAlarmStatus());
        columnDataList.add(_tpp.getCurrent());
        columnDataList.add(_tpp.getWarning());
        columnDataList.add(_tpp.getCaution());
        columnDataList.add(_tpp.getEncrypt());
        columnDataList.add(_tpp.getUsage());
        columnDataList.add(_tpp.getEncryptionMethod());
        return columnDataList;
    }
}
