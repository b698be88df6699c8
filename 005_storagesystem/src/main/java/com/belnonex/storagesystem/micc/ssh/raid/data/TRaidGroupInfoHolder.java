/*
 * Holds one TRaidGroup reference that callers set and read back; it starts out null.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

/**
 * RG情報（TRaidGroup）の入れ物
 */
public class TRaidGroupInfoHolder {
    private TRaidGroup _raidGroupInfo;

    public TRaidGroup getRaidGroupInfo() {
        return _raidGroupInfo;
    }

    public void setRaidGroupInfo(TRaidGroup raidGroupInfo) {
        _raidGroupInfo = raidGroupInfo;
    }
}
