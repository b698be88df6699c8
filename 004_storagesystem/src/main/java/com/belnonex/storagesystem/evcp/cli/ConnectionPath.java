package com.belnonex.storagesystem.evcp.cli;

import com.belnonex.storagesystem.micc.constants.PortID;

/**
 * Holds one host connection on a port: the port ID, the host number and name, and an access flag.
 * HostAffinityModeOn keeps a list of these.
 */
public class ConnectionPath {

    /** ポートID */
    private PortID _portId;

    /** ホスト番号 */
    private int _hostNum;

    /** ホスト名称 */
    private String _hostName;

    /** アクセス許可/禁止 */
    private int _enableAccess;

    /** ポートIDの成分 */
    private static final String CM = "CM";
    private static final String CA = "CA";
    private static final String PORT = "Port";

    /**
     * ポート名称を取得します。
     *
     * @return ポート名称
     */
    public String getPortName() {
        // With no port ID set, this returns null rather than building a partial name.
        if (_portId == null) {
            return null;
        }
        // CMxCAyPortz
        StringBuilder sb = new StringBuilder();
        sb.append(CM);
        sb.append(_portId.getCmNo());
        // A CA number of -1 leaves out the CA part. For example, CM 1, CA 0, port 3 gives
        // "CM1CA0Port3", and CM 1, CA -1, port 3 gives "CM1Port3".
        if (_portId.getCaNo() != -1) {
            sb.append(CA);
            sb.append(_portId.getCaNo());
        }
        sb.append(PORT);
        sb.append(_portId.getPortNo());
        return sb.toString();
    }

    /**
     * There is no null check here, so a port ID must be set first or this throws
     * NullPointerException.
     */
    public String getPortNo() {
        return _portId.toString();
    }

    /**
     * ポートIDを取得します。
     *
     * @return ポートID
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * ポート IDを設定します。
     *
     * @param portId ポートID
     */
    public void setPortId(PortID portId) {
        this._portId = portId;
    }

    /**
     * ホスト番号を取得します。
     *
     * @return int ホスト番号
     */
    public int getHostNumber() {
        return _hostNum;
    }

    /**
     * ホスト番号を設定します。
     *
     * @param hostNum ホスト番号
     */
    public void setHostNumber(int hostNum) {
        this._hostNum = hostNum;
    }

	/**
	 * ホスト情報名称を取得します。
	 *
	 * @return String ホスト情報名称
	 */
    public String getHostName() {
        return _hostName;
    }

	/**
	 * ホスト情報名称を設定します。
	 *
	 * @param hostName ホスト情報名称
	 */
    public void setHostName(String hostName) {
        this._hostName = hostName;
    }

	/**
     * アクセス許可/禁止を取得します。
	 *
	 * @return int アクセス許可/禁止
	 */
    public int getEnableAccess() {
        return _enableAccess;
    }

	/**
     * アクセス許可/禁止を設定します。
     *
     * @param enableAccess アクセス許可/禁止
	 */
    public void setEnableAccess(int enableAccess) {
        this._enableAccess = enableAccess;
    }

}
