/*
 * Stand-in for the storage side of an ESXi host: what a rescan of its FC and iSCSI adapters finds, read from
 * the storage array stand-ins' state files <stubs.state.dir>/storage-device-<address>_<port>.tsv (format at the top of
 * the device stand-in's StorageArray). A "lun" line whose host is one of the adapter's initiators (FC port
 * WWN as 16 hex digits, iSCSI name) or "*" gives the adapter a path to that volume through that array port.
 * The LUN is a HostScsiDisk named "naa." + the volume uid in lower case, vendor FUJITSU, the array's product
 * id as model, and as alternate names the NAA id and the array's vendor VPD page 0xF2 (series name at bytes
 * 10..21, serial number at bytes 36..47, both '#'-padded), from which the web app tells array and volume.
 * Also read here: NFS capacities (the array volume a remote path /mnt/nas/nv<no>/... names) and the storage
 * containers that VASA provider stand-ins list in <stubs.state.dir>/vasa-provider-*.tsv, one a line:
 *   container  <scId>  <scName>  <storage array uuid>  <capacityBytes>
 * And NAS snapshots: at the first call after an array lists a new "nassnap", the files and VMs of each NFS
 * datastore on that volume are kept as the snapshot holds them; a "vmcopy" line then makes a VM folder of such a
 * snapshot the files (and unregistered VM) of the destination datastore's VM folder, powered off.
 */
package com.belnonex.storagesystem.stubs.vcenter;

