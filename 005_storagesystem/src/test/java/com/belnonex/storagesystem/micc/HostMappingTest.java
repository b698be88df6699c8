/*
 * Covers FC, iSCSI and SAS hosts, port settings, ping, affinity groups, LUN mapping and
 * storage-cluster pairs through a Micc over SSH. Some state is placed straight into the device's
 * StorageArray model because the API offers no call for it. Examples are volumes, logged-in names,
 * host IPs and TFO groups. Results are read back through Micc and sometimes through the model as
 * well. The device is shared within the class, so tests that read get(0) rely on other tests
 * removing the hosts and groups they add.
 */
package com.belnonex.storagesystem.micc;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.HostAffinity;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.RetrieveiSCSI;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.ssh.tfo.data.TFOLunGroup;
import com.belnonex.stubs.device.StorageArray;

/** Hosts, ports, LUN mapping and the storage cluster, read back from the stand-in. */
class HostMappingTest extends MiccOnDevice {

    /**
     * Short helper, because PositiveInt wraps every host, LUN, volume and group number in these
     * calls.
     */
    static PositiveInt no(int n) {
        return PositiveInt.valueOf(n);
    }

    /** A standard volume of the stand-in's RAID group 0, made directly in its model. */
    static int volume(String name) {
        StorageArray a = device.getArray();
        StorageArray.Volume v = new StorageArray.Volume();
        // nextNo picks the next free number in the volumes map, so repeated calls never overwrite
        // an existing volume.
        v.no = StorageArray.nextNo(a.volumes);
        v.name = name;
        v.type = 1;
        v.poolName = "RAIDGroup0";
        v.blocks = 2097152;
        // The uid comes from the volume number, so each new volume gets its own uid.
        v.uid = a.uid(v.no);
        // Putting the volume in the map makes it visible to Micc at once, without any device
        // command.
        a.volumes.put(v.no, v);
        return v.no;
    }

    /**
     * Pairs a LUN number with a volume number, the entry form used by both affinity-group and port
     * mappings.
     */
    static AffinityGroupLunMappingVolume lun(int lun, int volume) {
        AffinityGroupLunMappingVolume m = new AffinityGroupLunMappingVolume();
        m.setLun(no(lun));
        m.setVolumeNo(no(volume));
        return m;
    }

    @Test
    void fcHostAddedIsListedAndDeleted() throws Exception {
        WWNHost h = new WWNHost();
        h.setWWN(new Wwn("10000000C9A1B2C3"));
        // add returns one host number per host given; with a single host, get(0) is its number.
        PositiveInt hostNo = micc.getHostWWNFunction().add(Collections.singletonList(h)).get(0);

        List<WWNHost> hosts = micc.getHostWWNFunction().visible();
        // The new host is expected at the end of the listing.
        assertEquals(hostNo, hosts.get(hosts.size() - 1).getHostNo());
        assertEquals(new Wwn("10000000C9A1B2C3"), hosts.get(hosts.size() - 1).getWWN());

        micc.getHostWWNFunction().delete(Collections.singletonList(hostNo));
        // hosts was read while the new host still existed. For example, 3 listed before the delete
        // means 2 after it.
        assertEquals(hosts.size() - 1, micc.getHostWWNFunction().visible().size());
    }

    @Test
    void iscsiHostAddedIsListedAndDeleted() throws Exception {
        ISCSI name = new ISCSI();
        name.setISCSIName("iqn.1998-01.com.vmware:esx-1");
        ISCSIHost h = new ISCSIHost();
        h.setISCSI(name);
        h.setFriendlyName(new FriendlyName());
        // The iSCSI add returns an int[] rather than a list of PositiveInt.
        int hostNo = micc.getISCSIHostFunction().add(Collections.singletonList(h))[0];

        // get(0) relies on no other iSCSI host existing at this point; iscsiPortsAndPing deletes
        // the host it adds.
        ISCSIHost listed = micc.getISCSIHostFunction().visible().get(0);
        assertEquals(hostNo, listed.getHostNo());
        assertEquals("iqn.1998-01.com.vmware:esx-1", listed.getISCSIName());

        micc.getISCSIHostFunction().delete(new int[] { hostNo });
        assertTrue(micc.getISCSIHostFunction().visible().isEmpty());
    }

    @Test
    void sasHostAddedIsListedAndDeleted() throws Exception {
        SASHost h = new SASHost();
        h.setWwn(new Wwn("500605B000000001"));
        h.setName("sas-1");
        PositiveInt hostNo = micc.getSASHostFunction().add(Collections.singletonList(h)).get(0);

        SASHost listed = micc.getSASHostFunction().visible().get(0);
        assertEquals("sas-1", listed.getName());
        assertEquals(hostNo, listed.getHostNo());

        micc.getSASHostFunction().delete(Collections.singletonList(hostNo));
        assertTrue(micc.getSASHostFunction().visible().isEmpty());
    }

