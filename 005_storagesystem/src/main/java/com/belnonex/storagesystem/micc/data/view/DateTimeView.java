/*
 * Presents a DateTimeLegacy as a four-column Viewable row of time zone, time difference, date and
 * time. Each call builds new lists whose positions line up, so a column change must touch both
 * methods at the same index. The no-argument constructor leaves the source null.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DateTimeLegacy;

import java.util.ArrayList;
import java.util.List;

public class DateTimeView implements Viewable {
    
    private DateTimeLegacy _date;
    
    public DateTimeView() {               
    }

    public DateTimeView(DateTimeLegacy date) {
        _date = date;
    }

    public String getTitle() {
        return "Date and Time List";
    }

    public List<String> getColumnNameList() {
        List<String> list = new ArrayList<String>();
        list.add("Time Zone");
        list.add("Time Difference");
        list.add("Date");
        list.add("Time");
        return list;
    }

    public List<String> getColumnDataList() {
        List<String> list = new ArrayList<String>();
        list.add(_date.getTimeZone());
        list.add(_date.getTimeDifference());
        list.add(_date.getDate());
        list.add(_date.getTime());
        return list;
    }
}
