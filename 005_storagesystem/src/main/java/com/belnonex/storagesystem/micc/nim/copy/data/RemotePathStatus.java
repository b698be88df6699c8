package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Remote path ステータス.<br>
 *
 */
public class RemotePathStatus {

    /** Remote Box ID. */
    private String _remoteBoxId;
    
    /** パスステータス. */
    private int _pathStatus;
    
    /**
     * Remote Box IDを取得します．
     * 
     * @return Remote Box ID
     */
    public String getRemoteBoxId() {
        return _remoteBoxId;
    }
    
    /**
     * Remote Box IDを設定します．
     * 
     * @param remoteBoxId Remote Box ID
     */
    public void setRemoteBoxId(String remoteBoxId) {
        _remoteBoxId = remoteBoxId;
    }

    /**
     * パスステータスを取得します．
     * 
     * @return パスステータス
     */
    public int getPathStatus() {
        // Returns 0 until setPathStatus is called, so 0 also stands for a status that was never
        // set.
        return _pathStatus;
    }
    
    /**
     * パスステータスを設定します．
     * 
     * @param pathStatus パスステータス
     */
    public void setPathStatus(int pathStatus) {
        _pathStatus = pathStatus;
    }
    
    
    /**
	 * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Prints both fields; _remoteBoxId is null until it is set.
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(this.getClass().getSimpleName());
        tsb.append("Remote BoxID", _remoteBoxId);
        tsb.append("Path Status", _pathStatus);
        tsb.appendEnd();
        return tsb.toString();
    }
}
