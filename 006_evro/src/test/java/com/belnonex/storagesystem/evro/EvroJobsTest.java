package com.belnonex.storagesystem.evro;

import static com.belnonex.stubs.vro.VroHost.property;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.stubs.device.CliProcessor;
import com.belnonex.stubs.device.StorageArray;
import com.belnonex.stubs.device.StorageDeviceServer;
import com.belnonex.stubs.vro.VroHost;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in's jobs as the vRO server runs them (VroHost), against the storage device stand-in;
 * results are read from the device's state.
 */
class EvroJobsTest {
    /**
     * Every object id in these tests starts with this address; the device itself is reached on
     * device.getPort(), which is passed to setStorage.
     */
    private static final String IP = "127.0.0.1";

    /**
     * A new directory for each test, handed to VroHost as the plug-in's state directory;
     * endpoints.properties is read from it to see what registration stored.
     */
    @TempDir
    File root;
    private StorageDeviceServer device;
    private StorageArray array;
    private VroHost host;
    /**
     * The registered Storage object, passed as the first argument to jobs that work on one storage
     * system.
     */
    private Object storage;

    /**
     * Registration must answer 0 here, because find("Storage", IP) and every later job need the
     * stored entry.
     */
    @BeforeEach
    void start() throws Exception {
        // Port 0 is given and the bound port is read back with getPort(); root and secret are the
        // credentials setStorage then uses.
        device = new StorageDeviceServer(0, "root", "secret");
        device.start();
        array = device.getArray();
        // VroHost gets the compiled classes in target/classes and the temp folder, so the main
        // classes must be built before these tests run.
        host = new VroHost(new File("target/classes"), root);
        assertEquals(0, result(host.call("StorageManager", "setStorage", IP, device.getPort(), "root", "secret")));
        storage = host.find("Storage", IP);
    }

    /**
     * Runs after every test, failed ones included, so each test's host and device port are
     * released.
     */
    @AfterEach
    void stop() throws Exception {
        host.close();
        device.stop();
    }

    /**
     * A missing result is null, and unboxing it to int throws NullPointerException, so tests that
     * expect an error read errorCode instead.
     */
    private static int result(Object result) throws Exception {
        return (Integer) property(result, "result");
    }

    /** Device state the plug-in has no job for (or that a job starts from), set up on the device. */
    private void seed(String... commands) {
        // CliProcessor works on the array directly, so seeded state never passes through the
        // plug-in.
        CliProcessor cli = new CliProcessor(array);
        for (String command : commands) {
            // Each command must answer "00" on its first line; the command is the assertion
            // message, so a failing seed names itself.
            assertEquals("00", cli.execute(command).get(0), command);
        }
    }

    private Object volume(String name) {
        seed("create volume -type tpv -name " + name + " -size 1gb -pool-number 0");
        return host.find("Volume", IP + "/" + array.volumes.lastKey());
    }

    /**
     * Null when no volume has the name, which is how deleteVolumes proves the removal.
     */
    private StorageArray.Volume deviceVolume(String name) {
        return array.volumes.values().stream().filter(v -> v.name.equals(name)).findFirst().orElse(null);
    }

    /** A volume in LUN group LG1, an iSCSI host in host group HG1, port group PG1, an empty FC host group, affinities. */
    private void seedMappings() {
        // The numbers in these commands assume an empty array: v1 is volume 0, h1 host 0, HG1 host
        // group 0 and PG1 port group 0. The last two commands set one group affinity (PG1, HG1,
        // LG1) and one single affinity (port 011, h1, LG1).
        volume("v1");
        seed("create lun-group -name LG1 -volume-number 0 -lun 0", "create host-iscsi-name -iscsi-name iqn.2000-01.x:h1 -name h1",
                "create host-group -name HG1 -host-type iscsi -host-number 0", "create host-group -name FG1 -host-type fc",
                "create port-group -name PG1 -port 010", "set host-affinity -port-group-number 0 -host-group-number 0 -lg-number 0",
                "set host-affinity -port 011 -host-number 0 -lg-number 0");
    }

