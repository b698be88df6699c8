/*
 * Describes created LUNs: a name, a size with its unit string, a type code, an encryption flag, a
 * starting host LUN number, an IP address and a list of RaidTppCreatedLUN entries. The list starts
 * empty so addRaidTppList works at once, while setRaidTppList can replace it, including with null.
 * isOneVolume reads that list to decide whether exactly one volume is involved.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

public class CreatedLUN {
    private String lunName;
    private long lunSize;
    private int type;
    private String sizeUnit;
    private boolean encryption;
    private int startHostLuns;

    private List<RaidTppCreatedLUN> raidTppList;

    private String ipAddress;

    /**
     * lunName, lunSize, type, sizeUnit and encryption keep the Java defaults (null, 0, 0, null,
     * false) until set.
     */
    public CreatedLUN() {
        this.startHostLuns = 0;
        this.raidTppList = new ArrayList<RaidTppCreatedLUN>();
        this.ipAddress = null;
    }

    public String getLunName() {
        return lunName;
    }

    public void setLunName(String lunName) {
        this.lunName = lunName;
    }

    public long getLunSize() {
        return lunSize;
    }

    public void setLunSize(long lunSize) {
        this.lunSize = lunSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RaidTppCreatedLUN> getRaidTppList() {
        return raidTppList;
    }

    public void addRaidTppList(RaidTppCreatedLUN raidTpp) {
        this.raidTppList.add(raidTpp);
    }

    public void setRaidTppList(List<RaidTppCreatedLUN> raidTppList) {
        this.raidTppList = raidTppList;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean isEncryption) {
        this.encryption = isEncryption;
    }

    public int getStartHostLuns() {
        return startHostLuns;
    }

    public void setStartHostLuns(int startHostLuns) {
        this.startHostLuns = startHostLuns;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * 作成されたボリュームが1ボリュームか複数ボリュームかの判定を行う。
     * @return 作成されたボリュームのボリューム数が1ボリューム：true, 複数ボリューム：false
     */
    public boolean isOneVolume() {
            if (this.raidTppList == null) {
                return false;
            }

            // Only one entry whose count is 1 yields true. For example, a single entry with count
            // 3 gives false, as do an empty list, two entries or a null list.
            if (this.raidTppList.size() != 1) {
                return false;
            }

            RaidTppCreatedLUN raidTpp = this.raidTppList.get(0);
            if (raidTpp.getCount() != 1) {
                return false;
            }

            return true;
        }
    }
