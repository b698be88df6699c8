/*
 * Holds one connection port's PortID and offers two text forms of it: a CMxCAyPortz label built
 * fresh on each call, and PortID's own toString. Calling setPortId changes both.
 */
package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.constants.PortID;

/**
 * 接続ポート情報
 */
public class ConnectionPort {

    /** ポートIDの成分 */
    private static final String CM = "CM";
    private static final String CA = "CA";
    private static final String PORT = "Port";

    /** ポートID */
    private PortID _portId;

    /**
     * ポートIDを取得します。
     *
     * @return the portId
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * ポートIDを設定します。
     *
     * @param portId the portId to set
     */
    public void setPortId(PortID portId) {
       this._portId = portId;
    }

    public String getPortName() {
        if (_portId == null) {
            return null;
        }
        // CMxCAyPortz
        StringBuilder sb = new StringBuilder();
        sb.append(CM);
        sb.append(_portId.getCmNo());
        // A CA number of -1 means there is no CA segment: CM 1, CA -1, port 2 gives CM1Port2,
        // while CA 0 gives CM1CA0Port2.
        if (_portId.getCaNo() != -1) {
            sb.append(CA);
            sb.append(_portId.getCaNo());
        }
        sb.append(PORT);
        sb.append(_portId.getPortNo());
        return sb.toString();
    }

    public String getPortNo() {
        return _portId.toString();
    }

}
