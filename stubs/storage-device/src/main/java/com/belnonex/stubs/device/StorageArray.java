/*
 * Stand-in for the storage array: the in-memory model behind the SSH CLI stand-in (disks, RAID
 * groups, pools, volumes, LUN groups, hosts, ports, affinities, NAS, settings).
 *
 * State file: when the system property "stubs.state.dir" names a folder, the model is written to
 * "<dir>/storage-device-<bindAddress>_<sshPort>.tsv" after start and after every command that changes it
 * (written to a temporary file, then renamed). UTF-8 text, one record per line, fields separated
 * by TAB, lines starting with '#' are comments:
 *   device  <serialNo>  <deviceWwn>  <deviceIscsiName>  <sshPort>  <productId>  <seriesName>  <boxId>
 *   volume  <volumeNo>  <name>  <uid>  <sizeBytes>  <type: open|tpv|ftv>
 *   host    <hostNo>  <FC|ISCSI|SAS>  <name>  <wwn|iscsiName|sasAddress>
 *   lun     <FC|ISCSI|SAS>  <host wwn|iscsiName|sasAddress|*>  <lun>  <volumeNo>  <uid>  <portId>
 *   nassnap <NAS volumeNo>  <snapshot destination volumeNo>  <taken: yyyyMMddHHmm>
 *   vmcopy  <n>  <src SDV no>  <src share>  <src VM folder>  <src vmdk|->  <dest NAS volumeNo>  <dest share>  <dest VM folder>
 *   tfo     <pairBoxId>  <volumeNo>  <uid>
 * Numbers are decimal; a volume's uid is 32 upper-case hex digits (the vCenter names the disk
 * "naa." + the uid in lower case); a "lun" line says the volume is presented to that host at that
 * LUN through that port (CM/CA/port digits, e.g. 000); host "*" is a port without host affinity, whose
 * LUN mapping every host logged in to the port sees. A "nassnap" line is a NAS volume's snapshot held on an
 * SDV; "vmcopy" lines (n counts from 0) are the VM copies out of such snapshots, in the order they were made:
 * the vCenter stand-in keeps the files of an NFS datastore as they were when a snapshot of its volume was
 * taken, and makes them the copied VM folder's files.
 * A "tfo" line says the volume is a TFO volume of this device's TFO group paired with the device of that box
 * id: it is in the LUN group a TFO pair ("set tfo-pair", port and host) presents, and it took the uid of the
 * volume the paired device presents at that LUN to that host through the paired port. The paired device
 * reads these lines from this file and reports its own volume of that uid in its TFO group too.
 */
package com.belnonex.stubs.device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The array's state; CliProcessor reads and changes it under this object's lock. */
public class StorageArray implements Serializable {

    public static final long BLOCK = 512L;

    public String serialNo = "4601234567";
    public String productId = "ET203ACU";
    public String series = "DX S3";
    public String name = "standin-array";
    public String wwn = "500000E0D0123456";
    public String iscsiName = "iqn.2000-09.com.belnonex:storage-system.standin:00123456";
    public String boxId = "00DXL#########ET203ACU####CA4601234567##";
    /** Machine and model type codes (0x30 0x91: DX200 S3; 0x20 0x91: DX90 S2) and the model's name. */
    public int machineType = 0x30, modelType = 0x91;
    public String modelName = "DX200 S3";
    public int clientLockModule = 0;
    public boolean performance = false;
    public int performanceModule = 0;
    public int performanceInterval = 30;
    public boolean ecoMode = false;
    public int ecoMonitoringTime = 30;
    public int ecoDiskLimit = 0;
    public long clockOffsetMillis = 0;
    public String ntpServer;

