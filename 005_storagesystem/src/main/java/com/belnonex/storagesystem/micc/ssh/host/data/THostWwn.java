/*
 * Mutable record of one host WWN entry: host number, nickname, WWN, and host response number and
 * name.
 */
package com.belnonex.storagesystem.micc.ssh.host.data;

import com.belnonex.storagesystem.micc.data.Wwn;

public class THostWwn {

    /**
     * The host and response numbers are plain ints, not the PositiveInt used by the iSCSI and SAS
     * records. An unset number therefore reads as 0 rather than null.
     */
    private int _hostNo;
    private String _nickname;
    private Wwn _hostWwn;
    private int _hostRespNo;
    private String _hostRespName;

    public int getHostNo() {
        return _hostNo;
    }

    public void setHostNo(int hostNo) {
        this._hostNo = hostNo;
    }

    public String getNickname() {
        return _nickname;
    }

    public void setNickname(String nickname) {
        this._nickname = nickname;
    }

    public Wwn getHostWwn() {
        return _hostWwn;
    }

    public void setHostWwn(Wwn hostWwn) {
        this._hostWwn = hostWwn;
    }

    public int getHostRespNo() {
        return _hostRespNo;
    }

    public void setHostRespNo(int hostRespNo) {
        this._hostRespNo = hostRespNo;
    }

    public String getHostRespName() {
        return _hostRespName;
    }

    public void setHostRespName(String hostRespName) {
        this._hostRespName = hostRespName;
    }

}
