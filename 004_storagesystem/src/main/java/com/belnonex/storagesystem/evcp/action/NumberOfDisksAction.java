/*
 * Looks up a disk record in the per-server VCP database by one of three paths (datastore, virtual
 * machine, or host) and then measures the busy rate of the physical drives behind that disk's
 * volume. getPerformanceOfDisks first collects the drives through getDiskList. That is the drives
 * of the named RAID group, or every drive of the volume's TPP when the volume is not in a RAID
 * group. getPerformanceOfDisksByMicc then opens an SSH session to the storage, runs "show
 * performance -type disks", and writes a display string and a numeric sort key into each
 * DiskOfStorage in place. The lookup methods log a warning and return null when any step of their
 * path is missing.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.cli.ShowPerformDiskData;
import com.belnonex.storagesystem.evcp.cli.ShowPerformDiskParser;
import com.belnonex.storagesystem.evcp.data.AllInformationOfDatastore;
import com.belnonex.storagesystem.evcp.data.AllInformationOfHostSystem;
import com.belnonex.storagesystem.evcp.data.AllInformationOfVirtualMachine;
import com.belnonex.storagesystem.evcp.data.AssingedDatastoreDiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskOfStorage;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfRaidGroup;
import com.belnonex.storagesystem.evcp.data.VcpDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VirtualDisk;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.func.DeveloperFunction;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * NumberOfDisks view の Action クラス
 */
public class NumberOfDisksAction {

    /** HsType が Datastore */
    private static final String HS_TYPE_DATASTORE = "Datastore";
    /** HsType が RDM */
    private static final String HS_TYPE_RDM = "RawDeviceMapping";
    /** HsType が Unused */
    private static final String HS_TYPE_UNUSED = "Others";
    /** N-ORCA-CLI が正常に終了した結果、Disk性能が存在しない場合の Busy Rate */
    private static final String BUSY_RATE_ZERO = "0 %";
    /** N-ORCA-CLI が異常終了した場合 or ストレージへの接続に失敗した場合のBusy Rate */
    private static final String BUSY_RATE_HYPHEN = "-";


    /**
     * VCPデータベース, 対象のDatstore名, 対象のDiskNameから DiskInformation を取得する.
     * @param db VCPデータベース
     * @param value 対象のDatstore名
     * @param diskName 対象のDiskName
     * @return DiskInformation
     */
    public DiskInformation getDiskInfoFromDs(VcpDataBaseOfOneServer db, String value, String diskName) {

        // データベースからDatastoreInfoを取得。存在しない場合はnullを返す
        AllInformationOfDatastore dsInfo = db.getDatastore(value);
        // A missing datastore ends the lookup with a logged warning, so callers must handle a null
        // return. When the datastore exists, whatever getDisk returns for diskName is passed
        // through unchecked.
        if (dsInfo == null) {
            MethodName methodName = new MethodName(getClass(), "getDiskInfoFromDs");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "dsInfo is null. [value = " + value + ", diskName = " + diskName +"]";
            cmdLog.warning(methodName, param);
            return null;
        }

        // Diskに対応したDiskInformationを取得し、返す
        return dsInfo.getDisk(diskName);
    }

    /**
     * VCPデータベース, 対象のVM名, 対象のVirtualDiskのキー, 対象のDiskNameから DiskInformation を取得する.
     * @param db VCPデータベース
     * @param value 対象のVM名
     * @param vdKey 対象VMのVirtualDiskのキー
     * @param diskName 対象のDiskName
     * @return DiskInformation
     */
    public DiskInformation getDiskInfoFromVm(VcpDataBaseOfOneServer db, String value, String vdKey, String diskName) {

        // データベースからVMInfoを取得。存在しない場合はnullを返す
        AllInformationOfVirtualMachine vmInfo = db.getVirtualMachine(value);
        // The lookup goes from the VM, to its virtual disk by vdKey, to the disk by name. A miss
        // at either of the first two steps logs all three keys and returns null.
        if (vmInfo == null) {
            MethodName methodName = new MethodName(getClass(), "getDiskInfoFromVm");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "vmInfo is null. [value = " + value + ", diskName = " + diskName +
                  ", vdKey = " + vdKey + "]";
            cmdLog.warning(methodName, param);
            return null;
        }

        // VirtualDiskを取得。存在しない場合、nullを返す
        VirtualDisk vd = vmInfo.getVirtualDisk(vdKey);
        // A VM that exists but lacks this virtual disk key gets its own warning text, so the log
        // shows which level of the path failed.
        if (vd == null) {
            MethodName methodName = new MethodName(getClass(), "getDiskInfoFromVm");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "vd is null. [value = " + value + ", diskName = " + diskName +
                  ", vdKey = " + vdKey + "]";
            cmdLog.warning(methodName, param);
            return null;
        }

        // DiskInformationを取得して返す
        return vd.getDisk(diskName);
    }

