/*
 * Turns vSphere (vim25) disk, LUN, multipath and datastore data into flat display objects for
 * screens: virtual disks with their LUN rows, assigned datastores, RDM rows, and NFS and vVol
 * datastores. createDisplayDataOfVirtualDiskList builds LUN rows with createDisplayDataOfDiskList,
 * then wraps them with convertDiskInfoList, and createDisplayDataOfAssingedRdm reads back a
 * VirtualDisk built that way. Each capacity is kept twice: as a formatted string from
 * convertedUnitByte or convertedUnitKB, and as the raw number in a matching *Sort field for
 * ordering. Missing topology or multipath data is shown as a hyphen. The class holds no instance
 * state; methods share only the static constants.
 */
package com.belnonex.storagesystem.evcp.action.display;

import com.belnonex.storagesystem.evcp.data.AssingedDatastoreDiskInformation;
import com.belnonex.storagesystem.evcp.data.DiskInfoFromESX;
import com.belnonex.storagesystem.evcp.data.DiskInformation;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RDMInformation;
import com.belnonex.storagesystem.evcp.data.VirtualDisk;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;
import com.belnonex.storagesystem.evcp.data.relation.SCSILunAndHostMultipath;
import com.belnonex.storagesystem.evcp.data.relation.SCSILunAndHostMultipathOfVirtualDisk;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostMultipathInfoPath;
import com.vmware.vim25.HostPlugStoreTopologyPath;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VvolDatastoreInfo;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 画面表示設定クラス.
 *
 */
public class EsxDisplay {

    /** ステータス：Available. */
    private static final String DS_STS_AVAILABLE = "Available";

    /** ステータス：Unavailable. */
    private static final String DS_STS_UNAVAILABLE = "Unavailable";

    /** 容量：Byteの場合の単位. */
    private static final String BYTE = " Byte";

    /** 容量：KBの場合の単位. */
    private static final String KB = " KB";

    /** 容量：MBの場合の単位. */
    private static final String MB = " MB";

    /** 容量：GBの場合の単位. */
    private static final String GB = " GB";

    /** 容量：TBの場合の単位. */
    private static final String TB = " TB";

    /** 数値のフォーマット：小数点二桁. */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    /** 単位変換の除数：1024. */
    private static final BigDecimal BD_1024 = new BigDecimal("1024.00");

    /** DISKのKey付加接頭辞. */
    private static final String KEY_DISK = "DiskKey";

    /** 区切り文字. */
    private static final String HYPHEN = "-";

    /**
     * VirtualDiskListのDisplayData生成.
     *
     * @param lunAndPathInfoOfVD VirtualDiskとScsilunとHost Multipath情報
     * @return VirtualDisk情報
     */
    public VirtualDisk createDisplayDataOfVirtualDiskList(SCSILunAndHostMultipathOfVirtualDisk lunAndPathInfoOfVD) {

        VirtualDisk reVirtualDisk = new VirtualDisk();
        // Written fully qualified because the application's own VirtualDisk is imported and
        // returned here; this one is the vSphere device being read.
        com.vmware.vim25.VirtualDisk esxVirtualDisk = lunAndPathInfoOfVD.getVirtualDisk();

        String label = esxVirtualDisk.getDeviceInfo().getLabel();
        reVirtualDisk.setName(label);

        // The vSphere capacity is in KB, so it goes through convertedUnitKB, not the Byte variant;
        // e.g. 10485760 KB gives 10240.00 MB, still not below 1024, then "10.00 GB", while the
        // sort field keeps 10485760.
        long capa = esxVirtualDisk.getCapacityInKB();

        String capaString = convertedUnitKB(BigInteger.valueOf(capa));
        reVirtualDisk.setCapacity(capaString);
        reVirtualDisk.setCapacitySort(capa);

        // Chooses which backing to read: a flat file on a datastore or a raw device mapping; only
        // the datastore branch sets the datastore flag, and the RDM branch leaves it at the
        // object's default.
        if (lunAndPathInfoOfVD.isDatastore()) {

            VirtualDiskFlatVer2BackingInfo dsBackInfo = lunAndPathInfoOfVD.getVdOfDsInfo();

            String type = "SAN(Datastore)";
            reVirtualDisk.setType(type);
            String filePath = dsBackInfo.getFileName();
            reVirtualDisk.setFilePath(filePath);
            reVirtualDisk.setDatastore(true);
        } else {
            VirtualDiskRawDiskMappingVer1BackingInfo rdmBackInfo = lunAndPathInfoOfVD.getVdOfRdmInfo();

            // The type shows the RDM compatibility mode in parentheses, e.g. "RDM(" + mode + ")".
            String type = "RDM(" + rdmBackInfo.getCompatibilityMode() + ")";
            reVirtualDisk.setType(type);
            String filePath = rdmBackInfo.getFileName();
            reVirtualDisk.setFilePath(filePath);

        }

        // LUN rows are built first and then wrapped, so any row without a product name comes back
        // marked not available.
        List<DiskInfoFromESX> esxList = createDisplayDataOfDiskList(lunAndPathInfoOfVD.getLunAndPathList());
        List<DiskInformation> diskInfoList = convertDiskInfoList(esxList);
        reVirtualDisk.setDiskList(diskInfoList);

        return reVirtualDisk;
    }

