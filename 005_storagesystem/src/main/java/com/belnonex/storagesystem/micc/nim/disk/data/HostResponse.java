/*
 * Holds an ordered list of HostResponseInfo entries with a capacity limit. Entries go in one at a
 * time through addHostResponseInfo, which refuses to grow the list past the size given at
 * construction, 256 by default. getMap exposes the same entries keyed by their list position, and
 * toString prints them in list order.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DISK ホストレスポンス情報
 */
public class HostResponse {

    /** Veritas のビットが有効であることを示す値 */
    public static final int VERITAS_BIT_HPUX_ON = 0x0004;
    /** Veritas のビットが有効であることを示す値 */
    public static final int VERITAS_BIT_NACA_ON = 0x0002;
    /** Veritas のビットが有効であることを示す値 */
    public static final int VERITAS_BIT_VMWARE_ON = 0x0020;
    /** Veritas のビットが有効であることを示す値 */
    public static final int VERITAS_BIT_PRHL_ON = 0x0040;
    /** Veritas のビットが有効であることを示す値 */
    public static final int VERITAS_BIT_NACA_FLAT_ON = 0x0082;

    /** ホストレスポンス情報サイズ  (ORCA) */
    public static final int HOST_AFFINITY_SIZE_ORCA = 256;
    /** ホストレスポンス情報サイズ  (ORCAE) */
    public static final int HOST_AFFINITY_SIZE_ORCAE = 256;
    /** ホストレスポンス情報サイズ  (ORCAJ) */
    public static final int HOST_AFFINITY_SIZE_ORCAJ = 128;
    /** ホストレスポンス情報サイズ  (ORCAJ3) */
    public static final int HOST_AFFINITY_SIZE_ORCAJ3 = 256;

    public static final int VALIDITY_VALID = 0;

    /** ホストレスポンス情報サイズ  (default) */
    private int _size = HOST_AFFINITY_SIZE_ORCA;
    /**
     * Entries are kept in insertion order, and each entry's position becomes its key in getMap.
     */
    private List<HostResponseInfo> _list = new ArrayList<HostResponseInfo>();

    /**
     * Keeps the default capacity HOST_AFFINITY_SIZE_ORCA, which is 256 entries.
     */
    public HostResponse() {
    }

    /**
     * Sets the capacity checked on each add after passing the value to Assertion.positive.
     */
    public HostResponse(int size) {
        Assertion.positive(size);
        _size = size;
    }

    public int getHostResponseInfoSize() {
        return _size;
    }

    /**
     * Returns the live list, so adds made through it bypass the capacity check in
     * addHostResponseInfo.
     */
    public List<HostResponseInfo> getHostResponseInfoList() {
        return _list;
    }

    public void addHostResponseInfo(HostResponseInfo ashr) {
        // The check runs before the add. With size 128, the 128th add succeeds and the 129th
        // throws OverMaxSizeException, leaving the list unchanged.
        checkSize();
        this._list.add(ashr);
    }

    /**
     * Builds a new map on each call, keyed 0, 1, 2 and so on by list position, so structural
     * changes to the returned map do not reach the list.
     */
    public Map<Integer, HostResponseInfo> getMap() {
        Map<Integer, HostResponseInfo> map = new HashMap<Integer, HostResponseInfo>();
        int i = 0;
        for (HostResponseInfo r : _list) {
            map.put(i, r);
            ++i;
        }
        return map;
    }

    private void checkSize() {
        if (_list.size() >= _size) {
            throw new OverMaxSizeException();
        }
    }

    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart(getClass().getSimpleName());
        for (HostResponseInfo hrInfo : _list) {
            buff.append(hrInfo);
        }
        buff.appendEnd();
        return buff.toString();
    }
}
