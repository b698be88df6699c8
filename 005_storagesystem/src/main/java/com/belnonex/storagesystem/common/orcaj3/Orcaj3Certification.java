/*
 * Keeps one shared set of credentials and asks the storage, through an Orcaj3CMD_0009 command,
 * whether the user and password are valid and which authorization level the user has.
 * setCertificationInfo stores the credentials and drops the cached command. The first later check
 * runs execCertCmd, which sends the command and maps its authorization code to an STS_ constant;
 * later checks reuse the command's status until new credentials are set. setDummyAuthority makes
 * every check pass as an engineer operator without sending a command. getAuthorityForLock turns
 * the authority into the level Orcaj3Lock sends with a lock request.
 */
package com.belnonex.storagesystem.common.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0009;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**********************************************************************
 * Title : Orcaj3Certification
 * Description : 認証情報を扱うクラス
 *     のSingletonパターン。
 **********************************************************************/
public class Orcaj3Certification implements InnerCodeDefines {
    
    private static Orcaj3Certification instance;
    /**
     * Cached command for the current credentials; null means execCertCmd must run. It stays set
     * after a non-zero status, so a rejected login keeps returning false until
     * setCertificationInfo clears it.
     */
    private Orcaj3CMD_0009 cmd_0009;
    private String userId;
    private String password;
    private InetAddress address;
    /**
     * One of the STS_ constants, smaller meaning stronger; changed only by execCertCmd on status 0
     * and by setDummyAuthority, so it keeps an earlier value after a rejected login.
     */
    private int authority;
    private boolean dummyAuthorityFlag;
    
    public static final int STS_ENG_OPE = 1;
    public static final int STS_FCE = 2;
    public static final int STS_ROOT = 4;
    public static final int STS_FACTORY = 8;
    public static final int STS_USER = 16;
    
    /**********************************************************************
     * 　getInstanceメソッド
     *   ・目的
     *     Orcaj3Certificationオブジェクトを返す
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： Orcaj3Certificationオブジェクト
     *   ・制限事項
     *      なし
     **********************************************************************/
    public static Orcaj3Certification getInstance() {
        return instance;
    }
    
    // シングルトンにするための呼び出し
    static {
        instance = new Orcaj3Certification();
    }
    
    /**********************************************************************
     * コンストラクタ
     **********************************************************************/
    public Orcaj3Certification() {
        userId = null;
        password = null;
        address = null;
        authority = STS_USER;
        dummyAuthorityFlag = false;
    };
    
    /**********************************************************************
     * 　setCertificationInfoメソッド
     *   ・目的
     *     認証情報をセットする
     *   ・インターフェース
     *      入力： ユーザID、ユーザパスワード、ストレージのIPアドレス
     *  　　　出力： なし
     *   ・制限事項
     *      なし
     **********************************************************************/
    public void setCertificationInfo(String userId
                                    , String password
                                    , InetAddress address
                                    , CMD_4001 cmdLoginCertification) {
        // log
        String methodName = "setCertificationInfo";
        // User ID and password are masked so they never reach the trace log.
        Object[] args = new Object[]{"********", "********", address};
        TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        
        this.userId = userId;
        this.password = password;
        this.address = address;
        // Dropping the cached command forces a new check with these credentials; authority is left
        // as it is until the next successful check.
        this.cmd_0009 = null;
        this.dummyAuthorityFlag = false;
        
        // log
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }
    
