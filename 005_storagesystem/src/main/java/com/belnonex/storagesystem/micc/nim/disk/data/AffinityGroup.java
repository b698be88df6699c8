package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * This class stores information of AffinityGroup.
 */
public class AffinityGroup {

    /** Affinity Group No */
    private int _affinityGroupNo;

    /** Affinity Group Name */
    private String _affinityGroupName;

    /** PartitionNo */
    private int _partitionNo;

    /**
     * Getter of Affinity Group No
     *
     * @return Affinity Group No
     */
    public int getAffinityGroupNo() {
        // Returns 0 until the setter is called, since the field has no initializer.
        return _affinityGroupNo;
    }

    /**
     * Setter of Affinity Group No
     *
     * @param affinityGroupNo
     *            Affinity Group No
     */
    public void setAffinityGroupNo(final int affinityGroupNo) {
        _affinityGroupNo = affinityGroupNo;
    }

    /**
     * Getter of Affinity Group Name
     *
     * @return Affinity Group Name
     */
    public String getAffinityGroupName() {
        // Returns null until the setter is called, since the name has no default.
        return _affinityGroupName;
    }

    /**
     * Setter of Affinity Group Name
     *
     * @param affinityGroupName
     *            Affinity Group Name
     */
    public void setAffinityGroupName(final String affinityGroupName) {
        _affinityGroupName = affinityGroupName;
    }

    /**
     * Getter of PartitionNo
     *
     * @return PartitionNo
     */
    public int getPartitionNo() {
        return _partitionNo;
    }

    /**
     * Setter of PartitionNo
     *
     * @param partitionNo
     *            PartitionNo
     */
    public void setPartitionNo(final int partitionNo) {
        _partitionNo = partitionNo;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Use ToStringBuilder for the output
        final ToStringBuilder builder = new ToStringBuilder();
        // Uses the runtime class name, so a subclass prints under its own name.
        builder.appendStart(this.getClass().getSimpleName());
        builder.append("Affinity Group No", _affinityGroupNo);
        // Printed as-is, including a null name if none was set.
        builder.append("Affinity Group Name", _affinityGroupName);
        builder.append("PartitionNo", _partitionNo);
        builder.appendEnd();

        return builder.toString();
    }
}