import com.vmware.vim25.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HostStorage {

    private static final String VENDOR = "FUJITSU";
    private static final Pattern NAS_PATH = Pattern.compile("^/mnt/nas/nv(\\d+)/");

    /** One array stand-in's state file. */
    private static final class Array {
        String serial;
        String wwn;
        String iqn;
        String productId = "";
        String series = "";
        final Map<Integer, String[]> volumes = new HashMap<>();
        final List<String[]> luns = new ArrayList<>();
        final Set<String> tfoUids = new HashSet<>();
    }

    private HostStorage() {
    }

    /** The lines of the state files matching glob in the stand-ins' folder, file by file in name order. */
    private static List<List<String[]>> stateFiles(String glob) {
        List<List<String[]>> result = new ArrayList<>();
        String root = System.getProperty(VCenter.STATE_DIR_PROPERTY);
        if (root == null || !Files.isDirectory(Paths.get(root))) {
            return result;
        }
        List<Path> paths = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(root), glob)) {
            files.forEach(paths::add);
            Collections.sort(paths);
            for (Path f : paths) {
                List<String[]> lines = new ArrayList<>();
                for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
                    lines.add(line.split("\t"));
                }
                result.add(lines);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return result;
    }

    private static List<Array> arrays() {
        List<Array> result = new ArrayList<>();
        for (List<String[]> file : stateFiles("storage-device-*.tsv")) {
            Array a = new Array();
            for (String[] x : file) {
                if ("device".equals(x[0])) {
                    a.serial = x[1];
                    a.wwn = x[2];
                    a.iqn = x[3];
                    if (x.length > 6) {
                        a.productId = x[5];
                        a.series = x[6];
                    }
                } else if ("volume".equals(x[0])) {
                    a.volumes.put(Integer.valueOf(x[1]), x);
                } else if ("lun".equals(x[0])) {
                    a.luns.add(x);
                } else if ("tfo".equals(x[0])) {
                    a.tfoUids.add(x[3]);
                }
            }
            if (a.serial != null) {
                result.add(a);
            }
        }
        return result;
    }

    /** The initiator name an array registers for the adapter: FC port WWN (16 hex digits) or iSCSI name. */
    static String identity(HostHostBusAdapter a) {
        if (a instanceof HostFibreChannelHba) {
            return String.format("%016x", ((HostFibreChannelHba) a).getPortWorldWideName());
        }
        return a instanceof HostInternetScsiHba ? ((HostInternetScsiHba) a).getIScsiName() : null;
    }

    /**
     * Rescans the host's adapter named device (all adapters when null): its paths are rebuilt from what the
     * arrays present to it now; LUNs left without a path are gone. False when the host has no such adapter.
     */
    static boolean rescan(VCenter.State s, String host, String device) {
        HostStorageDeviceInfo dev = ((HostConfigInfo) s.objects.get(host).get("config")).getStorageDevice();
        List<HostHostBusAdapter> adapters = new ArrayList<>();
        for (HostHostBusAdapter a : dev.getHostBusAdapter()) {
            if (device == null || device.equals(a.getDevice())) {
                adapters.add(a);
            }
        }
        if (adapters.isEmpty()) {
            return device == null;
        }
        adapters.removeIf(a -> identity(a) == null);
        Set<String> keys = new HashSet<>();
        Set<String> psAdapters = new HashSet<>();
        for (HostHostBusAdapter a : adapters) {
            keys.add(a.getKey());
            psAdapters.add("key-vim.host.PlugStoreTopology.Adapter-" + a.getDevice());
        }
        for (HostScsiTopologyInterface itf : dev.getScsiTopology().getAdapter()) {
            if (keys.contains(itf.getAdapter())) {
                itf.getTarget().clear();
            }
        }
        for (HostMultipathInfoLogicalUnit unit : dev.getMultipathInfo().getLun()) {
            unit.getPath().removeIf(p -> keys.contains(p.getAdapter()));
        }
        Set<String> gone = new HashSet<>();
        dev.getPlugStoreTopology().getPath().removeIf(p -> psAdapters.contains(p.getAdapter()) && gone.add(p.getKey()));
        for (HostPlugStoreTopologyDevice d : dev.getPlugStoreTopology().getDevice()) {
            d.getPath().removeAll(gone);
        }
        List<Array> arrays = arrays();
        for (HostHostBusAdapter a : adapters) {
            paths(dev, a, identity(a), arrays);
        }
        for (Iterator<HostMultipathInfoLogicalUnit> it = dev.getMultipathInfo().getLun().iterator(); it.hasNext();) {
            HostMultipathInfoLogicalUnit unit = it.next();
            if (unit.getPath().isEmpty()) {
                it.remove();
                dev.getScsiLun().removeIf(l -> l.getKey().equals(unit.getLun()));
                dev.getPlugStoreTopology().getDevice().removeIf(d -> d.getLun().equals(unit.getLun()));
            }
        }
        return true;
    }

    /** Adds the paths the arrays give adapter a (initiator me). */
    private static void paths(HostStorageDeviceInfo dev, HostHostBusAdapter a, String me, List<Array> arrays) {
        boolean fc = a instanceof HostFibreChannelHba;
        HostScsiTopologyInterface itf = null;
        for (HostScsiTopologyInterface i : dev.getScsiTopology().getAdapter()) {
            if (i.getAdapter().equals(a.getKey())) {
                itf = i;
            }
        }
        List<String> targets = new ArrayList<>();
        // an array whose volumes took the uids of a paired array's volumes ("tfo" lines) adds its paths after the
        // others, so that a disk carries the serial of the array whose uid it has
        List<Array> ordered = new ArrayList<>(arrays);
        ordered.sort(Comparator.comparing(x -> !x.tfoUids.isEmpty()));
        for (Array array : ordered) {
            for (String[] lun : array.luns) {
                // lun <FC|ISCSI|SAS> <host|*> <lun> <volumeNo> <uid> <portId>
                if (!(fc ? "FC" : "ISCSI").equals(lun[1])
                        || !("*".equals(lun[2]) || lun[2].equalsIgnoreCase(me) || fc && lun[2].replace(":", "").equalsIgnoreCase(me))) {
                    continue;
                }
                int t = targets.indexOf(array.serial + "/" + lun[6]);
                HostTargetTransport transport = transport(array, lun[6], fc);
                if (t < 0) {
                    t = targets.size();
                    targets.add(array.serial + "/" + lun[6]);
                    HostScsiTopologyTarget target = new HostScsiTopologyTarget();
                    target.setKey("key-vim.host.ScsiTopology.Target-" + a.getDevice() + ":0:" + t);
                    target.setTarget(t);
                    target.setTransport(transport);
                    itf.getTarget().add(target);
                }
                int l = Integer.parseInt(lun[3]);
                String runtime = a.getDevice() + ":C0:T" + t + ":L" + l;
                String[] volume = array.volumes.get(Integer.valueOf(lun[4]));
                HostMultipathInfoLogicalUnit unit = unit(dev, array, lun[5].toLowerCase(Locale.ROOT),
                        volume == null ? 0 : Long.parseLong(volume[4]), fc);
                String pathKey = "key-vim.host.MultipathInfo.Path-" + runtime;
                if (unit.getPath().stream().anyMatch(p -> p.getKey().equals(pathKey))) {
                    continue;
                }
                HostScsiTopologyLun topologyLun = new HostScsiTopologyLun();
                topologyLun.setKey("key-vim.host.ScsiTopology.Lun-" + a.getDevice() + ":0:" + t + ":" + l);
                topologyLun.setLun(l);
                topologyLun.setScsiLun(unit.getLun());
                itf.getTarget().get(t).getLun().add(topologyLun);
                HostMultipathInfoPath path = new HostMultipathInfoPath();
                path.setKey(pathKey);
                path.setName(runtime);
                path.setPathState("active");
                path.setAdapter(a.getKey());
                path.setLun(unit.getKey());
                unit.getPath().add(path);
                HostPlugStoreTopologyPath psPath = new HostPlugStoreTopologyPath();
                String initiator = fc ? String.format("fc.%016x:%016x", ((HostFibreChannelHba) a).getNodeWorldWideName(),
                        ((HostFibreChannelHba) a).getPortWorldWideName()) : me;
                String targetName = fc ? String.format("fc.%016x:%016x", ((HostFibreChannelTargetTransport) transport)
                        .getNodeWorldWideName(), ((HostFibreChannelTargetTransport) transport).getPortWorldWideName())
                        : array.iqn + ",t,1";
                psPath.setName(initiator + "-" + targetName + "-naa." + lun[5].toLowerCase(Locale.ROOT));
                psPath.setKey("key-vim.host.PlugStoreTopology.Path-" + psPath.getName());
                psPath.setChannelNumber(0);
                psPath.setTargetNumber(t);
                psPath.setLunNumber(l);
                psPath.setAdapter("key-vim.host.PlugStoreTopology.Adapter-" + a.getDevice());
                for (HostPlugStoreTopologyDevice d : dev.getPlugStoreTopology().getDevice()) {
                    if (d.getLun().equals(unit.getLun())) {
                        psPath.setDevice(d.getKey());
                        d.getPath().add(psPath.getKey());
                    }
                }
                dev.getPlugStoreTopology().getPath().add(psPath);
            }
        }
    }

    /**
     * The array port as a target: FC port WWN = the array WWN with its last two hex digits CM x 16 + CA x 4 + port
     * (the port id's digits), as the array reports its ports; iSCSI: the array's name.
     */
    private static HostTargetTransport transport(Array array, String portId, boolean fc) {
        if (fc) {
            HostFibreChannelTargetTransport t = new HostFibreChannelTargetTransport();
            t.setNodeWorldWideName(Long.parseUnsignedLong(array.wwn, 16));
            int cm = portId.charAt(0) - '0', ca = portId.charAt(1) - '0', port = portId.charAt(2) - '0';
            t.setPortWorldWideName(t.getNodeWorldWideName() & ~0xFFL | cm << 4 | ca << 2 | port);
            return t;
        }
        HostInternetScsiTargetTransport t = new HostInternetScsiTargetTransport();
        t.setIScsiName(array.iqn);
        t.setIScsiAlias(array.serial + "-" + portId);
        return t;
    }

    /** The logical unit of the volume with this uid, made (disk, unit, plug-store device) when new. */
    private static HostMultipathInfoLogicalUnit unit(HostStorageDeviceInfo dev, Array array, String uid, long bytes,
            boolean fc) {
        String uuid = "0200000000" + uid + String.format("%-6.6s", array.productId).chars()
                .collect(StringBuilder::new, (b, c) -> b.append(String.format("%02x", c)), StringBuilder::append);
        HostDiskDimensionsLba size = new HostDiskDimensionsLba();
        size.setBlockSize(512);
        size.setBlock(bytes / 512);
        for (HostMultipathInfoLogicalUnit unit : dev.getMultipathInfo().getLun()) {
            if (unit.getId().equals(uuid)) {
                dev.getScsiLun().stream().filter(l -> l.getKey().equals(unit.getLun())).forEach(l -> ((HostScsiDisk) l).setCapacity(size));
                return unit;
            }
        }
        HostScsiDisk disk = new HostScsiDisk();
        disk.setKey("key-vim.host.ScsiDisk-" + uuid);
        disk.setUuid(uuid);
        disk.setCanonicalName("naa." + uid);
        disk.setDeviceName("/vmfs/devices/disks/naa." + uid);
        disk.setDevicePath(disk.getDeviceName());
        disk.setDisplayName(VENDOR + (fc ? " Fibre Channel Disk (" : " iSCSI Disk (") + disk.getCanonicalName() + ")");
        disk.setLunType("disk");
        disk.setVendor(String.format("%-8s", VENDOR));
        disk.setModel(String.format("%-16s", array.productId));
        disk.setVStorageSupport("vStorageSupported");
        disk.setCapacity(size);
        ScsiLunDurableName naa = new ScsiLunDurableName();
        naa.setNamespace("NAA");
        for (int i = 0; i < uid.length(); i += 2) {
            naa.getData().add((byte) Integer.parseInt(uid.substring(i, i + 2), 16));
        }
        ScsiLunDurableName vpd = new ScsiLunDurableName();
        vpd.setNamespace("GENERIC_VPD");
        byte[] page = new byte[48];
        page[1] = (byte) 0xF2;
        page[3] = (byte) (page.length - 4);
        for (int i = 0; i < 12; i++) {
            page[10 + i] = (byte) (i < array.series.length() ? array.series.charAt(i) : '#');
            page[36 + i] = (byte) (i < array.serial.length() ? array.serial.charAt(i) : '#');
        }
        for (byte b : page) {
            vpd.getData().add(b);
        }
        disk.getAlternateName().add(naa);
        disk.getAlternateName().add(vpd);
        dev.getScsiLun().add(disk);
        HostMultipathInfoLogicalUnit unit = new HostMultipathInfoLogicalUnit();
        unit.setKey("key-vim.host.MultipathInfo.LogicalUnit-" + uuid);
        unit.setId(uuid);
        unit.setLun(disk.getKey());
        HostMultipathInfoLogicalUnitPolicy policy = new HostMultipathInfoLogicalUnitPolicy();
        policy.setPolicy("VMW_PSP_MRU");
        unit.setPolicy(policy);
        dev.getMultipathInfo().getLun().add(unit);
        HostPlugStoreTopologyDevice psDevice = new HostPlugStoreTopologyDevice();
        psDevice.setKey("key-vim.host.PlugStoreTopology.Device-" + uuid);
        psDevice.setLun(disk.getKey());
        dev.getPlugStoreTopology().getDevice().add(psDevice);
        return unit;
    }

    /** The size of the array volume that an NFS remote path /mnt/nas/nv<no>/... names, or -1 when none does. */
    static long nasCapacity(String remotePath) {
        Matcher m = NAS_PATH.matcher(remotePath == null ? "" : remotePath);
        if (m.find()) {
            for (Array array : arrays()) {
                String[] volume = array.volumes.get(Integer.valueOf(m.group(1)));
                if (volume != null) {
                    return Long.parseLong(volume[4]);
                }
            }
        }
        return -1;
    }

    /** The line "container scId scName arrayUuid capacityBytes" a VASA provider stand-in lists for scId, or null. */
    static String[] container(String scId) {
        for (List<String[]> file : stateFiles("vasa-provider-*.tsv")) {
            for (String[] x : file) {
                if ("container".equals(x[0]) && x.length > 4 && x[1].equals(scId)) {
                    return x;
                }
            }
        }
        return null;
    }

    /** An NFS datastore's contents as a NAS snapshot holds them: its name, file paths below it, VMs by .vmx path. */
    static final class NasImage implements Serializable {
        private static final long serialVersionUID = 1L;
        String datastore;
        final TreeSet<String> files = new TreeSet<>();
        final Map<String, byte[]> vms = new LinkedHashMap<>();
    }

    /**
     * Keeps the NFS datastores' contents for the NAS snapshots the arrays list and did not list before, and makes
     * the VM copies they list and were not made yet; true when this changed the state.
     */
    static boolean nasSnapshots(VCenter.State s) {
        boolean changed = false;
        for (List<String[]> file : stateFiles("storage-device-*.tsv")) {
            String serial = null;
            Map<String, String[]> taken = new HashMap<>();
            List<String[]> copies = new ArrayList<>();
            for (String[] x : file) {
                if ("device".equals(x[0])) {
                    serial = x[1];
                } else if ("nassnap".equals(x[0])) {
                    taken.put(x[2], x);
                } else if ("vmcopy".equals(x[0])) {
                    copies.add(x);
                }
            }
            if (serial == null) {
                continue;
            }
            Set<String> held = new HashSet<>();
            for (String[] snap : taken.values()) {
                for (Map.Entry<String, String> ds : nfsDatastores(s, snap[1]).entrySet()) {
                    String key = serial + " " + snap[2] + " " + snap[3] + " " + ds.getKey();
                    held.add(key);
                    if (!s.nasImages().containsKey(key)) {
                        s.nasImages().put(key, image(s, ds.getValue()));
                        changed = true;
                    }
                }
            }
            String prefix = serial + " ";
            changed |= s.nasImages().keySet().removeIf(k -> k.startsWith(prefix) && !held.contains(k));
            int done = s.nasCopies().getOrDefault(serial, 0);
            for (String[] x : copies) {
                if (Integer.parseInt(x[1]) < done) {
                    continue;
                }
                String[] snap = taken.get(x[2]);
                NasImage image = snap == null ? null : s.nasImages().get(serial + " " + x[2] + " " + snap[3] + " " + x[3]);
                String dest = nfsDatastores(s, x[6]).get(x[7]);
                if (image != null && dest != null) {
                    copy(s, image, x[4], "-".equals(x[5]) ? null : x[5], dest, x[8]);
                }
                s.nasCopies().put(serial, Integer.parseInt(x[1]) + 1);
                changed = true;
            }
        }
        return changed;
    }

    /** The names of the NFS datastores on the array volume numbered volume, by the share their remote path names. */
    private static Map<String, String> nfsDatastores(VCenter.State s, String volume) {
        Map<String, String> result = new HashMap<>();
        Pattern share = Pattern.compile("^/mnt/nas/nv" + volume + "/data/([^/]+)/?$");
        for (Map<String, Object> o : s.objects.values()) {
            if ("Datastore".equals(o.get("@type")) && o.get("info") instanceof NasDatastoreInfo) {
                Matcher m = share.matcher(((NasDatastoreInfo) o.get("info")).getNas().getRemotePath());
                if (m.find()) {
                    result.put(m.group(1), (String) o.get("name"));
                }
            }
        }
        return result;
    }

    private static NasImage image(VCenter.State s, String datastore) {
        NasImage image = new NasImage();
        image.datastore = datastore;
        String prefix = "[" + datastore + "] ";
        for (String f : s.files().tailSet(prefix)) {
            if (!f.startsWith(prefix)) {
                break;
            }
            image.files.add(f.substring(prefix.length()));
        }
        Map<String, Map<String, Object>> vms = new LinkedHashMap<>(s.vmFiles);
        for (Map<String, Object> o : s.objects.values()) {
            if ("VirtualMachine".equals(o.get("@type"))) {
                vms.put(((VirtualMachineSummary) o.get("summary")).getConfig().getVmPathName(), o);
            }
        }
        for (Map.Entry<String, Map<String, Object>> vm : vms.entrySet()) {
            if (vm.getKey().startsWith(prefix)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(vm.getValue());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                image.vms.put(vm.getKey().substring(prefix.length()), bytes.toByteArray());
            }
        }
        return image;
    }

    /** Makes folder srcVm of the image (or its disk vmdk only) the files of folder destVm of datastore dest. */
    @SuppressWarnings("unchecked")
    private static void copy(VCenter.State s, NasImage image, String srcVm, String vmdk, String dest, String destVm) {
        String from = srcVm + "/";
        String to = "[" + dest + "] " + destVm + "/";
        if (vmdk == null) {
            s.files().removeIf(f -> f.startsWith(to));
        }
        for (String f : image.files) {
            if (f.startsWith(from) && (vmdk == null || f.equals(from + vmdk))) {
                s.files().add(to + f.substring(from.length()));
            }
        }
        if (vmdk != null) {
            return;
        }
        String old = "[" + image.datastore + "] " + from;
        for (Map.Entry<String, byte[]> vm : image.vms.entrySet()) {
            if (!vm.getKey().startsWith(from)) {
                continue;
            }
            Map<String, Object> props;
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(vm.getValue()))) {
                props = (Map<String, Object>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            String path = to + vm.getKey().substring(from.length());
            ((VirtualMachineSummary) props.get("summary")).getConfig().setVmPathName(path);
            List<VirtualDiskFlatVer2BackingInfo> disks = new ArrayList<>();
            for (VirtualDevice d : ((VirtualMachineConfigInfo) props.get("config")).getHardware().getDevice()) {
                if (d.getBacking() instanceof VirtualDiskFlatVer2BackingInfo) {
                    disks.add((VirtualDiskFlatVer2BackingInfo) d.getBacking());
                }
            }
            StandInPort.snapshotDisks(props).values().forEach(m -> disks.addAll(m.values()));
            Set<VirtualDiskFlatVer2BackingInfo> renamed = Collections.newSetFromMap(new IdentityHashMap<>());
            for (VirtualDiskFlatVer2BackingInfo b : disks) {
                for (; b != null && renamed.add(b); b = b.getParent()) {
                    if (b.getFileName().startsWith(old)) {
                        b.setFileName(to + b.getFileName().substring(old.length()));
                    }
                }
            }
            ((VirtualMachineRuntimeInfo) props.get("runtime")).setPowerState(VirtualMachinePowerState.POWERED_OFF);
            s.vmFiles.put(path, props);
        }
    }
}
