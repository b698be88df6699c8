/*
 * Turns CLI output about LUN groups into LunGroup objects with their Lun members, and regroups a
 * flat LUN list by storage address and group. parseList walks a listing of many groups with one
 * running row index. parse reads a single-group listing whose LUN rows run to the end. Both read
 * each LUN row in the same column order and map its status code through getStatus. lunListParse
 * reads the storage address back out of the object IDs these parsers set.
 */
package com.belnonex.storagesystem.evro.parser;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.entity.Lun;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.utils.ConnectUtils;
import com.belnonex.storagesystem.evro.utils.IDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LunGroupParser {

    /**
     * Row 1 holds the group count. Each group then takes a header row (ID, name), a row with its
     * LUN count and that many LUN rows, all consumed by advancing count. Example: two groups, the
     * first with one LUN and the second with none, use row 2 (group), row 3 (count 1), row 4
     * (LUN), row 5 (group) and row 6 (count 0).
     */
    public List<LunGroup> parseList(CLIData data, String ipAddress) {
        List<LunGroup> result = new ArrayList<>();
        List<LineData> lines = data.getData();
        int count = 1;
        int lunGroupCount = lines.get(count).nextHexInt();
        for (int i = 0; i < lunGroupCount; i++) {
            count++;
            LineData line = lines.get(count);
            LunGroup lunGroup = new LunGroup();
            lunGroup.setId(line.nextHexInt());
            lunGroup.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(lunGroup.getId())));
            lunGroup.setName(line.nextString());
            count++;
            int lunCount = lines.get(count).nextHexInt();
            List<Lun> lunList = new ArrayList<>();
            for (int j = 0; j < lunCount; j++) {
                count++;
                LineData lunline = lines.get(count);
                Lun lun = new Lun();
                // LUN row columns are: LUN number, ID, name, status code, one hex field that is
                // read and dropped, size, and UID. The size is divided by 2048 with integer
                // division before it is stored and formatted.
                lun.setLunId(lunline.nextHexInt());
                lun.setId(lunline.nextHexInt());
                // The LUN's object ID comes from the group's object ID, so that ID must be set
                // before the LUN rows are read.
                lun.setObjectId(IDUtils.generateObjectID(lunGroup.getObjectId(), String.valueOf(lun.getId())));
                lun.setName(lunline.nextString());
                lun.setStatus(getStatus(lunline.nextHexInt()));
                lunline.nextHexInt();
                long volumeSize = lunline.nextLong() / 2048;
                lun.setVolumeSize(volumeSize);
                lun.setVolumeSizeWithUnit(ConnectUtils.unitConvet(volumeSize));
                lun.setUid(lunline.nextString());
                lun.setLunGroupId(lunGroup.getId());
                lun.setLunGroupName(lunGroup.getName());
                lunList.add(lun);
            }
            lunGroup.setLunList(lunList);
            lunGroup.setLunCount(lunCount);
            result.add(lunGroup);
        }
        return result;
    }
    
    /**
     * Handles one group. A zero count in row 1 returns an empty LunGroup with no ID or object ID.
     * Otherwise row 2 is the group, row 3 gives lunCount, and rows 4 to the end are LUNs. The loop
     * runs to the list end, so lunCount does not limit how many LUNs are read.
     */
    public LunGroup parse(CLIData data, String ipAddr) {
        List<LineData> lines = data.getData();
        LunGroup lunGroup = new LunGroup();
        int lunGroupCount = lines.get(1).nextHexInt();
        if (lunGroupCount == 0) {
            return lunGroup;
        }
        LineData lunGroupLine = lines.get(2);
        int lunGroupId = lunGroupLine.nextHexInt();
        lunGroup.setId(lunGroupId);
        String lunGroupName = lunGroupLine.nextString();
        lunGroup.setName(lunGroupName);
        lunGroup.setLunCount(lines.get(3) == null ? 0 : lines.get(3).nextHexInt());
        List<Lun> lunList = new ArrayList<>();
        for (int i = 4 ; i < lines.size() ; i ++) {
            LineData line = lines.get(i);
            Lun lun = new Lun();
            lun.setLunId(line.nextHexInt());
            int id = line.nextHexInt();
            lun.setId(id);
            lun.setName(line.nextString());
            lun.setStatus(getStatus(line.nextHexInt()));
            line.nextHexInt();
            long volumeSize = line.nextLong() / 2048;
            lun.setVolumeSize(volumeSize);
            lun.setVolumeSizeWithUnit(ConnectUtils.unitConvet(volumeSize));
            lun.setUid(line.nextString());
            lun.setLunGroupId(lunGroupId);
            lun.setLunGroupName(lunGroupName);
            // Combines the group and LUN IDs first, then joins the result with ipAddr. This
            // nesting differs from parseList, which joins the LUN ID onto the group's object ID.
            lun.setObjectId(IDUtils.generateObjectID(ipAddr, IDUtils.generateObjectID(String.valueOf(lunGroupId), String.valueOf(id))));
            lunList.add(lun);
        }
        lunGroup.setObjectId(IDUtils.generateObjectID(ipAddr, String.valueOf(lunGroupId)));
        lunGroup.setLunList(lunList);
        return lunGroup;
    }

    /**
     * Only the low 8 bits choose the label, so 0x146 is treated as 0x46. Codes with no case, such
     * as 0x0c to 0x3f, give "Unknown".
     */
    public String getStatus(int volumeStatus) {
        switch (volumeStatus & 0xff) {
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
            case 0x0a:
                return "Recalculate";
            case 0x0b:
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

    /**
     * Groups LUNs first by the storage address taken from each object ID, then by the group ID as
     * a string. Each list keeps the input order, and an empty input gives an empty map.
     */
    public Map<String, Map<String, List<Lun>>> lunListParse(List<Lun> lunlist) {
        Map<String, Map<String, List<Lun>>> result = new HashMap<>();
        for (Lun lun : lunlist) {
            String ipAddress = IDUtils.getStorageIPFromObjectID(lun.getObjectId());
            if (result.containsKey(ipAddress)) {
                Map<String, List<Lun>> lunGroupData = result.get(ipAddress);
                List<Lun> list = null;
                if (lunGroupData.containsKey(lun.getLunGroupId().toString())) {
                    list = lunGroupData.get(lun.getLunGroupId().toString());
                    list.add(lun);
                } else {
                    list = new ArrayList<>();
                    list.add(lun);
                    lunGroupData.put(lun.getLunGroupId().toString(), list);
                }
            } else {
                Map<String, List<Lun>> lunGroupData = new HashMap<>();
                List<Lun> list = new ArrayList<>();
                list.add(lun);
                lunGroupData.put(lun.getLunGroupId().toString(), list);
                result.put(ipAddress, lunGroupData);
            }
        }
        return result;
    }

}
