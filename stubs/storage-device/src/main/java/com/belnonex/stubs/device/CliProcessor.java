/*
 * Stand-in for the storage array: the command interpreter of the SSH CLI stand-in. It answers the
 * command lines that the code in this tree sends, in the reply formats its parsers read: line 1
 * is the status ("00" ok; "01" then a message number for errors), then TAB-separated (mostly hex)
 * data lines. An unknown command or option answers an error status.
 */
package com.belnonex.stubs.device;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import com.belnonex.stubs.device.StorageArray.Affinity;
import com.belnonex.stubs.device.StorageArray.Disk;
import com.belnonex.stubs.device.StorageArray.Group;
import com.belnonex.stubs.device.StorageArray.Host;
import com.belnonex.stubs.device.StorageArray.LunGroup;
import com.belnonex.stubs.device.StorageArray.Migration;
import com.belnonex.stubs.device.StorageArray.NasShare;
import com.belnonex.stubs.device.StorageArray.Pool;
import com.belnonex.stubs.device.StorageArray.Port;
import com.belnonex.stubs.device.StorageArray.RaidGroup;
import com.belnonex.stubs.device.StorageArray.Volume;

import static com.belnonex.stubs.device.StorageArray.FC;
import static com.belnonex.stubs.device.StorageArray.FCOE;
import static com.belnonex.stubs.device.StorageArray.ISCSI;
import static com.belnonex.stubs.device.StorageArray.SAS;

/** Runs one CLI command line against a {@link StorageArray} and returns the reply lines. */
public class CliProcessor {

    /** Message numbers of the error replies. */
    static final String ERR_SYNTAX = "0011", ERR_NOT_FOUND = "0110", ERR_EXISTS = "0021", ERR_LOCKED = "0060",
            ERR_PARAMETER = "0006", ERR_NO_OBJECT = "0034";

    private final StorageArray a;

    /** The device's user account (the SSH login), a Software role user. */
    String user, password;

    public CliProcessor(StorageArray array) {
        this.a = array;
        register();
    }

    /** A reply with an error status (or, for ERR_SYNTAX, the device's syntax error answer). */
    static class CliError extends RuntimeException {
        final String number;
        final String option;
        /** The parameter not taken; null: the option's value in the command. */
        String value;

        CliError(String number, String option) {
            super(number);
            this.number = number;
            this.option = option;
        }

        CliError(String number, String option, String value) {
            this(number, option);
            this.value = value;
        }
    }

    /** A parsed command line: verb, object and "-option value" pairs (flags map to null). */
    static class Cmd {
        final String verb;
        final String object;
        final Map<String, String> opts = new LinkedHashMap<String, String>();
        private final List<String> used = new ArrayList<String>();

        Cmd(String line) {
            List<String> tokens = new ArrayList<String>();
            List<Boolean> quoted = new ArrayList<Boolean>();
            StringBuilder sb = null;
            char quote = 0;
            boolean wasQuoted = false;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (quote != 0) {
                    if (c == '\\' && i + 1 < line.length() && line.charAt(i + 1) == quote)
                        sb.append(line.charAt(++i));
                    else if (c == quote)
                        quote = 0;
                    else
                        sb.append(c);
                } else if (c == ' ') {
                    if (sb != null) {
                        tokens.add(sb.toString());
                        quoted.add(wasQuoted);
                    }
                    sb = null;
                    wasQuoted = false;
                } else {
                    if (sb == null)
                        sb = new StringBuilder();
                    if (c == '"' || c == '\'') {
                        quote = c;
                        wasQuoted = true;
                    } else
                        sb.append(c);
                }
            }
            if (sb != null) {
                tokens.add(sb.toString());
                quoted.add(wasQuoted);
            }
            if (tokens.size() < 2)
                throw new CliError(ERR_SYNTAX, tokens.isEmpty() ? "" : tokens.get(0));
            verb = tokens.get(0);
            object = tokens.get(1);
            for (int i = 2; i < tokens.size(); i++) {
                String t = tokens.get(i);
                if (quoted.get(i) || !t.startsWith("-"))
                    throw new CliError(ERR_SYNTAX, t);
                String value = null;
                if (i + 1 < tokens.size() && (quoted.get(i + 1) || !tokens.get(i + 1).startsWith("-")))
                    value = tokens.get(++i);
                opts.put(t, value);
            }
        }

        boolean has(String opt) {
            used.add(opt);
            return opts.containsKey(opt);
        }

        String get(String opt) {
            if (!has(opt))
                return null;
            String v = opts.get(opt);
            if (v == null)
                throw new CliError(ERR_SYNTAX, opt);
            return v;
        }

        String need(String opt) {
            String v = get(opt);
            if (v == null)
                throw new CliError(ERR_SYNTAX, opt);
            return v;
        }

        int num(String opt, int dflt) {
            String v = get(opt);
            return v == null ? dflt : parseNum(v, opt);
        }

        List<Integer> nums(String opt) {
            String v = get(opt);
            List<Integer> list = new ArrayList<Integer>();
            if (v == null)
                return list;
            for (String part : v.split(",")) {
                String[] range = part.split("-");
                int from = parseNum(range[0], opt);
                int to = range.length > 1 ? parseNum(range[1], opt) : from;
                for (int n = from; n <= to; n++)
                    list.add(n);
            }
            return list;
        }

        List<String> list(String opt) {
            String v = get(opt);
            return v == null ? new ArrayList<String>() : Arrays.asList(v.split(","));
        }

        /** Every option given must have been asked for by the command. */
        void checkAllUsed() {
            for (String opt : opts.keySet())
                if (!used.contains(opt))
                    throw new CliError(ERR_SYNTAX, opt);
        }

