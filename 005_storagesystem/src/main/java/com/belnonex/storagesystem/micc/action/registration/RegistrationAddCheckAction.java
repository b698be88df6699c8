/*
 * Validates a user's credentials before a device is registered, for the models the registration
 * factory maps to this class. It wraps the given user in a UserInfo from UserInfoFactory. It then
 * runs format and length checks that make no device call, calls update, requires isOverSe to hold,
 * and returns a DevSts holding the device's box ID. Each check throws on failure, so only the
 * first failed check is reported.
 */
package com.belnonex.storagesystem.micc.action.registration;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.UserInfo;
import com.belnonex.storagesystem.micc.action.UserInfoFactory;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

/**
 * <pre>
 *
 * 装置登録をチェックするアクションクラス
 * (NORCA装置を除く)
 * </pre>
 *
 *
 */
public class RegistrationAddCheckAction extends BaseUpdateAction implements IRegistrationAddCheckAction {

    private static final String PARM_USER = "user";

    private static final String PARM_PW   = "pw";

    /**
     * Assigned anew at the start of each addCheck call and read by every private check below. The
     * checks must therefore run only after it is set.
     */
    private UserInfo            _userInfo;

    /**
     * @see com.belnonex.storagesystem.micc.action.registration.IRegistrationAddCheckAction#addCheck(User)
     */
    @Override
    public DevSts addCheck(User user) throws ETLException {
        MethodName mn = new MethodName(getClass(), "addCheck");
        _userInfo = UserInfoFactory.getInstance().create(getDeviceInfo(), user);
        // チェック処理はエラーがあった場合最初のエラーの例外を投げる。複数のエラーが有った場合は最初のエラーだけ対応すればいい。
        checkFormat(user);
        // Both length checks throw the same unregistered-user-and-password error, so the caller
        // cannot tell which length failed. Format errors, by contrast, name the parameter as
        // "user" or "pw".
        checkUserLength(user);
        checkPasswordLength(user);
        DevSts devSts = new DevSts();
        try {
            // update, the role check and the box ID read run only after all three input checks
            // have passed. A NIMException from update or from the box ID read is converted to an
            // ETLException tagged with addCheck.
            _userInfo.update();
            checkUser(user);
            // The box ID is read only after isOverSe has passed, so a user without that role never
            // gets a DevSts.
            devSts.setBoxID(getMachineInfoAccess().getBoxId().getBoxId());
            return devSts;
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
    }

    /**
     * ユーザ名、パスワードの形式をチェックします。
     * @param user ユーザ
     * @throws ETLException ユーザ名、パスワードが所定の形式に則っていない場合
     */
    private void checkFormat(User user) throws ETLException {
        // The user name format is checked first. When both the name and the password are
        // malformed, only the user error is reported.
        if (!_userInfo.isUserFormatCorrect()) {
            throw ParameterExceptionCreator.invalidFormat(PARM_USER, user.getUserName());
        }
        if (!_userInfo.isPasswordFormatCorrect()) {
            throw ParameterExceptionCreator.invalidFormat(PARM_PW, user.getPassword());
        }
    }

    /**
     * Seの権限が認められるかをチェックします。
     * @param user ユーザ
     * @throws ETLException Se以上の権限がない場合
     */
    private void checkUser(User user) throws ETLException {
        if (_userInfo.isOverSe()) {
            return;
        }
        throw CertificationExceptionCreator.hasNotAdministratorRole(user.getUserName());
    }

    /**
     * Userのパスワードの文字列長をチェックします
     * @param user ユーザ
     * @throws ETLException パスワードの文字列長が所定の値を満たさない場合
     */
    private void checkPasswordLength(User user) throws ETLException {
        if (!_userInfo.isPasswordLengthCorrect()) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(user.getUserName());
        }
    }

    /**
     * ユーザ名の文字列長をチェックします
     * @param user ユーザ
     * @throws ETLException ユーザ名の文字列長が所定の値を満たさない場合
     */
    private void checkUserLength(User user) throws ETLException {
        if (!_userInfo.isUserLengthCorrect()) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(user.getUserName());
        }
    }
}
