/*
 * Authenticates a user against the storage device and records an authority level in the inherited
 * authority field, which isExpart, isCe and isSe then test. update reads the device's user list
 * and then sends a logon check with the inherited user and pw; a non-zero check status rejects the
 * user. The name f.ce is granted CE at once. Otherwise the first valid list entry with the same
 * name supplies either a fixed authorization from 1 to 5 or a role definition, which getAuthority
 * resolves against the device's role table.
 */
package com.belnonex.storagesystem.micc.orcae.action;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.UserInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.ControlLogon;
import com.belnonex.storagesystem.micc.nim.machine.data.RoleInfo;
import com.belnonex.storagesystem.micc.nim.machine.data.RoleInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformation;
import com.belnonex.storagesystem.micc.nim.machine.data.UserInformationList;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.net.UnsupportedCommandException;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * ORCAE型用ユーザー情報クラスです．
 * <p>DESCRIPTION ユーザ認証、ユーザ情報の提供を行うクラスです。</p>
 *
 */
public class OrcaeUserInfo extends UserInfo {


    /**
     * Authority levels stored in the authority field; a user entry whose authorization already
     * holds one of these values is used as it is.
     */
    private static final int AUTHORIZATION_EXPART = 1;
    private static final int AUTHORIZATION_SE = 2;
    private static final int AUTHORIZATION_CE = 3;
    private static final int AUTHORIZATION_FACTORY = 4;
    private static final int AUTHORIZATION_USER = 5;

    /**
     * role定義のインデックス
     */
    private static final int START_REF_INDEX_ROLE_DEFINITION = 4;

    /**
     * ユーザー名
     */
    private static final String USER_FCE = "f.ce";

    /**
     * Operation levelの定義(1バイト内でのbit位置(0~4)をindexとした対応表)
     */
    private static final int STS_ENG_OPE = 1 << 0;
    /**
     * Each level takes one bit, and a lower value ranks higher, so getAuthority only ever lowers
     * its result: 1 beats 2, 4, 8 and 16.
     */
    private static final int STS_FCE = 1 << 1;
    private static final int STS_ROOT = 1 << 2;
    private static final int STS_FACTORY = 1 << 3;
    private static final int STS_USER = 1 << 4;

    /**
     * 変換表定義
     */
    private static final Map<Integer, Integer> CONVERT_TABLE;

    /**
     * check status valid Password
     */
    private static final int CHECK_STATUS_VALID_USER_PASSWORD = 0;

    /**
     * operation code
     */
    private static final int OPERATION_CODE_CHECK_USER_PASSWORD = 1;

    /**
     * maximum password length (=32bytes)
     */
    private static final int MAX_PASSWORD_LENGTH = 32;

    /**
     * maximum User length (=16bytes)
     */
    private static final int MAX_USER_LENGTH = 16;

    static {
        // Note the crossed pairs: STS_FCE gives AUTHORIZATION_CE (3) and STS_ROOT gives
        // AUTHORIZATION_SE (2). The shared table is wrapped as unmodifiable.
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();
        map.put(STS_ENG_OPE, AUTHORIZATION_EXPART);
        map.put(STS_FCE, AUTHORIZATION_CE);
        map.put(STS_ROOT, AUTHORIZATION_SE);
        map.put(STS_FACTORY, AUTHORIZATION_FACTORY);
        map.put(STS_USER, AUTHORIZATION_USER);
        CONVERT_TABLE = Collections.unmodifiableMap(map);
    }


