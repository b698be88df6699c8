/*
 * Holds a single process-wide set of credentials and the privilege level derived from them, and
 * answers privilege questions from that shared state. setCertificationInfo stores the user,
 * password and address and drops any cached command 0009 result, so verification happens lazily:
 * isCertUser runs execCertCmd only when no result is cached. execCertCmd then maps the returned
 * authorization code onto one of the STS_* values. isCertAuth, getAuthority, isCeOver and isEngOpe
 * all go through isCertUser first, so each either works on a verified user or throws.
 * setDummyAuthority skips the command entirely and grants STS_ENG_OPE until the next
 * setCertificationInfo call.
 */
package com.belnonex.storagesystem.common;

import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.OrcajCMD_0009;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

public class OrcajCertification implements InnerCodeDefines{
    //シングルトンにするため
    private static OrcajCertification instance = new OrcajCertification();
    
    //認証を行ったユーザ、パスワード、接続先IPアドレスを保持する
    private String userId = null;
    /**
     * Kept so the command can be built later, when the first privilege check runs rather than when
     * the credentials are set.
     */
    private String password = null;
    /**
     * A null address, user or password makes execCertCmd throw 9032 instead of sending the
     * command.
     */
    private InetAddress address = null;
    
    //認証時に取得したコマンド0009
    private OrcajCMD_0009 cmd_0009;
    
    //取得した権限を保持する
    private int authority = STS_USER;
    
    //ダミーの認証情報を持っているかを表すフラグ（trueの場合はCMD_0009による認証を行わない）
    private boolean dummyAuthorityFlag = false;
    
    //
    // 権限種別定義
    //
    public static final int STS_ENG_OPE = 0x01;
    /**
     * Each privilege is a distinct bit, and isCeOver relies on their numeric order: the smaller
     * the value, the higher the privilege.
     */
    public static final int STS_FCE = 0x02;
    public static final int STS_ROOT = 0x04;
    public static final int STS_FACTORY = 0x08;
    /**
     * Also the starting value of authority, so an instance that has never verified anyone reports
     * no operator privilege.
     */
    public static final int STS_USER = 0x10;
    
    /**
     * The instance is created eagerly, so every caller shares the same credentials, cached command
     * result and authority.
     */
    public static OrcajCertification getInstance() {
        return instance;
    }
    
    /**
     * 認証情報を設定する
     * @param userId
     * @param password
     * @param ipAddress
     * @param cmd4001
     */
    public void setCertificationInfo(String userId, String password, InetAddress ipAddress, CMD_4001 cmd4001) {
        final String METHOD_NAME = "setCertificationInfo";
        // User ID and password are replaced by asterisks in the trace, and only the address is
        // logged as given.
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, new Object[] {"********", "********", ipAddress}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        
        this.userId = userId;
        this.password = password;
        address = ipAddress;
        // Clearing the cached result forces the next isCertUser call to re-send the command with
        // the new credentials; otherwise the previous user's status would be reused. authority is
        // not reset here and changes only when a new command succeeds.
        cmd_0009 = null;
        
        dummyAuthorityFlag = false; //もう以前setCertificationInfo()が呼び出された時のダミーの権限情報は使わない
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * 全ての（Operation/Engineer/FCE/ROOT）認証、
     * 2階層+1ルート権限はパターンを全て含む）を行う。
     *
     * 認証失敗はExceptionで通知を行う。
     *
     * @return true=認証完了、false=認証未完了
     * @throws ETLException
     */
    public boolean isCertAll() throws ETLException {
        final String METHOD_NAME = "isCertAll";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        // 全ての権限をチェックするときは、Operator,Engineer権限の認証判定を行えば良い。
        boolean auth = isCertAuth();
        
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{auth}, TraceTool.TRACE_LEVEL_COMMON );

        // Same result as isCertAuth: false for STS_USER or STS_FACTORY, and an exception when the
        // credentials are rejected.
        return auth;
    }
    
