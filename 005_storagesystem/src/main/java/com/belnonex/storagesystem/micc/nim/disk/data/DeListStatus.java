/*
 * Collects status for a list of DEs: a suppress flag, a DE count, a fixed-length array of DE ids
 * and an unbounded list of DeInfo records. The id array length is set once at construction, 24 by
 * default, and guards setDeId. toString dumps every id slot and every record.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

public class DeListStatus {

    /**
     * Candidate id array lengths for the sized constructor; the no-argument constructor uses
     * DE_ID_SIZE_ORCA.
     */
    public static final int DE_ID_SIZE_ORCA  = 24;
    public static final int DE_ID_SIZE_ORCAE = 24;

    public static final int DE_ID_SIZE_ORCAJ  = 10;
    
    public static final int DE_ID_SIZE_ORCAJ3  = 10;

    private boolean            _suppressMode = false;
    /**
     * Set independently; nothing ties it to the array length or the list size.
     */
    private int                _deCount      = 0;
    private int[]              _deId;
    private List<DeInfo>   _list         = new ArrayList<DeInfo>();

    public DeListStatus()
    {
        _deId = new int[DE_ID_SIZE_ORCA];
    }

    public DeListStatus(int size)
    {
        Assertion.positive(size);

        _deId = new int[size];
    }

    public boolean isSuppressMode() {
        return _suppressMode;
    }

    public void setSuppressMode(boolean suppressMode) {
        _suppressMode = suppressMode;
    }

    public int getDeCount() {
        return _deCount;
    }

    public void setDeCount(int deCount) {
        _deCount = deCount;
    }

    /**
     * Returns the internal array, so writes through it skip the index check.
     */
    public int[] getDeId() {
        return _deId;
    }

    public void setDeId(int index, int deId) {
        checkIndexRange(index);

        _deId[index] = deId;
    }

    public List<DeInfo> getDeInfoList() {
        return _list;
    }

    public void addDeInfo(DeInfo info) {
        _list.add(info);
    }

    /**
     * An index equal to or past the length throws OverMaxSizeException with the length as its
     * message, e.g. index 24 on the default array. A negative index instead fails at the array
     * store.
     */
    private void checkIndexRange(int index) {
        int length = _deId.length;

        if (index >= length) {
            throw new OverMaxSizeException(String.valueOf(length));
        }
    }

    @Override
    public String toString() {

        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart("DeListStatus");
        builder.append("SuppressMode", _suppressMode);
        builder.append("DeCount", _deCount);

        for (int i = 0; i < _deId.length; ++i) {
            builder.append("DeId[" + i + "]", _deId[i]);
        }

        for (DeInfo info : _list) {
            builder.append(info);
        }

        builder.appendEnd();

        return builder.toString();
    }
}
