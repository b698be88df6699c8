/*
 * Tests against ViewsFixture's vCenter and device: refreshOnce registers the device and runs
 * basic/refreshDb at most once per class, tracked by the static flag refreshed. Tests that clear
 * the in-memory database through DataBaseHolder reset that flag, so the next refreshOnce rebuilds.
 * View replies are checked by substring against values derived from the fixture, such as the
 * lower-cased uid of volume 0, vol0, lunds and nasds, and vCenter tasks are read directly through
 * property.
 */
package com.belnonex.storagesystem.evcp.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnonex.storagesystem.evcp.db.DataBaseHolder;
import com.vmware.vim25.ArrayOfManagedObjectReference;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.TaskInfo;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The storage database built from the vCenter and the registered array (basic/refreshDb) and the
 * views read from it: the LUN of a VMFS datastore joined to the array's volume, per host, adapter,
 * VM and datastore; privileges and context menu items from the vCenter's roles.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "server.ssl.enabled=false")
class DbViewsTest extends ViewsFixture {

    /**
     * Static because JUnit makes a new instance per test; since test order isn't fixed, every test
     * relies on this flag rather than on which test ran first.
     */
    static boolean refreshed;

    /**
     * Returns an unclosed JSON prefix; callers append the remaining fields and the closing brace,
     * e.g. guid() + "\"x\":\"\"}".
     */
    String guid() {
        return "{\"serverGuid\":\"" + vcGuid + "\",";
    }

    void refreshOnce() {
        if (!refreshed) {
            registerDevice();
            // refreshDb answers with an empty JSON string once the build is done.
            assertEquals("\"\"", post("basic/refreshDb", "{}"));
            refreshed = true;
        }
    }

    @Test
    void refreshDbBuildsTheDatabaseAndEndsItsTask() throws Exception {
        // before the first build, views ask for a refresh
        DataBaseHolder.getInstance().getDataBase().setVcpDB(null);
        // The text for code 1000 is fetched from the app, so the expected message isn't
        // hard-coded.
        String ask = post("basic/getErrorMessage", "{\"messageCode\":\"1000\"}");
        String host1 = guid() + "\"resourceType\":\"HostSystem\",\"resourceVal\":\"host-1\",\"hsType\":\"Datastore\"}";
        assertEquals(ask, post("storageView/getCreateDbMessage", host1));
        // Reset so refreshOnce builds again even if another test already did.
        refreshed = false;
        refreshOnce();
        assertEquals("\"\"", post("storageView/getCreateDbMessage", host1));

        ServiceContent sc = port.retrieveServiceContent(mor("ServiceInstance", "ServiceInstance"));
        ArrayOfManagedObjectReference tasks = (ArrayOfManagedObjectReference) property(sc.getPropertyCollector(),
                sc.getTaskManager(), "recentTask");
        // one task for the build at start, one for this refresh
        TaskInfo last = null;
        int count = 0;
        for (ManagedObjectReference task : tasks.getManagedObjectReference()) {
            TaskInfo info = (TaskInfo) property(sc.getPropertyCollector(), task, "info");
            if (info.getDescriptionId().endsWith(".refresh_memory_db")) {
                last = info;
                count++;
            }
        }
        // At least two, because refreshes made by earlier tests in the class also count; last
        // holds the final matching task in recentTask order.
        assertTrue(count >= 2, "" + count);
        assertEquals("SUCCESS", last.getState().name());
        assertEquals(100, (int) last.getProgress());
    }

    @Test
    void viewsBeforeTheFirstBuildGiveNoData() {
        // Views answer JSON null while no database exists; refreshed stays false so later tests
        // rebuild.
        DataBaseHolder.getInstance().getDataBase().setVcpDB(null);
        refreshed = false;
        String host1 = guid() + "\"resourceType\":\"HostSystem\",\"resourceVal\":\"host-1\",";
        assertEquals("null", post("storageView/getDiskList", host1 + "\"searchKey\":\"\",\"hsType\":\"Datastore\"}"));
        assertEquals("null", post("adapter/getServerAdapterList", host1 + "\"x\":\"\"}"));
        assertEquals("null", post("performance/getPerformanceList", host1 + "\"x\":\"\"}"));
    }

    /**
     * Takes the collector explicitly and reads the first property of the first object, so an empty
     * result throws IndexOutOfBoundsException instead of returning null.
     */
    static Object property(ManagedObjectReference collector, ManagedObjectReference obj, String path) throws Exception {
        PropertySpec ps = new PropertySpec();
        ps.setType(obj.getType());
        ps.getPathSet().add(path);
        ObjectSpec os = new ObjectSpec();
        os.setObj(obj);
        PropertyFilterSpec spec = new PropertyFilterSpec();
        spec.getPropSet().add(ps);
        spec.getObjectSet().add(os);
        return port.retrievePropertiesEx(collector, Collections.singletonList(spec), new RetrieveOptions()).getObjects()
                .get(0).getPropSet().get(0).getVal();
    }

