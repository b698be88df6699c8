/*
 * Aggregates what a host or cluster sees: datastores with their disks, RDM disks, unused disks and
 * server adapters, each in its own list that starts empty. The first three lists have add, set and
 * get methods plus a key lookup; the adapter list can only be replaced or read. Each lookup scans
 * its list in order and returns the first match. On a null list or no match it logs a warning
 * through CommandLogManager, tagged with a MethodName for the method, and returns null, so callers
 * must check for null.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 選択したホストシステムまたはクラスターに接続しているDatastoreやRDMの物理情報およびファイバアダプタを表すクラス。
 * 選択したホストシステムまたはクラスターに接続しているDatastoreの物理情報。
 * 選択したホストシステムまたはクラスターに接続しているRDMディスクの物理ディスク情報。
 * 選択したホストシステムまたはクラスターに接続している未使用ディスクの物理ディスク情報。
 * ファイルアダプタ情報。
 */
public class AllInformationOfHostSystem {

    /** 選択したホストシステムまたはクラスターに接続しているDatastoreの物理情報とファイバーパス */
    private List<AssingedDatastoreDiskInformation> dsDiskList = new ArrayList<AssingedDatastoreDiskInformation>();

    /** 選択したホストシステムまたはクラスターに接続しているRDMディスクの物理ディスク情報。 */
    private List<RDMInformation> rdmInfoList = new ArrayList<RDMInformation>();

    /** 選択したホストシステムまたはクラスターに接続している未使用ディスクの物理ディスク情報。 */
    private List<DiskInformation> unusedInfoList = new ArrayList<DiskInformation>();

    /** ファイルアダプタ情報 */
    private List<ServerAdapter> serverAdapterList = new ArrayList<ServerAdapter>();

    /**
     * 選択したホストシステムまたはクラスターに接続しているDatastoreの物理情報とファイバーパスを追加。
     * 
     * @param dsDisk   追加するDatastoreの物理情報とファイバーパス
     */
    public void addDatastoreDiskList(AssingedDatastoreDiskInformation dsDisk) {
        // Appends to whatever list is currently held, so after setDatastoreDiskList(null) this
        // throws NullPointerException.
        this.dsDiskList.add(dsDisk);
    }

    /**
     * 選択したホストシステムまたはクラスターに接続しているDatastoreの物理情報とファイバーパスを設定。
     * 
     * @param dsDiskList    設定するDatastoreの物理情報とファイバーパス
     */
    public void setDatastoreDiskList(List<AssingedDatastoreDiskInformation> dsDiskList) {
        this.dsDiskList = dsDiskList;
    }

    /**
     * @return 選択したホストシステムまたはクラスターに接続しているDatastoreの物理情報とファイバーパス
     */
    public List<AssingedDatastoreDiskInformation> getDatastoreDiskList() {
        // Returns the held list itself, so callers that modify it change this object.
        return this.dsDiskList;
    }

    /**
     * キーを指定して、選択したデータストアの物理情報を取得。
     * 
     * @param key   データストアのDatastoreKey
     * @return 選択したデータストアの物理情報
     */
    public AssingedDatastoreDiskInformation getDatastoreDisk(String key) {
        // A list that was set to null is logged with its own message, separate from a key that is
        // not present.
        if (this.dsDiskList == null) {
            // このメソッドまでのコールの流れをログに保存
            MethodName methodName = new MethodName(getClass(), "getDatastoreDisk");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, "dsDiskList is null. [key = " + key + "]");

            return null;
        }

        for (AssingedDatastoreDiskInformation dsDisk : dsDiskList) {
            // The argument is the receiver of equals, so an entry whose datastore key is null
            // never matches, while a null key argument throws NullPointerException once the list
            // is non-empty. For example, with keys "a" and "b", getDatastoreDisk("b") returns the
            // second entry, and "c" falls through to the warning.
            if (key.equals(dsDisk.getDatastoreKey())) {
                return dsDisk;
            }
        }

