/*
 * Carries out the DevSet actions. execAPI sends set encryption to setEncryption and set name
 * straight to DevSetFunction.setStorageName, each between lock and unlock, and rejects any other
 * action. setEncryption turns the required mode and the optional type into either a disable call
 * or an enable call whose type may be null.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.func.DevSetFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

/**
 * 装置情報書き換え機能
 *
 */
public class DevSetAPI extends FunctionAPI {

    /**
     * @param cmdLine
     * @param micc
     */
    public DevSetAPI(final CommandLine cmdLine, final Micc micc) {
        super(cmdLine, micc);
    }

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.climain.FunctionAPI#execAPI(com.belnonex.storagesystem.micc.Micc)
     */
    @Override
    public void execAPI(final Micc micc) throws ETLException {
        DevSetFunction func = micc.getDevSetFunction();
        // Both set actions are run with the lock held.
        if (isAction("s", "encryption")) {
            lock();
            setEncryption(func);
            unlock();
        } else if (isAction("s", "name")) {
            lock();
            // name is declared required in DevSetDef, so the getParameter result is used directly
            // without a null check.
            func.setStorageName((String) getParameter("name").getParamValue());
            unlock();
        } else {
            invalidAction();
        }
    }

    /**
     * 暗号化の設定あるいは解除を行う
     *
     * @param func
     * @throws ETLException 
     */
    private void setEncryption(final DevSetFunction func) throws ETLException {
        // Chooses between disabling and enabling encryption based on mode, and uses type only when
        // enabling.
        MethodName method = new MethodName(this.getClass(), "setEncryption");
        StxsLogManager logger = StxsLogManager.getInstance();
        logger.start(method);

        ParameterCom paramObj;

        //暗号化タイプの型を取得する。
        ParameterCom typeParamObj = this.getParameter("type");

        //モードの型を取得する。
        paramObj = this.getParameter("mode");
        // mode is required, so this cast runs unguarded, unlike the lookup of type just above.
        EncryptionLicense mode = (EncryptionLicense) paramObj.getParamValue();
        // With mode off, type must be absent; for example, mode=off type=aes throws the
        // simultaneous-parameters error before anything is changed.
        if (EncryptionLicense.isOff(mode)) {
            if (typeParamObj != null) {
                throw ParameterExceptionCreator.simultaneousSpecifiedParams("mode", "type");
            }
            func.setDisableEncryption();
        } else {
            // With mode on and no type given, null is passed to func.setEncryption as is.
            EncryptionMode type = typeParamObj == null ? null : (EncryptionMode) typeParamObj.getParamValue();
            func.setEncryption(type);
        }

        logger.end(method);
    }
}