    /**
     * DiskListのDisplayData生成.
     *
     * @param lunAndPathList LunAndPath
     * @return Disk情報リスト
     */
    public List<DiskInfoFromESX> createDisplayDataOfDiskList(List<SCSILunAndHostMultipath> lunAndPathList) {

        List<DiskInfoFromESX> reEsxDiskList = new ArrayList<>();
        // Counter behind the row keys DiskKey0, DiskKey1 and so on, in list order; keys are unique
        // only within one returned list.
        int key = 0;
        for (SCSILunAndHostMultipath lunAndPath : lunAndPathList) {

            DiskInfoFromESX reEsxDisk = new DiskInfoFromESX();

            ScsiLun scsiLun = lunAndPath.getScsiLun();

            reEsxDisk.setDiskKey(KEY_DISK + key);
            key++;

            reEsxDisk.setName(scsiLun.getDisplayName());
            reEsxDisk.setIdentifier(scsiLun.getCanonicalName());
            reEsxDisk.setModel(scsiLun.getModel());

            //Run Time Name / Host LUN No
            HostPlugStoreTopologyPath topoPath = lunAndPath.getTopologyPath();
            // With no topology path the runtime name and host LUN number show a hyphen, and
            // HostLunNoSort is not set at all.
            if (topoPath != null) {

                String runtimeName = createRuntimeName(topoPath);
                reEsxDisk.setRuntimeName(runtimeName);
                // The LUN number is an Integer, used both as display text and as the sort value.
                reEsxDisk.setHostLunNo(topoPath.getLunNumber().toString());
                reEsxDisk.setHostLunNoSort(topoPath.getLunNumber());
            } else {
                reEsxDisk.setRuntimeName(HYPHEN);
                reEsxDisk.setHostLunNo(HYPHEN);
            }

            //Path Count / Path Status / Multi Path Setting
            HostMultipathInfoLogicalUnit pathLogicalUnit = lunAndPath.getPathList();

            // With no multipath unit, path count, status and policy all show a hyphen, and
            // PathSort stays unset.
            if (pathLogicalUnit != null) {

                //Path Count
                List<HostMultipathInfoPath> pathList = pathLogicalUnit.getPath();
                // Path count is the size of the multipath path list; status below joins the state
                // of each of those same paths.
                reEsxDisk.setPath(String.valueOf(pathList.size()));
                reEsxDisk.setPathSort(pathList.size());

                //Path Status
                String pathSts = getPathSts(pathLogicalUnit);
                reEsxDisk.setStatus(pathSts);

                //Multi Path Setting
                String policy = pathLogicalUnit.getPolicy().getPolicy();
                reEsxDisk.setPolicy(policy);
            } else {
                reEsxDisk.setPath(HYPHEN);
                reEsxDisk.setStatus(HYPHEN);
                reEsxDisk.setPolicy(HYPHEN);
            }

            //VAAI Support
            reEsxDisk.setVStorageSupport(scsiLun.getVStorageSupport());

            //Serial Number
            String serialNum = lunAndPath.getSerialNumber();

            //Product Name
            String productName = lunAndPath.getProductName();

            // Serial number and product name are copied as given, even when null; a null product
            // name is what convertDiskInfoList uses to mark the disk not available.
            reEsxDisk.setSerialNumber(serialNum);
            reEsxDisk.setProductName(productName);

            reEsxDiskList.add(reEsxDisk);

        }
        return reEsxDiskList;
    }

