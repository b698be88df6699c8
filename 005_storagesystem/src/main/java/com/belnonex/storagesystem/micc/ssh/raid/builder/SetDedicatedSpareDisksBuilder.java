/*
 * Builds the "set dedicated-spare" CLI text that assigns disks as dedicated hot spares to RAID
 * groups. buildCommand splits each DedicatedHotSpareDisk entry across two parallel lists: disk
 * numbers go to "-disks" and RAID group numbers go to "-rg-number". Both lists are filled from the
 * same input in the same order, so the n-th disk pairs with the n-th group.
 */
package com.belnonex.storagesystem.micc.ssh.raid.builder;

import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.CLIStringBuilder;
import com.belnonex.storagesystem.ssh.CommandBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * "set dedicated-spare”コマンドを発行するためのビルダ。
 */
public class SetDedicatedSpareDisksBuilder implements CommandBuilder {

    /** ディスクの物理ディスク番号とRAIDグループ番号 */
    private List<DedicatedHotSpareDisk> _dedicatedHSDiskList;

    /**
     * コンストラクタ。
     *
     * @param dedicatedHSDiskList
     *            ディスクの物理ディスク番号とRAIDグループ番号
     */
    public SetDedicatedSpareDisksBuilder(List<DedicatedHotSpareDisk> dedicatedHSDiskList) {
        _dedicatedHSDiskList = dedicatedHSDiskList;
    }

    @Override
    public String buildCommand() {
        CLIStringBuilder builder = new CLIStringBuilder();
        builder.append("set dedicated-spare");
        // Both option lists come from one input list walked in one order. Example: entries (disk
        // 3, group 1) and (disk 5, group 2) give disks [3, 5] and groups [1, 2].
        builder.appendDisks("-disks", toDiskNoList(_dedicatedHSDiskList));
        builder.appendNumbers("-rg-number", toRgNoList(_dedicatedHSDiskList));
        return builder.toString();
    }

    /**
     * Collects getDiskNo of each entry in list order; an empty input gives an empty list.
     */
    private List<PositiveInt> toDiskNoList(List<DedicatedHotSpareDisk> disks) {
        List<PositiveInt> diskNoList = new ArrayList<PositiveInt>();
        for (DedicatedHotSpareDisk disk : disks) {
            diskNoList.add(disk.getDiskNo());
        }
        return diskNoList;
    }

    /**
     * Walks the list the same way as toDiskNoList but reads getRaidGroupNo, so positions stay
     * aligned with the disk list.
     */
    private List<PositiveInt> toRgNoList(List<DedicatedHotSpareDisk> disks) {
        List<PositiveInt> rgNoList = new ArrayList<PositiveInt>();
        for (DedicatedHotSpareDisk disk : disks) {
            rgNoList.add(disk.getRaidGroupNo());
        }
        return rgNoList;
    }

    @Override
    public boolean hasConfidential() {
        return false;
    }

    @Override
    public String getCommandName() {
        // Kept equal to the leading text written by buildCommand.
        return "set dedicated-spare";
    }

}