    /**
     * VCPデータベース, 対象のESXi名, HsType, dsKey, diskNameから DiskInformation を取得する.
     * @param db VCPデータベース
     * @param value 対象のESXi名
     * @param hsType 対象のHsType
     * @param dsKey 対象のdsKey
     * @param diskName 対象のDiskName
     * @return DiskInformation
     */
    public DiskInformation getDiskInfoFromHs(VcpDataBaseOfOneServer db, String value,
          String hsType, String dsKey, String diskName) {

        // データベースより、全ESXi情報を取得
        AllInformationOfHostSystem hsInfo = db.getHostSystem(value);

        // hsType chooses the container. "Datastore" looks up the datastore disk set by dsKey and
        // then the disk by diskName. "RawDeviceMapping" and "Others" use dsKey alone as the disk
        // key and ignore diskName. hsType must not be null, because equals is called on it.
        DiskInformation diskInfo = null;
        if (hsType.equals(HS_TYPE_DATASTORE)) {
            AssingedDatastoreDiskInformation dsDisk = hsInfo.getDatastoreDisk(dsKey);
            // dsDiskが存在しない場合はnullを返す
            if (dsDisk == null) {
                MethodName methodName = new MethodName(getClass(), "getDiskInfoFromHs");
                CommandLogManager cmdLog = CommandLogManager.getInstance();
                String param = "dsDisk is null. [dsKey = " + dsKey +"]";
                cmdLog.warning(methodName, param);
                return null;
            }
            diskInfo = dsDisk.getDisk(diskName);
         }
        else if (hsType.equals(HS_TYPE_RDM)) {
            // For raw device mappings and unused disks, dsKey identifies the disk directly, so
            // there is no intermediate container to null-check.
            diskInfo = hsInfo.getDiskOfRDM(dsKey);
        }
        else if (hsType.equals(HS_TYPE_UNUSED)) {
            diskInfo = hsInfo.getDiskOfOthers(dsKey);
        }
        else {
            // Any other hsType is rejected with a warning. The comparisons are case-sensitive, so
            // "datastore" also lands here.
            MethodName methodName = new MethodName(getClass(), "getDiskInfoFromHs");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "HsType is not exist. [hsType = " + hsType +"]";
            cmdLog.warning(methodName, param);
            return null;
        }

        return diskInfo;
    }

    /**
     * DiskInformationとRaidGroupNumberから、毎回の処理で変更されるVCPフォルダのPathを用いて
     * DiskInformation に含まれるディスクを搭載しているストレージに対してN-ORCA-CLIで「show performance -type disks」を実行し、
     * DiskInformation に含まれるディスクの Busy Rate を取得し List<DiskOfStorage> を作成する.
     * @param diskInfo 特定のディスクを一意に特定する為のディスク情報
     * @param rgNo RaidGroupNumber
     * @param vcpPath VCPフォルダのPath と 接続元パソコンに格納されたN-ORCA-CLIを用いたN-ORCA-CLIコマンドを発行している際に
     * 使用されるPath を連結したPath
     * @return DiskOfStorage を格納している List<DiskOfStorage>
     */
    public List<DiskOfStorage> getPerformanceOfDisks(DiskInformation diskInfo, String rgNo, String vcpPath) {

        // ログ出力用
        MethodName methodName = new MethodName(getClass(), "getPerformanceOfDisks");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // DiskListを取得
        List<DiskOfStorage> diskList = getDiskList(diskInfo, rgNo);
        // The end marker is logged once the drive list is built, and the SSH work that follows
        // logs its own end. A null list from getDiskList (no LUN, or no matching RAID group) makes
        // the delegate return an empty list instead of failing.
        cmdLog.end(methodName);

        // The connection details come from diskInfo itself, the same object the drive list was
        // derived from.
        return getPerformanceOfDisksByMicc(diskInfo.getStorageIpAddress(),
              diskInfo.getStorageSshPort(),
              diskInfo.getStorageUserName(),
              diskInfo.getStoragePassword(),
              vcpPath,
              diskList);
    }

