package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfCat;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.nim.Area;
import com.belnonex.storagesystem.micc.nim.disk.data.ConcatenateInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.ConcatenateLu;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Implementation class of Set Catenation.
 */
public class VolumeSetSetCatAction extends BaseUpdateAction implements IVolumeSetSetCatAction {
    // Parameter Name.
    private static final String PARM_VOLUME = "volume";
    /**
     * Parameter names used in error messages. PARM_RGNO also names the settings list as a whole,
     * so a null list or a null element is reported as rgno.
     */
    private static final String PARM_SIZE = "size";
    private static final String PARM_RGNO = "rgno";
    // NIM commands.
    private static final int CMDCODE_CONCATENATE_LU = 0x804D;

    /**
     * Splits each setting into parallel RAID group and size lists in input order, so index i of
     * both lists describes the same allocation.
     */
    @Override
    public void setCat(PositiveInt volume, List<RaidGroupOfCat> settings) throws ETLException {
        // Create a list for raid group and size.
        final List<PositiveInt> rgnoList = new java.util.ArrayList<>();
        final List<Size> sizeList = new java.util.ArrayList<>();
        // Check for parameter error.
        final ParameterUtilities util = ParameterUtilities.getInstance();
        util.checkRequiredParam(PARM_VOLUME, volume);
        util.checkRequiredParam(PARM_RGNO, settings);
        util.checkNoNullElements(PARM_RGNO, settings);
        for (final RaidGroupOfCat setting : settings) {
            // A setting missing either field is rejected here, before any device access.
            util.checkRequiredParam(PARM_RGNO, setting.getRaidGroupNo());
            util.checkRequiredParam(PARM_SIZE, setting.getSize());
            // Wrap the Raid group and size into list.
            rgnoList.add(setting.getRaidGroupNo());
            sizeList.add(setting.getSize());
        }
        // call setCat method to catenate Raid groups.
        setCat(volume, rgnoList, sizeList);
    }

    /**
     * Converts the arrays to lists and delegates. The arrays are not compared here; a length
     * mismatch is rejected by checkSameNumberOfParms in the list overload.
     */
    @Override
    public void setCat(int volume, int[] rgnos, int[] size) throws ETLException {
        // Type conversion for Raid grops and the size.
        final ParameterUtilities util = ParameterUtilities.getInstance();
        // Create a list for Raid grops.
        util.checkRequiredParam(PARM_RGNO, rgnos);
        final List<PositiveInt> rgnoList = new ArrayList<>();
        for (int i = 0; i < rgnos.length; i++) {
            rgnoList.add(PositiveInt.valueOf(rgnos[i]));
        }
        // Create a list for Size.
        util.checkRequiredParam(PARM_SIZE, size);
        final List<Size> sizeList = new ArrayList<>();
        for (int i = 0; i < size.length; i++) {
            sizeList.add(new Size(size[i]));
        }
        // Recall the original method after conversion.
        setCat(PositiveInt.valueOf(volume), rgnoList, sizeList);
        return;
    }

