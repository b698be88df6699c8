/*
 * Exercises the storage configuration functions of the shared micc client against the device
 * server that MiccOnDevice supplies. Each test builds a request object and sends it through one
 * function getter of micc. It then reads the result back through that function's view calls, or
 * straight from device.getArray(). Volumes are found by scanning the visible list, so a deleted
 * volume shows up as null. One test opens its own Micc from a fresh MiccInitConfig, and the last
 * shows how a device refusal surfaces as an ETLException with a message code and a status.
 */
package com.belnonex.storagesystem.micc;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.AdditionalSDPV;
import com.belnonex.storagesystem.micc.data.AdditionalSDV;
import com.belnonex.storagesystem.micc.data.AdditionalTPV;
import com.belnonex.storagesystem.micc.data.AdditionalVolume;
import com.belnonex.storagesystem.micc.data.DiskAddToRaid;
import com.belnonex.storagesystem.micc.data.ExpansionTPPManual;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;

/** RAID groups, volumes, thin pools, tiering and snap data pools, read back from the stand-in. */
class StorageTest extends MiccOnDevice {

    /**
     * Shorthand that wraps an int in PositiveInt for the number arguments; the tests pass 0 here
     * for RAID group, pool and volume 0.
     */
    static PositiveInt no(int n) {
        return PositiveInt.valueOf(n);
    }

    /**
     * Linear search of the visible volume list by number, returning the first match or null when
     * no volume carries it; the delete test relies on that null to show the volume is gone.
     */
    static VolumeDetail volume(PositiveInt no) throws ETLException {
        for (VolumeDetail v : micc.getVolumeSetFunction().visible())
            if (v.getVolumeNo().equals(no))
                return v;
        return null;
    }

    @Test
    void raidGroupAddedIsListedWithItsDisks() throws Exception {
        RaidGroup request = new RaidGroup();
        request.setName("rg-new");
        request.setRaidLevel(RaidLevel.RAID5);
        // Disks 20, 21 and 22 form the new group; add returns its number, used below both to find
        // the listed group and as the key into the device's own RAID group map.
        PositiveInt rg = micc.getRaidGroupFunction().add(Arrays.asList(no(20), no(21), no(22)), request);

        // listed stays null if the number is absent from the list, so the getName call below would
        // then throw instead of comparing.
        RaidGroup listed = null;
        for (RaidGroup r : micc.getRaidGroupFunction().visible())
            if (r.getNo().equals(rg))
                listed = r;
        assertEquals("rg-new", listed.getName());
        assertEquals(RaidLevel.RAID5, listed.getRaidLevel());
        RaidGroupDetail detail = micc.getRaidGroupFunction().visibleDetail(rg);
        assertEquals("rg-new", detail.getRaidGroupName());
        // The summary list and the detail view must agree on capacity, whatever value the device
        // computes for it.
        assertEquals(listed.getTotalCapacity(), detail.getTotalCapacity());
        // The device keeps the disk numbers as plain ints, and List equality also checks that they
        // stay in the order the request gave.
        assertEquals(device.getArray().raidGroups.get(rg.intValue()).disks, Arrays.asList(20, 21, 22));
    }

    @Test
    void standardVolumeAddedIsListedWithItsNumberAndSize() throws Exception {
        AdditionalVolume v = new AdditionalVolume();
        v.setAliasName("std1");
        v.setSize(Size.valueOf("2g"));
        // addOpen takes a RAID group number and a list of volume requests and returns the new
        // numbers as a list; with one request, element 0 is its number.
        PositiveInt vol = micc.getVolumeSetFunction().addOpen(no(0), Collections.singletonList(v)).get(0);

        VolumeDetail listed = volume(vol);
        assertEquals("std1", listed.getAliasName());
        assertEquals(VolumeType.OPEN, listed.getVolType());
        // The listing counts capacity in units of 1/1024 of the size suffix: 2g gives 2 × 1024 =
        // 2048.
        assertEquals(BigInteger.valueOf(2048), listed.getTotalCapacity());

        micc.getVolumeSetFunction().delete(Collections.singletonList(vol));
        assertNull(volume(vol));
    }