    /**
     * 割り当て済み DSの画面表示設定.
     * @param dsSummary DSサマリ
     * @return 割り当て済み DS
     */
    public AssingedDatastoreDiskInformation createDisplayDataOfAssingedDs(DatastoreSummary dsSummary) {

        AssingedDatastoreDiskInformation assingedDsDiskInfo = new AssingedDatastoreDiskInformation();

        assingedDsDiskInfo.setDatastoreName(dsSummary.getName());

        // Only the accessible flag decides the status: true shows Available, false shows
        // Unavailable.
        boolean accessible = dsSummary.isAccessible();
        String dsStatus = "";
        if (accessible) {
            dsStatus = DS_STS_AVAILABLE;
        } else {
            dsStatus = DS_STS_UNAVAILABLE;
        }
        assingedDsDiskInfo.setDatastoreStatus(dsStatus);

        long capa = dsSummary.getCapacity();

        // Capacity and free space come in bytes; e.g. 1099511627776 bytes divides down to 1024.00
        // GB, which is not below 1024, so the result is "1.00 TB".
        String capaString = convertedUnitByte(BigInteger.valueOf(capa));
        assingedDsDiskInfo.setDatastoreCapacity(capaString);
        assingedDsDiskInfo.setDatastoreCapacitySort(capa);

        long free = dsSummary.getFreeSpace();

        String freeString = convertedUnitByte(BigInteger.valueOf(free));
        assingedDsDiskInfo.setDatastoreFree(freeString);
        assingedDsDiskInfo.setDatastoreFreeSort(free);

        assingedDsDiskInfo.setDatastoreType(dsSummary.getType());

        return assingedDsDiskInfo;
    }

    /**
     * 割り当て済み RDMの画面表示設定.
     * @param vd Virtual Disk
     * @param vmConfigSummary VMConfiSummary
     * @return 割り当て済み RDM
     */
    public RDMInformation createDisplayDataOfAssingedRdm(VirtualDisk vd, VirtualMachineConfigSummary vmConfigSummary) {

        RDMInformation rdmInfo = new RDMInformation();
        List<DiskInformation> diskInfoList = vd.getDiskList();

        //Disk情報が無い場合はnullを返す
        if (diskInfoList == null || diskInfoList.size() == 0) {
            return null;
        }

        //Diskは1つしか存在しないが複数あるという体でロジック記載
        for (DiskInformation diskInfo : diskInfoList) {

            //Assigned Geust
            String name = vmConfigSummary.getName();
            String label = vd.getName();
            // The guest text is the VM name with the virtual disk's label in parentheses, e.g.
            // name "(" label ")".
            String guestName = name + "(" + label + ")";
            rdmInfo.setAssignedGuest(guestName);

            //Mode
            rdmInfo.setMode(vd.getType());

            //FilePath
            rdmInfo.setFilePath(vd.getFilePath());

            rdmInfo.setDiskInfoFromESX(diskInfo.getDiskInfoFromESX());

            // The availability set by convertDiskInfoList is carried into the RDM row.
            rdmInfo.setAvailable(diskInfo.isAvailable());
        }

        return rdmInfo;
    }

    /**
     * DISK情報リストのコンバート.
     *
     * @param esxList ESXDIISK情報リスト
     * @return Disk情報
     */
    public List<DiskInformation> convertDiskInfoList(List<DiskInfoFromESX> esxList) {

        List<DiskInformation> reDiskInfoList = new ArrayList<>();
        for (DiskInfoFromESX esx : esxList) {

            DiskInformation diskInfo = new DiskInformation();
            diskInfo.setDiskInfoFromESX(esx);
            // ESX DISKからProductNameの部分を取得しない場合AVAILBLEがfalseとなる
            if (esx.getProductName() == null) {
                diskInfo.setAvailable(false);
            }

            reDiskInfoList.add(diskInfo);
        }

        return reDiskInfoList;
    }

