package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;

/**
 * ORCAJ用の装置ロック（コマンド 0x000B）です。Orcaj3Lock の commandLock / commandUnLock を使います。
 */
public class OrcajLock extends Orcaj3Lock {

    protected OrcajLock() {
    }
}
