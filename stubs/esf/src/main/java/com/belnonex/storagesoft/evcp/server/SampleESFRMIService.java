/*
 * Stand-in for the ESF backup server's RMI service (the real server can't be had here), under the
 * name the web app's EsfAction looks up. Built on 003's DirectServiceBase: one ServiceMethodBase per
 * method EsfAction calls, each taking EsfAction's request map and answering in the shape EsfAction
 * reads, from the stand-in's EsfState. Changes are made at once; each changing method answers a
 * telegram_id; checkTaskStatus (by telegramId) reports that task COMPLETE. A request naming no known storage,
 * volume, folder or schedule gets 003's IllegalArgument ServiceException.
 */
package com.belnonex.storagesoft.evcp.server;

import com.belnonex.stubs.esf.EsfState;
import com.belnonex.storagesoft.svc.DirectServiceBase;
import com.belnonex.storagesoft.svc.ServiceException;
import com.belnonex.storagesoft.svc.ServiceMethodBase;
import com.belnonex.storagesoft.sys.MessageException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
        put("getRegisteredTppList", req -> list(storageOrNull(req), "TPP0", "TPV"));
        put("getRegisteredRaidGroupList", req -> list(storageOrNull(req), "RG0", "Standard"));
        put("getRegisterFtrpList", req -> new ArrayList<HashMap<String, Object>>());
        put("getFtspList", req -> new ArrayList<HashMap<String, Object>>());
        put("getFtrpLunInfo", req -> null);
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
                if (s.nasIp.equals(req.get("remote_host")))
                    return storageMap(s);
            return null;
        });
        put("getDiskListOfStorage", this::diskList);
        put("getRaidGrpInfo", req -> {
            EsfState.Storage s = storage(req);
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("raid_group_no", "0");
            m.put("name", "RG0");
            m.put("status", "Available");
            m.put("raid_type", "RAID5");
            m.put("total_capacity", s.poolCapacity);
            return m;
        });
        put("getNasVolume", req -> {
            EsfState.Volume v = storage(req).volume((String) req.get("name"));
            if (v == null)
                return null;
            HashMap<String, Object> m = volumeMap(v);
            m.put("capacity", v.capacity);
            m.put("free", v.capacity);
            return m;
        });
        put("checkNasVolumeExist", req -> result(storage(req).volume((String) req.get("nas_volume_name")) != null));
        put("getNfsLunIncludeDs", req -> {
            // the app sends the shared folder's name (the last part of the remote path /mnt/nas/<volume>/data/<share>)
            String path = (String) req.get("remote_path");
            EsfState.Folder f = storage(req).folder(path.substring(path.lastIndexOf('/') + 1));
            EsfState.Volume v = f == null ? null : storage(req).volumes.get(f.volumeNo);
            if (v == null)
                return null;
            HashMap<String, Object> m = volumeMap(v);
            m.put("capacity", v.capacity);
            m.put("used_capactiy", BigInteger.ZERO);
            return m;
        });
        put("createNasTpv", req -> {
            EsfState.Storage s = storage(req);
            String name = (String) req.get("tpv_name");
            if (number(req.get("tpp_no")) != 0 || name == null || s.volume(name) != null)
                throw illegal("tpv_name");
            s.addVolume(name, "TPV", "NAS", big(req.get("capacity")));
            return telegram();
        });
        put("expandVolume", req -> {
            volume(req, "volume_no").capacity = big(req.get("new_size"));
            return telegram();
        });
        put("deleteNasVolume", req -> {
            EsfState.Storage s = storage(req);
            EsfState.Volume v = volume(req, "volume_no");
            s.volumes.remove(v.no);
            for (Iterator<EsfState.Folder> i = s.folders.values().iterator(); i.hasNext();)
                if (i.next().volumeNo == v.no)
                    i.remove();
            for (Iterator<EsfState.Volume> i = s.volumes.values().iterator(); i.hasNext();)
                if (i.next().sourceNo == v.no)
                    i.remove();
            return telegram();
        });
        put("getSharedFolderList", req -> {
            EsfState.Storage s = storage(req);
            int volumeNo = number(req.get("volume_no"));
            for (EsfState.Folder f : s.folders.values())
                if (f.volumeNo == volumeNo)
                    return folderMap(f);
            return null;
        });
        put("getSharedFolderbyName", req -> {
            EsfState.Folder f = storage(req).folder((String) req.get("share_folder_name"));
            return f == null ? null : folderMap(f);
        });
        put("checkSharedFolderExist", req -> result(storage(req).folder((String) req.get("share_folder_name")) != null));
        put("getNfsAllowedHost", req -> {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("allowed_hosts", folder(req).allowedHosts);
            return m;
        });
        put("createSharedFolder", req -> {
            EsfState.Storage s = storage(req);
            String name = (String) req.get("share_folder_name");
            EsfState.Volume v = volume(req, "volume_no");
            if (name == null || s.folder(name) != null)
                throw illegal("share_folder_name");
            EsfState.Folder f = new EsfState.Folder(nextFolderNo(s), name, v.no);
            s.folders.put(f.no, f);
            return telegram();
        });
        put("modifyHostAllowed", req -> {
            EsfState.Folder f = storage(req).folder((String) req.get("share_folder_name"));
            if (f == null)
                throw illegal("share_folder_name");
            f.allowedHosts = (String) req.get("nfs_allowed_host");
            return telegram();
        });
        put("deleteSharedFolder", req -> {
            storage(req).folders.remove(folder(req).no);
            return telegram();
        });
        put("createSnapshotSchedule", req -> {
            EsfState.Schedule sc = new EsfState.Schedule();
            sc.name = (String) req.get("schedule_name");
            sc.cycle = (String) req.get("retry_type");
            sc.status = (String) req.get("status");
            sc.generations = number(req.get("generations"));
            EsfState.Volume v = volume(req, "volume_no");
            v.schedule = sc;
            // as on the array, the schedule keeps one snapshot volume (not yet holding a snapshot) per generation
            int have = 0;
            for (EsfState.Volume x : storage(req).volumes.values())
                if (x.sourceNo == v.no)
                    have++;
            for (int g = have; g < sc.generations; g++) {
                EsfState.Volume sdv = storage(req).addVolume(v.name + "_SDV" + g, "SDV", "NAS Snapshot", v.capacity);
                sdv.sourceNo = v.no;
                sdv.snapshotDate = new Date(g);
            }
            return telegram();
        });
        put("getSchedule", req -> {
            EsfState.Schedule sc = volume(req, "volume_no").schedule;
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
            volume(req, "volume_no").schedule = null;
            return telegram();
        });
        put("scheduleSnaphostNow", req -> {
            EsfState.Volume v = volume(req, "volume_no");
            try {
                if (state.snapshot(storage(req), v) == null)
                    throw illegal("volume_no");
            } catch (ServiceException e) {
                throw e;
            } catch (Exception e) {
                // the vCenter could not be read
                throw new ServiceException(ServiceException.ILLEGAL_ARGUMENT, new Object[] { "vCenter: " + e });
            }
            return telegram();
        });
        put("createNasSdv", req -> {
            EsfState.Storage s = storage(req);
            EsfState.Volume v = volume(req, "lun_no");
            for (int g = 0; g < number(req.get("generations")); g++) {
                EsfState.Volume sdv = s.addVolume(v.name + "_SDV" + g, "SDV", "NAS Snapshot", v.capacity);
                sdv.sourceNo = v.no;
                sdv.snapshotDate = new Date(g);
            }
            return telegram();
        });
        put("getNfsSdv", req -> {
            EsfState.Volume v = volume(req, "nas_volume_no");
            List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
            for (EsfState.Volume sdv : storage(req).volumes.values())
                if (sdv.sourceNo == v.no) {
                    HashMap<String, Object> m = volumeMap(sdv);
                    m.put("capacity", sdv.capacity);
                    m.put("snapshot_date", sdv.snapshotDate);
                    list.add(m);
                }
            return list;
        });
        put("deleteNfsSdv", req -> {
            EsfState.Volume v = volume(req, "nas_volume_no");
            storage(req).volumes.values().removeIf(x -> x.sourceNo == v.no);
            return telegram();
        });
        put("deleteSnapshot", req -> {
            EsfState.Volume sdv = volume(req, "nas_snapshot_volume_no");
            storage(req).volumes.remove(sdv.no);
            return telegram();
        });
        put("getSnapCount", req -> {
            int count = 0;
            for (EsfState.Volume v : storage(req).volumes.values())
                if (v.sourceNo >= 0)
                    count++;
            return count;
        });
        put("createNasBackupVol", req -> {
            // a backup volume, and the QuickOPC copy group that copies the NAS volume onto it
            EsfState.Storage s = storage(req);
            EsfState.Volume v = volume(req, "lun_no");
            EsfState.Volume backup = s.addVolume(v.name + "_BKUP", "TPV", "NAS Backup", big(req.get("size")));
            state.addCopyGroup("NAS_QuickOPC_" + s.name + "_" + v.no, "QuickOPC",
                    s.name + "/0x" + Integer.toHexString(v.no) + ":" + s.name + "/0x" + Integer.toHexString(backup.no));
            return telegram();
        });
        put("getNasBackupVolume", req -> {
            EsfState.Storage s = storage(req);
            EsfState.Volume v = s.volume((String) req.get("nas_volume_name"));
            EsfState.CopyGroup g = v == null ? null : state.copyGroup("NAS_QuickOPC_" + s.name + "_" + v.no);
            if (g == null)
                return null;
            EsfState.Volume backup = s.volumes.get(Integer.decode(g.pair.substring(g.pair.lastIndexOf('/') + 1)));
            HashMap<String, Object> m = volumeMap(backup);
            m.remove("no");
            m.put("volume_no", backup.no);
            m.put("copy_group_name", g.name);
            m.put("copy_type", g.type);
            m.put("capacity", backup.capacity);
            m.put("operation_date", g.operationDate);
            return m;
        });
        put("deleteNasBackupVol", req -> {
            EsfState.Storage s = storage(req);
            EsfState.Volume backup = volume(req, "volume_no");
            for (EsfState.CopyGroup g : state.copyGroups())
                if (g.pair.endsWith(s.name + "/0x" + Integer.toHexString(backup.no)))
                    state.removeCopyGroup(g.name);
            s.volumes.remove(backup.no);
            return telegram();
        });
        put("execRestoreDs", req -> {
            EsfState.Volume v = volume(req, "volume_no");
            EsfState.Volume sdv = volume(req, "sdv_no");
            if (sdv.snapFolders == null)
                throw illegal("sdv_no");
            HashMap<String, Object> telegram = restore(req);
            // the volume's content (its shared folders) goes back to what the snapshot holds
            Map<Integer, EsfState.Folder> folders = storage(req).folders;
            folders.values().removeIf(f -> f.volumeNo == v.no);
            for (EsfState.Folder f : sdv.snapFolders)
                folders.put(f.no, f);
            return telegram;
        });
        put("execRestoreVm", this::restore);
        // the datastores a snapshot holds, as recorded when it was taken
        put("getDsIncludeSnap", req -> {
            EsfState.Volume sdv = volume(req, "sdv_no");
            return sdv.snapDatastores == null ? new ArrayList<HashMap<String, Object>>() : sdv.snapDatastores;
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

    private EsfState.Volume volume(Map<?, ?> req, String key) throws ServiceException {
        EsfState.Volume v = req.get(key) == null ? null : storage(req).volumes.get(number(req.get(key)));
        if (v == null)
            throw illegal(key);
        return v;
    }

    private EsfState.Folder folder(Map<?, ?> req) throws ServiceException {
        EsfState.Folder f = req.get("share_folder_no") == null ? null
                : storage(req).folders.get(number(req.get("share_folder_no")));
        if (f == null)
            throw illegal("share_folder_no");
        return f;
    }

    private static int number(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }

    private static BigInteger big(Object o) {
        return o instanceof BigInteger ? (BigInteger) o : new BigInteger(String.valueOf(o));
    }

    private static int nextFolderNo(EsfState.Storage s) {
        int no = 0;
        while (s.folders.containsKey(no))
            no++;
        return no;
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

    /** The one pool of a kind (thin pool or RAID group), number 0, as a list. */
    private static List<HashMap<String, Object>> list(EsfState.Storage s, String name, String kind) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        if (s != null) {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("no", 0);
            m.put("name", name);
            m.put("raid_type", "RAID5");
            m.put("capacity", s.poolCapacity);
            m.put("free", s.poolCapacity - (kind.equals("TPV") ? s.poolUsed() : 0));
            list.add(m);
        }
        return list;
    }

    private Object tppLunInfo(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storage(req);
        if (number(req.get("tpp_no")) != 0)
            return null;
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("no", 0);
        m.put("name", "TPP0");
        m.put("volume_type", "Online");
        m.put("raid_type", "RAID5");
        m.put("status", "Available");
        m.put("record_using", "NAS");
        m.put("encryption", "-");
        m.put("warning_capacity", "90");
        m.put("caution_capacity", "80");
        m.put("capacity", s.poolCapacity);
        m.put("consumed_capacity", s.poolUsed());
        m.put("current_usage_rate", (int) (s.poolUsed() * 100L / s.poolCapacity));
        return m;
    }

    private Object nasVolumeList(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storage(req);
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        if (req.get("tpp_no") != null && number(req.get("tpp_no")) == 0)
            for (EsfState.Volume v : s.volumes.values())
                if (v.usage.equals("NAS")) {
                    HashMap<String, Object> m = volumeMap(v);
                    m.put("capacity", v.capacity.intValue());
                    m.put("usedCapacity", 0);
                    list.add(m);
                }
        return list;
    }

    private Object nasInterface(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storage(req);
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("interface_no", 0);
        m.put("ip_address", s.nasIp);
        m.put("subnetmask", "255.255.255.0");
        m.put("gateway", "");
        m.put("ipv6_linklocal_ip", "");
        m.put("ipv6_global_address", "");
        m.put("ipv6_gateway", "");
        m.put("ipv6_prefix_length", "");
        m.put("rip", "OFF");
        m.put("port_name", "CM#0 CA#0 Port#0");
        m.put("pair_port_name", "");
        m.put("vlan_id", "");
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        list.add(m);
        return list;
    }

    private Object diskList(Map<?, ?> req) throws ServiceException {
        EsfState.Storage s = storage(req);
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (int slot = 0; slot < 4; slot++) {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("enclosure_no", "CE");
            m.put("slot_no", slot);
            m.put("disk_type", "SAS");
            m.put("speed", 10000);
            m.put("capacity", new BigDecimal(s.poolCapacity / 3));
            list.add(m);
        }
        return list;
    }

    private HashMap<String, Object> restore(Map<?, ?> req) throws ServiceException {
        EsfState.Volume v = volume(req, "volume_no");
        EsfState.Volume sdv = volume(req, "sdv_no");
        if (sdv.sourceNo != v.no)
            throw illegal("sdv_no");
        return telegram();
    }

    private static HashMap<String, Object> storageMap(EsfState.Storage s, String... more) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("ip", s.nasIp);
        m.put("name", s.name);
        m.put("product_id", "DX200S3");
        m.put("serial_no", s.serial);
        for (String key : more)
            m.put(key, key.equals("model") ? "DX200 S3" : key.equals("status") ? "Normal" : "V10L50");
        return m;
    }

    private static HashMap<String, Object> volumeMap(EsfState.Volume v) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("no", v.no);
        m.put("name", v.name);
        m.put("status", "Available");
        m.put("type", v.type);
        m.put("usage", v.usage);
        return m;
    }

    private static HashMap<String, Object> folderMap(EsfState.Folder f) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("no", f.no);
        m.put("name", f.name);
        m.put("allowed_hosts", f.allowedHosts);
        return m;
    }
}
