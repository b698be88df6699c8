package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The class to express detail information of RAID Group
 */
public class RaidGroupDetail {

    /**
     * Starts as an empty RaidGroup, so the delegating getters return null fields instead of
     * throwing before setRaidGroup is called. If setRaidGroup is passed null, every delegating
     * getter throws NullPointerException.
     */
    private RaidGroup _rg = new RaidGroup();
    /**
     * Volumes are kept in insertion order and duplicates are allowed.
     */
    private List<Volume> _volList = new ArrayList<Volume>();

    /**
     * The class to express Volume of RAID Group Detail
     */
    public static class Volume {

        private PositiveInt _volNo;
        /**
         * Both concatenation counters are 0 until set.
         */
        private int _numOfVols;
        private int _ordOfVols;
        /**
         * Defaults to an empty string rather than null, so callers reading an unset name get "".
         */
        private String _name = "";
        private BigInteger _totalCapacity;
        private BigInteger _allocatedCapacity;
        private String _status;
        private VolumeType _type;
        private MLUVolumeType _mluType;
        /**
         * Concatenation counts as supported by default. It can only be switched off, because no
         * setter turns it back on.
         */
        private boolean _supportedLunConcat = true;
        /**
         * This flag is not part of toString output.
         */
        private boolean _odxFlag = false;

        /**
         * @return the Volume number
         */
        public PositiveInt getVolumeNo() {
            return _volNo;
        }

        /**
         * Set the Volume number.
         * @param no
         */
        public void setVolumeNo(PositiveInt no) {
            _volNo = no;
        }

        /**
         * @return the Number of Concatenation Volumes.
         */
        public int getNumberOfConcatenationVolumes() {
            return _numOfVols;
        }

        /**
         * Set the Number of Concatenation Volumes.
         * @param numVols
         */
        public void setNumberOfConcatenationVolumes(int numVols) {
            _numOfVols = numVols;
        }

        /**
         * @return the Order of Concatenation Volumes.
         */
        public int getOrderOfConcatenationVolumes() {
            return _ordOfVols;
        }

        /**
         * Set the Order of Concatination Volumes.
         * @param ordOfVols
         */
        public void setOrderOfConcatenationVolumes(int ordOfVols) {
            _ordOfVols = ordOfVols;
        }

        /**
         * @return the Volume Name.
         */
        public String getName() {
            return _name;
        }

        /**
         * Set the Volume Name.
         * @param name
         */
        public void setName(String name) {
            _name = name;
        }

        /**
         * @return the Total Capacity.
         */
        public BigInteger getTotalCapacity() {
            return _totalCapacity;
        }

        /**
         * Set the Total Capacity.
         * @param totalCapacity
         */
        public void setTotalCapacity(BigInteger totalCapacity) {
            _totalCapacity = totalCapacity;
        }

        /**
         * @return the Allocated Capacity.
         */
        public BigInteger getAllocatedCapacity() {
            return _allocatedCapacity;
        }

        /**
         * Set the Allocated Capacity
         * @param allocatedCapacity
         */
        public void setAllocatedCapacity(BigInteger allocatedCapacity) {
            _allocatedCapacity = allocatedCapacity;
        }

        /**
         * @return the Volume status.
         */
        public String getStatus() {
            return _status;
        }

        /**
         * Set the Volume Status.
         * @param status
         */
        public void setStatus(String status) {
            _status = status;
        }

        /**
         * @return the Volume Usage.
         */
        public VolumeType getType() {
            return _type;
        }

        /**
         * Set the Volume Usage.
         * @param type
         */
        public void setType(VolumeType type) {
            _type = type;
        }

        /**
         * @return boolean whether Volume status is Free or not.
         */
        public boolean isFreeVolume() {
            // A volume counts as free only while its status is null. Any status, even an empty
            // string, makes it not free; setStatus(null) makes it free again.
            return _status == null;
        }

        /**
         * @return boolean whether this volume is for Open or not.
         */
        public boolean isVolumeForOpen() {
            // A volume with no type is neither an open volume nor MLU/MVV.
            if (_type == null) {
                return false;
            }
            // Exactly these four types count as open; any other type returns false.
            return _type.equals(VolumeType.OPEN)
                    || _type.equals(VolumeType.SDV)
                    || _type.equals(VolumeType.SDPV)
                    || _type.equals(VolumeType.WSV);
        }

        /**
         * @return boolean whether this volume is MLU(Host Use) or MVV(Pinned Area) or not.
         */
        public boolean isMLUOrMVV() {
            if (_type == null) {
                return false;
            }
            // MAINFRAME is the type treated as MLU here.
            return _type.equals(VolumeType.MAINFRAME)
                    || _type.equals(VolumeType.MVV);
        }

        /**
         * @return the Volume Usage for Mainframe
         */
        public MLUVolumeType getMluType() {
            return _mluType;
        }

