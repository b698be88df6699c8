/*
 * Keeps a bounded list of HostAffinity entries. The bound is fixed at construction: 128 by
 * default, or the value passed in. addHostAffinity checks the bound before each append.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

public class HostAffinityAll {

    public static final int HOST_AFFINITY_MAX_SIZE_ORCA = 128;
    public static final int HOST_AFFINITY_MAX_SIZE_ORCAJ3 = 8;

    private int _size = HOST_AFFINITY_MAX_SIZE_ORCA;

    private List<HostAffinity> _list = new ArrayList<HostAffinity>();

    public HostAffinityAll() {
        super();
    }

    /**
     * @brief Creates a list holding at most the given number of entries
     */
    public HostAffinityAll(final int size) {
        super();
        Assertion.positive(size);
        this._size = size;
    }

    /**
     * @brief Getter of HostAffinitySize
     */
    public int getHostAffinitySize() {
        return _size;
    }

    /**
     * @brief Getter of HostAffinity
     */
    public List<HostAffinity> getHostAffinityList() {
        // Returns the live list. Entries added through it bypass checkSize, but they still count
        // toward the limit on the next addHostAffinity call.
        return _list;
    }

    /**
     * @brief Setter of HostAffinity
     */
    public void addHostAffinity(final HostAffinity hostAffinity) {
        checkSize();
        _list.add(hostAffinity);
    }

    /**
     * @brief To check range of param
     */
    private void checkSize() {
        // The check runs before the add, so the list can reach exactly _size entries. With size 8,
        // the ninth call throws OverMaxSizeException carrying "8", and the list stays at 8.
        if (_list.size() >= _size) {
            throw new OverMaxSizeException(String.valueOf(_size));
        }
    }

    /**
     * @brief Debug print
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart("HostAffinityAll");
        // Labels are zero-based in list order, so the first entry added is HostAffinity#0.
        int i = 0;
        for (HostAffinity item : _list) {
            sb.append("HostAffinity#" + (i++), item);
        }
        sb.appendEnd();

        return sb.toString();
    }

}
