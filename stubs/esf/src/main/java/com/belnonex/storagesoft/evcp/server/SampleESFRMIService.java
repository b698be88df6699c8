/*
 * Stand-in for the ESF backup server's RMI service (the real server can't be had here), under the
 * name the web app's EsfAction looks up. Built on 003's DirectServiceBase: one ServiceMethodBase per
 * method EsfAction calls, each taking EsfAction's request map and answering in the shape EsfAction
 * reads, from the stand-in's EsfState: pools, NAS volumes, shares and snapshot volumes are the storage device
 * stand-in's (its array), changed with the device's own commands. Changes are made at once; each changing method
 * answers a telegram_id; checkTaskStatus (by telegramId) reports that task COMPLETE. A request naming no known
 * storage, volume, folder or schedule, or one the device refuses, gets 003's IllegalArgument ServiceException.
 */
package com.belnonex.storagesoft.evcp.server;

import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.esf.EsfState;
import com.belnonex.storagesoft.svc.DirectServiceBase;
import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.svc.ServiceMethodBase;
import com.belnonex.storagesoft.sys.MessageException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The ESF RMI service stand-in. */
public class SampleESFRMIService extends DirectServiceBase {

    /** One remote method: request map in, reply out. */
    private interface Method {
        Object call(Map<?, ?> req) throws MessageException;
    }

    private final EsfState state;
    private int nextTelegram = 1;

    /** With an empty state (for 003's direct provider, which creates services by class name). */
    public SampleESFRMIService() {
        this(new EsfState());
    }

