/*
 * Stand-in for the storage array's NIM interface (binary management protocol, TCP).
 * Not the array's own code: the in-memory array behind NimDevice. It answers each command code
 * with a command status, read transfer data (0x4xxx codes) and reply parameters, laid out at the
 * fixed little-endian offsets the clients' parsers read. Identity, users, the command lock, disks,
 * RAID groups, thin pools, volumes, names, hosts, host responses, affinity groups, host
 * affinities, ports, reset groups and data migration sessions are kept in memory and changed by
 * the write commands (sessions also end when their copy is done); a
 * command without a model here is accepted and gets its parameters echoed and zero-filled data of
 * a size no parser of it outreads (an empty list, a zero value).
 */
package com.belnonex.stubs.device.nim;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ObjIntConsumer;

public class NimArray {

    /** Command status: normal end. */
    static final int STATUS_NORMAL = 0x00;
    /** Command status: user or password wrong (account check 0x0009). */
    static final int STATUS_INVALID_USER = 0x70;
    /** Command status: licence key not valid (0x0169: the array keeps no copy licence and takes no key). */
    static final int STATUS_INVALID_LICENSE_KEY = 0x70;
    /** Command status: a parameter names something the array does not have. */
    static final int STATUS_PARAMETER_ERROR = 0xE0;
    /** Command status: the command lock is held by someone else. */
    static final int STATUS_LOCK_ERROR = 0xE2;
    /** Command status: unlock asked by someone not holding the lock. */
    static final int STATUS_NOT_LOCK_HOLDER = 0xE3;
    /** Command status: the command is not supported by this device. */
    static final int STATUS_UNSUPPORTED = 0xE4;

    /** Zero-filled read data for commands without a model: larger than any list a parser reads. */
    static final int DEFAULT_TRANSFER_LENGTH = 65536;
    /** Zero-filled reply parameters for commands without a model. */
    static final int DEFAULT_PARAMETER_LENGTH = 512;

    private static final int LOCK_GET_INFO = 1;
    private static final int LOCK_LOCK = 2;
    private static final int LOCK_UNLOCK = 3;
    private static final int LOCK_FORCED_UNLOCK = 4;
    private static final int AUTHORITY_EXPERT = 1;
    private static final int USER_INFO_COUNT = 36;
    private static final int USER_INFO_SIZE = 64;

    /** 0x01C1: thin provisioning mode of the array (enabled). */
    static final byte THIN_PROVISIONING_ENABLED = 1;
    /** 0x400A support flags 1, 2 and 3. */
    static final int SUPPORT_ECO_MODE = 0x08;
    static final int SUPPORT_RAID6 = 0x10;
    static final int SUPPORT_SLU_CONCATENATION = 0x80;
    static final int SUPPORT_ECO_MODE_SOFT = 0x10;
    static final int SUPPORT_THIN_PROVISIONING = 0x40;
    static final int SUPPORT_THIN_PROVISIONING_ECO_MODE = 0x01;
    /** 0x400A: encryption (flag 1), iSCSI, LUN concatenation and NIMPCC statistics (flag 2), thin pool levelling (flag 3). */
    static final int SUPPORT_ENCRYPTION = 0x20;
    static final int SUPPORT_VDS_ISCSI = 0x02;
    static final int SUPPORT_PERF_LUN_CONCATENATION = 0x04;
    static final int SUPPORT_PERF_NIMPCC = 0x08;
    static final int SUPPORT_THIN_PROVISIONING_LEVELING = 0x08;
    /** 0x0010: integrated device status "normal". */
    static final int DEVICE_STATUS_NORMAL = 0x20;
    /** Disk usage bits (0x4013). */
    static final int USAGE_DATA = 0x01;
    static final int USAGE_HOT_SPARE = 0x02;
    static final int USAGE_SYSTEM = 0x04;
    /** ORCA/ORCAe: the first two disks of enclosure 0 hold the system area. */
    static final int SYSTEM_DISKS = 2;
    /** Disk raw status: installed and free, in use by a RAID group, or a hot spare. */
    static final int DISK_PRESENT = 0x04;
    static final int DISK_AVAILABLE = 0x00;
    static final int DISK_SPARE = 0x41;
    /** Disk round status of an empty slot. */
    static final int SLOT_EMPTY = 0x10;
    /** "None" in 16-bit numbers (RAID group of a free disk, unused disk slot of a RAID group). */
    static final int NONE = 0xFFFF;
    /** CE integrated status (0x4012) bit the clients check before configuration changes. */
    static final byte CE_NORMAL = 0x20;
    /** Controller roles (0x401C): the master, and the other one. */
    static final int CM_ROLE_MASTER = 0x01;
    static final int CM_ROLE_SLAVE = 0x02;
    /** Controller CPU status "online". */
    static final int CPU_ONLINE = 0xE001;
    /** Disks installed in each enclosure (slots 0..n-1, numbered enclosure << 8 | slot), 300 GB each. */
    static final int DISK_COUNT = 12;
    /** ORCA/ORCAe: two enclosures (the code wants the disks of a mirror in different ones, bits 8-12); ORCAJ/J3 one. */
    static final int ORCA_ENCLOSURES = 2;
    static final int DISK_SIZE_TYPE = 0x06;
    /** Disk kind (ORCAJ/ORCAJ3 0x4013, 0x4019): SAS. */
    static final byte DISK_KIND_SAS = 1;
    static final long DISK_BLOCKS = 585937500L;
    static final int DISK_SPEED_RPM = 15000;
    /** A disk's product id and revision (0x4019, ORCAJ3's 0x401F); its serial number is diskSerial. */
    static final String DISK_PRODUCT_ID = "NIMSTUB-DISK";
    static final String DISK_REVISION = "0001";
    static final int POOL_AVAILABLE = 0x10;
    /** Pool status while 0x81B6 formats it (FORMAT_MILLIS): readying. */
    static final int POOL_READYING = 0x40;
    /** Disk kind of a pool (0x41B1 byte 7): the disks here are FC. */
    static final int DISK_KIND_FC = 0x00;
    static final int NETWORK_SETTING_SIZE = 160;
    /** ORCAJ3: LAN settings of 172 bytes (0x4070 format 1), and format 3 giving the MAC addresses. */
    static final int NETWORK_SETTING_SIZE_J3 = 172;
    static final int NETWORK_FORMAT_MAC_ADDRESS = 3;
    /** 0x807E/0x407D: DST valid, type, 2 reserved, 4 dates of 4 bytes, NTP valid, LAN, 2 reserved, server (64), 36 reserved. */
    static final int DST_NTP_SIZE = 124;
    static final byte POOL_WARNING_PERCENT = 90;
    static final byte POOL_CAUTION_PERCENT = 75;
    static final int POWER_WATTS = 350;
    static final byte TEMPERATURE_CELSIUS = 25;
    static final byte SENSOR_DATA_VALID = 2;
    static final int MAX_RAID_GROUPS = 120;
    static final int MAX_VOLUMES = 1024;
    static final int MAX_POOLS = 30;
    /** Stripe size in blocks; volume starts are aligned to it. */
    static final int STRIPE_BLOCKS = 128;
    static final int LU_TYPE_OPEN = 0x01;
    static final int LU_TYPE_THIN = 0x09;
    /** Snap data pool volume: ORCAJ3's snap OPC pool (0x4108) is made of them. */
    static final int LU_TYPE_SDPV = 0x07;
    /** BLU delete reservation (0x402C): none (a volume is deleted at once, no copy session to wait for). */
    static final int BLU_DELETE_NOT_RESERVED = 0xFF;
    static final int SNAP_OPC_POOL_ENTRIES = 64;
    /** Volume status: defined, available; formatting. */
    static final int LU_DEFINED = 0x8000;
    static final int LU_FORMATTING = 0x0100;
    static final long FORMAT_MILLIS = 30000;
    /** 0x01C4 operation that starts balancing a thin volume. */
    static final int BALANCE_START = 2;
    /** Session types (0x409B byte 3): RAID migration (0x009C), balancing of a thin volume (0x01C4). */
    static final int SESSION_RAID_MIGRATION = 1;
    static final int SESSION_BALANCING = 5;
    /** A session copies 1 MB per this many milliseconds (as the SSH device stand-in's migrations). */
    static final long COPY_MILLIS_PER_MB = 10;
    static final int AFFINITY_GROUP_IN_USE = 0x80;
    /** Host responses: 256 read as records of 156 bytes (0x4047), written as records of 148 (0x8048). */
    static final int HOST_RESPONSE_COUNT = 256;
    static final int HOST_RESPONSE_READ_SIZE = 156;
    static final int HOST_RESPONSE_WRITE_SIZE = 148;

    /** What RAID groups (0x8112/0x4113) and thin pools (0x8118/0x4119) have in eco mode. */
    static class EcoUnit {
        final int number;
        /** On/off flag and schedule number (255 = none). */
        int ecoFlag;
        int ecoSchedule = 0xFF;
        /** Disk motor status (0x8116): 0 on, 2 off. */
        int motor;
        /** Control status, the result of the last 0x8116: 1 motors on, 0 off. */
        int control;

        EcoUnit(int number) {
            this.number = number;
        }
    }

    /** A data migration session: type, source and destination (work) volume, blocks to copy. */
    static final class Session {
        final int type;
        final int source;
        final int destination;
        final long blocks;
        final long start = System.currentTimeMillis();

        Session(int type, int source, int destination, long blocks) {
            this.type = type;
            this.source = source;
            this.destination = destination;
            this.blocks = blocks;
        }

        long copied() {
            return Math.min(blocks, (System.currentTimeMillis() - start) * 2048 / COPY_MILLIS_PER_MB);
        }
    }

    /** A thin provisioning pool: number, name, purpose, flags; its RAID groups carry its number. */
    static final class Pool extends EcoUnit {
        /** Its name, also its friendly name (0x41A0/0x81A1 kind KIND_POOL). */
        String name;
        final int purpose;
        final int encrypt;
        /** Alarm thresholds in percent (0x81BA): caution (yellow) and warning (red). */
        int caution = POOL_CAUTION_PERCENT;
        int warning = POOL_WARNING_PERCENT;
        /** When 0x81B6 started formatting it (0: never). */
        long formatStart;

        Pool(int number, String name, int purpose, int encrypt, int eco) {
            super(number);
            this.name = name;
            this.purpose = purpose;
            this.encrypt = encrypt;
            this.ecoFlag = eco;
        }
    }

    /** A volume (open LU) made of one part (SLU) in one RAID group. */
    static final class Volume {
        final int number;
        final int part;
        final int raidGroup;
        final long start;
        final long blocks;
        /** Thin pool of a thin provisioning volume (no part, no RAID group), NONE for others. */
        int pool = NONE;
        /** LU type as 0x8032 gives it (open, snap data pool volume ...). */
        int type = LU_TYPE_OPEN;
        /** BLU resolution (SDPE) as 0x8032 gives it. */
        int bluResolution;
        /** Thin volume balanced over its pool's RAID groups (0x01C4 start, when its session ends). */
        boolean balanced;
        /** Alarm threshold of a thin volume in percent (0x81BB). */
        int threshold = POOL_WARNING_PERCENT;
        /** Parts concatenated to it (0x804D): part number, RAID group, start, blocks each. */
        final List<long[]> concatenated = new ArrayList<long[]>();

        /** Its parts: the first, then the concatenated ones. */
        List<long[]> parts() {
            List<long[]> parts = new ArrayList<long[]>();
            parts.add(new long[] {part, raidGroup, start, blocks});
            parts.addAll(concatenated);
            return parts;
        }
        /**
         * When 0x809D started formatting it (0: not formatting); a format takes FORMAT_MILLIS, the
         * first one of a new volume (nothing written yet) ends at once.
         */
        long formatStart;
        boolean formattedOnce;

        /** Blocks formatted so far (all once the format has run its time). */
        long formatted() {
            long elapsed = System.currentTimeMillis() - formatStart;
            return formatStart == 0 || elapsed >= FORMAT_MILLIS ? blocks : blocks / FORMAT_MILLIS * elapsed;
        }