    @Test
    void thinVolumeAddedInThePool() throws Exception {
        AdditionalTPV v = new AdditionalTPV();
        v.setAliasName("tpv1");
        v.setSize(Size.valueOf("3g"));
        PositiveInt vol = micc.getVolumeSetFunction().addTPV(no(0), Collections.singletonList(v)).get(0);

        VolumeDetail listed = volume(vol);
        assertEquals("tpv1", listed.getAliasName());
        assertEquals(no(0), listed.getTPPNo());
        // 3g gives 3 × 1024 = 3072 in the same unit as open volumes, and the volume names pool 0,
        // the pool it was added to, as its thin pool.
        assertEquals(BigInteger.valueOf(3072), listed.getTotalCapacity());
    }

    @Test
    void snapDataVolumeAddedWithItsVirtualSize() throws Exception {
        AdditionalSDV v = new AdditionalSDV();
        v.setAliasName("sdv1");
        // A snap data volume takes a virtual size rather than a size; only its type and alias are
        // checked on read-back.
        v.setVirtualSize(Size.valueOf("1g"));
        PositiveInt vol = micc.getVolumeSetFunction().addSDV(no(0), Collections.singletonList(v)).get(0);

        VolumeDetail listed = volume(vol);
        assertEquals(VolumeType.SDV, listed.getVolType());
        assertEquals("sdv1", listed.getAliasName());
    }

    @Test
    void snapDataPoolIsMadeOfItsVolumes() throws Exception {
        AdditionalSDPV v = new AdditionalSDPV();
        v.setSize(Size.valueOf("4g"));
        // The returned volume numbers are not kept; the check is that the pool total matches this
        // 4g volume alone.
        micc.getVolumeSetFunction().addSDPV(no(0), Collections.singletonList(v));
        assertEquals(BigInteger.valueOf(4), micc.getSDPFunction().visible().getTotalCapacity()); // GB
    }

    @Test
    void thinPoolAndItsRaidGroups() throws Exception {
        List<TPP> pools = micc.getTPPFunction().visible();
        assertEquals("TPP0", pools.get(0).getName());
        // visibleRaid reads pool 0's RAID group view, which must carry the same pool name as the
        // list entry.
        assertEquals("TPP0", micc.getTPPFunction().visibleRaid(no(0)).getTPPName());
    }

    @Test
    void thinPoolExpandedByHandOnAConnectionNotKept() throws Exception {
        // A separate configuration aimed at the device's SSH port on loopback with the test login,
        // so the expansion runs through a new Micc instance instead of the shared micc.
        MiccInitConfig config = new MiccInitConfig();
        config.setAddress(InetAddress.getLoopbackAddress());
        config.setSshPort(device.getPort());
        config.setModuleId(ModuleId.ETL);
        config.setUsername(USER);
        config.setPassword(PASSWORD);
        ExpansionTPPManual expansion = new ExpansionTPPManual();
        expansion.setPoolNo(no(0));
        DiskAddToRaid disks = new DiskAddToRaid();
        // Disk 17 is checked below although only 16 and 18 are named, so the two numbers act as
        // the ends of a range.
        disks.addDiskNo(16, 18);
        expansion.addDiskToRaid(disks);
        Micc.newInstance(config).getTPPFunction().setExpansionManual(expansion);
        assertEquals(0x8000, device.getArray().disks.get(17).raidGroup);
    }

    @Test
    void tierPoolsOfTheDevice() throws Exception {
        List<TierPoolLegacy> pools = micc.getTierFunction().visibleTierPoolLegacy();
        // get(0) expects at least one tier pool; an empty list would throw
        // IndexOutOfBoundsException before the name is compared.
        assertEquals("FTRP0", pools.get(0).getPoolName());
    }

    @Test
    void volumeInAMissingRaidGroupIsRefusedWithTheDeviceError() {
        AdditionalVolume v = new AdditionalVolume();
        v.setAliasName("nowhere");
        v.setSize(Size.valueOf("1g"));
        // RAID group 77 does not exist on the device, so addOpen throws instead of returning
        // numbers.
        ETLException e = assertThrows(ETLException.class,
                () -> micc.getVolumeSetFunction().addOpen(no(77), Collections.singletonList(v)));
        // the device's "not found" answer (0110) mapped to a configuration error
        assertEquals("4018", e.getMessageCode());
        // Status 20 is the same status the command line tests see for configuration errors such as
        // STXS4042.
        assertEquals(20, e.getStatus());
    }
}
