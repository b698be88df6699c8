package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.Arrays;

/**
 * Per-port host table. Slot i pairs hostNo[i] with affinityGroupNo[i].
 */
public class HostAffinity {

    /**
     * Table sizes per model. The ORCAJ variants use half the slots of ORCA, 32 against 64.
     */
    public static final int HOST_AFFINITY_SIZE_ORCA = 64;
    public static final int HOST_AFFINITY_SIZE_ORCAE = 64;
    public static final int HOST_AFFINITY_SIZE_ORCAJ = 32;
    public static final int HOST_AFFINITY_SIZE_ORCAJ3 = 32;

    /**
     * Overwritten by the only constructor, so this default never survives construction.
     */
    private int _size = HOST_AFFINITY_SIZE_ORCA;

    private int _caModuleId;

    private int _portNo;

    private int[] _hostNo;

    private int[] _affinityGroupNo;

    private int _security = 0;

    private int _caType = 0;

    public static final int CA_TYPE_FC = 0;
    public static final int CA_TYPE_ISCSI = 1;
    public static final int CA_TYPE_SAS = 2;

    /**
     * Security uses the same 0x80 on and 0x00 off encoding as FC CA port affinity.
     */
    public static final int SECURITY_MODE_ON = 0x80;
    public static final int SECURITY_MODE_OFF = 0x00;

    /**
     * @brief Creates an entry table of the given size, every slot unset (0xFFFF)
     */
    public HostAffinity(final int size) {
        Assertion.positive(size);
        this._size = size;
        _hostNo = new int[size];
        _affinityGroupNo = new int[size];
        // 0xFFFF marks an unused slot, so a new table reports 0xFFFF for every host and group, not
        // 0.
        Arrays.fill(_hostNo, 0xFFFF);
        Arrays.fill(_affinityGroupNo, 0xFFFF);
    }

    /**
     * @brief Getter of HostAffinitySize
     */
    public int getHostAffinitySize() {
        return _size;
    }

    /**
     * @brief Getter of CaModuleId
     */
    public int getCaModuleId() {
        return _caModuleId;
    }

    /**
     * @brief Setter of CaModuleId
     */
    public void setCaModuleId(final int caModuleId) {
        this._caModuleId = caModuleId;
    }

    /**
     * @brief Getter of PortNo
     */
    public int getPortNo() {
        return _portNo;
    }

    /**
     * @brief Setter of PortNo
     */
    public void setPortNo(final int portNo) {
        this._portNo = portNo;
    }

    /**
     * @brief Getter of HostNo
     */
    public int[] getHostNo() {
        // Returns the live array, so writes made through it do not go through checkIndexRange.
        return _hostNo;
    }

    /**
     * @brief Getter of HostNo
     */
    public int getHostNo(final int index) {
        checkIndexRange(index, _hostNo.length);
        return _hostNo[index];
    }

    /**
     * @brief Setter of HostNo
     */
    public void setHostNo(final int index, final int value) {
        checkIndexRange(index, _hostNo.length);
        this._hostNo[index] = value;
    }

    /**
     * @brief Getter of AffinityGroupNo
     */
    public int[] getAffinityGroupNo() {
        return _affinityGroupNo;
    }

    /**
     * @brief Getter of AffinityGroupNo
     */
    public int getAffinityGroupNo(final int index) {
        checkIndexRange(index, _affinityGroupNo.length);
        return _affinityGroupNo[index];
    }

    /**
     * @brief Setter of AffinityGroupNo
     */
    public void setAffinityGroupNo(final int index, final int value) {
        checkIndexRange(index, _affinityGroupNo.length);
        this._affinityGroupNo[index] = value;
    }

    /**
     * @brief Getter of Security
     */
    public int getSecurity() {
        return _security;
    }

    /**
     * @brief Setter of Security
     */
    public void setSecurity(final int security) {
        this._security = security;
    }

    /**
     * @brief Getter of CaType
     */
    public int getCaType() {
        return _caType;
    }

    /**
     * @brief Setter of CaType
     */
    public void setCaType(final int caType) {
        this._caType = caType;
    }

    /**
     * @brief To check range of param
     */
    protected void checkIndexRange(final int index, final int size) {
        // Only the upper bound is checked. The exception message carries the table size, for
        // example "64".
        if (index >= size) {
            throw new OverMaxSizeException(String.valueOf(size));
        }
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart("HostAffinity");
        sb.append("CaModuleId", _caModuleId);
        sb.append("PortNo", _portNo);
        // Walks _size entries, which equals both array lengths because all three come from the
        // same constructor argument.
        for (int i = 0; i < _size; i++) {
            sb.append("HostNo[" + i + "]", _hostNo[i]);
            sb.append("AffinityGroupNo[" + i + "]", _affinityGroupNo[i]);
        }
        sb.append("Security", _security);
        sb.append("CaType", _caType);

        return sb.toString();
    }

}
