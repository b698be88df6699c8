/*
 * Stores one service module's ID and its status as plain integers, both 0 until set.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* Service情報のクラスです。
* ≪MSH→MiCC≫示す搭載SVCIDで搭載SVCが存在した場合に括弧の内容が出力されます。
	item_id	コンポーネントID	10進数
	status	ステータス	−
*/
public class TSvcStatus {
    private int _moduleId;

    /**
     * A single int, not a TStatus, so no rounded value or factor code is kept.
     */
    private int _status;

    public TSvcStatus() {
    }

    public int getModuleId() {
        return _moduleId;
    }

    public void setModuleId(int moduleId) {
        _moduleId = moduleId;
    }

    public int getStatus() {
        return _status;
    }

    public void setStatus(int status) {
        _status = status;
    }
}
