/*
 * Reports whether the storage device supports encryption. It opens an SSH session, reads the
 * encryption-enabled flag from the initial setup info, and ends the session in finally before
 * returning the result.
 */
package com.belnonex.storagesystem.micc.norca.action.devsts;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devsts.DevStsIsSupportedEncryptionAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;

/**
 * DevStsIsSupportedEncryptionActionの実装クラスです.<br>
 * N-ORCA仕様対応です.
 *
 */
public class NOrcaDevStsIsSupportedEncryptionAction extends NOrcaBaseAction implements DevStsIsSupportedEncryptionAction {

    /**
     * 機能:ストレージ装置が暗号化機能持つか確認します.
     * @return サポート情報(true=サポートしている、false=サポートしていない)
     * @throws ETLException ETL例外クラス
     */
    @Override
    public boolean isSupportedEncryption() throws ETLException {
        // Starts as false, so the method returns false unless the flag was read as true. If the
        // read throws, the exception propagates instead.
        boolean ret = false;
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();

            MachineInfoAccessorImpl machImpl = new MachineInfoAccessorImpl(accessor);
            boolean isEnable = machImpl.getInitialSetupInfo().isEncryptionEnabled();
            if (isEnable) {
                ret = true;
            }
        } finally {
            accessor.end();
        }

        return ret;
    }
}
