/*
 * One host WWN record that pairs a host number and a host response number with a Wwn. Records sort
 * by host number alone.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * HostWWN1レコード分
 */
public class HostWwn implements Comparable<HostWwn> {

    /** ホストNo */
    private int _hostNo;
    /** ホストレスポンスNo */
    private int _hostResponseNo;
    /** ホストWWN */
    private Wwn _hostWWN = null;

    public int getHostNo() {
        return _hostNo;
    }

    public void setHostNo(int hostNo) {
        this._hostNo = hostNo;
    }

    public int getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(int hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }

    /**
     * Null until setHostWWN is called, and toString prints it as stored.
     */
    public Wwn getHostWWN() {
        return _hostWWN;
    }

    public void setHostWWN(Wwn wwn) {
        this._hostWWN = wwn;
    }

    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart("HostWwn");
        buff.append("HostNo", _hostNo);
        buff.append("HostResponseNo", _hostResponseNo);
        buff.append("HostWWN", _hostWWN);
        buff.appendEnd();
        return buff.toString();
    }

    /**
     * Orders by host number only, using comparisons rather than subtraction so extreme values
     * cannot overflow. Records that share a host number compare as 0 even if their WWN or response
     * number differ, and a stable sort keeps them in their original order.
     */
    @Override
    public int compareTo(HostWwn another) {
        if (this._hostNo > another._hostNo) {
            return 1;
        } else if (this._hostNo < another._hostNo) {
            return -1;
        } else {
            return 0;
        }
    }

}