    public final TreeMap<Integer, Disk> disks = new TreeMap<Integer, Disk>();
    public final TreeMap<Integer, RaidGroup> raidGroups = new TreeMap<Integer, RaidGroup>();
    public final TreeMap<Integer, Pool> thinPools = new TreeMap<Integer, Pool>();
    public final TreeMap<Integer, Pool> tierPools = new TreeMap<Integer, Pool>();
    public final TreeMap<Integer, Pool> tierSubPools = new TreeMap<Integer, Pool>();
    public final TreeMap<Integer, Volume> volumes = new TreeMap<Integer, Volume>();
    public final TreeMap<Integer, LunGroup> lunGroups = new TreeMap<Integer, LunGroup>();
    /** Hosts by host type << 16 | host number (each type numbers its hosts from 0). */
    public final TreeMap<Integer, Host> hosts = new TreeMap<Integer, Host>();
    public final TreeMap<Integer, Group> hostGroups = new TreeMap<Integer, Group>();
    public final TreeMap<Integer, String> hostResponses = new TreeMap<Integer, String>();
    /**
     * Host response settings as "show host-response -host-response-number" reports them (inquiry byte 0, VPD
     * type, standard data version, timeout, overload status, sense control bits, option mode bits, option
     * mode 1 bits) and the host sense preset (0xFF no conversion, 1 linux, 2 windows); a response without an
     * entry has DEFAULT_RESPONSE.
     */
    public final TreeMap<Integer, int[]> hostResponseModes = new TreeMap<Integer, int[]>();
    public static final int[] DEFAULT_RESPONSE = { 0, 3, 5, 0x19, 1, 0, 1, 0, 0xFF };
    public final TreeMap<String, Port> ports = new TreeMap<String, Port>();
    public final TreeMap<Integer, Group> portGroups = new TreeMap<Integer, Group>();
    public final List<Affinity> affinities = new ArrayList<Affinity>();
    /** Host initiators (WWNs, iSCSI names) logged in to the ports, as "discover host-..." reports them. */
    public final List<String> loggedIn = new ArrayList<String>();
    /** Event notification groups: the information word (bit 25 e-mail, 27 SNMP trap, 23 syslog). */
    public int[] eventNotification = new int[33];
    public final TreeMap<Integer, EcoSchedule> ecoSchedules = new TreeMap<Integer, EcoSchedule>();
    public boolean storageClusterLicense;
    public final TreeMap<Integer, TfoGroup> tfoGroups = new TreeMap<Integer, TfoGroup>();
    /** NAS interfaces: port id, IP address. */
    public final List<String[]> nasInterfaces = new ArrayList<String[]>();
    public final TreeMap<Integer, NasShare> nasShares = new TreeMap<Integer, NasShare>();
    /** NAS snapshot schedules by NAS volume number. */
    public final TreeMap<Integer, NasSchedule> nasSchedules = new TreeMap<Integer, NasSchedule>();
    /** VM copies from a snapshot to a NAS volume (nas_vcp_restore), oldest first. */
    public final List<VmCopy> vmCopies = new ArrayList<VmCopy>();
    /** Encryption on, and its mode as "show encryption" reports it: 1 the device's own, 2 AES. */
    public boolean encryption = true;
    public int encryptionMode = 2;
    /**
     * Advanced copy licence as "show advanced-copy-license" reports it (bits: 01 local copy, 02 remote copy,
     * 10/20 their trials, 40 free local copy) and the copy parameters: resolution (log2 of 1..64), EC/OPC
     * priority (0 auto, 1 low, 2 high, 3 very low, 4 middle), snap data pool extent (GB), warning (%), table
     * size (MB). The licence is the device's own: none is registered here, and none can be (no key, no free licence).
     */
    public int copyLicense;
    public int copyResolution = 1, copyPriority, copySdpe = 1, copyWarning = 80, copyTableSizeMb;
    /** Time zone number (0-32; -1: the one of this machine's offset) and DST: null, or type (1 month-week, 2 month-day), then start and end month/week/weekday/hour, then start and end month/day/hour. */
    public int timeZone = -1;
    public int[] dst;
    /** SNMP v1 trap destinations: community name, IP address. */
    public final List<String[]> snmpTraps = new ArrayList<String[]>();
    /** Volume migrations (start migration) by session id; a migration ends when its time is up. */
    public final TreeMap<Integer, Migration> migrations = new TreeMap<Integer, Migration>();
    /** Thin volume balancings (start balancing-thin-pro-volume) by session id, timed as migrations; none has a destination. */
    public final TreeMap<Integer, Migration> balancings = new TreeMap<Integer, Migration>();
    /** Copy policy of each snap data pool (by SDP id): information, warning and error thresholds (%). */
    public final TreeMap<Integer, int[]> sdpPolicies = new TreeMap<Integer, int[]>();
    /**
     * The management LAN ports (USER, REMCS): enabled, IP address, mask, gateway and the services let in (the
     * "show firewall" bits); the USER port is on this machine's loopback network, the REMCS port is not used.
     */
    public String[][] lanPorts = { { "01", "127.0.0.1", "255.0.0.0", "0.0.0.0", "6F00" },
            { "00", "0.0.0.0", "0.0.0.0", "0.0.0.0", "0000" } };

