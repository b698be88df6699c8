/*
 * Collects the physical disks behind one datastore in a list, together with a flag for RDM disks
 * attached to more than one host. Callers fill the list with addDiskList or replace it with
 * setDiskList. They then look disks up by ESX disk key through getDisk, which logs a warning
 * through CommandLogManager whenever it returns null.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 選択したデータストアの物理情報を表すクラス。
 * 
 * 選択したデータストアの物理ディスク情報。
 */
public class AllInformationOfDatastore {

    /** 選択したデータストアの物理ディスク情報。 */
    private List<DiskInformation> diskList = new ArrayList<DiskInformation>();

    /** 複数ホストに接続されたRDMディスク判定フラグ */
    private boolean multiHostFlag = false;

    /**
     * 選択したデータストアの物理ディスク情報を設定。
     * 
     * @param diskList    設定する選択したデータストアの物理ディスク情報
     */
    public void setDiskList(List<DiskInformation> diskList) {
        // The list reference is stored as given. Passing null makes addDiskList throw
        // NullPointerException, and getDisk then logs a warning and returns null.
        this.diskList = diskList;
    }
    
    /**
     * 選択したデータストアの物理ディスク情報を追加。
     * 
     * @param disk    追加する選択したデータストアの物理ディスク情報
     */
    public void addDiskList(DiskInformation disk) {
        this.diskList.add(disk);
    }

    /**
     * キーを指定して、選択したデータストアの物理ディスク情報を取得。
     * 
     * @param diskName    ディスクのDisk Key
     * @return 該当する物理ディスク情報。見つからない場合はnull
     */
    public DiskInformation getDisk(String diskName) {

        if (this.diskList == null) {
            // このメソッドまでのコールの流れをログに保存
            MethodName methodName = new MethodName(getClass(), "getDisk");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, "diskList is null. [diskName = " + diskName + "]");
            return null;
        }

        // Only disks whose isExistEsxDisk() is true are compared, and the first match wins, so if
        // two disks share a key the earlier one in the list is returned.
        for (DiskInformation disk : this.diskList) {
            // 選択したデータストアの物理ディスク情報がESXから取得されている場合
            if (disk.isExistEsxDisk()) {
                // diskName is the receiver of equals, so a null diskName throws
                // NullPointerException as soon as a disk with ESX data is reached; with an empty
                // list the method returns null instead.
                if (diskName.equals(disk.getDiskInfoFromESX().getDiskKey())) {
                    return disk;
                }
            }
        }

        // このメソッドまでのコールの流れをログに保存
        MethodName methodName = new MethodName(getClass(), "getDisk");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.warning(methodName, "diskList is not found. [diskName = " + diskName + "]");
        return null;
    }

    /**
     * @return 選択したデータストアの物理ディスク情報
     */
    public List<DiskInformation> getDiskList() {
        // Returns the held list itself, so changes made by the caller change this object's
        // contents.
        return this.diskList;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // 選択したデータストアの物理ディスク情報
        sb.append("diskList", this.diskList);

        return sb.toString();
    }

    /**
     * 複数ホストに接続されたRDMディスク判定フラグを設定。
     * 
     * @param multiHostFlag    設定する複数ホストに接続されたRDMディスク判定フラグ
     */
    public void setMultiHostFlag(boolean multiHostFlag) {
        this.multiHostFlag = multiHostFlag;
    }

    /**
     * @return 複数ホストに接続されたRDMディスク判定フラグ
     */
    public boolean isMultiHostFlag() {
        return this.multiHostFlag;
    }
}