    /**
     * The port given at registration must be kept on the Storage object and in
     * endpoints.properties. Registering the same address again gives 20003001, a wrong password
     * gives 20001008, and neither refused call may change the stored port.
     */
    @Test
    void addStorageConnectionWithPort() throws Exception {
        assertEquals(device.getPort(), property(storage, "sshPort"));
        assertEquals(array.name, property(storage, "name"));
        assertTrue(new String(Files.readAllBytes(new File(root, "endpoints.properties").toPath()))
                .contains("Port=" + device.getPort()));
        Object again = host.call("StorageManager", "setStorage", IP, device.getPort(), "root", "secret");
        assertEquals("20003001", property(again, "errorCode"));
        Object refused = host.call("StorageManager", "setStorage", IP, device.getPort(), "root", "wrong");
        assertEquals("20001008", property(refused, "errorCode"));
        assertEquals(device.getPort(), property(host.find("Storage", IP), "sshPort"));
    }

    /**
     * After removal the storage can't be found; once the host factory's entry for it is
     * invalidated, the Storages relation is empty, and endpoints.properties holds no Storage text.
     */
    @Test
    void removeStorageConnection() throws Exception {
        assertEquals(0, result(host.call("StorageManager", "removeStorage", storage)));
        assertEquals(null, host.find("Storage", IP));
        host.getFactory().invalidate("Storage", IP);
        assertEquals(Collections.emptyList(), host.findRelation("FEFinder", null, "Storages"));
        assertTrue(!new String(Files.readAllBytes(new File(root, "endpoints.properties").toPath())).contains("Storage"));
    }

    @Test
    void browseInventoryAndFindEachById() throws Exception {
        seedMappings();
        TreeSet<String> types = new TreeSet<>();
        walk("FEFinder", null, "Storages", types);
        // containsAll is used, so types the walk reaches beyond these do not fail the test; the
        // message lists what was found.
        assertTrue(types.containsAll(Arrays.asList("Storage", "RaidGroup", "ThinProvisioningPool", "Volume", "FlexibleTierPool",
                "FlexibleTierSubPool", "FTVs", "LunGroup", "Lun", "IscsiHostGroup", "FcHostGroup", "IscsiHost", "PortGroup", "Port",
                "HostAffinity", "HostGroupAffinity")), types.toString());
    }

    /**
     * Depth-first walk from a relation: each child is found again by its finder name and objectId
     * and must come back with the same id.
     */
    private void walk(String type, String id, String relation, TreeSet<String> types) throws Exception {
        List<?> children = host.findRelation(type, id, relation);
        assertNotNull(children, type + " " + id + " " + relation);
        for (Object child : children) {
            VsoFinder finder = child.getClass().getAnnotation(VsoFinder.class);
            Object childId = property(child, "objectId");
            Object found = host.find(finder.name(), (String) childId);
            assertEquals(childId, property(found, "objectId"), finder.name());
            // add returns false for a type already seen, which ends the recursion there: a type's
            // relations are followed from the first object of that type only, so a relation that
            // is empty on that object is never tried on another.
            if (types.add(finder.name())) {
                for (VsoRelation r : finder.relations()) {
                    walk(finder.name(), (String) childId, r.name(), types);
                }
            }
        }
    }

    /**
     * findAll with an empty query must return every object of a type. Counts are read from the
     * device where they depend on its contents and fixed where seedMappings makes them known: one
     * iSCSI host, one FC group, no SAS hosts or groups.
     */
    @Test
    void findAllSearchesEveryType() throws Exception {
        seedMappings();
        volume("other");
        Map<String, Integer> expected = new LinkedHashMap<>();
        expected.put("Storage", 1);
        expected.put("ThinProvisioningPool", array.thinPools.size());
        expected.put("RaidGroup", array.raidGroups.size() + array.tierSubPools.size());   // the sub-pools' RAID groups too
        expected.put("LunGroup", array.lunGroups.size());
        expected.put("Volume", array.volumes.size());
        // LUN group 0 is the only LUN group here, so its LUN count is the count of all LUNs.
        expected.put("Lun", array.lunGroups.get(0).luns.size());
        expected.put("IscsiHostGroup", 1);
        expected.put("FcHostGroup", 1);
        expected.put("SasHostGroup", 0);
        expected.put("IscsiHost", 1);
        expected.put("FcHost", 0);
        expected.put("SasHost", 0);
        expected.put("HostResponse", array.hostResponses.size());
        expected.put("Port", array.ports.size());
        expected.put("PortGroup", array.portGroups.size());
        expected.put("HostAffinity", 1);
        expected.put("HostGroupAffinity", 1);
        for (Map.Entry<String, Integer> e : expected.entrySet()) {
            assertEquals(e.getValue(), host.findAll(e.getKey(), "").size(), e.getKey());
        }
        // The query "V1" finds "v1" despite the case difference, and only that volume; the name
        // returned carries the storage address in parentheses.
        List<?> found = host.findAll("Volume", "V1");
        assertEquals(1, found.size());
        assertEquals("v1(" + IP + ")", property(found.get(0), "name"));
    }

