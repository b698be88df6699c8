/*
 * Holds one drive description as two strings plus a list of RAID level strings, set together
 * through the constructor and readable or replaceable field by field; toString renders all three
 * through ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data.file;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class DriveInfo {
    private String type;
    private String driveType;
    /**
     * The constructor assigns the caller's list reference here without copying, so later edits to
     * that list show through getRaidLevelList and toString.
     */
    private List<String> raidLevelList = new ArrayList<String>();

    public DriveInfo(String type, String driveType, List<String> raidLevelList) {
        this.type = type;
        this.driveType = driveType;
        this.raidLevelList = raidLevelList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public List<String> getRaidLevelList() {
        return raidLevelList;
    }

    public void setRaidLevelList(List<String> raidLevelList) {
        this.raidLevelList = raidLevelList;
    }


    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("type", type);
        sb.append("driveType", driveType);
        // A null list here throws NullPointerException, since toString is called on the list
        // directly.
        sb.append("raidLevelList", raidLevelList.toString());
        sb.appendEnd();
        return sb.toString();
    }
}
