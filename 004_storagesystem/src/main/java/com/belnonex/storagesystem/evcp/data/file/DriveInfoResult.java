/*
 * Carries a list of DriveInfo entries together with an optional message, where a set message marks
 * the result as not normal.
 */
package com.belnonex.storagesystem.evcp.data.file;

import java.util.ArrayList;
import java.util.List;

public class DriveInfoResult {
    private List<DriveInfo> diskInfoList = new ArrayList<>();
    private String message;

    public List<DriveInfo> getDiskInfoList() {
        return diskInfoList;
    }

    public void setDiskInfoList(List<DriveInfo> diskInfoList) {
        this.diskInfoList = diskInfoList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isNormalTpp() {
        // Only null counts as normal; an empty string message still makes this return false.
        if (message == null) {
            return true;
        }
        return false;
    }
}