    public SampleESFRMIService(EsfState state) {
        super(true);
        this.state = state;
        put("getRegisteredTppList", req -> pools(storageOrNull(req), true));
        put("getRegisteredRaidGroupList", req -> pools(storageOrNull(req), false));
        put("getRegisterFtrpList", req -> tierPools(storageOrNull(req)));
        put("getFtspList", req -> new ArrayList<HashMap<String, Object>>());
        put("getFtrpLunInfo", this::ftrpLunInfo);
        put("createNasFtv", req -> {
            throw illegal("ftrp_no");
        });
        put("getTppLunInfo", this::tppLunInfo);
        put("getNasVolumeList", this::nasVolumeList);
        put("getNasInterface", this::nasInterface);
        put("getStorageSystemView", req -> {
            EsfState.Storage s = storageOrNull(req);
            return s == null ? null : storageMap(s, "model", "firmware_version", "status");
        });
        put("getStorageIncludeNasIf", req -> {
            for (EsfState.Storage s : state.storages())
                for (String[] nasIf : s.device.nasInterfaces)
                    if (nasIf[1].equals(req.get("remote_host")))
                        return storageMap(s);
            return null;
        });
        put("getDiskListOfStorage", this::diskList);
        put("getRaidGrpInfo", req -> {
            StorageArray.RaidGroup rg = storage(req).device.raidGroups.get(number(req.get("pool_no")));
            if (rg == null)
                return null;
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("raid_group_no", String.valueOf(rg.no));
            m.put("name", rg.name);
            m.put("status", "Available");
            m.put("raid_type", raidType(rg.level));
            m.put("total_capacity", mb(rg.blocks));
            return m;
        });
        put("getNasVolume", req -> {
            StorageArray.Volume v = storage(req).volume((String) req.get("name"));
            if (v == null)
                return null;
            HashMap<String, Object> m = volumeMap(v);
            m.put("capacity", BigInteger.valueOf(mb(v.blocks)));
            m.put("free", BigInteger.valueOf(mb(v.blocks)));
            return m;
        });
        // true: the name is free for a new volume or folder
        put("checkNasVolumeExist", req -> result(storage(req).volume((String) req.get("nas_volume_name")) == null));
        put("getNfsLunIncludeDs", req -> {
            // the app sends the shared folder's name (the last part of the remote path /mnt/nas/<volume>/data/<share>)
            String path = (String) req.get("remote_path");
            StorageArray.NasShare f = storage(req).folder(path.substring(path.lastIndexOf('/') + 1));
            StorageArray.Volume v = f == null ? null : storage(req).device.volumes.get(f.volume);
            if (v == null)
                return null;
            HashMap<String, Object> m = volumeMap(v);
            m.put("capacity", BigInteger.valueOf(mb(v.blocks)));
            m.put("used_capactiy", BigInteger.ZERO);
            return m;
        });
        put("createNasTpv", req -> {
            device(storage(req), "create volume -name " + req.get("tpv_name") + " -type nas-tpv -pool-number " + number(req.get("tpp_no"))
                    + " -size " + big(req.get("capacity")) + "mb");
            return telegram();
        });
        put("expandVolume", req -> {
            device(storage(req), "expand volume -volume-number " + volume(req, "volume_no").no + " -size " + big(req.get("new_size")) + "mb");
            return telegram();
        });
        put("deleteNasVolume", req -> {
            EsfState.Storage s = storage(req);
            StorageArray.Volume v = volume(req, "volume_no");
            if (s.device.nasSchedules.containsKey(v.no))
                device(s, "delete nas-snapshot -volume-number " + v.no);
            device(s, "delete volume -volume-number " + v.no);
            s.schedules.remove(v.no);
            return telegram();
        });
        put("getSharedFolderList", req -> {
            int volumeNo = number(req.get("volume_no"));
            for (StorageArray.NasShare f : storage(req).device.nasShares.values())
                if (f.volume == volumeNo)
                    return folderMap(f);
            return null;
        });
        put("getSharedFolderbyName", req -> {
            StorageArray.NasShare f = storage(req).folder((String) req.get("share_folder_name"));
            return f == null ? null : folderMap(f);
        });
        put("checkSharedFolderExist", req -> result(storage(req).folder((String) req.get("share_folder_name")) == null));
        put("getNfsAllowedHost", req -> {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("allowed_hosts", folder(req).nfsAllowHost);
            return m;
        });
        put("createSharedFolder", req -> {
            EsfState.Storage s = storage(req);
            String name = (String) req.get("share_folder_name");
            device(s, "create nas-share -volume-number " + volume(req, "volume_no").no + " -base64-name "
                    + Base64.getEncoder().encodeToString(String.valueOf(name).getBytes(StandardCharsets.UTF_8)) + " -service nfs");
            return telegram();
        });
        put("modifyHostAllowed", req -> {
            StorageArray.NasShare f = storage(req).folder((String) req.get("share_folder_name"));
            if (f == null)
                throw illegal("share_folder_name");
            device(storage(req), "set nas-share -share-number " + f.no + " -nfs-allow-host " + req.get("nfs_allowed_host"));
            return telegram();
        });
        put("deleteSharedFolder", req -> {
            device(storage(req), "delete nas-share -share-number " + folder(req).no);
            return telegram();
        });
        put("createSnapshotSchedule", req -> {
            EsfState.Schedule sc = new EsfState.Schedule();
            sc.name = (String) req.get("schedule_name");
            sc.cycle = (String) req.get("retry_type");
            sc.status = (String) req.get("status");
            sc.generations = number(req.get("generations"));
            StorageArray.Volume v = volume(req, "volume_no");
            // the array keeps one snapshot volume (not yet holding a snapshot) per generation
            snapshotVolumes(storage(req), v, sc.generations);
            storage(req).schedules.put(v.no, sc);
            return telegram();
        });
        put("getSchedule", req -> {
            EsfState.Schedule sc = storage(req).schedules.get(volume(req, "volume_no").no);
            if (sc == null)
                return null;
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date last = sc.lastStart == null ? new Date(0) : sc.lastStart;
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("name", sc.name);
            m.put("retry_type", sc.cycle);
            m.put("status", sc.status);
            m.put("generations", sc.generations);
            m.put("last_result", sc.lastResult);
            m.put("last_start_time", format.format(last));
            m.put("next_start_time", format.format(new Date(System.currentTimeMillis() + 86400000L)));
            return m;
        });
        put("deleteSchedule", req -> {
            storage(req).schedules.remove(volume(req, "volume_no").no);
            return telegram();
        });
        put("scheduleSnaphostNow", req -> {
            StorageArray.Volume v = volume(req, "volume_no");
            if (readingVCenter(() -> state.snapshot(storage(req), v.no)) == null)
                throw illegal("volume_no");
            return telegram();
        });
        put("createNasSdv", req -> {
            snapshotVolumes(storage(req), volume(req, "lun_no"), number(req.get("generations")));
            return telegram();
        });
        put("getNfsSdv", req -> {
            EsfState.Storage s = storage(req);
            int volumeNo = volume(req, "nas_volume_no").no;
            readingVCenter(() -> {
                state.learnSnapshots(s, volumeNo);
                return null;
            });
            StorageArray.NasSchedule sc = s.device.nasSchedules.get(volumeNo);
            List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            for (int g = 0; sc != null && g < sc.sdvs.size(); g++) {
                StorageArray.Volume sdv = s.device.volumes.get(sc.sdvs.get(g));
                HashMap<String, Object> m = volumeMap(sdv);
                m.put("capacity", BigInteger.valueOf(mb(sdv.blocks)));
                // a generation holding no snapshot yet has the earliest dates
                EsfState.Snapshot snap = s.snapshots.get(sdv.no);
                m.put("snapshot_date", snap == null ? new Date(g) : snap.date);
                list.add(m);
            }
            return list;
        });
        put("deleteNfsSdv", req -> {
            StorageArray.Volume v = volume(req, "nas_volume_no");
            if (storage(req).device.nasSchedules.containsKey(v.no))
                device(storage(req), "delete nas-snapshot -volume-number " + v.no);
            return telegram();
        });
        put("deleteSnapshot", req -> {
            EsfState.Storage s = storage(req);
            StorageArray.Volume sdv = volume(req, "nas_snapshot_volume_no");
            for (StorageArray.NasSchedule sc : s.device.nasSchedules.values())
                if (sc.sdvs.contains(sdv.no))
                    device(s, "set nas-snapshot -volume-number " + sc.volume + " -generation " + (sc.sdvs.size() - 1));
            s.snapshots.remove(sdv.no);
            return telegram();
        });
        put("getSnapCount", req -> {
            int count = 0;
            for (StorageArray.NasSchedule sc : storage(req).device.nasSchedules.values())
                count += sc.sdvs.size();
            return count;
        });
        put("createNasBackupVol", req -> {
            // a backup volume, and the QuickOPC copy group that copies the NAS volume onto it
            EsfState.Storage s = storage(req);
            StorageArray.Volume v = volume(req, "lun_no");
            List<String> made = device(s, "create volume -name " + v.name + "_BKUP -type tpv -pool-number " + number(req.get("tpp_no"))
                    + " -size " + big(req.get("size")) + "mb");
            state.addCopyGroup("NAS_QuickOPC_" + s.name() + "_" + v.no, "QuickOPC",
                    s.name() + "/0x" + Integer.toHexString(v.no) + ":" + s.name() + "/0x" + Integer.toHexString(Integer.parseInt(made.get(2), 16)));
            return telegram();
        });
        put("getNasBackupVolume", req -> {
            EsfState.Storage s = storage(req);
            StorageArray.Volume v = s.volume((String) req.get("nas_volume_name"));
            EsfState.CopyGroup g = v == null ? null : state.copyGroup("NAS_QuickOPC_" + s.name() + "_" + v.no);
            StorageArray.Volume backup = g == null ? null : s.device.volumes.get(Integer.decode(g.pair.substring(g.pair.lastIndexOf('/') + 1)));
            if (backup == null)
                return null;
            HashMap<String, Object> m = volumeMap(backup);
            m.remove("no");
            m.put("volume_no", backup.no);
            m.put("copy_group_name", g.name);
            m.put("copy_type", g.type);
            m.put("capacity", BigInteger.valueOf(mb(backup.blocks)));
            m.put("operation_date", g.operationDate);
            return m;
        });
        put("deleteNasBackupVol", req -> {
            EsfState.Storage s = storage(req);
            StorageArray.Volume backup = volume(req, "volume_no");
            for (EsfState.CopyGroup g : state.copyGroups())
                if (g.pair.endsWith(s.name() + "/0x" + Integer.toHexString(backup.no)))
                    state.removeCopyGroup(g.name);
            device(s, "delete volume -volume-number " + backup.no);
            return telegram();
        });
        put("execRestoreDs", req -> {
            EsfState.Storage s = storage(req);
            StorageArray.Volume v = volume(req, "volume_no");
            EsfState.Snapshot snap = s.snapshots.get(volume(req, "sdv_no").no);
            if (snap == null)
                throw illegal("sdv_no");
            HashMap<String, Object> telegram = restore(req);
            // the volume's content (its shared folders) goes back to what the snapshot holds
            for (StorageArray.NasShare f : new ArrayList<StorageArray.NasShare>(s.device.nasShares.values()))
                if (f.volume == v.no)
                    device(s, "delete nas-share -share-number " + f.no);
            for (StorageArray.NasShare f : snap.folders)
                device(s, "create nas-share -volume-number " + v.no + " -base64-name "
                        + Base64.getEncoder().encodeToString(f.name.getBytes(StandardCharsets.UTF_8)) + " -service " + f.service
                        + ("-".equals(f.nfsAllowHost) ? "" : " -nfs-allow-host " + f.nfsAllowHost));
            return telegram;
        });
        put("execRestoreVm", this::restore);
        // the datastores a snapshot holds, as recorded when it was taken
        put("getDsIncludeSnap", req -> {
            EsfState.Snapshot snap = storage(req).snapshots.get(volume(req, "sdv_no").no);
            return snap == null ? new ArrayList<HashMap<String, Object>>() : snap.datastores;
        });
        put("getVmIncludeSnapDs", req -> new ArrayList<HashMap<String, Object>>());
        put("checkTaskStatus", req -> {
            Object id = req.get("telegramId");
            if (id == null || Integer.parseInt((String) id) >= nextTelegram)
                throw illegal("telegramId");
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("status", "COMPLETE");
            m.put("result", "Success");
            m.put("detail", "");
            return m;
        });
    }