    /**
     * Storageへの接続情報とDiskListから、毎回の処理で変更されるVCPフォルダのPathを用いて
     * ストレージに対してN-ORCA-CLIで「show performance -type disks」を実行し、
     * DiskOfStorageに被搭載Disk性能(Busy Rate)を取得し List<DiskOfStorage> を作成する.
     * @param ipaddr ストレージのIPAddress
     * @param sshPort ストレージのSshPort番号
     * @param account ストレージに接続する場合のアカウント
     * @param password ストレージに接続する場合のパスワード
     * @param vcpPath VCPフォルダのPath と 接続元パソコンに格納されたN-ORCA-CLIを用いたN-ORCA-CLIコマンドを発行している際に
     * 使用されるPath を連結したPath
     * @param diskList DiskOfStorageを格納したList<DiskOfStorage>
     * @return 被搭載Disk性能(Busy Rate)を格納したList<DiskOfStorage>
     */
    public List<DiskOfStorage> getPerformanceOfDisksByMicc(String ipaddr,
          String sshPort, String account, String password,
          String vcpPath, List<DiskOfStorage> diskList) {

        // ログ出力用
        MethodName methodName = new MethodName(getClass(), "getPerformanceOfDisksByMicc");
        CommandLogManager cmdLog = CommandLogManager.getInstance();

        // diskListがnullの場合は空のリストを返す
        if (diskList == null) {
            // Returning a fresh empty list gives callers a non-null result even when getDiskList
            // found no drives.
            String param = "diskList is null.";
            cmdLog.warning(methodName, param);
            return new ArrayList<DiskOfStorage>();
        }

        // N-ORCA-CLI 実行用のMiccクラスを生成。例外発生時に使用するのでtry-catch の外で定義
        Micc micc = null;
        // Any failure to create the session marks every drive with "-" and sort key -1 and returns
        // at once. The finally block further down belongs to the second try, so it is not reached
        // on these paths.
        try {
            micc = UtilityAction.getInstance().createMiccInstance(ipaddr, sshPort, account, password, vcpPath);
        }
        // MiccIpAddressの形式が不正な場合の例外処理
        catch (UnknownHostException uhe) {
            cmdLog.warning(methodName, uhe, "The format of IP address is illegal.");
            updateErrorDiskList(diskList, BUSY_RATE_HYPHEN);
            return diskList;
        }
        // その他MiccのSSH接続でエラーが発生した場合
        catch (ETLException etle) {
            cmdLog.warning(methodName, etle, "ETLException was generated.");
            updateErrorDiskList(diskList, BUSY_RATE_HYPHEN);
            return diskList;
        }
        // その他もろもろの例外処理
        catch (Exception e) {
            cmdLog.warning(methodName, e, "Exception was generated.");
            updateErrorDiskList(diskList, BUSY_RATE_HYPHEN);
            return diskList;
        }

        try {
            // N-ORCA-CLIの実行
            DeveloperFunction func = micc.getDeveloperFunction();
            // Parsing happens only when the CLI reports success. On failure diskPerformList stays
            // null and takes the hyphen branch below.
            String cli = "show performance -type disks";
            CLIData cliData = func.executeCLI(cli);

            // N-ORCA-CLIの内容をディスクごとの性能情報に変換
            List<ShowPerformDiskData> diskPerformList = null;
            if (cliData.isSuccess()) {
                ShowPerformDiskParser parser = new ShowPerformDiskParser();
                diskPerformList = parser.parse(cliData);
            }
            // N-ORCA-CLI が異常終了した場合
            if (diskPerformList == null) {
                String param = "diskPerformList is null.";
                cmdLog.warning(methodName, param);
                updateErrorDiskList(diskList, BUSY_RATE_HYPHEN);
            }
            // N-ORCA-CLI は正常だが ディスクに対する性能情報がない場合
            else if (diskPerformList.isEmpty()) {
                // A successful run with no drive rows is shown as "0 %". updateErrorDiskList still
                // sets the sort key to -1, so these drives sort together with the error rows.
                String param = "diskPerformList is empty.";
                cmdLog.warning(methodName, param);
                updateErrorDiskList(diskList, BUSY_RATE_ZERO);
            }
            // その他 (正常終了した場合)
            else {
                // Diskの情報をDiskListに追加
                for (DiskOfStorage disk : diskList) {
                    // Each drive is matched to the CLI rows by enclosure number and slot number
                    // with a linear scan, and the first match wins. For example, a matching row
                    // with busy rate 35 gives the display "35 %" and the sort key 35.
                    boolean findFlag = false;
                    for (ShowPerformDiskData diskPerform : diskPerformList) {
                        if (diskPerform.isSameDisk(
                              disk.getEnclosureNo(), disk.getSlotNo())) {
                            // Busy Rateを保存
                            disk.setBusyRate(diskPerform.getBusyRate() + " %");
                            // 並び替えに使用するBusy Rateを保存
                            disk.setBusyRateSort(diskPerform.getBusyRate());
                            findFlag = true;
                            break;
                        }
                    }
                    // 条件に該当するディスクがない場合
                    if (!findFlag) {
                        // N-ORCA-CLIの情報が内部情報のEnclosureNOとSlotNoに一致しない場合のログ出力
                        String encNo = " ";
                        String slotNo = " ";
                        if (disk != null) {
                            encNo = disk.getEnclosureNo();
                            slotNo = disk.getSlotNo();
                        }
                        String param = "There is no Disk on information of N-ORCA-CLI."
                              + "DE-ID = [" + encNo + "], " + "SlotNo =" + " [" + slotNo + "]";
                        cmdLog.warning(methodName, param);
                        // A disk absent from the output gets the "-" display value and the sort
                        // key -1, as in updateErrorDiskList.
                        disk.setBusyRate(BUSY_RATE_HYPHEN);
                        disk.setBusyRateSort(-1);
                    }
                }
            }
        }
        catch (ETLException etle) {
            // An error while running the command or matching rows overwrites every drive with "-"
            // and -1, including drives the loop had already filled in. The finally block still
            // closes the session and logs the end.
            cmdLog.warning(methodName, etle, "ETLException was generated.");
            updateErrorDiskList(diskList, BUSY_RATE_HYPHEN);
            return diskList;
        }
        // その他もろもろの例外
        catch (Exception e) {
            cmdLog.warning(methodName, e, "Exception was generated.");
            updateErrorDiskList(diskList, BUSY_RATE_HYPHEN);
            return diskList;
        }
        finally {
            // ストレージとSSH通信をしている場合は、SSH接続を終了する
            micc.getDevice().endSSH();
            cmdLog.end(methodName);
        }

        // 正常終了
        return diskList;
    }
    
