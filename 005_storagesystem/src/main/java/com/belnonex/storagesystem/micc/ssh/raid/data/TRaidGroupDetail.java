/*
 * Holds one RAID group's data with its member disks: the group is stored in and read back through
 * a TRaidGroupInfoHolder, and disks accumulate in a list.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * RG詳細情報保持クラス
 *
 */
public class TRaidGroupDetail {
    /* RG情報 */
    private TRaidGroupInfoHolder _info = new TRaidGroupInfoHolder();

    /* RGを構成するディスク */
    private List<TDiskInfo> _disks = new ArrayList<TDiskInfo>();

    public TRaidGroup getRaidGroupInfo() {
        return _info.getRaidGroupInfo();
    }

    public void setRaidGroupInfo(TRaidGroup raidGroupInfo) {
        _info.setRaidGroupInfo(raidGroupInfo);
    }

    /**
     * Appends in call order without checking for duplicates.
     */
    public void addDisk(TDiskInfo disk) {
        _disks.add(disk);
    }

    public int getDiskCount() {
        return _disks.size();
    }
}