        // このメソッドまでのコールの流れをログに保存
        MethodName methodName = new MethodName(getClass(), "getDatastoreDisk");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.warning(methodName, "dsDiskList is not found. [key = " + key + "]");
        return null;
    }

    /**
     * 選択したホストシステムまたはクラスターに接続しているRDMディスクの物理ディスク情報を追加。
     * 
     * @param rdmInfo   ホストシステムまたはクラスターに接続しているRDMディスクの物理ディスク情報
     */
    public void addRdmInfo(RDMInformation rdmInfo) {
        // RDM entries added here are the ones getDiskOfRDM later searches.
        this.rdmInfoList.add(rdmInfo);
    }

    /**
     * 選択したホストシステムまたはクラスターに接続しているRDMディスクの物理ディスク情報を設定。
     * 
     * @param rdmInfoList   設定する選択したホストシステムまたはクラスターに接続しているRDMディスクの物理ディスク情報
     */
    public void setRdmInfoList(List<RDMInformation> rdmInfoList) {
        this.rdmInfoList = rdmInfoList;
    }

    /**
     * @return 選択したホストシステムまたはクラスターに接続しているRDMディスクの物理ディスク
     */
    public List<RDMInformation> getRdmInfoList() {
        return this.rdmInfoList;
    }

    /**
     * キーを指定して、RDMディスクの物理ディスク情報を取得。
     * 
     * @param dsKey ディスクのDisk Key
     * @return RDMディスクの物理ディスク情報
     */
    public DiskInformation getDiskOfRDM(String dsKey) {

        if (this.rdmInfoList == null) {
            // このメソッドまでのコールの流れをログに保存
            MethodName methodName = new MethodName(getClass(), "getDiskOfRDM");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, "rdmInfoList is null. [diskName = " + dsKey + "]");
            return null;
        }

        // Iterating RDMInformation elements as DiskInformation compiles only because
        // RDMInformation is a DiskInformation, so the same ESX disk-key match used for unused
        // disks applies here.
        for (DiskInformation disk : this.rdmInfoList) {
            // Entries without ESX disk data are skipped before getDiskInfoFromESX is called, so
            // they can never be found by key.
            if (disk.isExistEsxDisk()) {
                if (dsKey.equals(disk.getDiskInfoFromESX().getDiskKey())) {
                    return disk;
                }
            }
        }

        // このメソッドまでのコールの流れをログに保存
        MethodName methodName = new MethodName(getClass(), "getDiskOfRDM");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // Reached when the list is empty, when no entry has ESX data, or when no ESX disk key
        // equals dsKey.
        cmdLog.warning(methodName, "rdmInfoList is not found. [diskName = " + dsKey + "]");

        return null;
    }

    /**
     * 未使用ディスクの物理ディスク情報を追加。
     * 
     * @param unusedInfo   ホストシステムまたはクラスターに接続している未使用ディスクの物理ディスク情報
     */
    public void addUnusedInfoList(DiskInformation unusedInfo) {
        // Unused disks added here are the ones getDiskOfOthers searches.
        this.unusedInfoList.add(unusedInfo);
    }

    /**
     * 未使用ディスクの物理ディスク情報を設定。
     * 
     * @param unusedInfoList    設定する未使用ディスクの物理ディスク情報
     */
    public void setUnusedInfoList(List<DiskInformation> unusedInfoList) {
        this.unusedInfoList = unusedInfoList;
    }

    /**
     * @return 未使用ディスクの物理ディスク情報
     */
    public List<DiskInformation> getUnusedInfoList() {
        return this.unusedInfoList;
    }

    /**
     * 利用されていないディスクの物理ディスク情報を取得。
     * 
     * @param diskName  ディスクのDisk Key
     * @return 該当する物理ディスク情報。見つからない場合はnull
     */
    public DiskInformation getDiskOfOthers(String diskName) {

        if (this.unusedInfoList == null) {
            // このメソッドまでのコールの流れをログに保存
            MethodName methodName = new MethodName(getClass(), "getDiskOfOthers");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, "unusedInfoList is null. [diskName = " + diskName + "]");
            return null;
        }

        // Follows the same lookup rule as getDiskOfRDM but over the unused-disk list, so a key
        // present in both lists is found by whichever method is called.
        for (DiskInformation disk : this.unusedInfoList) {
            if (disk.isExistEsxDisk()) {
                if (diskName.equals(disk.getDiskInfoFromESX().getDiskKey())) {
                    return disk;
                }
            }
        }

        // このメソッドまでのコールの流れをログに保存
        MethodName methodName = new MethodName(getClass(), "getDiskOfOthers");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.warning(methodName, "unusedInfoList is not found. [diskName = " + diskName + "]");
        return null;
    }

    /**
     * ファイルアダプタ情報を設定。
     * 
     * @param serverAdapterList    設定するファイルアダプタ情報
     */
    public void setServerAdapterList(List<ServerAdapter> serverAdapterList) {
        // This is the only way to fill the adapters, since there is no add method; callers must
        // build the whole list first, and the reference is kept as given.
        this.serverAdapterList = serverAdapterList;
    }

    /**
     * @return ファイルアダプタ情報
     */
    public List<ServerAdapter> getServerAdapterList() {
        return this.serverAdapterList;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The output order is datastores, RDM disks, unused disks, then adapters, and each is
        // passed to ToStringBuilder as a whole list.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // Datastoreの物理情報とファイバーパス
        sb.append("dsDiskList", this.dsDiskList);
        // 選択したホストシステムまたはクラスターに接続しているRDM ディスクの物理ディスク情報
        sb.append("rdmInfoList", this.rdmInfoList);
        // 選択したホストシステムまたはクラスターに接続している未使用ディスクの物理ディスク情報
        sb.append("unusedInfoList", this.unusedInfoList);
        // ファイルアダプタ情報
        sb.append("serverAdapterList", this.serverAdapterList);

        return sb.toString();
    }

}