    private void put(final String name, final Method method) {
        putMethod(new ServiceMethodBase(this) {
            public String getName() {
                return name;
            }

            public String toString() {
                return getName();
            }

            public Object invoke(Object param) throws MessageException {
                synchronized (state) {
                    state.log(name + " " + param);
                    return method.call((Map<?, ?>) param);
                }
            }
        });
    }

    /** A step that reads the vCenter (the ESF's snapshot records); a failure to read it is an IllegalArgument. */
    private static <T> T readingVCenter(Callable<T> step) throws ServiceException {
        try {
            return step.call();
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException(ServiceException.ILLEGAL_ARGUMENT, new Object[] { "vCenter: " + e });
        }
    }

    private static ServiceException illegal(String what) {
        return new ServiceException(ServiceException.ILLEGAL_ARGUMENT, new Object[] { what });
    }

    private EsfState.Storage storageOrNull(Map<?, ?> req) {
        return state.storage((String) req.get("dx_serial_no"));
    }

    private EsfState.Storage storage(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storageOrNull(req);
        if (s == null)
            throw illegal("dx_serial_no");
        return s;
    }

    private StorageArray.Volume volume(Map<?, ?> req, String key) throws ServiceException {
        StorageArray.Volume v = req.get(key) == null ? null : storage(req).device.volumes.get(number(req.get(key)));
        if (v == null)
            throw illegal(key);
        return v;
    }

