/*
 * Carries what the manual restore dialog's mount step needs: the NFS datastore chosen on the
 * storage system, its backup generations, the storage system itself, the managed host references
 * and an error message. Every field starts null, and each setter and getter just stores or hands
 * back the reference, so lists are shared with the caller rather than copied.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;

/**
 * 手動リストアダイアログでのマウント処理に必要な情報クラス(返却情報で使用).
 */
public class MountInfo {

    /** ストレージシステムで選択されたNFSデータストア */
    private NfsDatastore selectedDatastore;

    /** バックアップ世代 */
    private List<SnapshotVolume> snapshotList;

    /** 対象ストレージシステム */
    private StorageInformation storage;

    /** 管理ホストMoRリスト */
    private List<ManagedObjectReference> hostSystemMorList;

    /** エラーメッセージ */
    private String message = null;

    /**
     * selectedDatastoreを返す.
     * @return selectedDatastore
     */
    public NfsDatastore getSelectedDatastore() {
        // Null until setSelectedDatastore is called, since the field has no initializer.
        return selectedDatastore;
    }

    /**
     * selectedDatastoreを設定する.
     * @param selectedDatastore 設定する selectedDatastore
     */
    public void setSelectedDatastore(NfsDatastore selectedDatastore) {
        this.selectedDatastore = selectedDatastore;
    }

    /**
     * バックアップ世代を返す.
     * @return snapshotList
     */
    public List<SnapshotVolume> getSnapshotList() {
        return snapshotList;
    }

    /**
     * バックアップ世代を設定する.
     * @param snapshotList 設定する snapshotList
     */
    public void setSnapshotList(List<SnapshotVolume> snapshotList) {
        // The list object itself is kept, so later additions or removals by the caller show up
        // here too.
        this.snapshotList = snapshotList;
    }

    /**
     * 対象ストレージシステムを返す.
     * @return storage
     */
    public StorageInformation getStorage() {
        return storage;
    }

    /**
     * 対象ストレージシステムを設定する.
     * @param storage 設定する storage
     */
    public void setStorage(StorageInformation storage) {
        this.storage = storage;
    }

    /**
     * 管理ホストMoRリストを返す.
     * @return hostSystemMorList
     */
    public List<ManagedObjectReference> getHostSystemMorList() {
        return hostSystemMorList;
    }

    /**
     * 管理ホストMoRリストを設定する.
     * @param hostSystemMorList 設定する hostSystemMorList
     */
    public void setHostSystemMorList(List<ManagedObjectReference> hostSystemMorList) {
        // The same holds for the host reference list, which is the one field left out of toString.
        this.hostSystemMorList = hostSystemMorList;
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

    @Override
    /**
     * @return String
     */
    public String toString() {

        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // Output follows the order of these calls, and hostSystemMorList is not appended, so log
        // lines built from this object never show the host references.
        sb.append("selectedDatastore", selectedDatastore);
        sb.append("snapshotList", snapshotList);
        sb.append("storage", storage);
        sb.append("message", message);
        sb.appendEnd();

        return sb.toString();
    }

}
