/*
 * Stand-in for the ESF backup server (the real server can't be had here): the state it manages.
 * Storage systems registered in the ESF with their pools, NAS interface, NAS volumes, shared folders,
 * snapshot schedules and snapshots (with what each held when taken: the volume's shared folders and the
 * vCenter's NFS datastores on them), plus copy groups (a copy pair each) and their copy sessions, and the
 * vCenter the ESF looks datastores up in.
 * The SSH commands (EsfCommands) and the RMI service (SampleESFRMIService) read and change it.
 */
package com.belnonex.stubs.esf;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The ESF stand-in's state. Callers synchronize on the instance. */
public class EsfState {

    /** A storage system registered in the ESF. */
    public static class Storage {
        public final String serial;
        public final String name;
        public final String nasIp;
        public final Map<Integer, Volume> volumes = new LinkedHashMap<Integer, Volume>();
        public final Map<Integer, Folder> folders = new LinkedHashMap<Integer, Folder>();
        /** Capacity (MB) of the one thin pool (number 0) and of the one RAID group (number 0). */
        public final int poolCapacity = 1048576;
        int nextVolumeNo = 0;
        int nextFolderNo = 0;

        Storage(String serial, String name, String nasIp) {
            this.serial = serial;
            this.name = name;
            this.nasIp = nasIp;
        }

        public Volume volume(String name) {
            for (Volume v : volumes.values())
                if (v.name.equals(name))
                    return v;
            return null;
        }

        public Folder folder(String name) {
            for (Folder f : folders.values())
                if (f.name.equals(name))
                    return f;
            return null;
        }

        /** MB used in the thin pool by the volumes in it. */
        public int poolUsed() {
            long used = 0;
            for (Volume v : volumes.values())
                used += v.capacity.longValue();
            return (int) Math.min(used, poolCapacity);
        }

        public Volume addVolume(String name, String type, String usage, BigInteger capacity) {
            Volume v = new Volume(nextVolumeNo++, name, type, usage, capacity);
            volumes.put(v.no, v);
            return v;
        }
    }

    /** A volume: NAS volume, NAS backup volume or snapshot (SDV). */
    public static class Volume {
        public final int no;
        public final String name;
        public final String type;
        public final String usage;
        public BigInteger capacity;
        /** For a snapshot: the volume it copies and when. */
        public int sourceNo = -1;
        public Date snapshotDate;
        public Schedule schedule;
        /** For a snapshot taken: the shared folders it holds, and the datastores on them (EsfVCenter's records). */
        public List<Folder> snapFolders;
        public List<HashMap<String, Object>> snapDatastores;

        Volume(int no, String name, String type, String usage, BigInteger capacity) {
            this.no = no;
            this.name = name;
            this.type = type;
            this.usage = usage;
            this.capacity = capacity;
        }
    }

    /** A shared folder (NFS share) on a NAS volume. */
    public static class Folder {
        public final int no;
        public final String name;
        public final int volumeNo;
        public String allowedHosts = "";

        public Folder(int no, String name, int volumeNo) {
            this.no = no;
            this.name = name;
            this.volumeNo = volumeNo;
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

    /** Registers a storage system (serial number, name, IP address of its NAS interface). */
    public synchronized Storage addStorage(String serial, String name, String nasIp) {
        Storage s = new Storage(serial, name, nasIp);
        storages.put(serial, s);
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
     * A run of the volume's snapshot schedule (now, or when the ESF's timer fires): the oldest generation takes
     * the new snapshot, holding the volume's shared folders and the vCenter's datastores on them. Null when the
     * volume has no snapshot volumes.
     */
    public synchronized Volume snapshot(Storage s, Volume v) throws Exception {
        Volume sdv = null;
        for (Volume x : s.volumes.values())
            if (x.sourceNo == v.no && (sdv == null || x.snapshotDate.before(sdv.snapshotDate)))
                sdv = x;
        if (sdv == null)
            return null;
        List<Folder> held = new ArrayList<Folder>();
        for (Folder f : s.folders.values())
            if (f.volumeNo == v.no) {
                Folder copy = new Folder(f.no, f.name, f.volumeNo);
                copy.allowedHosts = f.allowedHosts;
                held.add(copy);
            }
        sdv.snapDatastores = vCenter == null ? new ArrayList<HashMap<String, Object>>()
                : vCenter.datastores(s.nasIp, v.name, held);
        sdv.snapFolders = held;
        sdv.snapshotDate = new Date();
        if (v.schedule != null) {
            v.schedule.lastStart = sdv.snapshotDate;
            v.schedule.lastResult = "Success";
        }
        return sdv;
    }

    /** Every SSH command and RMI method received, in order. */
    public synchronized List<String> getCommandLog() {
        return new ArrayList<String>(commandLog);
    }

    public synchronized void log(String line) {
        commandLog.add(line);
    }
}