        Volume(int number, int part, int raidGroup, long start, long blocks) {
            this.number = number;
            this.part = part;
            this.raidGroup = raidGroup;
            this.start = start;
            this.blocks = blocks;
        }
    }

    /** A RAID group: number, level code, assigned controller, member disks. */
    static final class RaidGroup extends EcoUnit {
        int level;
        final int cm;
        /** Thin pool the group belongs to (0x41B0), NONE when none. */
        int pool = NONE;
        final List<Integer> disks = new ArrayList<Integer>();

        RaidGroup(int number, int level, int cm) {
            super(number);
            this.level = level;
            this.cm = cm;
        }

        long blocks() {
            int n = disks.size();
            int data;
            switch (level & 0x0F) {
                case 0x08: data = n; break;              // RAID0
                case 0x04: case 0x0C: data = n / 2; break; // RAID1, RAID1+0
                case 0x03: data = n - 2; break;         // RAID6
                default: data = n - 1; break;           // RAID5, RAID5+0
            }
            return DISK_BLOCKS * Math.max(data, 1);
        }
    }

    /** One answer: command status, read transfer data, reply parameters. */
    public static final class Reply {
        final int status;
        final byte[] transferData;
        final byte[] parameters;

        Reply(int status, byte[] transferData, byte[] parameters) {
            this.status = status;
            this.transferData = transferData;
            this.parameters = parameters;
        }
    }

    private final NimFamily family;
    private final String user;
    private final String password;
    private final String serialNo = "4100000001";

    private int lockModuleId;
    private byte[] lockAddress = new byte[4];
    private int lockUniqueNumber;
    private int nextUniqueId = 1;
    /** RAID group of each disk (index = disk number), NONE when free. */
    private final int[] diskRaidGroup;
    /** The master controller module; 0x0183 hands the master role to the other one. */
    private int masterCm;
    /** iSCSI hosts (0x804A/0x4049) by number, ISCSI_HOST_SIZE bytes each. */
    private final TreeMap<Integer, byte[]> iscsiHosts = new TreeMap<Integer, byte[]>();
    /** Global hot spares (0x8034 sets, 0x8035 clears), index = disk number. */
    private final boolean[] hotSpare;
    private final TreeMap<Integer, RaidGroup> raidGroups = new TreeMap<Integer, RaidGroup>();
    private final TreeMap<Integer, Volume> volumes = new TreeMap<Integer, Volume>();
    private final TreeMap<Integer, Pool> pools = new TreeMap<Integer, Pool>();
    /** Host WWN table as written by 0x8039: count, reserved, 12 bytes per host. */
    private byte[] hostWwns = new byte[4];
    /**
     * Affinity group table (0x8037/0x4036), per group: number, usage, name (the family's length),
     * previous, next, 512 volume numbers (LUN order).
     */
    private final byte[] affinityGroups;
    private final int affinityGroupSize;
    /** Host to affinity group entries per port (0x803B/0x403A), key module << 8 | port. */
    private final Map<Integer, byte[]> hostAffinities = new HashMap<Integer, byte[]>();
    /** Friendly names (0x41A0/0x81A1) per kind: 0 device, 1 RAID groups, 2 volumes, 3 hosts, ... */
    static final int KIND_RAID_GROUP = 1;
    static final int KIND_VOLUME = 2;
    static final int KIND_HOST = 3;
    static final int KIND_POOL = 5;
    private final Map<Integer, String[]> friendlyNames = new HashMap<Integer, String[]>();
    /** LAN settings (0x4070/0x8071), networkSettingSize() bytes each: user port (type 0), REMCS port (1), NTP (2, not ORCAJ/J3). */
    private final TreeMap<Integer, byte[]> networkSettings = new TreeMap<Integer, byte[]>();
    /**
     * Settings a write keeps as it sends them, by the code that reads them back in the same layout:
     * 0x0062 (parameters of 0x0063), 0x0066 (copy rate of 0x0067), 0x0131 (encryption, parameters of 0x0130), 0x4072 (0x8073), 0x4082 (0x8083), 0x410B (0x810C).
     */
    private final Map<Integer, byte[]> keptSettings = new HashMap<Integer, byte[]>();
    /** Clock: time difference (sign, hours, minutes, region) and how far the set time is from this machine's. */
    private final byte[] timeDifference = new byte[4];
    private long clockOffsetMillis;
    /** 0x807E/0x407D: DST and NTP settings (the bytes after the time difference, up to the time of day). */
    private final byte[] dstNtp = new byte[DST_NTP_SIZE];
    /** Reset group bitmaps of the ports, as written by 0x8041 and read by 0x4040. */
    private byte[] resetGroups = new byte[0];
    /** Channel adapter table (0x4018), port settings changed by 0x803E. */
    private byte[] channelAdapters;
    /** Advanced copy table (0x0065): bitmap size, resolution and BLU resolution, as last set. */
    private final byte[] copyTable = new byte[6];
    /** Data migration sessions (0x409B): RAID migrations (0x009C) and thin volume balancing (0x01C4). */
    private final List<Session> migrations = new ArrayList<Session>();
    /** Device eco mode (0x0110/0x0111): mode (0x01 off, 0xEC on), watch time (min), limit. */
    private final byte[] deviceEcoMode = {0x01, 30, 4};
    /**
     * Host responses: defined flag and name; number 0 always defined, its name empty (the clients
     * show it as "Default"), on ORCAJ3 "Default" itself (its clients show the name as the array gives it).
     */
    private final boolean[] hostResponseDefined = new boolean[HOST_RESPONSE_COUNT];
    private final String[] hostResponseNames = new String[HOST_RESPONSE_COUNT];

    public NimArray(NimFamily family, String user, String password) {
        this.family = family;
        this.user = user;
        this.password = password;
        this.diskRaidGroup = new int[(enclosures() - 1 << 8) + DISK_COUNT];
        Arrays.fill(diskRaidGroup, NONE);
        this.hotSpare = new boolean[diskRaidGroup.length];
        Arrays.fill(hostResponseNames, "");
        hostResponseDefined[0] = true;
        hostResponseNames[0] = family == NimFamily.ORCAJ3 ? "Default" : "";
        for (int type = 0; type < (family.accountCheck ? 2 : 3); type++) {   // ORCAJ/J3: no NTP entry
            byte[] e = new byte[networkSettingSize()];
            e[0] = (byte) type;
            networkSettings.put(type, e);
        }
        byte[] userPort = networkSettings.get(0);                 // usage 0: the normal LAN port
        System.arraycopy(new byte[] {127, 0, 0, 1}, 0, userPort, 4, 4);
        System.arraycopy(new byte[] {(byte) 255, 0, 0, 0}, 0, userPort, 8, 4);
        putShort(userPort, 154, 80);                              // HTTP port
        affinityGroupSize = 8 + family.affinityGroupNameSize + 2 * 512;
        affinityGroups = new byte[family.affinityGroupCount * affinityGroupSize];
        Arrays.fill(affinityGroups, (byte) 0xFF);
        for (int ag = 0; ag < family.affinityGroupCount; ag++) {
            int off = ag * affinityGroupSize;
            putShort(affinityGroups, off, ag);
            Arrays.fill(affinityGroups, off + 2, off + 4 + family.affinityGroupNameSize, (byte) 0);
        }
    }

    public NimFamily family() {
        return family;
    }

    /** The box id the array reports on 0x0005 (40 characters). */
    public String getBoxId() {
        return pad("00" + family.productId + "#####NIMSTB####" + serialNo, 40, '#');
    }

    public synchronized boolean isLocked() {
        return lockModuleId != 0;
    }

    synchronized Reply execute(int code, byte[] p, byte[] transferIn) {
        endCopies();
        switch (code) {
            case 0x41AE:
                return modelSupplementInformation();
            case 0x4001:
                return read(machineId());
            case 0x400A:
                return read(modelInformation());
            case 0x0005:
                return done(bytes(getBoxId(), 40));
            case 0x4003:
                return read(userInformation());
            case 0x00F9:
                return family.accountCheck ? unsupported() : controlLogon(p);
            case 0x0009:
                return family.accountCheck ? logonLogoff(p) : unsupported();
            case 0x000B:
                return commandLock(p);
            case 0x000F:
                return done(new byte[8]); // no background factor: configuration may change
            case 0x004F:
                return done(new byte[] {100, 0, 0, 0}); // progress 100 %, status normal
            case 0x0065:
                return copyTableSize(p);
            case 0x009C:
                return migration(p);
            case 0x409B:
                return read(migrationSessions());
            case 0x4013:
                return read(diskInformation());
            case 0x401C:
                return read(cmInformation());
            case 0x402D:
                return read(raidGroupInformation(288));
            case 0x41B0:
                return read(raidGroupInformation(296));
            case 0x8030:
                return createRaidGroups(transferIn);
            case 0x8031:
                return deleteRaidGroups(transferIn);
            case 0x402C:
                return read(volumeInformation(272));
            case 0x414B:
                return read(volumeInformation(280));
            case 0x402E:
                return read(raidGroupAreaInformation());
            case 0x8032:
                return createVolumes(transferIn);
            case 0x804D:
                return concatenate(p, transferIn);
            case 0x8033:
            case 0x8107:   // MICC's delete: number, mode (no copy session here to wait for), reserved
                return deleteVolumes(transferIn);
            case 0x4038:
                return new Reply(STATUS_NORMAL, Arrays.copyOf(hostWwns, 4 + 12 * 1024), echo(p));
            case 0x8039:
                forgetDeletedHosts(transferIn);
                hostWwns = transferIn.clone();
                return done(echo(p));
            case 0x4036:
                return affinityGroupTable(p);
            case 0x8037:
                return writeAffinityGroups(p, transferIn);
            case 0x403C:
                return read(affinityGroupList());
            case 0x403A:
                return new Reply(STATUS_NORMAL, hostAffinity(p[0] & 0xFF, p[1] & 0xFF), echo(p));
            case 0x803B:
                return writeHostAffinities(p, transferIn);
            case 0x41A0:
                return read(readFriendlyNames(p.length > 0 ? p[0] & 0xFF : 0));
            case 0x81A1:
                return writeFriendlyNames(p, transferIn);
            case 0x4047:
                return new Reply(STATUS_NORMAL, hostResponseTable(), echo(p));
            case 0x8048:
                return writeHostResponses(p, transferIn);
            case 0x01C1:
                return done(Arrays.copyOf(new byte[] {THIN_PROVISIONING_ENABLED}, DEFAULT_PARAMETER_LENGTH));
            case 0x4113:
                return read(ecoModes(raidGroups));
            case 0x8112:
                return setEcoModes(raidGroups, p, transferIn);
            case 0x4119:
                return read(ecoModes(pools));
            case 0x8118:
                return setEcoModes(pools, p, transferIn);
            case 0x8116:
                return diskMotors(p, transferIn);
            case 0x0110:
                System.arraycopy(Arrays.copyOf(p, 3), 0, deviceEcoMode, 0, 3);
                return done(echo(p));
            case 0x0111:
                return done(Arrays.copyOf(deviceEcoMode, 8));
            case 0x416A:
                return read(sensorInformation(p.length > 0 ? p[0] & 0xFF : 0));
            case 0x4040:
                return new Reply(STATUS_NORMAL, Arrays.copyOf(resetGroups, DEFAULT_TRANSFER_LENGTH), echo(p));
            case 0x8041:
                resetGroups = transferIn.clone();
                return done(echo(p));
            case 0x41B1:
                return read(poolInformation());
            case 0x41BD:
                return read(poolAlarms());
            case 0x41BE:
                return read(thinVolumeAlarms());
            case 0x81BA:
                return setPoolAlarms(p, transferIn);
            case 0x81BB:
                return updateEach(volumes, p, transferIn, 16, (v, off) -> v.threshold = transferIn[off + 2] & 0xFF);
            case 0x81B6:
                return formatPools(p, transferIn);
            case 0x41C8:
                return read(volumeAllocation(getShort(p, 0)));
            case 0x01C3:
                return tpvMigrationSize(p);
            case 0x41B2:
                return read(poolMap(getShort(p, 0)));
            case 0x81B7:
                return createThinVolumes(p, transferIn);
            case 0x81B8:
                return deleteThinVolumes(p, transferIn);
            case 0x81B4:
                return createPool(p, transferIn);
            case 0x81B5:
                return deletePools(p, transferIn);
            case 0x4070:
                return read(networkSettings(p.length > 0 ? p[0] & 0xFF : 1));
            case 0x8071:
                return setNetworkSettings(p, transferIn);
            case 0x4019:
                return read(diskDetails((getInt(p, 4) & 0xFF) % enclosures()));   // enclosure item id (0: all)
            case 0x401F:
                return family == NimFamily.ORCAJ3 ? read(hardwareInformation()) : zeroFilled(code, p);
            case 0x41AF:
                return read(diskSupplementInformation());
            case 0x404E:
                return read(allHostAffinities());
            case 0x4018:
                return read(channelAdapters().clone());
            case 0x803E:
                return setPortParameters(p, transferIn);
            case 0x80F2:
                return expandRaidGroup(transferIn);
            case 0x00F3:
                return expansionProgress(p);
            case 0x4068:
                return read(remotePathInformation());
            case 0x403F:
                return loggedInHosts(p);
            case 0x01C4:
                return balanceThinVolume(p);
            case 0x4108:
                return family == NimFamily.ORCAJ3 ? read(snapOpcPools()) : zeroFilled(code, p);
            case 0x41C6:
                return read(balancingLevels(getShort(p, 0)));
            case 0x809D:
                return formatVolumes(transferIn.length > 0 ? transferIn : p);
            case 0x0029:
                return formatProgress(p);
            case 0x4012:
                return read(Arrays.copyOf(new byte[] {CE_NORMAL}, DEFAULT_TRANSFER_LENGTH)); // CE status (ORCAJ/J3)
            case 0x0183:
                masterCm = 1 - masterCm;
                return done(echo(p));
            case 0x8034:
            case 0x8035:
                return setHotSpares(transferIn, code == 0x8034);
            case 0x0010:
                return done(new byte[] {DEVICE_STATUS_NORMAL, 0, 0, 0});
            case 0x40A0:
                return read(firmwareVersion());
            case 0x0063:
            case 0x0067:
            case 0x0130:
                keptSettings.put(code == 0x0130 ? 0x0131 : code - 1, p.clone());
                return done(echo(p));
            case 0x0062:
            case 0x0066:
            case 0x0131:
                return done(echo(keptSettings.getOrDefault(code, new byte[0])));
            case 0x0169:
                return new Reply(STATUS_INVALID_LICENSE_KEY, new byte[0], echo(p));
            case 0x804A:
                return writeIscsiHosts(p, transferIn);
            case 0x4049:
                return read(iscsiHosts());
            case 0x8073:
            case 0x8083:
            case 0x810C:
                keptSettings.put(code - 0x4001, transferIn.clone());
                return done(echo(p));
            case 0x4072:
            case 0x4082:
            case 0x410B:
                return read(Arrays.copyOf(keptSettings.getOrDefault(code, new byte[0]), DEFAULT_TRANSFER_LENGTH));
            case 0x0081:
                return setClock(p, 4);
            case 0x0080:
                return done(Arrays.copyOf(clock(), DEFAULT_PARAMETER_LENGTH));
            case 0x807E:
                System.arraycopy(transferIn, 4, dstNtp, 0, DST_NTP_SIZE);
                return setClock(transferIn, 4 + DST_NTP_SIZE);
            case 0x407D:
                return read(timeOfDayWithDstNtp());
            case 0x007F:
                return done(Arrays.copyOf(new byte[] {100, 0}, DEFAULT_PARAMETER_LENGTH)); // done, status normal
            default:
                return zeroFilled(code, p);
        }
    }