    /**
     * Path Statusの文字列生成.
     *
     * @param pathInfo Multipath情報
     * @return Path Status
     */
    private String getPathSts(HostMultipathInfoLogicalUnit pathInfo) {

        // Path states are joined with commas in list order, e.g. "active,standby"; an empty path
        // list gives an empty string.
        String reSts = "";
        List<HostMultipathInfoPath> multiPathList = pathInfo.getPath();

        for (int pathCnt = 0; pathCnt < multiPathList.size(); pathCnt++) {

            HostMultipathInfoPath multiPath = multiPathList.get(pathCnt);
            if (pathCnt == 0) {
                reSts = multiPath.getPathState();
            } else {
                reSts += "," + multiPath.getPathState();
            }
        }

        return reSts;
    }

    /**
     * Run Time Name生成.
     *
     * @param topPath ストレージコントローラーのポート
     * @return Run Time Name
     */
    private String createRuntimeName(HostPlugStoreTopologyPath topPath) {

        // Builds a name like "vmhba1:C0:T1:L5" from the last hyphen part of the adapter key plus
        // channel, target and LUN numbers; a null number would appear as "null".
        String adapter = getLastKey(topPath.getAdapter());
        Integer cNum = topPath.getChannelNumber();
        Integer tNum = topPath.getTargetNumber();
        Integer lNum = topPath.getLunNumber();

        String colon = ":";
        return adapter + colon + "C" + cNum + colon + "T" + tNum + colon + "L" + lNum;
    }

    /**
     * プロトコル名が含まれているのでlast keyを抽出.
     *
     * @param value Key文字列
     * @return last key
     */
    private String getLastKey(String value) {

        // String.split takes a regex, but a lone hyphen matches literally; a value with no hyphen
        // comes back whole, and trailing empty parts are dropped before the last element is taken.
        String[] keyArray = value.split(HYPHEN);
        return keyArray[keyArray.length - 1];
    }

    /**
     * 自動単位変換(Byte).
     *
     * @param bi 変換元の値
     * @return 変換後の値
     */
    public String convertedUnitByte(BigInteger bi) {
        BigDecimal bd = new BigDecimal(bi);
        // Below 1024, including zero and negatives, the value is shown in bytes with two decimals,
        // e.g. 512 gives "512.00 Byte".
        if (bd.compareTo(BD_1024) < 0) {
            return DECIMAL_FORMAT.format(bd) + BYTE;
        }

        // Each step divides by 1024 and rounds half-up to two decimals, so rounding compounds
        // across steps; e.g. 1536 bytes gives "1.50 KB".
        bd = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
        if (bd.compareTo(BD_1024) < 0) {
            return bd.toString() + KB;
        }
        bd = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
        if (bd.compareTo(BD_1024) < 0) {
            return bd.toString() + MB;
        }
        bd = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
        if (bd.compareTo(BD_1024) < 0) {
            return bd.toString() + GB;
        }
        bd = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
        // TB is the top unit, so values of 1024 TB or more stay in TB, e.g. "2048.00 TB".
        return bd.toString() + TB;
    }

    /**
     *自動単位変換(KB).
     *
     * @param bi 変換元の値
     * @return 変換後の値
     */
    public String convertedUnitKB(BigInteger bi) {
        BigDecimal bd = new BigDecimal(bi);

        // Same ladder as convertedUnitByte, but the input is already in KB, so it starts at KB and
        // has one step fewer; e.g. 512 gives "512.00 KB".
        if (bd.compareTo(BD_1024) < 0) {
            return DECIMAL_FORMAT.format(bd) + KB;
        }

        bd = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
        if (bd.compareTo(BD_1024) < 0) {
            return bd.toString() + MB;
        }
        bd = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
        if (bd.compareTo(BD_1024) < 0) {
            return bd.toString() + GB;
        }
        bd = bd.divide(BD_1024, 2, RoundingMode.HALF_UP);
        return bd.toString() + TB;
    }

