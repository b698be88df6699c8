/*
 * Builds the rows of a per-volume host I/O performance view for one ESXi host.
 * getStoragePerformList collects the LUNs reached through the host's datastore disks, raw device
 * mappings and unused disks, grouped by storage product and serial, so each storage appears once
 * with all its LUNs. getPerformanceList takes that list and opens one SSH session per storage
 * group to run "show performance -type host-io". It turns each LUN into a Performance row: filled
 * from the matching CLI volume row, all zeros when the command succeeds but returns no volumes, or
 * all hyphens when the session or command fails.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.cli.ShowPerformHostCopyData;
import com.belnonex.storagesystem.evcp.cli.ShowPerformHostCopyParser;
import com.belnonex.storagesystem.evcp.data.AllInformationOfHostSystem;
import com.belnonex.storagesystem.evcp.data.AssingedDatastoreDiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.LUNInformation;
import com.belnonex.storagesystem.evcp.data.Performance;
import com.belnonex.storagesystem.evcp.data.RDMInformation;
import com.belnonex.storagesystem.evcp.data.relation.StorageAcquisitionPerformance;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.func.DeveloperFunction;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Performance view の Action クラス
 */
public class PerformanceAction {

    /**
     * StorageAcquisitionPerformanceのリストからPerformanceのリストを作成する.
     * N-ORCA-CLIは正常だがVolumeの性能情報が存在しない場合、Performance内の各項目に0を値として設定する。<br>
     * 取得できなかった場合は、N-ORCA-CLI性能情報を"-"にしてPerformanceを作成する。
     * @param storagePerformList Performanceを生成するのに必要なLunInformationMapなどのリスト
     * @param vcpPath VCPフォルダのPath と 接続元パソコンに格納されたN-ORCA-CLIを用いたN-ORCA-CLIコマンドを発行している際に
     * 使用されるPath を連結したPath
     * @return Performanceのリスト
     */
    public List<Performance> getPerformanceList(List<StorageAcquisitionPerformance> storagePerformList, String vcpPath) {

        // 出力型の変数の初期化
        MethodName methodName = new MethodName(getClass(), "getPerformanceList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // One list collects the rows of every storage. Each branch only appends to it, so the row
        // order follows the order of storagePerformList.
        List<Performance> rePerformanceList = new ArrayList<Performance>();

        // LunInformationMap のリストのStorageの数だけ、N-ORCA-CLIを実行する
        for (StorageAcquisitionPerformance storagePerform : storagePerformList) {

            // N-ORCA-CLI 実行用のMiccクラスを生成。例外発生時に使用するのでtry-catch の外で定義
            Micc micc = null;
            // Session failures are handled per storage. That storage's LUNs become hyphen rows and
            // the loop moves on, so one unreachable storage does not stop the others. These
            // continue statements come before the try with the finally block, so no session close
            // is attempted here.
            try {
                micc = UtilityAction.getInstance().createMiccInstance(
                        storagePerform.getStorageIpAddress(),
                        storagePerform.getStorageSshPort(),
                        storagePerform.getStorageUserName(),
                        storagePerform.getStoragePassword(),
                        vcpPath);
            }

            // MiccIpAddressの形式が不正な場合、その他MiccのSSH接続でエラーが発生した場合、
            // または、その他もろもろの例外が発生した場合の例外処理
            catch (UnknownHostException uhe) {
                cmdLog.warning(methodName, uhe, "The format of IP address is illegal.");
                // この場合、StorageSerialのN-ORCA-CLIの結果は取れないので、ERROR値(-)でPerformance CLIを生成
                rePerformanceList.addAll(createErrorPerformanceList(storagePerform));
                continue;
            }
            catch (ETLException etle) {
                cmdLog.warning(methodName, etle, "ETLException was generated.");
                // この場合、StorageSerialのN-ORCA-CLIの結果は取れないので、ERROR値(-)でPerformance CLIを生成
                rePerformanceList.addAll(createErrorPerformanceList(storagePerform));
                continue;
            }
            catch (Exception e) {
                cmdLog.warning(methodName, e, "Exception was generated.");
                // この場合、StorageSerialのN-ORCA-CLIの結果は取れないので、ERROR値(-)でPerformance CLIを生成
                rePerformanceList.addAll(createErrorPerformanceList(storagePerform));
                continue;
            }

            // DX60 S2は未対応のため除外する
            if (micc.getDevice().isOrcaj3e()) {
                String ipAddr = " ";
                if (storagePerform != null) {
                    ipAddr = storagePerform.getStorageIpAddress();
                }
                String param = "DX60 S2 is not supported. [IP Address : " + ipAddr + "]";
                cmdLog.warning(methodName, param);
                micc.getDevice().endSSH();
                continue;
            }

            try {
                // N-ORCA-CLIの実行
                DeveloperFunction func = micc.getDeveloperFunction();
                String cli = "show performance -type host-io";
                CLIData cliData = func.executeCLI(cli);

                // N-ORCA-CLIの内容をVolumeの性能情報に変換
                if (cliData.isSuccess()) {
                    ShowPerformHostCopyParser parser = new ShowPerformHostCopyParser();
                    List<ShowPerformHostCopyData> volumePerformList = parser.parse(cliData);
                    // N-ORCA-CLI は正常だが Volumeの性能情報がない場合
                    if (volumePerformList.isEmpty()) {
                        List<Performance> stopPerformanceList = createStopPerformanceList(storagePerform);
                        rePerformanceList.addAll(stopPerformanceList);
                        continue;
                    }
                    // その他 (正常終了した場合)
                    else {
                        // 対象の LUNInformation を取得
                        List<LUNInformation> lunInfoList = storagePerform.getLunInformationList();
                        // Each LUN is matched to a CLI row by comparing getVolNo with
                        // getVolNoString using String.equals. Both sides must therefore use the
                        // same text form; for example, "12" pairs only with a row whose volume
                        // number string is exactly "12".
                        for (LUNInformation lunInfo : lunInfoList) {
                            // Volumeの情報をPerformanceに設定
                            Performance performance = new Performance();
                            // Volumeの性能情報が存在するかチェック
                            boolean exist = false;
                            for (ShowPerformHostCopyData volumePerform : volumePerformList) {
                                if (lunInfo.getVolNo().equals(volumePerform.getVolNoString())) {
                                    performance.setAllCliInfo(volumePerform);
                                    exist = true;
                                    break;
                                }
                            }
                            // 存在しない場合はログ出力
                            if (!exist) {
                                String parameter = "LUN does not exist. LUNInformation = [" + lunInfo + "]";
                                cmdLog.warning(methodName, parameter);
                            }
                            // 存在する場合のみ、Performanceに必要な情報を格納
                            else {
                                // The identity and storage fields are written after setAllCliInfo,
                                // so the row ends up holding these database values for them.
                                performance.setVolumeNo(lunInfo.getVolNo());
                                performance.setVolumeName(lunInfo.getVolName());
                                performance.setVolumeType(lunInfo.getVolType());
                                performance.setSeries(storagePerform.getStorageOverview().getSeriesName());
                                performance.setStorageSystemName(storagePerform.getStorageOverview().getStorageName());
                                performance.setModelName(storagePerform.getStorageOverview().getModelName());
                                performance.setSerialNo(storagePerform.getStorageOverview().getSerialNo());
                                performance.setVolumeNoSort(lunInfo.getVolNoSort());
                                // 格納したVolumePerformanceをリストに追加
                                rePerformanceList.add(performance);
                            }
                        }
                    }
                }
                // N-ORCA-CLI が異常終了した場合
                else {
                    // A failed command is logged with the exception carried by cliData, and every
                    // LUN of the storage gets a hyphen row.
                    cmdLog.warning(methodName, cliData.getETLException(), "N-ORCA-CLI failed. ");
                    rePerformanceList.addAll(createErrorPerformanceList(storagePerform));
                }
            }
            catch (ETLException etle) {
                // An exception while running the command or building rows adds hyphen rows for
                // every LUN of this storage, then the loop continues with the next storage.
                cmdLog.warning(methodName, etle, "ETLException was generated.");
                rePerformanceList.addAll(createErrorPerformanceList(storagePerform));
            }
            // その他もろもろの例外
            catch (Exception e) {
                cmdLog.warning(methodName, e, "Exception was generated.");
                rePerformanceList.addAll(createErrorPerformanceList(storagePerform));
            }
            finally {
                // ストレージとSSH通信をしている場合は、SSH接続を終了する
                micc.getDevice().endSSH();
                cmdLog.end(methodName);
            }
        }

        // 正常終了
        return rePerformanceList;
    }

    // StorageAcquisitionPerformanceからエラーを含む Performance のリストを作成する
    private List<Performance> createErrorPerformanceList(StorageAcquisitionPerformance storagePerform) {

        // 出力型の変数の初期化
        List<Performance> rePerformanceList = new ArrayList<Performance>();
        // 指定の StorageAcquisitionPerformance から、LUNInformationのリストを取り出し、Performance型に変換
        List<LUNInformation> lunInfoList = storagePerform.getLunInformationList();
        for (LUNInformation lunInfo : lunInfoList) {
            // One row per LUN, with every performance value set to "-". The identity fields come
            // from the LUN and the storage overview, so the row can still be shown and sorted by
            // volume number.
            Performance performance = new Performance();
            // 各性能情報をエラーの表示にするので"-"を設定
            performance.setAllHyphen();
            // データベースまたは構成情報から取得した情報を保存
            performance.setVolumeNo(lunInfo.getVolNo());
            performance.setVolumeName(lunInfo.getVolName());
            performance.setVolumeType(lunInfo.getVolType());
            performance.setSeries(storagePerform.getStorageOverview().getSeriesName());
            performance.setStorageSystemName(storagePerform.getStorageOverview().getStorageName());
            performance.setModelName(storagePerform.getStorageOverview().getModelName());
            performance.setSerialNo(storagePerform.getStorageOverview().getSerialNo());
            performance.setVolumeNoSort(lunInfo.getVolNoSort());
            // 変換したPerformanceを出力型の変数に格納
            rePerformanceList.add(performance);
        }

        // 正常終了
        return rePerformanceList;
    }

    // StorageAcquisitionPerformanceから性能情報が存在しない場合の Performance のリストを作成する
    private List<Performance> createStopPerformanceList(StorageAcquisitionPerformance storagePerform) {

        // 出力型の変数の初期化
        List<Performance> rePerformanceList = new ArrayList<Performance>();
        // 指定の StorageAcquisitionPerformance から、LUNInformationのリストを取り出し、Performance型に変換
        List<LUNInformation> lunInfoList = storagePerform.getLunInformationList();
        for (LUNInformation lunInfo : lunInfoList) {
            // Same shape as the error rows, but setAllZero marks a storage that answered with no
            // volume statistics instead of failing.
            Performance performance = new Performance();
            // 各性能情報に0を設定
            performance.setAllZero();
            // データベースから取得した情報を保存
            performance.setVolumeNo(lunInfo.getVolNo());
            performance.setVolumeName(lunInfo.getVolName());
            performance.setVolumeType(lunInfo.getVolType());
            performance.setSeries(storagePerform.getStorageOverview().getSeriesName());
            performance.setStorageSystemName(storagePerform.getStorageOverview().getStorageName());
            performance.setModelName(storagePerform.getStorageOverview().getModelName());
            performance.setSerialNo(storagePerform.getStorageOverview().getSerialNo());
            performance.setVolumeNoSort(lunInfo.getVolNoSort());
            // 変換したPerformanceを出力型の変数に格納
            rePerformanceList.add(performance);
        }

        // 正常終了
        return rePerformanceList;
    }

    /**
     * 選択したホストに存在し、性能情報収集が必要な、DiskInformation,RDMInformationからストレージ単位の情報を生成する.
     * 
     * @param allHostMap DatastoreDiskInformation・RDMInformation等、必要な情報があるデータベース
     * @param hostValue 選択したESXiホスト
     * @return Performance取得に必要なLunInformationMapなどを格納したStorageAcquisitionPerformanceのリスト
     */
    public List<StorageAcquisitionPerformance> getStoragePerformList(Map<String, AllInformationOfHostSystem> allHostMap,
            String hostValue) {

        // StorageAcquisitionPerformanceのリストを初期化
        List<StorageAcquisitionPerformance> storagePerformList = new ArrayList<StorageAcquisitionPerformance>();

        // ESXiホストの選択値からデータベースより、全ESXi情報を取得
        AllInformationOfHostSystem allHost = allHostMap.get(hostValue);
        // 取得に失敗した場合は空のリストを返す
        if (allHost == null) {
            // An unknown host value gives an empty list, so getPerformanceList then opens no
            // sessions and also returns an empty list.
            MethodName methodName = new MethodName(getClass(), "getStoragePerformList");
            CommandLogManager cmdLog = CommandLogManager.getInstance();
            String param = "allHost is null." + " hostValu = " + hostValue;
            cmdLog.warning(methodName, param);
            return storagePerformList;
        }

        // AssingedDatastoreDiskInformationのリストを取得
        List<AssingedDatastoreDiskInformation> allDsList = allHost.getDatastoreDiskList();
        // Sources are merged in a fixed order: datastore disks, then RDMs, then unused disks. The
        // first disk seen for a storage creates its entry, so the storage info and overview come
        // from that disk, and LUNs are appended in this same order.
        if (allDsList != null) {
            // AssignedDatastoreDiskInformation単位(Datastore単位)の処理
            for (AssingedDatastoreDiskInformation ds : allDsList) {
                // DiskInformationのリストを取得
                List<DiskInformation> diskList = ds.getDatastoreDiskInfoList();
                // Every datastore feeds the same storagePerformList, so LUNs from different
                // datastores on one storage share a single entry.
                updateStoragePerformListForDiskInformation(diskList, storagePerformList);
            }
        }

        // RDMInformationのリストを取得
        List<RDMInformation> rdmList = allHost.getRdmInfoList();
        if (rdmList != null) {
            updateStoragePerformListForRDMInformation(rdmList, storagePerformList);
        }

        // Unused
        List<DiskInformation> diskList = allHost.getUnusedInfoList();
        // Unused disks go through the same DiskInformation grouping as datastore disks.
        if (diskList != null) {
            updateStoragePerformListForDiskInformation(diskList, storagePerformList);
        }

        // 正常終了
        return storagePerformList;
    }

    /* DiskInformationのリストを元に、存在しないストレージの情報を新たにセットする */
    private void updateStoragePerformListForDiskInformation(List<DiskInformation> diskList, List<StorageAcquisitionPerformance> storagePerformList) {
        // Disk単位での処理
        for (DiskInformation disk : diskList) {
            // Diskに対応するLunInformationMapが存在しない場合は、無視
            if (disk == null || !disk.isExistLunInfoAndStorageOverview()) {
                // Disks without LUN information or storage overview are skipped, because
                // getPerformanceList reads both for every LUN it is given.
                continue;
            }
            // DiskのStorageInformationを取得
            String product = disk.getStorageProduct();
            String serial = disk.getStorageSerial();
            // 現在保存してあるリストの中にすでに登録済みのStorageでないかをチェック
            boolean exist = false;
            // This is a linear search by product and serial. For example, disks on storages (P,
            // S1), (P, S1) and (P, S2) yield two entries: the first holding two LUNs and the
            // second holding one.
            for (StorageAcquisitionPerformance storagePerform : storagePerformList) {
                if (storagePerform.isSameStorage(product, serial)) {
                    // すでに存在する場合は、StorageAcquisitionPerformanceにLUNInformationのみを追加
                    storagePerform.addLunInformationList(disk.getLunInformation());
                    // The flag and the break stop at the first matching storage, so each disk's
                    // LUN is added to one entry only. When nothing matches, a new entry is built
                    // from this disk's storage info, overview and LUN.
                    exist = true;
                    break;
                }
            }
            // 登録されていない場合
            if (!exist) {
                // DiskからStorageAcquisitionPerformanceを生成
                StorageAcquisitionPerformance newStoragePerform = new StorageAcquisitionPerformance();
                // StorageSystemInformationのセット
                newStoragePerform.setStorageInformation(disk.getStorageInfo());
                // StorageOverviewInformationのセット
                newStoragePerform.setStorageOverview(disk.getStorageOverview());
                // LUNInformationのセット
                newStoragePerform.addLunInformationList(disk.getLunInformation());
                // 1つのcli実行単位にまとめるため、StorageAcquisitionPerformanceListに追加
                storagePerformList.add(newStoragePerform);
            }
        }
    }

    /* RDMInformationのリストを元に、存在しないストレージの情報を新たにセットする */
    private void updateStoragePerformListForRDMInformation(List<RDMInformation> rdmList, List<StorageAcquisitionPerformance> storagePerformList) {
        // RDM単位での処理
        for (RDMInformation rdm : rdmList) {
            // Diskに対応するLunInformationMapが存在しない場合は、無視
            if (rdm == null || !rdm.isExistLunInfoAndStorageOverview()) {
                // RDMs follow the same rule as disks: without LUN information or overview, the RDM
                // is left out of the performance view.
                continue;
            }
            // RDMのStorageInformationを取得
            String product = rdm.getStorageProduct();
            String serial = rdm.getStorageSerial();
            // 現在保存してあるリストの中にすでに登録済みのStorageでないかをチェック
            boolean exist = false;
            // An RDM on a storage already reached through a datastore disk or an earlier RDM joins
            // that entry, so the storage is still queried with a single CLI run.
            for (StorageAcquisitionPerformance storagePerform : storagePerformList) {
                if (storagePerform.isSameStorage(product, serial)) {
                    // すでに存在する場合は、StorageAcquisitionPerformanceにLUNInformationのみを追加
                    storagePerform.addLunInformationList(rdm.getLunInformation());
                    // As with disks, only the first matching entry receives the LUN, and an
                    // unmatched RDM starts a new entry from its own storage info and overview.
                    exist = true;
                    break;
                }
            }
            // 登録されていない場合
            if (!exist) {
                // RDMからStorageAcquisitionPerformanceを生成
                StorageAcquisitionPerformance newStoragePerform = new StorageAcquisitionPerformance();
                // StorageSystemInformationのセット
                newStoragePerform.setStorageInformation(rdm.getStorageInfo());
                // StorageOverview
                newStoragePerform.setStorageOverview(rdm.getStorageOverview());
                // LUNInformationのセット
                newStoragePerform.addLunInformationList(rdm.getLunInformation());
                // 1つのcli実行単位にまとめるため、StorageAcquisitionPerformanceListに追加
                storagePerformList.add(newStoragePerform);
            }
        }
    }

}
