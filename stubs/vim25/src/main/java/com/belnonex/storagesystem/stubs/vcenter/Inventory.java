/*
 * Stand-in for a vCenter Server's inventory: the small datacenter a new stand-in vCenter starts with (one
 * cluster of two hosts with a local disk, an FC and an iSCSI adapter each, a local VMFS datastore per host, a
 * shared NFS datastore, one VM on each host) and the reading of property paths ("config.storageDevice.scsiLun")
 * from it. List values come back in their ArrayOf... wrappers, as the property collector sends them.
 */
package com.belnonex.storagesystem.stubs.vcenter;

import static com.belnonex.storagesystem.stubs.vcenter.VCenter.mor;
import static com.belnonex.storagesystem.stubs.vcenter.VCenter.object;

import com.vmware.vim25.*;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Inventory {

    private static final long GB_IN_KB = 1024L * 1024L;
    /** The one datastore browser: which datastore it searches, the path given to it says. */
    static final ManagedObjectReference BROWSER = mor("HostDatastoreBrowser", "datastoreBrowser");

    private Inventory() {
    }

    static void build(VCenter.State s) {
        ManagedObjectReference root = mor("Folder", VCenter.ROOT_FOLDER);
        ManagedObjectReference dc = mor("Datacenter", "datacenter-1");
        ManagedObjectReference vmFolder = mor("Folder", "group-v1");
        ManagedObjectReference hostFolder = mor("Folder", "group-h1");
        ManagedObjectReference dsFolder = mor("Folder", "group-s1");
        ManagedObjectReference cluster = mor("ClusterComputeResource", "domain-c1");
        ManagedObjectReference pool = mor("ResourcePool", "resgroup-1");
        ManagedObjectReference[] hosts = { mor("HostSystem", "host-1"), mor("HostSystem", "host-2") };
        ManagedObjectReference nfs = mor("Datastore", "datastore-3");
        ManagedObjectReference[] local = { mor("Datastore", "datastore-1"), mor("Datastore", "datastore-2") };
        ManagedObjectReference[] vms = { mor("VirtualMachine", "vm-1"), mor("VirtualMachine", "vm-2") };

        entity(s, root, "Datacenters", null).put("childEntity", refs(dc));
        object(s, BROWSER.getType(), BROWSER.getValue());
        Map<String, Object> d = entity(s, dc, "Datacenter", root);
        d.put("vmFolder", vmFolder);
        d.put("hostFolder", hostFolder);
        d.put("datastoreFolder", dsFolder);
        d.put("datastore", refs(local[0], local[1], nfs));
        entity(s, vmFolder, "vm", dc).put("childEntity", refs(vms));
        entity(s, hostFolder, "host", dc).put("childEntity", refs(cluster));
        entity(s, dsFolder, "datastore", dc).put("childEntity", refs(local[0], local[1], nfs));
        Map<String, Object> c = entity(s, cluster, "Cluster", hostFolder);
        c.put("host", refs(hosts));
        c.put("datastore", refs(local[0], local[1], nfs));
        c.put("resourcePool", pool);
        Map<String, Object> p = entity(s, pool, "Resources", cluster);
        p.put("owner", cluster);
        p.put("vm", refs(vms));

        String seed = s.uuid.replace("-", "").substring(0, 8);
        long[] diskKb = { 16 * GB_IN_KB, 8 * GB_IN_KB };
        Map<String, Object> shared = datastore(s, nfs, "nfs01", dsFolder, 500 * GB_IN_KB, diskKb[1], hosts);
        NasDatastoreInfo info = new NasDatastoreInfo();
        info.setName("nfs01");
        info.setUrl("ds:///vmfs/volumes/" + seed + "-nfs01/");
        info.setFreeSpace(((DatastoreSummary) shared.get("summary")).getFreeSpace());
        HostNasVolume nas = new HostNasVolume();
        nas.setName("nfs01");
        nas.setRemoteHost("192.0.2.60");
        nas.setRemotePath("/export/nfs01");
        info.setNas(nas);
        shared.put("info", info);
        ((DatastoreSummary) shared.get("summary")).setType("NFS");
        for (int i = 0; i < 2; i++) {
            int n = i + 1;
            host(s, hosts[i], n, seed, cluster, local[i], nfs, vms[i]);
            datastore(s, local[i], i == 0 ? "datastore1" : "datastore1 (" + i + ")", dsFolder, 100 * GB_IN_KB,
                    diskKb[i] * (1 - i), hosts[i]);
            vm(s, vms[i], "vm0" + n, vmFolder, pool, hosts[i], i == 0 ? local[0] : nfs,
                    i == 0 ? "datastore1" : "nfs01", diskKb[i]);
        }
        // references made later are numbered above the inventory's own, so a removed one is never reused
        s.nextKey = Math.max(s.nextKey, 10);
    }

    private static Map<String, Object> entity(VCenter.State s, ManagedObjectReference mor, String name,
            ManagedObjectReference parent) {
        Map<String, Object> o = object(s, mor.getType(), mor.getValue());
        o.put("name", name);
        o.put("parent", parent);
        return o;
    }

    static ArrayOfManagedObjectReference refs(ManagedObjectReference... mors) {
        ArrayOfManagedObjectReference array = new ArrayOfManagedObjectReference();
        array.getManagedObjectReference().addAll(Arrays.asList(mors));
        return array;
    }

    /** Adds (or with add false removes) a reference to the list property of an object. */
    static void link(VCenter.State s, String value, String property, ManagedObjectReference ref, boolean add) {
        Map<String, Object> o = s.objects.get(value);
        if (o == null) {
            return;
        }
        List<ManagedObjectReference> list = ((ArrayOfManagedObjectReference) o.computeIfAbsent(property,
                k -> new ArrayOfManagedObjectReference())).getManagedObjectReference();
        list.removeIf(m -> m.getValue().equals(ref.getValue()));
        if (add) {
            list.add(ref);
        }
    }

    private static void host(VCenter.State s, ManagedObjectReference host, int n, String seed,
            ManagedObjectReference cluster, ManagedObjectReference local, ManagedObjectReference nfs,
            ManagedObjectReference vm) {
        Map<String, Object> h = entity(s, host, "esx0" + n, cluster);
        h.put("datastore", refs(local, nfs));
        h.put("vm", refs(vm));
        HostConfigManager cm = new HostConfigManager();
        cm.setStorageSystem(mor("HostStorageSystem", "storageSystem-" + n));
        cm.setDatastoreSystem(mor("HostDatastoreSystem", "datastoreSystem-" + n));
        cm.setIscsiManager(mor("IscsiManager", "iscsiManager-" + n));
        h.put("configManager", cm);
        object(s, "HostStorageSystem", "storageSystem-" + n).put("host", host);
        object(s, "HostDatastoreSystem", "datastoreSystem-" + n).put("host", host);
        Map<String, Object> iscsiManager = object(s, "IscsiManager", "iscsiManager-" + n);
        iscsiManager.put("host", host);
        h.put("datastoreBrowser", BROWSER);

        HostStorageDeviceInfo dev = new HostStorageDeviceInfo();
        HostBlockHba block = hba(new HostBlockHba(), "BlockHba", "vmhba0", "Local SATA controller");
        HostFibreChannelHba fc = hba(new HostFibreChannelHba(), "FibreChannelHba", "vmhba1", "FC HBA 16Gb");
        long wwn = Long.parseLong(seed.substring(0, 6), 16) << 8 | n;
        fc.setPortWorldWideName(0x2100000000000000L | wwn);
        fc.setNodeWorldWideName(0x2000000000000000L | wwn);
        HostInternetScsiHba iscsi = hba(new HostInternetScsiHba(), "InternetScsiHba", "vmhba64", "iSCSI Software Adapter");
        iscsi.setIScsiName("iqn.1998-01.com.vmware:esx0" + n + "-" + seed);
        iscsi.setIScsiAlias("esx0" + n);
        dev.getHostBusAdapter().addAll(Arrays.asList(block, fc, iscsi));
        IscsiPortInfo bound = new IscsiPortInfo();
        bound.setVnicDevice("vmk1");
        bound.setPnicDevice("vmnic1");
        bound.setSwitchName("vSwitch1");
        bound.setPortgroupName("iSCSI-1");
        bound.setPathStatus("active");
        HostVirtualNic vnic = new HostVirtualNic();
        vnic.setDevice("vmk1");
        vnic.setKey("key-vim.host.VirtualNic-vmk1");
        vnic.setPortgroup("iSCSI-1");
        HostVirtualNicSpec vnicSpec = new HostVirtualNicSpec();
        HostIpConfig ip = new HostIpConfig();
        ip.setIpAddress("127.0.1." + n);
        ip.setSubnetMask("255.0.0.0");
        vnicSpec.setIp(ip);
        vnicSpec.setMac(String.format("00:50:56:%s:%s:%02x", seed.substring(0, 2), seed.substring(2, 4), n));
        vnic.setSpec(vnicSpec);
        bound.setVnic(vnic);
        iscsiManager.put("@boundVnics", new ArrayList<>(Arrays.asList(bound)));
        HostScsiTopology topology = new HostScsiTopology();
        for (HostHostBusAdapter a : dev.getHostBusAdapter()) {
            HostScsiTopologyInterface itf = new HostScsiTopologyInterface();
            itf.setKey("key-vim.host.ScsiTopology.Interface-" + a.getDevice());
            itf.setAdapter(a.getKey());
            topology.getAdapter().add(itf);
        }
        dev.setScsiTopology(topology);

        HostScsiDisk disk = new HostScsiDisk();
        String lunUuid = "0000000000766d686261303a303a30" + seed + n;
        disk.setKey("key-vim.host.ScsiDisk-" + lunUuid);
        disk.setUuid(lunUuid);
        disk.setCanonicalName("mpx.vmhba0:C0:T0:L0");
        disk.setDeviceName("/vmfs/devices/disks/mpx.vmhba0:C0:T0:L0");
        disk.setDevicePath(disk.getDeviceName());
        disk.setDisplayName("Local ATA Disk (mpx.vmhba0:C0:T0:L0)");
        disk.setLunType("disk");
        disk.setVendor("ATA");
        disk.setModel("Local Disk");
        disk.setVStorageSupport("vStorageUnsupported");
        HostDiskDimensionsLba size = new HostDiskDimensionsLba();
        size.setBlockSize(512);
        size.setBlock(200 * GB_IN_KB * 2);
        disk.setCapacity(size);
        dev.getScsiLun().add(disk);
        HostScsiTopologyTarget target = new HostScsiTopologyTarget();
        target.setKey("key-vim.host.ScsiTopology.Target-vmhba0:0:0");
        HostScsiTopologyLun lun = new HostScsiTopologyLun();
        lun.setKey("key-vim.host.ScsiTopology.Lun-vmhba0:0:0:0");
        lun.setScsiLun(disk.getKey());
        target.getLun().add(lun);
        topology.getAdapter().get(0).getTarget().add(target);

        String pathName = "vmhba0:C0:T0:L0";
        HostMultipathInfoPath path = new HostMultipathInfoPath();
        path.setKey("key-vim.host.MultipathInfo.Path-" + pathName);
        path.setName(pathName);
        path.setPathState("active");
        path.setAdapter(block.getKey());
        path.setLun("key-vim.host.MultipathInfo.LogicalUnit-" + lunUuid);
        HostMultipathInfoLogicalUnit unit = new HostMultipathInfoLogicalUnit();
        unit.setKey(path.getLun());
        unit.setId(lunUuid);
        unit.setLun(disk.getKey());
        unit.getPath().add(path);
        HostMultipathInfoLogicalUnitPolicy policy = new HostMultipathInfoLogicalUnitPolicy();
        policy.setPolicy("VMW_PSP_FIXED");
        unit.setPolicy(policy);
        HostMultipathInfo multipath = new HostMultipathInfo();
        multipath.getLun().add(unit);
        dev.setMultipathInfo(multipath);

        HostPlugStoreTopology plugStore = new HostPlugStoreTopology();
        HostPlugStoreTopologyDevice psDevice = new HostPlugStoreTopologyDevice();
        psDevice.setKey("key-vim.host.PlugStoreTopology.Device-020000000" + lunUuid);
        psDevice.setLun(disk.getKey());
        HostPlugStoreTopologyPath psPath = new HostPlugStoreTopologyPath();
        psPath.setKey("key-vim.host.PlugStoreTopology.Path-" + pathName);
        psPath.setName(pathName);
        psPath.setChannelNumber(0);
        psPath.setTargetNumber(0);
        psPath.setLunNumber(0);
        psPath.setAdapter("key-vim.host.PlugStoreTopology.Adapter-vmhba0");
        psPath.setDevice(psDevice.getKey());
        psDevice.getPath().add(psPath.getKey());
        plugStore.getDevice().add(psDevice);
        plugStore.getPath().add(psPath);
        dev.setPlugStoreTopology(plugStore);

        HostConfigInfo config = new HostConfigInfo();
        config.setHost(host);
        config.setStorageDevice(dev);
        h.put("config", config);

        VmfsDatastoreInfo info = new VmfsDatastoreInfo();
        HostVmfsVolume vmfs = new HostVmfsVolume();
        vmfs.setUuid(UUID.randomUUID().toString());
        HostScsiDiskPartition extent = new HostScsiDiskPartition();
        extent.setDiskName(disk.getCanonicalName());
        extent.setPartition(3);
        vmfs.getExtent().add(extent);
        info.setVmfs(vmfs);
        object(s, "Datastore", local.getValue()).put("info", info);
    }

    private static <T extends HostHostBusAdapter> T hba(T hba, String kind, String device, String model) {
        hba.setKey("key-vim.host." + kind + "-" + device);
        hba.setDevice(device);
        hba.setModel(model);
        hba.setStatus("online");
        return hba;
    }

    private static Map<String, Object> datastore(VCenter.State s, ManagedObjectReference ds, String name,
            ManagedObjectReference folder, long capacityKb, long usedKb, ManagedObjectReference... hosts) {
        Map<String, Object> previous = s.objects.get(ds.getValue());
        Map<String, Object> d = entity(s, ds, name, folder);
        DatastoreSummary summary = new DatastoreSummary();
        summary.setDatastore(ds);
        summary.setName(name);
        summary.setCapacity(capacityKb * 1024);
        summary.setFreeSpace((capacityKb - usedKb) * 1024);
        summary.setAccessible(true);
        summary.setType("VMFS");
        d.put("summary", summary);
        ArrayOfDatastoreHostMount mounts = new ArrayOfDatastoreHostMount();
        for (ManagedObjectReference host : hosts) {
            DatastoreHostMount mount = new DatastoreHostMount();
            mount.setKey(host);
            mounts.getDatastoreHostMount().add(mount);
        }
        d.put("host", mounts);
        d.put("vm", new ArrayOfManagedObjectReference());
        // Every datastore and every host gets this same browser reference; in vCenter each
        // datastore has a browser object of its own, and so does each host.
        d.put("browser", BROWSER);
        if (previous != null && previous.get("info") instanceof VmfsDatastoreInfo) {
            VmfsDatastoreInfo info = (VmfsDatastoreInfo) previous.get("info");
            info.setName(name);
            info.getVmfs().setName(name);
            info.setUrl("ds:///vmfs/volumes/" + info.getVmfs().getUuid() + "/");
            info.setFreeSpace(summary.getFreeSpace());
            d.put("info", info);
        }
        return d;
    }

    /** A new powered-on VM with one disk of diskKb in folder [datastore] name/ on the host; its reference. */
    static ManagedObjectReference addVm(VCenter.State s, String name, String datastore, String host, long diskKb) {
        ManagedObjectReference vm = mor("VirtualMachine", s.fresh("vm-"));
        ManagedObjectReference ds = null;
        for (Map.Entry<String, Map<String, Object>> o : s.objects.entrySet()) {
            if ("Datastore".equals(o.getValue().get("@type")) && datastore.equals(o.getValue().get("name"))) {
                ds = mor("Datastore", o.getKey());
            }
        }
        if (ds == null || !"HostSystem".equals(s.typeOf(mor(null, host)))) {
            throw new IllegalArgumentException("No datastore " + datastore + " or host " + host);
        }
        ManagedObjectReference pool = mor("ResourcePool", "resgroup-1");
        vm(s, vm, name, mor("Folder", "group-v1"), pool, mor("HostSystem", host), ds, datastore, diskKb);
        ((VirtualMachineRuntimeInfo) s.objects.get(vm.getValue()).get("runtime")).setPowerState(VirtualMachinePowerState.POWERED_ON);
        link(s, "group-v1", "childEntity", vm, true);
        link(s, pool.getValue(), "vm", vm, true);
        link(s, host, "vm", vm, true);
        return vm;
    }

    private static void vm(VCenter.State s, ManagedObjectReference vm, String name, ManagedObjectReference folder,
            ManagedObjectReference pool, ManagedObjectReference host, ManagedObjectReference ds, String dsName,
            long diskKb) {
        Map<String, Object> v = entity(s, vm, name, folder);
        v.put("resourcePool", pool);
        v.put("snapshot", null);
        v.put("parentVApp", null);
        v.put("datastore", refs(ds));
        ((ArrayOfManagedObjectReference) s.objects.get(ds.getValue()).computeIfAbsent("vm",
                k -> new ArrayOfManagedObjectReference())).getManagedObjectReference().add(vm);
        VirtualMachineRuntimeInfo runtime = new VirtualMachineRuntimeInfo();
        runtime.setHost(host);
        runtime.setConnectionState(VirtualMachineConnectionState.CONNECTED);
        runtime.setPowerState(name.endsWith("1") ? VirtualMachinePowerState.POWERED_ON : VirtualMachinePowerState.POWERED_OFF);
        v.put("runtime", runtime);
        VirtualMachineConfigInfo config = new VirtualMachineConfigInfo();
        config.setName(name);
        config.setUuid(UUID.randomUUID().toString());
        config.setInstanceUuid(UUID.randomUUID().toString());
        VirtualDisk disk = new VirtualDisk();
        disk.setKey(2000);
        disk.setControllerKey(1000);
        disk.setUnitNumber(0);
        Description label = new Description();
        label.setLabel("Hard disk 1");
        label.setSummary(diskKb + " KB");
        disk.setDeviceInfo(label);
        disk.setCapacityInKB(diskKb);
        VirtualDiskFlatVer2BackingInfo backing = new VirtualDiskFlatVer2BackingInfo();
        backing.setFileName("[" + dsName + "] " + name + "/" + name + ".vmdk");
        backing.setDatastore(ds);
        backing.setUuid(UUID.randomUUID().toString());
        disk.setBacking(backing);
        VirtualHardware hardware = new VirtualHardware();
        hardware.getDevice().add(disk);
        config.setHardware(hardware);
        v.put("config", config);
        VirtualMachineConfigSummary cs = new VirtualMachineConfigSummary();
        cs.setName(name);
        cs.setVmPathName("[" + dsName + "] " + name + "/" + name + ".vmx");
        cs.setUuid(config.getUuid());
        cs.setInstanceUuid(config.getInstanceUuid());
        VirtualMachineSummary summary = new VirtualMachineSummary();
        summary.setVm(vm);
        summary.setRuntime(runtime);
        summary.setConfig(cs);
        v.put("summary", summary);
        s.files().add(cs.getVmPathName());
        s.files().add(backing.getFileName());
    }

    /**
     * The value at a property path of an object's stored properties, or throws when the path names no
     * property. Lists come back in their ArrayOf... wrapper.
     */
    static Object read(Map<String, Object> props, String path) throws InvalidPropertyFaultMsg {
        String[] names = path.split("\\.");
        // Any top-level property this map does not store throws InvalidProperty here, even one the
        // managed type has but the inventory never set; vCenter's property collector checks paths
        // against the type and just leaves unset properties out of the result.
        if (!props.containsKey(names[0])) {
            throw new InvalidPropertyFaultMsg("InvalidProperty: " + path);
        }
        Object value = props.get(names[0]);
        Method getter = null;
        // A null value ends the walk and gives null without checking the rest of the path, so a
        // wrong name after an unset property does not throw here; vCenter checks every step of a
        // path against the type, whatever the values are.
        for (int i = 1; i < names.length && value != null; i++) {
            getter = getter(value.getClass(), names[i]);
            if (getter == null) {
                throw new InvalidPropertyFaultMsg("InvalidProperty: " + path);
            }
            try {
                value = getter.invoke(value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (value instanceof List && getter != null) {
            return wrap((List<?>) value, (Class<?>) ((ParameterizedType) getter.getGenericReturnType())
                    .getActualTypeArguments()[0]);
        }
        return value;
    }

    private static Method getter(Class<?> type, String name) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] { "get", "is" }) {
            try {
                return type.getMethod(prefix + cap);
            } catch (NoSuchMethodException e) {
                // try the next form
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Object wrap(List<?> list, Class<?> element) {
        String name = element == Integer.class ? "Int" : element.getSimpleName();
        try {
            Class<?> arrayType = Class.forName("com.vmware.vim25.ArrayOf" + name);
            Object array = arrayType.getConstructor().newInstance();
            ((List<Object>) arrayType.getMethod("get" + name).invoke(array)).addAll(list);
            return array;
        } catch (ReflectiveOperationException e) {
            return list;
        }
    }
}
