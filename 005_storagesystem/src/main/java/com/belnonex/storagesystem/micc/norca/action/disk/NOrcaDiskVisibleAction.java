/*
 * Builds the list of disk drives by reading every disk's detail record over one SSH session and
 * turning each into a DiskDrive. Usage and disk type codes are translated by the two private
 * mappers, status and motor codes by NOrcaDiskConverter. The finished list is sorted by disk
 * number before it is returned, and the session is ended in the finally block on every path.
 */
package com.belnonex.storagesystem.micc.norca.action.disk;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.disk.DiskVisibleAction;
import com.belnonex.storagesystem.micc.constants.DiskType;
import com.belnonex.storagesystem.micc.constants.DiskUsage;
import com.belnonex.storagesystem.micc.data.DiskDrive;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaDiskConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskDetailInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * getList（ディスクドライブ一覧の取得）の実装クラスです。
 */
public class NOrcaDiskVisibleAction extends NOrcaBaseAction implements DiskVisibleAction {

    @Override
    public List<DiskDrive> getList() throws ETLException {
        MiccSshAccessor sshAccessor = getMiccSshAccessor();

        List<DiskDrive> result = new ArrayList<DiskDrive>();
        try {
            sshAccessor.start();

            MachineInfoAccessorImpl machineInfoAccessor = new MachineInfoAccessorImpl(sshAccessor);
            List<TDiskDetailInfo> diskDetailInfoList = machineInfoAccessor.getAllDisksDetail();
            for (TDiskDetailInfo diskDetail : diskDetailInfoList) {
                DiskDrive disk = new DiskDrive();
                // The drive joins the result before its fields are set; an exception later in the
                // loop leaves getList without returning, so a half-filled drive never reaches the
                // caller.
                result.add(disk);
                TDiskInfo diskInfo = diskDetail.getDiskInfo();

                int itemId = diskInfo.getItemId();
                // Only the low 16 bits of the item id become the disk number; for example
                // 0x00010005 becomes 5.
                itemId = itemId & (0x0000ffff);

                PositiveInt deNo = diskInfo.getDeNo();
                PositiveInt slotNo = diskInfo.getSlotNo();
                disk.setDiskNo(PositiveInt.valueOf(itemId));
                disk.setDENo(deNo);
                disk.setSlotNo(slotNo);

                DiskUsage usage = toDiskUsage(diskInfo.getUsage());
                disk.setDiskUsage(usage);

                NOrcaDiskConverter diskConverter = new NOrcaDiskConverter();
                disk.setDiskStatus(diskConverter.getDiskStatus(diskInfo.getRawStatus()));

                PositiveInt rgNo = diskDetail.getRgNo();
                // 65535はRAIDグループ番号なしを表す
                if (rgNo.intValue() != 65535) {
                    disk.setRaidGroupNo(rgNo);
                } else {
                    // Without a RAID group number, only a dedicated hot spare gets a group number,
                    // taken from getDhsRlun; any other disk keeps none.
                    if (DiskUsage.DEDICATED_HS_DISK.equals(usage)) {
                        disk.setRaidGroupNo(diskDetail.getDhsRlun());
                    }
                }

                // The capacity text is stored, with surrounding whitespace trimmed, as the size
                // type.
                disk.setDiskSizeType(diskInfo.getCapacity().trim());

                DiskType type = toDiskType(diskInfo.getDiskType());
                disk.setDiskType(type);

                // The four SSD kinds get a null motor status. Every other type, including the null
                // returned for an unmapped type code, gets the converted motor status.
                if (DiskType.TYPE_SSD.equals(type) || DiskType.TYPE_SED_SSD.equals(type) ||
                        DiskType.TYPE_NVME_SSD.equals(type) || DiskType.TYPE_NVME_SSD_SED.equals(type)) {
                    disk.setMotorStatus(null);
                } else {
                    disk.setMotorStatus(diskConverter.getMotorStatus(diskDetail.getMotorStatus()));
                }

                int rotatingSpeed = diskInfo.getRotatingSpeed();
                // A speed of 0 leaves the disk speed unset rather than recorded as a number.
                if (rotatingSpeed != 0) {
                    disk.setDiskSpeed(PositiveInt.valueOf(rotatingSpeed));
                }

                disk.setRevision(diskDetail.getRevision());
                disk.setWWN(diskDetail.getWwn());
                disk.setProductID(diskDetail.getProductId());
                disk.setSerialNo(diskDetail.getSerialNo());
                disk.setLBACount(diskInfo.getLba());
                disk.setVenderID(diskDetail.getVendorId());
            }
            // Sorting happens after the loop, so the output follows disk number rather than the
            // order the device reported.
            Collections.sort(result, new DiskDriveComparator());
        } finally {
            sshAccessor.end();
        }
        return result;
    }

    /**
     * Maps the device's disk type code to a DiskType: 1, 2, 3 and 4 are SAS, SATA, SSD and NVMe
     * SSD, and 129, 131 and 132 (128 plus 1, 3 and 4) are their SED forms. Any other code yields
     * null.
     */
    private DiskType toDiskType(int diskTypeCode) {
        DiskType diskType = null;
        switch (diskTypeCode) {
        case 1:
            diskType = DiskType.TYPE_SAS;

            break;
        case 2:
            diskType = DiskType.TYPE_SATA;
            break;
        case 3:
            diskType = DiskType.TYPE_SSD;
            break;
        case 129:
            diskType = DiskType.TYPE_SED_SAS;
            break;
        case 131:
            diskType = DiskType.TYPE_SED_SSD;
            break;
        case 4:
            diskType = DiskType.TYPE_NVME_SSD;
            break;
        case 132:
            diskType = DiskType.TYPE_NVME_SSD_SED;
            break;
        default:
            break;
        }
        return diskType;
    }

    /**
     * ディスクドライブ情報の並び替えを行うComparatorです。
     *
     */
    private static class DiskDriveComparator implements Comparator<DiskDrive> {

        public DiskDriveComparator() {
        }

        @Override
        public int compare(DiskDrive drive, DiskDrive otherDrive) {
            // Sorts ascending by disk number using PositiveInt's own comparison; getList sets a
            // disk number on every drive before sorting.
            return drive.getDiskNo().compareTo(otherDrive.getDiskNo());
        }
    }

    /**
     * The tests run in order: exactly 2 is a hot spare, then bit 8 marks a dedicated hot spare,
     * then bit 1 a data disk, else unused. So 9 (8 plus 1) and 10 (8 plus 2) both become dedicated
     * hot spares, and 3 becomes a data disk because only an exact 2 counts as a hot spare.
     */
    private DiskUsage toDiskUsage(int diskUsageCode) {
        DiskUsage usage = null;
        if (diskUsageCode == 2) {
            usage = DiskUsage.HS_DISK;
        } else if ((diskUsageCode & 8) == 8) {
            usage = DiskUsage.DEDICATED_HS_DISK;
        } else if ((diskUsageCode & 1) == 1) {
            usage = DiskUsage.DATA_DISK;
        } else {
            usage = DiskUsage.NO_USE;
        }
        return usage;
    }
}