    private transient File stateFile;
    private transient int sshPort;

    public static class Disk implements Serializable {
        public int no;
        public long blocks = 1172123568L;
        public int raidGroup = -1;
        /** Hot spare: 0 none, 2 global, 8 dedicated to the RAID group spareRg. */
        public int spare;
        public int spareRg = 0xFFFF;
        public boolean motorOff;
    }

    public static class RaidGroup implements Serializable {
        public int no;
        public String name;
        public int level;
        public int cm;
        public List<Integer> disks = new ArrayList<Integer>();
        public long blocks;
        /** Eco mode action (0 off, 1 on, 2 on with power off) and schedule (FF: none). */
        public int ecoAction;
        public int ecoSchedule = 0xFF;
    }

    public static class Pool implements Serializable {
        public int no;
        public String name;
        public int level = 1;
        public int parent = -1;
        public long blocks;
        public boolean dedup;
        /** Eco mode action (0 off, 1 on, 2 on with power off) and schedule (FF: none). */
        public int ecoAction;
        public int ecoSchedule = 0xFF;
        /** Alarm thresholds of a thin pool (%): warning, caution (attention). */
        public int warning = 80, attention = 75;
    }

    public static class Volume implements Serializable {
        public int no;
        public String name;
        public int type;
        public int pool;
        public String poolName = "";
        public long blocks;
        public String uid;
        public int nasType;
        public int nasBlockKb;
        public int encryption;
        public int copyProtection;
        /** Caution threshold of a thin volume (%), sub-pool priority of a flexible-tier volume. */
        public int attention = 80;
        public int priority;
        /** When the last "format volume" ends (ms); until then the volume shows it formatting. */
        public long formatEnd;
        /** The snap data pool of a snap data pool volume. */
        public int sdpId;
        /** Parts concatenated to the volume (expand volume -rg-number): RAID group, blocks; its first part is the rest. */
        public final List<long[]> parts = new ArrayList<long[]>();

        /** The blocks of the volume's first part, on its own RAID group or pool. */
        long firstPartBlocks() {
            long first = blocks;
            for (long[] part : parts)
                first -= part[1];
            return first;
        }
    }

    /** A volume migration to a RAID group (type 1) or thin pool (type 9), taking 10 ms per MB of its size. */
    public static class Migration implements Serializable {
        public int session;
        public int volume;
        public int type;
        public int dest;
        public String destName;
        public long blocks;
        public long start;
        public long end;
    }

    public static class LunGroup implements Serializable {
        public int no;
        public String name;
        public final TreeMap<Integer, Integer> luns = new TreeMap<Integer, Integer>();
    }

    public static class Host implements Serializable {
        public int no;
        public int type;
        public String name;
        public String address;
        public String ip = "";
        public String alias = "";
        public String chapUser = "";
        public int response;
    }

    /** A host group (members are host numbers) or a port group (members are port ids). */
    public static class Group implements Serializable {
        public int no;
        public String name;
        public int type;
        public int response;
        public final List<Object> members = new ArrayList<Object>();
    }

