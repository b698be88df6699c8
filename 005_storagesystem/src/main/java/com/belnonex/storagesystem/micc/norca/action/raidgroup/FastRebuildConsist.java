package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.micc.constants.RaidLevel;

/**
 * Fast Rebuild 構成文字列の組み立てを行う
 *
 */
public class FastRebuildConsist {
    /**
     * raid level
     */
    private RaidLevel _level = RaidLevel.RAID6_FR;    // default raid6-fr

    public FastRebuildConsist() {
    }

    public FastRebuildConsist(RaidLevel level) {
        _level = level;
    }

    /**
     * fr_consistの値を組み立てる。（disk台数 + スペアディスク台数から）
     * 
     * @param dataRatio データレート
     * @param spareNum スペアディスク台数
     * @param diskNum disk台数
     * @return raid_groupコマンドに対して指定する fr_consist 引数文字列
     */
    public String buildFRConsistText(int dataRatio, int spareNum, int diskNum) {
        // dataRatio=0の場合、fr_consistは組み立てない
        if (dataRatio == 0) {
            return null;
        }
        //個別にtextを生成
        int parityNum = getNumberOfParityDisks();
        // Integer division drops any remainder. For example, 14 disks, 2 spares and ratio 2 give
        // (14-2)/2-2 = 4, producing "(4D+2P)x2+2HS".
        int dataNum = ((diskNum - spareNum) / dataRatio) - parityNum;
        return String.format("(%dD+%dP)x%d+%dHS",
                        dataNum,
                        parityNum,
                        dataRatio,
                        spareNum);
    }

    /**
     * パリティディスクの台数を戻します。
     * 
     * @return パリティディスクの台数
     */
    private int getNumberOfParityDisks() {
        // Only RAID6_FR counts parity disks; every other level yields 0, so the "%dP" part of the
        // text is 0.
        if (_level == RaidLevel.RAID6_FR) {
            return 2;
        }
        return 0;
    }

}
