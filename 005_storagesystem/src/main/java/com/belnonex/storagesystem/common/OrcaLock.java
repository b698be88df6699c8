package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.common.orcae.OrcaeLock;

/**
 * ORCA用の装置ロック（コマンド 0x000B）です。ORCA と ORCAE は同じロック手順を使うため、OrcaeLock の
 * commandLock / commandUnLock を使います。
 */
public class OrcaLock extends OrcaeLock {

    protected OrcaLock() {
    }
}
