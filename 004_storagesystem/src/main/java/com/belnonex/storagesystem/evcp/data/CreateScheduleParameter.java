/*
 * Bundles the inputs for a schedule creation request: a target IP address, the storage
 * information, the backup schedule, a NAS volume, a resource type and value pair, an account name
 * and a refresh flag. Every reference starts as null and refresh as false. The class checks
 * nothing, so a caller must set each field it needs before passing the object on. toString lists
 * every field through ToStringBuilder, so the whole request can be written to a log in one line.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class CreateScheduleParameter {
    private String ipAddress;
    private StorageInformation storage;
    private BackupSchedule schedule;
    private NasVolume nasVol;
    private String resourceType;
    private String resourceValue;
    private String accountName;
    private boolean refresh;

    /**
     * All object fields start null, so a getter returns null for any field that was never set;
     * refresh defaults to false.
     */
    public CreateScheduleParameter() {
      ipAddress = null;
      storage  = null;
      schedule = null;
      nasVol = null;
      resourceType = null;
      resourceValue = null;
      accountName = null;
      refresh = false;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public StorageInformation getStorage() {
        return storage;
    }

    public void setStorage(StorageInformation storage) {
        this.storage = storage;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceValue() {
        return resourceValue;
    }

    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public BackupSchedule getSchedule() {
        return schedule;
    }

    /**
     * The parameter name differs from the field, but the value is stored unchanged and is what
     * getSchedule returns.
     */
    public void setSchedule(BackupSchedule backupschedule) {
        this.schedule = backupschedule;
    }

    public NasVolume getNasVol() {
        return nasVol;
    }

    public void setNasVol(NasVolume nasVol) {
        this.nasVol = nasVol;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Storage, schedule and NAS volume are appended as whole objects, so how ToStringBuilder
     * renders them decides what appears for them in the log line.
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("ipAddress", ipAddress);
        sb.append("storage", storage);
        sb.append("schedule", schedule);
        sb.append("nasVol", nasVol);
        sb.append("resourceType", resourceType);
        sb.append("resourceValue", resourceValue);
        sb.append("accountName", accountName);
        sb.append("refresh", refresh);
        sb.appendEnd();
        return sb.toString();
    }

}
