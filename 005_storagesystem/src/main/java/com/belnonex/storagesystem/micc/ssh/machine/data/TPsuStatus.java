/*
 * Stores one module's ID and its status as plain integers, both 0 until set.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

/**
* 電源ユニットの情報のクラスです。
* ≪MSH→MiCC≫示す搭載PSUIDで搭載PSUが存在した場合に括弧の内容が出力されます。
	item_id	コンポーネントID	10進数
	status	ステータス	−
*/
public class TPsuStatus {
    private int _moduleId;

    /**
     * Kept as a single int here, unlike the TStatus objects other classes in this package hold.
     */
    private int _status;

    public TPsuStatus() {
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
