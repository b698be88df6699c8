/*
 * Checks a user name and password against the device and records the user's authority level.
 * update builds a LogonLogoff request with operation code 0x01 and sends it through a
 * MachineInfoAccess made from deviceInfo. It then stores the returned authorization in authority.
 * The three role checks compare authority with 0x01, 0x02 and 0x03, so they reflect the device
 * only after update has succeeded. The 20-character limits for the user name and the password are
 * supplied to the base class through the two getters.
 */
package com.belnonex.storagesystem.micc.orcaj3.action;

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
 * ユーザ情報(ORCA J3用)
 */
public class Orcaj3UserInfo extends UserInfo {
    /** 権限(Expart) */
    private static final int AUTHORIZATION_EXPART = 0x01;

    /** 権限(CE) */
    private static final int AUTHORIZATION_CE = 0x02;

    /** 権限(SE) */
    private static final int AUTHORIZATION_SE = 0x03;

    /** ユーザIDの有効性確認 */
    private static final int OPERATION_CODE_ACCOUNT_CHECK = 0x01;

    /** コマンドステータスId: ユーザ名またはパスワードが無効 */
    private static final int COMMAND_STATUS_INVALID_USER_PASSWORD = 0x0070;

    /** ユーザ名の最大文字数 */
    private static final int MAX_USER_LENGTH = 20;

    /** パスワードの最大文字数 */
    private static final int MAX_PASSWORD_LENGTH = 20;

    /**
     * コンストラクタ
     *
     * @param username
     *            ユーザ名
     * @param password
     *            パスワード
     * @param deviceInfo
     *            プロパティ情報(装置情報取得APIから取得する情報のセットとなる)
     */
    public Orcaj3UserInfo(String username, String password, DeviceInfo deviceInfo) {
        super(username, password, deviceInfo);
    }

    /**
     * ユーザー情報を更新します。
     * 権限レベルが取得できます
     * 
     * @throws ETLException
     *             ETLException ユーザー名、または、パスワードが違う場合
     */
    @Override
    public void update() throws ETLException {
        // Start and end are logged only on success; an exception thrown below leaves the end call
        // unreached.
        MethodName method = new MethodName(getClass(), "update");
        StxsLogManager.getInstance().start(method);
        LogonLogoff arg = new LogonLogoff();
        arg.setUsername(this.user);
        arg.setPassword(this.pw);
        arg.setOperationCode(OPERATION_CODE_ACCOUNT_CHECK);
        // A new accessor is created on every update call.
        MachineInfoAccess machineInfoAccess = new MachineInfoAccessFactory().create(this.deviceInfo);
        LogonLogoff logonLogoff;
        try {
            logonLogoff = machineInfoAccess.getLogonLogoff(arg);
            // Only status 0x0070 is treated as invalid credentials; any other status falls through
            // and its authorization value is stored.
            if (logonLogoff.getCommandStatus() == COMMAND_STATUS_INVALID_USER_PASSWORD) {
                throw CertificationExceptionCreator.unregisteredUsernameAndPassword(this.user);
            }
        } catch (NIMException e) {
            // Failures of the device call are rethrown as ETLException through Nim2Etl.
            throw Nim2Etl.toETLException(method, e);
        }

        // Assigned only after the status check passes, so a failed update leaves the previous
        // authority unchanged.
        this.authority = logonLogoff.getAuthorization();
        StxsLogManager.getInstance().end(method);
    }

    /**
     * 権限がExpartであるか判定します。
     * 
     * @return 権限が Expart の場合 True
     */
    @Override
    public boolean isExpart() {
        // Exact match on 0x01; any value outside 0x01 to 0x03 makes all three role checks return
        // false.
        if (authority == AUTHORIZATION_EXPART) {
            return true;
        }
        return false;
    }

    /**
     * 権限が CE であるか判定します。
     * 
     * @return 権限が CE の場合 True
     */
    @Override
    public boolean isCe() {
        if (authority == AUTHORIZATION_CE) {
            return true;
        }
        return false;
    }

    /**
     * 権限が SE であるか判定します。
     * 
     * @return 権限が SE の場合 True
     */
    @Override
    public boolean isSe() {
        if (authority == AUTHORIZATION_SE) {
            return true;
        }
        return false;
    }

    @Override
    protected int getMaxPasswordLength() {
        return MAX_PASSWORD_LENGTH;
    }

    @Override
    protected int getMaxUserLegnth() {
        return MAX_USER_LENGTH;
    }
}
