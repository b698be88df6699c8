/*
 * Holds one RAID group's progress row: number, name, status, rebuild and expanding percentages,
 * and a fast-rebuild status. Setters wrap raw integer inputs in PositiveInt, and the two
 * completion checks compare those wrappers against one shared constant of 100.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

public class TRaidGroupProgress {
    /**
     * Both completion checks compare against this with equals, so a progress counts as complete
     * only when it equals 100 exactly.
     */
    private final static PositiveInt PROGRESS_COMPLETE = new PositiveInt(100);

    /** RG番号 */
    private PositiveInt _rgNo;
    /** RG名称 */
    private String _rgName;
    /** RGステータス */
    private int _rgStatus;
    /** Rebuildプログレス(%) */
    private PositiveInt _rebuildProgress;
    /** Expandingプログレス(%) */
    private PositiveInt _expandingProgress;
    /** ファストリビルド 状態 */
    private int _fastRebuildStatus = 255;

    public PositiveInt getRgNo() {
        return _rgNo;
    }

    public void setRgNo(int rgNo) {
        this._rgNo = new PositiveInt(rgNo);
    }

    public String getRgName() {
        return _rgName;
    }

    public void setRgName(String rgName) {
        this._rgName = rgName;
    }

    public int getRgStatus() {
        return _rgStatus;
    }

    public void setRgStatus(int rgStatus) {
        this._rgStatus = rgStatus;
    }

    public boolean isRebuildProgressCompleted() {
        return _rebuildProgress.equals(PROGRESS_COMPLETE);
    }
    public PositiveInt getRebuildProgress() {
        return _rebuildProgress;
    }

    /**
     * Each call replaces the stored wrapper with a new PositiveInt built from the raw value.
     */
    public void setRebuildProgress(int rebuildProgress) {
        this._rebuildProgress = new PositiveInt(rebuildProgress);
    }

    public boolean isExpandingProgressCompleted() {
        return PROGRESS_COMPLETE.equals(_expandingProgress);
    }

    public PositiveInt getExpandingProgress() {
        return _expandingProgress;
    }

    public void setExpandingProgress(int ExpandingProgress) {
        this._expandingProgress = new PositiveInt(ExpandingProgress);
    }
    /**
     * Returns 255 unless setFastRebuildStatus was called; ShowRaidGroupProgressParser calls it
     * only when the field is present on the line.
     */
    public int getFastRebuildStatus() {
        return _fastRebuildStatus;
    }

    public void setFastRebuildStatus(int fastRebuildStatus) {
        this._fastRebuildStatus = fastRebuildStatus;
    }
}
