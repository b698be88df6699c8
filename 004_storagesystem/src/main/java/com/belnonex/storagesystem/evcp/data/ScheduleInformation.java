package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * スケジュール情報クラス。
 * 
 *
 */
public class ScheduleInformation {

    /** NasVolume情報 */
    private NasVolume nasVolume = null;

    /** バックアップスケジュール */
    private BackupSchedule schedule = null;

    /** メッセージ */
    private String message = null;

    /** @return the nasVolume */
    public NasVolume getNasVolume() {
        // Is null until set.
        return nasVolume;
    }

    /** @param nasVolume the nasVolume to set */
    public void setNasVolume(NasVolume nasVolume) {
        this.nasVolume = nasVolume;
    }

    /** @return the schedule */
    public BackupSchedule getSchedule() {
        // Is null until set.
        return schedule;
    }

    /** @param schedule the schedule to set */
    public void setSchedule(BackupSchedule schedule) {
        this.schedule = schedule;
    }

    /** @return message */
    public String getMessage() {
        // Is null until set.
        return message;
    }

    /** @param message 設定する message */
    public void setMessage(String message) {
        this.message = message;
    }

    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("nasVolume", nasVolume);
        sb.append("schedule", schedule);
        sb.append("message", message);
        sb.appendEnd();
        return sb.toString();

    }
}
