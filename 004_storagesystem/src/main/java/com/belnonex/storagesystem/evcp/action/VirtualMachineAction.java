/*
 * Filters VMware device lists down to virtual disks, and enriches the disk information of each
 * collected virtual machine with storage pair and server adapter data. updateVmMap walks the VM
 * map. For each virtual disk it passes the disk list through UtilityAction, stores the result back
 * on the disk, and builds a text summary that goes to the database log once per VM. The command
 * log brackets the whole run with start and end.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.data.AllInformationOfVirtualMachine;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.ServerAdapter;
import com.belnonex.storagesystem.evcp.data.relation.StorageInformationByMicc;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.evcp.log.DatabaseLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDisk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * vmware にある情報の編集に関するクラス
 *
 */
public class VirtualMachineAction {
    private static final String PKG_VD = "com.vmware.vim25.VirtualDisk"; // VDオブジェクトをGetするのに

    /**
     * VirtualDevice型のリストから VirtualDiskのリストを取得する.
     * @param vDevArray VirtualDevice型のリスト
     * @return VirtualDiskのリスト
     */
    public List<VirtualDisk> getVirtualDiskList(List<VirtualDevice> vDevArray) {
        // Empty input gives an empty list; a null list throws when iterated.
        List<VirtualDisk> reVdList = new ArrayList<>();

        for (VirtualDevice vDev : vDevArray) {
            // Comparing canonical names instead of using instanceof keeps only devices whose
            // runtime class is exactly VirtualDisk, so subclass instances are skipped.
            if (!vDev.getClass().getCanonicalName().equalsIgnoreCase(PKG_VD)) { // クラス名が VirtualDisk のものだけ対象
                continue;
            }
            VirtualDisk vd = (VirtualDisk) vDev;
            reVdList.add(vd);
        }
        return reVdList;
    }

    /**
     * 集計データの作成.
     * @param siByMiccList STORAGE_INF_MIC_C のデータ
     * @param vmAndVdMap   VMWareから取得した確認できたデータ
     * @param hsAndAdapterMap Serverと接続されたアダプタのマップ
     */
    public void updateVmMap(List<StorageInformationByMicc> siByMiccList
            , Map<String, AllInformationOfVirtualMachine> vmAndVdMap
            , Map<String, List<ServerAdapter>> hsAndAdapterMap) {
        MethodName methodName = new MethodName(this.getClass(), "updateVmMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        DatabaseLogManager dbLog = DatabaseLogManager.getInstance();

        for (Map.Entry<String, AllInformationOfVirtualMachine> vmAndVd : vmAndVdMap.entrySet()) {
            // Each summary begins on a new line with the VM key, so separate database log entries
            // stay readable.
            StringBuilder sb = new StringBuilder(System.lineSeparator());
            sb.append(vmAndVd.getKey());

            AllInformationOfVirtualMachine vmInfo = vmAndVd.getValue();
            // A null VM entry still produces a database log line holding only its key, plus a
            // command log warning.
            if (vmInfo == null) {
                String param = "vmInfo is null. [MOR = " + vmAndVd.getKey() + "]";
                cmdLog.warning(methodName, param);
                dbLog.info(methodName, sb.toString());
                continue;
            }

            List<com.belnonex.storagesystem.evcp.data.VirtualDisk> vdList = vmInfo.getVirtualDiskList();
            for (com.belnonex.storagesystem.evcp.data.VirtualDisk vd : vdList) {
                sb.append(System.lineSeparator()).append(" vd=").append(vd.getName());
                List<DiskInformation> diskInfoList = vd.getDiskList();
                // Pair information is attached first, then the same list is updated from the
                // storage records and the adapter map.
                UtilityAction.getInstance().addPairDiskInfoList(diskInfoList, siByMiccList); // ペア情報を付加する
                UtilityAction.getInstance().updateDiskInfoList(diskInfoList, siByMiccList, hsAndAdapterMap, false);
                // A null disk list leaves the virtual disk unchanged, so the summary shows only
                // the disk name.
                if (diskInfoList != null) {
                    vd.setDiskList(diskInfoList);
                    UtilityAction.getInstance().appendDiskInfo(sb, diskInfoList, 2);
                } else {
                    String param = "diskInfoList is null. [MOR = " + vmAndVd.getKey() + "]";
                    cmdLog.warning(methodName, param);
                }
            }
            dbLog.info(methodName, sb.toString());
        }
        // This is reached only if no step above throws.
        cmdLog.end(methodName);
    }
}