    private Reply zeroFilled(int code, byte[] p) {
        byte[] transfer = (code & 0x4000) != 0 ? new byte[DEFAULT_TRANSFER_LENGTH] : new byte[0];
        return new Reply(STATUS_NORMAL, transfer, echo(p));
    }

    /**
     * Operation (1 get, 2 change, 3 changed values), 3 reserved, bitmap size (4), resolution, BLU
     * resolution, 2 reserved; the reply has the table's values in the same places.
     */
    private Reply copyTableSize(byte[] p) {
        byte[] q = Arrays.copyOf(p, 12);
        if (q[0] == 2) {
            System.arraycopy(q, 4, copyTable, 0, 6);
        }
        System.arraycopy(copyTable, 0, q, 4, 6);
        return done(q);
    }

    /**
     * Mode (1 stop, 2 start), 3 reserved, source volume, destination volume: a RAID migration
     * copies the source onto the destination (the work volume the client made); stopped, the work
     * volume is dropped.
     */
    private Reply migration(byte[] p) {
        byte[] q = Arrays.copyOf(p, 8);
        int source = getShort(q, 4);
        int destination = getShort(q, 6);
        boolean stopped = migrations.removeIf(m -> m.source == source && m.destination == destination);
        if (q[0] == 2) {
            if (!volumes.containsKey(source) || !volumes.containsKey(destination)) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            migrations.add(new Session(SESSION_RAID_MIGRATION, source, destination, volumes.get(source).blocks));
        } else if (stopped) {
            volumes.remove(destination);
            forgetName(KIND_VOLUME, destination);
        }
        return done(echo(p));
    }

    /**
     * Sessions whose copy is done end: a migrated volume takes the place of its work volume (part,
     * RAID group, area), which is dropped; a balanced thin volume is balanced.
     */
    private void endCopies() {
        for (Iterator<Session> it = migrations.iterator(); it.hasNext();) {
            Session m = it.next();
            if (m.copied() < m.blocks) {
                continue;
            }
            it.remove();
            Volume source = volumes.get(m.source);
            Volume work = volumes.get(m.destination);
            if (m.type == SESSION_BALANCING && source != null) {
                source.balanced = true;
            } else if (m.type == SESSION_RAID_MIGRATION && source != null && work != null) {
                Volume moved = new Volume(source.number, work.part, work.raidGroup, work.start, work.blocks);
                moved.type = source.type;
                moved.bluResolution = source.bluResolution;
                moved.formattedOnce = true;
                volumes.put(moved.number, moved);
                volumes.remove(work.number);
                forgetName(KIND_VOLUME, work.number);
            }
        }
    }

    /**
     * Count, 14 reserved, then 48 bytes per session: id, status (2 active), type, error, volume
     * type (1 open), total and copied blocks, elapsed seconds, source and destination volume and
     * RAID group.
     */
    private byte[] migrationSessions() {
        byte[] d = new byte[16 + 48 * Math.max(migrations.size(), 1)];
        putShort(d, 0, migrations.size());
        int off = 16;
        for (Session m : migrations) {
            putShort(d, off, (off - 16) / 48);
            d[off + 2] = 2;
            d[off + 3] = (byte) m.type;
            d[off + 5] = 1;
            putLong(d, off + 16, m.blocks);
            putLong(d, off + 24, m.copied());
            putInt(d, off + 36, (System.currentTimeMillis() - m.start) / 1000);
            putShort(d, off + 40, m.source);
            putShort(d, off + 42, m.destination);
            putShort(d, off + 44, volumes.containsKey(m.source) ? volumes.get(m.source).raidGroup : NONE);
            putShort(d, off + 46, volumes.containsKey(m.destination) ? volumes.get(m.destination).raidGroup : NONE);
            off += 48;
        }
        return d;
    }

    /** Reply parameters: the request's parameters echoed back, zero-filled behind them. */
    private static byte[] echo(byte[] p) {
        return Arrays.copyOf(p, Math.max(p.length, DEFAULT_PARAMETER_LENGTH));
    }

    /** All groups, or (mode 1) the one group numbered in bytes 2..3. */
    private Reply affinityGroupTable(byte[] p) {
        byte[] q = Arrays.copyOf(p, 8);
        if (q[0] != 1) {
            return new Reply(STATUS_NORMAL, affinityGroups.clone(), echo(p));
        }
        int ag = getShort(q, 2);
        if (ag >= family.affinityGroupCount) {
            return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
        }
        int off = ag * affinityGroupSize;
        return new Reply(STATUS_NORMAL, Arrays.copyOfRange(affinityGroups, off, off + affinityGroupSize), echo(p));
    }

    /** Mode 0: the whole table; mode 1: the group numbered in bytes 2..3. */
    private Reply writeAffinityGroups(byte[] p, byte[] t) {
        byte[] q = Arrays.copyOf(p, 8);
        int off = q[0] == 1 ? getShort(q, 2) * affinityGroupSize : 0;
        if (off + t.length > affinityGroups.length || (q[0] != 1 && t.length != affinityGroups.length)) {
            return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
        }
        System.arraycopy(t, 0, affinityGroups, off, t.length);
        return done(echo(p));
    }

    /** Groups in use: count, reserved, then number (4) and name (the family's length) each. */
    private byte[] affinityGroupList() {
        int size = 4 + family.affinityGroupNameSize;
        byte[] d = new byte[4 + size * family.affinityGroupCount];
        int n = 0;
        for (int ag = 0; ag < family.affinityGroupCount; ag++) {
            int off = ag * affinityGroupSize;
            if ((affinityGroups[off + 2] & AFFINITY_GROUP_IN_USE) != 0) {
                putInt(d, 4 + size * n, ag);
                System.arraycopy(affinityGroups, off + 4, d, 4 + size * n + 4, family.affinityGroupNameSize);
                n++;
            }
        }
        putShort(d, 0, n);
        return d;
    }

    /** Module, port, 2 reserved, then host number and affinity group per host (NONE = end). */
    private byte[] hostAffinity(int module, int port) {
        byte[] r = hostAffinities.get(module << 8 | port);
        if (r == null) {
            r = new byte[4 + 4 * family.hostsPerPort];
            Arrays.fill(r, (byte) 0xFF);
            r[0] = (byte) module;
            r[1] = (byte) port;
            r[2] = 0;
            r[3] = 0;
        }
        return r.clone();
    }

    /** FC ports: module (0x40 + controller) and port, two per channel adapter (ORCAJ/ORCAJ3 port ids 00/01/10/11). */
    private static final int[][] FC_PORTS = {{0x40, 0}, {0x40, 1}, {0x41, 0}, {0x41, 1}};
    static final int CA_SIZE = 2400;
    static final int PORT_PARAMETER_SIZE = 948;
    static final int CA_MODULE_TYPE_FC_2PORTS = 0x8030;
    static final int CA_MODULE_TYPE_8G_FC_2PORTS = 0x8050;
    /** ORCAJ: 4G FC, 2 ports (the type its FcPort takes transfer rates up to 4G for). */
    static final int CA_MODULE_TYPE_4G_FC_2PORTS = 0x8010;
    static final int AFFINITY_MODE_ON = 0x80;
    /** An FC port's start values: frame size 2048 bytes, LU reset scope I_T_L. */
    static final int FC_FRAME_SIZE = 2048;
    static final byte RESET_SCOPE_I_T_L = 1;
    /** ORCA/ORCAe: an iSCSI channel adapter in slot 16 (module 0x50, CM0 CA1, ports x10/x11). */
    static final int ISCSI_CA_SLOT = 16;
    static final int CA_MODULE_TYPE_ISCSI = 0x4000;
    static final int CA_MODULE_TYPE_ISCSI_2PORTS = 0x4010;
    /** An iSCSI host record (0x804A/0x4049) and its flag bit for "delete". */
    static final int ISCSI_HOST_SIZE = 1068;
    static final int ISCSI_HOST_DELETE = 0x08;
    /** Device status of an adapter or port: defined and online. */
    static final int DEVICE_ONLINE = 0xE001;
    static final int SECURITY_VALID = 0x80;

    /** ORCA and ORCAe (0x4019 layout, system disks in the first slots). */
    private boolean isOrcaGeneration() {
        return family == NimFamily.ORCA || family == NimFamily.ORCAE;
    }

    private int enclosures() {
        return isOrcaGeneration() ? ORCA_ENCLOSURES : 1;
    }