    public static class Port implements Serializable {
        public String id;
        public int type;
        public int cm;
        public int ca;
        public int port;
        public boolean affinity = true;
        public int response;
        /** iSCSI port settings ("set iscsi-parameters"); null: the port's default. */
        public String ip, netmask, gateway, alias;
        /**
         * iSCSI port name (null: the device's name + ":" + id), iSNS server address, CHAP users (CA, RA), flags
         * (bit 31 iSNS server, 30 jumbo frame), CHAP (bit 0 CA, 2 RA), header and data digest (1 CRC32C), MTU,
         * bandwidth limit (Mbit/s, 0 none).
         */
        public String iscsiName, isnsServer, chapUser, chapRaUser;
        public int iscsiFlags, chap, headerDigest, dataDigest, mtu = 1500, bandwidth;
        /** FCoE: flags (bit 0 FCF VLAN ID, bit 1 FCF fabric name), VLAN ID, fabric name. */
        public int fcoeFlags, vlanId;
        public String fabricName;
        /**
         * Port mode (0 CA, 1 RA, 3 initiator, 4 CA/RA), FC connection (0 loop, 1 fabric), transfer rate (FC: 0 auto,
         * 1/2/3/4/6 1G/2G/4G/8G/16G; iSCSI: 0 1G auto, 1 10G auto, 3 1G full, 4 100M full, FF auto; SAS: 0 auto,
         * 1/2/3 1.5G/3G/6G; FCoE: 5 10G), loop ID
         * assignment (0 ascending, 1 manual, 2 descending) and loop ID, frame size, reset scope (1 I_T_L, 2 T_L),
         * reserve cancel at chip reset.
         */
        public int mode, connect = 1, rate, loopIdAssign, loopId, frameSize = 2048, resetScope = 1;
        public boolean reserveCancel;
        /** LUN mapping of an affinity-off port: LUN to volume number. */
        public final TreeMap<Integer, Integer> luns = new TreeMap<Integer, Integer>();

        public int module() {
            return 0x40 | (ca << 4) | ((port >> 1) << 3) | cm;
        }
    }

    /** A host affinity: port group + host group, or port + host; both with a LUN group. */
    public static class Affinity implements Serializable {
        public int portGroup = -1;
        public int hostGroup = -1;
        public String port;
        public int host = -1;
        public int lunGroup;
    }

    /** An eco-mode schedule; each event is the hex fields after its number (type, start, interval). */
    public static class EcoSchedule implements Serializable {
        public int no;
        public String name;
        public final List<int[]> events = new ArrayList<int[]>();
    }

    /** A storage cluster (TFO) group: its ports with the paired device's ports, and the port/host pairs. */
    public static class TfoGroup implements Serializable {
        public int no;
        public String name;
        public String pairBoxId;
        /** 1 primary, 2 secondary. */
        public int type = 1;
        /**
         * Own port id to the paired device's port id (CM/CA/port digits, as everywhere else); the TFO
         * commands answer them with the CE digit in front (e.g. 0000), as the web app reads them.
         */
        public final TreeMap<String, String> ports = new TreeMap<String, String>();
        /** Port id and host number of each pair set with "set tfo-pair". */
        public final List<Object[]> pairs = new ArrayList<Object[]>();
    }

    public static class NasShare implements Serializable {
        public int no;
        public String name;
        public int volume;
        public String service;
        public String path;
        public String ip;
        public String nfsAllowHost = "-";
        public String nfsNoRootSquashHost = "-";
    }

    /** Snapshots of a NAS volume (number, yyyyMMddHHmm), oldest first, kept on a RAID group. */
    public static class NasSchedule implements Serializable {
        public int volume;
        public int rg;
        public int maxGeneration;
        public boolean running;
        public final List<String[]> snapshots = new ArrayList<String[]>();
        /** numbers of the snapshot destination volumes */
        public final List<Integer> sdvs = new ArrayList<Integer>();
    }

    /**
     * One VM copy: the VM folder (or one of its disks) in a share as a snapshot destination volume holds it,
     * copied to a VM folder in a share of a NAS volume. Status as the progress command reports it: 0 done,
     * 4 cancelled.
     */
    public static class VmCopy implements Serializable {
        public int srcSdv;
        public String srcShare;
        public String srcVm;
        public String srcVmUuid;
        public String srcVmdk;
        public int destVolume;
        public String destShare;
        public String destVm;
        public int status;
    }

    public static final int FC = 1, ISCSI = 2, SAS = 3, FCOE = 4;

