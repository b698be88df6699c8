/*
 * Renders one schedule as a two-cell row, number then name, under a fixed title and headers. The
 * row is read from the legacy object given to the one-argument constructor. With the no-argument
 * constructor the field stays null, so getColumnDataList throws NullPointerException, while
 * getTitle and getColumnNameList still work.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoScheduleView implements Viewable {
    private EcoScheduleLegacy _ecoSchedule;

    public EcoScheduleView() {
    }

    public EcoScheduleView(final EcoScheduleLegacy ecoSchedule) {
        _ecoSchedule = ecoSchedule;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "ECO Schedule List"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        // Arrays.asList gives a fixed-size list, so callers cannot append to the returned headers
        // without copying them first.
        return Arrays.asList("No", "Name");
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();
        
        columnData.add(this._ecoSchedule.getNo());
        columnData.add(this._ecoSchedule.getName());
        
        return columnData;
    }
}
