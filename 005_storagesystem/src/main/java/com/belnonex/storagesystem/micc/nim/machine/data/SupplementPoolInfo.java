/*
 * Holds pool limits, six PoolDetailInfo records named by online or nearline disk and high, middle
 * or low reliability, and minimum and maximum threshold ratios. The int fields are stored one at a
 * time exactly as given. Each detail record is built inside this class: its setter takes a RAID
 * level and disk count and replaces the field with a new PoolDetailInfo. Detail fields stay null
 * until their setter runs. toString writes every field between appendStart and appendEnd,
 * labelling the detail records with names joined by an ampersand.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class SupplementPoolInfo {

    private int _developmentPoolMaximumSize;

    private int _developmentPoolVolumeMinimumSize;

    private int _developmentPoolVolumeMaximumSize;

    /**
     * Each of the six detail fields is only ever replaced as a whole by its setter. PoolDetailInfo
     * has no setters, so an existing record never changes in place.
     */
    private PoolDetailInfo _onlineDisk_HighReliabilityInfo;

    private PoolDetailInfo _onlineDisk_MiddleReliabilityInfo;

    private PoolDetailInfo _onlineDisk_LowReliabilityInfo;

    private PoolDetailInfo _nearlineDisk_HighReliabilityInfo;

    private PoolDetailInfo _nearlineDisk_MiddleReliabilityInfo;

    private PoolDetailInfo _nearlineDisk_LowReliabilityInfo;

    /**
     * Threshold ratios come in minimum and maximum pairs for R, Y and Pv. Each bound is set on its
     * own and nothing here orders them.
     */
    private int _poolThresholdRMinimumRatio;

    private int _poolThresholdRMaximumRatio;

    private int _poolThresholdYMinimumRatio;

    private int _poolThresholdYMaximumRatio;

    private int _pvThresholdMinimumRatio;

    private int _pvThresholdMaximumRatio;

    /**
     * Zeroes the int limits, matching Java's defaults. The six detail references are left null, so
     * their getters return null until the matching setter is called.
     */
    public SupplementPoolInfo() {
        _developmentPoolMaximumSize = 0;
        _developmentPoolVolumeMinimumSize = 0;
        _developmentPoolVolumeMaximumSize = 0;
        _poolThresholdRMinimumRatio = 0;
        _poolThresholdRMaximumRatio = 0;
        _poolThresholdYMinimumRatio = 0;
        _poolThresholdYMaximumRatio = 0;
        _pvThresholdMinimumRatio = 0;
        _pvThresholdMaximumRatio = 0;
    }

    public int getDevelopmentPoolMaximumSize() {
        return _developmentPoolMaximumSize;
    }

    public void setDevelopmentPoolMaximumSize(int developmentPoolMaximumSize) {
        _developmentPoolMaximumSize = developmentPoolMaximumSize;
    }

    public int getDevelopmentPoolVolumeMinimumSize() {
        return _developmentPoolVolumeMinimumSize;
    }

    public void setDevelopmentPoolVolumeMinimumSize(int developmentPoolVolumeMinimumSize) {
        _developmentPoolVolumeMinimumSize = developmentPoolVolumeMinimumSize;
    }

    public int getDevelopmentPoolVolumeMaximumSize() {
        return _developmentPoolVolumeMaximumSize;
    }

    public void setDevelopmentPoolVolumeMaximumSize(int developmentPoolVolumeMaximumSize) {
        _developmentPoolVolumeMaximumSize = developmentPoolVolumeMaximumSize;
    }

    public PoolDetailInfo getOnlineDisk_HighReliabilityInfo() {
        return _onlineDisk_HighReliabilityInfo;
    }

    /**
     * Builds a fresh PoolDetailInfo on each call, and the other five detail setters work the same
     * way. For example, a record fetched after a call with (5, 4) still reports 5 and 4 after a
     * later call with (6, 8).
     */
    public void setOnlineDisk_HighReliabilityInfo(int supportRaidLevel, int diskCount) {
        _onlineDisk_HighReliabilityInfo = new PoolDetailInfo(supportRaidLevel, diskCount);
    }

    public PoolDetailInfo getOnlineDisk_MiddleReliabilityInfo() {
        return _onlineDisk_MiddleReliabilityInfo;
    }

    public void setOnlineDisk_MiddleReliabilityInfo(int supportRaidLevel, int diskCount) {
        _onlineDisk_MiddleReliabilityInfo = new PoolDetailInfo(supportRaidLevel, diskCount);
    }

    public PoolDetailInfo getOnlineDisk_LowReliabilityInfo() {
        return _onlineDisk_LowReliabilityInfo;
    }

    public void setOnlineDisk_LowReliabilityInfo(int supportRaidLevel, int diskCount) {
        _onlineDisk_LowReliabilityInfo = new PoolDetailInfo(supportRaidLevel, diskCount);
    }

    public PoolDetailInfo getNearlineDisk_HighReliabilityInfo() {
        return _nearlineDisk_HighReliabilityInfo;
    }

    public void setNearlineDisk_HighReliabilityInfo(int supportRaidLevel, int diskCount) {
        _nearlineDisk_HighReliabilityInfo = new PoolDetailInfo(supportRaidLevel, diskCount);
    }

    public PoolDetailInfo getNearlineDisk_MiddleReliabilityInfo() {
        return _nearlineDisk_MiddleReliabilityInfo;
    }

    public void setNearlineDisk_MiddleReliabilityInfo(int supportRaidLevel, int diskCount) {
        _nearlineDisk_MiddleReliabilityInfo = new PoolDetailInfo(supportRaidLevel, diskCount);
    }

    public PoolDetailInfo getNearlineDisk_LowReliabilityInfo() {
        return _nearlineDisk_LowReliabilityInfo;
    }

    public void setNearlineDisk_LowReliabilityInfo(int supportRaidLevel, int diskCount) {
        _nearlineDisk_LowReliabilityInfo = new PoolDetailInfo(supportRaidLevel, diskCount);
    }

    public int getPoolThresholdRMinimumRatio() {
        return _poolThresholdRMinimumRatio;
    }

    public void setPoolThresholdRMinimumRatio(int poolThresholdRMinimumRatio) {
        _poolThresholdRMinimumRatio = poolThresholdRMinimumRatio;
    }

    public int getPoolThresholdRMaximumRatio() {
        return _poolThresholdRMaximumRatio;
    }

    public void setPoolThresholdRMaximumRatio(int poolThresholdRMaximumRatio) {
        _poolThresholdRMaximumRatio = poolThresholdRMaximumRatio;
    }

    public int getPoolThresholdYMinimumRatio() {
        return _poolThresholdYMinimumRatio;
    }

    public void setPoolThresholdYMinimumRatio(int poolThresholdYMinimumRatio) {
        _poolThresholdYMinimumRatio = poolThresholdYMinimumRatio;
    }

    public int getPoolThresholdYMaximumRatio() {
        return _poolThresholdYMaximumRatio;
    }

    public void setPoolThresholdYMaximumRatio(int poolThresholdYMaximumRatio) {
        _poolThresholdYMaximumRatio = poolThresholdYMaximumRatio;
    }

    public int getPvThresholdMinimumRatio() {
        return _pvThresholdMinimumRatio;
    }

    public void setPvThresholdMinimumRatio(int pvThresholdMinimumRatio) {
        _pvThresholdMinimumRatio = pvThresholdMinimumRatio;
    }

    public int getPvThresholdMaximumRatio() {
        return _pvThresholdMaximumRatio;
    }

    public void setPvThresholdMaximumRatio(int pvThresholdMaximumRatio) {
        _pvThresholdMaximumRatio = pvThresholdMaximumRatio;
    }

    /**
     * Labels use an ampersand where the field names use an underscore, such as
     * OnlineDisk&HighReliabilityInfo. Unset detail records reach the builder as null.
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("PoolInfo");
        builder.append("DevelopmentPoolMaximumSize", _developmentPoolMaximumSize);
        builder.append("DevelopmentPoolVolumeMinimumSize", _developmentPoolVolumeMinimumSize);
        builder.append("DevelopmentPoolVolumeMaximumSize", _developmentPoolVolumeMaximumSize);
        builder.append("OnlineDisk&HighReliabilityInfo", _onlineDisk_HighReliabilityInfo);
        builder.append("OnlineDisk&MiddleReliabilityInfo", _onlineDisk_MiddleReliabilityInfo);
        builder.append("OnlineDisk&LowReliabilityInfo", _onlineDisk_LowReliabilityInfo);
        builder.append("NearlineDisk&HighReliabilityInfo", _nearlineDisk_HighReliabilityInfo);
        builder.append("NearlineDisk&MiddleReliabilityInfo", _nearlineDisk_MiddleReliabilityInfo);
        builder.append("NearlineDisk&LowReliabilityInfo", _nearlineDisk_LowReliabilityInfo);
        builder.append("PoolThresholdRMinimumRatio", _poolThresholdRMinimumRatio);
        builder.append("PoolThresholdRMaximumRatio", _poolThresholdRMaximumRatio);
        builder.append("PoolThresholdYMinimumRatio", _poolThresholdYMinimumRatio);
        builder.append("PoolThresholdYMaximumRatio", _poolThresholdYMaximumRatio);
        builder.append("PvThresholdMinimumRatio", _pvThresholdMinimumRatio);
        builder.append("PvThresholdMaximumRatio", _pvThresholdMaximumRatio);
        builder.appendEnd();
        return builder.toString();
    }

    /**
     * Pairs a RAID level with a disk count and exposes only getters. It is static, so it keeps no
     * reference to the enclosing SupplementPoolInfo. Its private constructor means only the
     * enclosing class's setters can create instances.
     */
    public static class PoolDetailInfo {

        private int _supportRaidLevel;

        private int _diskCount;

        private PoolDetailInfo(int supportRaidLevel, int diskCount) {
            _supportRaidLevel = supportRaidLevel;
            _diskCount = diskCount;
        }

        public int getSupportRaidLevel() {
            return _supportRaidLevel;
        }

        public int getDiskCount() {
            return _diskCount;
        }

        /**
         * Calls appendStart with an empty name, so this text carries only the two values. The
         * label for each record comes from the enclosing toString.
         */
        @Override
        public String toString() {
            ToStringBuilder builder = new ToStringBuilder();
            builder.appendStart("");
            builder.append("SupportRaidLevel", _supportRaidLevel);
            builder.append("DiskCount", _diskCount);
            builder.appendEnd();
            return builder.toString();
        }

    }
}