    public StorageArray() {
        for (int i = 0; i < 24; i++) {
            Disk d = new Disk();
            d.no = i;
            disks.put(i, d);
        }
        hostResponses.put(0, "Default");
        for (int cm = 0; cm < 2; cm++)
            for (int p = 0; p < 2; p++) {
                addPort(FC, cm, 0, p);
                addPort(ISCSI, cm, 1, p);
            }
        // one RAID group, one thin pool and one flexible-tier pool with one sub-pool, 4 disks each
        RaidGroup rg = new RaidGroup();
        rg.name = "RAIDGroup0";
        rg.level = 0x01;
        for (int i = 0; i < 4; i++) {
            rg.disks.add(i);
            disks.get(i).raidGroup = 0;
        }
        rg.blocks = 3 * disks.get(0).blocks;
        raidGroups.put(0, rg);
        thinPools.put(0, pool(0, "TPP0", -1, 4, 0x8000));
        tierPools.put(0, pool(0, "FTRP0", -1, 8, 0x9000));
        tierSubPools.put(0, pool(0, "FTSP0", 0, 8, 0x9000));
        nasInterfaces.add(new String[] { "011", nasAddress(serialNo) });
    }

    /** The disks of a pool belong to the pool's RAID group: 0x8000 + thin pool number, 0x9000 + tier pool number. */
    private Pool pool(int no, String poolName, int parent, int firstDisk, int rg) {
        Pool p = new Pool();
        p.no = no;
        p.name = poolName;
        p.parent = parent;
        for (int i = firstDisk; i < firstDisk + 4; i++)
            disks.get(i).raidGroup = rg | no;
        p.blocks = 3 * disks.get(firstDisk).blocks;
        return p;
    }

    private void addPort(int type, int cm, int ca, int p) {
        Port port = new Port();
        port.type = type;
        port.cm = cm;
        port.ca = ca;
        port.port = p;
        port.rate = type == FCOE ? 5 : 0;
        port.id = "" + cm + ca + p;
        ports.put(port.id, port);
    }

    /** Adds a SAS (CA 2) or an FCoE (CA 3) channel adapter of two ports to each CM. */
    public void addChannelAdapter(int type) {
        for (int cm = 0; cm < 2; cm++)
            for (int p = 0; p < 2; p++)
                addPort(type, cm, type == SAS ? 2 : 3, p);
    }

    /** The identity of the device of this serial number (10 digits): WWN, iSCSI name, box ID, NAS address; uids follow it. */
    public void setSerial(String serial) {
        serialNo = serial;
        wwn = "500000E0D0" + serial.substring(3, 9);
        iscsiName = "iqn.2000-09.com.belnonex:storage-system.standin:00" + serial.substring(3, 9);
        boxId = boxIdOf(serial);
        for (String[] nif : nasInterfaces)
            nif[1] = nasAddress(serial);
    }

    /** The NAS interface's address of the device of this serial: 198.18.<digits 4-5>.<100 + digits 6-7>. */
    static String nasAddress(String serial) {
        return "198.18." + Integer.parseInt(serial.substring(3, 5)) + "." + (100 + Integer.parseInt(serial.substring(5, 7)));
    }

    /** The box ID of a device of this model and that serial number. */
    public String boxIdOf(String serial) {
        return "00DXL#########" + productId + "####CA" + serial + "##";
    }

    /** Makes the device a DX90 S2 (machine 0x20, model 0x91). */
    public void setDx90S2() {
        machineType = 0x20;
        modelName = "DX90 S2";
        series = "DX S2";
        productId = "ET092DCU";
        boxId = boxIdOf(serialNo);
    }

    /**
     * Puts the FC ports into TFO group 0 (type 1 primary, 2 secondary), each paired with the same port of the
     * device of that serial number (of this model), and turns the storage cluster licence on.
     */
    public void addTfoGroup(int type, String pairSerial) {
        TfoGroup g = new TfoGroup();
        g.name = "TFOG0";
        g.type = type;
        g.pairBoxId = boxIdOf(pairSerial);
        for (Port p : ports.values())
            if (p.type == FC)
                g.ports.put(p.id, p.id);
        tfoGroups.put(0, g);
        storageClusterLicense = true;
    }

    /** An FC port's WWN: the device WWN with its last two hex digits CM x 16 + CA x 4 + port. */
    public String portWwn(Port p) {
        return wwn.substring(0, 14) + String.format("%02X", p.cm << 4 | p.ca << 2 | p.port);
    }

    /** An iSCSI port's name: the one set, else the device's iSCSI name + ":" + port. */
    public String portIscsiName(Port p) {
        return p.iscsiName != null ? p.iscsiName : iscsiName + ":" + p.id;
    }

