/*
 * Carries one VM copy's progress entry as mutable fields with getters and setters and no logic.
 */
package com.belnonex.storagesystem.evcp.cli;

/**
 * Progress of one VM copy as the VM copy progress reply reports it.
 */
public class VmCopyProgressData {

    private String name;
    /**
     * status, progress and remain are primitives, so an entry where they were never set reads back
     * as 0 rather than as missing; only name stays null.
     */
    private int status;
    private double progress;
    private long remain;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public long getRemain() {
        return remain;
    }

    public void setRemain(long remain) {
        this.remain = remain;
    }

}
