/*
 * Converts CLI volume listings into Volume entities and groups them. parse walks every line from
 * index 2, reads its columns in a fixed sequence, maps coded values to display strings through the
 * private lookups, and stamps each volume with an object ID built from the storage IP and volume
 * ID. parseSDVs reads only the size column from such a listing. volumeListPoolIdParse nests parsed
 * volumes by the IP recovered from that object ID and by pool ID. Most lookups match only the low
 * byte of their code.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.utils.ConnectUtils;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolumeParser {
    public List<Volume> parse(CLIData cliData, String ipAddr) {
        List<LineData> line = cliData.getData();
        List<Volume> retList = new ArrayList<>();

        for (int i = 0x02; i < line.size(); i++) {
            LineData volInfo = line.get(i);
            Volume reData = new Volume();
            // Columns are consumed left to right by successive next calls, so every field,
            // including ones never stored, must be read to keep later fields aligned.
            int id = volInfo.nextHexInt();
            reData.setId(id);
            reData.setName(volInfo.nextString());
            // A line whose name is null or empty is skipped after its ID is read, so it adds
            // nothing to the result.
            if (null == reData.getName() || reData.getName().length() == 0) {
                continue;
            }
            reData.setStatus(getStatus(volInfo.nextHexInt()));
            reData.setVolumeType(getType(volInfo.nextHexInt()));
            reData.setEncryption(getEncryption(volInfo.nextHexInt()));
            // 0xffff marks a volume with no pool; it becomes "-", which volumeListPoolIdParse then
            // treats as an ordinary pool key.
            int tppId = volInfo.nextHexInt();
            if (tppId != 0xffff) {
                reData.setTppId(String.valueOf(tppId));
            } else {
                reData.setTppId("-");
            }
            String tppName = volInfo.nextString();
            if (tppName == null || tppName.length() == 0) {
                reData.setTppName("-");
            } else {
                reData.setTppName(tppName);
            }
            // Integer division by 0x800 drops any remainder; e.g. 10485760 becomes 5120, and that
            // reduced value is both stored and passed to unitConvet.
            long size = volInfo.nextLong() / 0x800;
            reData.setSize(size);
            reData.setSizeWithUnit(ConnectUtils.unitConvet(size));
            reData.setCopyProtection(getCopyProtection(volInfo.nextHexInt()));
            // usedCapacity is read even when tpvAlarm is 0xff so later columns stay aligned; then
            // both capacity fields become "-". Unlike size, it is stored undivided.
            int tpvAlarm = volInfo.nextHexInt();
            long usedCapacity = volInfo.nextLong();
            if (tpvAlarm != 0xff) {
                reData.setAllocatedCapacity(String.valueOf(usedCapacity));
                reData.setAllocatedCapacityWithUnit(ConnectUtils.unitConvet(usedCapacity));
            } else {
                reData.setAllocatedCapacity("-");
                reData.setAllocatedCapacityWithUnit("-");
            }
            int attention = volInfo.nextHexInt();
            if (attention != 0xffff) {
                reData.setAttention(String.valueOf(attention));
            } else {
                reData.setAttention("-");
            }
            // These five columns, and the three hex fields plus one string after the NAS type, are
            // read only to move past them.
            volInfo.nextHexInt();
            volInfo.nextHexInt();
            volInfo.nextHexInt();
            volInfo.nextHexInt();
            volInfo.nextHexInt();
            reData.setBalancingLevel(getBalancingLevel(volInfo.nextHexInt()));
            // priority is passed unmasked, so only 65535 gives "-"; any other value, including
            // 255, is shown as its decimal number.
            int priority = volInfo.nextHexInt();
            reData.setTierSubPoolPriority(getTierSubPoolPriority(priority));
            reData.setWideStripeSize(getWideStripeSize(volInfo.nextHexInt()));
            reData.setUid(volInfo.nextString());
            reData.setNasVolumeType(getNasVolumeType(volInfo.nextHexInt()));
            volInfo.nextHexInt();
            volInfo.nextHexInt();
            volInfo.nextHexInt();
            volInfo.nextString();
            // The allocation column is always consumed; only TPV and FTV volumes get Thick or Thin
            // from it, all others show "-".
            if (!"TPV".equals(reData.getVolumeType()) && !"FTV".equals(reData.getVolumeType())) {
                reData.setAllocation("-");
                volInfo.nextHexInt();
            } else {
                reData.setAllocation(getAllocation(volInfo.nextHexInt()));
            }
            reData.setFsBlockSize(getFsBlockSize(volInfo.nextHexInt()));
            reData.setFsVersion(getFsVersion(volInfo.nextHexInt()));
            // Pairs ipAddr with the decimal volume ID; volumeListPoolIdParse later extracts the IP
            // back out through IDUtils.
            reData.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(id)));
            retList.add(reData);
        }
        return retList;
    }

    /**
     * Returns one size per line from index 2, in line order; unlike parse it does not skip
     * empty-name lines, so it can return more entries than parse for the same data.
     */
    public List<Long> parseSDVs(CLIData data) {
        List<LineData> line = data.getData();
        List<Long> sizes = new ArrayList<>();
        for (int i=0x02;i<line.size();i++) {
            LineData volInfo = line.get(i);
            new Volume();
            // skip the fields that precede the size column
            volInfo.nextHexInt();
            volInfo.nextString();
            volInfo.nextHexInt();
            volInfo.nextLong();
            // Size is the fifth column here and is divided by 0x800 as in parse, e.g. 4096 becomes
            // 2.
            long size = volInfo.nextLong()/0x800;
            sizes.add(size);
        }
        return sizes;
    }

    private String getEncryption(int encryption) {
        // Only the low byte is matched, e.g. 0x0101 is read as 0x01 and returns CM; unlisted codes
        // give "-" like 0x00.
        encryption &= 0xff;

        switch (encryption) {
            case 0x00:
                return "-";
            case 0x01:
                return "CM";
            case 0x02:
                return "Encrypting";
            case 0x03:
                return "Decoding in progress";
            case 0x04:
                return "The encryption key is being changed";
            case 0x80:
                return "SED";
            default:
                return "-";
        }

    }

    private String getFsVersion(int fsVersion) {
        fsVersion &= 0xff;

        switch (fsVersion) {
            case 1:
                return "Version 1";
            case 2:
                return "Version 2";
            case 3:
                return "Version 3";
            case 4:
                return "Version 4";
            case 5:
                return "Version 5";
            // 255 and every unlisted code give "-"; versions 1 to 5 map to their own number.
            case 255:
                return "-";
            default:
                return "-";
        }

    }

    private String getFsBlockSize(int fsBlockSize) {
        fsBlockSize &= 0xff;
        // Codes 0 to 5 halve the size from 256KB down to 8KB; anything else gives "-".
        switch (fsBlockSize) {
            case 0:
                return "256KB";
            case 1:
                return "128KB";
            case 2:
                return "64KB";
            case 3:
                return "32KB";
            case 4:
                return "16KB";
            case 5:
                return "8KB";
            default:
                return "-";
        }

    }

    private String getNasVolumeType(int nasVolumeType) {
        nasVolumeType &= 0xff;
        switch (nasVolumeType) {
            case 0:
                return "-";
            case 1:
                return "System Volume(CM#0)";
            case 2:
                return "System Volume(CM#1)";
            case 3:
                return "System Volume(FS)";
            case 4:
                return "NAS Volume";
            case 5:
                return "NAS Volume Backup";
            case 6:
                return "NAS Snap Shot Volume";
            case 7:
                return "NAS Expansion System Volume(CM#0)";
            case 8:
                return "NAS Expansion System Volume(CM#1)";
            default:
                return "Unknow";
        }

    }

    private String getWideStripeSize(int wideStripeSize) {
        wideStripeSize &= 0xff;
        // Only 0, 2 and 16 are recognized; for the two sized options the code equals the stripe
        // size in MB.
        switch (wideStripeSize) {
            case 0:
                return "-";
            case 2:
                return "2MB(Small)";
            case 16:
                return "16MB(Normal)";
            default:
                return "Unknow";
        }

    }

    private String getTierSubPoolPriority(int priority) {
        switch (priority) {
            case 65535:
                return "-";
            default:
                return String.valueOf(priority);
        }

    }

    private String getCopyProtection(int copyProtection) {
        copyProtection &= 0xff;
        switch (copyProtection) {
            case 0:
                return "disable";
            case 1:
                return "enable";
            default:
                return "-";
        }

    }

    private String getBalancingLevel(int balancingLevel) {
        balancingLevel &= 0xff;
        // 255 gives "-", distinct from the "Unknow" returned for other unlisted codes.
        switch (balancingLevel) {
            case 0:
                return "High";
            case 1:
                return "Middle";
            case 2:
                return "Low";
            case 255:
                return "-";
            default:
                return "Unknow";
        }
    }

    public String getStatus(int volumeStatus) {
        // e.g. 0x0109 is read as 0x09 and returns Rebuild.
        volumeStatus &= 0xff;
        switch (volumeStatus) {
            case 0x00:
                return "Available";
            case 0x01:
                return "Broken";
            case 0x02:
                return "Data Lost";
            case 0x03:
                return "Exposed";
            case 0x04:
                return "Partially Exposed";
            case 0x05:
                return "Copyback";
            case 0x06:
                return "Not Available";
            case 0x07:
                return "Not Supported";
            case 0x08:
                return "Readying";
            case 0x09:
                return "Rebuild";
            case 0x0A:
                return "Recalculate";
            case 0x0B:
                return "Spare in Use";
            case 0x40:
                return "Portable";
            case 0x46:
                return "Redundant Copy";
            case 0x47:
                return "Not Ready";
            case 0x48:
                return "Partially-Exposed-Rebuild";
            case 0x49:
                return "Exposed Rebuild";
            default:
                return "Unknown";
        }
    }

    public String getType(int volumeType) {
        volumeType &= 0xff;
        // parse compares these strings literally, so renaming TPV or FTV here changes which
        // volumes get an allocation value.
        switch (volumeType) {
            case 0x01:
                return "Standard";
            case 0x02:
                return "MLU";
            case 0x03:
                return "MVV";
            case 0x04:
                return "SDV";
            case 0x05:
                return "Temp OLU";
            case 0x07:
                return "SDPV";
            case 0x08:
                return "TPPV";
            case 0x09:
                return "TPV";
            case 0x0A:
                return "RDBV";
            case 0x0B:
                return "FTV";
            case 0x0C:
                return "Temp FTV";
            case 0x0D:
                return "WSV";
            default:
                return "Unknown";
        }
    }

    /**
     * Groups volumes by storage IP address, then by pool ID.
     */
    public Map<String, Map<String, List<Volume>>> volumeListPoolIdParse(List<Volume> volumeList) {
        // Outer key is the IP from each object ID, inner key the tppId string; lists keep input
        // order and an empty input gives an empty map.
        Map<String, Map<String, List<Volume>>> volumesMap = new HashMap<>();

        for (Volume volume : volumeList) {
            String ipAddress = IDUtils.getStorageIPFromObjectID(volume.getObjectId());
            String poolId = volume.getTppId();
            // An unseen IP gets a new inner map and first list together; a known IP with a new
            // pool gets just a new list.
            if (volumesMap.containsKey(ipAddress)) {
                Map<String, List<Volume>> oneStorageVolumeMap = volumesMap.get(ipAddress);
                if (oneStorageVolumeMap.containsKey(poolId)) {
                    List<Volume> list = oneStorageVolumeMap.get(poolId);
                    list.add(volume);
                } else {
                    List<Volume> list = new ArrayList<>();
                    list.add(volume);
                    oneStorageVolumeMap.put(poolId, list);
                }
            } else {
                Map<String, List<Volume>> oneStorageVolumeMap = new HashMap<>();
                List<Volume> list = new ArrayList<>();
                list.add(volume);
                oneStorageVolumeMap.put(poolId, list);
                volumesMap.put(ipAddress, oneStorageVolumeMap);
            }
        }
        return volumesMap;
    }

    private String getAllocation(int allocationFlags) {
        // Only bit 0x10 is tested, with no low-byte mask, e.g. 0x13 gives Thick and 0x03 gives
        // Thin.
        switch (allocationFlags & 0x10) {
            case 0x10:
                return "Thick";
            default:
                return "Thin";
        }
    }
}