        static int parseNum(String v, String opt) {
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new CliError(ERR_SYNTAX, opt);
            }
        }
    }

    interface Handler {
        void run(Cmd c, List<String> out);
    }

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final List<String> readOnly = new ArrayList<String>();

    private void register() {
        // identity and settings
        on("show model-supplement-info", this::showModelSupplementInfo);
        on("show initial-setup", (c, o) -> o.add(tsv(a.serialNo, a.productId, a.modelName, "STANDIN", a.wwn, a.iscsiName,
                a.productId, a.series, "00", "01", "00", hex(a.modelType))));
        on("show model-info", (c, o) -> {
            o.add("0A\t00");
            o.add("00\t01");
            // support flag 5 bit 0: flexible tiering
            o.add(tsv("FFFFFFFF", "FFFFFFFF", "FFFFFFFF", "FFFFFFFF", "01", "00", "00", "00", "00", "00", "00", "00",
                    "00", "00", "00", "00"));
        });
        on("show enclosure-status", (c, o) -> {
            if (c.get("-type") != null) {
                enclosureDetail(c, o);
                return;
            }
            o.add(tsv(a.name, "00", a.modelName, a.serialNo, a.boxId, "20", "00", "00", "00", "00", "01001000",
                    "V10L50-0000", "00"));
            o.add("02");
            o.add("01001000\t20");
            o.add("01001100\t20");
        });
        on("set storage-system-name", (c, o) -> a.name = c.need("-name"));
        on("show subsystem-parameters", (c, o) -> {
            String[] f = new String[32];
            Arrays.fill(f, "00");
            o.add(tsv((Object[]) f));
        });
        on("show encryption", (c, o) -> o.add(tsv(a.encryption ? "01" : "00", hex(a.encryptionMode))));
        on("set encryption", (c, o) -> {
            int mode = Arrays.asList("disable", "fujitsu", "aes").indexOf(c.need("-mode"));
            if (mode < 0)
                throw new CliError(ERR_SYNTAX, "-mode");
            a.encryption = mode > 0;
            a.encryptionMode = mode > 0 ? mode : a.encryptionMode;
        });
        on("show sensor-info", this::showSensorInfo);
        on("show raid-group-progress", (c, o) -> {
            List<Integer> nos = c.nums("-rg-number");
            List<String> rows = new ArrayList<String>();
            for (RaidGroup rg : a.raidGroups.values())
                if (nos.isEmpty() || nos.contains(rg.no))
                    rows.add(tsv(hex4(rg.no), rg.name, "00", "64", "64"));
            o.add(hex(rows.size()));
            o.addAll(rows);
        });
        on("show volume-progress", (c, o) -> {
            List<Integer> nos = c.nums("-volume-number");
            List<String> rows = new ArrayList<String>();
            for (Volume v : a.volumes.values())
                if (nos.isEmpty() || nos.contains(v.no))
                    rows.add(tsv(hex4(v.no), v.name, hex(volumeStatus(v)), hex(formatPercent(v)), "64", "64", "64", "64"));
            o.add(hex(rows.size()));
            o.addAll(rows);
        });
        on("show boxid", (c, o) -> o.add(a.boxId));
        on("show users", (c, o) -> {
            o.add(hex(1));
            o.add(tsv(user, "Software", "01", "00"));
        });
        on("test authentication", (c, o) -> o.add(c.need("-name").equals(user) && c.need("-password").equals(password) ? "00" : "01"));
        on("show fru-ce", this::showFruCe);
        on("show host-port-mode", (c, o) -> {
            // per channel adapter: each port (item id: module id, port number) in CA mode (00)
            TreeMap<String, List<Port>> cas = new TreeMap<String, List<Port>>();
            for (Port p : a.ports.values())
                cas.computeIfAbsent("" + p.cm + p.ca, k -> new ArrayList<Port>()).add(p);
            o.add(hex(cas.size()));
            for (List<Port> ports : cas.values()) {
                o.add(String.format("%08X", 0x02000000 | (ports.get(0).module() & ~0x08) << 8));
                o.add(hex(ports.size()));
                for (Port p : ports)
                    o.add(tsv(String.format("%08X", 0x02100000 | p.module() << 8 | (p.port & 1)), hex(p.mode)));
            }
        });
        on("show event-notification", (c, o) -> {
            o.add("01");
            o.add(hex(a.eventNotification.length));
            for (int i = 0; i < a.eventNotification.length; i++)
                o.add(tsv(hex(i), String.format("%08X", a.eventNotification[i]), "00000000", "00"));
        });
        on("set event-notification", this::setEventNotification);
        on("show network", (c, o) -> {
            // per LAN port (USER, REMCS): enabled, master and slave IP, mask, gateway, DNS (hex), speed auto,
            // no allowed destinations, wake-on-LAN off and the MAC addresses of both CMs
            o.add(hex(a.lanPorts.length));
            for (int i = 0; i < a.lanPorts.length; i++) {
                String[] lan = a.lanPorts[i];
                o.add(tsv(hex(i), lan[0], ipHex(lan[1]), "00000000", ipHex(lan[2]), ipHex(lan[3]), "00000000",
                        "00000000", "00"));
                o.add("00");
                o.add(tsv("00", "00:00:0E:00:" + hex(i) + ":00", "00:00:0E:00:" + hex(i) + ":01"));
            }
        });
        on("show firewall", (c, o) -> {
            // the services each LAN port lets in (bits 14 HTTP, 13 HTTPS, 11 SSH, 10 ICMP, 9 maintenance-secure, 8 SNMP)
            o.add(hex(a.lanPorts.length));
            for (int i = 0; i < a.lanPorts.length; i++)
                o.add(tsv(hex(i), a.lanPorts[i][4]));
        });
        on("show snmp-trap", (c, o) -> {
            // number, SNMP version (01: v1), manager, IP address (hex), community, user, UDP port (162)
            o.add(hex(a.snmpTraps.size()));
            for (String[] t : a.snmpTraps)
                o.add(tsv(hex(a.snmpTraps.indexOf(t)), "01", "00", ipHex(t[1]), t[0], "-", hex(162)));
        });
        on("set snmp-trap-v1", (c, o) -> {
            String[] trap = { c.need("-community"), c.need("-ip-address") };
            ipHex(trap[1]);
            for (String[] t : a.snmpTraps)
                if (Arrays.equals(t, trap))
                    throw new CliError(ERR_EXISTS, "-ip-address");
            a.snmpTraps.add(trap);
        });
        on("delete snmp-trap-v1", (c, o) -> {
            String community = c.need("-community"), ip = c.get("-ip-address");
            if (!a.snmpTraps.removeIf(t -> t[0].equals(community) && (ip == null || t[1].equals(ip))))
                throw new CliError(ERR_NOT_FOUND, ip == null ? "-community" : "-ip-address");
        });
        on("show eco-schedule", this::showEcoSchedule);
        on("show eco-raid-group", (c, o) -> {
            o.add(hex(a.raidGroups.size()));
            for (RaidGroup rg : a.raidGroups.values())
                o.add(tsv(hex4(rg.no), rg.name, hex(rg.level), "00", hex(rg.cm), String.format("%X", rg.blocks),
                        hex(rg.ecoAction), hex(rg.ecoSchedule), ecoScheduleName(rg.ecoSchedule), motor(rg.no), "00"));
        });
        on("set eco-raid-group", (c, o) -> {
            List<RaidGroup> list = new ArrayList<RaidGroup>();
            for (int no : c.nums("-rg-number")) {
                if (!a.raidGroups.containsKey(no))
                    throw new CliError(ERR_NOT_FOUND, "-rg-number");
                list.add(a.raidGroups.get(no));
            }
            int action = ecoAction(c), schedule = ecoScheduleOption(c);
            for (RaidGroup rg : list) {
                rg.ecoAction = action;
                rg.ecoSchedule = schedule >= 0 ? schedule : rg.ecoSchedule;
            }
        });
        on("show eco-thin-pro-pool", (c, o) -> {
            o.add(hex(a.thinPools.size()));
            for (Pool p : a.thinPools.values())
                o.add(tsv(hex4(p.no), p.name, "01", hex(p.level), "00", hex(p.ecoAction), hex(p.ecoSchedule),
                        ecoScheduleName(p.ecoSchedule), motor(0x8000 | p.no), "00"));
        });
        on("set eco-thin-pro-pool", (c, o) -> {
            List<Pool> list = pools(a.thinPools, c, "-pool-number");
            int action = ecoAction(c), schedule = ecoScheduleOption(c);
            for (Pool p : list) {
                p.ecoAction = action;
                p.ecoSchedule = schedule >= 0 ? schedule : p.ecoSchedule;
            }
        });
        on("show storage-cluster-license", (c, o) -> o.add(a.storageClusterLicense ? "01" : "00"));
        on("test iscsi-ping", (c, o) -> {
            if (port(c.need("-port")).type != ISCSI)
                throw new CliError(ERR_NOT_FOUND, "-port");
            String ip = c.need("-ip");
            c.get("-count");
            // an address answers when an iSCSI host registered with it is there
            boolean answered = false;
            for (Host h : hostsOf(ISCSI).values())
                answered |= h.ip.equals(ip);
            o.add(answered ? "00" : "01");
        });
        on("show tfo-groups", this::showTfoGroups);
        on("show tfo-pair", this::showTfoPair);
        on("set tfo-pair", this::setTfoPair);
        on("show client-lock", (c, o) -> o.add(hex(a.clientLockModule)));
        on("set client-lock", this::setClientLock);
        on("show disks", this::showDisks);
        on("set global-spare", (c, o) -> {
            for (int d : disks(c))
                a.disks.get(d).spare = 2;
        });
        on("set dedicated-spare", (c, o) -> {
            List<Integer> disks = disks(c), rgs = c.nums("-rg-number");
            if (rgs.size() != disks.size())
                throw new CliError(ERR_SYNTAX, "-rg-number");
            for (int i = 0; i < disks.size(); i++) {
                if (!a.raidGroups.containsKey(rgs.get(i)))
                    throw new CliError(ERR_NOT_FOUND, "-rg-number", "" + rgs.get(i));
                a.disks.get(disks.get(i)).spare = 8;
                a.disks.get(disks.get(i)).spareRg = rgs.get(i);
            }
        });
        on("release global-spare", (c, o) -> releaseSpares(c, 2));
        on("release dedicated-spare", (c, o) -> releaseSpares(c, 8));
        on("set disk-motor", this::setDiskMotor);
        on("show dedup-mode", (c, o) -> o.add("00"));
        on("show data-reduction", (c, o) -> o.add("00"));
        on("show extreme-cache", (c, o) -> o.add("00"));
        on("show performance", this::showPerformance);
        on("start performance", (c, o) -> {
            String module = c.get("-module-id");
            a.performanceModule = module == null ? 0xF8 : Integer.decode(module);
            a.performanceInterval = c.num("-interval", 30);
            for (String opt : new ArrayList<String>(c.opts.keySet()))
                c.has(opt);
            a.performance = true;
            o.add("00");
        });
        on("stop performance", (c, o) -> {
            c.get("-module-id");
            a.performance = false;
            o.add("00");
        });
        on("show eco-mode", (c, o) -> o.add(tsv(a.ecoMode ? "EC" : "01", hex(a.ecoMonitoringTime), hex(a.ecoDiskLimit))));
        on("set eco-mode", (c, o) -> {
            if (c.get("-mode") != null)
                a.ecoMode = onOff(c.get("-mode"));
            a.ecoMonitoringTime = c.num("-monitoring-time", a.ecoMonitoringTime);
            a.ecoDiskLimit = c.num("-limit", a.ecoDiskLimit);
        });
        on("show date", (c, o) -> {
            // local time, then the zone's GMT offset (sign 00 plus, 01 minus, hours, minutes) and number
            int offset = ZONE_OFFSETS[zone()];
            o.add(tsv(deviceTime(), offset < 0 ? "01" : "00", hex(Math.abs(offset) / 60), hex(Math.abs(offset) % 60),
                    hex(zone())));
            o.add(a.dst == null ? "00" : "01");
            if (a.dst == null)
                return;
            o.add(hex(a.dst[0]));
            StringBuilder row = new StringBuilder();
            for (int i = 1; i < a.dst.length; i++)
                row.append(i > 1 ? "\t" : "").append(hex(a.dst[i]));
            o.add(row.toString());
        });
        on("set date", this::setDate);
        on("show ntp", (c, o) -> {
            o.add(tsv(a.ntpServer == null ? "00" : "01", a.ntpServer == null ? "-" : a.ntpServer, "00", "00",
                    deviceTime()));
        });
        on("set ntp", (c, o) -> {
            String function = c.get("-function");
            String server = c.get("-server");
            c.get("-port");
            if (function != null && !onOff(function))
                a.ntpServer = null;
            else if (server != null)
                a.ntpServer = server;
        });
        // RAID groups, pools, volumes
        on("show raid-groups", this::showRaidGroups);
        on("create raid-group", this::createRaidGroup);
        on("set raid-group", (c, o) -> {
            RaidGroup rg = raidGroup(c);
            String name = c.get("-name");
            if (name != null) {
                for (RaidGroup r : a.raidGroups.values())
                    if (r != rg && r.name.equals(name))
                        throw new CliError(ERR_EXISTS, "-name");
                rg.name = name;
                for (Volume v : a.volumes.values())
                    if (v.type != 9 && v.type != 0xB && v.pool == rg.no)
                        v.poolName = name;
            }
            if (c.get("-assigned-cm") != null)
                rg.cm = assignedCm(c);
        });
        on("expand raid-group", (c, o) -> {
            RaidGroup rg = raidGroup(c);
            List<Integer> added = disks(c);
            if (c.get("-level") != null)
                rg.level = level(c.get("-level"));
            rg.disks.addAll(added);
            for (int d : added)
                a.disks.get(d).raidGroup = rg.no;
            rg.blocks = dataBlocks(rg.level, rg.disks, a.disks.get(rg.disks.get(0)).blocks);
            c.get("-name");
        });
        on("delete raid-group", (c, o) -> {
            RaidGroup rg = raidGroup(c);
            if (used(1, rg.no) > 0)
                throw new CliError(ERR_EXISTS, "-rg-number");
            for (int d : rg.disks)
                a.disks.get(d).raidGroup = -1;
            a.raidGroups.remove(rg.no);
        });
        on("show thin-pro-pools", this::showThinProPools);
        on("create thin-pro-pool", this::createThinProPool);
        on("delete thin-pro-pool", (c, o) -> {
            Pool p = pool(a.thinPools, c, "-pool-number", "-pool-name");
            if (volumesOf(9, p.no).size() > 0)
                throw new CliError(ERR_EXISTS, "-pool-number");
            a.thinPools.remove(p.no);
            for (Disk d : a.disks.values())
                d.raidGroup = d.raidGroup == (0x8000 | p.no) ? -1 : d.raidGroup;
        });
        on("expand thin-pro-pool", (c, o) -> {
            // a RAID group of the pool's level on the disks given, or on free disks enough for the capacity
            Pool p = pool(a.thinPools, c, "-pool-number", "-pool-name");
            List<Integer> disks = choice(c.need("-rg-mode"), "-rg-mode", "manual", "auto") == 0 ? disks(c)
                    : pickDisks(p.level, blocks(c.need("-capacity")));
            if (disks.isEmpty())
                throw new CliError(ERR_SYNTAX, "-disks");
            c.get("-assigned-cm");
            p.blocks += dataBlocks(p.level, disks, a.disks.get(disks.get(0)).blocks);
            for (int d : disks)
                a.disks.get(d).raidGroup = 0x8000 | p.no;
        });
        on("format thin-pro-pool", (c, o) -> {
            // the stand-in formats a pool at once
            if (pools(a.thinPools, c, "-pool-number").isEmpty())
                throw new CliError(ERR_SYNTAX, "-pool-number");
            choice(c.need("-mode"), "-mode", "all", "unformatted");
        });
        on("set thin-pro-pool", this::setThinProPool);
        on("show snap-data-volume", (c, o) -> {
            c.get("-volume-number");
            o.add("00");
        });
        on("show snap-data-pool", (c, o) -> {
            List<Integer> only = c.nums("-sdp-number");
            // a pool per SDP id made of its snap data pool volumes (type 07), none used yet
            TreeMap<Integer, Long> pools = new TreeMap<Integer, Long>();
            long total = 0;
            for (Volume v : a.volumes.values())
                if (v.type == 7 && (only.isEmpty() || only.contains(v.sdpId))) {
                    pools.merge(v.sdpId, v.blocks, Long::sum);
                    total += v.blocks;
                }
            o.add("10");
            o.add(String.format("%X", total));
            o.add(hex(pools.size()));
            for (Map.Entry<Integer, Long> p : pools.entrySet())
                o.add(tsv(hex(p.getKey()), String.format("%X", p.getValue()), "0", "0", "0", "0", "0"));
        });
        on("show snap-data-pool-sessions", (c, o) -> {
            // no copy session uses a snap data pool volume here: nothing of it is allocated
            Volume v = volumes(c).get(0);
            if (v.type != 7)
                throw new CliError(ERR_NOT_FOUND, "-volume-number", "" + v.no);
            o.add(tsv(hex4(v.no), String.format("%X", v.blocks), "0", "0"));
            o.add("00");
        });
        on("show advanced-copy-policy", (c, o) -> {
            // per snap data pool: id, name, domain, then information, warning and error thresholds, each notified
            TreeSet<Integer> ids = sdpIds();
            o.add(hex(ids.size()));
            for (int id : ids) {
                int[] t = a.sdpPolicies.getOrDefault(id, SDP_POLICY);
                o.add(tsv(hex4(id), "SDP" + id, "00", hex(t[0]), "01", hex(t[1]), "01", hex(t[2]), "01"));
            }
        });
        on("set advanced-copy-policy", (c, o) -> {
            int level = choice(c.need("-level"), "-level", "information", "warning", "error");
            int threshold = c.num("-threshold", -1);
            List<Integer> ids = c.has("-sdp-number") ? c.nums("-sdp-number") : Arrays.asList(0);
            if (threshold < 1 || threshold > 100)
                throw new CliError(ERR_PARAMETER, "-threshold");
            for (int id : ids)
                if (!sdpIds().contains(id))
                    throw new CliError(ERR_NOT_FOUND, "-sdp-number", "" + id);
            for (int id : ids) {
                int[] t = a.sdpPolicies.getOrDefault(id, SDP_POLICY).clone();
                t[level] = threshold;
                a.sdpPolicies.put(id, t);
            }
        });
        on("show advanced-copy-parameters", (c, o) -> {
            o.add(tsv(hex(a.copyResolution), hex(a.copyPriority), hex(a.copyPriority), hex(a.copySdpe),
                    hex(a.copyWarning), String.format("%X", a.copyTableSizeMb), "0", "0"));
        });
        on("set advanced-copy-parameters", this::setAdvancedCopyParameters);
        on("show advanced-copy-license", (c, o) -> {
            // no trial: its dates are zero
            o.add(tsv(hex(a.copyLicense), "00", "00"));
            o.add(tsv("00000000", "00000000", "00000000", "00000000"));
        });
        on("set advanced-copy-license", (c, o) -> {
            // no licence is registered here: neither a key nor the free local copy licence is taken
            throw new CliError("5000", c.opts.containsKey("-key") ? "-key" : "-type");
        });
        on("delete advanced-copy-license", (c, o) -> {
            if (!"yes".equals(c.need("-execution")))
                throw new CliError(ERR_SYNTAX, "-execution");
            a.copyLicense = 0;
        });
        // remote copy: no REC paths or buffers are made here, and they need the remote copy licence
        on("show rec-path", (c, o) -> {
            copyLicensed(0x22, "5200");
            if (c.get("-remote-boxid") != null)
                throw new CliError(ERR_NOT_FOUND, "-remote-boxid");
            o.add(a.boxId);
            o.add("00");
        });
        on("show rec-buffer", (c, o) -> {
            copyLicensed(0x22, "5200");
            o.add(tsv("04", "00"));
        });
        // setting up remote copy (paths, buffers, round trip time) needs that licence too, which no command here registers
        for (String command : new String[] { "create rec-path-info", "set rec-path-storage-info", "set rec-path-port-info",
                "set rec-path-storage-link", "set rec-path-port-link", "apply rec-path-info", "set rec-buffer",
                "delete rec-buffer", "measure rec-round-trip-time" })
            on(command, (c, o) -> copyLicensed(0x22, "5200"));
        on("show flexible-tier-pools", this::showTierPools);
        on("show flexible-tier-sub-pools", this::showTierSubPools);
        on("show flexible-tier-pool-progress", this::showTierPoolProgress);
        // no command the code sends starts a migration between sub-pools
        on("show ftrpe-migration", (c, o) -> o.add("00"));
        on("show flexible-tier-volume-detail", this::showTierVolumeDetail);
        on("show flexible-tier-mode", (c, o) -> o.add(a.tierPools.isEmpty() ? "00" : "01"));
        on("show volumes", this::showVolumes);
        on("create volume", this::createVolume);
        on("create flexible-tier-volume", this::createVolume);
        on("delete volume", this::deleteVolume);
        on("delete flexible-tier-volume", this::deleteVolume);
        on("delete snap-data-pool-volume", (c, o) -> {
            for (Volume v : volumes(c))
                if (v.type != 7)
                    throw new CliError(ERR_NOT_FOUND, "-volume-number", "" + v.no);
            c.get("-mode");
            deleteVolume(c, o);
        });
        on("expand volume", this::expandVolume);
        on("start migration", this::startMigration);
        on("stop migration", (c, o) -> {
            for (int no : c.nums("-volume-number"))
                if (!a.migrations.values().removeIf(m -> m.volume == no))
                    throw new CliError(ERR_NOT_FOUND, "-volume-number", "" + no);
        });
        Handler sessions = (c, o) -> {
            // session, elapsed seconds, volume, status 02 (active), blocks to copy and copied, error code,
            // work volume (none: the stand-in copies no data)
            long now = System.currentTimeMillis();
            Map<Integer, Migration> list = c.object.equals("migration") ? a.migrations : a.balancings;
            o.add(hex(list.size()));
            for (Migration m : list.values()) {
                Volume v = a.volumes.get(m.volume);
                long copied = m.blocks * (now - m.start) / Math.max(1, m.end - m.start);
                o.add(tsv(hex4(m.session), String.format("%X", (now - m.start) / 1000), hex4(v.no), v.name, "02",
                        String.format("%X", m.blocks), String.format("%X", Math.min(copied, m.blocks)), "00", "FFFF"));
            }
        };
        on("show migration", sessions);
        on("show balancing-thin-pro-volumes", sessions);
        on("start balancing-thin-pro-volume", (c, o) -> {
            // a thin volume is spread again over its pool's RAID groups, timed as a migration of its size
            Volume v = a.volumes.get(c.num("-volume-number", -1));
            if (v == null || v.type != 9)
                throw new CliError(ERR_NO_OBJECT, "-volume-number");
            Migration m = newSession(a.balancings, v);
            m.blocks = v.blocks;
            startSession(a.balancings, m);
        });
        on("stop balancing-thin-pro-volume", (c, o) -> {
            int no = c.num("-volume-number", -1);
            if (!a.balancings.values().removeIf(m -> m.volume == no))
                throw new CliError(ERR_NOT_FOUND, "-volume-number");
        });
        on("set volume", (c, o) -> {
            Volume v = volumes(c).get(0);
            String name = c.get("-name");
            if (name != null) {
                for (Volume x : a.volumes.values())
                    if (x != v && name.equals(x.name))
                        throw new CliError(ERR_EXISTS, "-name");
                v.name = name;
            }
            if (c.get("-encryption") != null)
                v.encryption = onOff(c.get("-encryption")) ? 1 : 0;
            if (c.get("-copy-protection") != null)
                v.copyProtection = onOff(c.get("-copy-protection")) ? 1 : 0;
            v.attention = c.num("-attention", v.attention);
            c.get("-mode");
        });
        on("format volume", (c, o) -> {
            // a format takes 10 ms per MB of the volume
            for (Volume v : volumes(c))
                v.formatEnd = System.currentTimeMillis() + v.blocks / 2048 * 10;
        });
        on("expand flexible-tier-volume", this::expandVolume);
        // LUN groups (affinity groups on older models)
        on("show lun-groups", this::showLunGroups);
        on("show affinity-groups", this::showAffinityGroups);
        on("create lun-group", this::createLunGroup);
        on("create affinity-group", this::createLunGroup);
        on("set lun-group", this::setLunGroup);
        on("set affinity-group", this::setLunGroup);
        on("delete lun-group", this::deleteLunGroup);
        on("delete affinity-group", this::deleteLunGroup);
        // hosts
        on("show host-wwn-names", (c, o) -> showHosts(c, o, FC));
        on("show host-iscsi-names", (c, o) -> showHosts(c, o, ISCSI));
        on("show host-sas-addresses", (c, o) -> showHosts(c, o, SAS));
        on("create host-wwn-name", (c, o) -> createHost(c, o, FC, "-wwn"));
        on("create host-iscsi-name", (c, o) -> createHost(c, o, ISCSI, "-iscsi-name"));
        on("create host-sas-address", (c, o) -> createHost(c, o, SAS, "-address"));
        on("set host-wwn-name", (c, o) -> setHost(c, FC, "-wwn"));
        on("set host-iscsi-name", (c, o) -> setHost(c, ISCSI, "-iscsi-name"));
        on("set host-sas-address", (c, o) -> setHost(c, SAS, "-address"));
        on("delete host-wwn-name", (c, o) -> deleteHost(c, FC));
        on("delete host-iscsi-name", (c, o) -> deleteHost(c, ISCSI));
        on("delete host-sas-address", (c, o) -> deleteHost(c, SAS));
        on("show host-response", (c, o) -> {
            List<Integer> only = c.nums("-host-response-number");
            List<Integer> nos = new ArrayList<Integer>();
            for (int no : a.hostResponses.keySet())
                if (only.isEmpty() || only.contains(no))
                    nos.add(no);
            o.add(hex(nos.size()));
            for (int no : nos) {
                if (only.isEmpty()) {
                    o.add(tsv(hex(no), a.hostResponses.get(no)));
                    continue;
                }
                int[] m = a.hostResponseModes.getOrDefault(no, StorageArray.DEFAULT_RESPONSE);
                o.add(tsv(hex(no), a.hostResponses.get(no), hex(m[0]), hex(m[1]), hex(m[2]), hex(m[3]), hex(m[4]),
                        hex(m[5]), hex(m[6]), hex(m[7])));
            }
        });
        on("set host-response", (c, o) -> {
            int no = c.num("-host-response-number", -1);
            String name = c.get("-name");
            if (no < 0 || !a.hostResponses.containsKey(no) && name == null)
                throw new CliError(ERR_SYNTAX, "-host-response-number");
            int[] m = a.hostResponseModes.getOrDefault(no, StorageArray.DEFAULT_RESPONSE).clone();
            setHostResponseModes(c, m);
            a.hostResponses.put(no, name != null ? name : a.hostResponses.get(no));
            a.hostResponseModes.put(no, m);
        });
        on("show host-sense", (c, o) -> {
            List<Integer> nos = c.nums("-host-response-number");
            nos.retainAll(a.hostResponses.keySet());
            o.add(hex(nos.size()));
            for (int no : nos) {
                int preset = a.hostResponseModes.getOrDefault(no, StorageArray.DEFAULT_RESPONSE)[8];
                o.add(tsv(hex(no), a.hostResponses.get(no), hex(preset == 0xFF ? 0 : preset)));
                // a preset converts one sense: not ready (02/04/01) into unit attention (06/29/00)
                o.add(hex(preset == 0xFF ? 0 : 1));
                if (preset != 0xFF)
                    o.add(tsv("00", "01", "02", "04", "01", "01", "06", "29", "00"));
            }
        });
        on("set host-sense", (c, o) -> {
            List<String> presets = Arrays.asList("no-conversion", "linux", "windows");
            int preset = presets.indexOf(c.need("-preset"));
            List<Integer> nos = c.nums("-host-response-number");
            if (preset < 0 || nos.isEmpty())
                throw new CliError(ERR_SYNTAX, preset < 0 ? "-preset" : "-host-response-number");
            for (int no : nos)
                if (!a.hostResponses.containsKey(no))
                    throw new CliError(ERR_NOT_FOUND, "-host-response-number");
            for (int no : nos) {
                int[] m = a.hostResponseModes.getOrDefault(no, StorageArray.DEFAULT_RESPONSE).clone();
                m[8] = preset == 0 ? 0xFF : preset;
                a.hostResponseModes.put(no, m);
            }
        });
        on("delete host-response", (c, o) -> {
            for (int no : c.nums("-host-response-number")) {
                for (Host h : a.hosts.values())
                    if (h.response == no)
                        throw new CliError(ERR_EXISTS, "-host-response-number");
                if (no == 0 || a.hostResponses.remove(no) == null)
                    throw new CliError(ERR_NOT_FOUND, "-host-response-number");
                a.hostResponseModes.remove(no);
            }
        });
        on("show host-groups", this::showHostGroups);
        on("create host-group", this::createHostGroup);
        on("set host-group", this::setHostGroup);
        on("delete host-group", (c, o) -> a.hostGroups.remove(group(a.hostGroups, c, "-host-group-number",
                "-host-group-name").no));
        // ports, port groups, affinities
        on("show fc-parameters", (c, o) -> showPorts(c, o, FC));
        on("show iscsi-parameters", (c, o) -> showPorts(c, o, ISCSI));
        on("set fc-parameters", this::setPortParameters);
        on("set iscsi-parameters", this::setPortParameters);
        on("set host-port-mode", (c, o) -> port(c.need("-port")).mode = new int[] { 0, 1, 4, 3 }[choice(c.need("-mode"),
                "-mode", "ca", "ra", "cara", "initiator")]);
        on("show mapping", this::showMapping);
        on("set mapping", this::setMapping);
        on("release mapping", this::releaseMapping);
        on("discover host-wwn-names", (c, o) -> discover(c, o, FC));
        on("discover host-iscsi-names", (c, o) -> discover(c, o, ISCSI));
        on("discover host-sas-addresses", (c, o) -> discover(c, o, SAS));
        on("show sas-parameters", (c, o) -> showPorts(c, o, SAS));
        on("show fcoe-parameters", (c, o) -> showPorts(c, o, FCOE));
        on("set sas-parameters", this::setPortParameters);
        on("set fcoe-parameters", this::setPortParameters);
        on("show ca-reset-group", (c, o) -> {
            // the ports of one channel adapter are reset together
            TreeMap<String, List<String>> groups = new TreeMap<String, List<String>>();
            for (Port p : a.ports.values())
                groups.computeIfAbsent("" + p.cm + p.ca, k -> new ArrayList<String>()).add(p.id);
            o.add(hex(groups.size()));
            for (List<String> ids : groups.values()) {
                o.add(hex(ids.size()));
                o.add(tsv(ids.toArray()));
            }
        });
        on("show port-groups", this::showPortGroups);
        on("create port-group", this::createPortGroup);
        on("delete port-group", (c, o) -> a.portGroups.remove(group(a.portGroups, c, "-port-group-number",
                "-port-group-name").no));
        on("show host-affinity", this::showHostAffinity);
        on("set host-affinity", this::setHostAffinity);
        on("release host-affinity", this::releaseHostAffinity);
        // NAS
        on("show nas-interface", (c, o) -> {
            o.add(hex(a.nasInterfaces.size()));
            // number, CA module id and port number of the interface's port, VLAN id (FFFF: none), RIP, IPv4
            // address, mask, gateway, IPv6 link-local and global address (unspecified), prefix, IPv6 gateway
            for (String[] nif : a.nasInterfaces)
                o.add(tsv("0" + a.nasInterfaces.indexOf(nif), hex(a.ports.get(nif[0]).module()),
                        hex(a.ports.get(nif[0]).port), "FFFF", "00", nif[1], "255.255.255.0", "0.0.0.0", "::", "::",
                        "0", "::"));
        });
        on("show nas-multipath", (c, o) -> o.add("00"));
        on("show nas-quota", (c, o) -> {
            for (String opt : new ArrayList<String>(c.opts.keySet()))
                c.has(opt);
            o.add("00");
        });
        on("show nas-share", this::showShares);
        on("create nas-share", this::createShare);
        on("set nas-share", this::setShare);
        on("delete nas-share", (c, o) -> a.nasShares.remove(share(c).no));
        on("clear nas-data", (c, o) -> share(c));
        on("show nas-snapshot", this::showNasSnapshots);
        on("set nas-snapshot", this::setNasSnapshot);
        on("start nas-snapshot", (c, o) -> schedule(c).running = true);
        on("stop nas-snapshot", (c, o) -> schedule(c).running = false);
        on("delete nas-snapshot", (c, o) -> {
            dropSdvs(schedule(c), 0);
            a.nasSchedules.remove(schedule(c).volume);
        });
        on("cli nas-exec", this::nasExec);
    }

    private void on(String command, Handler handler) {
        handlers.put(command, handler);
        if (command.startsWith("show "))
            readOnly.add(command);
    }

    /** Runs one command line; returns the reply lines (status first). */
    public List<String> execute(String line) {
        List<String> out = new ArrayList<String>();
        String command = line.trim();
        synchronized (a) {
            byte[] before = null;
            Cmd c = null;
            if (endMigrations())
                a.saveState();
            try {
                c = new Cmd(command);
                String key = c.verb + " " + c.object;
                Handler h = handlers.get(key);
                if (h == null)
                    throw new CliError(ERR_SYNTAX, c.object);
                if (!readOnly.contains(key))
                    before = a.snapshot();
                out.add("00");
                h.run(c, out);
                c.checkAllUsed();
                if (before != null)
                    a.saveState();
            } catch (CliError e) {
                if (before != null)
                    a.restore(before);
                out.clear();
                if (e.number.equals(ERR_SYNTAX)) {
                    // no status: a "^" under the word the device did not take (columns count from
                    // the prompt), then the error line
                    int at = e.option == null ? -1 : (" " + command + " ").indexOf(" " + e.option + " ");
                    char[] pad = new char[StorageDeviceServer.PROMPT.length() + Math.max(at, 0)];
                    Arrays.fill(pad, ' ');
                    out.add(new String(pad) + "^");
                    out.add("Error: E" + ERR_SYNTAX + " Syntax error");
                } else {
                    out.add("01");
                    out.add(e.number);
                    if (e.option != null && !e.option.isEmpty()) {
                        // the option, then flag 01 and the parameter it was given (00: none)
                        String value = e.value != null ? e.value : c == null ? null : c.opts.get(e.option);
                        out.add(e.option);
                        out.add(value == null ? "00" : "01");
                        if (value != null)
                            out.add(value);
                    }
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- formatting

    static String hex(long v) {
        return String.format("%02X", v);
    }

    static String hex4(int v) {
        return String.format("%04X", v);
    }

    static String tsv(Object... fields) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0)
                sb.append('\t');
            sb.append(fields[i]);
        }
        return sb.toString();
    }

    static boolean onOff(String v) {
        if (v.equals("on") || v.equals("enable"))
            return true;
        if (v.equals("off") || v.equals("disable"))
            return false;
        throw new CliError(ERR_SYNTAX, v);
    }

    /** "10gb", "500mb", "2tb" (also "kb" and plain blocks as "b") into 512-byte blocks. */
    static long blocks(String size) {
        String s = size.toLowerCase();
        long unit = 1L << 30;
        String[][] units = { { "tb", "" + (1L << 40) }, { "gb", "" + (1L << 30) }, { "mb", "" + (1L << 20) },
                { "kb", "" + (1L << 10) }, { "b", "512" } };
        for (String[] u : units)
            if (s.endsWith(u[0])) {
                s = s.substring(0, s.length() - u[0].length());
                unit = Long.parseLong(u[1]);
                break;
            }
        try {
            return (long) (Double.parseDouble(s) * unit) / StorageArray.BLOCK;
        } catch (NumberFormatException e) {
            throw new CliError(ERR_SYNTAX, "-size");
        }
    }

    private static int level(String v) {
        switch (v.toLowerCase().replace("raid", "")) {
        case "0": return 0x08;
        case "1": return 0x04;
        case "5": return 0x01;
        case "6": return 0x03;
        case "10": return 0x0C;
        case "50": return 0x09;
        case "6fr": return 0x13;
        default: throw new CliError(ERR_SYNTAX, "-level");
        }
    }

    private static long dataBlocks(int level, List<Integer> disks, long diskBlocks) {
        int n = disks.size();
        int data = level == 0x01 || level == 0x09 ? n - 1 : level == 0x03 || level == 0x13 ? n - 2
                : level == 0x04 || level == 0x0C ? n / 2 : n;
        return Math.max(data, 1) * diskBlocks;
    }

    // ---------------------------------------------------------------- identity and settings

    private void showModelSupplementInfo(Cmd c, List<String> o) {
        o.add(tsv(hex(a.machineType), hex(a.modelType), "0A"));
        o.add(tsv("02", "01", "02", "04", "0A", "01", "01", "108", "80", "400", "1000", "10", "108", "80", "400",
                "1000", "10", "400", "100", "400", "10", "01", "01", "FFFFFFFF", "FFFFFFFF", "10", "10"));
        o.add(tsv("3F", "01", "20", "02", "02", "04", "20", "03", "10", "06", "20", "05", "10"));
        o.add(tsv("800", "01", "FFFF", "1F", "04", "04", "02", "02", "04", "20", "04", "04", "06", "06", "05", "05",
                "05", "63", "05", "63", "05", "63"));
        o.add(tsv("100", "800", "1F", "01", "10", "02", "02", "04", "20", "03", "10", "06", "20", "05", "10"));
        o.add(tsv("02", "02", "01", "02", "02", "00", "00", "00"));
        o.add(tsv("18", "02", "00", "00", "00", "00"));
        o.add(tsv("18", "02", "02"));
        o.add(tsv("02", "02", "00"));
    }

    /** -mode lock | unlock | forced-unlock: the lock is held by one module id at a time. */
    /** One controller enclosure: temperatures, no CM expanders, 2 power supplies, the disk slots. */
    private void enclosureDetail(Cmd c, List<String> o) {
        if (!c.get("-type").equals("all"))
            throw new CliError(ERR_SYNTAX, "-type");
        // the CE: temperatures normal (20), its two controllers and power supplies online (E001)
        o.add("01");
        o.add(tsv("70000000", "20", "00", "19", "19", "20", "00"));
        o.add("02");
        o.add("01001000\tE001");
        o.add("01001100\tE001");
        o.add("02");
        o.add("00\tE001");
        o.add("01\tE001");
        o.add(hex(a.disks.size()));
        for (Disk d : a.disks.values())
            o.add(tsv(String.format("%08X", 0x03000000 | d.no), "00"));
    }

    /**
     * The settings "set host-response" gives, in the bits "show host-response" reports them: sense control bit 0
     * LUN change, 1 LUN expansion, 7 vendor unique sense off; option mode bit 0 no reservation conflict, 2 HP-UX,
     * 4 active/passive, 6 Linux, 7 AIX; option mode 1 bit 1 TPG referrals, 2 iSCSI reservation range system.
     */
    private void setHostResponseModes(Cmd c, int[] m) {
        String v;
        if ((v = c.get("-inquiry")) != null)
            m[0] = onOff(v) ? 1 : 0;
        if ((v = c.get("-vpd")) != null)
            m[1] = choice(v, "-vpd", "type1", "type1-3", "type3") + 1;
        if ((v = c.get("-version")) != null)
            m[2] = 3 + choice(v, "-version", "3", "4", "5", "6");
        if ((v = c.get("-timeout")) != null)
            m[3] = Cmd.parseNum(v, "-timeout");
        if ((v = c.get("-status")) != null)
            m[4] = choice(v, "-status", "busy", "queue-full", "unit-attention") + 1;
        if ((v = c.get("-lun-change")) != null)
            m[5] = bit(m[5], 0, onOff(v));
        if ((v = c.get("-lun-expand")) != null)
            m[5] = bit(m[5], 1, onOff(v));
        if ((v = c.get("-vendor-unique-sense")) != null)
            m[5] = bit(m[5], 7, !onOff(v));
        if ((v = c.get("-conflict")) != null)
            m[6] = bit(m[6], 0, !onOff(v));
        if ((v = c.get("-host-specific-mode")) != null) {
            int mode = choice(v, "-host-specific-mode", "normal", "hp-ux", "linux", "aix");
            m[6] = m[6] & ~(1 << 2 | 1 << 6 | 1 << 7) | (mode == 0 ? 0 : 1 << new int[] { 0, 2, 6, 7 }[mode]);
        }
        if ((v = c.get("-symmetric")) != null)
            m[6] = bit(m[6], 4, choice(v, "-symmetric", "active", "passive") == 1);
        if ((v = c.get("-tpg-referrals")) != null)
            m[7] = bit(m[7], 1, onOff(v));
        if ((v = c.get("-iscsi-rsv-range")) != null)
            m[7] = bit(m[7], 2, choice(v, "-iscsi-rsv-range", "port", "system") == 1);
    }

    private static int choice(String value, String opt, String... values) {
        int i = Arrays.asList(values).indexOf(value);
        if (i < 0)
            throw new CliError(ERR_SYNTAX, opt);
        return i;
    }

    private static int bit(int value, int bit, boolean on) {
        return on ? value | 1 << bit : value & ~(1 << bit);
    }

    private void setClientLock(Cmd c, List<String> o) {
        int module;
        try {
            module = Integer.parseInt(c.need("-module-id").replaceFirst("^0[xX]", ""), 16);
        } catch (NumberFormatException e) {
            throw new CliError(ERR_SYNTAX, "-module-id");
        }
        String mode = c.need("-mode");
        boolean held = a.clientLockModule != 0 && a.clientLockModule != module;
        if (mode.equals("lock")) {
            if (held)
                throw new CliError(ERR_LOCKED, "-mode");
            a.clientLockModule = module;
        } else if (mode.equals("unlock")) {
            if (held)
                throw new CliError(ERR_LOCKED, "-mode");
            a.clientLockModule = 0;
        } else if (mode.equals("forced-unlock"))
            a.clientLockModule = 0;
        else
            throw new CliError(ERR_SYNTAX, "-mode");
        o.add(tsv(a.clientLockModule == 0 ? "00" : "01", hex(module)));
    }

    private Date now() {
        return new Date(System.currentTimeMillis() + a.clockOffsetMillis);
    }

    private void showPerformance(Cmd c, List<String> o) {
        String type = c.get("-type");
        if (type == null) {
            o.add(tsv(a.performance ? "01" : "00", "00", hex(a.performanceModule), a.performance ? "01" : "00",
                    hex(a.performanceInterval), "00", "00", "00", "00", "00", "00", "00", "00", "00", "00", "00"));
        } else if (type.equals("host-io")) {
            // no host I/O reaches the stand-in, so every counter is 0
            o.add(hex(a.volumes.size()));
            for (Volume v : a.volumes.values())
                o.add(tsv(hex4(v.no), v.name, hex(v.type), "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                        "0", "0", "0", "0"));
        } else if (type.equals("disks")) {
            o.add(hex(a.disks.size()));
            for (Disk d : a.disks.values())
                o.add(tsv("00", hex(d.no), "00"));
        } else
            throw new CliError(ERR_SYNTAX, "-type");
    }

    /** The device's snap data pool thresholds (%) until a policy is set: information, warning, error. */
    static final int[] SDP_POLICY = { 50, 70, 99 };

    /** The snap data pools: the device's own (0) and those its snap data pool volumes name. */
    private TreeSet<Integer> sdpIds() {
        TreeSet<Integer> ids = new TreeSet<Integer>(Arrays.asList(0));
        for (Volume v : a.volumes.values())
            if (v.type == 7)
                ids.add(v.sdpId);
        return ids;
    }

    /** Refuses a copy command (error number) unless one of the licence bits is registered. */
    private void copyLicensed(int bits, String error) {
        if ((a.copyLicense & bits) == 0)
            throw new CliError(error, null);
    }

    private void setAdvancedCopyParameters(Cmd c, List<String> o) {
        String resolution = c.get("-resolution"), sdpe = c.get("-sdpe"), priority = c.get("-ec-opc-priority");
        if (resolution != null) {
            int r = Arrays.asList("1", "2", "4", "8", "16", "32", "64").indexOf(resolution);
            if (r < 0)
                throw new CliError(ERR_SYNTAX, "-resolution");
            a.copyResolution = r;
        }
        if (sdpe != null) {
            if (!Arrays.asList("1g", "2g", "4g").contains(sdpe))
                throw new CliError(ERR_SYNTAX, "-sdpe");
            a.copySdpe = sdpe.charAt(0) - '0';
        }
        if (priority != null) {
            int p = Arrays.asList("auto", "low", "high", "very-low", "middle").indexOf(priority);
            if (p < 0)
                throw new CliError(ERR_SYNTAX, "-ec-opc-priority");
            a.copyPriority = p;
        }
        a.copyTableSizeMb = c.num("-table-size", a.copyTableSizeMb);
        a.copyWarning = c.num("-warning", a.copyWarning);
    }

    /** GMT offsets (minutes) of the device's time zones 0-32. */
    static final int[] ZONE_OFFSETS = { -720, -660, -600, -540, -480, -420, -360, -300, -240, -210, -180, -120, -60, 0,
            60, 60, 60, 120, 120, 180, 240, 300, 330, 360, 420, 480, 480, 540, 540, 570, 600, 660, 720 };

    /** The device's time zone: the one set, or the first of this machine's GMT offset (GMT when none). */
    private int zone() {
        int mine = java.util.TimeZone.getDefault().getRawOffset() / 60000;
        for (int z = 0; a.timeZone < 0 && z < ZONE_OFFSETS.length; z++)
            if (ZONE_OFFSETS[z] == mine)
                return z;
        return a.timeZone < 0 ? 13 : a.timeZone;
    }

    private SimpleDateFormat deviceFormat(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(new java.util.SimpleTimeZone(ZONE_OFFSETS[zone()] * 60000, "device"));
        f.setLenient(false);
        return f;
    }

    /** The device's local time as the date replies give it: the year in two halves, then month to second. */
    private String deviceTime() {
        String t = deviceFormat("yyyy\tMM\tdd\tHH\tmm\tss").format(now());
        return t.substring(0, 2) + "\t" + t.substring(2);
    }

    /**
     * -timezone, -time (local time of that zone) and -dst enable|disable with -from/-to, month-day (MMddhh) or
     * month-week (MM,week 1st-4th|last,weekday,hh).
     */
    private void setDate(Cmd c, List<String> o) {
        int zone = c.num("-timezone", zone());
        if (zone < 0 || zone >= ZONE_OFFSETS.length)
            throw new CliError(ERR_SYNTAX, "-timezone");
        a.timeZone = zone;
        String time = c.get("-time"), dst = c.get("-dst");
        if (time == null && dst == null && !c.opts.containsKey("-timezone"))
            throw new CliError(ERR_SYNTAX, "set");
        if (time != null)
            try {
                a.clockOffsetMillis = deviceFormat("yyyyMMddHHmmss").parse(time).getTime() - System.currentTimeMillis();
            } catch (java.text.ParseException e) {
                // a time the calendar does not have is a parameter error
                throw new CliError(ERR_PARAMETER, "-time");
            }
        if (dst != null && !onOff(dst))
            a.dst = null;
        else if (dst != null) {
            String from = c.need("-from"), to = c.need("-to");
            int[] rule = new int[15];
            boolean week = from.contains(",");
            rule[0] = week ? 1 : 2;
            for (int end = 0; end < 2; end++) {
                String v = end == 0 ? from : to, opt = end == 0 ? "-from" : "-to";
                try {
                    if (week) {
                        String[] f = v.split(",");
                        // the week: 1st to 4th (or 1 to 4), or last
                        int weekNo = f[1].equals("last") ? 5 : Integer.parseInt(f[1].replaceAll("(st|nd|rd|th)$", ""));
                        int day = Arrays.asList("sun", "mon", "tue", "wed", "thu", "fri", "sat").indexOf(f[2]);
                        if (f.length != 4 || weekNo < 1 || weekNo > 5 || day < 0)
                            throw new CliError(ERR_SYNTAX, opt);
                        System.arraycopy(new int[] { Integer.parseInt(f[0]), weekNo, day, Integer.parseInt(f[3]) }, 0,
                                rule, 1 + 4 * end, 4);
                    } else if (v.matches("\\d{6}"))
                        for (int i = 0; i < 3; i++)
                            rule[9 + 3 * end + i] = Integer.parseInt(v.substring(2 * i, 2 * i + 2));
                    else
                        throw new CliError(ERR_SYNTAX, opt);
                } catch (RuntimeException e) {
                    throw e instanceof CliError ? e : new CliError(ERR_SYNTAX, opt);
                }
            }
            a.dst = rule;
        }
    }

    /** Controllers with their channel adapters and ports (FC, iSCSI, FCoE and SAS layouts). */
    private void showFruCe(Cmd c, List<String> o) {
        TreeMap<Integer, TreeMap<Integer, List<Port>>> cms = new TreeMap<Integer, TreeMap<Integer, List<Port>>>();
        for (Port p : a.ports.values())
            cms.computeIfAbsent(p.cm, k -> new TreeMap<Integer, List<Port>>())
                    .computeIfAbsent(p.ca, k -> new ArrayList<Port>()).add(p);
        o.add(hex(cms.size()));
        for (Map.Entry<Integer, TreeMap<Integer, List<Port>>> cm : cms.entrySet()) {
            o.add(tsv(hex(cm.getKey()), String.format("%08X", 0x01001000 | cm.getKey() << 8), "01"));
            o.add(hex(cm.getValue().size()));
            for (List<Port> ports : cm.getValue().values()) {
                Port first = ports.get(0);
                o.add(tsv(String.format("%08X", 0x02000000 | (first.module() & ~0x08) << 8), "E001", "00", "00", "00",
                        "00", "00", hex(first.type == SAS ? 4 : first.type == FCOE ? 3 : first.type)));
                o.add(hex(ports.size()));
                for (Port p : ports) {
                    if (p.type == FC)
                        o.add(tsv(hex(p.port), hex(p.mode), "E001", "00", "00", hex(p.connect), "01", hex(p.loopId), "04", "01",
                                a.portWwn(p), a.wwn, p.affinity ? "80" : "00",
                                hex(p.response), "00", "00", "00", "00", "03"));
                    else if (p.type == SAS)
                        o.add(tsv(hex(p.port), "E001", "00", "00", hex(p.rate), "01", "01", "01", "01", a.portWwn(p), a.wwn,
                                hex(p.mode), p.affinity ? "80" : "00", hex(p.response), hex(p.resetScope),
                                p.reserveCancel ? "01" : "00"));
                    else if (p.type == FCOE)
                        o.add(tsv(hex(p.port), "E001", "00", "00", hex(p.rate), "01", a.portWwn(p), a.wwn, hex(p.mode),
                                p.affinity ? "80" : "00", hex(p.response), String.format("%X", p.frameSize),
                                hex(p.resetScope), p.reserveCancel ? "01" : "00", String.format("%X", p.vlanId),
                                (p.fcoeFlags & 2) != 0 ? p.fabricName : "-"));
                    else
                        o.add(tsv(hex(p.port), "E001", "00", "00", "04", "01", a.portIscsiName(p), "-", hex(p.mode),
                                p.affinity ? "80" : "00", hex(p.response), "00", "00", "00", "CBC", "00", "00",
                                "00", "00", "00", "01", "00", "00", "00", "00"));
                }
            }
        }
    }

    private void setEventNotification(Cmd c, List<String> o) {
        int bits = 0;
        for (String m : c.list("-method"))
            bits |= m.equals("email") ? 0x02000000 : m.equals("snmp") ? 0x08000000 : m.equals("syslog") ? 0x00800000 : 0;
        // suppression disable = notify by these methods, enable = stop notifying by them
        boolean notify = !onOff(c.need("-suppression"));
        for (String level : c.list("-severity")) {
            if (!level.matches("i-sdp-policy-level[123]"))
                throw new CliError(ERR_SYNTAX, "-severity");
            int group = 29 + Integer.parseInt(level.substring(level.length() - 1));
            a.eventNotification[group] = notify ? a.eventNotification[group] | bits : a.eventNotification[group] & ~bits;
        }
    }

    private int ecoAction(Cmd c) {
        switch (c.need("-action")) {
        case "disable": return 0;
        case "enable": return 1;
        case "power-enable": return 2;
        default: throw new CliError(ERR_SYNTAX, "-action");
        }
    }

    /** The -schedule-number given (a defined schedule, or 128: controlled by software), or -1. */
    private int ecoScheduleOption(Cmd c) {
        int no = c.num("-schedule-number", -1);
        if (no >= 0 && no != 0x80 && !a.ecoSchedules.containsKey(no))
            throw new CliError(ERR_NOT_FOUND, "-schedule-number");
        return no;
    }

    private String ecoScheduleName(int no) {
        StorageArray.EcoSchedule s = a.ecoSchedules.get(no);
        return s != null ? s.name : "-";
    }

    private void showEcoSchedule(Cmd c, List<String> o) {
        boolean detail = c.has("-schedule-number");
        List<Integer> nos = c.nums("-schedule-number");
        List<StorageArray.EcoSchedule> list = new ArrayList<StorageArray.EcoSchedule>();
        for (StorageArray.EcoSchedule e : a.ecoSchedules.values())
            if (!detail || nos.contains(e.no))
                list.add(e);
        o.add(hex(list.size()));
        for (StorageArray.EcoSchedule e : list) {
            o.add(tsv(hex(e.no), e.name));
            if (!detail)
                continue;
            o.add(hex(e.events.size()));
            for (int[] event : e.events) {
                StringBuilder row = new StringBuilder(hex(e.events.indexOf(event)));
                for (int v : event)
                    row.append('\t').append(hex(v));
                o.add(row.toString());
            }
        }
    }

    private void showTfoGroups(Cmd c, List<String> o) {
        List<Integer> nos = c.nums("-tfog-number");
        List<StorageArray.TfoGroup> list = new ArrayList<StorageArray.TfoGroup>();
        for (StorageArray.TfoGroup g : a.tfoGroups.values())
            if (nos.isEmpty() || nos.contains(g.no))
                list.add(g);
        o.add(hex(list.size()));
        for (StorageArray.TfoGroup g : list) {
            o.add(tsv(hex(g.no), g.name, hex(g.type), "01", "01", "01", "01", "00", g.pairBoxId, "01", "01"));
            o.add(hex(g.ports.size()));
            for (Map.Entry<String, String> p : g.ports.entrySet())
                o.add(tsv("0" + p.getKey(), "0" + p.getValue(), "01", a.wwn, a.portWwn(a.ports.get(p.getKey()))));
        }
    }

    private void showTfoPair(Cmd c, List<String> o) {
        List<Integer> nos = c.nums("-tfog-number");
        c.get("-session-id");
        List<StorageArray.TfoGroup> list = new ArrayList<StorageArray.TfoGroup>();
        for (StorageArray.TfoGroup g : a.tfoGroups.values())
            if (nos.isEmpty() || nos.contains(g.no))
                list.add(g);
        o.add(hex(list.size()));
        for (StorageArray.TfoGroup g : list) {
            o.add(hex(g.no));
            o.add(hex(g.pairs.size()));
            for (Object[] pair : g.pairs) {
                o.add(tsv("0" + pair[0], hex((Integer) pair[1])));
                // the volumes of the LUN group the host sees through the port, no copy sessions
                Collection<Integer> volumes = a.pairLuns(pair).values();
                o.add(hex(volumes.size()));
                for (int v : volumes) {
                    o.add(hex4(v));
                    o.add("00");
                }
            }
        }
    }

    private void setTfoPair(Cmd c, List<String> o) {
        String portId = c.need("-port");
        StorageArray.TfoGroup group = null;
        for (StorageArray.TfoGroup g : a.tfoGroups.values())
            if (g.ports.containsKey(portId))
                group = g;
        if (group == null)
            throw new CliError(ERR_NOT_FOUND, "-port");
        Host host = host(c, port(portId).type);
        Object[] pair = new Object[] { portId, host.no };
        group.pairs.add(pair);
        // each volume the pair presents takes the uid of the volume the paired device presents at that LUN
        for (Map.Entry<Integer, Integer> e : a.pairLuns(pair).entrySet()) {
            String uid = a.pairUid(group, portId, host.address, e.getKey());
            if (uid != null)
                a.volumes.get(e.getValue()).uid = uid;
        }
    }

    private void showDisks(Cmd c, List<String> o) {
        boolean detail = "all".equals(c.get("-disks"));
        c.has("-type");
        o.add(hex(a.disks.size()));
        for (Disk d : a.disks.values()) {
            String item = String.format("%08X", 0x03000000 | d.no);
            String usage = d.raidGroup >= 0 ? "01" : hex(d.spare);
            // status: 00 available (in a RAID group or pool), 41 spare, 04 present (not used yet)
            String status = d.raidGroup >= 0 ? "00" : d.spare != 0 ? "41" : "04";
            if (!detail) {
                o.add(tsv(item, status, "600GB", String.format("%X", d.blocks), "01", "03", usage));
                continue;
            }
            // -disks all: factor code after the status; RAID group, motor, rebuild, vendor, product,
            // serial, WWN and revision after the usage
            RaidGroup rg = a.raidGroups.get(d.raidGroup);
            o.add(tsv(item, status, "00", "600GB", String.format("%X", d.blocks), "01", "03", usage,
                    hex4(rg != null ? rg.no : d.raidGroup >= 0x8000 ? d.raidGroup : 0xFFFF), rg != null ? rg.name : "-", d.motorOff ? "02" : "00", "00", hex4(d.spareRg), "STANDIN",
                    "SAS600", String.format("SN%06d", d.no), String.format("5000000000%06X", d.no), "0001"));
        }
    }

    private void releaseSpares(Cmd c, int kind) {
        for (String id : c.list("-disks")) {
            Disk d = a.disks.get(Cmd.parseNum(id.substring(Math.max(id.length() - 2, 0)), "-disks"));
            if (d == null || d.spare != kind)
                throw new CliError(ERR_NOT_FOUND, "-disks", id);
            d.spare = 0;
            d.spareRg = 0xFFFF;
        }
    }

    /** -mode rlu|tpp -motor on|off -lun: the disks of those RAID groups or thin pools spin up or down. */
    private void setDiskMotor(Cmd c, List<String> o) {
        String mode = c.need("-mode");
        boolean off = !onOff(c.need("-motor"));
        for (int no : c.nums("-lun")) {
            int rg = mode.equals("rlu") ? no : mode.equals("tpp") ? 0x8000 | no : -1;
            if (rg < 0)
                throw new CliError(ERR_SYNTAX, "-mode");
            if (mode.equals("rlu") ? !a.raidGroups.containsKey(no) : !a.thinPools.containsKey(no))
                throw new CliError(ERR_NOT_FOUND, "-lun", "" + no);
            for (Disk d : a.disks.values())
                if (d.raidGroup == rg)
                    d.motorOff = off;
        }
    }

    /** Motor status of the disks of a RAID group (0x8000 + thin pool number): 00 active, 02 idle (all off). */
    private String motor(int rg) {
        boolean any = false;
        for (Disk d : a.disks.values())
            if (d.raidGroup == rg) {
                if (!d.motorOff)
                    return "00";
                any = true;
            }
        return any ? "02" : "00";
    }

    /**
     * Power and temperature history (minute and hour) of the system and the controller enclosure, read
     * now: the enclosure draws 100 W and 8 W per spinning disk, at 25 degrees.
     */
    private void showSensorInfo(Cmd c, List<String> o) {
        int watts = 100;
        for (Disk d : a.disks.values())
            watts += d.motorOff ? 0 : 8;
        o.add("00");
        o.add("01");
        // power per minute and per hour, then temperature per minute and per hour
        for (int h = 0; h < 4; h++) {
            int samples = h % 2 == 0 ? 60 : 25;
            boolean power = h < 2;
            o.add(tsv("02", "00", String.format("%X", now().getTime() / 1000), "01"));
            for (String module : new String[] { "01", "10" }) {
                StringBuilder row = new StringBuilder(module + "\t00");
                for (int i = 0; i < samples; i++)
                    row.append('\t').append(power ? String.format("%X", watts) : "19");
                o.add(row.toString());
            }
        }
    }

    // ---------------------------------------------------------------- RAID groups, pools, volumes

    /** The RAID group named by -rg-number or -rg-name (the first of a list). */
    private RaidGroup raidGroup(Cmd c) {
        RaidGroup rg = null;
        String name = c.get("-rg-name");
        List<Integer> nos = c.nums("-rg-number");
        int no = nos.isEmpty() ? -1 : nos.get(0);
        for (RaidGroup r : a.raidGroups.values())
            if (r.no == no || r.name.equals(name))
                rg = r;
        if (rg == null)
            throw new CliError(ERR_NOT_FOUND, name != null ? "-rg-name" : "-rg-number");
        return rg;
    }

    /** Blocks the volumes take on a RAID group or pool: a concatenated volume's parts count on their RAID groups. */
    private long used(int type, int no) {
        long sum = 0;
        for (Volume v : a.volumes.values())
            sum += blocksOn(type, no, v);
        return sum;
    }

    /** Blocks all parts of a volume take on a RAID group or pool (see blocksOn); 0: no part lies there. */
    private long blocksOn(int type, int no, Volume v) {
        long sum = 0;
        for (int i = -1; i < v.parts.size(); i++)
            sum += blocksOn(type, no, v, i);
        return sum;
    }

    /**
     * Blocks a part of a volume takes on a RAID group (type 1) or pool (9, 0B): part -1 is the one the volume was made
     * in (on a RAID group also a snap data volume's, 0.1 % of its virtual size in whole MB, and a snap data pool
     * volume's), the others are its concatenated parts.
     */
    private long blocksOn(int type, int no, Volume v, int part) {
        if (part >= 0)
            return type == 1 && v.parts.get(part)[0] == no ? v.parts.get(part)[1] : 0;
        if (v.pool != no || v.type != type && !(type == 1 && (v.type == 4 || v.type == 7)))
            return 0;
        return v.type == 4 ? (v.blocks / 1000 + 2047) / 2048 * 2048 : v.firstPartBlocks();
    }

    /** Where a part (see blocksOn) starts on its RAID group: a group's parts lie from LBA 0 in volume number order. */
    private long startLba(int rg, Volume of, int part) {
        long lba = 0;
        for (Volume v : a.volumes.headMap(of.no).values())
            lba += blocksOn(1, rg, v);
        for (int i = -1; i < part; i++)
            lba += blocksOn(1, rg, of, i);
        return lba;
    }

    /** Volumes on a RAID group (type 1), thin pool (9) or tier pool (0B). */
    private List<Volume> volumesOf(int type, int pool) {
        List<Volume> list = new ArrayList<Volume>();
        for (Volume v : a.volumes.values())
            if (v.type == type && v.pool == pool)
                list.add(v);
        return list;
    }

    private void showRaidGroups(Cmd c, List<String> o) {
        List<RaidGroup> list = new ArrayList<RaidGroup>();
        boolean selected = c.has("-rg-number") || c.has("-rg-name");
        if (selected) {
            List<Integer> nos = c.nums("-rg-number");
            String name = c.get("-rg-name");
            for (RaidGroup rg : a.raidGroups.values())
                if (nos.contains(rg.no) || rg.name.equals(name))
                    list.add(rg);
        } else
            list.addAll(a.raidGroups.values());
        // the sub-pools' RAID groups too (RLU mode 21: pool, FTSP), as Tier -v ftv names them from this list
        List<String> pools = new ArrayList<String>();
        int poolCount = 0;
        for (Pool s : a.tierSubPools.values()) {
            List<Integer> disks = disksOf(0x9000 | s.no);
            if (disks.isEmpty() || selected && !c.nums("-rg-number").contains(0x9000 | s.no))
                continue;
            poolCount++;
            pools.add(tsv(hex4(0x9000 | s.no), s.name + "_RG", "21", "00", hex(s.level), "00", "00",
                    String.format("%X", s.blocks), String.format("%X", s.blocks), "80", "40"));
            if (selected) {
                pools.add(hex(disks.size()));
                for (int d : disks)
                    pools.add(tsv(String.format("%08X", 0x03000000 | d), "00", "01"));
            }
        }
        o.add(hex(list.size() + poolCount));
        o.addAll(pools);
        for (RaidGroup rg : list) {
            o.add(tsv(hex4(rg.no), rg.name, "00", "00", hex(rg.level), hex(rg.cm), "00", String.format("%X", rg.blocks),
                    String.format("%X", rg.blocks - used(1, rg.no)), "80", "40"));
            if (selected) {
                // a selected group is followed by its disks (item id, status, usage)
                o.add(hex(rg.disks.size()));
                for (int d : rg.disks)
                    o.add(tsv(String.format("%08X", 0x03000000 | d), "00", "01"));
            }
        }
    }

    private List<Integer> disks(Cmd c) {
        List<Integer> list = new ArrayList<Integer>();
        for (String d : c.list("-disks")) {
            int no;
            try {
                no = Integer.parseInt(d.substring(d.length() - 2));
            } catch (RuntimeException e) {
                throw new CliError(ERR_SYNTAX, "-disks");
            }
            Disk disk = a.disks.get(no);
            if (disk == null || disk.raidGroup >= 0 || disk.spare != 0 || list.contains(no))
                throw new CliError(ERR_NOT_FOUND, "-disks", d);
            list.add(no);
        }
        return list;
    }

    private void createRaidGroup(Cmd c, List<String> o) {
        RaidGroup rg = new RaidGroup();
        rg.name = c.need("-name");
        for (RaidGroup r : a.raidGroups.values())
            if (r.name.equals(rg.name))
                throw new CliError(ERR_EXISTS, "-name");
        rg.level = level(c.need("-level"));
        rg.disks = c.has("-disks") ? disks(c) : pickDisks(rg.level, blocks(c.need("-capacity")));
        if (rg.disks.isEmpty())
            throw new CliError(ERR_SYNTAX, "-disks");
        c.get("-attribute");
        c.get("-fr-mode");
        rg.cm = assignedCm(c);
        rg.no = c.num("-rg-number", StorageArray.nextNo(a.raidGroups));
        if (a.raidGroups.containsKey(rg.no))
            throw new CliError(ERR_EXISTS, "-rg-number");
        c.get("-stripe-depth");
        c.get("-fr-consist");
        rg.blocks = dataBlocks(rg.level, rg.disks, a.disks.get(rg.disks.get(0)).blocks);
        for (int d : rg.disks)
            a.disks.get(d).raidGroup = rg.no;
        a.raidGroups.put(rg.no, rg);
        o.add(hex4(rg.no));
    }

    /** -assigned-cm: auto, a CM number or cm<n>cpu<m>. */
    private static int assignedCm(Cmd c) {
        String cm = c.get("-assigned-cm");
        return cm == null || cm.equals("auto") ? 0 : Cmd.parseNum(cm.replaceAll("^cm|cpu.*$", ""), "-assigned-cm");
    }

    private Pool pool(Map<Integer, Pool> pools, Cmd c, String numberOpt, String nameOpt) {
        String name = c.get(nameOpt);
        int no = c.num(numberOpt, -1);
        for (Pool p : pools.values())
            if (p.no == no || p.name.equals(name))
                return p;
        throw new CliError(ERR_NOT_FOUND, name != null ? nameOpt : numberOpt);
    }

    private void showThinProPools(Cmd c, List<String> o) {
        boolean detail = c.has("-pool-number");
        List<Pool> list = detail ? pools(a.thinPools, c, "-pool-number") : new ArrayList<Pool>(a.thinPools.values());
        long total = 0;
        for (Pool p : list)
            total += p.blocks;
        // the available logical capacity and the RAID group lines' capacities in MB; pool lines in blocks
        o.add(String.format("%X", total / 2048));
        o.add(hex(list.size()));
        for (Pool p : list) {
            // thin volumes take pool space as hosts write, and no host writes reach the stand-in
            // alarm status 01 (normal): thin volumes take no pool space here
            o.add(tsv(hex4(p.no), p.name, "01", "00", hex(p.level), "10", String.format("%X", p.blocks), "0", "01",
                    hex(p.warning), hex(p.attention), "00", p.dedup ? "01" : "00", "00", String.format("%X", used(9, p.no)), "00",
                    "00", "15"));
            // the pool's RAID group (its disks carry 0x8000 + the pool number)
            if (detail) {
                boolean hasDisks = !disksOf(0x8000 | p.no).isEmpty();
                o.add(hasDisks ? "01" : "00");
                if (hasDisks)
                    o.add(tsv(hex4(0x8000 | p.no), p.name + "_RG", hex(p.level), "00", "00", String.format("%X", p.blocks / 2048),
                            String.format("%X", used(9, p.no) / 2048), "00", "FF", motor(0x8000 | p.no), "00"));
            }
        }
    }

    private void createThinProPool(Cmd c, List<String> o) {
        Pool p = new Pool();
        p.name = c.need("-name");
        for (Pool q : a.thinPools.values())
            if (q.name.equals(p.name))
                throw new CliError(ERR_EXISTS, "-name");
        p.level = level(c.need("-level"));
        String mode = c.get("-rg-mode");
        List<Integer> disks = "manual".equals(mode) || c.has("-disks") ? disks(c)
                : pickDisks(p.level, blocks(c.need("-capacity")));
        if (disks.isEmpty())
            throw new CliError(ERR_SYNTAX, "-disks");
        p.blocks = dataBlocks(p.level, disks, a.disks.get(disks.get(0)).blocks);
        for (String opt : new String[] { "-attribute", "-encryption", "-fr-mode",
                "-fr-consist", "-stripe-depth", "-assigned-cm", "-capacity" })
            c.get(opt);
        p.warning = c.num("-warning", p.warning);
        p.attention = c.num("-attention", p.attention);
        String dedup = c.get("-dedup");
        p.dedup = dedup != null && !dedup.equals("disable");
        p.no = c.num("-pool-number", StorageArray.nextNo(a.thinPools));
        if (a.thinPools.containsKey(p.no))
            throw new CliError(ERR_EXISTS, "-pool-number");
        for (int d : disks)
            a.disks.get(d).raidGroup = 0x8000 | p.no;
        a.thinPools.put(p.no, p);
        o.add(hex4(p.no));
    }

    private void setThinProPool(Cmd c, List<String> o) {
        Pool p = pool(a.thinPools, c, "-pool-number", "-pool-name");
        String dedup = c.get("-dedup");
        if (dedup != null)
            p.dedup = !dedup.equals("disable");
        String name = c.get("-name");
        if (name != null)
            p.name = name;
        p.warning = c.num("-warning", p.warning);
        p.attention = c.num("-attention", p.attention);
        c.has("-force");
    }

    /** Free disks enough for the capacity at the RAID level: the device's own choice of disks. */
    private List<Integer> pickDisks(int level, long blocks) {
        long diskBlocks = a.disks.firstEntry().getValue().blocks;
        int data = (int) Math.max(1, (blocks + diskBlocks - 1) / diskBlocks);
        int n = level == 0x01 || level == 0x09 ? data + 1 : level == 0x03 || level == 0x13 ? data + 2
                : level == 0x04 || level == 0x0C ? 2 * data : data;
        n = Math.max(n, level == 0x01 ? 3 : level == 0x03 || level == 0x13 ? 5 : level == 0x0C ? 4 : 1);
        List<Integer> free = new ArrayList<Integer>();
        for (Disk d : a.disks.values())
            if (d.raidGroup < 0 && d.spare == 0 && free.size() < n)
                free.add(d.no);
        if (free.size() < n)
            throw new CliError(ERR_NOT_FOUND, "-capacity");
        return free;
    }

    private List<Pool> pools(Map<Integer, Pool> pools, Cmd c, String numberOpt) {
        List<Integer> nos = c.nums(numberOpt);
        List<Pool> list = new ArrayList<Pool>();
        for (int no : nos) {
            if (!pools.containsKey(no))
                throw new CliError(ERR_NOT_FOUND, numberOpt);
            list.add(pools.get(no));
        }
        return list;
    }

    private List<Pool> subPools(int ftrp) {
        List<Pool> subs = new ArrayList<Pool>();
        for (Pool s : a.tierSubPools.values())
            if (s.parent == ftrp)
                subs.add(s);
        return subs;
    }

    /** The disks of a RAID group, or of a thin pool's or sub-pool's (0x8000 / 0x9000 + the pool number). */
    private List<Integer> disksOf(int raidGroup) {
        List<Integer> disks = new ArrayList<Integer>();
        for (Disk d : a.disks.values())
            if (d.raidGroup == raidGroup)
                disks.add(d.no);
        return disks;
    }

    private void showTierPools(Cmd c, List<String> o) {
        if (!c.has("-ftrp-number")) {
            o.add(hex(a.tierPools.size()));
            for (Pool p : a.tierPools.values())
                o.add(tierPoolRow(p));
            return;
        }
        long free = 0;
        for (Pool p : a.tierPools.values())
            free += p.blocks;
        List<Pool> list = pools(a.tierPools, c, "-ftrp-number");
        // the available logical capacity in MB
        o.add(String.format("%X", free / 2048));
        o.add(hex(list.size()));
        for (Pool p : list) {
            o.add(tierPoolRow(p));
            List<Pool> subs = subPools(p.no);
            o.add(hex(subs.size()));
            for (Pool s : subs)
                o.add(tsv(hex4(s.no), s.name, "01", hex(s.level), "10", String.format("%X", s.blocks), "0", "00", "00"));
        }
    }

    private String tierPoolRow(Pool p) {
        return tsv(hex4(p.no), p.name, "10", String.format("%X", p.blocks), "0", "00", "50", "4B", "00",
                String.format("%X", used(0xB, p.no)), "0", "00", "00", "15");
    }

    private void showTierSubPools(Cmd c, List<String> o) {
        boolean detail = c.has("-ftsp-number");
        List<Pool> list = detail ? pools(a.tierSubPools, c, "-ftsp-number")
                : new ArrayList<Pool>(a.tierSubPools.values());
        o.add(hex(list.size()));
        for (Pool s : list) {
            Pool parent = a.tierPools.get(s.parent);
            String row = tsv(hex4(s.no), s.name, hex4(s.parent), parent.name, "01", "00", hex(s.level), "10",
                    String.format("%X", s.blocks), "0");
            o.add(detail ? row + "\t00\t00" : row);
            if (!detail)
                continue;
            // the sub-pool's RAID group (its disks carry 0x9000 + the sub-pool number)
            boolean hasDisks = !disksOf(0x9000 | s.no).isEmpty();
            o.add(hasDisks ? "01" : "00");
            if (hasDisks)
                o.add(tsv(hex4(0x9000 | s.no), s.name + "_RG", hex(s.level), "00", "00"));
        }
    }

    /** Format progress of the tier pools and their sub-pools: the stand-in formats a pool at once. */
    private void showTierPoolProgress(Cmd c, List<String> o) {
        List<Pool> list = c.has("-ftrp-number") ? pools(a.tierPools, c, "-ftrp-number")
                : new ArrayList<Pool>(a.tierPools.values());
        o.add(hex(list.size()));
        for (Pool p : list) {
            o.add(tsv(hex4(p.no), p.name, "10"));
            List<Pool> subs = subPools(p.no);
            o.add(hex(subs.size()));
            for (Pool s : subs)
                o.add(tsv(hex4(s.no), s.name, "10", "64"));
        }
    }

    private void showTierVolumeDetail(Cmd c, List<String> o) {
        List<Volume> list = new ArrayList<Volume>();
        for (Volume v : volumes(c))
            if (v.type == 0xB)
                list.add(v);
        o.add(hex(list.size()));
        for (Volume v : list) {
            o.add(tsv(hex4(v.no), v.name));
            // the RAID groups of its pool's sub-pools (0x9000 + the sub-pool number) and its used capacity there (MB):
            // none, as no host writes reach the stand-in
            List<Pool> subs = new ArrayList<Pool>();
            for (Pool s : subPools(v.pool))
                if (!disksOf(0x9000 | s.no).isEmpty())
                    subs.add(s);
            o.add(hex(subs.size()));
            for (Pool s : subs)
                o.add(tsv(hex4(0x9000 | s.no), "0"));
        }
    }

    private void showVolumes(Cmd c, List<String> o) {
        List<Integer> nos = c.nums("-volume-number");
        String name = c.get("-volume-name");
        int rg = c.num("-rg-number", -1), tpp = c.num("-pool-number", -1), ftrp = c.num("-ftrp-number", -1);
        String type = c.get("-type");
        String mode = c.get("-mode");
        boolean expansion = mode != null && choice(mode, "-mode", "expansion", "pool") == 0, inPool = mode != null && !expansion;
        int start = c.num("-start-number", 0);
        // no volume of the stand-in uses a snap data pool
        boolean none = c.get("-sdp-id") != null;
        List<Volume> list = new ArrayList<Volume>();
        for (Volume v : a.volumes.values()) {
            if (!nos.isEmpty() && !nos.contains(v.no) || name != null && !name.equals(v.name))
                continue;
            if (rg >= 0 && blocksOn(1, rg, v) == 0 || tpp >= 0 && !(v.type == 9 && v.pool == tpp)
                    || ftrp >= 0 && !(v.type == 0xB && v.pool == ftrp))
                continue;
            if (type != null && v.type != volumeType(type) || v.no < start || none)
                continue;
            list.add(v);
        }
        o.add(hex(list.size()));
        for (Volume v : list) {
            int tfog = a.tfoGroupOf(v);
            // size in blocks; used capacity in MB (thin volumes take pool space as hosts write, and no
            // host writes reach the stand-in)
            o.add(tsv(hex4(v.no), v.name, hex(volumeStatus(v)), hex(v.type), hex(v.encryption), hex4(v.pool), v.poolName,
                    String.format("%X", v.blocks), hex(v.copyProtection), "00",
                    String.format("%X", v.type == 1 ? v.blocks / 2048 : 0), hex(v.attention),
                    // a snap data pool volume: no deletion reserved (FF), the pool's extent size (GB), its pool
                    v.type == 7 ? "FF" : "00", v.type == 7 ? hex(a.copySdpe) : "00", v.type == 7 ? hex4(v.sdpId) : "FFFF",
                    "00", "00", "00", hex(v.priority), "00", v.uid, hex(v.nasType), "00", "00", hex(tfog),
                    tfog == 0xFF ? "-" : a.tfoGroups.get(tfog).name, "00", hex(v.nasBlockKb), "00"));
            if (expansion) {
                // the concatenation parts: the volume on its RAID group or pool, then the parts added to it; each
                // with its start LBA and blocks on its RAID group (in a pool: 0 and its size) and the volume's blocks
                boolean pooled = v.type == 9 || v.type == 0xB;
                String first = String.format("%X", v.firstPartBlocks());
                o.add(hex(1 + v.parts.size()));
                o.add(tsv("00", hex4(v.pool), v.poolName, pooled ? "0" : String.format("%X", startLba(v.pool, v, -1)),
                        pooled ? first : String.format("%X", blocksOn(1, v.pool, v, -1)), first));
                for (int i = 0; i < v.parts.size(); i++) {
                    long[] part = v.parts.get(i);
                    o.add(tsv(hex(1 + i), hex4((int) part[0]), a.raidGroups.get((int) part[0]).name,
                            String.format("%X", startLba((int) part[0], v, i)), String.format("%X", part[1]),
                            String.format("%X", part[1])));
                }
            }
            if (inPool) {
                // a thin volume's allocation on the RAID group of its pool (disks with 0x8000 + the pool number), in
                // MB: none, as no host writes reach the stand-in
                boolean onDisks = v.type == 9 && !disksOf(0x8000 | v.pool).isEmpty();
                o.add(onDisks ? "01" : "00");
                if (onDisks)
                    o.add(tsv(hex4(0x8000 | v.pool), "0"));
            }
        }
    }

    /** Status: 00 available, with bit 8 (0x100) while a format runs. */
    private static int volumeStatus(Volume v) {
        return formatPercent(v) < 100 ? 0x100 : 0;
    }

    private static int formatPercent(Volume v) {
        long left = v.formatEnd - System.currentTimeMillis(), duration = Math.max(1, v.blocks / 2048 * 10);
        return left <= 0 ? 100 : (int) Math.max(0, 100 - left * 100 / duration);
    }

    private static int volumeType(String type) {
        switch (type) {
        case "open": case "standard": return 1;
        case "tpv": case "nas-tpv": return 9;
        case "ftv": return 0xB;
        case "sdv": return 4;
        case "sdpv": return 7;
        default: throw new CliError(ERR_SYNTAX, "-type");
        }
    }

    private void createVolume(Cmd c, List<String> o) {
        // without -name the device names the volume after its number
        String name = c.has("-name") ? c.need("-name") : null;
        String typeName = c.object.equals("flexible-tier-volume") ? "ftv" : c.need("-type");
        int type = volumeType(typeName);
        String nasBlock = c.get("-nas-block-size");
        // a snap data volume shows its virtual size
        long size = blocks(c.need(type == 4 ? "-virtual-size" : "-size"));
        int count = c.num("-count", 1);
        int pool;
        String poolName;
        if (type == 4) {
            RaidGroup rg = raidGroup(c);
            pool = rg.no;
            poolName = rg.name;
        } else if (type == 1 || type == 7) {
            RaidGroup rg = raidGroup(c);
            if (rg.blocks - used(1, rg.no) < size * count)
                throw new CliError(ERR_NOT_FOUND, "-size");
            pool = rg.no;
            poolName = rg.name;
        } else {
            Pool p = type == 9 ? pool(a.thinPools, c, "-pool-number", "-pool-name")
                    : pool(a.tierPools, c, "-ftrp-number", "-ftrp-name");
            pool = p.no;
            poolName = p.name;
        }
        for (String opt : new String[] { "-encryption", "-copy-protection", "-mode", "-mark", "-allocation",
                "-ftsp-number", "-ftsp-name", "-virtual-size", "-wide-stripe-size",
                "-concatenation-order", "-exc", "-data-reduction-disable", "-sdp-id" })
            c.get(opt);
        int first = c.num("-volume-number", -1);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < count; i++)
            names.add(name == null ? null : count == 1 ? name : name + i);
        for (Volume v : a.volumes.values())
            if (v.name != null && names.contains(v.name))
                throw new CliError(ERR_EXISTS, "-name");
        o.add(hex(count));
        for (int i = 0; i < count; i++) {
            Volume v = new Volume();
            v.no = first >= 0 ? first + i : StorageArray.nextNo(a.volumes);
            if (a.volumes.containsKey(v.no))
                throw new CliError(ERR_EXISTS, "-volume-number");
            v.name = names.get(i) != null ? names.get(i) : "VOL" + v.no;
            v.type = type;
            v.pool = pool;
            v.poolName = poolName;
            v.blocks = size;
            v.uid = a.uid(v.no);
            v.attention = c.num("-attention", v.attention);
            v.priority = c.num("-priority", v.priority);
            v.sdpId = type == 7 ? c.num("-sdp-id", 0) : v.sdpId;
            if (c.get("-encryption") != null)
                v.encryption = onOff(c.get("-encryption")) ? 1 : 0;
            if (c.get("-copy-protection") != null)
                v.copyProtection = onOff(c.get("-copy-protection")) ? 1 : 0;
            if (typeName.equals("nas-tpv")) {
                v.nasType = 4;
                v.nasBlockKb = nasBlock == null ? 256 : (int) (blocks(nasBlock) * StorageArray.BLOCK / 1024);
            }
            a.volumes.put(v.no, v);
            o.add(hex4(v.no));
        }
    }

    private List<Volume> volumes(Cmd c) {
        List<Volume> list = new ArrayList<Volume>();
        List<Integer> nos = c.nums("-volume-number");
        List<String> names = c.list("-volume-name");
        for (Volume v : a.volumes.values())
            if (nos.contains(v.no) || names.contains(v.name))
                list.add(v);
        if (list.isEmpty() || list.size() < nos.size() + names.size())
            throw new CliError(ERR_NOT_FOUND, nos.isEmpty() ? "-volume-name" : "-volume-number");
        return list;
    }

    private void deleteVolume(Cmd c, List<String> o) {
        c.has("-force");
        for (Volume v : volumes(c)) {
            for (LunGroup lg : a.lunGroups.values())
                if (lg.luns.containsValue(v.no) && !c.opts.containsKey("-force"))
                    throw new CliError(ERR_EXISTS, "-volume-number");
            a.volumes.remove(v.no);
            for (LunGroup lg : a.lunGroups.values())
                lg.luns.values().removeIf(no -> no == v.no);
            for (Port p : a.ports.values())
                p.luns.values().removeIf(no -> no == v.no);
            a.nasShares.values().removeIf(share -> share.volume == v.no);
            a.nasSchedules.remove(v.no);
            a.migrations.values().removeIf(m -> m.volume == v.no);
            a.balancings.values().removeIf(m -> m.volume == v.no);
        }
    }

    /** -size is the new size; with -rg-number the size is concatenated to the volume on each of those RAID groups. */
    private void expandVolume(Cmd c, List<String> o) {
        long size = blocks(c.need("-size"));
        List<Integer> rgs = c.nums("-rg-number");
        c.get("-mode");
        for (Volume v : volumes(c)) {
            for (int no : rgs) {
                if (!a.raidGroups.containsKey(no))
                    throw new CliError(ERR_NO_OBJECT, "-rg-number", "" + no);
                if (v.type != 1)
                    throw new CliError(ERR_NO_OBJECT, "-volume-number", "" + v.no);
                if (a.raidGroups.get(no).blocks - used(1, no) < size)
                    throw new CliError(ERR_NOT_FOUND, "-size");
                v.parts.add(new long[] { no, size });
                v.blocks += size;
            }
            if (rgs.isEmpty() && size <= v.blocks)
                throw new CliError("0153", "-size");
            v.blocks = rgs.isEmpty() ? size : v.blocks;
        }
    }

    /** -volume-number with -rg-number [-size] or -pool-number [-zero-reclamation]: the volume moves when the copy ends. */
    private void startMigration(Cmd c, List<String> o) {
        Volume v = a.volumes.get(c.num("-volume-number", -1));
        if (v == null)
            throw new CliError(ERR_NO_OBJECT, "-volume-number");
        Migration m = newSession(a.migrations, v);
        m.blocks = c.get("-size") != null ? blocks(c.get("-size")) : v.blocks;
        if (c.has("-pool-number")) {
            Pool p = a.thinPools.get(c.num("-pool-number", -1));
            if (p == null)
                throw new CliError("0336", "-pool-number");
            c.get("-zero-reclamation");
            m.type = 9;
            m.dest = p.no;
            m.destName = p.name;
        } else {
            RaidGroup rg = a.raidGroups.get(c.num("-rg-number", -1));
            if (rg == null)
                throw new CliError(ERR_NO_OBJECT, "-rg-number");
            if (rg.blocks - used(1, rg.no) < m.blocks)
                throw new CliError(ERR_NOT_FOUND, "-size");
            m.type = 1;
            m.dest = rg.no;
            m.destName = rg.name;
        }
        startSession(a.migrations, m);
    }

    /** A new session of the volume among the migrations or balancings, which hold none of it yet. */
    private static Migration newSession(Map<Integer, Migration> sessions, Volume v) {
        for (Migration m : sessions.values())
            if (m.volume == v.no)
                throw new CliError(ERR_EXISTS, "-volume-number");
        Migration m = new Migration();
        m.volume = v.no;
        return m;
    }

    /** Numbers the session and starts it now, to take 10 ms per MB of its blocks. */
    private static void startSession(Map<Integer, Migration> sessions, Migration m) {
        m.session = StorageArray.nextNo(sessions);
        m.start = System.currentTimeMillis();
        m.end = m.start + m.blocks / 2048 * 10;
        sessions.put(m.session, m);
    }

    /** Moves the volumes whose migration has ended to their destination (true when one did) and ends the balancings whose time is up. */
    private boolean endMigrations() {
        boolean ended = false;
        a.balancings.values().removeIf(m -> m.end <= System.currentTimeMillis());
        for (Iterator<Migration> it = a.migrations.values().iterator(); it.hasNext();) {
            Migration m = it.next();
            if (m.end > System.currentTimeMillis())
                continue;
            it.remove();
            Volume v = a.volumes.get(m.volume);
            v.type = m.type;
            v.pool = m.dest;
            v.poolName = m.destName;
            v.blocks = m.blocks;
            v.parts.clear();
            ended = true;
        }
        return ended;
    }

    // ---------------------------------------------------------------- LUN groups

    private LunGroup lunGroup(Cmd c) {
        String name = c.has("-lg-name") ? c.get("-lg-name") : c.get("-ag-name");
        int no = c.num("-lg-number", c.num("-ag-number", -1));
        for (LunGroup lg : a.lunGroups.values())
            if (lg.no == no || lg.name.equals(name))
                return lg;
        throw new CliError(ERR_NOT_FOUND, name != null ? "-lg-name" : "-lg-number");
    }

    private void lunRows(LunGroup lg, List<String> o, boolean withUid) {
        o.add(hex(lg.luns.size()));
        for (Map.Entry<Integer, Integer> e : lg.luns.entrySet()) {
            Volume v = a.volumes.get(e.getValue());
            String row = tsv(hex4(e.getKey()), hex4(v.no), v.name, "00", "00", String.format("%X", v.blocks));
            o.add(withUid ? row + "\t" + v.uid : row);
        }
    }

    private void showLunGroups(Cmd c, List<String> o) {
        if (c.has("-lg-number") || c.has("-lg-name")) {
            LunGroup lg = lunGroup(c);
            o.add("01");
            o.add(tsv(hex4(lg.no), lg.name));
            lunRows(lg, o, true);
        } else if (c.has("-all")) {
            o.add(hex(a.lunGroups.size()));
            for (LunGroup lg : a.lunGroups.values()) {
                o.add(tsv(hex4(lg.no), lg.name));
                lunRows(lg, o, true);
            }
        } else {
            o.add(hex(a.lunGroups.size()));
            for (LunGroup lg : a.lunGroups.values())
                o.add(tsv(hex4(lg.no), lg.name));
        }
    }

    private void showAffinityGroups(Cmd c, List<String> o) {
        List<Integer> nos = c.nums("-ag-number");
        List<LunGroup> list = new ArrayList<LunGroup>();
        for (LunGroup lg : a.lunGroups.values())
            if (nos.isEmpty() || nos.contains(lg.no))
                list.add(lg);
        o.add(hex(list.size()));
        for (LunGroup lg : list) {
            o.add(tsv(hex4(lg.no), lg.name, "FFFF", "FFFF"));
            if (!nos.isEmpty())
                lunRows(lg, o, false);
        }
    }

    private void addLuns(Cmd c, LunGroup lg) {
        List<Integer> vols = c.nums("-volume-number");
        List<Integer> luns = c.nums("-lun");
        if (vols.isEmpty() || !luns.isEmpty() && luns.size() != vols.size())
            throw new CliError(ERR_SYNTAX, "-volume-number");
        for (int i = 0; i < vols.size(); i++) {
            if (!a.volumes.containsKey(vols.get(i)))
                throw new CliError(ERR_NOT_FOUND, "-volume-number");
            int lun = luns.isEmpty() ? StorageArray.nextNo(lg.luns) : luns.get(i);
            if (lg.luns.containsKey(lun))
                throw new CliError(ERR_EXISTS, "-lun");
            lg.luns.put(lun, vols.get(i));
        }
    }

    private void createLunGroup(Cmd c, List<String> o) {
        LunGroup lg = new LunGroup();
        lg.no = c.num("-lg-number", c.num("-ag-number", StorageArray.nextNo(a.lunGroups)));
        // without -name the device names the group after its number
        lg.name = c.has("-name") ? c.need("-name") : "AG" + lg.no;
        for (LunGroup g : a.lunGroups.values())
            if (g.name.equals(lg.name))
                throw new CliError(ERR_EXISTS, "-name");
        c.get("-ag-number2");
        addLuns(c, lg);
        a.lunGroups.put(lg.no, lg);
        o.add(hex4(lg.no));
    }

    private void setLunGroup(Cmd c, List<String> o) {
        LunGroup lg = lunGroup(c);
        String name = c.get("-name");
        if (name != null) {
            for (LunGroup g : a.lunGroups.values())
                if (g != lg && g.name.equals(name))
                    throw new CliError(ERR_EXISTS, "-name");
            lg.name = name;
        }
        // a new name alone is a rename; otherwise the volumes are added
        if (name == null || c.has("-volume-number"))
            addLuns(c, lg);
    }

    private void deleteLunGroup(Cmd c, List<String> o) {
        List<Integer> nos = c.nums(c.object.equals("affinity-group") ? "-ag-number" : "-lg-number");
        if (nos.size() > 1) {
            for (int no : nos)
                if (!a.lunGroups.containsKey(no))
                    throw new CliError(ERR_NOT_FOUND, "-ag-number");
            for (int no : nos)
                for (Affinity af : a.affinities)
                    if (af.lunGroup == no)
                        throw new CliError(ERR_EXISTS, "-ag-number");
            a.lunGroups.keySet().removeAll(nos);
            return;
        }
        LunGroup lg = lunGroup(c);
        List<Integer> luns = c.nums("-lun");
        if (!luns.isEmpty()) {
            for (int lun : luns)
                if (lg.luns.remove(lun) == null)
                    throw new CliError(ERR_NOT_FOUND, "-lun");
            return;
        }
        for (Affinity af : a.affinities)
            if (af.lunGroup == lg.no)
                throw new CliError(ERR_EXISTS, "-lg-number");
        a.lunGroups.remove(lg.no);
    }

    // ---------------------------------------------------------------- hosts and host groups

    private static int key(int type, int no) {
        return type << 16 | no;
    }

    private Map<Integer, Host> hostsOf(int type) {
        Map<Integer, Host> map = new java.util.TreeMap<Integer, Host>();
        for (Host h : a.hosts.values())
            if (h.type == type)
                map.put(h.no, h);
        return map;
    }

    private Host host(Cmd c, int type) {
        String name = c.get("-host-name");
        int no = c.num("-host-number", -1);
        for (Host h : hostsOf(type).values())
            if (h.no == no || h.name.equals(name))
                return h;
        throw new CliError(ERR_NOT_FOUND, name != null ? "-host-name" : "-host-number");
    }

    private String response(int no) {
        String name = a.hostResponses.get(no);
        return name == null ? "" : name;
    }

    private void showHosts(Cmd c, List<String> o, int type) {
        if (type == ISCSI && (c.has("-host-number") || c.has("-host-name"))) {
            List<Host> list = hosts(c, type);
            o.add(hex(list.size()));
            for (Host h : list)
                o.add(tsv(hex4(h.no), h.name, h.address, h.alias.isEmpty() ? "-" : h.alias, ipHex(h.ip),
                        h.chapUser.isEmpty() ? "-" : h.chapUser, hex(h.response), response(h.response), "00"));
            return;
        }
        Map<Integer, Host> map = hostsOf(type);
        o.add(hex(map.size()));
        for (Host h : map.values())
            if (type == FC)
                o.add(tsv(hex4(h.no), h.name, h.address, hex(h.response), response(h.response)));
            else if (type == ISCSI)
                o.add(tsv(hex4(h.no), h.name, hex(h.response), response(h.response), ipHex(h.ip), h.address, "00"));
            else
                o.add(tsv(hex4(h.no), h.name, h.address, hex(h.response), response(h.response), "00"));
    }

    private static String ipHex(String ip) {
        if (ip.isEmpty())
            return "00000000";
        StringBuilder sb = new StringBuilder();
        for (String part : ip.split("\\."))
            sb.append(String.format("%02X", Cmd.parseNum(part, "-ip")));
        return sb.toString();
    }

    private void createHost(Cmd c, List<String> o, int type, String addressOpt) {
        Host h = new Host();
        h.type = type;
        h.address = c.need(addressOpt);
        if (type == FC && !h.address.matches("[0-9a-fA-F]{16}"))
            throw new CliError(ERR_SYNTAX, addressOpt);
        Map<Integer, Host> map = hostsOf(type);
        h.no = c.num("-host-number", StorageArray.nextNo(map));
        h.name = c.get("-name") != null ? c.get("-name") : (type == FC ? "WWN#" : type == ISCSI ? "ISCSI#" : "SAS#") + h.no;
        h.response = c.num("-host-response-number", 0);
        if (!a.hostResponses.containsKey(h.response))
            throw new CliError(ERR_NOT_FOUND, "-host-response-number");
        for (Host x : map.values())
            if (x.no == h.no || x.name.equals(h.name) || x.address.equalsIgnoreCase(h.address))
                throw new CliError(ERR_EXISTS, x.no == h.no ? "-host-number" : addressOpt);
        if (c.get("-ip") != null)
            h.ip = c.get("-ip");
        if (c.get("-alias-name") != null)
            h.alias = c.get("-alias-name");
        if (c.get("-chap-user") != null)
            h.chapUser = c.get("-chap-user");
        c.get("-chap-passwd");
        c.get("-ip-version");
        c.get("-cmdsn-count");
        // a new or an existing host group can take the host at once
        String newGroup = c.get("-new-host-group-name");
        String group = c.get("-host-group-name");
        Group g = null;
        if (group != null) {
            g = group(a.hostGroups, c, "-host-group-number", "-host-group-name");
            if (g.type != type)
                throw new CliError(ERR_SYNTAX, "-host-group-name");
        } else if (newGroup != null) {
            for (Group x : a.hostGroups.values())
                if (x.name.equals(newGroup))
                    throw new CliError(ERR_EXISTS, "-new-host-group-name");
            g = new Group();
            g.name = newGroup;
            g.type = type;
            g.response = h.response;
            g.no = StorageArray.nextNo(a.hostGroups);
            a.hostGroups.put(g.no, g);
        }
        if (g != null)
            g.members.add(h.no);
        a.hosts.put(key(type, h.no), h);
        o.add(hex4(h.no));
    }

    /** The hosts named by -host-number or -host-name (lists). */
    private List<Host> hosts(Cmd c, int type) {
        List<Host> list = new ArrayList<Host>();
        Map<Integer, Host> map = hostsOf(type);
        for (int no : c.nums("-host-number")) {
            if (!map.containsKey(no))
                throw new CliError(ERR_NOT_FOUND, "-host-number", "" + no);
            list.add(map.get(no));
        }
        for (String name : c.list("-host-name")) {
            Host found = null;
            for (Host h : map.values())
                found = h.name.equals(name) ? h : found;
            if (found == null)
                throw new CliError(ERR_NOT_FOUND, "-host-name", name);
            list.add(found);
        }
        if (list.isEmpty())
            throw new CliError(ERR_SYNTAX, "-host-number");
        return list;
    }

    private void deleteHost(Cmd c, int type) {
        for (Host h : hosts(c, type)) {
            a.hosts.remove(key(type, h.no));
            for (Group g : a.hostGroups.values())
                if (g.type == type)
                    g.members.remove((Object) h.no);
            a.affinities.removeIf(af -> af.host == h.no && af.port != null && a.ports.get(af.port).type == type);
        }
    }

    /** A host's address, name and host response; an iSCSI host's IP address, alias and CHAP user too. */
    private void setHost(Cmd c, int type, String addressOpt) {
        Host h = host(c, type);
        String address = c.get(addressOpt), name = c.get("-name");
        int response = c.num("-host-response-number", h.response);
        if (type == FC && address != null && !address.matches("[0-9a-fA-F]{16}"))
            throw new CliError(ERR_SYNTAX, addressOpt);
        if (!a.hostResponses.containsKey(response))
            throw new CliError(ERR_NOT_FOUND, "-host-response-number");
        for (Host x : hostsOf(type).values())
            if (x != h && (x.name.equals(name) || x.address.equalsIgnoreCase(address)))
                throw new CliError(ERR_EXISTS, x.name.equals(name) ? "-name" : addressOpt);
        h.address = address != null ? address : h.address;
        h.name = name != null ? name : h.name;
        h.response = response;
        if (type == ISCSI) {
            h.ip = c.get("-ip") != null ? c.get("-ip") : h.ip;
            ipHex(h.ip);
            h.alias = c.get("-alias-name") != null ? c.get("-alias-name") : h.alias;
            h.chapUser = c.get("-chap-user") != null ? c.get("-chap-user") : h.chapUser;
            c.get("-chap-passwd");
        }
    }

    private Group group(Map<Integer, Group> groups, Cmd c, String numberOpt, String nameOpt) {
        String name = c.get(nameOpt);
        int no = c.num(numberOpt, -1);
        for (Group g : groups.values())
            if (g.no == no || g.name.equals(name))
                return g;
        throw new CliError(ERR_NOT_FOUND, name != null ? nameOpt : numberOpt);
    }

    private void hostGroupBlock(Group g, List<String> o) {
        o.add(tsv(hex4(g.no), g.name, hex(g.response), response(g.response), hex(g.type)));
        o.add(hex(g.members.size()));
        for (Object no : g.members) {
            Host h = a.hosts.get(key(g.type, (Integer) no));
            o.add(tsv(hex4(h.no), h.name, h.address));
        }
    }

    private void showHostGroups(Cmd c, List<String> o) {
        if (c.has("-host-group-number") || c.has("-host-group-name")) {
            o.add("01");
            hostGroupBlock(group(a.hostGroups, c, "-host-group-number", "-host-group-name"), o);
        } else if (c.has("-all")) {
            o.add(hex(a.hostGroups.size()));
            for (Group g : a.hostGroups.values())
                hostGroupBlock(g, o);
        } else {
            o.add(hex(a.hostGroups.size()));
            for (Group g : a.hostGroups.values())
                o.add(tsv(hex4(g.no), g.name, hex(g.response), response(g.response), hex(g.type)));
        }
    }

    private static int hostType(String v) {
        switch (v) {
        case "fc": return FC;
        case "iscsi": return ISCSI;
        case "sas": return SAS;
        default: throw new CliError(ERR_SYNTAX, "-host-type");
        }
    }

    private void createHostGroup(Cmd c, List<String> o) {
        Group g = new Group();
        g.name = c.need("-name");
        g.type = hostType(c.need("-host-type"));
        for (int no : c.nums("-host-number")) {
            if (!a.hosts.containsKey(key(g.type, no)))
                throw new CliError(ERR_NOT_FOUND, "-host-number");
            g.members.add(no);
        }
        g.response = c.num("-host-response-number", 0);
        g.no = c.num("-host-group-number", StorageArray.nextNo(a.hostGroups));
        a.hostGroups.put(g.no, g);
        o.add(hex4(g.no));
    }

    private void setHostGroup(Cmd c, List<String> o) {
        Group g = group(a.hostGroups, c, "-host-group-number", "-host-group-name");
        for (int no : c.nums("-release-host-number"))
            if (!g.members.remove((Object) no))
                throw new CliError(ERR_NOT_FOUND, "-release-host-number");
        for (int no : c.nums("-host-number"))
            if (!g.members.contains(no))
                g.members.add(no);
        if (c.get("-name") != null)
            g.name = c.get("-name");
    }

    // ---------------------------------------------------------------- ports, port groups, affinities

    private Port port(String id) {
        Port p = a.ports.get(id);
        if (p == null)
            throw new CliError(ERR_NOT_FOUND, "-port");
        return p;
    }

    private void showPorts(Cmd c, List<String> o, int type) {
        List<Port> list = new ArrayList<Port>();
        List<String> only = c.list("-port");
        for (Port p : a.ports.values())
            if (p.type == type && (only.isEmpty() || only.contains(p.id)))
                list.add(p);
        o.add(hex(list.size()));
        for (Port p : list) {
            String aff = p.affinity ? "00" : "01";
            if (type == FC)
                o.add(tsv(hex(p.module()), hex(p.port & 1), hex(p.mode), hex(p.connect), hex(p.loopIdAssign),
                        hex(p.loopId), hex(p.rate), String.format("%X", p.frameSize), aff, hex(p.response),
                        response(p.response), hex(p.resetScope), p.reserveCancel ? "01" : "00", "00", "00", "00", "00",
                        "-", "-", "FF"));
            else if (type == SAS)
                o.add(tsv(hex(p.module()), hex(p.port & 1), hex(p.rate), hex(p.mode), aff, hex(p.response),
                        response(p.response), hex(p.resetScope), p.reserveCancel ? "01" : "00"));
            else if (type == FCOE)
                o.add(tsv(hex(p.module()), hex(p.port & 1), hex(p.mode), hex(p.rate), String.format("%X", p.frameSize), aff,
                        hex(p.response), response(p.response), hex(p.resetScope), p.reserveCancel ? "01" : "00",
                        hex(p.fcoeFlags), String.format("%X", p.vlanId), a.portWwn(p), a.wwn,
                        p.fabricName != null ? p.fabricName : "-", "00:00:0E:00:00:" + hex(a.ports.headMap(p.id).size())));
            else
                o.add(tsv(hex(p.module()), hex(p.port & 1), hex(p.mode), aff, a.portIscsiName(p),
                        p.alias != null ? p.alias : "-", hex(p.response), response(p.response), hex(p.resetScope),
                        p.reserveCancel ? "01" : "00",
                        p.ip != null ? p.ip : "192.0.2." + (10 + a.ports.headMap(p.id).size()),
                        p.netmask != null ? p.netmask : "255.255.255.0", p.gateway != null ? p.gateway : "0.0.0.0",
                        "00:00:0E:00:00:" + hex(a.ports.headMap(p.id).size()), "CBC", "00",
                        String.format("%02X", p.iscsiFlags), hex(p.chap), p.isnsServer != null ? p.isnsServer : "0.0.0.0",
                        "CBC", p.chapUser != null ? p.chapUser : "-", hex(p.headerDigest), hex(p.dataDigest), hex(p.rate),
                        "01", "00", "00", String.format("%X", p.mtu), hex(p.bandwidth),
                        p.chapRaUser != null ? p.chapRaUser : "-", "::", "::", "::", "00", "00", "00", "00", "FF"));
        }
    }

    private void setPortParameters(Cmd c, List<String> o) {
        List<Port> list = new ArrayList<Port>();
        for (String id : c.list("-port"))
            list.add(port(id));
        if (list.isEmpty())
            throw new CliError(ERR_SYNTAX, "-port");
        String affinity = c.get("-host-affinity");
        int response = c.num("-host-response-number", -1);
        if (response >= 0 && !a.hostResponses.containsKey(response))
            throw new CliError(ERR_NOT_FOUND, "-host-response-number");
        for (Port p : list) {
            if (affinity != null)
                p.affinity = onOff(affinity);
            if (response >= 0)
                p.response = response;
            p.ip = c.get("-ip") != null ? c.get("-ip") : p.ip;
            p.netmask = c.get("-netmask") != null ? c.get("-netmask") : p.netmask;
            p.gateway = c.get("-gateway") != null ? c.get("-gateway") : p.gateway;
            p.alias = c.get("-alias-name") != null ? c.get("-alias-name") : p.alias;
            String v;
            if ((v = c.get("-connect")) != null)
                p.connect = choice(v, "-connect", "loop", "fabric");
            if ((v = c.get("-rate")) != null)
                p.rate = p.type == FC ? new int[] { 0, 1, 2, 3, 4, 6 }[choice(v, "-rate", "auto", "1g", "2g", "4g", "8g", "16g")]
                        : p.type == SAS ? choice(v, "-rate", "auto", "1.5g", "3g", "6g")
                        : p.type == FCOE ? 5 + choice(v, "-rate", "10g")
                        : new int[] { 0xFF, 4, 0, 3, 1 }[choice(v, "-rate", "auto", "100mfull", "1gauto", "1gfull", "10gauto")];
            // a loop ID given comes after "-loop-id-assign manual"
            if ((v = c.get("-loop-id-assign")) != null)
                p.loopIdAssign = choice(v, "-loop-id-assign", "auto-ascending", "manual", "auto-descending");
            try {
                p.loopId = c.get("-loop-id") != null ? Integer.parseInt(c.get("-loop-id"), 16) : p.loopId;
            } catch (NumberFormatException e) {
                throw new CliError(ERR_SYNTAX, "-loop-id");
            }
            if ((v = c.get("-frame-size")) != null) {
                choice(v, "-frame-size", "512", "1024", "2048");
                p.frameSize = Integer.parseInt(v);
            }
            if ((v = c.get("-reset-scope")) != null)
                p.resetScope = 1 + choice(v, "-reset-scope", "initiator-lun", "target-lun");
            if ((v = c.get("-reserve-cancel")) != null)
                p.reserveCancel = onOff(v);
            p.iscsiName = c.get("-iscsi-name") != null ? c.get("-iscsi-name") : p.iscsiName;
            p.isnsServer = c.get("-isns-server-ip") != null ? c.get("-isns-server-ip") : p.isnsServer;
            if ((v = c.get("-isns-server")) != null)
                p.iscsiFlags = bit(p.iscsiFlags, 31, onOff(v));
            if ((v = c.get("-jumbo-frame")) != null)
                p.iscsiFlags = bit(p.iscsiFlags, 30, onOff(v));
            if ((v = c.get("-header-digest")) != null)
                p.headerDigest = onOff(v) ? 1 : 0;
            if ((v = c.get("-data-digest")) != null)
                p.dataDigest = onOff(v) ? 1 : 0;
            // CHAP of a CA or RA port (-chap), of a CA/RA port's CA and RA sides (-chap-ca, -chap-ra)
            for (String side : new String[] { "", "-ca" })
                if ((v = c.get("-chap" + side)) != null)
                    p.chap = bit(p.chap, 0, onOff(v));
            if ((v = c.get("-chap-ra")) != null)
                p.chap = bit(p.chap, 2, onOff(v));
            p.chapUser = c.get("-chap-user") != null ? c.get("-chap-user")
                    : c.get("-chap-user-ca") != null ? c.get("-chap-user-ca") : p.chapUser;
            p.chapRaUser = c.get("-chap-user-ra") != null ? c.get("-chap-user-ra") : p.chapRaUser;
            p.mtu = c.num("-mtu", p.mtu);
            p.bandwidth = c.num("-bandwidth", p.bandwidth);
            if ((v = c.get("-fcf-vlan-id")) != null)
                p.fcoeFlags = bit(p.fcoeFlags, 0, onOff(v));
            p.vlanId = c.num("-fcf-vlan-id-value", p.vlanId);
            if ((v = c.get("-fcf-fabric-name")) != null)
                p.fcoeFlags = bit(p.fcoeFlags, 1, onOff(v));
            p.fabricName = c.get("-fcf-fabric-name-value") != null ? c.get("-fcf-fabric-name-value") : p.fabricName;
            if ((p.fcoeFlags & 2) != 0 && p.fabricName == null)
                throw new CliError(ERR_PARAMETER, "-fcf-fabric-name");
        }
        // the other port settings are taken and not kept
        for (String opt : new ArrayList<String>(c.opts.keySet()))
            c.has(opt);
    }

    private void mappingRows(Port p, List<String> o) {
        o.add(hex(p.luns.size()));
        for (Map.Entry<Integer, Integer> e : p.luns.entrySet()) {
            Volume v = a.volumes.get(e.getValue());
            o.add(tsv(hex4(e.getKey()), hex4(v.no), v.name, "00", "00", String.format("%X", v.blocks)));
        }
    }

    private void showMapping(Cmd c, List<String> o) {
        List<String> only = c.list("-port");
        List<Port> list = new ArrayList<Port>();
        for (Port p : a.ports.values())
            if (only.isEmpty() ? !p.affinity : only.contains(p.id))
                list.add(p);
        o.add(hex(list.size()));
        for (Port p : list) {
            o.add(tsv(String.format("%08X", p.module() << 8 | (p.port & 1)), p.affinity ? "01" : "00"));
            mappingRows(p, o);
        }
    }

    private void setMapping(Cmd c, List<String> o) {
        Port p = port(c.need("-port"));
        if (p.affinity)
            throw new CliError(ERR_EXISTS, "-port");
        List<Integer> vols = c.nums("-volume-number");
        List<Integer> luns = c.nums("-lun");
        if (vols.isEmpty() || luns.size() != vols.size())
            throw new CliError(ERR_SYNTAX, "-lun");
        for (int i = 0; i < vols.size(); i++) {
            if (!a.volumes.containsKey(vols.get(i)))
                throw new CliError(ERR_NOT_FOUND, "-volume-number");
            p.luns.put(luns.get(i), vols.get(i));
        }
    }

    private void releaseMapping(Cmd c, List<String> o) {
        Port p = port(c.need("-port"));
        List<Integer> luns = c.nums("-lun");
        List<Integer> vols = c.nums("-volume-number");
        if (luns.isEmpty() && vols.isEmpty())
            p.luns.clear();
        p.luns.keySet().removeIf(luns::contains);
        p.luns.values().removeIf(vols::contains);
    }

    /** Initiators the ports see logged in: StorageArray.loggedIn (the SAN side of the stand-in). */
    private void discover(Cmd c, List<String> o, int type) {
        String which = c.need("-port");
        List<Port> list = new ArrayList<Port>();
        for (Port p : a.ports.values())
            // FC and FCoE ports both discover WWNs ("-port all-fc", "all-fcoe" or "all")
            if ((p.type == type || type == FC && p.type == FCOE) && (which.startsWith("all")
                    ? !which.equals(p.type == FCOE ? "all-fc" : "all-fcoe") : Arrays.asList(which.split(",")).contains(p.id)))
                list.add(p);
        o.add(hex(list.size()));
        for (Port p : list) {
            o.add(type != ISCSI ? tsv(hex(p.module()), hex(p.port & 1), p.type == FCOE ? "01" : "00")
                    : tsv(hex(p.module()), hex(p.port & 1)));
            List<String> names = new ArrayList<String>();
            for (String name : a.loggedIn)
                if (type != ISCSI ? name.matches("[0-9A-Fa-f]{16}") : name.startsWith("iqn.") || name.startsWith("eui."))
                    names.add(name);
            o.add(hex(names.size()));
            for (String name : names)
                o.add(type != ISCSI ? name : tsv("-", name));
        }
    }

    private void showPortGroups(Cmd c, List<String> o) {
        List<Group> list = new ArrayList<Group>();
        if (c.has("-port-group-number") || c.has("-port-group-name"))
            list.add(group(a.portGroups, c, "-port-group-number", "-port-group-name"));
        else {
            c.has("-all");
            list.addAll(a.portGroups.values());
        }
        o.add(hex(list.size()));
        for (Group g : list) {
            o.add(tsv(hex4(g.no), g.name, hex(g.type)));
            o.add(hex(g.members.size()));
            for (Object id : g.members) {
                Port p = a.ports.get(id);
                o.add(tsv(hex(p.module()), hex(p.port & 1)));
            }
        }
    }

    private void createPortGroup(Cmd c, List<String> o) {
        Group g = new Group();
        g.name = c.need("-name");
        for (String id : c.list("-port")) {
            Port p = port(id);
            g.type = p.type;
            g.members.add(id);
        }
        if (g.members.isEmpty())
            throw new CliError(ERR_SYNTAX, "-port");
        g.no = c.num("-port-group-number", StorageArray.nextNo(a.portGroups));
        a.portGroups.put(g.no, g);
        o.add(hex4(g.no));
    }

    private String lunGroupName(int no) {
        LunGroup lg = a.lunGroups.get(no);
        return lg == null ? "" : lg.name;
    }

    private void showHostAffinity(Cmd c, List<String> o) {
        boolean groups = "group".equals(c.get("-mode"));
        String hostName = c.get("-host-name");
        List<String> onlyPorts = c.list("-port");
        List<Integer> onlyHosts = c.nums("-host-number");
        List<Integer> onlyGroups = c.nums("-ag-number");
        if (groups) {
            List<Affinity> list = new ArrayList<Affinity>();
            for (Affinity af : a.affinities)
                if (af.portGroup >= 0)
                    list.add(af);
            o.add(hex(list.size()));
            for (Affinity af : list) {
                Group pg = a.portGroups.get(af.portGroup), hg = a.hostGroups.get(af.hostGroup);
                o.add("01");
                o.add(tsv(hex4(pg.no), pg.name, hex4(hg.no), hg.name, hex4(af.lunGroup), lunGroupName(af.lunGroup),
                        "00"));
                // one connection line per port and host: CA module, port, host, host name, enabled
                o.add(hex(pg.members.size() * hg.members.size()));
                for (Object id : pg.members)
                    for (Object no : hg.members) {
                        Port p = a.ports.get(id);
                        Host h = a.hosts.get(key(hg.type, (Integer) no));
                        o.add(tsv(hex(p.module()), hex(p.port & 1), hex4(h.no), h.name, "01"));
                    }
            }
        }
        List<String> portLines = new ArrayList<String>();
        int portCount = 0;
        for (Port p : a.ports.values()) {
            if (!onlyPorts.isEmpty() && !onlyPorts.contains(p.id))
                continue;
            List<String> hostLines = new ArrayList<String>();
            for (Affinity af : a.affinities) {
                if (af.port == null || !af.port.equals(p.id))
                    continue;
                Host h = a.hosts.get(key(p.type, af.host));
                if (h == null || hostName != null && !hostName.equals(h.name)
                        || !onlyHosts.isEmpty() && !onlyHosts.contains(h.no)
                        || !onlyGroups.isEmpty() && !onlyGroups.contains(af.lunGroup))
                    continue;
                hostLines.add(tsv(hex4(h.no), h.name, hex4(af.lunGroup), lunGroupName(af.lunGroup), "00", "01", "FFFF"));
            }
            if (hostLines.isEmpty() && (hostName != null || !onlyHosts.isEmpty()))
                continue;
            portCount++;
            portLines.add(tsv(String.format("%08X", p.module() << 8 | (p.port & 1)), p.affinity ? "01" : "00"));
            portLines.add(hex(hostLines.size()));
            portLines.addAll(hostLines);
        }
        o.add(hex(portCount));
        o.addAll(portLines);
    }

    private void setHostAffinity(Cmd c, List<String> o) {
        List<Affinity> added = new ArrayList<Affinity>();
        if (c.has("-port-group-number") || c.has("-port-group-name")) {
            Affinity af = new Affinity();
            af.portGroup = group(a.portGroups, c, "-port-group-number", "-port-group-name").no;
            af.hostGroup = group(a.hostGroups, c, "-host-group-number", "-host-group-name").no;
            af.lunGroup = lunGroup(c).no;
            added.add(af);
        } else {
            Port p = port(c.need("-port"));
            List<Integer> hostNos = c.nums("-host-number");
            List<Integer> lgs = c.has("-lg-number") ? c.nums("-lg-number") : c.nums("-ag-number");
            if (c.get("-host-name") != null)
                hostNos.add(host(c, p.type).no);
            if (hostNos.isEmpty() || lgs.isEmpty() || lgs.size() != 1 && lgs.size() != hostNos.size())
                throw new CliError(ERR_SYNTAX, "-host-number");
            for (int i = 0; i < hostNos.size(); i++) {
                Affinity af = new Affinity();
                af.port = p.id;
                af.host = hostNos.get(i);
                af.lunGroup = lgs.get(lgs.size() == 1 ? 0 : i);
                if (!a.hosts.containsKey(key(p.type, af.host)))
                    throw new CliError(ERR_NOT_FOUND, "-host-number");
                if (!a.lunGroups.containsKey(af.lunGroup))
                    throw new CliError(ERR_NOT_FOUND, "-lg-number");
                added.add(af);
            }
        }
        for (Affinity af : added)
            for (Affinity x : a.affinities)
                if (af.port != null ? af.port.equals(x.port) && af.host == x.host
                        : af.portGroup == x.portGroup && af.hostGroup == x.hostGroup)
                    throw new CliError(ERR_EXISTS, af.port != null ? "-host-number" : "-host-group-number");
        a.affinities.addAll(added);
    }

    private void releaseHostAffinity(Cmd c, List<String> o) {
        int before = a.affinities.size();
        if (c.has("-port-group-number") || c.has("-port-group-name") || c.has("-host-group-number")
                || c.has("-host-group-name")) {
            int pg = c.has("-port-group-number") || c.has("-port-group-name")
                    ? group(a.portGroups, c, "-port-group-number", "-port-group-name").no : -1;
            int hg = c.has("-host-group-number") || c.has("-host-group-name")
                    ? group(a.hostGroups, c, "-host-group-number", "-host-group-name").no : -1;
            a.affinities.removeIf(af -> af.portGroup >= 0 && (pg < 0 || af.portGroup == pg)
                    && (hg < 0 || af.hostGroup == hg));
        } else {
            Port p = port(c.need("-port"));
            List<Integer> hostNos = c.nums("-host-number");
            c.has("-mode");
            a.affinities.removeIf(af -> p.id.equals(af.port) && (hostNos.isEmpty() || hostNos.contains(af.host)));
        }
        if (a.affinities.size() == before)
            throw new CliError(ERR_NOT_FOUND, "-port");
    }

    // ---------------------------------------------------------------- NAS

    private NasShare share(Cmd c) {
        int no = c.num("-share-number", -1);
        NasShare s = a.nasShares.get(no);
        if (s == null)
            throw new CliError(ERR_NOT_FOUND, "-share-number");
        return s;
    }

    private Volume nasVolume(Cmd c) {
        Volume v = volumes(c).get(0);
        if (v.nasType == 0)
            throw new CliError(ERR_NOT_FOUND, "-volume-number");
        return v;
    }

    private void showShares(Cmd c, List<String> o) {
        int no = c.num("-share-number", -1);
        List<Integer> vols = new ArrayList<Integer>();
        if (c.has("-volume-number") || c.has("-volume-name"))
            for (Volume v : volumes(c))
                vols.add(v.no);
        boolean noName = c.has("-no-disp-name");
        List<String> rows = new ArrayList<String>();
        for (NasShare s : a.nasShares.values()) {
            if (no >= 0 && s.no != no || !vols.isEmpty() && !vols.contains(s.volume))
                continue;
            Volume v = a.volumes.get(s.volume);
            String base64 = Base64.getEncoder().encodeToString(s.name.getBytes(StandardCharsets.UTF_8));
            String path = s.path;
            rows.add(tsv(hex4(s.no), noName ? "-" : s.name, hex4(v.no), v.name, "01", s.service.equals("cifs") ? "02"
                    : "01", "00", "00", "-", "-", s.nfsAllowHost, "-", "-", path, "00", "00", base64,
                    Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8)), "-", "-", "-", "-",
                    s.nfsNoRootSquashHost, "00", s.ip));
        }
        o.add(hex(rows.size()));
        o.addAll(rows);
    }

    private void createShare(Cmd c, List<String> o) {
        NasShare s = new NasShare();
        String base64 = c.get("-base64-name");
        try {
            s.name = base64 != null ? new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8)
                    : c.need("-name");
        } catch (IllegalArgumentException e) {
            throw new CliError(ERR_SYNTAX, "-base64-name");
        }
        Volume v = nasVolume(c);
        for (NasShare x : a.nasShares.values())
            if (x.name.equals(s.name))
                throw new CliError(ERR_EXISTS, base64 != null ? "-base64-name" : "-name");
        s.volume = v.no;
        s.service = c.need("-service");
        s.ip = c.get("-ip") != null ? c.get("-ip") : a.nasInterfaces.isEmpty() ? "-" : a.nasInterfaces.get(0)[1];
        s.path = "/mnt/nas/nv" + v.no + "/data/" + s.name;
        setShare(c, o, s);
        s.no = StorageArray.nextNo(a.nasShares);
        a.nasShares.put(s.no, s);
        o.add(hex4(s.no));
    }

    private void setShare(Cmd c, List<String> o) {
        setShare(c, o, share(c));
    }

    private void setShare(Cmd c, List<String> o, NasShare s) {
        if (c.get("-nfs-allow-host") != null)
            s.nfsAllowHost = c.get("-nfs-allow-host");
        if (c.get("-nfs-no-root-squash-host") != null)
            s.nfsNoRootSquashHost = c.get("-nfs-no-root-squash-host");
        // the other share settings are taken and not kept
        for (String opt : new ArrayList<String>(c.opts.keySet()))
            c.has(opt);
    }

    private StorageArray.NasSchedule schedule(Cmd c) {
        StorageArray.NasSchedule sc = a.nasSchedules.get(nasVolume(c).no);
        if (sc == null)
            throw new CliError(ERR_NOT_FOUND, "-volume-number");
        return sc;
    }

    private void showNasSnapshots(Cmd c, List<String> o) {
        List<Volume> list = new ArrayList<Volume>();
        if (c.has("-volume-number") || c.has("-volume-name"))
            list.add(nasVolume(c));
        else
            for (Volume v : a.volumes.values())
                if (v.nasType != 0)
                    list.add(v);
        o.add(hex(list.size()));
        for (Volume v : list) {
            StorageArray.NasSchedule sc = a.nasSchedules.get(v.no);
            o.add(tsv(hex4(v.no), v.name, sc == null ? "0" : "1"));
            if (sc == null)
                continue;
            o.add(tsv("00", sc.running ? "01" : "00", "00", hex4(sc.rg), a.raidGroups.get(sc.rg).name,
                    hex(sc.sdvs.size()), "-", "-"));
            // one line per snapshot destination volume: its snapshot's generation (1 the oldest)
            // and time, or generation 0 and no time while it holds none
            for (int sdv : sc.sdvs) {
                String[] snap = null;
                int generation = 0;
                for (String[] s : sc.snapshots) {
                    generation++;
                    if (s[0].equals(hex4(sdv))) {
                        snap = s;
                        break;
                    }
                }
                o.add(snap == null ? tsv(hex4(sdv), "snap-" + v.no + "-" + hex4(sdv), "0", "", "", "", "", "", "")
                        : tsv(snap[0], "snap-" + v.no + "-" + snap[0], hex(generation), snap[1].substring(0, 2),
                        snap[1].substring(2, 4), snap[1].substring(4, 6), snap[1].substring(6, 8), snap[1].substring(8, 10),
                        snap[1].substring(10, 12)));
            }
        }
    }

    private void setNasSnapshot(Cmd c, List<String> o) {
        Volume v = nasVolume(c);
        StorageArray.NasSchedule sc = a.nasSchedules.get(v.no);
        if (sc == null) {
            sc = new StorageArray.NasSchedule();
            sc.volume = v.no;
            sc.rg = raidGroup(c).no;
            if (!"manual".equals(c.need("-mode")))
                throw new CliError(ERR_SYNTAX, "-mode");
        }
        sc.maxGeneration = c.num("-generation", sc.maxGeneration);
        while (sc.snapshots.size() > sc.maxGeneration)
            sc.snapshots.remove(0);
        // one snapshot destination volume (an SDV in the schedule's RAID group) per generation
        while (sc.sdvs.size() < sc.maxGeneration) {
            Volume sdv = new Volume();
            sdv.no = StorageArray.nextNo(a.volumes);
            sdv.name = "SDV" + v.no + "_" + sc.sdvs.size();
            sdv.type = 4;
            sdv.pool = sc.rg;
            sdv.poolName = a.raidGroups.get(sc.rg).name;
            sdv.blocks = v.blocks;
            sdv.uid = a.uid(sdv.no);
            a.volumes.put(sdv.no, sdv);
            sc.sdvs.add(sdv.no);
        }
        dropSdvs(sc, sc.maxGeneration);
        a.nasSchedules.put(v.no, sc);
    }

    private void dropSdvs(StorageArray.NasSchedule sc, int keep) {
        while (sc.sdvs.size() > keep) {
            String sdv = hex4(a.volumes.remove(sc.sdvs.remove(sc.sdvs.size() - 1)).no);
            sc.snapshots.removeIf(s -> s[0].equals(sdv));
        }
    }

    /**
     * "-cmd exec_nas_snap -option \"create <volume> <sdv>\"" takes one snapshot; "-cmd nas_vcp_restore",
     * "nas_vcp_progress" and "nas_vcp_cancel" copy a VM out of a snapshot, report and cancel that copy.
     */
    private void nasExec(Cmd c, List<String> o) {
        c.has("-all");
        c.has("-force");
        String cmd = c.need("-cmd");
        if (cmd.startsWith("nas_vcp_")) {
            vmCopy(cmd, c.need("-option"), o);
            return;
        }
        String[] option = c.need("-option").trim().split(" +");
        if (!"exec_nas_snap".equals(cmd) || option.length != 3 || !option[0].equals("create"))
            throw new CliError(ERR_SYNTAX, "-cmd");
        StorageArray.NasSchedule sc = a.nasSchedules.get(Cmd.parseNum(option[1], "-option"));
        if (sc == null)
            throw new CliError(ERR_NOT_FOUND, "-option");
        String sdv = hex4(Cmd.parseNum(option[2], "-option"));
        sc.snapshots.removeIf(s -> s[0].equals(sdv));
        if (sc.snapshots.size() >= Math.max(sc.maxGeneration, 1))
            sc.snapshots.remove(0);
        sc.snapshots.add(new String[] { sdv,
                new SimpleDateFormat("yyyyMMddHHmm").format(now()) });
    }

    /**
     * The VM copy commands. Their option is "--name value ..." (names of shares and VM folders in Base64).
     * Replies: status 00 done; 03 with the CM count, then per CM a "CM#n" line and its line (restore: error
     * code and message; progress: status, then for 00 (done) and 10 (copying) the Base64 VM name, percent
     * and bytes left). The array holds no files, so a copy is done as it is recorded.
     */
    private void vmCopy(String cmd, String option, List<String> o) {
        Map<String, String> opt = new HashMap<String, String>();
        String[] words = option.trim().split(" +");
        for (int i = 0; i + 1 < words.length; i += 2)
            opt.put(words[i], words[i + 1]);
        try {
            if (cmd.equals("nas_vcp_restore")) {
                StorageArray.VmCopy copy = new StorageArray.VmCopy();
                copy.srcSdv = Integer.parseInt(opt.get("--src-sdv-no"));
                copy.srcShare = decode(opt.get("--src-share"));
                copy.srcVm = decode(opt.get("--src-vm"));
                copy.srcVmUuid = opt.get("--src-vm-uuid");
                copy.srcVmdk = opt.containsKey("--src-vmdk") ? decode(opt.get("--src-vmdk")) : null;
                copy.destVolume = Integer.parseInt(opt.get("--dest-vol-no"));
                copy.destShare = decode(opt.get("--dest-share"));
                copy.destVm = decode(opt.get("--dest-vm"));
                Integer.parseInt(opt.get("--proc-limit"));
                if (copy.srcVmUuid == null || opt.get("--performance") == null || words.length % 2 != 0
                        || opt.size() != (copy.srcVmdk == null ? 9 : 10) || shareOf(copy.destVolume, copy.destShare) == null) {
                    copyReply(o, "F0\tparameter error");
                    return;
                }
                // the source: a share of the NAS volume whose snapshot the SDV holds
                int srcVolume = -1;
                for (StorageArray.NasSchedule sc : a.nasSchedules.values())
                    for (String[] snap : sc.snapshots)
                        if (snap[0].equals(hex4(copy.srcSdv)))
                            srcVolume = sc.volume;
                if (shareOf(srcVolume, copy.srcShare) == null) {
                    copyReply(o, "F2\tsource not found");
                    return;
                }
                a.vmCopies.add(copy);
                return;
            }
            StorageArray.VmCopy copy = null;
            for (StorageArray.VmCopy each : a.vmCopies)
                if (each.srcVmUuid.equals(opt.get("--src-vm-uuid")) && each.destVolume == Integer.parseInt(opt.get("--dest-vol-no")))
                    copy = each;
            if (copy == null) {
                copyReply(o, "F1");
                return;
            }
            if (cmd.equals("nas_vcp_cancel")) {
                copy.status = 4;
                return;
            }
            if (!cmd.equals("nas_vcp_progress"))
                throw new CliError(ERR_SYNTAX, "-cmd");
            copyReply(o, copy.status != 0 ? hex(copy.status) : tsv(hex(copy.status),
                    Base64.getEncoder().encodeToString(copy.destVm.getBytes(StandardCharsets.UTF_8)), "100", "0"));
        } catch (IllegalArgumentException | NullPointerException e) {
            copyReply(o, "F0\tparameter error");
        }
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private NasShare shareOf(int volume, String name) {
        for (NasShare s : a.nasShares.values())
            if (s.volume == volume && s.name.equals(name))
                return s;
        return null;
    }

    /** A detailed reply (status 03) of one CM. */
    private static void copyReply(List<String> o, String line) {
        o.set(0, "03");
        o.add("1");
        o.add("CM#0");
        o.add(line);
    }
}
