package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.List;

/**
 * Snapshot information for one volume. Schedule and snapshot list both stay null when the volume
 * line's schedule count is zero or less.
 */
public class ShowNasSnapshotData {
    /** Volume number. */
    private int _volNo;
    /** Volume name. */
    private String _volName;
    /** Schedule. */
    private ScheduleCliData _schedule;
    /** Snapshot list. */
    private List<SnapshotCliData> _snapshotList;

    /**
     * Obtains a volume number.
     * @return volume number
     */
    public int getVolNo() {
        return _volNo;
    }

    /**
     * Sets a volume number.
     * @param volNo volume number
     */
    public void setVolNo(int volNo) {
        this._volNo = volNo;
    }

    /**
     * Obtains a volume name.
     * @return volume name
     */
    public String getVolName() {
        return _volName;
    }

    /**
     * Sets a volume name.
     * @param volName volume name
     */
    public void setVolName(String volName) {
        this._volName = volName;
    }

    /**
     * Obtains a schedule.
     * @return schedule
     */
    public ScheduleCliData getSchedule() {
        return _schedule;
    }

    /**
     * Sets a schedule.
     * @param scheduleList schedule
     */
    public void setSchedule(ScheduleCliData scheduleList) {
        this._schedule = scheduleList;
    }

    /**
     * Obtains a snapshot list.
     * @return snapshot list
     */
    public List<SnapshotCliData> getSnapshotList() {
        // Null, not empty, when the volume has no schedule. It is an empty list when the
        // schedule's generation count is 0.
        return _snapshotList;
    }

    /**
     * Sets a snapshot list.
     * @param snapshotList snapshot list
     */
    public void setSnapshotList(List<SnapshotCliData> snapshotList) {
        this._snapshotList = snapshotList;
    }

    @Override
    public String toString() {
        // Schedule and snapshot list are printed through their own values and may appear as null.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("volNo", _volNo);
        sb.append("volName", _volName);
        sb.append("schedule", _schedule);
        sb.append("snapshotList", _snapshotList);
        sb.appendEnd();
        return sb.toString();
    }
}