    /** A disk of an enclosure, in a slot that holds one. */
    private boolean installed(int disk) {
        return disk < diskRaidGroup.length && (disk & 0xFF) < DISK_COUNT;
    }

    /** A disk's WWN (enclosure 1 from ...1000, clear of the ports' ...0100). */
    private static long diskWwn(int disk) {
        return 0x5000000000000000L + (disk >> 8 << 12) + (disk & 0xFF);
    }

    private static String diskSerial(int disk) {
        return String.format("D%07d", disk);
    }

    /** Channel adapters (64 slots of CA_SIZE): one 2-port FC adapter per controller, affinity on. */
    private byte[] channelAdapters() {
        if (channelAdapters != null) {
            return channelAdapters;
        }
        byte[] d = new byte[64 * CA_SIZE];
        for (int cm = 0; cm < 2; cm++) {
            int off = cm * CA_SIZE;
            putInt(d, off, 0x4000 + cm);            // item id
            putShort(d, off + 4, DEVICE_ONLINE);
            putShort(d, off + 12, family == NimFamily.ORCAJ3 ? CA_MODULE_TYPE_8G_FC_2PORTS
                    : family == NimFamily.ORCAJ ? CA_MODULE_TYPE_4G_FC_2PORTS : CA_MODULE_TYPE_FC_2PORTS);
            for (int port = 0; port < 2; port++) {
                int p = off + 56 + port * 1172;
                d[p] = (byte) port;
                putShort(d, p + 2, DEVICE_ONLINE);
                int detail = p + 4;
                d[detail] = 1;                       // connected
                putShort(d, detail + 6, AFFINITY_MODE_ON);
                putShort(d, detail + 10, FC_FRAME_SIZE);
                d[detail + 12] = RESET_SCOPE_I_T_L;
                putLongBigEndian(d, detail + 16, 0x5000000000000100L + cm * 2 + port); // port WWN
            }
        }
        if (isOrcaGeneration()) {                    // CM0 CA1: a 2-port iSCSI adapter, names set, no address yet
            int off = ISCSI_CA_SLOT * CA_SIZE;
            putInt(d, off, 0x4010);
            putShort(d, off + 4, DEVICE_ONLINE);
            putShort(d, off + 12, CA_MODULE_TYPE_ISCSI_2PORTS);
            for (int port = 0; port < 2; port++) {
                int p = off + 56 + port * 1172;
                d[p] = (byte) port;
                putShort(d, p + 2, DEVICE_ONLINE);
                put(d, p + 4, "iqn.2000-01.com.nimstub:" + serialNo + ".ca1.p" + port, 224);
                d[p + 4 + 1032] = (byte) AFFINITY_MODE_ON;
                System.arraycopy(new byte[] {0x00, 0x00, 0x0E, 0x00, 0x01, (byte) port}, 0, d, p + 4 + 1156, 6);
            }
        }
        channelAdapters = d;
        return d;
    }

    /**
     * Count, reserved, then per port PORT_PARAMETER_SIZE bytes: module, port, module type, reserved,
     * then the port settings in the order 0x4018 reports them (FC: connection .. UA sense, 16 bytes;
     * iSCSI: the same fields without the gaps of 0x4018).
     */
    private Reply setPortParameters(byte[] p, byte[] t) {
        int count = getInt(t, 0);
        for (int i = 0, off = 8; i < count && off + PORT_PARAMETER_SIZE <= t.length; i++, off += PORT_PARAMETER_SIZE) {
            int ca = (t[off] & 0xFF) - 0x40;
            int port = t[off + 1] & 0xFF;
            int type = ca >= 0 && ca < 64 ? getShort(channelAdapters(), ca * CA_SIZE + 12) & 0xF000 : 0;
            if (port > 1 || type != 0x8000 && type != CA_MODULE_TYPE_ISCSI) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            int detail = ca * CA_SIZE + 56 + port * 1172 + 4;
            if (type == CA_MODULE_TYPE_ISCSI) {   // names (800), options .. iSNS server (132), frame size and bandwidth
                System.arraycopy(t, off + 8, channelAdapters(), detail, 800);
                System.arraycopy(t, off + 8 + 800, channelAdapters(), detail + 1024, 132);
                System.arraycopy(t, off + 8 + 932, channelAdapters(), detail + 1164, 4);
                continue;
            }
            System.arraycopy(t, off + 8, channelAdapters(), detail, 16);
        }
        return done(echo(p));
    }

    /** One record per FC port (and per port written by 0x803B): module, port, security, CA type, hosts. */
    private byte[] allHostAffinities() {
        TreeMap<Integer, byte[]> ports = new TreeMap<Integer, byte[]>();
        for (int[] port : FC_PORTS) {
            ports.put(port[0] << 8 | port[1], hostAffinity(port[0], port[1]));
        }
        for (Map.Entry<Integer, byte[]> e : hostAffinities.entrySet()) {
            ports.put(e.getKey(), e.getValue().clone());
        }
        int size = 4 + 4 * family.hostsPerPort;
        byte[] d = new byte[size * ports.size()];
        int off = 0;
        for (byte[] r : ports.values()) {
            System.arraycopy(r, 0, d, off, size);
            d[off + 2] = (byte) SECURITY_VALID;
            d[off + 3] = 0;                          // FC
            off += size;
        }
        return d;
    }

    /** Count, reserved, then one hostAffinity record per port. */
    private Reply writeHostAffinities(byte[] p, byte[] t) {
        int size = 4 + 4 * family.hostsPerPort;
        int count = getShort(t, 0);
        for (int i = 0, off = 4; i < count && off + size <= t.length; i++, off += size) {
            hostAffinities.put((t[off] & 0xFF) << 8 | (t[off + 1] & 0xFF), Arrays.copyOfRange(t, off, off + size));
        }
        return done(echo(p));
    }

    /** The answer to parameters the array cannot read. */
    static Reply refused() {
        return new Reply(STATUS_PARAMETER_ERROR, new byte[0], new byte[0]);
    }

    private static Reply unsupported() {
        return new Reply(STATUS_UNSUPPORTED, new byte[0], new byte[0]);
    }

    private Reply modelSupplementInformation() {
        if (!family.hasModelSupplementInformation()) {
            return unsupported();
        }
        byte[] d = new byte[1024];
        d[0] = (byte) family.machineInfo;
        d[1] = (byte) family.modelInfo;
        d[2] = 0x01; // version
        int s = 16;  // supplement information: limits of this model
        putShort(d, s, MAX_RAID_GROUPS);          // RAID groups
        putShort(d, s + 2, MAX_VOLUMES);          // volume parts
        putShort(d, s + 4, MAX_VOLUMES);          // volumes
        putShort(d, s + 6, MAX_POOLS);            // thin pools
        putShort(d, s + 8, MAX_RAID_GROUPS);      // catalog limits
        putShort(d, s + 10, MAX_VOLUMES);
        putShort(d, s + 12, MAX_VOLUMES);
        putShort(d, s + 14, MAX_POOLS);
        putShort(d, s + 16, 64);                  // host WWNs
        putShort(d, s + 18, 64);                  // affinity groups
        putShort(d, s + 20, 64);                  // host affinities
        if (family == NimFamily.ORCAJ3) {
            putShort(d, s + 24, 8);               // first affinity group: 8 ports' own LUN tables before it
        }
        putShort(d, s + 26, 16);                  // friendly name size
        putShort(d, s + 28, 24);                  // smallest volume (MB)
        putInt(d, s + 32, 2097151);               // largest volume (MB)
        putShort(d, s + 48, 128);                 // volume parts in a RAID group
        putShort(d, 80, 1024);                    // largest thin pool (TB)
        putShort(d, 84, 24);                      // smallest thin volume (MB)
        putShort(d, 86, 128);                     // largest thin volume (TB)
        if (family == NimFamily.ORCAE) {
            d[112] = 5;                           // pool warning (red) range in percent
            d[113] = 99;
            d[114] = 5;                           // pool caution (yellow) range
            d[115] = 99;
            d[116] = 1;                           // thin volume caution range
            d[117] = 100;
        }
        putInt(d, family == NimFamily.ORCAJ3 ? s + 80 : 128, family == NimFamily.ORCAJ3 ? 112 : 136); // copy bitmap maximum (MB)
        byte[] raidCounts = family == NimFamily.ORCAJ3
                ? new byte[] {2, 16, 2, 2, 4, 24, 3, 16, 6, 24, 5, 16}   // RAID0, 1, 1+0, 5, 5+0, 6
                : new byte[] {4, 32, 3, 16, 5, 16};                      // RAID1+0, 5, 6
        System.arraycopy(raidCounts, 0, d, s + 56, raidCounts.length);
        d[s + 128] = 2;                           // controller modules
        d[s + 129] = 1;
        d[s + 130] = (byte) (family == NimFamily.ORCAE ? 4 : 2);   // channel adapters (ORCAe: and an iSCSI one)
        d[s + 131] = (byte) (family == NimFamily.ORCAE ? 8 : 4);
        return read(d);
    }

    private byte[] machineId() {
        byte[] d = new byte[332];
        put(d, 0, "00", 2);                   // type
        put(d, 2, "NIMSTUB#", 12);            // series name, '#'-terminated
        put(d, 14, "NIMSTB#", 12);            // model name
        put(d, 26, "00", 2);                  // check code
        put(d, 28, serialNo + "##", 12);      // serial number
        for (int i = 0; i < 8; i++) {
            d[40 + i] = (byte) (0x50 + i);    // WWN
        }
        put(d, 304, "STUB", 8);               // vendor id
        put(d, 312, family.productId, 16);    // product id
        d[328] = (byte) family.modelType;
        return d;
    }

    private byte[] modelInformation() {
        byte[] d = new byte[64];
        d[0] = 0x01;                          // version
        d[4] = (byte) family.machineType;
        d[12] = (byte) (SUPPORT_ECO_MODE | SUPPORT_RAID6 | SUPPORT_SLU_CONCATENATION);
        d[13] = (byte) (SUPPORT_ECO_MODE_SOFT | (family.thinProvisioning ? SUPPORT_THIN_PROVISIONING : 0));
        d[14] = (byte) (family.thinProvisioning ? SUPPORT_THIN_PROVISIONING_ECO_MODE : 0);
        if (family == NimFamily.ORCAE || family == NimFamily.ORCAJ3) {
            d[12] |= SUPPORT_ENCRYPTION;
        }
        if (family == NimFamily.ORCA) {
            d[13] |= SUPPORT_VDS_ISCSI | SUPPORT_PERF_LUN_CONCATENATION | SUPPORT_PERF_NIMPCC;
        }
        if (family.thinProvisioning) {
            d[14] |= SUPPORT_THIN_PROVISIONING_LEVELING;
        }
        return d;
    }

    /**
     * 0x40A0: active EC 1, then two ECs (valid flag, CFL levels, copy version, version "10", level
     * "80", suffix, build date) each with its adapters' firmware (64 on ORCA/ORCAe, 16 others; 0xFF: none).
     */
    private byte[] firmwareVersion() {
        int adapters = isOrcaGeneration() ? 64 : 16;
        int ecSize = 80 + 32 * adapters;
        byte[] d = new byte[16 + 2 * ecSize];
        d[0] = 1;
        for (int ec = 0; ec < 2; ec++) {
            int off = 16 + ec * ecSize;
            d[off] = 1;
            put(d, off + 64, "1080" + "0000", 8);
            System.arraycopy(new byte[] {0x20, 0x10, 0x04, 0x01, 0x12, 0, 0}, 0, d, off + 72, 7);
            Arrays.fill(d, off + 80, off + ecSize, (byte) 0xFF);
        }
        return d;
    }

    private byte[] userInformation() {
        byte[] d = new byte[USER_INFO_COUNT * USER_INFO_SIZE];
        d[0] = 1;                             // defined
        putInt(d, 4, AUTHORITY_EXPERT);
        put(d, 8, user, 16);
        if (family == NimFamily.ORCA) {
            put(d, 28, password, 8);          // ORCA checks the password of the record itself
        }
        return d;
    }