    private StorageArray.NasShare folder(Map<?, ?> req) throws ServiceException {
        StorageArray.NasShare f = req.get("share_folder_no") == null ? null
                : storage(req).device.nasShares.get(number(req.get("share_folder_no")));
        if (f == null)
            throw illegal("share_folder_no");
        return f;
    }

    /** Runs a command of the storage's CLI; the reply, or the IllegalArgument of a command it refuses. */
    private static List<String> device(EsfState.Storage s, String line) throws ServiceException {
        List<String> reply = s.cli(line);
        if (!"00".equals(reply.get(0)))
            throw illegal(line + ": " + reply);
        return reply;
    }

    /** The volume's snapshot schedule on the array with one snapshot volume per generation (new: in the first RAID group). */
    private static void snapshotVolumes(EsfState.Storage s, StorageArray.Volume v, int generations) throws ServiceException {
        device(s, "set nas-snapshot -volume-number " + v.no + " -generation " + generations
                + (s.device.nasSchedules.containsKey(v.no) ? "" : " -rg-number " + s.device.raidGroups.firstKey() + " -mode manual"));
    }

    private static int number(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    private static BigInteger big(Object o) {
        return o instanceof BigInteger ? (BigInteger) o : new BigInteger(String.valueOf(o));
    }

    /** Blocks of the array in MB, the ESF's unit. */
    private static int mb(long blocks) {
        return (int) (blocks * StorageArray.BLOCK >> 20);
    }

    private static String raidType(int level) {
        return level == 0x08 ? "RAID0" : level == 0x04 ? "RAID1" : level == 0x03 ? "RAID6" : level == 0x0C ? "RAID1+0"
                : level == 0x09 ? "RAID5+0" : level == 0x13 ? "RAID6-FR" : "RAID5";
    }

    private HashMap<String, Object> telegram() {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("telegram_id", String.valueOf(nextTelegram++));
        return m;
    }

    private static HashMap<String, Object> result(boolean b) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("result", b);
        return m;
    }

