/*
 * Holds a volume's number, name and status together with progress percentages for format,
 * migration, encryption, decryption, TPV balancing and zero reclamation. Each progress setter
 * converts its int through PositiveInt.valueOf. Each isCompleted method compares the stored value
 * with the shared constant 100 using equals, so a task counts as finished only at exactly 100.
 * Those checks dereference their progress field, so the matching setter must run before the check
 * is called.
 */
package com.belnonex.storagesystem.micc.ssh.volume.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * 進捗率情報を格納するクラス。
 * 
 */
public class TVolemeProgress {

    /**
     * This one shared instance is built with new and is compared with equals, not ==, against
     * progress values produced by PositiveInt.valueOf.
     */
    private static final PositiveInt COMPLETED = new PositiveInt(100);
    private PositiveInt _volumeNo;
    private String _volumeName;
    /**
     * This is a plain int that stays 0 until setVolumeStatus runs.
     */
    private int _volumeStatus;
    /**
     * Each progress field is null until its setter runs, and calling the matching isCompleted
     * method before then throws NullPointerException.
     */
    private PositiveInt _formatProgress;
    private PositiveInt _migrationProgress;
    private PositiveInt _encryptionProgress;
    private PositiveInt _decryptionProgress;
    private PositiveInt _tpvBalancingProgress;
    private PositiveInt _zeroReclamationProgress;

    /**
     * ストレージ装置内のボリューム番号を返す。
     */
    public PositiveInt getVolumeNo() {
        return _volumeNo;
    }

    /**
     * ストレージ装置内のボリューム番号を格納する。
     */
    public void setVolumeNo(int volumeNo) {
        // The volume number uses new PositiveInt, while the progress setters below go through
        // valueOf.
        _volumeNo = new PositiveInt(volumeNo);
    }

    /**
     * ボリューム名を返す。
     */
    public String getVolumeName() {
        return _volumeName;
    }

    /**
     * ボリューム名を格納する。
     */
    public void setVolumeName(String volumeName) {
        _volumeName = volumeName;
    }

    /**
     * ボリュームのステータスを返す。
     */
    public int getVolumeStatus() {
        return _volumeStatus;
    }

    /**
     * ボリュームのステータスを格納する。
     */
    public void setVolumeStatus(int volumeStatus) {
        _volumeStatus = volumeStatus;
    }

    /**
     * 一括フォーマットの進捗率を返す。
     */
    public PositiveInt getFormatProgress() {
        return _formatProgress;
    }

    /**
     * 一括フォーマットが完了しているか否かを返す。<br/>
     * 完了している(すなわち進捗率100%の)場合は「true」を返す。
     */
    public boolean isCompletedFormat() {
        // Only an exact match on 100 counts: 99 gives false, 100 gives true, and 101 also gives
        // false.
        return _formatProgress.equals(COMPLETED);
    }

    /**
     * 一括フォーマットの進捗率を格納する。
     */
    public void setFormatProgress(int formatProgress) {
        _formatProgress = PositiveInt.valueOf(formatProgress);
    }

    /**
     * マイグレーションの進捗率を返す。
     */
    public PositiveInt getMigrationProgress() {
        return _migrationProgress;
    }

    /**
     * マイグレーションが完了しているか否かを返す。<br/>
     * 完了している(すなわち進捗率100%の)場合は「true」を返す。
     */
    public boolean isCompletedMigration() {
        // Follows the same exact-100 rule as isCompletedFormat, applied to the migration field.
        return _migrationProgress.equals(COMPLETED);
    }

    /**
     * マイグレーションの進捗率を格納する。
     */
    public void setMigrationProgress(int migrationProgress) {
        _migrationProgress = PositiveInt.valueOf(migrationProgress);
    }

    /**
     * 暗号化の進捗率を返す。
     */
    public PositiveInt getEncryptionProgress() {
        return _encryptionProgress;
    }

    /**
     * 暗号化が完了しているか否かを返す。<br/>
     * 完了している(すなわち進捗率100%の)場合は「true」を返す。
     */
    public boolean isCompletedEncryption() {
        return _encryptionProgress.equals(COMPLETED);
    }

    /**
     * 暗号化の進捗率を格納する。
     */
    public void setEncryptionProgress(int encryptionProgress) {
        _encryptionProgress = PositiveInt.valueOf(encryptionProgress);
    }

    /**
     * 復号化の進捗率を返す。
     */
    public PositiveInt getDecryptionProgress() {
        return _decryptionProgress;
    }

    /**
     * 復号化が完了しているか否かを返す。<br/>
     * 完了している(すなわち進捗率100%の)場合は「true」を返す。
     */
    public boolean isCompletedDecryption() {
        return _decryptionProgress.equals(COMPLETED);
    }

    /**
     * 復号化の進捗率を格納する。
     */
    public void setDecryptionProgress(int decryptionProgress) {
        _decryptionProgress = PositiveInt.valueOf(decryptionProgress);
    }

    /**
     * Thin Provisioningバランシングの進捗率を返す。
     */
    public PositiveInt getTpvBalancingProgress() {
        return _tpvBalancingProgress;
    }

    /**
     * Thin Provisioningバランシングの進捗率を格納する。
     */
    public void setTpvBalancingProgress(int tpvBalancingProgress) {
        _tpvBalancingProgress = PositiveInt.valueOf(tpvBalancingProgress);
    }

    /**
     * Thin Provisioningバランシングが完了しているか否かを返す。<br/>
     * 完了している(すなわち進捗率100%の)場合は「true」を返す。
     */
    public boolean isCompletedTpvBalancing() {
        // Follows the same exact-100 rule, applied to the TPV balancing field, and throws if
        // setTpvBalancingProgress has not run.
        return _tpvBalancingProgress.equals(COMPLETED);
    }

    /**
     * ゼロリクレメーションの進捗率を格納する。
     */
    public void setZeoReclamationProgress(int zeroReclamationProgress) {
        // Pairs with getZeoReclamationProgress and isCompletedZeroReclamation, and calling that
        // check before this setter throws NullPointerException.
        _zeroReclamationProgress = PositiveInt.valueOf(zeroReclamationProgress);
    }

    /**
     * ゼロリクレメーションの進捗率を返す。
     */
    public PositiveInt getZeoReclamationProgress() {
        return _zeroReclamationProgress;
    }

    /**
     * ゼロリクレメーションが完了しているか否かを返す。<br/>
     * 完了している(すなわち進捗率100%の)場合は「true」を返す。
     */
    public boolean isCompletedZeroReclamation() {
        return _zeroReclamationProgress.equals(COMPLETED);
    }
}
