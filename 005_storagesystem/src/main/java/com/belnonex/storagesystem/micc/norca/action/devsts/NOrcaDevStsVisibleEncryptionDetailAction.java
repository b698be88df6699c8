/*
 * Reads the device's encryption settings over one SSH session and returns them as an
 * EncryptionDetail. The session is started before any query and ended in the finally block, so it
 * is closed whether the result is returned or an exception is thrown.
 */
package com.belnonex.storagesystem.micc.norca.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncryptionDetailAction;
import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TEncryption;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

/**
 * DevSts visibleEncryptionDetailコマンドの実装クラスです。
 *
 */
public class NOrcaDevStsVisibleEncryptionDetailAction extends NOrcaBaseAction implements DevStsVisibleEncryptionDetailAction {
    private static final String FUNC_NAME = "DevSts";

    @Override
    public EncryptionDetail visibleEncryptionDetail() throws ETLException {
        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        EncryptionDetail encryptionDetail = new EncryptionDetail();
        try {
            sshAccessor.start();

            MachineInfoAccessorImpl machineInfoAccessor = new MachineInfoAccessorImpl(sshAccessor);
            // A device whose initial setup reports encryption disabled gets an unsupported-type
            // exception for DevSts instead of an empty result.
            if (!machineInfoAccessor.getInitialSetupInfo().isEncryptionEnabled()) {
                throw MsgCode2Exception.unsupportedType(FUNC_NAME);
            }
            TEncryption encryption = machineInfoAccessor.getEncryption();
            encryptionDetail.setEncryptionLicense(encryption.getLicense());
            // The license is always copied, but the mode is copied only when the license counts as
            // on; otherwise the mode stays unset.
            if (EncryptionLicense.isOn(encryption.getLicense())) {
                encryptionDetail.setEncryptionMode(encryption.getEncryptionMode());
            }
        } finally {
            sshAccessor.end();
        }
        return encryptionDetail;
    }
}
