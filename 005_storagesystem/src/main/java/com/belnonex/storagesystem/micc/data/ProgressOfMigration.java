/*
 * Holds the state of one migration (id, status, error code, elapsed time, migration and work
 * volume numbers, and progress percent as text) through paired setters and getters. The progress
 * text can be read raw or turned into a PositiveInt on demand.
 */
package com.belnonex.storagesystem.micc.data;

public class ProgressOfMigration {
    /** Migration id. */
    private PositiveInt _id;
    /** Migration Status. */
    private String _status;
    /** Error Code. */
    private PositiveInt _errCode;
    /** Elapse Time. */
    private PositiveInt _time;
    /** Migration Volume No. */
    private PositiveInt _migrationVol;
    /** Work Volume No. */
    private PositiveInt _workVol;
    /** Progress(%). */
    private String _progress;

    public void setMigrationID(PositiveInt id) {

        this._id = id;
    }

    public PositiveInt getMigrationID() {

        return this._id;
    }

    public void setMigrationStatus(String status) {

        this._status = status;
    }

    public String getMigrationStatus() {

        return this._status;
    }

    public void setErrorCode(PositiveInt errCode) {

        this._errCode = errCode;
    }

    public PositiveInt getErrorCode() {

        return this._errCode;
    }

    public void setElapseTime(PositiveInt time) {

        this._time = time;
    }

    public PositiveInt getElapseTime() {

        return this._time;
    }

    public void setMigrationVolumeNo(PositiveInt vol) {

        this._migrationVol = vol;
    }

    public PositiveInt getMigrationVolumeNo() {

        return this._migrationVol;
    }

    public void setWorkVolume(PositiveInt workVol) {

        this._workVol = workVol;
    }

    public PositiveInt getWorkVolume() {

        return this._workVol;
    }

    /**
     * Stored as text; only getProgressOfMigration parses it.
     */
    public void setProgress(String progress) {

        this._progress = progress;
    }

    public String getProgress() {

        return this._progress;
    }

    /**
     * Returns null when progress is unset, and also when PositiveInt.valueOf throws anything,
     * since every Exception is caught; the stored string stays unchanged.
     */
    public PositiveInt getProgressOfMigration() {

        if (this._progress == null) {
            return null;
        }
        try {
            return PositiveInt.valueOf(this._progress);
        } catch (Exception e) {
            return null;
        }
    }
}
