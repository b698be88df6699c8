/*
 * Holds one LDE progress row (number, name, status and percentage text) and presents it as a
 * four-column table row through Viewable and as a labelled string through toString. The percentage
 * is only stored and shown as text; no parsed form is offered.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Progress of LDE.
 *
 */
public class ProgressOfLDE implements Viewable {

    private PositiveInt _no;

    private String _name;

    private String _status;

    private String _percentage;

    @Deprecated
    @Override
    public String getTitle() {

        return "LDE Progress List";
    }

    @Deprecated
    @Override
    public List<String> getColumnNameList() {

        // Four headers whose order must match the values built in getColumnDataList.
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("No");
        columnNameList.add("Name");
        columnNameList.add("Status");
        columnNameList.add("Progress");
        return columnNameList;
    }

    @Deprecated
    @Override
    public List<String> getColumnDataList() {

        // _no must be set before this call because toString is called on it directly; a null name,
        // status or percentage goes into the list as null, with no placeholder text.
        List<String> dataList = new ArrayList<String>();
        dataList.add(this._no.toString());
        dataList.add(this._name);
        dataList.add(this._status);
        dataList.add(this._percentage);
        return dataList;
    }

    /**
     * @return the _no
     */
    public PositiveInt getNo() {

        return this._no;
    }

    /**
     * @param no
     *            the _no to set
     */
    public void setNo(PositiveInt no) {

        this._no = no;
    }

    /**
     * @return the _name
     */
    public String getName() {

        return this._name;
    }

    /**
     * @param name
     *            the _name to set
     */
    public void setName(String name) {

        this._name = name;
    }

    /**
     * @return the _status
     */
    public String getStatus() {

        return this._status;
    }

    /**
     * @param status
     *            the _status to set
     */
    public void setStatus(String status) {

        this._status = status;
    }

    /**
     * @return the _percentage
     */
    public String getPercentage() {

        return this._percentage;
    }

    /**
     * @param percentage
     *            the _percentage to set
     */
    public void setPercentage(String percentage) {

        this._percentage = percentage;
    }

    @Override
    public String toString() {

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("no", this._no);
        sb.append("name", this._name);
        sb.append("status", this._status);
        // The percentage appears under the key "progress", the same label as its column header.
        sb.append("progress", this._percentage);
        sb.appendEnd();

        return sb.toString();
    }
}
