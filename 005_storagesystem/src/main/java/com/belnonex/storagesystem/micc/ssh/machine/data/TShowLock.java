/*
 * Holds a numeric module ID resolved to a ModuleId value.
 */
package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.constants.ModuleId;

/**
* showlock確認結果情報のクラスです。
* 未定義のModuleIdは不明なModuleIdとして保持します。
*/
public class TShowLock {
    private ModuleId _moduleId;

    /**
     * A defined ID maps to its ModuleId; any other number is kept as an unknown ModuleId instead
     * of being rejected.
     */
    public void setModuleId(int moduleId) {
        if (ModuleId.exists(moduleId)) {
            _moduleId = ModuleId.valueOf(moduleId);
        } else {
            _moduleId = ModuleId.createUnknown(moduleId);
        }
    }

    public ModuleId getModuleId() {
        return _moduleId;
    }
}
