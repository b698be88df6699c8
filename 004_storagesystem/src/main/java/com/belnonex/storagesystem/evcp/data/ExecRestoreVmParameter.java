/*
 * Gathers the inputs for restoring a virtual disk from a snapshot: storage, NAS and snapshot
 * volumes, the virtual machine as a ManagedObjectReference with a uuid and name, restart, other-VM
 * and multi-volume flags, the other VM's name, an IP address and account, target host and
 * datastore references, and a refresh flag. Boolean accessors use getIs/setIs rather than is/set,
 * so bean tools see properties that keep the "is" prefix. All fields are set independently and
 * none is checked against another.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.vmware.vim25.ManagedObjectReference;

/**
 *  ボリュームをVMDKリストアするActionフラグインの実行に必要なデータを保持する。
 *
 */
public class ExecRestoreVmParameter {
    /**
     * ストレージ情報
     */
    private StorageInformation storage = null;

    /**
     *ボリューム
     */
    private NasVolume nasVolume = null;

    /**
     *スナップショットボリューム
     */
    private SnapshotVolume snapshot = null;

    /**
     * 仮想マシン
     */
    private ManagedObjectReference vm = null;
    /**
     * uuid and name have no comments of their own and are plain strings, so a caller may fill any
     * subset of vm, uuid and name.
     */
    private String uuid = null;
    private String name = null;

    /**
     * ステータス(Poweron/off)
     */
    private boolean isRestart = false;

    /**
     * local/other
     */
    private boolean isOtherVm = false;

    /**
     * マルチパス化設定
     */
    private boolean isMultiVol = false;

    /**
     * other vm name
     */
    private String otherVmName = null;

    /**
     * Ipアドレス情報
     */
    private String ipAddr = null;

    /**
         * API実行に使用するアカウント名
         */
    private String accountName = null;

    /**
     * targetHost and targetDs start null and are only written through their setters, so a consumer
     * reading them gets null unless a caller set them.
     */
    private ManagedObjectReference targetHost = null;
    private ManagedObjectReference targetDs = null;

    private boolean isRefresh = false;

    // ==============================================
    // Getters and Setters
    // ==============================================
    public StorageInformation getStorage() {
        return storage;
    }

    public void setStorage(StorageInformation storage) {
        this.storage = storage;
    }

    public NasVolume getNasVol() {
        return nasVolume;
    }

    public void setNasVol(NasVolume nasVol) {
        this.nasVolume = nasVol;
    }

    public SnapshotVolume getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(SnapshotVolume snapshot) {
        this.snapshot = snapshot;
    }

    public ManagedObjectReference getVm() {
        return vm;
    }

    public void setVm(ManagedObjectReference vm) {
        this.vm = vm;
    }

    public boolean getIsRestart() {
        return isRestart;
    }

    public void setIsRestart(boolean isRestart) {
        this.isRestart = isRestart;
    }

    public boolean getIsOtherVm() {
        return isOtherVm;
    }

    public void setIsOtherVm(boolean isOtherVm) {
        this.isOtherVm = isOtherVm;
    }

    public String getOtherVmName() {
        return otherVmName;
    }

    /**
     * Stored whether or not isOtherVm is true; no setter here clears or checks it when the flag is
     * false.
     */
    public void setOtherVmName(String otherVmName) {
        this.otherVmName = otherVmName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public ManagedObjectReference getTargetHost() {
        return targetHost;
    }

    public void setTargetHost(ManagedObjectReference targetHost) {
        this.targetHost = targetHost;
    }
    public ManagedObjectReference getTargetDs() {
        return targetDs;
    }

    public void setTargetDs(ManagedObjectReference targetDs) {
        this.targetDs = targetDs;
    }

    public boolean getIsMultiVol() {
        return isMultiVol;
    }

    public void setIsMultiVol(boolean isMultiVol) {
        this.isMultiVol = isMultiVol;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public boolean getIsRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    /**
     * デバッグ用toString
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("storage", storage);
        // Labelled nasVol to match the accessor names rather than the field name nasVolume.
        sb.append("nasVol", nasVolume);
        sb.append("snapshot", snapshot);
        // Appends vm as the whole ManagedObjectReference, whereas ExecMountParameter prints only
        // getValue() for its host, so how vm appears depends on how the builder renders that
        // object.
        sb.append("vm", vm);
        sb.append("uuid", uuid);
        sb.append("name", name);
        sb.append("isRestart", isRestart);
        sb.append("isOtherVm", isOtherVm);
        sb.append("otherVmName", otherVmName);
        sb.append("ipAddr", ipAddr);
        sb.append("accountName", accountName);
        sb.append("isMultiVol", isMultiVol);
        sb.append("isRefresh", isRefresh);

        // Thirteen of the fifteen fields have been appended before appendEnd closes the record;
        // targetHost and targetDs are the two left out.
        sb.appendEnd();

        return sb.toString();
    }

}