    /**
     * 全ての（Operation/Engineer/FCE/ROOT）認証、
     * 2階層+1ルート権限はパターンを全て含む）を行う。
     *
     * 認証に失敗した場合はfalseを返す。
     *
     * @return true=認証完了、false=認証未完了
     * @throws ETLException
     */
    public boolean isCertUser() throws ETLException {
        final String METHOD_NAME = "isCertUser";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean isCorrectUser = false; //本クラスが持つ情報が正しい情報かを表すフラグ（処理成功と失敗の判定のためのフラグではないことに注意）
        // In dummy mode the command is never sent, and the stored credentials may be null.
        if (dummyAuthorityFlag) {
            //本クラスが持つ情報がダミーの情報の場合は処理成功を返す(trueにする)
            isCorrectUser = true;
        } else {
            try {
                // The command runs at most once per setCertificationInfo call; later checks reuse
                // its status, including a nonzero one.
                if (cmd_0009 == null) {
                    //CMD0009の実行を行う。
                    execCertCmd();
                }
                
                //認証に失敗した場合はstatusに値が入る。
                if (cmd_0009.getStatus() == 0) {
                    //エラー無しの場合、正しいユーザ
                    isCorrectUser = true;
                }
            } catch (ETLException etle) {
                //ETLExceptionはそのままthrowする。
                throw etle;
            } catch (Exception e) {
                // Any non-ETL exception is wrapped as 9002 with the cause and this method's name.
                throw new ETLException(9002, new Object[]{e, METHOD_NAME});
            }
        }
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{isCorrectUser}, TraceTool.TRACE_LEVEL_COMMON );
        
