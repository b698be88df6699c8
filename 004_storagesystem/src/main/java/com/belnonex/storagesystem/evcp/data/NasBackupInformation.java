package com.belnonex.storagesystem.evcp.data;

/**
 * NASバックアップ作成ダイアログ初期表示情報クラス(返却情報で使用).
 */
public class NasBackupInformation {

    /* NASボリューム情報 */
    private NasVolume nasVolume = null;

    /* NASバックアップボリューム情報 */
    private NasBackupVolume backup = null;

    /* エラーメッセージ */
    private String message = null;

    /**
     * NASボリューム情報を返す.
     * @return nasVolume
     */
    public NasVolume getNasVolume() {
        // All three fields start null, and this class defines no toString, so logging it shows
        // only the default object form.
        return nasVolume;
    }

    /**
     * NASボリューム情報を設定する.
     * @param nasVolume 設定する nasVolume
     */
    public void setNasVolume(NasVolume nasVolume) {
        this.nasVolume = nasVolume;
    }

    /**
     * エラーメッセージを返す.
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * エラーメッセージを設定する.
     * @param message 設定する message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * NASバックアップボリューム情報を返す.
     * @return backup
     */
    public NasBackupVolume getBackup() {
        // Returns the backup volume object itself, so changes made through it reach this
        // information object too.
        return backup;
    }

    /**
     * NASバックアップボリューム情報を設定する.
     * @param backup 設定する backup
     */
    public void setBackup(NasBackupVolume backup) {
        this.backup = backup;
    }

}
