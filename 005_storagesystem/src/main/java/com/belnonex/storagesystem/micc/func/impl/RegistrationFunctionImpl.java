/*
 * Runs registration operations on a RAID system, an add check for a user plus add, set and delete,
 * through actions from one lazily created RegistrationActionFactory. addCheck first makes sure
 * that a user with a name and a password was given, then calls checkCallingId(16384) and the
 * add-check action; add, set and delete skip parameter checks and each call one method on the
 * shared registration action. Every method logs start and end to both the command and general
 * logs, logs failures as severe and rethrows them, and passes its result to end, so a failed call
 * records null. Results are returned only after the finally block.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.registration.RegistrationActionFactory;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;
import com.belnonex.storagesystem.micc.func.RegistrationFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

/**
 * ストレージレジストレーションの機能クラス.<br/>
 */
public class RegistrationFunctionImpl extends BaseFunction implements RegistrationFunction {
    
    /** ストレージレジストレーションActionクラス作成のファクトリー. */
    private RegistrationActionFactory _factory;

    /**
     * ストレージレジストレーションActionクラス作成ファクトリーを取得.<br/>
     * 存在しない場合は生成
     * @return ストレージレジストレーションActionクラス作成ファクトリー
     */
    private RegistrationActionFactory getFactory() {
        // Created from getDeviceInfo() on the first call and reused for every later action in this
        // instance.
        if (_factory == null) {
            _factory = new RegistrationActionFactory(getDeviceInfo());
        }
        return _factory;
    }

    /**
     * RAIDシステムにおいて追加チェックを実行する.<br/>
     * @param user ユーザ情報
     * @return 実行結果(ステータス情報)
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public DevSts addCheck(User user) throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "addCheck");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        // Stays null until the action returns, so a failed call logs null as its result at end.
        DevSts devSts = null;
        try {

            command.start(methodName, user);
            log.start(methodName, user);

            // Runs before checkCallingId, so a missing user or password is reported as a parameter
            // error even for a caller whose calling id would be rejected.
            checkParameters(user);

            checkCallingId(16384);
            
            // The add-check action returns the device status that this method logs and returns.
            devSts = getFactory().getRegistrationAddCheckAction().addCheck(user);

        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName, devSts);
            log.end(methodName, devSts);
        }
        // Placed after finally, so it is reached only when no exception was thrown.
        return devSts;
    }

    /**
     * RAIDシステムにおいて追加チェックを実行する.<br/>
     * @param user ユーザ情報
     * @return 実行結果(ステータス情報)
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public DevStsLegacy addCheckLegacy(User user) throws ETLException {
        // The status is wrapped only after addCheck has finished its own logging and checks.
        return new DevStsLegacy(addCheck(user));
    }
    
    /**
     * addCheckのパラメーターチェック.
     * 
     * @param user ユーザ情報
     * @throws ETLException 
     */
    private void checkParameters(User user) throws ETLException {
        // The null check on user comes first, so getUserName is never called on null; a null user
        // and a null user name both report the parameter name "user". For example, a user with a
        // name and a null password passes this test and fails the next one with "pw".
        if ((user == null) || (user.getUserName() == null)) {
            throw ParameterExceptionCreator.requiredParameterOmitted("user");
        }
        if (user.getPassword() == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted("pw");
        }
    }

    /**
     * RAIDシステムにおいて追加を実行.<br/>
     * @return 実行結果
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public String add() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "add");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        String retStr = null;
        try {

            command.start(methodName);
            log.start(methodName);

            checkCallingId(16384);
            
            // add, set and delete all obtain the same registration action and differ only in which
            // method they call on it.
            retStr = getFactory().getRegistrationAction().add();

        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            // The action's string result is logged at end, or null if the action threw.
            command.end(methodName, retStr);
            log.end(methodName, retStr);
        }
        return retStr;
    }
    
    /**
     * RAIDシステムにおいて設定を実行.<br/>
     * @return 実行結果
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public String set() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "set");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        String retStr = null;
        try {

            command.start(methodName);
            log.start(methodName);

            checkCallingId(16384);
            
            retStr = getFactory().getRegistrationAction().set();

        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName, retStr);
            log.end(methodName, retStr);
        }
        return retStr;
    }
    
    /**
     * RAIDシステムにおいて削除を実行.<br/>
     * @return 実行結果
     * @throws ETLException エラーが発生したことを表す
     */
    @Override
    public String delete() throws ETLException {
        final MethodName methodName = new MethodName(getClass(), "delete");
        final CommandLogManager command = CommandLogManager.getInstance();
        final StxsLogManager log = StxsLogManager.getInstance();
        String retStr = null;
        try {

            command.start(methodName);
            log.start(methodName);

            checkCallingId(16384);
            
            retStr = getFactory().getRegistrationAction().delete();

        } catch (ETLException e) {
            log.severe(methodName, "ETLException occurred.", e);
            throw e;
        } catch (RuntimeException e) {
            log.severe(methodName, "RuntimeException occurred.", e);
            throw e;
        } catch (Error e) {
            log.severe(methodName, "Error occurred.", e);
            throw e;
        } finally {
            command.end(methodName, retStr);
            log.end(methodName, retStr);
        }
        return retStr;
    }
}