    /**
     * Nfsデータストア画面表示設定.
     * @param dsMor DatastoreのMORリファレンス
     * @param nasDsInfo NASDataStoreInfo
     * @param dsSummary DSサマリ
     * @param nameList ネットワークホストリスト
     * @return NfsData
     */
    public NfsDatastore createDisplayDataOfNfsDatastore(
            ManagedObjectReference dsMor,
            NasDatastoreInfo nasDsInfo,
            DatastoreSummary dsSummary,
            List<String> nameList) {

        NfsDatastore nfsDatastore = new NfsDatastore();

        // The datastore key is the managed object reference value, while the name, type and
        // capacity come from the summary.
        nfsDatastore.setDsKey(dsMor.getValue());
        nfsDatastore.setDsName(dsSummary.getName());
        // Remote host and path come from the NAS part of the NFS info; the host list is stored as
        // passed in.
        nfsDatastore.setRemoteHost(nasDsInfo.getNas().getRemoteHost());
        nfsDatastore.setRemotePath(nasDsInfo.getNas().getRemotePath());
        nfsDatastore.setType(dsSummary.getType());
        nfsDatastore.setHostMountList(nameList);

        boolean accessible = dsSummary.isAccessible();
        String dsStatus = "";
        if (accessible) {
            dsStatus = DS_STS_AVAILABLE;
        } else {
            dsStatus = DS_STS_UNAVAILABLE;
        }
        nfsDatastore.setStatus(dsStatus);

        // Capacity and free space go through the Byte ladder, and the raw byte counts are kept for
        // sorting.
        String capacity = convertedUnitByte(BigInteger.valueOf(dsSummary.getCapacity()));
        String free = convertedUnitByte(BigInteger.valueOf(dsSummary.getFreeSpace()));
        nfsDatastore.setCapacity(capacity);
        nfsDatastore.setCapacitySort(dsSummary.getCapacity());
        nfsDatastore.setFreeCapacity(free);
        nfsDatastore.setFreeCapacitySort(dsSummary.getFreeSpace());

        return nfsDatastore;
    }

    /**
     * Vvolデータストア画面表示設定.
     * @param dsMor DatastoreのMORリファレンス
     * @param vvolDsInfo VvolDataStoreInfo
     * @param dsSummary DSサマリ
     * @param hostNameList ネットワークホストリスト
     * @param storageUUID StorageUUID
     * @param SC_ID SC_ID
     * @return VvolDatastore
     */
    public VvolDatastore createDisplayDataOfVvolDatastore(
            ManagedObjectReference dsMor,
            VvolDatastoreInfo vvolDsInfo,
            DatastoreSummary dsSummary,
            List<String> hostNameList,
            String storageUUID, String SC_ID) {

        // Logs the start of this call under the MethodName built here; the matching end is logged
        // just before the return.
        MethodName methodName = new MethodName(this.getClass(), "isSameIpAddress");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        VvolDatastore vvolDatastore = new VvolDatastore();

        vvolDatastore.setDsKey(dsMor.getValue());
        try {
            // The summary name is URL-decoded as UTF-8, so "%20" and "+" become spaces; if
            // decoding throws, only a warning is logged and the datastore name stays unset.
            vvolDatastore.setDsName(URLDecoder.decode(dsSummary.getName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            cmdLog.warning(methodName, "The named character encoding is not supported.");
        }
        vvolDatastore.setType(dsSummary.getType());
        vvolDatastore.setHostMountList(hostNameList);

        boolean accessible = dsSummary.isAccessible();
        // The storage UUID and SC_ID are stored exactly as passed in; nothing here checks them.
        vvolDatastore.setStorageUUID(storageUUID);
        vvolDatastore.setSC_ID(SC_ID);
        String dsStatus = "";
        if (accessible) {
            dsStatus = DS_STS_AVAILABLE;
        } else {
            dsStatus = DS_STS_UNAVAILABLE;
        }
        vvolDatastore.setStatus(dsStatus);

        // Same formatting as the NFS datastore: capacity and free space as Byte-ladder strings,
        // with raw byte values in the sort fields.
        String capacity = convertedUnitByte(BigInteger.valueOf(dsSummary.getCapacity()));
        String free = convertedUnitByte(BigInteger.valueOf(dsSummary.getFreeSpace()));
        vvolDatastore.setCapacity(capacity);
        vvolDatastore.setCapacitySort(dsSummary.getCapacity());
        vvolDatastore.setFreeCapacity(free);
        vvolDatastore.setFreeCapacitySort(dsSummary.getFreeSpace());

        cmdLog.end(methodName);

        return vvolDatastore;
    }

}