    /**
     * Order matters: parameter checks, then device, volume and RAID group checks, then the
     * configuration-change check, and only then the command, the progress check and the
     * configuration update.
     */
    @Override
    public void setCat(PositiveInt volume, List<PositiveInt> rgnos, List<Size> size)
            throws ETLException {
        final DeviceInfo device = getDeviceInfo();

        // - basic classes
        final VolumeSetUtilities util = new VolumeSetUtilities(device);
        final ParameterUtilities pUtil = ParameterUtilities.getInstance();

        // Check for "This device does not support Concatenating union".
        util.checkSupportSluConcatenation();

        // Check for number of specified data.
        pUtil.checkRequiredParam("rgno", rgnos);
        pUtil.checkNoNullElements("rgno", rgnos);
        pUtil.checkRequiredParam("size", size);
        pUtil.checkNoNullElements("size", size);
        pUtil.checkSameNumberOfParms("rgno", rgnos, "size", size);

        // Check for specified data size.
        util.checkConcatenateCount(size.size(), true);
        util.checkSluSize(size);
        // Total of the requested sizes, checked against the volume maximum below.
        final int dBlockSizeTotal = util.checkSluTotalSize(size);

        // Check for securing necessary resources.
        util.checkDeviceStatus();
        util.checkSluCatalogMax(size.size());

        // Get specified volume information.
        util.checkVolumeExist(volume);
        final int currentCatenate = util.getLuInfo(volume).getSluInfoCount();
        // The limit covers existing and new pieces together; for example, 3 existing and 2
        // requested are checked as 5.
        util.checkConcatenateCount(currentCatenate + size.size(), false);

        // Checkings for volumes and RAID groups.
        util.checkVolumeStatus(volume);
        util.checkVolumeType(volume.intValue());
        util.checkVolumeEncrypt(volume);

        util.checkVolumeMinSize(volume.intValue());
        util.checkVolumeMaxSize(volume.intValue(), dBlockSizeTotal);

        util.checkVolumeLDE(volume);

        // Check for being in the migration process.
        util.checkMigrationStatus(volume);
        // Check for being in the copy process or pair status.
        util.checkCopyStatus(volume);

        // - Converts raid group list and the block size list as raid group associated list.
        final Map<Integer, List<Integer>> map = new TreeMap<Integer, List<Integer>>();
        // Groups sizes in MB by RAID group. TreeMap orders the groups ascending, so the command
        // lists allocations by RAID group rather than request order. For example, rgnos [2,1,2]
        // with sizes [10,20,30] give {1:[20], 2:[10,30]}.
        for (int i = 0; i < size.size(); i++) {
            if (!map.containsKey(rgnos.get(i).intValue())) {
                final List<Integer> mapList = new ArrayList<Integer>();
                mapList.add(size.get(i).getMBValue().intValue());
                map.put(rgnos.get(i).intValue(), mapList);
            } else {
                map.get(rgnos.get(i).intValue()).add(size.get(i).getMBValue().intValue());
            }
        }
        // - Free areas on RAID groups.
        final Map<Integer, List<Area>> allRAIDFree = new HashMap<>(map.size());
        // - Checking RAID groups.
        for (final Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
            final int rgNo = entry.getKey();
            final List<Integer> allocs = entry.getValue();
            util.checkRluTemp(rgNo);
            util.checkRluExist(rgNo);
            util.checkRluBlockade(rgNo);
            util.checkRluDvcfMode(rgNo);
            util.checkRluStatus(rgNo);
            util.checkRluLDE(rgNo);
            // Check for volume type.
            util.checkRluVolumeType(rgNo);
            // - Check for the RAID group drive type and the volume type.
            util.checkRluDiskKind(volume.intValue(), rgNo);
            // - Check allocations count on the RAID group.
            util.checkRluSluMaxCount(rgNo, map.get(rgNo).size());
            // - Check free areas on the RAID group.
            List<Area> allocStarts_rg = util.checkRluSpace(rgNo, allocs);
            // Free areas are kept per RAID group; the second loop takes the i-th area's start for
            // the i-th allocation of that group.
            allRAIDFree.put(rgNo, allocStarts_rg);
        }

        // Runs after every check and just before the command is built and sent.
        checkConfigurationChange();

        ConcatenateLu cmdParams = new ConcatenateLu();
        cmdParams.setConcatenateOluNo(volume.intValue()); // concatenate OLU number.
        cmdParams.setTempOluNo(util.getTempOluNo());
        cmdParams.setLuType(5);
        cmdParams.setSluCount(size.size());
        // count runs across all groups, so indexes continue from currentCatenate. For example, 3
        // existing pieces and 3 new allocations give indexes 3, 4 and 5.
        int count = 0;
        for (final Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
            final int rgNo = entry.getKey();
            final List<Integer> allocs = entry.getValue();
            final List<Area> alloc_Frees = allRAIDFree.get(rgNo);

            // Getting free SLU numbers.
            List<Integer> diskNums = util.getFreeSluNo(allocs.size());

            // cntAlloc indexes this group's sizes, its free areas and its SLU numbers together.
            for (int cntAlloc = 0; cntAlloc < allocs.size(); cntAlloc++) {
                final BigInteger sizeLba = util.convMB2LBA(allocs.get(cntAlloc));
                // - regist information (block size, start lba and SLU number).
                ConcatenateInfo lluParams = new ConcatenateInfo();
                lluParams.setConcatenateIndex(currentCatenate + count);
                lluParams.setSluNo(diskNums.get(cntAlloc));
                lluParams.setRluNo(rgNo);
                lluParams.setStartRlba(alloc_Frees.get(cntAlloc).getStart());
                lluParams.setLbaCount(sizeLba);
                cmdParams.addConcatenateInfo(lluParams);
                // add count.
                count++;
            }
        }

        // The command is sent before checkProgress and updateConfiguration. Nothing after this
        // point undoes it if a later step throws.
        util.concatenateLu(cmdParams);

        // Checking NIM command progress information.
        checkProgress(CMDCODE_CONCATENATE_LU);

        // - update configuration.
        updateConfiguration();
    }

}