    /** The drive enclosures with DISK_COUNT disks each; the other slots are empty. */
    private byte[] diskInformation() {
        int[] l = family.diskLayout;
        byte[] d = new byte[4 + l[0] * enclosures()];
        putInt(d, 0, enclosures());           // enclosure count
        for (int de = 0; de < enclosures(); de++) {
            putInt(d, 4 + de * l[0], 0x2000 + de);   // enclosure item id
            d[4 + de * l[0] + 4] = (byte) de;        // enclosure number
        }
        for (int i = 0; i < l[3] * enclosures(); i++) {
            int slot = i % l[3];
            int disk = i / l[3] << 8 | slot;
            int off = 4 + i / l[3] * l[0] + l[1] + slot * l[2];
            if (slot >= DISK_COUNT) {
                putShort(d, off + 4, disk);
                d[off + 6] = (byte) slot;
                d[off + 10] = (byte) SLOT_EMPTY;
                putShort(d, off + l[5], NONE);
                continue;
            }
            int rg = diskRaidGroup[disk];
            putInt(d, off, 0x3000 + disk);    // item id
            putShort(d, off + 4, disk);       // disk number
            d[off + 6] = (byte) slot;
            d[off + 7] = (byte) DISK_SIZE_TYPE;
            putShort(d, off + 8, hotSpare[disk] ? DISK_SPARE : rg == NONE ? DISK_PRESENT : DISK_AVAILABLE);
            boolean system = disk < SYSTEM_DISKS && isOrcaGeneration();
            d[off + l[4]] = (byte) (system ? USAGE_DATA | USAGE_SYSTEM : hotSpare[disk] ? USAGE_HOT_SPARE : USAGE_DATA);
            putShort(d, off + l[5], rg);
            if (family == NimFamily.ORCAJ3) {
                putShort(d, off + 14, NONE);  // no dedicated hot spare
            }
            putLongBigEndian(d, off + l[6], diskWwn(disk));
            putInt(d, off + l[7], DISK_BLOCKS);
            d[off + 11] = DISK_KIND_SAS;      // ORCAJ/ORCAJ3 (ORCA/ORCAe read no kind here)
        }
        return d;
    }

    /** Number, defined flag, name (16), then the response settings (left zero here). */
    private byte[] hostResponseTable() {
        byte[] d = new byte[HOST_RESPONSE_COUNT * HOST_RESPONSE_READ_SIZE];
        for (int i = 0; i < HOST_RESPONSE_COUNT; i++) {
            int off = i * HOST_RESPONSE_READ_SIZE;
            putShort(d, off, i);
            d[off + 2] = (byte) (hostResponseDefined[i] ? 1 : 0);
            put(d, off + 4, hostResponseNames[i], 16);
        }
        return d;
    }

    /** Records of number, defined flag, name (8) and settings; each updates the response it numbers. */
    private Reply writeHostResponses(byte[] p, byte[] t) {
        for (int off = 0; off + HOST_RESPONSE_WRITE_SIZE <= t.length; off += HOST_RESPONSE_WRITE_SIZE) {
            int number = getShort(t, off);
            if (number >= HOST_RESPONSE_COUNT) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            hostResponseDefined[number] = number == 0 || t[off + 2] == 1;
            hostResponseNames[number] = string(t, off + 4, 8);
        }
        return done(echo(p));
    }

    private String[] friendlyNames(int kind) {
        String[] names = friendlyNames.get(kind);
        if (names == null) {
            names = new String[kind == 0 ? 1 : kind == 1 ? MAX_RAID_GROUPS : kind == KIND_POOL ? MAX_POOLS : MAX_VOLUMES];
            Arrays.fill(names, "");
            friendlyNames.put(kind, names);
        }
        return names;
    }

    /** A host that a new 0x8039 table leaves out is deleted: its friendly name goes with it. */
    private void forgetDeletedHosts(byte[] t) {
        for (int i = 0; i < getShort(hostWwns, 0); i++) {
            int number = getShort(hostWwns, 4 + 12 * i);
            boolean kept = false;
            for (int k = 0; k < getShort(t, 0); k++) {
                kept |= getShort(t, 4 + 12 * k) == number;
            }
            if (!kept) {
                forgetName(KIND_HOST, number);
            }
        }
    }

    /** A deleted RAID group, volume or host takes its friendly name with it. */
    private void forgetName(int kind, int number) {
        String[] names = friendlyNames.get(kind);
        if (names != null && number < names.length) {
            names[number] = "";
        }
    }

    /** Kind, reserved, count, 4 reserved, then 16 bytes per name (all slots of the kind; pools: their names). */
    private byte[] readFriendlyNames(int kind) {
        String[] names = friendlyNames(kind);
        for (Pool pool : kind == KIND_POOL ? pools.values() : new ArrayList<Pool>()) {
            names[pool.number] = pool.name;
        }
        byte[] d = new byte[8 + 16 * names.length];
        d[0] = (byte) kind;
        putShort(d, 2, names.length);
        for (int i = 0; i < names.length; i++) {
            put(d, 8 + 16 * i, names[i], 16);
        }
        return d;
    }

    /** Kind, reserved, count, first slot, 2 reserved, then 16 bytes per name. */
    private Reply writeFriendlyNames(byte[] p, byte[] t) {
        String[] names = friendlyNames(t.length > 0 ? t[0] & 0xFF : 0);
        int count = getShort(t, 2);
        int first = getShort(t, 4);
        if (first + count > names.length || 8 + 16 * count > t.length) {
            return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
        }
        for (int i = 0; i < count; i++) {
            names[first + i] = string(t, 8 + 16 * i, 16);
            Pool pool = (t[0] & 0xFF) == KIND_POOL ? pools.get(first + i) : null;
            if (pool != null) {
                pool.name = names[first + i];
            }
        }
        return done(echo(p));
    }

    private int networkSettingSize() {
        return family == NimFamily.ORCAJ3 ? NETWORK_SETTING_SIZE_J3 : NETWORK_SETTING_SIZE;
    }

    /**
     * Count, 3 reserved, then the settings; ORCAJ3 format 3: one record of the LAN ports' MAC
     * addresses (valid flag, 3 reserved, address, 2 reserved; maintenance and remote port of each controller).
     */
    private byte[] networkSettings(int format) {
        int size = networkSettingSize();
        if (family == NimFamily.ORCAJ3 && format == NETWORK_FORMAT_MAC_ADDRESS) {
            byte[] d = new byte[4 + size];
            d[0] = 1;
            for (int port = 0; port < 4; port++) {
                d[4 + 12 * port] = 1;
                System.arraycopy(new byte[] {0x00, 0x00, 0x0E, 0x00, 0x00, (byte) port}, 0, d, 4 + 12 * port + 4, 6);
            }
            return d;
        }
        byte[] d = new byte[4 + size * networkSettings.size()];
        d[0] = (byte) networkSettings.size();
        int off = 4;
        for (byte[] e : networkSettings.values()) {
            System.arraycopy(e, 0, d, off, size);
            off += size;
        }
        return d;
    }

    /** Count, 3 reserved (ORCAJ3: format, only format 1 holds settings), then settings that replace those of their type. */
    private Reply setNetworkSettings(byte[] p, byte[] t) {
        int count = t.length > 0 ? t[0] & 0xFF : 0;
        int size = networkSettingSize();
        if (family == NimFamily.ORCAJ3 && t.length > 1 && t[1] != 1) {
            return done(echo(p));
        }
        for (int i = 0, off = 4; i < count && off + size <= t.length; i++, off += size) {
            if (!networkSettings.containsKey(t[off] & 0xFF)) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            networkSettings.put(t[off] & 0xFF, Arrays.copyOfRange(t, off, off + size));
        }
        return done(echo(p));
    }

