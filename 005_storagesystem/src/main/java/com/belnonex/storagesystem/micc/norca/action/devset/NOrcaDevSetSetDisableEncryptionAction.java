/*
 * Turns off encryption on the storage device over an SSH session. It reads the initial setup info,
 * rejects devices without encryption support, and then writes an encryption record whose license
 * is set to OFF. The session is started first and ended in a finally block, so every exit path
 * ends it.
 */
package com.belnonex.storagesystem.micc.norca.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetDisableEncryptionAction;
import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.SEncryption;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * DevSetSetDisableEncryptionActionの実装クラスです.<br>
 * N-ORCA仕様です.
 *
 */
public class NOrcaDevSetSetDisableEncryptionAction extends NOrcaBaseAction
    implements DevSetSetDisableEncryptionAction {

    /**
     * Function name passed to unsupportedType, so the error names the DevSet function.
     */
    private static final String FUNC_NAME = "DevSet";

    /**
     * 機能:ストレージ装置を暗号化しない設定をします.
     * @throws ETLException ETL例外クラス
     */
    @Override
    public void setDisableEncryption() throws ETLException {
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();

            // The machine accessor wraps the session that was just started, so it must be built
            // after start().
            MachineInfoAccessorImpl machImpl = new MachineInfoAccessorImpl(accessor);
            // 暗号化機能がない場合
            if (!machImpl.getInitialSetupInfo().isEncryptionEnabled()) {
                // The exception is thrown before any write, so an unsupported device is left
                // unchanged.
                throw MsgCode2Exception.unsupportedType(FUNC_NAME);
            }
            SEncryption enc = new SEncryption();
            // Only the license is set on the new record, and that record is what setEncryption
            // sends.
            enc.setLicense(EncryptionLicense.OFF);
            machImpl.setEncryption(enc);
        } finally {
            accessor.end();
        }
    }
}