    @Test
    void loggedInHostsAreRetrievedPerPort() throws Exception {
        // One set holds both FC WWNs and iSCSI names. Each retrieve call picks out its own kind
        // and groups it by port.
        device.getArray().loggedIn.add("10000000C9000042");
        device.getArray().loggedIn.add("iqn.1998-01.com.vmware:esx-9");
        List<RetrieveWWN> ports = micc.getHostWWNFunction().visibleRetrieveAll();
        // Port 000 is expected first among FC ports, and port 010 first among iSCSI ports.
        assertEquals(PortID.valueOfID("000"), ports.get(0).getPortID());
        assertTrue(ports.get(0).getWWNList().contains(new Wwn("10000000C9000042")));
        RetrieveiSCSI iscsi = micc.getISCSIHostFunction().visibleRetrieveAll().get(0);
        assertEquals(PortID.valueOfID("010"), iscsi.getPortID());
        assertEquals("iqn.1998-01.com.vmware:esx-9", iscsi.getNamesList().get(0).getIscsiName());
    }

    @Test
    void fcPortsWithTheirAffinityMode() throws Exception {
        FCPort off = new FCPort();
        off.setPortID(PortID.valueOfID("101"));
        off.setAffinity(Affinity.valueOf(false));
        micc.getFCPortFunction().set(off);

        Affinity mode = null;
        for (FCPort p : micc.getFCPortFunction().visible())
            if (p.getPortID().equals(PortID.valueOfID("101")))
                mode = p.getAffinity();
        assertEquals(Affinity.valueOf(false), mode);
        // The model is checked as well as the listing, so the set really reached the device.
        assertFalse(device.getArray().ports.get("101").affinity);
    }

    @Test
    void iscsiPortsAndPing() throws Exception {
        ISCSIPort port = null;
        // If port 110 were missing, port would stay null and the next line would fail with a
        // NullPointerException.
        for (ISCSIPort p : micc.getISCSIPortFunction().visible())
            if (p.getPortID().equals(PortID.valueOfID("110")))
                port = p;
        assertNotNull(port.getPortType());
        ISCSIPort detail = micc.getISCSIPortFunction().visibleDetail(PortID.valueOfID("110"));
        // The port's iSCSI name is the array's iSCSI name plus ":110".
        assertEquals(device.getArray().iscsiName + ":110", detail.getIscsiName());
        assertEquals(InetAddress.getByName("192.0.2.16"), detail.getIscsiIpAddress());

        ISCSI name = new ISCSI();
        name.setISCSIName("iqn.1998-01.com.vmware:esx-ping");
        ISCSIHost h = new ISCSIHost();
        h.setISCSI(name);
        h.setFriendlyName(new FriendlyName());
        int hostNo = micc.getISCSIHostFunction().add(Collections.singletonList(h))[0];
        // The host add takes no IP, so the address is put into the model for the matching iSCSI
        // host.
        device.getArray().hosts.values().stream().filter(x -> x.type == StorageArray.ISCSI && x.no == hostNo)
                .forEach(x -> x.ip = "192.0.2.77");
        Ping ping = new Ping();
        ping.setPortID(PortID.valueOfID("110"));
        ping.setIpAddress(InetAddress.getByName("192.0.2.77"));
        // Ping succeeds for the host's address and fails for the neighbouring address that no host
        // has.
        assertTrue(micc.getISCSIPortFunction().visiblePing(ping).isPingSuccess());
        ping.setIpAddress(InetAddress.getByName("192.0.2.78"));
        assertFalse(micc.getISCSIPortFunction().visiblePing(ping).isPingSuccess());
        micc.getISCSIHostFunction().delete(new int[] { hostNo });
    }

