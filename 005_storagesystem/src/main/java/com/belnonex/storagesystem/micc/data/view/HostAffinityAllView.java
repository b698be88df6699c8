/*
 * Extends the host affinity row with a trailing "Path State" column by delegating to a
 * HostAffinityView built from the same legacy object. The title, the headers and the first nine
 * cells come from that base view, and this class appends only one last entry to each list.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.HostAffinityLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is columnData for view, contains "path state" column.
 *
 */
public class HostAffinityAllView implements Viewable {

    private HostAffinityLegacy _hostAffinity;
    /**
     * Created in both constructors, so getTitle works even without a legacy object;
     * getColumnDataList still needs a non-null one.
     */
    private HostAffinityView _baseView;

    public HostAffinityAllView() {
        _baseView = new HostAffinityView();
    }

    public HostAffinityAllView(final HostAffinityLegacy hostAffinity) {
        this._hostAffinity = hostAffinity;
        _baseView = new HostAffinityView(hostAffinity);
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return this._baseView.getTitle();
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        // The base headers come from Arrays.asList, which is fixed-size, so they are copied into
        // an ArrayList before "Path State" is added. Adding directly would throw
        // UnsupportedOperationException.
        List<String> columns = new ArrayList<>(this._baseView.getColumnNameList());
        columns.add("Path State");
        return columns;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>(this._baseView.getColumnDataList());
        columnData.add(this._hostAffinity.getPathState());
        return columnData;
    }
}