    /** Time difference and date/time (BCD century, year, month, day, hour, minute, second, reserved) at off. */
    private Reply setClock(byte[] d, int off) {
        System.arraycopy(d, 0, timeDifference, 0, 4);
        if (d[off + 2] == 0) {
            return done(new byte[0]);             // no date given: the clock runs on
        }
        java.time.LocalDateTime set = java.time.LocalDateTime.of(bcd(d[off]) * 100 + bcd(d[off + 1]),
                bcd(d[off + 2]), bcd(d[off + 3]), bcd(d[off + 4]), bcd(d[off + 5]), bcd(d[off + 6]));
        clockOffsetMillis = set.atZone(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() - System.currentTimeMillis();
        return done(new byte[0]);
    }

    /** 0x0080: time difference, then the array's date and time in BCD. */
    private byte[] clock() {
        java.time.LocalDateTime now = java.time.LocalDateTime.ofEpochSecond(
                (System.currentTimeMillis() + clockOffsetMillis) / 1000, 0, java.time.ZoneOffset.UTC);
        int[] v = {now.getYear() / 100, now.getYear() % 100, now.getMonthValue(), now.getDayOfMonth(),
            now.getHour(), now.getMinute(), now.getSecond()};
        byte[] d = Arrays.copyOf(timeDifference, 12);
        for (int i = 0; i < v.length; i++) {
            d[4 + i] = (byte) (v[i] / 10 << 4 | v[i] % 10);
        }
        return d;
    }

    /**
     * 0x407D: time difference, DST and NTP settings, time of day, then the status (normal, the time
     * again, DST off; ORCAJ3 has 4 more bytes before the DST flag).
     */
    private byte[] timeOfDayWithDstNtp() {
        byte[] c = clock();
        byte[] d = new byte[4 + DST_NTP_SIZE + 8 + 20];
        System.arraycopy(c, 0, d, 0, 4);
        System.arraycopy(dstNtp, 0, d, 4, DST_NTP_SIZE);
        System.arraycopy(c, 4, d, 4 + DST_NTP_SIZE, 8);
        System.arraycopy(c, 4, d, 4 + DST_NTP_SIZE + 8 + 4, 8);
        return d;
    }

    private static int bcd(byte b) {
        return (b >> 4 & 0x0F) * 10 + (b & 0x0F);
    }

    /** Disk kinds: count, then type, capacity text and LBA count per kind (one kind here). */
    private byte[] diskSupplementInformation() {
        byte[] d = new byte[16 + 32];
        d[0] = 1;
        d[16] = (byte) DISK_SIZE_TYPE;
        put(d, 16 + 8, "300GB", 8);
        putLong(d, 16 + 16, DISK_BLOCKS);
        return d;
    }

    /**
     * Disk details of an enclosure, motors active: ORCA/ORCAe its item id, then 30 records of 80
     * bytes; ORCAJ/ORCAJ3 the enclosure count, 3 reserved, item id, type, reserved, status, then
     * 12 records of 80 bytes / 24 of 96 (OrcajCMD_4019, Orcaj3CMD_4019_Base), with the disk kind.
     */
    private byte[] diskDetails(int de) {
        boolean orca = isOrcaGeneration();
        int first = orca ? 8 : 12;
        int size = family == NimFamily.ORCAJ3 ? 96 : 80;
        byte[] d = new byte[first + family.diskLayout[3] * size];
        d[0] = 1;                             // ORCAJ/ORCAJ3 enclosure count (ORCA/ORCAe: item id below)
        putInt(d, orca ? 0 : 4, 0x2000 + de); // enclosure item id
        for (int slot = 0; slot < family.diskLayout[3]; slot++) {
            int off = first + slot * size;
            int disk = de << 8 | slot;
            putInt(d, off, 0x3000 + disk);
            d[off + 12] = (byte) slot;
            putShort(d, off + 16, disk);
            if (slot >= DISK_COUNT) {
                putShort(d, off + 18, NONE);
                continue;
            }
            d[off + 6] = DISK_KIND_SAS;        // ORCAJ/ORCAJ3 (ORCA/ORCAe read no kind here)
            putShort(d, off + 10, NONE);       // ORCAJ3: no dedicated hot spare
            d[off + 13] = (byte) DISK_SIZE_TYPE;
            d[off + 14] = (byte) (disk < SYSTEM_DISKS && orca ? USAGE_DATA | USAGE_SYSTEM : hotSpare[disk] ? USAGE_HOT_SPARE : USAGE_DATA);
            putShort(d, off + 18, diskRaidGroup[disk]);
            putShort(d, off + 20, DISK_SPEED_RPM);
            put(d, off + 24, DISK_REVISION, 4);
            putLongBigEndian(d, off + 28, diskWwn(disk));
            put(d, off + 36, "STUB", 8);
            put(d, off + 44, DISK_PRODUCT_ID, 16);
            put(d, off + 60, diskSerial(disk), 16);
            putInt(d, off + 76, DISK_BLOCKS);
        }
        return d;
    }

    /**
     * ORCAJ3's hardware information (Orcaj3CMD_401F): 54 part records of 64 bytes (controllers,
     * DIMMs, SFPs, SCUs, expanders, power supplies; empty here), 240 disk records of 44 bytes (item
     * id, parts number, serial number, revision as 0x4019 gives them), 10 enclosure records of 64.
     */
    private byte[] hardwareInformation() {
        byte[] d = new byte[54 * 64 + 240 * 44 + 10 * 64];
        for (int slot = 0; slot < diskRaidGroup.length; slot++) {
            int off = 54 * 64 + slot * 44;
            putInt(d, off, 0x3000 + slot);
            put(d, off + 4, DISK_PRODUCT_ID, 16);
            put(d, off + 20, diskSerial(slot), 16);
            put(d, off + 36, DISK_REVISION, 8);
        }
        return d;
    }

    /**
     * Power and temperature readings of the controller enclosure and enclosure 0 for the kinds asked
     * for (flags 0x80 power per minute, 0x40 per hour, 0x20 temperature per minute, 0x10 per hour):
     * flags, enclosure count, then per kind a 16-byte header (valid, controller, time, count) and one
     * record per enclosure (enclosure id, then the readings).
     */
    private byte[] sensorInformation(int kinds) {
        int enclosures = 1;
        int[] flags = {0x80, 0x40, 0x20, 0x10};
        int[] sizes = {244, 104, 64, 32};
        int length = 16;
        for (int k = 0; k < flags.length; k++) {
            if ((kinds & flags[k]) != 0) {
                length += 16 + sizes[k] * (enclosures + 1);
            }
        }
        byte[] d = new byte[length];
        d[0] = (byte) kinds;
        putShort(d, 4, enclosures);
        int off = 16;
        for (int k = 0; k < flags.length; k++) {
            if ((kinds & flags[k]) == 0) {
                continue;
            }
            boolean power = k < 2;
            int readings = (sizes[k] - 4) / (power ? 4 : 1);
            d[off] = SENSOR_DATA_VALID;
            putInt(d, off + 4, System.currentTimeMillis() / 1000);
            putInt(d, off + 8, readings);
            off += 16;
            for (int e = 0; e <= enclosures; e++) {
                d[off] = (byte) (e == 0 ? 0xFF : e - 1);  // controller enclosure, then enclosure 0
                for (int r = 0; r < readings; r++) {
                    if (power) {
                        putInt(d, off + 4 + 4 * r, POWER_WATTS);
                    } else {
                        d[off + 4 + r] = TEMPERATURE_CELSIUS;
                    }
                }
                off += sizes[k];
            }
        }
        return d;
    }

    /** Controller modules 0 and 1 online; ORCAJ/J3 (100-byte records): role at 16, CM_ROLE_MASTER for the master. */
    private byte[] cmInformation() {
        byte[] d = new byte[family.cmInfoSize * family.cmCount];
        for (int cm = 0; cm < 2; cm++) {
            int off = cm * family.cmInfoSize;
            putInt(d, off, (0x10 + cm) << 8);
            putShort(d, off + 4, CPU_ONLINE);
            if (family.cmInfoSize > 100) {
                putShort(d, off + 6, CPU_ONLINE);
            } else {
                d[off + 16] = (byte) (cm == masterCm ? CM_ROLE_MASTER : CM_ROLE_SLAVE);
            }
        }
        return d;
    }

    /** RAID groups: count, then per group 288 bytes (0x41B0: 296, the last 8 giving its thin pool, none). */
    private byte[] raidGroupInformation(int size) {
        byte[] d = new byte[8 + size * Math.max(raidGroups.size(), 1)];
        putShort(d, 0, raidGroups.size());
        int off = 8;
        for (RaidGroup rg : raidGroups.values()) {
            putShort(d, off, rg.number);
            d[off + 4] = (byte) rg.level;
            d[off + 5] = (byte) DISK_SIZE_TYPE;
            d[off + 6] = (byte) rg.cm;
            d[off + 8] = (byte) volumesIn(rg.number);
            d[off + 11] = (byte) rg.disks.size();
            d[off + 13] = (byte) rg.disks.size();
            putLong(d, off + 24, rg.blocks());
            for (int i = 0; i < 128; i++) {
                putShort(d, off + 32 + 2 * i, i < rg.disks.size() ? rg.disks.get(i) : NONE);
            }
            if (size > 288) {
                putShort(d, off + 288, rg.pool);
            }
            off += size;
        }
        return d;
    }

    /** Count, then per group: number, level, controller, ..., 16 x 16 disk numbers (NONE = unused). */
    private Reply createRaidGroups(byte[] t) {
        int count = getInt(t, 0);
        for (int i = 0, off = 4; i < count; i++, off += 16 + 512) {
            RaidGroup rg = new RaidGroup(getShort(t, off), t[off + 2] & 0xFF, t[off + 3] & 0xFF);
            for (int k = 0; k < 256; k++) {
                int disk = getShort(t, off + 16 + 2 * k);
                if (installed(disk)) {
                    rg.disks.add(disk);
                    diskRaidGroup[disk] = rg.number;
                }
            }
            raidGroups.put(rg.number, rg);
        }
        return done(new byte[0]);
    }

    private int volumesIn(int raidGroup) {
        int n = 0;
        for (Volume v : volumes.values()) {
            for (long[] part : v.parts()) {
                n += part[1] == raidGroup ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * Volumes: count, then per volume 16 bytes (number, status, LU type, parts, BLU delete reservation
     * and resolution, pool) and 16 parts of 16 bytes (0x414B: and 8 more, zero).
     */
    private byte[] volumeInformation(int size) {
        byte[] d = new byte[8 + size * Math.max(volumes.size(), 1)];
        putInt(d, 0, volumes.size());
        int off = 8;
        for (Volume v : volumes.values()) {
            putShort(d, off, v.number);
            putShort(d, off + 2, v.formatted() < v.blocks ? LU_DEFINED | LU_FORMATTING : LU_DEFINED);
            d[off + 4] = (byte) (v.pool == NONE ? v.type : LU_TYPE_THIN);
            List<long[]> parts = v.parts();
            putInt(d, off + 8, parts.size());
            d[off + 12] = (byte) BLU_DELETE_NOT_RESERVED;
            d[off + 13] = (byte) v.bluResolution;
            putShort(d, off + 14, v.pool);
            for (int i = 0; i < parts.size() && i < 16; i++) {   // part, status, volume, RAID group, blocks
                putShort(d, off + 16 + 16 * i, (int) parts.get(i)[0]);
                putShort(d, off + 20 + 16 * i, v.number);
                putShort(d, off + 22 + 16 * i, (int) parts.get(i)[1]);
                putLong(d, off + 24 + 16 * i, parts.get(i)[3]);
            }
            off += size;
        }
        return d;
    }

    /**
     * ORCAJ3's snap OPC pools (0x4108): 64 entries of 64 bytes (pool id, policy statuses, reserved,
     * then unencrypted total, host and copy blocks, the same encrypted, reserved); pool 0 holds the
     * snap data pool volumes (none encrypted here, nothing allocated yet).
     */
    private byte[] snapOpcPools() {
        byte[] d = new byte[64 * SNAP_OPC_POOL_ENTRIES];
        long blocks = 0;
        for (Volume v : volumes.values()) {
            blocks += v.type == LU_TYPE_SDPV ? v.blocks : 0;
        }
        putLong(d, 8, blocks);
        return d;
    }

    /** RAID groups with the volume parts in each (start and length), as used for free space. */
    private byte[] raidGroupAreaInformation() {
        byte[] d = new byte[8 + 5152 * Math.max(raidGroups.size(), 1)];
        putInt(d, 0, raidGroups.size());
        int off = 8;
        for (RaidGroup rg : raidGroups.values()) {
            putShort(d, off, rg.number);
            d[off + 4] = (byte) rg.level;
            d[off + 5] = (byte) DISK_SIZE_TYPE;
            d[off + 6] = (byte) rg.cm;
            putInt(d, off + 8, STRIPE_BLOCKS);
            putInt(d, off + 12, STRIPE_BLOCKS);
            putLong(d, off + 16, rg.blocks());
            List<long[]> areas = new ArrayList<long[]>();   // part, volume, start, blocks, parts, order, volume blocks
            for (Volume v : volumes.values()) {
                List<long[]> parts = v.parts();
                long total = parts.stream().mapToLong(part -> part[3]).sum();
                for (int i = 0; i < parts.size(); i++) {
                    long[] part = parts.get(i);
                    if (part[1] == rg.number) {
                        areas.add(new long[] {part[0], v.number, part[2], part[3], parts.size(), i, total});
                    }
                }
            }
            areas.sort((x, y) -> Long.compare(x[2], y[2]));
            int parts = 0;
            for (long[] area : areas.subList(0, Math.min(areas.size(), 128))) {
                int a = off + 32 + 40 * parts++;
                putShort(d, a, (int) area[0]);
                d[a + 4] = (byte) LU_TYPE_OPEN;
                d[a + 6] = (byte) area[4];    // parts in the volume, this one's place
                d[a + 7] = (byte) area[5];
                putShort(d, a + 12, NONE);
                putShort(d, a + 14, (int) area[1]);
                putLong(d, a + 16, area[2]);
                putLong(d, a + 24, area[3]);
                putLong(d, a + 32, area[6]);
            }
            putInt(d, off + 24, parts);
            off += 5152;
        }
        return d;
    }

    /** Count, 4 reserved, then per volume 16 bytes and 16 parts of 32 bytes (number 0xFFFF = unused). */
    private Reply createVolumes(byte[] t) {
        int count = getInt(t, 0);
        for (int i = 0, off = 8; i < count; i++, off += 16 + 512) {
            int number = getShort(t, off);
            int part = getShort(t, off + 16);
            int raidGroup = getShort(t, off + 18);
            if (!raidGroups.containsKey(raidGroup)) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], new byte[0]);
            }
            Volume v = new Volume(number, part, raidGroup, getLong(t, off + 24), getLong(t, off + 32));
            v.type = t[off + 2] & 0xFF;
            v.bluResolution = t[off + 6] & 0xFF;
            volumes.put(number, v);
        }
        return done(new byte[0]);
    }

    /**
     * 0x804D: volume, 2 reserved, temporary volume, 2 reserved, LU type, 3 reserved, count (4), then
     * per part 32 bytes (index, part number, RAID group, 2 reserved, start, blocks, virtual blocks):
     * the parts are added to the volume.
     */
    private Reply concatenate(byte[] p, byte[] t) {
        Volume v = volumes.get(getShort(t, 0));
        if (v == null || v.pool != NONE) {
            return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
        }
        for (int i = 0, off = 16; i < getInt(t, 12) && off + 32 <= t.length; i++, off += 32) {
            if (!raidGroups.containsKey(getShort(t, off + 4))) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            v.concatenated.add(new long[] {getShort(t, off + 2), getShort(t, off + 4), getLong(t, off + 8), getLong(t, off + 16)});
        }
        return done(echo(p));
    }

    /**
     * 0x80F2 (LDE): RAID group, new level, 1 reserved, DLU count, 3 reserved, stripe depth and size,
     * then 16 DLUs of 16 disk numbers (NONE = unused): the group's disks from now on.
     */
    private Reply expandRaidGroup(byte[] t) {
        RaidGroup rg = raidGroups.get(getShort(t, 0));
        if (rg == null) {
            return refused();
        }
        List<Integer> disks = new ArrayList<Integer>();
        for (int i = 0; i < 256 && i < (t[4] & 0xFF) * 16; i++) {
            int disk = getShort(t, 16 + 2 * i);
            if (disk != NONE) {
                if (!installed(disk) || diskRaidGroup[disk] != NONE && diskRaidGroup[disk] != rg.number) {
                    return refused();
                }
                disks.add(disk);
            }
        }
        for (int disk : rg.disks) {
            diskRaidGroup[disk] = NONE;
        }
        rg.disks.clear();
        rg.disks.addAll(disks);
        for (int disk : disks) {
            diskRaidGroup[disk] = rg.number;
        }
        rg.level = t[2] & 0xFF;
        return done(new byte[0]);
    }

    /** 0x00F3: RAID group, 6 reserved, blocks expanded and blocks in all (done at once here). */
    private Reply expansionProgress(byte[] p) {
        RaidGroup rg = raidGroups.get(getShort(p, 0));
        if (rg == null) {
            return refused();
        }
        byte[] r = new byte[24];
        putShort(r, 0, rg.number);
        putLong(r, 8, rg.blocks());
        putLong(r, 16, rg.blocks());
        return done(r);
    }

    /** 0x804A: count, 2 reserved, then host records (number, flag ISCSI_HOST_DELETE or written, ...): each changes its host. */
    private Reply writeIscsiHosts(byte[] p, byte[] t) {
        int count = getShort(t, 0);
        for (int i = 0, off = 4; i < count && off + ISCSI_HOST_SIZE <= t.length; i++, off += ISCSI_HOST_SIZE) {
            if ((t[off + 2] & ISCSI_HOST_DELETE) != 0) {
                iscsiHosts.remove(getShort(t, off));
            } else {
                iscsiHosts.put(getShort(t, off), Arrays.copyOfRange(t, off, off + ISCSI_HOST_SIZE));
            }
        }
        return done(echo(p));
    }

    /** 0x4049: count, 2 reserved, then the host records in number order. */
    private byte[] iscsiHosts() {
        byte[] d = new byte[4 + ISCSI_HOST_SIZE * iscsiHosts.size()];
        putShort(d, 0, iscsiHosts.size());
        int off = 4;
        for (byte[] h : iscsiHosts.values()) {
            System.arraycopy(h, 0, d, off, ISCSI_HOST_SIZE);
            off += ISCSI_HOST_SIZE;
        }
        return d;
    }

    /**
     * 0x403F (module, port): the WWNs of the hosts logged in on an FC port, here every host 0x8039
     * registered (one fabric): count, 3 reserved, 8 bytes each.
     */
    private Reply loggedInHosts(byte[] p) {
        int ca = (p[0] & 0xFF) - 0x40;
        if (ca < 0 || ca >= 64 || (p[1] & 0xFF) > 1
                || (getShort(channelAdapters(), ca * CA_SIZE + 12) & 0xF000) != 0x8000) {
            return refused();
        }
        int count = getShort(hostWwns, 0);
        byte[] d = new byte[4 + 8 * count];
        d[0] = (byte) count;
        for (int i = 0; i < count; i++) {
            System.arraycopy(hostWwns, 4 + 12 * i + 4, d, 4 + 8 * i, 8);
        }
        return read(d);
    }

    /**
     * 0x4068: box id (40), 4 reserved, RA port count, 3 reserved, RA ports (128, ORCAJ3 8, of 640
     * bytes), then remote path and REC map tables (16 of 96 and 128 of 672 bytes, each behind a
     * 16-byte count): this array has no remote paths.
     */
    private byte[] remotePathInformation() {
        byte[] d = new byte[48 + (family == NimFamily.ORCAJ3 ? 8 : 128) * 640 + 16 + 16 * 96 + 16 + 128 * 672];
        put(d, 0, getBoxId(), 40);
        return d;
    }

    /**
     * 0x01C4: operation (BALANCE_START, or stop), 2 reserved, thin volume: a balancing session
     * (work volume: the first free number) that leaves the volume balanced when its copy is done.
     */
    private Reply balanceThinVolume(byte[] p) {
        Volume v = volumes.get(getShort(p, 4));
        if (v == null || v.pool == NONE) {
            return refused();
        }
        migrations.removeIf(m -> m.type == SESSION_BALANCING && m.source == v.number);
        if (getShort(p, 0) == BALANCE_START) {
            List<Integer> used = new ArrayList<Integer>(volumes.keySet());
            migrations.forEach(m -> used.add(m.destination));
            int work = 0;
            while (used.contains(work)) {
                work++;
            }
            migrations.add(new Session(SESSION_BALANCING, v.number, work, v.blocks));
        }
        return done(echo(p));
    }

    /**
     * 0x41C6: count, 4 reserved, then per thin volume of the pool (NONE: of all pools) its number and
     * level (0 high: balanced or a pool of one RAID group, 2 low), reserved.
     */
    private byte[] balancingLevels(int pool) {
        byte[] d = new byte[8 + 4 * volumes.size()];
        int n = 0;
        for (Volume v : volumes.values()) {
            int groups = 0;
            for (RaidGroup rg : raidGroups.values()) {
                groups += rg.pool == v.pool ? 1 : 0;
            }
            if (v.pool != NONE && (pool == NONE || v.pool == pool)) {
                putShort(d, 8 + 4 * n, v.number);
                d[8 + 4 * n++ + 2] = (byte) (v.balanced || groups <= 1 ? 0 : 2);
            }
        }
        putInt(d, 0, n);
        return Arrays.copyOf(d, 8 + 4 * n);
    }

    /** 0x809D: 2 reserved, count, then per volume part 2 reserved and its number; they format from now on. */
    private Reply formatVolumes(byte[] t) {
        int count = getShort(t, 2);
        for (int i = 0; i < count; i++) {
            Volume v = volumeOfPart(getShort(t, 6 + 4 * i));
            if (v == null) {
                return refused();
            }
            v.formatStart = v.formattedOnce ? System.currentTimeMillis() : 0;
            v.formattedOnce = true;
        }
        return done(new byte[0]);
    }

    /** 0x0029: volume part, 6 reserved, blocks formatted and blocks in all. */
    private Reply formatProgress(byte[] p) {
        Volume v = volumeOfPart(getShort(p, 0));
        if (v == null) {
            return refused();
        }
        byte[] r = new byte[24];
        putShort(r, 0, v.part);
        putLong(r, 8, v.formatted());
        putLong(r, 16, v.blocks);
        return done(r);
    }

    private Volume volumeOfPart(int part) {
        for (Volume v : volumes.values()) {
            if (v.part == part && v.pool == NONE) {
                return v;
            }
        }
        return null;
    }

    /** Count, then the volume numbers (4 bytes each). */
    private Reply deleteVolumes(byte[] t) {
        int count = getInt(t, 0);
        for (int i = 0; i < count; i++) {
            volumes.remove(getShort(t, 4 + 4 * i));
            forgetName(KIND_VOLUME, getShort(t, 4 + 4 * i));
        }
        return done(new byte[0]);
    }

    /** Count, reserved, then per RAID group (pool): number, eco flag, schedule, motor status, command flag. */
    private static byte[] ecoModes(Map<Integer, ? extends EcoUnit> units) {
        byte[] d = new byte[8 + 8 * units.size()];
        putShort(d, 0, units.size());
        int off = 8;
        for (EcoUnit u : units.values()) {
            putShort(d, off, u.number);
            d[off + 2] = (byte) u.ecoFlag;
            d[off + 3] = (byte) u.ecoSchedule;
            d[off + 4] = (byte) u.motor;
            d[off + 5] = (byte) u.control;
            off += 8;
        }
        return d;
    }

    /** Count, 6 reserved, then per RAID group (pool): number, eco flag, schedule, 4 reserved. */
    private static Reply setEcoModes(Map<Integer, ? extends EcoUnit> units, byte[] p, byte[] t) {
        return updateEach(units, p, t, 8, (u, off) -> {
            u.ecoFlag = t[off + 2] & 0xFF;
            u.ecoSchedule = t[off + 3] & 0xFF;
        });
    }

    /** Count, 6 reserved, then records of the given size, each starting with the number of what it updates. */
    private static <U> Reply updateEach(Map<Integer, U> units, byte[] p, byte[] t, int size, ObjIntConsumer<U> update) {
        int count = getShort(t, 0);
        for (int i = 0, off = 8; i < count && off + size <= t.length; i++, off += size) {
            U u = units.get(getShort(t, off));
            if (u == null) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            update.accept(u, off);
        }
        return done(echo(p));
    }

    /** Kind (1 RAID groups, 4 pools), operation (1 motors off, 2 on), count, 4 reserved, 4 bytes per number. */
    private Reply diskMotors(byte[] p, byte[] t) {
        Map<Integer, ? extends EcoUnit> units = t[0] == 4 ? pools : raidGroups;
        for (int i = 0, off = 8; i < getShort(t, 2) && off + 2 <= t.length; i++, off += 4) {
            EcoUnit u = units.get(getShort(t, off));
            if (u == null) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            u.motor = t[1] == 1 ? 2 : 0;
            u.control = t[1] == 1 ? 0 : 1;
        }
        return done(echo(p));
    }

    /** Pools: count, then per pool 80 bytes (number, status, purpose, level, disks, kind, size, used, name ...). */
    private byte[] poolInformation() {
        byte[] d = new byte[8 + 80 * Math.max(pools.size(), 1)];
        putShort(d, 0, pools.size());
        int off = 8;
        for (Pool pool : pools.values()) {
            long blocks = poolBlocks(pool.number);
            int disks = 0;
            int level = 0;
            for (RaidGroup rg : raidGroups.values()) {
                if (rg.pool == pool.number) {
                    disks += rg.disks.size();
                    level = rg.level;
                }
            }
            putShort(d, off, pool.number);
            boolean formatting = System.currentTimeMillis() - pool.formatStart < FORMAT_MILLIS;
            putShort(d, off + 2, formatting ? POOL_READYING : POOL_AVAILABLE);
            d[off + 4] = (byte) pool.purpose;
            d[off + 5] = (byte) level;
            d[off + 6] = (byte) disks;
            d[off + 7] = (byte) DISK_KIND_FC;
            putLong(d, off + 8, blocks);
            put(d, off + 24, pool.name, 16);
            d[off + 40] = (byte) pool.encrypt;
            d[off + 41] = (byte) pool.ecoFlag;
            d[off + 42] = (byte) pool.motor;
            d[off + 44] = (byte) pool.caution;    // yellow
            d[off + 45] = (byte) pool.warning;    // red
            putShort(d, off + 46, thinVolumesIn(pool.number));
            off += 80;
        }
        return d;
    }

    private long poolBlocks(int pool) {
        long blocks = 0;
        for (RaidGroup rg : raidGroups.values()) {
            if (rg.pool == pool) {
                blocks += rg.blocks();
            }
        }
        return blocks;
    }

    /** Thin volumes: count, reserved, then per volume 32 bytes (number, alarm none, size and used in MB, pool free, threshold). */
    private byte[] thinVolumeAlarms() {
        List<Volume> thin = new ArrayList<Volume>();
        for (Volume v : volumes.values()) {
            if (v.pool != NONE) {
                thin.add(v);
            }
        }
        byte[] d = new byte[16 + 32 * Math.max(thin.size(), 1)];
        putInt(d, 0, thin.size());
        int off = 16;
        for (Volume v : thin) {
            putShort(d, off, v.number);
            putInt(d, off + 4, v.blocks / 2048);
            putInt(d, off + 12, poolBlocks(v.pool) / 2048);
            d[off + 16] = (byte) v.threshold;
            off += 32;
        }
        return d;
    }

    /** The pool's thin volumes: count, reserved, then 32 bytes each (number, status, part, flags, LBA count at 16). */
    private byte[] poolMap(int pool) {
        byte[] d = new byte[8 + 32 * Math.max(thinVolumesIn(pool), 1)];
        putInt(d, 0, thinVolumesIn(pool));
        int off = 8;
        for (Volume v : volumes.values()) {
            if (v.pool == pool) {
                putShort(d, off, v.number);
                putShort(d, off + 2, LU_DEFINED);
                putShort(d, off + 4, NONE);
                putLong(d, off + 16, v.blocks);
                off += 32;
            }
        }
        return d;
    }

    /** Mode, 7 reserved, count, 6 reserved, then per volume: number, pool, 4 reserved, LBA count (8). */
    private Reply createThinVolumes(byte[] p, byte[] t) {
        int count = getShort(t, 8);
        for (int i = 0, off = 16; i < count && off + 16 <= t.length; i++, off += 16) {
            int pool = getShort(t, off + 2);
            if (!pools.containsKey(pool)) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            Volume v = new Volume(getShort(t, off), NONE, NONE, 0, getLong(t, off + 8));
            v.pool = pool;
            volumes.put(v.number, v);
        }
        return done(echo(p));
    }

    /** Count, 6 reserved, then the volume numbers (2 bytes each). */
    private Reply deleteThinVolumes(byte[] p, byte[] t) {
        int count = getShort(t, 0);
        for (int i = 0; i < count; i++) {
            volumes.remove(getShort(t, 8 + 2 * i));
            forgetName(KIND_VOLUME, getShort(t, 8 + 2 * i));
        }
        return done(echo(p));
    }

    /** Pool alarms: count, reserved, then per pool 32 bytes (number, alarm none, size and used in MB, thresholds). */
    private byte[] poolAlarms() {
        byte[] d = new byte[16 + 32 * Math.max(pools.size(), 1)];
        putInt(d, 0, pools.size());
        int off = 16;
        for (Pool pool : pools.values()) {
            putShort(d, off, pool.number);
            putInt(d, off + 4, poolBlocks(pool.number) / 2048);
            d[off + 16] = (byte) pool.caution;
            d[off + 17] = (byte) pool.warning;
            off += 32;
        }
        return d;
    }

    /** Count, 6 reserved, then per pool 16 bytes: number, caution, warning, 12 reserved. */
    private Reply setPoolAlarms(byte[] p, byte[] t) {
        return updateEach(pools, p, t, 16, (pool, off) -> {
            pool.caution = t[off + 2] & 0xFF;
            pool.warning = t[off + 3] & 0xFF;
        });
    }

    /** Mode (1 all, 2 only what is not ready), 7 reserved, count, 6 reserved, the pool numbers. */
    private Reply formatPools(byte[] p, byte[] t) {
        for (int i = 0; i < getShort(t, 8); i++) {
            Pool pool = pools.get(getShort(t, 16 + 2 * i));
            if (pool == null) {
                return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
            }
            pool.formatStart = System.currentTimeMillis();
        }
        return done(echo(p));
    }

    /** 0x41C8 (thin volume): count, reserved, then per RAID group of its pool: number, 2 reserved, used MB (none written). */
    private byte[] volumeAllocation(int number) {
        Volume v = volumes.get(number);
        List<RaidGroup> groups = new ArrayList<RaidGroup>();
        for (RaidGroup rg : raidGroups.values()) {
            if (v != null && v.pool != NONE && rg.pool == v.pool) {
                groups.add(rg);
            }
        }
        byte[] d = new byte[8 + 8 * groups.size()];
        putInt(d, 0, groups.size());
        for (int i = 0; i < groups.size(); i++) {
            putShort(d, 8 + 8 * i, groups.get(i).number);
        }
        return d;
    }

    /** 0x01C3: source volume, destination pool, then the info (0 normal, 3 error: either not there), 3 reserved. */
    private Reply tpvMigrationSize(byte[] p) {
        byte[] r = Arrays.copyOf(p, 8);
        r[4] = (byte) (volumes.containsKey(getShort(r, 0)) && pools.containsKey(getShort(r, 2)) ? 0 : 3);
        return done(r);
    }

    private int thinVolumesIn(int pool) {
        return (int) volumes.values().stream().filter(v -> v.pool == pool).count();
    }

    /**
     * Mode (1 create, 2 expand an existing pool), 7 reserved, pool number, RAID group count,
     * purpose, encryption, eco mode, reserved, name (16), then per RAID group: number, 2 reserved,
     * level, 3 counts / controller, 8 reserved and 128 disk numbers (NONE = unused).
     */
    private Reply createPool(byte[] p, byte[] t) {
        int number = getShort(t, 8);
        int count = getShort(t, 10);
        boolean expansion = t[0] == 2;
        if (pools.containsKey(number) != expansion || 32 + 272 * count > t.length) {
            return new Reply(STATUS_PARAMETER_ERROR, new byte[0], echo(p));
        }
        pools.putIfAbsent(number, new Pool(number, string(t, 16, 16), t[12] & 0xFF, t[13] & 0xFF, t[14] & 0xFF));
        for (int i = 0, off = 32; i < count; i++, off += 272) {
            RaidGroup rg = new RaidGroup(getShort(t, off), t[off + 4] & 0xFF, t[off + 7] & 0xFF);
            rg.pool = number;
            for (int k = 0; k < 128; k++) {
                int disk = getShort(t, off + 16 + 2 * k);
                if (installed(disk)) {
                    rg.disks.add(disk);
                    diskRaidGroup[disk] = rg.number;
                }
            }
            raidGroups.put(rg.number, rg);
        }
        return done(echo(p));
    }

    /** Count, 6 reserved, then the pool numbers (2 bytes each); their RAID groups go with them. */
    private Reply deletePools(byte[] p, byte[] t) {
        int count = getShort(t, 0);
        for (int i = 0; i < count; i++) {
            int number = getShort(t, 8 + 2 * i);
            pools.remove(number);
            for (Iterator<RaidGroup> it = raidGroups.values().iterator(); it.hasNext();) {
                RaidGroup rg = it.next();
                if (rg.pool == number) {
                    for (int disk : rg.disks) {
                        diskRaidGroup[disk] = NONE;
                    }
                    forgetName(KIND_RAID_GROUP, rg.number);
                    it.remove();
                }
            }
        }
        return done(echo(p));
    }

    /** Count (4), then the disk numbers (2 bytes each); a disk in a RAID group cannot be a spare. */
    private Reply setHotSpares(byte[] t, boolean spare) {
        int count = getInt(t, 0);
        for (int i = 0; i < count; i++) {
            int disk = getShort(t, 4 + 2 * i);
            if (!installed(disk) || diskRaidGroup[disk] != NONE) {
                return refused();
            }
        }
        for (int i = 0; i < count; i++) {
            hotSpare[getShort(t, 4 + 2 * i)] = spare;
        }
        return done(new byte[0]);
    }

    /** Count, then the RAID group numbers (2 bytes each). */
    private Reply deleteRaidGroups(byte[] t) {
        int count = getInt(t, 0);
        for (int i = 0; i < count; i++) {
            RaidGroup rg = raidGroups.remove(getShort(t, 4 + 2 * i));
            if (rg != null) {
                for (int disk : rg.disks) {
                    diskRaidGroup[disk] = NONE;
                }
                forgetName(KIND_RAID_GROUP, rg.number);
            }
        }
        return done(new byte[0]);
    }

    /** ORCAe password check: operation, 12 reserved, user (16), password (32). */
    private Reply controlLogon(byte[] p) {
        byte[] r = new byte[64];
        System.arraycopy(p, 0, r, 0, Math.min(4, p.length));
        boolean valid = user.equals(string(p, 16, 16)) && password.equals(string(p, 32, 32));
        r[4] = (byte) (valid ? 0 : 1);        // check status
        putInt(r, 12, valid ? AUTHORITY_EXPERT : 0);
        return done(r);
    }

    /** ORCAJ/J3 account check (1), unique id get (2) and return (3): op, user (20), password (20), id. */
    private Reply logonLogoff(byte[] p) {
        byte[] r = Arrays.copyOf(p, 56);
        int operation = getInt(r, 0);
        if (operation == 3) {
            return done(r);
        }
        if (operation == 1 && !(user.equals(string(p, 4, 20)) && password.equals(string(p, 24, 20)))) {
            return new Reply(STATUS_INVALID_USER, new byte[0], r);
        }
        putInt(r, 44, operation == 2 ? nextUniqueId++ : getInt(r, 44));
        putInt(r, 48, AUTHORITY_EXPERT);
        return done(r);
    }

    /**
     * Command lock: operation at 0, module id at 4, then the client address and unique number at 8
     * and 12 (ORCAJ3: authority at 16, address at 24, unique number at 28, user name at 32).
     */
    private Reply commandLock(byte[] p) {
        boolean j3 = family == NimFamily.ORCAJ3;
        byte[] q = Arrays.copyOf(p, 64);
        int operation = q[0] & 0xFF;
        int moduleId = q[4] & 0xFF;
        int addressAt = j3 ? 24 : 8;
        byte[] address = Arrays.copyOfRange(q, addressAt, addressAt + 4);
        boolean mine = lockModuleId == moduleId && Arrays.equals(lockAddress, address);
        int status = STATUS_NORMAL;
        if (operation == LOCK_LOCK) {
            if (lockModuleId == 0 || mine) {
                lockModuleId = moduleId;
                lockAddress = address;
                lockUniqueNumber = getInt(q, addressAt + 4);
            } else {
                status = STATUS_LOCK_ERROR;
            }
        } else if (operation == LOCK_UNLOCK && lockModuleId != 0 && !mine) {
            status = STATUS_NOT_LOCK_HOLDER;
        } else if (operation == LOCK_UNLOCK || operation == LOCK_FORCED_UNLOCK) {
            lockModuleId = 0;
            lockAddress = new byte[4];
            lockUniqueNumber = 0;
        } else if (operation != LOCK_GET_INFO) {
            return new Reply(STATUS_UNSUPPORTED, new byte[0], new byte[j3 ? 60 : 12]);
        }
        byte[] r = new byte[j3 ? 60 : 12];
        r[0] = (byte) lockModuleId;
        int at = j3 ? 20 : 4;
        if (j3 && lockModuleId != 0) {
            putInt(r, 12, AUTHORITY_EXPERT);
        }
        System.arraycopy(lockAddress, 0, r, at, 4);
        putInt(r, at + 4, lockUniqueNumber);
        return new Reply(status, new byte[0], r);
    }

    private static Reply read(byte[] transferData) {
        return new Reply(STATUS_NORMAL, transferData, new byte[0]);
    }

    private static Reply done(byte[] parameters) {
        return new Reply(STATUS_NORMAL, new byte[0], parameters);
    }

    static void put(byte[] d, int off, String s, int length) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, d, off, Math.min(b.length, length));
    }

    static byte[] bytes(String s, int length) {
        byte[] d = new byte[length];
        put(d, 0, s, length);
        return d;
    }

    static String string(byte[] d, int off, int length) {
        int end = off;
        while (end < Math.min(d.length, off + length) && d[end] != 0) {
            end++;
        }
        return off >= d.length ? "" : new String(d, off, end - off, StandardCharsets.US_ASCII);
    }

    static String pad(String s, int length, char c) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < length) {
            sb.append(c);
        }
        return sb.substring(0, length);
    }

    static void putShort(byte[] d, int off, int v) {
        d[off] = (byte) v;
        d[off + 1] = (byte) (v >>> 8);
    }

    static void putInt(byte[] d, int off, long v) {
        for (int i = 0; i < 4; i++) {
            d[off + i] = (byte) (v >>> (8 * i));
        }
    }

    static void putLong(byte[] d, int off, long v) {
        for (int i = 0; i < 8; i++) {
            d[off + i] = (byte) (v >>> (8 * i));
        }
    }

    /** WWNs go most significant byte first. */
    static void putLongBigEndian(byte[] d, int off, long v) {
        for (int i = 0; i < 8; i++) {
            d[off + i] = (byte) (v >>> (56 - 8 * i));
        }
    }

    static int getShort(byte[] d, int off) {
        return off + 1 < d.length ? (d[off] & 0xFF) | (d[off + 1] & 0xFF) << 8 : 0;
    }

    static long getLong(byte[] d, int off) {
        return (getInt(d, off) & 0xFFFFFFFFL) | (long) getInt(d, off + 4) << 32;
    }

    static int getInt(byte[] d, int off) {
        return off + 3 < d.length
                ? (d[off] & 0xFF) | (d[off + 1] & 0xFF) << 8 | (d[off + 2] & 0xFF) << 16 | (d[off + 3] & 0xFF) << 24
                : 0;
    }
}
