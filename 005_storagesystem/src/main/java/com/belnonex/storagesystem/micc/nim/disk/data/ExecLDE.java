package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The DE information of the LDE list.
 * 
 * 
 */
public class ExecLDE {

    /** RLU No. */
    private int _rluNo;

    /** RAID Level */
    private int _raidLevel;

    /** DLU count */
    private int _dluCount;

    /** Stripe Depth. */
    private int _stripeDepth;

    /** Stripe Size. */
    private int _stripeSize;

    /** DLUs. */
    private List<DLU> _dlu;

    /**
     * constructor
     */
    public ExecLDE() {

        // RLU No
        _rluNo = 0;

        // RAID Level
        _raidLevel = 0;

        // DLU count
        _dluCount = 0;

        // Stripe Depth
        _stripeDepth = 0;

        // Stripe Size
        _stripeSize = 0;

        // DLUs
        _dlu = new ArrayList<DLU>();

    }

    /**
     * @return the RluNo
     */
    public int getRluNo() {
        // The constructor sets every int field to 0 and the DLU list to an empty ArrayList.
        return _rluNo;
    }

    /**
     * @param no Set RLU No
     */
    public void setRluNo(int no) {
        this._rluNo = no;
    }

    /**
     * @return the raidLevel
     */
    public int getRaidLevel() {
        return _raidLevel;
    }

    /**
     * @param level Set raidLevel
     */
    public void setRaidLevel(int level) {
        this._raidLevel = level;
    }

    /**
     * @return the DluCount
     */
    public int getDluCount() {
        // The DLU count is set on its own and is not tied to the size of the DLU list.
        return _dluCount;
    }

    /**
     * @param count Set DLU count
     */
    public void setDluCount(int count) {
        this._dluCount = count;
    }

    /**
     * @return the stripeDepth
     */
    public int getStripeDepth() {
        return _stripeDepth;
    }

    /**
     * @param depth Set stripeDepth
     */
    public void setStripeDepth(int depth) {
        this._stripeDepth = depth;
    }

    /**
     * @return the stripeSize
     */
    public int getStripeSize() {
        return _stripeSize;
    }

    /**
     * @param size Set stripeSize
     */
    public void setStripeSize(int size) {
        this._stripeSize = size;
    }

    /**
     * @return the dlu
     */
    public List<DLU> getDlu() {
        // Returns the live list, not a copy; changes made by the caller are seen here.
        return _dlu;
    }

    /**
     * @param list Set dlu
     */
    public void setDlu(List<DLU> list) {
        // Keeps the caller's list itself, so later changes to that list show up in this object.
        this._dlu = list;
    }

    @Override
    public String toString() {

        // DE information of the LDE list
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("RluNo", this._rluNo);
        sb.append("RaidLevel", this._raidLevel);
        sb.append("DluCount", this._dluCount);
        sb.append("StripeDepth", this._stripeDepth);
        sb.append("StripeSize", this._stripeSize);
        // Each DLU is appended in list order without a label, after the scalar fields.
        for (DLU dlu : this._dlu) {
            sb.append(dlu);
        }
        sb.appendEnd();
        return sb.toString();
    }

}
