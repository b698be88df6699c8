/*
 * Authenticates a user against the device's user list: update fetches the list through the NIM
 * machine accessor and stores the authorization of a valid entry whose name and password both
 * match, or throws if none does. The isExpart, isSe and isCe checks then compare that stored
 * authority with the constants 1, 2 and 3.
 */
package com.belnonex.storagesystem.micc.orca.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.UserInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformation;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * ORCA のユーザ情報です。ORCA にはログオン確認のコマンドがないため、ユーザ情報一覧の
 * 有効なエントリのうちユーザ名とパスワードが一致したものの権限を持ちます。
 */
public class OrcaUserInfo extends UserInfo {

    private static final int AUTHORIZATION_EXPART = 1;
    private static final int AUTHORIZATION_SE = 2;
    private static final int AUTHORIZATION_CE = 3;

    /** ユーザ名とパスワードの最大長（ユーザ情報の領域長） */
    private static final int MAX_USER_LENGTH = 16;
    private static final int MAX_PASSWORD_LENGTH = 8;

    public OrcaUserInfo(String user, String pw, DeviceInfo deviceInfo) {
        super(user, pw, deviceInfo);
    }

    @Override
    public void update() throws ETLException {
        MethodName methodName = new MethodName(getClass(), "update");
        StxsLogManager.getInstance().start(methodName);
        java.util.List<UserInformation> users;
        // A NIMException from the device is converted by Nim2Etl into an ETLException tagged with
        // this method's name.
        try {
            users = new MachineInfoAccessFactory().create(deviceInfo).getUserInformation().getUserInfoList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        for (UserInformation info : users) {
            // Both comparisons are exact and case-sensitive, and invalid entries are skipped even
            // when name and password match; the first matching entry wins, so a later duplicate's
            // authorization is never used.
            if (info.isValid() && info.getUsername().equals(user) && info.getPassword().equals(pw)) {
                this.authority = info.getAuthorization();
                StxsLogManager.getInstance().end(methodName);
                return;
            }
        }
        // Reached when no entry matches, including when the list is empty; authority is not
        // assigned on this path.
        throw CertificationExceptionCreator.unregisteredUsernameAndPassword(user);
    }

    @Override
    public boolean isExpart() {
        return authority == AUTHORIZATION_EXPART;
    }

    @Override
    public boolean isCe() {
        return authority == AUTHORIZATION_CE;
    }

    @Override
    public boolean isSe() {
        return authority == AUTHORIZATION_SE;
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