        /**
         * Set the Volume Usage for Mainframe
         * @param mluType
         */
        public void setMluType(MLUVolumeType mluType) {
            _mluType = mluType;
        }

        /**
         * Set the status not to support LUN concatenation.
         */
        public void setLunConcatenationUnsupported() {
            _supportedLunConcat = false;
        }

        /**
         * @return boolean whether LUN concatenation is supported or not.
         */
        public boolean isSupporttedOfLunConcatenation() {
            return _supportedLunConcat;
        }

        /**
         * Set the ODX flag.
         * @param flag
         */
        public void setODXFlag(boolean flag) {
            _odxFlag = flag;
        }

        /**
         * @return the ODX flag.
         */
        public boolean getODXFlag() {
            return _odxFlag;
        }

        @Override
        public String toString() {
            ToStringBuilder builder = new ToStringBuilder();
            builder.appendStart(this.getClass().getSimpleName());
            builder.append("Volume No", _volNo);
            builder.append("Number of Concatination Volumes", _numOfVols);
            builder.append("Order of Concatination Volumes", _ordOfVols);
            builder.append("Volume Name", _name);
            builder.append("Total Capacity", _totalCapacity);
            builder.append("Allocated Capacity", _allocatedCapacity);
            builder.append("Status", _status);
            builder.append("Volume Type", _type);
            builder.append("MLU Volume Type", _mluType);
            builder.append("Support Concatination", _supportedLunConcat);

            return builder.toString();
        }
    }

    /**
     * Set RAID Group information.
     * @param rg
     */
    public void setRaidGroup(RaidGroup rg) {
        // Stores the given object itself. Later changes to that RaidGroup show through every
        // delegating getter below.
        _rg = rg;
    }

    /**
     * @return the RaidGroup.
     */
    public RaidGroup getRaidGroup() {
        return _rg;
    }

    /**
     * @return the RaidGroup number.
     */
    public PositiveInt getRaidGroupNo() {
        return _rg.getNo();
    }

    /**
     * @return the RaidGroup name.
     */
    public String getRaidGroupName() {
        return _rg.getName();
    }

    /**
     * @return the RaidGroup Usage.
     */
    public List<VolumeType> getUsage() {
        // Returns the group's live usage list, not a copy.
        return _rg.getUsage();
    }

    /**
     * @return the RAID level of RAID Group.
     */
    public RaidLevel getRaidLevel() {
        return _rg.getRaidLevel();
    }

    /**
     * @return the RaidGroup status.
     */
    public String getStatus() {
        return _rg.getStatus();
    }

    /**
     * @return the assigned CM of RAID Group.
     */
    public CM getAssignedCM() {
        return _rg.getAssignedCM();
    }

    /**
     * @return the Total Capacity of RAID Group.
     */
    public BigInteger getTotalCapacity() {
        return _rg.getTotalCapacity();
    }

    /**
     * @return the Free Capacity of RAID Group.
     */
    public BigInteger getFreeCapacity() {
        return _rg.getFreeCapacity();
    }

    /**
     * @return the Thin Pro Pool Number
     */
    public PositiveInt getThinProPoolNo() {
        return _rg.getTPPNo();
    }

    /**
     * @return the Thin Pro Pool Name
     */
    public String getThinProPoolName() {
        return _rg.getTPPName();
    }

    /**
     * @return the Stripe Size
     */
    public BigInteger getStripeSize() {
        return _rg.getStripeSize();
    }
    
    /**
     * @return the Stripe Depth
     */
    public PositiveInt getStripeDepth() {
        return _rg.getStripeDepth();
    }

    /**
     * @return the Fast Recovery Status.
     */
    public FRStatus getFastRebuildStatus() {
        return _rg.getFastRebuildStatus();
    }

    /**
     * @return the Fast Rebuild Disk
     */
    public String getFastRebuildDisk() {
        return _rg.getFastRebuildDisk();
    }

    /**
     * @return Fast Rebuild Consist
     */
    public String getFastRebuildConsist() {
        return _rg.getFastRebuildConsist();
    }

    /**
     * @return the VolumeList.
     */
    public List<Volume> getVolumeList() {
        // Returns the live list, so changes made through it affect this detail.
        return _volList;
    }

    /**
     * Add VolumeList information.
     * @param vol
     */
    public void addVolume(Volume vol) {
        _volList.add(vol);
    }

    /**
     * Add all volumes.
     * @param volList
     */
    public void addAllVolume(Collection<Volume> volList) {
        // Appends in the collection's iteration order. A null collection throws
        // NullPointerException.
        _volList.addAll(volList);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("RaidGroup", _rg);
        // Each volume is written under the same "Volume" label, in list order.
        for (Volume vol : _volList) {
            builder.append("Volume", vol);
        }

        return builder.toString();
    }
}
