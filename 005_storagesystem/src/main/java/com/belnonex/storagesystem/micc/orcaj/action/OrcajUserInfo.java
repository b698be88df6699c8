/*
 * Checks a user name and password against a storage device and keeps the authority level that the
 * device returns. update builds a logon/logoff request with an account-check operation code and
 * sends it through the accessor that MachineInfoAccessFactory creates for deviceInfo. It turns a
 * rejecting command status or a NIMException into an ETLException, and otherwise stores the
 * returned authorization. isExpart, isSe and isCe compare that stored value against fixed codes,
 * so they reflect a device answer only after update has succeeded.
 */
package com.belnonex.storagesystem.micc.orcaj.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.UserInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.LogonLogoff;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * ORCAJの認証情報クラス.
 */
public class OrcajUserInfo extends UserInfo {

    /** 権限：一般ユーザ. */
    private static final int AUTHORIZATION_EXPART = 1;
    /** 権限：SEユーザ . */
    private static final int AUTHORIZATION_SE = 2;
    /** 権限：CEユーザ. */
    private static final int AUTHORIZATION_CE = 3;

    /** コマンドステータス：無効ユーザ. */
    private static final int COMMAND_STATUS_INVALID_USER = 0x0070;
    /** コマンドステータス：無効パスワード. */
    private static final int COMMAND_STATUS_INVALID_PW = 0x0071;
    /** コマンドステータス：未許可ユーザ. */
    private static final int COMMAND_STATUS_INVALID_UID = 0x0072;

    /** ログオン・ログオフコマンドオペレーションコード：認証チェック. */
    private static final int OPERATION_CODE_ACCOUNT_CHECK = 0x0001;

    /** ユーザパスワード最大文字数(ORCAJ)  . */
    private static final int MAX_PASSWORD_LENGTH = 20;

    /** ユーザID最大文字数(ORCAJ). */
    private static final int MAX_USER_LENGTH = 20;

    /**
     * コンストラクタ.
     * @param user ユーザ名. nullを渡してはいけない。
     * @param pw パスワード. nullを渡してはいけない。
     * @param deviceInfo デバイス情報. nullを設定してはいけない。
     */
    public OrcajUserInfo(String user, String pw, DeviceInfo deviceInfo) {
        super(user, pw, deviceInfo);
    }

    /**
     * Sends exactly one request per call, built from the user and pw fields held by UserInfo.
     * Nothing is cached, so each call asks the device again.
     */
    @Override
    public void update() throws ETLException {

        MethodName methodName = null;
        methodName = new MethodName(this.getClass(), "update");
        StxsLogManager.getInstance().start(methodName);

        LogonLogoff logonInfo = new LogonLogoff();
        logonInfo.setUsername(user);
        logonInfo.setPassword(pw);
        logonInfo.setOperationCode(OPERATION_CODE_ACCOUNT_CHECK);

        MachineInfoAccessFactory nimfactory = new MachineInfoAccessFactory();
        MachineInfoAccess nimaccess = nimfactory.create(deviceInfo);

        LogonLogoff ret = null;

        try {
            ret = nimaccess.getLogonLogoff(logonInfo);

            //コマンドステータス判定：無効ユーザ、無効パスワード、未許可ユーザの場合
            int commandStatus = ret.getCommandStatus();
            // Only these three statuses count as a rejection. Any other status, including one not
            // named here, falls through, and the authorization in the reply is stored.
            if (commandStatus == COMMAND_STATUS_INVALID_USER
                    || commandStatus == COMMAND_STATUS_INVALID_PW
                    || commandStatus == COMMAND_STATUS_INVALID_UID) {
                // The certification exception names only the user, so the message does not say
                // whether the name, the password or the permission was rejected.
                throw CertificationExceptionCreator.unregisteredUsernameAndPassword(
                        this.user);
            }
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        // authority is written only after the status check passes, so a rejected or failed login
        // leaves the previous value in place.
        this.authority = ret.getAuthorization();

        StxsLogManager.getInstance().end(methodName);
    }

    /**
     * ユーザが一般ユーザであるかを判定する。
     *
     * @return boolean true：一般ユーザ、それ以外：false。
     */
    @Override
    public boolean isExpart() {
        // With authority 1, this returns true, while isSe and isCe return false. A value outside 1
        // to 3, such as 0, makes all three checks return false.
        if (authority == AUTHORIZATION_EXPART) {
            return true;
        }
        return false;
    }

    /**
     * ユーザがCEユーザであるかを判定する。
     *
     * @return boolean true：CEユーザ、それ以外：false。
     */
    @Override
    public boolean isCe() {
        if (authority == AUTHORIZATION_CE) {
            return true;
        }
        return false;
    }

    /**
     * ユーザがSEユーザであるかを判定する。
     *
     * @return boolean true：SEユーザ、それ以外：false。
     */
    @Override
    public boolean isSe() {
        if (authority == AUTHORIZATION_SE) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc} <br/>
     * 戻り値：20
     */
    @Override
    protected int getMaxPasswordLength() {
        return MAX_PASSWORD_LENGTH;
    }

    /**
     * {@inheritDoc} <br/>
     * 戻り値：20
     */
    @Override
    protected int getMaxUserLegnth() {
        return MAX_USER_LENGTH;
    }
}
