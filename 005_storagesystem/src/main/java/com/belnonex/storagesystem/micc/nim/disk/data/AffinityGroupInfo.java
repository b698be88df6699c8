package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.Arrays;

/**
 * This class stores information of AffinityGroupInfo.
 */
public class AffinityGroupInfo {

    /** AffinityGroupNo */
    private int _affinityGroupNo = 0;

    /** Group Used Information */
    private int _usage = 0;

    /** PartitionNo */
    private int _partitionNo = 0;

    /** Affinity Group Name */
    private String _affinityGroupName = "";

    /** Previous Affinity Group No */
    private int _previousAffinityGroupNo = NOT_CONCATENATED;

    /** Next Affinity Group No */
    private int _nextAffinityGroupNo = NOT_CONCATENATED;

    /** OluNo_Lun */
    private int[] _oluNo_Lun = new int[512];

    /** Usage status - on */
    public final static int USAGE_ON = 0x00000080;

    /** Usage status - Off */
    public final static int USAGE_OFF = 0x00000000;

    /** Not concatenated AffinityGroup No */
    public final static int NOT_CONCATENATED = 0xFFFF;

    /** Invalid OLU No */
    public final static int INVALID_OLU_NO = 0xFFFF;

    /**
     * Getter of AffinityGroupNo
     *
     * @return AffinityGroupNo
     */
    public int getAffinityGroupNo() {
        // Starts at 0 until set, the same as the partition number and usage.
        return _affinityGroupNo;
    }

    /**
     * Setter of AffinityGroupNo
     *
     * @param affinityGroupNo
     *            AffinityGroupNo
     */
    public void setAffinityGroupNo(final int affinityGroupNo) {
        _affinityGroupNo = affinityGroupNo;
    }

    /**
     * Getter of Group Used Information
     *
     * @return Group Used Information
     */
    public int getUsage() {
        return _usage;
    }

    /**
     * Setter of Group Used Information
     *
     * @param usage
     *            Group Used Information
     */
    public void setUsage(final int usage) {
        _usage = usage;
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

    /**
     * Getter of Affinity Group Name
     *
     * @return Affinity Group Name
     */
    public String getAffinityGroupName() {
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
     * Getter of Previous Affinity Group No
     *
     * @return Previous Affinity Group No
     */
    public int getPreviousAffinityGroupNo() {
        return _previousAffinityGroupNo;
    }

    /**
     * Check if previous concatenation
     *
     * @return Whether previous concatenation is available or not.
     *         True:exist, False:not exist
     */
    public boolean isPreviousConcatenation() {
        // NOT_CONCATENATED is 0xFFFF (65535). Both links start at this value, so a new object
        // reports no concatenation in either direction until a real number is set.
        return _previousAffinityGroupNo != NOT_CONCATENATED;
    }

    /**
     * Setter of Previous Affinity Group No
     *
     * @param previousAffinityGroupNo
     *            Previous Affinity Group No
     */
    public void setPreviousAffinityGroupNo(final int previousAffinityGroupNo) {
        this._previousAffinityGroupNo = previousAffinityGroupNo;
    }

    /**
     * Getter of Next Affinity Group No
     *
     * @return Next Affinity Group No
     */
    public int getNextAffinityGroupNo() {
        return _nextAffinityGroupNo;
    }

    /**
     * Check if next concatenation
     *
     * @return Whether next concatenation is available or not.
     *         True:exist, False:not exist
     */
    public boolean isNextConcatenation() {
        // Any value other than 0xFFFF counts as a link, including 0.
        return _nextAffinityGroupNo != NOT_CONCATENATED;
    }

    /**
     * Setter of Next Affinity Group No
     *
     * @param nextAffinityGroupNo
     *            Next Affinity Group No
     */
    public void setNextAffinityGroupNo(final int nextAffinityGroupNo) {
        _nextAffinityGroupNo = nextAffinityGroupNo;
    }

    /**
     * Getter of OluNo_Lun
     *
     * @return OluNo_Lun
     */
    public int[] getOluNo_Lun() {
        // Returns the live 512-entry array, not a copy. Writes through it change this object and
        // skip the index check.
        return _oluNo_Lun;
    }

    /**
     * Getter of OluNo_Lun
     *
     * @param index
     *            Index
     * @return OluNo_Lun
     */
    public int getOluNo_Lun(final int index) {
        // The check rejects only index >= 512. A negative index passes it, but the array access
        // then throws the same exception type.
        checkIndexRange(index, _oluNo_Lun.length);
        return _oluNo_Lun[index];
    }

    /**
     * Setter of OluNo_Lun
     *
     * @param index
     *            Index
     * @param oluNo
     *            OluNo_Lun
     */
    public void setOluNo_Lun(final int index, final int oluNo) {
        checkIndexRange(index, _oluNo_Lun.length);
        // Any int is stored. INVALID_OLU_NO is not enforced here, so the caller decides whether an
        // entry is empty.
        _oluNo_Lun[index] = oluNo;
    }

    /**
     * Clear the mapping between LUNs and OLUs.
     */
    public void clearMapping() {
        // Sets all 512 entries to INVALID_OLU_NO (0xFFFF). A new object starts with every entry at
        // 0, not 0xFFFF, until this is called.
        Arrays.fill(_oluNo_Lun, INVALID_OLU_NO);
    }

    /**
     * Check if specified index is valid or not.
     *
     * @param index
     *            Index
     * @param size
     *            Size
     * @throws ArrayIndexOutOfBoundsException
     *             if specified index is invalid.
     */
    private void checkIndexRange(final int index, final int size)
            throws ArrayIndexOutOfBoundsException {
        if (index >= size) {
            // The message carries the array size, not the bad index. For example, index 600 on the
            // 512-entry table gives the message "512".
            throw new ArrayIndexOutOfBoundsException(String.valueOf(size));
        }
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
        // The class name is a fixed literal, so a subclass still prints as "AffinityGroupInfo".
        builder.appendStart("AffinityGroupInfo");
        builder.append("AffinityGroupNo", _affinityGroupNo);
        builder.append("Usage", _usage);
        builder.append("PartitionNo", _partitionNo);
        builder.append("AffinityGroupName", _affinityGroupName);
        builder.append("PreviousAffinityGroupNo", _previousAffinityGroupNo);
        builder.append("NextAffinityGroupNo", _nextAffinityGroupNo);
        // Writes one line per entry, always all 512, labelled LcuTblNo.#0 through LcuTblNo.#511,
        // whether or not the entry is valid.
        for (int i = 0; i < _oluNo_Lun.length; i++) {
            builder.append("LcuTblNo.#" + i, _oluNo_Lun[i]);
        }
        builder.appendEnd();

        return builder.toString();
    }
}
