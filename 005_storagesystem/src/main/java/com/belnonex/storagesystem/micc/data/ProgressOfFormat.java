/*
 * Holds one volume's format progress (number, name, type, status and percentage text), filled
 * through setters and read back raw, as a parsed PositiveInt, or as a table row through Viewable.
 * getColumnNameList and getColumnDataList each build five entries in the same order, so a header
 * and its value share an index. toString prints the same five fields.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Progress of Format.
 *
 */
public class ProgressOfFormat implements Viewable {

    private PositiveInt _no;

    private String _name;

    private String _type;

    private String _status;

    /**
     * Kept as raw text; getProgress parses it only when asked, so a value that does not parse is
     * still stored and displayed as given.
     */
    private String _percentage;

    @Deprecated
    @Override
    public String getTitle() {

        return "Volume Format Progress List";
    }

    @Deprecated
    @Override
    public List<String> getColumnNameList() {

        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("No");
        columnNameList.add("Name");
        columnNameList.add("Type");
        columnNameList.add("Status");
        columnNameList.add("Progress");
        return columnNameList;
    }

    @Deprecated
    @Override
    public List<String> getColumnDataList() {

        // Order must match getColumnNameList: No, Name, Type, Status, Progress. A null field shows
        // as "Unknown", except the name, which shows as an empty string.
        List<String> dataList = new ArrayList<String>();
        dataList.add(toStringValue(this._no));
        dataList.add(toStringValueOrEmpty(this._name));
        dataList.add(toStringValue(this._type));
        dataList.add(toStringValue(this._status));
        dataList.add(toStringValue(this._percentage));
        return dataList;
    }

    /**
     * Column text for a value: "Unknown" when it is null, otherwise its toString.
     */
    private String toStringValue(Object obj) {

        if (obj == null) {
            return "Unknown";
        }
        else {
            return obj.toString();
        }
    }

    /**
     * Same as toStringValue except that null becomes "", used here only for the name column.
     */
    private String toStringValueOrEmpty(Object obj) {

        if (obj == null) {
            return "";
        }
        else {
            return obj.toString();
        }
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
     * @return the _type
     */
    public String getType() {

        return this._type;
    }

    /**
     * @param type
     *            the _type to set
     */
    public void setType(String type) {

        this._type = type;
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

    /**
     * @return the _percentage as PositiveInt, or null if it cannot be parsed
     */
    public PositiveInt getProgress() {

        // A null percentage returns null before any parse is tried.
        if (this._percentage == null) {
            return null;
        }
        // NumberFormatException is a subclass of IllegalArgumentException, so it must be caught
        // first or the code will not compile; both give null, while any other exception from
        // valueOf propagates.
        try {
            return PositiveInt.valueOf(this._percentage);
        } catch (NumberFormatException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("no", this._no);
        sb.append("name", this._name);
        sb.append("type", this._type);
        sb.append("status", this._status);
        // The percentage is printed under the key "progress", matching the column header rather
        // than the field name.
        sb.append("progress", this._percentage);
        sb.appendEnd();

        return sb.toString();
    }
}