    @Test
    void affinityGroupMappedToAHostAndRemoved() throws Exception {
        int v1 = volume("ag-v1");
        int v2 = volume("ag-v2");
        AffinityGroupLunMapping request = new AffinityGroupLunMapping();
        // The group is created with v1 at LUN 0, and v2 is added to it at LUN 1.
        request.addAllVolume(Collections.singletonList(lun(0, v1)));
        PositiveInt ag = micc.getAffinityGroupFunction().add(request);
        micc.getAffinityGroupFunction().addMapping(ag, Collections.singletonList(lun(1, v2)));

        List<AffinityGroupLunMappingVolume> luns = micc.getAffinityGroupFunction().visibleMapping(ag).getVolume();
        // The volumes come back in LUN order: v1 first, then v2.
        assertEquals(Arrays.asList(no(v1), no(v2)), Arrays.asList(luns.get(0).getVolumeNo(), luns.get(1).getVolumeNo()));

        WWNHost h = new WWNHost();
        h.setWWN(new Wwn("10000000C9ABCDEF"));
        PositiveInt host = micc.getHostWWNFunction().add(Collections.singletonList(h)).get(0);
        // Binds the host to the affinity group on FC port 000.
        micc.getHostAffinityFunction().add(PortID.valueOfID("000"), host, ag);
        HostAffinity affinity = micc.getHostAffinityFunction().visible().get(0);
        assertEquals(host, affinity.getHostNo());
        assertEquals(ag, affinity.getAffinityGroupNo());

        // Mappings can be removed by volume number (here) or by LUN number (below); each form
        // leaves one fewer entry.
        micc.getAffinityGroupFunction().deleteMappingVolume(ag, Collections.singletonList(no(v2)));
        assertEquals(1, micc.getAffinityGroupFunction().visibleMapping(ag).getVolume().size());
        AffinityGroup renamed = new AffinityGroup();
        renamed.setAffinityGroupNo(ag);
        renamed.setAffinityGroupName("esx-luns");
        micc.getAffinityGroupFunction().setName(Collections.singletonList(renamed));
        assertEquals("esx-luns", micc.getAffinityGroupFunction().visible().get(0).getAffinityGroupName());
        micc.getAffinityGroupFunction().deleteMappingLun(ag, Collections.singletonList(no(0)));
        assertTrue(micc.getAffinityGroupFunction().visibleMapping(ag).getVolume().isEmpty());
        // Teardown runs in the reverse order of setup: the host affinity, then the group, then the
        // host.
        micc.getHostAffinityFunction().delete(PortID.valueOfID("000"), host);
        assertTrue(micc.getHostAffinityFunction().visible().isEmpty());
        micc.getAffinityGroupFunction().delete(Collections.singletonList(ag));
        assertTrue(micc.getAffinityGroupFunction().visible().isEmpty());
        micc.getHostWWNFunction().delete(Collections.singletonList(host));
    }

    @Test
    void lunMappingOfAPortWithoutAffinity() throws Exception {
        // The port's affinity is switched off directly in the model, because a plain port mapping
        // is made on a port without affinity.
        device.getArray().ports.get("100").affinity = false;
        int v = volume("map-v");
        LunMapping mapping = new LunMapping();
        mapping.setPortId(PortID.valueOfID("100"));
        mapping.setMappingVolume(Collections.singletonList(lun(5, v)));
        micc.getLunMappingFunction().add(mapping);

        AffinityGroupLunMappingVolume shown = micc.getLunMappingFunction().visibleMapping(PortID.valueOfID("100"))
                .getMappingVolume().get(0);
        // The mapping reads back with the LUN and volume as added.
        assertEquals(no(5), shown.getLun());
        assertEquals(no(v), shown.getVolumeNo());
    }

    @Test
    void storageClusterPairSetIsShown() throws Exception {
        StorageArray.TfoGroup g = new StorageArray.TfoGroup();
        g.no = 3;
        g.name = "cluster";
        g.pairBoxId = "00DXL#########ET203ACU####CA4609999999##";
        // The group maps CA port 001 to the pair's port 001, and the pair call below refers to
        // that port.
        g.ports.put("001", "001");
        device.getArray().tfoGroups.put(3, g);
        WWNHost h = new WWNHost();
        h.setWWN(new Wwn("10000000C9FEDCBA"));
        PositiveInt host = micc.getHostWWNFunction().add(Collections.singletonList(h)).get(0);

        assertEquals("cluster", micc.getTFOFunction().visibleTFOGroup().get(0).getTFOGroupName());
        // Despite its visible prefix, this call creates the TFO pair for port 001 and the host.
        micc.getTFOFunction().visibleSetTFOPair("001", host.intValue(), null);
        TFOLunGroup pair = micc.getTFOFunction().visibleTFOPairs().get(0).getLunGroupList().get(0);
        // The CA port reads back in four-digit form.
        assertEquals("0001", pair.getCAPort());
        assertEquals(host.intValue(), pair.getHostNumber());
        // The storage-cluster licence flag is set in the model just before the status is read,
        // which is expected to be 1.
        device.getArray().storageClusterLicense = true;
        assertEquals(1, micc.getTFOFunction().getStrorageClusterStatus());
    }

    @Test
    void releasingAMissingHostAffinityIsRefusedWithTheDeviceError() {
        ETLException e = assertThrows(ETLException.class,
                () -> micc.getHostAffinityFunction().delete(PortID.valueOfID("011"), no(42)));
        // the device's "not found" answer (0110) to release host-affinity
        assertEquals("4066", e.getMessageCode());
        // Status 20 comes with the mapped message code.
        assertEquals(20, e.getStatus());
    }
}