    // DiskInformationからRAIDGroupへ紐付けられたDiskを取得する
    private List<DiskOfStorage> getDiskList(DiskInformation diskInfo, String rgNo) {

        // DiskInformation から LUNInformation を取得。LUNInformationが存在しない場合はnullを返す
        LUNInformation lunInfo = diskInfo.getLunInformation();
        // A disk without LUN information yields null, which getPerformanceOfDisksByMicc turns into
        // an empty result.
        if (lunInfo == null) {
            MethodName methodName = new MethodName(getClass(), "getDiskList");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "lunInfo is null. [diskInfo = " + diskInfo + ", rgNo = " + rgNo;
            cmdLog.warning(methodName, param);
            return null;
        }

        // For a RAID-backed volume, rgNo selects the group whose drives are measured. For a TPP
        // volume, rgNo is not used at all.
        if (lunInfo.isBelongRAID()) {
            // RaidGroupNumberからLUNInformationOfRaidGroupを取得。ただし、存在しない場合はnullを返す
            LUNInformationOfRaidGroup rg = lunInfo.getRaidGroup(rgNo);
            if (rg == null) {
                MethodName methodName = new MethodName(getClass(), "getDiskList");
                CommandLogManager cmdLog = CommandLogManager.getInstance();
                String param = "rg is null. [diskInfo = " + diskInfo + ", rgNo = " + rgNo;
                cmdLog.warning(methodName, param);
                return null;
            }
            // This list is what getPerformanceOfDisksByMicc later updates in place, so the caller
            // receives these same DiskOfStorage objects back.
            return rg.getDiskListOfRaid();
        }
        else {
            // TPPの場合はTPPにある全ディスク。
            return lunInfo.getTpp().getDiskListOfTpp();
        }
    }

    // エラーが発生した場合に、ディスク性能情報を共通の値で更新する
    private void updateErrorDiskList(List<DiskOfStorage> diskList, String busyRate) {
        // ディスク単位での処理
        for (DiskOfStorage disk : diskList) {
            // Busy Rateを更新
            disk.setBusyRate(busyRate);
            // ソート用のBusy Rate値を更新
            disk.setBusyRateSort(-1);
        }
    }
    
}
