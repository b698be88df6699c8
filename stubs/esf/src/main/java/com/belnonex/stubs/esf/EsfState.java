/*
 * Stand-in for the ESF backup server (the real server can't be had here): the state it manages.
 * Storage systems registered in the ESF: each is a storage device stand-in's array (StorageArray), whose pools,
 * NAS volumes, shared folders and snapshot volumes the ESF reads and changes with the device's own commands, so the
 * device (and the web app over SSH, and the vCenter through the device's state file) sees what the ESF did. The
 * ESF adds its snapshot schedules and, per snapshot taken, what it held (the volume's shared folders and the
 * vCenter's NFS datastores on them); plus copy groups (a copy pair each) and their copy sessions, and the vCenter
 * the ESF looks datastores up in.
 * The SSH commands (EsfCommands) and the RMI service (SampleESFRMIService) read and change it.
 */
package com.belnonex.stubs.esf;

import com.belnonex.stubs.device.CliProcessor;
import com.belnonex.stubs.device.StorageArray;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The ESF stand-in's state. Callers synchronize on the instance. */
public class EsfState {

    /** A storage system registered in the ESF: a device's array, and the address the ESF manages it at. */
    public static class Storage {
        public final StorageArray device;
        public final String address;
        private final CliProcessor cli;
        /** The ESF's snapshot schedule of each NAS volume, by volume number. */
        public final Map<Integer, Schedule> schedules = new HashMap<Integer, Schedule>();
        /** What each snapshot held when the ESF took it, by snapshot volume (SDV) number. */
        public final Map<Integer, Snapshot> snapshots = new HashMap<Integer, Snapshot>();

        Storage(StorageArray device, String address) {
            this.device = device;
            this.address = address;
            this.cli = new CliProcessor(device);
        }

        public String serial() {
            return device.serialNo;
        }

        public String name() {
            return device.name;
        }

        /** The address of the device's first NAS interface. */
        public String nasIp() {
            return device.nasInterfaces.isEmpty() ? "-" : device.nasInterfaces.get(0)[1];
        }

        /** Runs a command of the device's CLI; the reply lines, status first ("00": done). */
        public List<String> cli(String line) {
            return cli.execute(line);
        }

        /** The NAS volume of that name, or null. */
        public StorageArray.Volume volume(String name) {
            synchronized (device) {
                for (StorageArray.Volume v : device.volumes.values())
                    if (v.nasType != 0 && v.name.equals(name))
                        return v;
            }
            return null;
        }

        /** The shared folder of that name, or null. */
        public StorageArray.NasShare folder(String name) {
            synchronized (device) {
                for (StorageArray.NasShare f : device.nasShares.values())
                    if (f.name.equals(name))
                        return f;
            }
            return null;
        }
    }

    /** A snapshot schedule of a NAS volume. */
    public static class Schedule {
        public String name;
        public String cycle;
        public String status;
        public int generations;
        public String lastResult = "-";
        public Date lastStart;
    }

    /** What a snapshot held when taken: the volume's shared folders, and the datastores on them (EsfVCenter's records). */
    public static class Snapshot {
        public Date date;
        /** The array's time of the snapshot (yyyyMMddHHmm). */
        public String taken;
        public final List<StorageArray.NasShare> folders = new ArrayList<StorageArray.NasShare>();
        public List<HashMap<String, Object>> datastores;
    }

    /** A copy group with one pair "array/0xvol:array/0xvol", and the state of its copy session. */
    public static class CopyGroup {
        public final String name;
        public final String type;
        public final String pair;
        /** No session yet: phase "----" and no date. */
        public String phase = "----";
        public int progress = 0;
        public Date operationDate;

        CopyGroup(String name, String type, String pair) {
            this.name = name;
            this.type = type;
            this.pair = pair;
        }

        public String sourceArray() {
            return pair.substring(0, pair.indexOf('/'));
        }
    }

    private final Map<String, Storage> storages = new LinkedHashMap<String, Storage>();
    private final Map<String, CopyGroup> copyGroups = new LinkedHashMap<String, CopyGroup>();
    private final List<String> commandLog = new ArrayList<String>();
    private EsfVCenter vCenter;

    /** Registers a storage system: the array of a storage device stand-in, at its address. */
    public synchronized Storage addStorage(StorageArray device, String address) {
        Storage s = new Storage(device, address);
        storages.put(s.serial(), s);
        return s;
    }

    public synchronized Storage storage(String serial) {
        return storages.get(serial);
    }

    public synchronized List<Storage> storages() {
        return new ArrayList<Storage>(storages.values());
    }

