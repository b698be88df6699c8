/*
 * Holds the virtual disks of one virtual machine, RDM and VMDK alike, in a single list filled by
 * addVirtualDiskList or replaced by setVirtualDiskList. getVirtualDisk finds one by its search
 * key; it logs a warning and returns null when the list is null or nothing matches.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 選択した仮想マシンの物理情報を表すクラス。
 * RDM、VMDKを含む仮想ディスク情報。
 */
public class AllInformationOfVirtualMachine {
    /** RDM、VMDKを含む仮想ディスク情報。 */
    private List<VirtualDisk> virtualDiskList = new ArrayList<VirtualDisk>();

    /**
     * RDM、VMDKを含む仮想ディスク情報を追加。
     * 
     * @param virtualDisk   追加する仮想ディスク情報
     */
    public void addVirtualDiskList(VirtualDisk virtualDisk) {
        this.virtualDiskList.add(virtualDisk);
    }

    /**
     * RDM、VMDKを含む仮想ディスク情報を設定。
     * 
     * @param virtualDiskList   設定するRDM、VMDKを含む仮想ディスク情報
     */
    public void setVirtualDiskList(List<VirtualDisk> virtualDiskList) {
        // Keeps the given reference; if it is null, later adds throw NullPointerException.
        this.virtualDiskList = virtualDiskList;
    }

    /**
     * @return RDM、VMDKを含む仮想ディスク情報
     */
    public List<VirtualDisk> getVirtualDiskList() {
        return this.virtualDiskList;
    }

    /**
     * キーを指定して、RDM、VMDKを含む仮想ディスク情報を取得。
     * 
     * @param key   仮想ディスクの検索キー
     * @return RDM、VMDKを含む仮想ディスク情報
     */
    public VirtualDisk getVirtualDisk(String key) {

        if (this.virtualDiskList == null) {
            // このメソッドまでのコールの流れをログに保存
            MethodName methodName = new MethodName(getClass(), "getVirtualDisk");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            cmdLog.warning(methodName, "virtualDiskList is null. [key = " + key + "]");
            return null;
        }

        // Unlike the physical-disk lookups, no ESX-data check is made: every entry is compared by
        // getSearchKey() and the first match wins. A null key throws NullPointerException once the
        // list is non-empty.
        for (VirtualDisk vd : this.virtualDiskList) {
            if (key.equals(vd.getSearchKey())) {
                return vd;
            }
        }

        // このメソッドまでのコールの流れをログに保存
        MethodName methodName = new MethodName(getClass(), "getVirtualDisk");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // Reached for an empty list or when no search key equals key.
        cmdLog.warning(methodName, "vd is not found. [key = " + key + "]");
        return null;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // RDM、VMDKを含む仮想ディスク情報
        sb.append("virtualDiskList", this.virtualDiskList);

        return sb.toString();
    }
}
