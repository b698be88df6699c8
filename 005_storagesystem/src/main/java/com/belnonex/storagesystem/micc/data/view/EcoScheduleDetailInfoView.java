/*
 * Turns one schedule and one of its events into a single table row of six text cells, merging two
 * legacy objects. getTitle and getColumnNameList return fixed values. getColumnDataList reads the
 * schedule for the first two cells and the event for the last four, in the same order as the
 * headers. Both fields are set only by the two-argument constructor, so on an instance built with
 * the no-argument constructor getColumnDataList throws NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcoScheduleLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoScheduleDetailInfoView implements Viewable {
    private EcoScheduleLegacy _ecoSchedule;
    private EcoScheduleDetailInfoLegacy.EcoScheduleEventLegacy _ecoScheduleEvent;
    
    public EcoScheduleDetailInfoView() {
    }
    
    public EcoScheduleDetailInfoView(final EcoScheduleLegacy ecoSchedule,
            final EcoScheduleDetailInfoLegacy.EcoScheduleEventLegacy ecoScheduleEvent) {
        _ecoSchedule = ecoSchedule;
        _ecoScheduleEvent = ecoScheduleEvent;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "ECO Schedule Detail Info"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList("No", "Name", "Event No", "Type", "Details", "Time");
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();
        
        columnData.add(this._ecoSchedule.getNo());
        columnData.add(this._ecoSchedule.getName());
        // The event cells start at the third position, matching "Event No" as the third header, so
        // a new column must go in at the same index in both lists.
        columnData.add(this._ecoScheduleEvent.getEventNo());
        columnData.add(this._ecoScheduleEvent.getType());
        columnData.add(this._ecoScheduleEvent.getDetails());
        columnData.add(this._ecoScheduleEvent.getTime());
        
        return columnData;
    }
}