    @Test
    void createVolume() throws Exception {
        Object pool = host.find("ThinProvisioningPool", IP + "/0");
        // Arguments are positional: only the storage, the type, the name, the pool, the size
        // "1gb", the count 1 and the last flag are set.
        Object result = host.call("VolumeManager", "createVolumes", storage, "Thin Provisioning Volume", "v1", null, null,
                pool, "1gb", null, 1, null, null, null, null, null, null, null, null, null, null, null, null, false);
        assertEquals(0, result(result));
        // The CLI command the plug-in sent is compared word for word; it is the same command
        // volume() seeds.
        assertTrue(device.getCommandLog().contains("create volume -type tpv -name v1 -size 1gb -pool-number 0"));
        StorageArray.Volume v = deviceVolume("v1");
        assertEquals(0, v.pool);
        // blocks times BLOCK must be exactly 1L << 30 = 1073741824 bytes, so "1gb" means binary
        // gigabytes.
        assertEquals(1L << 30, v.blocks * StorageArray.BLOCK);
        // Creation must also tell vRO to invalidate the new volume's id, IP/<number>.
        assertTrue(host.getNotifications().contains("invalidate Volume " + IP + "/" + v.no));
    }

    /**
     * A lookup of a volume that does not exist yet returns an object whose objectId is null, not
     * null itself. After the volume is created, the same id finds it, so that empty result is not
     * reused.
     */
    @Test
    void findVolumeCreatedAfterALookupFoundNone() throws Exception {
        assertEquals(null, property(host.find("Volume", IP + "/0"), "objectId"));
        Object v = volume("v1");
        assertEquals(IP + "/0", property(v, "objectId"));
        assertEquals("v1", property(v, "name"));
    }

    @Test
    void expandVolume() throws Exception {
        Object v = volume("v1");
        // The second argument is null and the new size is "2gb"; 2L << 30 = 2147483648 bytes,
        // which the volume shows as "2.00GB".
        assertEquals(0, result(host.call("VolumeManager", "expandVolume", v, null, "2gb")));
        assertEquals(2L << 30, deviceVolume("v1").blocks * StorageArray.BLOCK);
        // The volume is found again rather than read from v, so the size checked is the one
        // reloaded after the expansion.
        assertEquals("2.00GB", property(host.find("Volume", (String) property(v, "objectId")), "sizeWithUnit"));
    }

    @Test
    void deleteVolumes() throws Exception {
        Object v = volume("v1");
        // A deleted volume must be gone from the device, and vRO must get a "deleted" notification
        // for its id.
        assertEquals(0, result(host.call("VolumeManager", "deleteVolumes", Arrays.asList(v), false, null, false)));
        assertEquals(null, deviceVolume("v1"));
        assertTrue(host.getNotifications().contains("deleted Volume " + property(v, "objectId")));
    }

    @Test
    void deleteVolumesRefusedWhileTheirLunGroupHasHostAffinity() throws Exception {
        // The volume's LUN group is mapped to host h1 through port 011, so the deletion is refused
        // with 20004002, the volume stays, and its LUN group keeps its one LUN.
        Object v = volume("v1");
        seed("create lun-group -name LG1 -volume-number 0 -lun 0", "create host-iscsi-name -iscsi-name iqn.2000-01.x:h1 -name h1",
                "set host-affinity -port 011 -host-number 0 -lg-number 0");
        Object result = host.call("VolumeManager", "deleteVolumes", Arrays.asList(v), false, null, false);
        assertEquals("20004002", property(result, "errorCode"));
        assertNotNull(deviceVolume("v1"));
        assertEquals(1, array.lunGroups.get(0).luns.size());
    }

