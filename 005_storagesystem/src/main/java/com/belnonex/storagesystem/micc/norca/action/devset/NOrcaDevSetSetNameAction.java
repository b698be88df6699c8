/*
 * Sets the storage device name. The name is first checked for presence and for its allowed
 * characters, and then written through the machine accessor inside an SSH session that is ended in
 * finally.
 */
package com.belnonex.storagesystem.micc.norca.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetNameAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * DevSetSetNameActionの実装クラスです.<br>
 * N-ORCA仕様です.<br>
 *
 */
public class NOrcaDevSetSetNameAction extends NOrcaBaseAction implements DevSetSetNameAction {

    /**
     * Parameter name used in the validation errors.
     */
    private static final String PARAM_NAME = "name";

    /**
     * 機能:ストレージ装置名を設定します.
     * @param name ストレージ装置名
     * @throws ETLException ETL例外クラス
     */
    @Override
    public void setStorageName(String name) throws ETLException {

        // パラメータチェック
        checkParameters(name);

        // The checks above run first, so an invalid name never starts a session.
        MiccSshAccessor accessot = getMiccSshAccessor();
        try {
            accessot.start();
            MachineInfoAccessorImpl machImpl = new MachineInfoAccessorImpl(accessot);
            // set new name
            machImpl.setStorageSystemName(name);

        } finally {
            // Runs even when setStorageSystemName throws, pairing every start() with an end().
            accessot.end();
        }
    }

    /*
    * パラメータチェック.
    * @param name ストレージ装置名
    * @throws ETLException ETL例外クラス
    */
    private void checkParameters(String name) throws ETLException {
        // Presence is checked before the character check, so that the character check does not see
        // a missing name.
        ParameterUtilities util = ParameterUtilities.getInstance();
        //　必須パラメータデータチェック
        util.checkRequiredParam(PARAM_NAME, name);
        // 文字チェック
        util.checkStringForNOrca(PARAM_NAME, name);
    }
}