        // Returns false, without throwing, when the command ran but reported a nonzero status;
        // isCertAuth and getAuthority turn that false into exception 2001.
        return isCorrectUser;
    }
    
    /**
     *
     * 2階層+1ルート権限の認証を行う。
     * 具体的にはOperator/Engineer/ROOT/FCEの何れかの権限を持つ場合はtrueを返す。
     * 不正なユーザの場合は捕捉されたExceptionをそのままthrowする。
     *
     * @return true=認証完了、false=ユーザIDは正常であるが権限が無い場合
     * @throws ETLException
     */
    public boolean isCertAuth() throws ETLException {
        final String METHOD_NAME = "isCertAuth";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        boolean auth = false;
        try {
            // A rejected user becomes exception 2001 carrying the user ID, so false from this
            // method always means the user is valid but lacks privilege.
            if (isCertUser() == false) {
                // ユーザIDが異なる
                throw new ETLException(2001, new Object[] { userId });
            }
            
            // Operation/Engineer/FCE/ROOT権限を持っている場合はtrueにする。
            // ただし、STS_USERの場合はFalseのまま
            if (authority != STS_USER && authority != STS_FACTORY) {
                // ユーザーは存在するが、権限無しの場合もあるので再度authorityを検査する。
                auth = true;
            }
            
        } catch (ETLException etle) {
            // 致命的状態があれば、内容に従って予め決められたスロー処理を行う。
            throw etle;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{auth}, TraceTool.TRACE_LEVEL_COMMON );

        // For example, authority STS_ROOT (0x04) gives true, while STS_FACTORY (0x08) gives false
        // without an exception.
        return auth;
    }

    /**
     * 認証されたユーザの権限種別を返す。
     *
     * @return 認証種別
     * @throws ETLException
     */
    public int getAuthority() throws ETLException {
        final String METHOD_NAME = "getAuthority";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);

        try {
            // Same gate as isCertAuth, so the value returned below has been confirmed by the
            // command or comes from dummy mode.
            if (isCertUser() == false) {
                // ユーザIDが異なる
                throw new ETLException(2001, new Object[] { userId });
            }
        } catch (ETLException etle) {
            // 致命的状態があれば、内容に従って予め決められたスロー処理を行う。
            throw etle;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{new Integer(authority)}, TraceTool.TRACE_LEVEL_COMMON );

        // In dummy mode this is STS_ENG_OPE, and no command is sent.
        return authority;
    }

    /**
     * 本クラスにOpraterモードの権限を持たせる（認証情報を持たせる）
     */
    public void setDummyAuthority() {
        final String METHOD_NAME = "setDummyAuthority";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Must come before the two assignments below, because setCertificationInfo clears
        // dummyAuthorityFlag and the cached command. Reversing the order would leave dummy mode
        // off.
        setCertificationInfo(null, null, null, null);
        dummyAuthorityFlag = true;
        this.authority = STS_ENG_OPE;
        
        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * ユーザID/パスワードの判定のため、コマンド0009の実行を行う。
     *
     * @throws ETLException
     */
    private void execCertCmd() throws ETLException {
        final String METHOD_NAME = "execCmd";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        final int[] RANGES = { 0x0000, 0x0070, 0x0071, 0x0072 };

        try {
            // Checked before building the command. In dummy mode this method is never reached,
            // because isCertUser tests the flag first.
            if (userId == null || password == null || address == null) {
                throw new ETLException(9032, new Object[]{"Not User or Password or Adress", METHOD_NAME});
            }
            
            // The result is cached even when its status is nonzero, so a rejected login is not
            // retried until the credentials are set again.
            cmd_0009 = new OrcajCMD_0009(address, 1, userId, password, RANGES);

            // authority is rewritten only on status 0, so a failed command leaves the earlier
            // value in place.
            if (cmd_0009.getStatus() == 0) {
                // コマンドの権限種別を本クラスの権限種別に変換する
                switch (cmd_0009.getAuthorization()) {
                    // For example, code 3 becomes STS_FCE (0x02), and any code other than 1 to 4
                    // becomes STS_USER.
                    case 1: {
                        authority = STS_ENG_OPE;
                        break;
                    }
                    case 2: {
                        authority = STS_ROOT;
                        break;
                    }
                    case 3: {
                        authority = STS_FCE;
                        break;
                    }
                    case 4: {
                        authority = STS_FACTORY;
                        break;
                    }
                    default: {
                        // ユーザーの場合
                        authority = STS_USER;
                        break;
                    }
                }
            }
        } catch (ETLException etle) {
            // 致命的状態があれば、内容に従って予め決められたスロー処理を行う。
            throw etle;
        } catch (Exception e) {
            // Wraps non-ETL failures, including those from the command constructor, as 9002.
            throw new ETLException(9002, new Object[]{e, METHOD_NAME});
        }

        TraceTool.addMethodExitLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**
     * ユーザーの権限がFCE以上（Ope/FCE）かどうかを判断する。
     * 
     * @return true=FCE以上の権限。false=それ以外の権限。
     * @throws ETLException
     */
    public boolean isCeOver() throws ETLException {
        final String METHOD_NAME = "isCeOver";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean result = false;
        try {
            // Only STS_ENG_OPE (0x01) and STS_FCE (0x02) satisfy this test. STS_ROOT (0x04) gives
            // false even though it passes isCertAuth.
            if (getAuthority() <= STS_FCE) {
                // FCE以上の権限の場合
                result = true;
            }
        } catch (ETLException etle) {
            // 致命的状態があれば、内容に従って予め決められたスロー処理を行う。
            throw etle;
        }
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{result}, TraceTool.TRACE_LEVEL_COMMON );

        return result;
    }
    
    /**
     * ユーザーの権限がOpeかどうかを判断する
     * @return Ope利用者の場合TRUE
     * @throws ETLException
     */
    public boolean isEngOpe() throws ETLException {
        final String METHOD_NAME = "isEngOpe";
        TraceTool.addMethodEntranceLog(this, METHOD_NAME, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean result = false;
        try {
            // Exact match, so STS_FCE and STS_ROOT users get false here.
            if (getAuthority() == STS_ENG_OPE) {
                // Ope権限の場合
                result = true;
            }
        } catch (ETLException etle) {
            // 致命的状態があれば、内容に従って予め決められたスロー処理を行う。
            throw etle;
        }
        TraceTool.addMethodExitLog( this, METHOD_NAME, new Object[]{result}, TraceTool.TRACE_LEVEL_COMMON );

        return result;
    }
}