    @Test
    void storageViewJoinsLunToVolume() {
        refreshOnce();
        String system = post("storageView/getStorageSystemView", "{}");
        // The expected IP is the second element of the device's first NAS interface entry.
        assertTrue(system.contains("\"name\":\"standin-array\"") && system.contains("\"model\":\"DX200 S3\"")
                && system.contains("\"ip\":\"" + device.getArray().nasInterfaces.get(0)[1] + "\""), system);
        // Expected identifier: "naa." followed by volume 0's uid in lower case.
        String naa = "naa." + device.getArray().uid(0).toLowerCase();
        String disks = post("storageView/getDiskList", guid() + "\"resourceType\":\"Datastore\",\"resourceVal\":\"" + lunDs
                + "\",\"searchKey\":\"\",\"hsType\":\"\"}");
        assertTrue(disks.contains("\"identifier\":\"" + naa + "\"") && disks.contains("\"volName\":\"vol0\"")
                && disks.contains("\"hostLunNo\":\"0\""), disks);
        // The same LUN must show up under host-1 with its datastore name, identifier and volume.
        String assigned = post("hostSystem/getAssignedDiskList", guid()
                + "\"resourceType\":\"HostSystem\",\"resourceVal\":\"host-1\",\"hsType\":\"Datastore\"}");
        assertTrue(assigned.contains("\"dsName\":\"lunds\"") && assigned.contains("\"identifier\":\"" + naa + "\"")
                && assigned.contains("\"volName\":\"vol0\""), assigned);
        String vdisks = post("virtualMachine/getVirtualDiskList", guid() + "\"resourceType\":\"VirtualMachine\",\"resourceVal\":\""
                + vm + "\"}");
        assertTrue(vdisks.contains("\"filePath\":\"[lunds] app01/app01.vmdk\"") && vdisks.contains("\"volName\":\"vol0\""),
                vdisks);
        // Host performance rows carry the volume name and the array serial.
        String perf = post("performance/getPerformanceList", guid() + "\"resourceType\":\"HostSystem\",\"resourceVal\":\"host-1\"}");
        assertTrue(perf.contains("\"volumeName\":\"vol0\"") && perf.contains("\"serialNo\":\"4601234567\""), perf);
    }

    @Test
    void adaptersListTargetsAndLuns() {
        refreshOnce();
        String host1 = guid() + "\"resourceType\":\"HostSystem\",\"resourceVal\":\"host-1\",";
        String adapters = post("adapter/getServerAdapterList", host1 + "\"x\":\"\"}");
        assertTrue(adapters.contains("\"logicalDevice\":\"vmhba1\",\"type\":\"Fibre Channel\""), adapters);
        // Targets are searched under the adapter key, and LUNs below under that adapter and target
        // key.
        String targets = post("adapter/getStorageTargetList", host1 + "\"searchKey\":\"HBAKkey1\"}");
        assertTrue(targets.contains("\"storageTargetKey\":\"TargetKey0\"") && targets.contains("\"name\":\"vol0\"")
                && targets.contains(device.getArray().uid(0).toLowerCase()), targets);
        String luns = post("adapter/getStorageLUNList", host1 + "\"searchKey\":\"HBAKkey1\",\"diskKey\":\"TargetKey0\"}");
        // The reply is a nested array whose first row is LUN 0 named vol0.
        assertTrue(luns.startsWith("[[{\"no\":\"0\",\"name\":\"vol0\""), luns);
    }

    @Test
    void privilegesAndMenuItems() {
        refreshOnce();
        String privileges = post("privilege/getPrivilegeList", guid() + "\"resourceType\":\"Datastore\",\"resourceVal\":\""
                + nasDs + "\"}");
        // The list holds both a plug-in privilege registered by the fixture and System.Read.
        assertTrue(privileges.contains("\"Evcp.BackupAndRestore.ScheduleBackup\"") && privileges.contains("\"System.Read\""),
                privileges);
        // the schedule and NFS items are enabled on an NFS datastore only
        String nfs = post("dynamicItems/actions", "{\"objectIds\":[\"urn:vmomi:Datastore:" + nasDs + ":" + vcGuid + "\"]}");
        assertTrue(nfs.contains("\"id\":\"com.belnonex.storagesystem.evcp.datastore.a.CreateScheduleAction\",\"enabled\":true")
                && !nfs.contains("false"), nfs);
        String vmfs = post("dynamicItems/actions", "{\"objectIds\":[\"urn:vmomi:Datastore:" + lunDs + ":" + vcGuid + "\"]}");
        // On a VMFS datastore no item is enabled, so "true" must not appear anywhere in the reply.
        assertTrue(vmfs.contains("ModifyNfsAllowedHostAction\",\"enabled\":false") && !vmfs.contains("true"), vmfs);
        String host = post("dynamicItems/actions", "{\"objectIds\":[\"urn:vmomi:HostSystem:host-1:" + vcGuid + "\"]}");
        assertTrue(host.contains("hostSystem.a.LunProvisioningAction\",\"enabled\":true"), host);
    }

    @Test
    void nasVolumeAndBackupViewsOfNfsDatastore() {
        refreshOnce();
        String ds = guid() + "\"resourceType\":\"Datastore\",\"resourceVal\":\"" + nasDs + "\",";
        // For an NFS datastore this returns "NFS" rather than the empty string seen for a host.
        assertEquals("\"NFS\"", post("storageView/getCreateDbMessage", ds + "\"hsType\":\"\"}"));
        // the datastore's remote path joined to the array's share, NAS volume and pool
        String nas = post("storageView/getNasVolumeInformationNoPerf", ds + "\"searchKey\":\"\"}");
        assertTrue(nas.contains("\"name\":\"nv1\"") && nas.contains("\"capacity\":\"2.00 GB\"")
                && nas.contains("\"name\":\"share1\"") && nas.contains("\"dsName\":\"nasds\"")
                && nas.contains("\"tppName\":\"TPP0\"") && !nas.contains("\"message\""), nas);
        String schedule = post("backupView/getScheduleInformation", ds + "\"x\":\"\"}");
        assertTrue(schedule.contains("\"name\":\"nv1\"") && !schedule.contains("\"message\""), schedule);
        // The share has no snapshots yet, so the list is empty and no error message is present.
        String snapshots = post("backupView/getSnapshotVolumeInformation", ds + "\"x\":\"\"}");
        assertTrue(snapshots.contains("\"snapshotVolumeList\":[]") && !snapshots.contains("\"message\""), snapshots);
    }
}