    public String uid(int volumeNo) {
        return String.format("600000E00D%012X%010X", Long.parseLong(serialNo), volumeNo);
    }

    public static int nextNo(Map<Integer, ?> map) {
        int no = 0;
        while (map.containsKey(no))
            no++;
        return no;
    }

    /** A copy of the model, for {@link #restore} when a command fails half-way. */
    byte[] snapshot() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    void restore(byte[] snapshot) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(snapshot))) {
            Object copy = in.readObject();
            for (Field f : StorageArray.class.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod))
                    continue;
                Object value = f.get(copy);
                if (value instanceof Map) {
                    ((Map) f.get(this)).clear();
                    ((Map) f.get(this)).putAll((Map) value);
                } else if (value instanceof Collection) {
                    ((Collection) f.get(this)).clear();
                    ((Collection) f.get(this)).addAll((Collection) value);
                } else
                    f.set(this, value);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's time zone: the one "set date -timezone" set, or this machine's. */
    public java.util.TimeZone deviceTimeZone() {
        return timeZone < 0 ? java.util.TimeZone.getDefault()
                : new java.util.SimpleTimeZone(CliProcessor.ZONE_OFFSETS[timeZone] * 60000, "device");
    }

    void setStateFile(File file) {
        stateFile = file;
    }

    void setSshPort(int port) {
        sshPort = port;
    }

    /** Host / LUN / volume / port presentations that the affinities (or affinity-off ports) give. */
    public List<String[]> presentations() {
        List<String[]> rows = new ArrayList<String[]>();
        for (Affinity a : affinities) {
            List<Object> portIds = new ArrayList<Object>();
            List<Object> hostNos = new ArrayList<Object>();
            int type = 0;
            if (a.portGroup >= 0 && portGroups.containsKey(a.portGroup))
                portIds.addAll(portGroups.get(a.portGroup).members);
            else if (a.port != null)
                portIds.add(a.port);
            if (a.hostGroup >= 0 && hostGroups.containsKey(a.hostGroup)) {
                hostNos.addAll(hostGroups.get(a.hostGroup).members);
                type = hostGroups.get(a.hostGroup).type;
            } else if (a.host >= 0) {
                hostNos.add(a.host);
                type = ports.get(a.port).type;
            }
            LunGroup lg = lunGroups.get(a.lunGroup);
            if (lg == null)
                continue;
            for (Object hostNo : hostNos) {
                Host h = hosts.get(type << 16 | (Integer) hostNo);
                if (h == null)
                    continue;
                for (Object portId : portIds)
                    for (Map.Entry<Integer, Integer> e : lg.luns.entrySet()) {
                        Volume v = volumes.get(e.getValue());
                        if (v != null)
                            rows.add(new String[] { typeName(h.type), h.address, "" + e.getKey(), "" + v.no, v.uid,
                                    (String) portId });
                    }
            }
        }
        for (Port p : ports.values())
            if (!p.affinity)
                for (Map.Entry<Integer, Integer> e : p.luns.entrySet()) {
                    Volume v = volumes.get(e.getValue());
                    if (v != null)
                        rows.add(new String[] { typeName(p.type), "*", "" + e.getKey(), "" + v.no, v.uid, p.id });
                }
        return rows;
    }

    static String typeName(int type) {
        return type == FC || type == FCOE ? "FC" : type == ISCSI ? "ISCSI" : "SAS";
    }

    /** LUN to volume number of the LUN group that a TFO pair's host sees through its port. */
    public TreeMap<Integer, Integer> pairLuns(Object[] pair) {
        TreeMap<Integer, Integer> luns = new TreeMap<Integer, Integer>();
        for (Affinity af : affinities)
            if (pair[0].equals(af.port) && af.host == (Integer) pair[1] && lunGroups.containsKey(af.lunGroup))
                for (Map.Entry<Integer, Integer> e : lunGroups.get(af.lunGroup).luns.entrySet())
                    if (volumes.containsKey(e.getValue()))
                        luns.put(e.getKey(), e.getValue());
        return luns;
    }

    /**
     * The TFO group number of a volume, FF when it is in none: a volume of one of this device's TFO pairs, or
     * one whose uid the paired device's state file names in a "tfo" line for this device.
     */
    public int tfoGroupOf(Volume v) {
        // without a TFO group no volume can be in one: the other devices' state files are not read
        if (tfoGroups.isEmpty())
            return 0xFF;
        for (TfoGroup g : tfoGroups.values())
            for (Object[] pair : g.pairs)
                if (pairLuns(pair).containsValue(v.no))
                    return g.no;
        for (List<String[]> peer : peerStates())
            for (String[] x : peer)
                if ("tfo".equals(x[0]) && boxId.equals(x[1]) && v.uid.equals(x[3]))
                    for (TfoGroup g : tfoGroups.values())
                        if (g.pairBoxId.equals(peer.get(0)[7]))
                            return g.no;
        return 0xFF;
    }

    /**
     * The uid of the volume that the device of a TFO group's pair box id presents at a LUN to a host (its
     * address) through the port paired with one of this device's ports; null when its state file says none.
     */
    public String pairUid(TfoGroup g, String port, String hostAddress, int lun) {
        for (List<String[]> peer : peerStates())
            if (g.pairBoxId.equals(peer.get(0)[7]))
                for (String[] x : peer)
                    if ("lun".equals(x[0]) && x[2].equalsIgnoreCase(hostAddress) && x[3].equals("" + lun)
                            && x[6].equals(g.ports.get(port)))
                        return x[5];
        return null;
    }

    /** The lines of the other devices' state files (device line first) in this device's state folder. */
    private List<List<String[]>> peerStates() {
        List<List<String[]>> states = new ArrayList<List<String[]>>();
        File[] files = stateFile == null ? null : stateFile.getAbsoluteFile().getParentFile().listFiles();
        if (files == null)
            return states;
        for (File f : files) {
            if (!f.getName().matches("storage-device-.+\\.tsv") || f.getName().equals(stateFile.getName()))
                continue;
            List<String[]> lines = new ArrayList<String[]>();
            try {
                for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8))
                    if (!line.startsWith("#"))
                        lines.add(line.split("\t"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (!lines.isEmpty() && "device".equals(lines.get(0)[0]) && lines.get(0).length > 7)
                states.add(lines);
        }
        return states;
    }

    /** Writes the state file (see the top of this file); does nothing without stubs.state.dir. */
    public synchronized void saveState() {
        if (stateFile == null)
            return;
        try {
            Files.createDirectories(stateFile.getAbsoluteFile().getParentFile().toPath());
            File tmp = new File(stateFile.getPath() + ".tmp");
            try (PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8))) {
                w.print("# storage device stand-in state\n");
                w.print(String.join("\t", "device", serialNo, wwn, iscsiName, "" + sshPort, productId, series, boxId) + "\n");
                for (Volume v : volumes.values())
                    w.print(String.join("\t", "volume", "" + v.no, v.name, v.uid, "" + v.blocks * BLOCK,
                            v.type == 9 ? "tpv" : v.type == 0xB ? "ftv" : "open") + "\n");
                for (Host h : hosts.values())
                    w.print(String.join("\t", "host", "" + h.no, typeName(h.type), h.name, h.address) + "\n");
                for (String[] row : presentations())
                    w.print("lun\t" + String.join("\t", row) + "\n");
                for (NasSchedule sc : nasSchedules.values())
                    for (String[] snap : sc.snapshots)
                        w.print(String.join("\t", "nassnap", "" + sc.volume, "" + Integer.parseInt(snap[0], 16), snap[1]) + "\n");
                for (int i = 0; i < vmCopies.size(); i++) {
                    VmCopy c = vmCopies.get(i);
                    w.print(String.join("\t", "vmcopy", "" + i, "" + c.srcSdv, c.srcShare, c.srcVm,
                            c.srcVmdk == null ? "-" : c.srcVmdk, "" + c.destVolume, c.destShare, c.destVm) + "\n");
                }
                for (TfoGroup g : tfoGroups.values())
                    for (Object[] pair : g.pairs)
                        for (int no : pairLuns(pair).values())
                            w.print(String.join("\t", "tfo", g.pairBoxId, "" + no, volumes.get(no).uid) + "\n");
            }
            Files.move(tmp.toPath(), stateFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