    @Test
    void mapLunsToNewGroup() throws Exception {
        volume("v1");
        Object v = volume("v2");
        // v1 was created first, so v2 is volume 1, and LUN 5 of the new group LG1 holding v2's id
        // tells it apart from v1.
        Object result = host.call("MappingManager", "mapLuns", "New LUN Group", "LG1", null, Arrays.asList(v), "5");
        assertEquals(0, result(result));
        // No LUN group is seeded in this test, so the first entry is the group the job made.
        StorageArray.LunGroup lg = array.lunGroups.firstEntry().getValue();
        assertEquals("LG1", lg.name);
        assertEquals(property(v, "id"), lg.luns.get(5));
        assertTrue(host.getNotifications().contains("invalidate LunGroup " + IP + "/" + lg.no), host.getNotifications().toString());
    }

    @Test
    void unmapLuns() throws Exception {
        volume("v1");
        volume("v2");
        seed("create lun-group -name LG1 -volume-number 0,1 -lun 0,1");
        // Lun ids are IP/group/lun, here LUN 1 of group 0; after unmapping it, only LUN 0 remains.
        Object lun = host.find("Lun", IP + "/0/1");
        assertEquals(0, result(host.call("MappingManager", "unmapLuns", Arrays.asList(lun))));
        assertEquals(Collections.singleton(0), array.lunGroups.get(0).luns.keySet());
    }

    @Test
    void addHostsOfEachType() throws Exception {
        seed("create host-group -name IG1 -host-type iscsi");
        // Positional arguments: an FC host goes into a new group FG1, the iSCSI host below into
        // the existing IG1, and the SAS host into no group.
        assertEquals(0, result(host.call("MappingManager", "addHost", storage, "FC", "fc1", "500000e0d0000001", null, null,
                null, null, null, null, null, null, "Add To New Host Group", null, null, null, "FG1", null)));
        Object group = host.find("IscsiHostGroup", IP + "/0");
        assertEquals(0, result(host.call("MappingManager", "addHost", storage, "iSCSI", "is1", null, "iqn.2000-01.x:is1",
                null, null, null, null, null, null, null, "Existing Host Group", null, null, group, null, null)));
        Object sas = host.call("MappingManager", "addHost", storage, "SAS", "sas1", null, null, null, null, null, null, null,
                null, "500000e0d0000003", "Not Belong To Any Host Group", null, null, null, null, null);
        // For the SAS host the job's resultList is the added host itself, read by its name.
        assertEquals("sas1", property(property(sas, "resultList"), "name"));
        TreeSet<String> hosts = new TreeSet<>();
        array.hosts.values().forEach(h -> hosts.add(h.type + " " + h.name + " " + h.address));
        assertEquals(new TreeSet<>(Arrays.asList(StorageArray.FC + " fc1 500000e0d0000001",
                StorageArray.ISCSI + " is1 iqn.2000-01.x:is1", StorageArray.SAS + " sas1 500000e0d0000003")), hosts);
        TreeSet<String> groups = new TreeSet<>();
        array.hostGroups.values().forEach(g -> groups.add(g.name + " " + g.members));
        // Both groups hold member 0; removeHosts also finds each type's host at IP/0, so hosts are
        // numbered per type.
        assertEquals(new TreeSet<>(Arrays.asList("FG1 [0]", "IG1 [0]")), groups);
    }

    @Test
    void addHostAndSetHostAffinityWithoutStorageAreRefused() throws Exception {
        // Without a storage, addHost and setHostAffinity both answer 20001001, and no host reaches
        // the device.
        Object added = host.call("MappingManager", "addHost", null, "FC", "fc1", "500000e0d0000001", null, null, null, null,
                null, null, null, null, "Not Belong To Any Host Group", null, null, null, null, null);
        assertEquals("20001001", property(added, "errorCode"));
        Object set = host.call("MappingManager", "setHostAffinity", null, "Port - Host - LUN Group", "iSCSI", null, null,
                null, null, null, null, null, null, null, null);
        assertEquals("20001001", property(set, "errorCode"));
        assertTrue(array.hosts.isEmpty());
    }

