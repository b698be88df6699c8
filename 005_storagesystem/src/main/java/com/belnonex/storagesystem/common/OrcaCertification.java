/*
 * Holds one shared certification state: setCertificationInfo stores the user ID, password and
 * device address, and the first authority check afterwards reads the user table from the device
 * with command 4003 and caches whether the user matched and which authority it has. Later checks
 * reuse the cache until setCertificationInfo is called again, while setDummyAuthority skips the
 * device and grants engineer-operator authority. getAuthority and the checks built on it throw
 * 2001 when the user does not match.
 */
package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.OrcaCMD_4003;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**
 * ORCA用の認証クラスです（OrcajCertification と同じ使い方）。<br>
 * ユーザ情報（コマンド 4003: 定義フラグ、ユーザ名、パスワード、権限）を読み、
 * 定義済みのユーザ名とパスワードが一致したエントリの権限を持ちます。
 */
public class OrcaCertification implements InnerCodeDefines {

    private static OrcaCertification instance = new OrcaCertification();

    private String userId = null;
    private String password = null;
    private InetAddress address = null;

    /** 認証を済ませたか（ユーザ情報を読んだか） */
    private boolean certified = false;
    /**
     * Result of the last device lookup; only meaningful once certified is true.
     */
    private boolean certUser = false;
    private int authority = STS_USER;

    /** ダミーの認証情報を持っているか（trueの場合は装置での認証を行わない） */
    private boolean dummyAuthorityFlag = false;

    /**
     * Authority values, smallest for the strongest authority; isCeOver relies on this order.
     */
    public static final int STS_ENG_OPE = 0x01;
    public static final int STS_FCE = 0x02;
    public static final int STS_ROOT = 0x04;
    public static final int STS_FACTORY = 0x08;
    public static final int STS_USER = 0x10;

    public static OrcaCertification getInstance() {
        return instance;
    }

    public void setCertificationInfo(String userId, String password, InetAddress ipAddress, CMD_4001 cmd4001) {
        final String METHOD_NAME = "setCertificationInfo";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {"********", "********", ipAddress}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        this.userId = userId;
        this.password = password;
        this.address = ipAddress;
        // Clears the cache so the next authority check reads the user table again with the new
        // credentials; it also drops any dummy authority.
        certified = false;
        dummyAuthorityFlag = false;
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    public boolean isCertUser() throws ETLException {
        if (dummyAuthorityFlag) {
            return true;
        }
        if (!certified) {
            execCertCmd();
        }
        return certUser;
    }

    /** @return 操作権限（USER、FACTORY 以外）を持つ場合 true。ユーザが認証できない場合は 2001。 */
    public boolean isCertAuth() throws ETLException {
        int auth = getAuthority();
        return auth != STS_USER && auth != STS_FACTORY;
    }

    public int getAuthority() throws ETLException {
        if (!isCertUser()) {
            // ユーザIDが異なる
            throw new ETLException(2001, new Object[] { userId });
        }
        return authority;
    }

    public void setDummyAuthority() {
        // Nulls the stored credentials first, then sets the flag, because setCertificationInfo
        // clears it.
        setCertificationInfo(null, null, null, null);
        dummyAuthorityFlag = true;
        authority = STS_ENG_OPE;
    }

    /** @return FCE以上の権限の場合 true */
    public boolean isCeOver() throws ETLException {
        // Compares numeric values: ENG_OPE (1) and FCE (2) pass, while ROOT (4), FACTORY (8) and
        // USER (16) do not.
        return getAuthority() <= STS_FCE;
    }

    /** @return エンジニアオペレーター権限の場合 true */
    public boolean isEngOpe() throws ETLException {
        return getAuthority() == STS_ENG_OPE;
    }

    private void execCertCmd() throws ETLException {
        final String METHOD_NAME = "execCertCmd";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        // Any missing credential fails with 9032 before the device is contacted.
        if (userId == null || password == null || address == null) {
            throw new ETLException(9032, new Object[]{"Not User or Password or Adress", METHOD_NAME});
        }
        try {
            OrcaCMD_4003 cmd4003 = new OrcaCMD_4003(address);
            int[] defined = cmd4003.getDefineList();
            String[] names = cmd4003.getUserNameList();
            String[] passwords = cmd4003.getPasswdList();
            int[] authorizations = cmd4003.getAuthorizationList();
            // Only entries with a nonzero define flag count; the first entry whose name and
            // password both match wins.
            certUser = false;
            for (int i = 0; i < names.length; i++) {
                if (defined[i] != 0 && userId.equals(names[i]) && password.equals(passwords[i])) {
                    certUser = true;
                    authority = toAuthority(authorizations[i]);
                    break;
                }
            }
            // Set only after a successful read, so a failed lookup is retried on the next check.
            certified = true;
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * Maps the device's authorization value to an STS_ constant; any value not listed falls back
     * to STS_USER, which isCertAuth treats as having no operating authority.
     */
    private static int toAuthority(int authorization) {
        switch (authorization) {
        case OrcaCMD_4003.AUTHORIZATION_ENG_OPE:
            return STS_ENG_OPE;
        case OrcaCMD_4003.AUTHORIZATION_SE:
            return STS_ROOT;
        case OrcaCMD_4003.AUTHORIZATION_CE:
            return STS_FCE;
        case OrcaCMD_4003.AUTHORIZATION_FACTORY:
            return STS_FACTORY;
        default:
            return STS_USER;
        }
    }
}
