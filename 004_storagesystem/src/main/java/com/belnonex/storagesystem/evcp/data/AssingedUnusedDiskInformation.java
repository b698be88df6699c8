/*
 * Holds only an unused-disk list, in the same form as the unused list inside
 * AllInformationOfHostSystem, with add, set, get and toString but no key lookup.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 選択したホストシステムまたはクラスターに接続している未使用ディスクの物理情報。
 * 
 */
public class AssingedUnusedDiskInformation {

    /** 選択したホストシステムまたはクラスターに接続している未使用ディスクの物理ディスク情報 */
    private List<DiskInformation> unusedInfoList = new ArrayList<DiskInformation>();

    /**
     * 選択したホストシステムまたはクラスターに接続している未使用ディスクの物理ディスク情報を追加。
     * 
     * @param unusedInfo   追加する未使用ディスクの物理ディスク情報
     */
    public void addUnusedInfoList(DiskInformation unusedInfo) {
        // Appends to the list currently held, so after setUnusedInfoList(null) this throws
        // NullPointerException.
        this.unusedInfoList.add(unusedInfo);
    }

    /**
     * 選択したホストシステムまたはクラスターに接続している未使用ディスクの物理ディスク情報を設定。
     * 
     * @param unusedInfoList   設定する未使用ディスクの物理ディスク情報
     */
    public void setUnusedInfoList(List<DiskInformation> unusedInfoList) {
        this.unusedInfoList = unusedInfoList;
    }

    /**
     * @return 未使用ディスクの物理ディスク情報
     */
    public List<DiskInformation> getUnusedInfoList() {
        // Callers receive the held list itself, so changes they make to it show up in toString.
        return this.unusedInfoList;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // 未使用ディスクの物理ディスク情報
        sb.append("unusedInfoList", this.unusedInfoList);

        return sb.toString();
    }
}