    @Test
    void removeHosts() throws Exception {
        seed("create host-wwn-name -wwn 500000e0d0000001 -name fc1", "create host-iscsi-name -iscsi-name iqn.2000-01.x:is1 -name is1",
                "create host-sas-address -address 500000e0d0000003 -name sas1");
        Object fc = host.find("FcHost", IP + "/0");
        Object iscsi = host.find("IscsiHost", IP + "/0");
        Object sas = host.find("SasHost", IP + "/0");
        // Each type's hosts go in that type's own list argument; the other two lists are null.
        assertEquals(0, result(host.call("MappingManager", "removeHosts", "FC", Arrays.asList(fc), null, null)));
        assertEquals(0, result(host.call("MappingManager", "removeHosts", "iSCSI", null, Arrays.asList(iscsi), null)));
        assertEquals(0, result(host.call("MappingManager", "removeHosts", "SAS", null, null, Arrays.asList(sas))));
        assertTrue(array.hosts.isEmpty());
    }

    @Test
    void setSingleAndGroupHostAffinity() throws Exception {
        volume("v1");
        seed("create lun-group -name LG1 -volume-number 0 -lun 0", "create host-iscsi-name -iscsi-name iqn.2000-01.x:h1 -name h1",
                "create host-group -name HG1 -host-type iscsi -host-number 0", "create port-group -name PG1 -port 010");
        Object lg = host.find("LunGroup", IP + "/0");
        Object port = host.find("Port", IP + "/iSCSI/011");
        // Single affinity: iSCSI host 0, port IP/iSCSI/011 and LUN group 0, passed as lists. The
        // group call below passes host group 0, port group 0 and the same LUN group as single
        // objects.
        Object single = host.call("MappingManager", "setHostAffinity", storage, "Port - Host - LUN Group", "iSCSI",
                Arrays.asList(host.find("IscsiHost", IP + "/0")), null, null, null, null, null, Arrays.asList(port), null,
                null, Arrays.asList(lg));
        assertEquals(0, result(single));
        Object group = host.call("MappingManager", "setHostAffinity", storage, "Port Group - Host Group - LUN Group", "iSCSI",
                null, null, null, host.find("IscsiHostGroup", IP + "/0"), null, null, null, host.find("PortGroup", IP + "/0"),
                lg, null);
        assertEquals(0, result(group));
        // Exactly two affinities must exist, matching one of each kind by port or port group, host
        // or host group, and LUN group.
        assertEquals(2, array.affinities.size());
        assertTrue(array.affinities.stream().anyMatch(a -> "011".equals(a.port) && a.host == 0 && a.lunGroup == 0));
        assertTrue(array.affinities.stream().anyMatch(a -> a.portGroup == 0 && a.hostGroup == 0 && a.lunGroup == 0));
    }

    @Test
    void releaseSingleAndGroupHostAffinity() throws Exception {
        seedMappings();
        // The affinities are listed through the relations of the two folder objects, whose ids are
        // IP/HostAffinities and IP/HostGroupAffinities.
        List<?> single = host.findRelation("HostAffinities", IP + "/HostAffinities", "getHostAffinity");
        List<?> group = host.findRelation("HostGroupAffinities", IP + "/HostGroupAffinities", "getHostGroupAffinity");
        Object result = host.call("MappingManager", "releaseAffinity", storage, single, group);
        // resultList is the assertion message, so a failure shows what the job reported.
        assertEquals(0, result(result), String.valueOf(property(result, "resultList")));
        // resultList maps to lists whose sizes must add up to 2, one for each affinity
        // seedMappings set; the device must then hold none.
        assertEquals(2, ((Map<?, ?>) property(result, "resultList")).values().stream().mapToInt(l -> ((List<?>) l).size()).sum());
        assertTrue(array.affinities.isEmpty());
    }
}
