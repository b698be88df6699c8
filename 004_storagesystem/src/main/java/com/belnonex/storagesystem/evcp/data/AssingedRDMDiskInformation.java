/*
 * Wraps a list of RDM information entries, starting empty, that callers fill one at a time with
 * addRdmInfo or replace whole, and prints it through ToStringBuilder. It offers no lookup, so
 * callers scan getRdmInfoList themselves.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * RDMディスクに関連した仮想マシン。仮想マシンの物理情報。
 * 
 */
public class AssingedRDMDiskInformation {

    /** RDMディスクに関連した仮想マシン */
    private List<RDMInformation> rdmInfoList = new ArrayList<RDMInformation>();

    /**
     * RDMディスク一つに関連した仮想マシンを追加。
     * 
     * @param rdmInfo   RDMディスク一つに関連した仮想マシン
     */
    public void addRdmInfo(RDMInformation rdmInfo) {
        this.rdmInfoList.add(rdmInfo);
    }

    /**
     * RDMディスクに関連した仮想マシンを設定。
     * 
     * @param rdmInfoList   設定するRDMディスクに関連した仮想マシン
     */
    public void setRdmInfoList(List<RDMInformation> rdmInfoList) {
        this.rdmInfoList = rdmInfoList;
    }

    /**
     * @return RDMディスクに関連した仮想マシン
     */
    public List<RDMInformation> getRdmInfoList() {
        // Returns the held list itself rather than a copy, so edits by the caller change this
        // object.
        return this.rdmInfoList;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        // RDMディスク一つに関連した仮想マシンリスト
        sb.append("rdmInfoList", this.rdmInfoList);

        return sb.toString();
    }

}