    /** Defines a copy group; type "QuickOPC" or "REC". */
    public synchronized CopyGroup addCopyGroup(String name, String type, String pair) {
        CopyGroup g = new CopyGroup(name, type, pair);
        copyGroups.put(name, g);
        return g;
    }

    public synchronized CopyGroup copyGroup(String name) {
        return copyGroups.get(name);
    }

    public synchronized void removeCopyGroup(String name) {
        copyGroups.remove(name);
    }

    public synchronized List<CopyGroup> copyGroups() {
        return new ArrayList<CopyGroup>(copyGroups.values());
    }

    /** Starts (and, the copy being instant here, finishes) the copy session of a group. */
    public synchronized void copy(CopyGroup g) {
        g.phase = "Tracking";
        g.progress = 100;
        g.operationDate = new Date();
    }

    /** The vCenter (host:port of its SDK, account, password) whose datastores the ESF records in snapshots. */
    public synchronized void setVCenter(String address, String user, String password) {
        vCenter = new EsfVCenter(address, user, password);
    }

    public synchronized EsfVCenter vCenter() {
        return vCenter;
    }

    /**
     * A run of the volume's snapshot schedule (now, or when the ESF's timer fires): the device snapshots the volume
     * into the oldest generation's snapshot volume (one holding none first), and the ESF records the volume's shared
     * folders and the vCenter's datastores on them. The SDV's number, or null when the volume has no snapshot volumes.
     */
    public synchronized Integer snapshot(Storage s, int volumeNo) throws Exception {
        Integer sdv = null;
        synchronized (s.device) {
            StorageArray.NasSchedule sc = s.device.nasSchedules.get(volumeNo);
            for (int i = 0; sc != null && sdv == null && i < sc.sdvs.size(); i++) {
                String no = String.format("%04X", sc.sdvs.get(i));
                if (!sc.snapshots.stream().anyMatch(x -> x[0].equals(no)))
                    sdv = sc.sdvs.get(i);
            }
            if (sdv == null && sc != null && !sc.snapshots.isEmpty())
                sdv = Integer.parseInt(sc.snapshots.get(0)[0], 16);
            if (sdv == null || !"00".equals(s.cli("cli nas-exec -cmd exec_nas_snap -option \"create " + volumeNo + " " + sdv + "\"").get(0)))
                return null;
        }
        learnSnapshots(s, volumeNo);
        Schedule schedule = s.schedules.get(volumeNo);
        if (schedule != null) {
            schedule.lastStart = s.snapshots.get(sdv).date;
            schedule.lastResult = "Success";
        }
        return sdv;
    }

    /**
     * Records each snapshot of the volume the ESF has no record of (one the array took on a command of another, e.g.
     * the web app's backup over the CLI): the volume's shared folders and the vCenter's datastores on them, as now.
     */
    public synchronized void learnSnapshots(Storage s, int volumeNo) throws Exception {
        List<String[]> taken = new ArrayList<String[]>();
        List<StorageArray.NasShare> held = new ArrayList<StorageArray.NasShare>();
        List<String> paths = new ArrayList<String>();
        synchronized (s.device) {
            StorageArray.NasSchedule sc = s.device.nasSchedules.get(volumeNo);
            for (String[] x : sc == null ? new ArrayList<String[]>() : sc.snapshots) {
                Snapshot known = s.snapshots.get(Integer.parseInt(x[0], 16));
                if (known == null || !x[1].equals(known.taken))
                    taken.add(x);
            }
            for (StorageArray.NasShare f : s.device.nasShares.values())
                if (f.volume == volumeNo) {
                    StorageArray.NasShare copy = new StorageArray.NasShare();
                    copy.name = f.name;
                    copy.volume = f.volume;
                    copy.service = f.service;
                    copy.nfsAllowHost = f.nfsAllowHost;
                    held.add(copy);
                    paths.add(f.path);
                }
        }
        for (String[] x : taken) {
            Snapshot snap = new Snapshot();
            snap.date = new Date();
            snap.taken = x[1];
            snap.folders.addAll(held);
            snap.datastores = vCenter == null ? new ArrayList<HashMap<String, Object>>() : vCenter.datastores(s.nasIp(), paths);
            s.snapshots.put(Integer.parseInt(x[0], 16), snap);
        }
    }

    /** Every SSH command and RMI method received, in order. */
    public synchronized List<String> getCommandLog() {
        return new ArrayList<String>(commandLog);
    }

    public synchronized void log(String line) {
        commandLog.add(line);
    }
}