    /**********************************************************************
     * 　isCertAllメソッド
     *   ・目的
     *     「ストレージ認証」「ユーザ認証」「ユーザ権限認証」をすべて行う
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： 結果（true:実行可、false：実行不可）
     *   ・制限事項
     *      なし
     **********************************************************************/
    public boolean isCertAll() throws ETLException {
        // log
        String methodName = "isCertAll";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // ユーザ認証、権限認証を行う
        boolean isCertAuth = isCertAuth();
        
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isCertAuth}, TraceTool.TRACE_LEVEL_COMMON);
        
        return isCertAuth;
    }
    
    /**********************************************************************
     * 　isCertUserメソッド
     *   ・目的
         *     ユーザ認証を行う
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： 結果（true:実行可、false：実行不可）
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    public boolean isCertUser() throws ETLException {
        // log
        String methodName = "isCertUser";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean isCertUser = false;
        // Dummy mode returns true before cmd_0009 is touched, and cmd_0009 stays null.
        if (this.dummyAuthorityFlag) {
            // log
            isCertUser = true;
            TraceTool.addMethodExitLog(this, methodName, new Object[]{isCertUser}, TraceTool.TRACE_LEVEL_COMMON);
            return isCertUser;
        }
        
        try {
            // When the parameters were missing or the command could not be built, cmd_0009 is
            // still null after the exception, so the next call tries again.
            if (cmd_0009 == null) {
                execCertCmd();
            }
            
            // 何もエラーが発生しなかった
            if (cmd_0009.getStatus() == 0) {
                isCertUser = true;
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isCertUser}, TraceTool.TRACE_LEVEL_COMMON);
        
        return isCertUser;
    }
    
    /**********************************************************************
     * 　isCertAuthメソッド
     *   ・目的
     *     ユーザ権限認証を行う
     *   ・インターフェース
     *      入力： なし
     *  　　　 　出力： 結果（true:実行可、false：実行不可）
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    public boolean isCertAuth() throws ETLException {
        // log
        String methodName = "isCertAuth";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean isCertAuth = false;
        try {
            // Failure is thrown as ETLException 2001 with the user ID, so false from here means an
            // authenticated user at STS_USER or STS_FACTORY.
            if (!isCertUser()) {
                // ユーザの認証に失敗
                throw new ETLException(2001, new Object[]{userId});
            }
            
            // Example: authorization code 3 maps to STS_ROOT (4) and gives true; code 7 falls to
            // STS_USER (16) and gives false.
            if ((authority != STS_USER) && (authority != STS_FACTORY)) {
                isCertAuth = true;
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{isCertAuth}, TraceTool.TRACE_LEVEL_COMMON);
        
        return isCertAuth;
    }
    
    /**********************************************************************
     * 　getAuthorityメソッド
     *   ・目的
     *     権限情報を取得する
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： 対象ユーザの権限
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    public int getAuthority() throws ETLException {
        // log
        String methodName = "getAuthority";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        try {
            if (!isCertUser()) {
                // ユーザの認証に失敗
                throw new ETLException(2001, new Object[]{userId});
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(authority)}, TraceTool.TRACE_LEVEL_COMMON);
        
        return authority;
    }
    
    /**********************************************************************
     * 　setDummyAuthorityメソッド
     *   ・目的
     *     ユーザ認証をスキップするためにダミーをを設定する
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： なし
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    public void setDummyAuthority() {
        // log
        String methodName = "setDummyAuthority";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // The flag is set after this call because setCertificationInfo clears it.
        setCertificationInfo(null, null, null, null);
        this.dummyAuthorityFlag = true;
        this.authority = STS_ENG_OPE;
        
        // log
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**********************************************************************
     * 　execCertCmdメソッド
     *   ・目的
     *     cmd_0009を実行する
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： なし
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    private void execCertCmd() throws ETLException {
        // log
        String methodName = "execCertCmd";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        // Passed unchanged to Orcaj3CMD_0009 on every check.
        int[] locationStartEnd = new int[]{0, 112};
        try {
            // The 9032 raised here passes out through the ETLException catch below with cmd_0009
            // still null.
            if ((this.userId == null) || (this.password == null)|| (this.address == null)) {
                // 入力パラメータが足りない
                throw new ETLException(9032, new Object[]{"Not User or Password or Adress", methodName});
            }
            
            cmd_0009 = new Orcaj3CMD_0009(address, 1, userId, password, locationStartEnd);
            // A non-zero status leaves authority unchanged; isCertUser then reports false, so
            // callers throw 2001 instead of returning the old value.
            if (cmd_0009.getStatus() == 0) {
                // 認証結果の権限レベルを内部の権限に変換する
                switch(cmd_0009.getAuthorization()) {
                    case 1:
                        this.authority = STS_ENG_OPE;
                        break;
                        
                    case 2:
                        this.authority = STS_FCE;
                        break;
                        
                    case 3:
                        this.authority = STS_ROOT;
                        break;
                        
                    default:
                        this.authority = STS_USER;
                        break;
                }
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**********************************************************************
     * 　isCeOver メソッド
     *   ・目的
     *      エンジニアメンテナンス以上の権限かどうかを判定する
     *   ・インターフェース
     *      入力： なし
     *  　　　 出力： 結果（true:エンジニアメンテナンス以上）
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    public boolean isCeOver() throws ETLException {
        // log
        String methodName = "isCeOver";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean ret = false;
        try {
            // True for STS_ENG_OPE (1) and STS_FCE (2); STS_ROOT (4) and STS_USER (16) give false.
            if (getAuthority() <= STS_FCE) {
                ret = true;
            }
        } catch (ETLException e) {
            throw e;
        }
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
        
        return ret;
    }
    
    /**
     * True only for STS_ENG_OPE, dummy mode included; throws 2001 when the user is not
     * authenticated.
     */
    public boolean isEngOpe() throws ETLException {
        // log
        String methodName = "isEngOpe";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        boolean ret = false;
        try {
            if (getAuthority() == STS_ENG_OPE) {
                ret = true;
            }
        } catch (ETLException e) {
            throw e;
        }
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{ret}, TraceTool.TRACE_LEVEL_COMMON);
        return ret;
    }
    
    /**********************************************************************
     * 　getAuthorityForLockメソッド
     *   ・目的
     *     排他制御用の権限を返す
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： 排他制御用権限
     *   ・制限事項
     *      なし
     **********************************************************************/
    public int getAuthorityForLock() throws ETLException {
        // log
        String methodName = "getAuthorityForLock";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        int authorityForLock;
        // Dummy mode returns 3 directly, not the 1 its STS_ENG_OPE authority would map to, and
        // sends no command.
        if (dummyAuthorityFlag) {
            authorityForLock = 3;
        } else {
            int authority = getAuthority();
            // Example: authorization code 2 gives STS_FCE and lock level 2; STS_USER falls to the
            // default 4. getAuthority throws 2001 first if the login was rejected.
            switch (authority) {
                case STS_ENG_OPE:
                    authorityForLock = 1;
                    break;
                case STS_FCE:
                    authorityForLock = 2;
                    break;
                case STS_ROOT:
                    authorityForLock = 3;
                    break;
                default:
                    authorityForLock = 4;
                    
            }
        }
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(authorityForLock)}, TraceTool.TRACE_LEVEL_COMMON);
        return authorityForLock;
    }
}
