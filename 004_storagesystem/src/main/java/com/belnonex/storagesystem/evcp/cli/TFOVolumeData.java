/*
 * Holds one volume pair row of a TFO group as plain fields with getters and setters and no logic
 * of its own, so whatever reads the reply decides which values land here and in what form.
 */
package com.belnonex.storagesystem.evcp.cli;

/**
 * One volume pair of a TFO group as "show tfo-pairs" reports it.
 */
public class TFOVolumeData {

    /**
     * Both volume numbers are primitive ints, so a row whose numbers were never set reads back as
     * 0, not as missing; status, phase and copyProgress stay null instead.
     */
    private int ownVolumeNumber;
    private int pairVolumeNumber;
    private String status;
    private String phase;
    private String copyProgress;

    public int getOwnVolumeNumber() {
        return ownVolumeNumber;
    }

    public void setOwnVolumeNumber(int ownVolumeNumber) {
        this.ownVolumeNumber = ownVolumeNumber;
    }

    public int getPairVolumeNumber() {
        return pairVolumeNumber;
    }

    public void setPairVolumeNumber(int pairVolumeNumber) {
        this.pairVolumeNumber = pairVolumeNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getCopyProgress() {
        return copyProgress;
    }

    public void setCopyProgress(String copyProgress) {
        this.copyProgress = copyProgress;
    }

}
