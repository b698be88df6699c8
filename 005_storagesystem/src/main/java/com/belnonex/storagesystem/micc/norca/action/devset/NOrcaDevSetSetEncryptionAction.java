/*
 * Turns on encryption on the storage device with a chosen mode. The mode is kept in a field,
 * checked for presence and for an allowed value, and only then is an SSH session started. Inside
 * the session, the device must report encryption support before an encryption record carrying the
 * mode is written. The session is ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.devset;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetEncryptionAction;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.SEncryption;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * DevSetSetEncryptionActionの実装クラスです.<br>
 * N-ORCA仕様対応です.
 *
 */
public class NOrcaDevSetSetEncryptionAction extends NOrcaBaseAction implements DevSetSetEncryptionAction  {

    private static final String FUNC_NAME = "DevSet";

    /**
     * Parameter name reported in the required-value and invalid-value errors.
     */
    private static final String PARAM_TYPE = "type";

    /**
     * Holds the mode given to the latest setEncryption call so the check methods can read it; each
     * call overwrites it.
     */
    private EncryptionMode _mode;

    /**
     * 機能:ストレージ装置を暗号化する設定をします.<br>
     * typeは、FUJITSUまたはAESのみ指定可能です.その他はエラーとします.<br>
     * @param type 暗号化種別
     * @throws ETLException ETL例外クラス
    */
    @Override
    public void setEncryption(EncryptionMode type) throws ETLException {
        _mode = type;
        // パラメータチェック
        checkParameters();

        // Parameters are validated before the accessor is fetched, so bad input never opens a
        // session.
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();

            MachineInfoAccessorImpl machImpl = new MachineInfoAccessorImpl(accessor);
            // 暗号化機能がない場合
            if (!machImpl.getInitialSetupInfo().isEncryptionEnabled()) {
                // The support check runs before the write, so a device without encryption gets
                // this error and no change.
                throw MsgCode2Exception.unsupportedType(FUNC_NAME);
            }
            SEncryption enc = new SEncryption();
            enc.setEncryptionMode(_mode);
            machImpl.setEncryption(enc);
        } finally {
            accessor.end();
        }
    }

    /*
     * パラメータチェック.<br>
     * @throws ETLException ETL例外クラス
     */
    private void checkParameters() throws ETLException {
        ParameterUtilities util = ParameterUtilities.getInstance();

        //　必須パラメータデータチェック
        util.checkRequiredParam(PARAM_TYPE, _mode);
        // type
        validateEncryptionMode(_mode);
    }

    /*
     * 暗号化種別の値チェック
     * @param type 暗号化種別
     * @throws ETLException ETL例外クラス
     */
    private void validateEncryptionMode(EncryptionMode type) throws ETLException {
        // A switch on a null enum throws NullPointerException, so this runs only after
        // checkRequiredParam in checkParameters.
        switch (type) {
            case FUJITSU:
            case AES:
                break;
            default:
                // Every constant other than the two cases above is rejected, with the error naming
                // the "type" parameter.
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_TYPE, type);
        }
    }
}