    /**
     * ユーザ名、パスワード、接続先情報を設定し、コンストラクタです。
     *
     * @param username ユーザ名
     * @param password パスワード
     * @param deviceInfo 接続先情報
     */
    public OrcaeUserInfo(String username, String password, DeviceInfo deviceInfo) {
        super(username, password, deviceInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update() throws ETLException {

        MethodName methodName = new MethodName(getClass(), "update");
        StxsLogManager.getInstance().start(methodName);

        UserInformationList userInformationList = null;
        // get UserInformationList
        MachineInfoAccess machineInfoAccess = new MachineInfoAccessFactory().create(deviceInfo);
        UserInformation matchUserInformation = null;

        // 1. Read User Information
        try {
            // Any NIMException from the device is converted to an ETLException, here and in the
            // later device calls.
            userInformationList = machineInfoAccess.getUserInformation();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        ControlLogon controlLogon = new ControlLogon();
        // Operation code 1 asks the device to check the name and password; a check status of 0 in
        // the reply means they are valid.
        controlLogon.setOperationCode(OPERATION_CODE_CHECK_USER_PASSWORD);
        controlLogon.setUserName(user);
        controlLogon.setPassword(pw);
        ControlLogon resultControlLogon = null;
        // 2. Control Logon
        try {
            resultControlLogon = machineInfoAccess.controlLogon(controlLogon);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        // The password check runs before any name lookup, so even f.ce must pass it; any non-zero
        // status is reported as an unregistered name and password.
        if (resultControlLogon.getCheckStatus() != CHECK_STATUS_VALID_USER_PASSWORD) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(user);
        }
        // create F.CE User object
        if (USER_FCE.equalsIgnoreCase(this.user)) {
            // f.ce, matched without regard to letter case, is given CE without consulting the user
            // list or the role table.
            this.authority = AUTHORIZATION_CE;
            return;
        }

        // Get match UserInformation
        for (UserInformation userInformation : userInformationList.getUserInfoList()) {
            // Only valid entries count, names are compared case-sensitively, and the first match
            // wins.
            if (userInformation.isValid()
                    && (userInformation.getUsername().equals(this.user))) {
                matchUserInformation = userInformation;
                break;
            }
        }

        // A user who passed the logon check but has no valid entry gets the same error as for a
        // wrong password.
        if (matchUserInformation == null) {
            throw CertificationExceptionCreator.unregisteredUsernameAndPassword(user);
        }
        // check fixed authorization users (expart, se, ce, factory, user)
        if ((matchUserInformation.getAuthorization() == AUTHORIZATION_EXPART)
                || (matchUserInformation.getAuthorization() == AUTHORIZATION_CE)
                || (matchUserInformation.getAuthorization() == AUTHORIZATION_SE)
                || (matchUserInformation.getAuthorization() == AUTHORIZATION_FACTORY)
                || (matchUserInformation.getAuthorization() == AUTHORIZATION_USER)) {
            // Authorizations 1 to 5 are taken directly; any other value falls through to the
            // role-based resolution below.
            this.authority = matchUserInformation.getAuthorization();
            return;
        }

        // If the device does not support reading role information, a warning is logged and the
        // user gets the lowest level, AUTHORIZATION_USER.
        RoleInformation roleInformation = null;
        try {
            // 3-a. 40FA:Read Role Information
            roleInformation = machineInfoAccess.readRoleInformation();
            // 4-a. Calculate Authorization by Read Role Information
            this.authority = getAuthority(roleInformation, matchUserInformation);
        } catch (UnsupportedCommandException e) {
            // Ignore error.
            StxsLogManager.getInstance().warning(methodName, "40FA command is not supported.", e);
            // if the command not to be supported, set the default authority.
            this.authority = AUTHORIZATION_USER;
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }
        StxsLogManager.getInstance().end(methodName);

    }

    /**
     * ステータスを変換します。
     *
     * @param status NIMから受け取ったステータス
     * @return ETLの権限
     */
    private int toAuthorization(int status) {
        // CONVERT_TABLE.get returns null for a value outside the five level bits, and unboxing
        // that null throws NullPointerException; getAuthority only ever passes one of those bits.
        return CONVERT_TABLE.get(status);
    }

    /**
     *
     * @param roleInformation
     * @param matchUserInformation
     * @return authority
     */
    private int getAuthority(RoleInformation roleInformation, UserInformation matchUserInformation) {
        /*
         * Read Role Informationで取得したRole毎の情報と、ユーザのRoleDefinitionの
         * Bitの立っているRoleから、以下の優先順位で権限レベルを決定する
         * CE > F.CE > SE > Factory > User
         */
        int roleDefinition = matchUserInformation.getRoleDefinition();

        // The first four role entries are reference templates, in the order CE, SE, F.CE, Factory,
        // which differs from the priority order. The list must hold at least four entries, or get
        // throws IndexOutOfBoundsException.
        List<RoleInfo> roleInfoList = roleInformation.getRoleInfoList();
        RoleInfo roleCE = roleInfoList.get(0);
        RoleInfo roleFCE = roleInfoList.get(2);
        RoleInfo roleSE = roleInfoList.get(1);
        RoleInfo roleFactory = roleInfoList.get(3);

        // defaultはUser
        int ret = STS_USER;

        // Bit k of the role definition selects entry 4 + k, so a definition of 0b101 tests entries
        // 4 and 6 and skips entry 5.
        for (int i = START_REF_INDEX_ROLE_DEFINITION; i < roleInfoList.size(); i++) {
            RoleInfo roleInfo = roleInfoList.get(i);

            // Bitの立っているRole上で判定
            if (((roleDefinition & 0x01) != 0) && roleInfo.isValid()) {
                // i CE > F.CE > SE > Factory > User
                if (ret > STS_ENG_OPE && roleInfo.isSameBitOn(roleCE)) {
                    // Each branch requires ret to be above the new level, so ret only falls, and
                    // once CE is found no later role changes it.
                    ret = STS_ENG_OPE;
                }
                // ii F.CE > SE > Factory > User
                else if (ret > STS_FCE && roleInfo.isSameBitOn(roleFCE)) {
                    // For example, after ret becomes STS_FCE (2), a later role matching the SE
                    // template fails the ret > 4 test and cannot downgrade it.
                    ret = STS_FCE;
                }
                // iii SE > Factory > User
                else if (ret > STS_ROOT && roleInfo.isSameBitOn(roleSE)) {
                    ret = STS_ROOT;
                }
                // iv Factory > User
                else if (ret > STS_FACTORY && roleInfo.isSameBitOn(roleFactory)) {
                    ret = STS_FACTORY;
                }
            }
            // An unsigned shift brings the next bit down without copying the sign bit, so a
            // definition with its top bit set does not turn into all ones.
            roleDefinition = roleDefinition >>> 1;
        }

        // A best match of STS_ROOT (4) returns AUTHORIZATION_SE (2); no match leaves STS_USER,
        // which returns AUTHORIZATION_USER (5).
        return toAuthorization(ret);
    }

    /**
     * ユーザ権限が特権者かどうかを返します。
     *
     * @return ユーザ権限が特権者の場合は true、そうでない場合は false
     */
    @Override
    public boolean isExpart() {
        // True only for level 1, which a user also reaches through the STS_ENG_OPE role bit.
        if (this.authority == AUTHORIZATION_EXPART) {
            return true;
        }
        return false;
    }

    /**
     * ユーザ権限が CE かどうかを返します。
     *
     * @return ユーザ権限がCEの場合は true、CEでない場合は false
     */
    @Override
    public boolean isCe() {
        // Level 3 covers both the f.ce user and the STS_FCE role bit.
        if (this.authority == AUTHORIZATION_CE) {
            return true;
        }
        return false;
    }

    /**
     * ユーザ権限が SE かどうかを返します。
     *
     * @return ユーザ権限がSEの場合は true、SEでない場合は false
     */
    @Override
    public boolean isSe() {
        if (this.authority == AUTHORIZATION_SE) {
            return true;
        }
        return false;
    }

    /**
     * Userのパスワードの文字列長の限界を返します
     *
     */
    @Override
    protected int getMaxPasswordLength() {
        // Password length limit of 32 for this device type.
        return MAX_PASSWORD_LENGTH;
    }

    /**
     * Userの名前の文字列長の限界を返します
     *
     */
    @Override
    protected int getMaxUserLegnth() {
        // User name length limit of 16 for this device type.
        return MAX_USER_LENGTH;
    }

}