    /** MB that the array's volumes of these types use in the pool (thin pool or RAID group) numbered no. */
    private static int used(EsfState.Storage s, int no, int... types) {
        long blocks = 0;
        for (StorageArray.Volume v : s.device.volumes.values())
            for (int type : types)
                if (v.pool == no && v.type == type)
                    blocks += v.blocks;
        return mb(blocks);
    }

    /** The array's thin pools (or RAID groups): no, name, raid_type, capacity and free (MB). */
    private static List<HashMap<String, Object>> pools(EsfState.Storage s, boolean thin) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        if (s == null)
            return list;
        for (Object o : thin ? s.device.thinPools.values() : s.device.raidGroups.values()) {
            int no = thin ? ((StorageArray.Pool) o).no : ((StorageArray.RaidGroup) o).no;
            long blocks = thin ? ((StorageArray.Pool) o).blocks : ((StorageArray.RaidGroup) o).blocks;
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("no", no);
            m.put("name", thin ? ((StorageArray.Pool) o).name : ((StorageArray.RaidGroup) o).name);
            m.put("raid_type", raidType(thin ? ((StorageArray.Pool) o).level : ((StorageArray.RaidGroup) o).level));
            m.put("capacity", mb(blocks));
            m.put("free", mb(blocks) - (thin ? used(s, no, 9) : used(s, no, 1, 4, 7)));
            list.add(m);
        }
        return list;
    }

    /** The array's flexible-tier pools, with capacity and used_capacity (MB) the tier volumes in each take. */
    private static List<HashMap<String, Object>> tierPools(EsfState.Storage s) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        if (s == null)
            return list;
        for (StorageArray.Pool p : s.device.tierPools.values()) {
            int capacity = mb(p.blocks), used = used(s, p.no, 0xB), classes = 0;
            for (StorageArray.Pool sub : s.device.tierSubPools.values())
                if (sub.parent == p.no)
                    classes++;
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("no", p.no);
            m.put("name", p.name);
            m.put("operating_status", "Active");
            m.put("status", "Available");
            m.put("storage_serial_no", s.serial());
            m.put("storage_resource_id", p.no);
            m.put("policy_name", "");
            m.put("tierpolicy_reousrce_id", 0);
            m.put("mode", "Tier");
            m.put("capacity", capacity);
            m.put("used_capacity", used);
            m.put("alarm_status", "Normal");
            m.put("current", capacity == 0 ? 0 : used * 100 / capacity);
            m.put("warning", p.warning);
            m.put("caution", p.attention + "%");
            m.put("encrypt", "-");
            m.put("ftvAllocated", used > 0);
            m.put("record_using", 0);
            m.put("ftrp_assigned_cm", "Auto");
            m.put("class_count", classes);
            list.add(m);
        }
        return list;
    }

    private Object tppLunInfo(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storage(req);
        StorageArray.Pool p = s.device.thinPools.get(number(req.get("tpp_no")));
        if (p == null)
            return null;
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("no", p.no);
        m.put("name", p.name);
        m.put("volume_type", "Online");
        m.put("raid_type", raidType(p.level));
        m.put("status", "Available");
        m.put("record_using", "NAS");
        m.put("encryption", "-");
        m.put("warning_capacity", "90");
        m.put("caution_capacity", "80");
        m.put("capacity", mb(p.blocks));
        m.put("consumed_capacity", used(s, p.no, 9));
        m.put("current_usage_rate", (int) (used(s, p.no, 9) * 100L / Math.max(mb(p.blocks), 1)));
        return m;
    }

    /** The flexible-tier pool ftrp_no: capacity and used_capacity (MB) its tier volumes take, current (%). */
    private Object ftrpLunInfo(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storage(req);
        StorageArray.Pool p = s.device.tierPools.get(number(req.get("ftrp_no")));
        if (p == null)
            return null;
        int capacity = mb(p.blocks), used = used(s, p.no, 0xB);
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("no", p.no);
        m.put("name", p.name);
        m.put("status", "Available");
        m.put("warning", String.valueOf(p.warning));
        m.put("caution", String.valueOf(p.attention));
        m.put("capacity", capacity);
        m.put("used_capacity", used);
        m.put("encryption", "-");
        m.put("record_using", 0);
        m.put("current", capacity == 0 ? 0 : used * 100 / capacity);
        return m;
    }

    /** The NAS volumes of the thin pool tpp_no, or of the flexible-tier pool ftrp_no. */
    private Object nasVolumeList(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storage(req);
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        boolean thin = req.get("tpp_no") != null;
        Object pool = req.get(thin ? "tpp_no" : "ftrp_no");
        if (pool != null)
            for (StorageArray.Volume v : s.device.volumes.values())
                if (v.nasType != 0 && v.type == (thin ? 9 : 0xB) && v.pool == number(pool)) {
                    HashMap<String, Object> m = volumeMap(v);
                    m.put("capacity", mb(v.blocks));
                    m.put("usedCapacity", 0);
                    list.add(m);
                }
        return list;
    }

    private Object nasInterface(Map<?, ?> req) throws ServiceException {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (String[] nasIf : storage(req).device.nasInterfaces) {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("interface_no", list.size());
            m.put("ip_address", nasIf[1]);
            m.put("subnetmask", "255.255.255.0");
            m.put("gateway", "");
            m.put("ipv6_linklocal_ip", "");
            m.put("ipv6_global_address", "");
            m.put("ipv6_gateway", "");
            m.put("ipv6_prefix_length", "");
            m.put("rip", "OFF");
            m.put("port_name", "CM#" + nasIf[0].charAt(0) + " CA#" + nasIf[0].charAt(1) + " Port#" + nasIf[0].charAt(2));
            m.put("pair_port_name", "");
            m.put("vlan_id", "");
            list.add(m);
        }
        return list;
    }

    /** The disks of the RAID group numbered pool_no. */
    private Object diskList(Map<?, ?> req) throws ServiceException {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (StorageArray.Disk d : storage(req).device.disks.values())
            if (d.raidGroup == number(req.get("pool_no"))) {
                HashMap<String, Object> m = new HashMap<String, Object>();
                m.put("enclosure_no", "CE");
                m.put("slot_no", d.no);
                m.put("disk_type", "SAS");
                m.put("speed", 10000);
                m.put("capacity", new BigDecimal(mb(d.blocks)));
                list.add(m);
            }
        return list;
    }

    private HashMap<String, Object> restore(Map<?, ?> req) throws ServiceException {
        StorageArray.NasSchedule sc = storage(req).device.nasSchedules.get(volume(req, "volume_no").no);
        if (sc == null || !sc.sdvs.contains(volume(req, "sdv_no").no))
            throw illegal("sdv_no");
        return telegram();
    }

    private static HashMap<String, Object> storageMap(EsfState.Storage s, String... more) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("ip", s.address);
        m.put("name", s.name());
        m.put("product_id", s.device.productId);
        m.put("serial_no", s.serial());
        for (String key : more)
            m.put(key, key.equals("model") ? "DX200 S3" : key.equals("status") ? "Normal" : "V10L50");
        return m;
    }

    private static HashMap<String, Object> volumeMap(StorageArray.Volume v) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("no", v.no);
        m.put("name", v.name);
        m.put("status", "Available");
        m.put("type", v.type == 4 ? "SDV" : "TPV");
        m.put("usage", v.type == 4 ? "NAS Snapshot" : v.nasType != 0 ? "NAS" : "NAS Backup");
        return m;
    }

    private static HashMap<String, Object> folderMap(StorageArray.NasShare f) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("no", f.no);
        m.put("name", f.name);
        m.put("allowed_hosts", f.nfsAllowHost);
        return m;
    }
}
