/*
 * Keeps one shared set of login credentials and works out, from the storage's user list, whether
 * that user is authenticated and what authority level it has. setCertificationInfo stores the user
 * ID, password and address and drops the cached list. The next check (isCertUser, isCertAuth,
 * getAuthority, isCeOver or isEngOpe) then runs getUserList. getUserList runs a password check
 * with OrcaeCMD_00F9, looks the user up in the lists from OrcaeCMD_4003, and sets certUser and
 * authority. Authorization codes outside 1 to 5 are resolved through role definitions in
 * makeAuthorityFromRole. setDummyAuthority bypasses all of this and reports an authenticated
 * engineer operator.
 */
package com.belnonex.storagesystem.common.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.func.CMD_4001;
import com.belnonex.storagesystem.func.CMD_40FA;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00F9;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00F9Demander;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4003;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_40FA;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;

/**********************************************************************
 * Title : OrcaeCertification
 * Description : 認証情報を扱うクラス
 *     のSingletonパターン。
 **********************************************************************/
public class OrcaeCertification implements InnerCodeDefines {
    
    /**
     * Created once by the static block below and returned by getInstance; the constructor is
     * public, so other instances can be made, but they share none of these fields with this one.
     */
    private static OrcaeCertification instance;
    /**
     * Null means the user list has not been read for the current credentials; getUserList fills
     * it, and setCertificationInfo or a failed getUserList sets it back to null.
     */
    private OrcaeCMD_4003 userInfo;
    private String userId;
    private String password;
    private InetAddress address;
    /**
     * One of the STS_ constants, where a smaller value is a stronger authority. Only getUserList
     * and setDummyAuthority change it, so it keeps its old value across setCertificationInfo until
     * the next successful lookup.
     */
    private int authority;
    /**
     * Result of the latest getUserList: true only when the password check gave status 0 and the
     * user matched a flagged list entry or is the f.ce user.
     */
    private boolean certUser;
    private boolean dummyAuthorityFlag;
    
    /**
     * Levels ordered by value, strongest first: 1, 2, 4, 8, 16. isCeOver tests value <= 2 and
     * makeAuthorityFromRole only ever lowers the value, so the numeric order matters, not just the
     * distinct bits.
     */
    public static final int STS_ENG_OPE = 1;
    public static final int STS_FCE = 2;
    public static final int STS_ROOT = 4;
    public static final int STS_FACTORY = 8;
    public static final int STS_USER = 16;
    
    /**
     * Parallel arrays read at the same index i: userFlg[i] of 0 makes getUserList skip the entry,
     * userNameList[i] is compared with the user ID, and authorizationList[i] gives the authority
     * code.
     */
    private int[] userFlg;
    private String[] userNameList;
    private int[] authorizationList;
    
    /**
     * Compared ignoring case, so "F.CE" also gets STS_FCE without a list lookup; every other name
     * must match a list entry exactly.
     */
    private final String USER_FCE = "f.ce";
    
    /**********************************************************************
     * 　getInstanceメソッド
     *   ・目的
     *     OrcaeCertificationオブジェクトを返す
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： OrcaeCertificationオブジェクト
     *   ・制限事項
     *      なし
     **********************************************************************/
    public static OrcaeCertification getInstance() {
        return instance;
    }
    
    /**********************************************************************
     * コンストラクタ
     **********************************************************************/
    public OrcaeCertification() {
        userInfo = null;
        userId = null;
        password = null;
        address = null;
        authority = STS_USER;
        certUser = false;
        dummyAuthorityFlag = false;
    };
    // シングルトンにするための呼び出し
    static {
        instance = new OrcaeCertification();
    }
    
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
        // User ID and password are masked so they never reach the trace log; only the address is
        // logged.
        Object[] args = new Object[]{"********", "********", address};
        TraceTool.addMethodEntranceLog(this, methodName, args, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        
        this.userId = userId;
        this.password = password;
        this.address = address;
        // Clearing userInfo makes the next check read the list again with the new credentials, and
        // clearing the flag ends dummy mode; authority and certUser are left for getUserList to
        // recompute.
        this.userInfo = null;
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
        
        // Dummy mode answers without reading userId, password or address, which setDummyAuthority
        // leaves null.
        if (this.dummyAuthorityFlag) {
            // log
            TraceTool.addMethodExitLog(this, methodName, new Object[]{Boolean.TRUE}, TraceTool.TRACE_LEVEL_COMMON);
            
            return true;
        }
        
        try {
            // getUserList assigns userInfo before the password check. After one attempt,
            // successful or not, the list is not fetched again until setCertificationInfo clears
            // it, and certUser keeps that attempt's result. If getUserList throws, userInfo is
            // cleared and the next call tries again.
            if (userInfo == null) {
                getUserList();
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{this.certUser}, TraceTool.TRACE_LEVEL_COMMON);
        
        return certUser;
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
        
        try {
            // A failed user check comes out as ETLException 2001 with the user ID, not as false;
            // false from isCertAuth or isCertAll means an authenticated user whose level is too
            // low.
            if (!isCertUser()) {
                // ユーザの認証に失敗
                throw new ETLException(2001, new Object[]{userId});
            }
            
            // Example: authorization code 5 gives STS_USER (16) and returns false; code 2 gives
            // STS_ROOT (4) and goes on to return true, as do STS_ENG_OPE and STS_FCE.
            if ((authority == STS_USER) || (authority == STS_FACTORY)) {
                // log
                TraceTool.addMethodExitLog(this, methodName, new Object[]{Boolean.FALSE}, TraceTool.TRACE_LEVEL_COMMON);
                
                return false;
            }
        } catch (ETLException e) {
            throw e;
        } catch (Exception e) {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{Boolean.TRUE}, TraceTool.TRACE_LEVEL_COMMON);
        
        return true;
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
            // Authority is returned only for an authenticated user, because after a rejected
            // lookup the field still holds what an earlier user or dummy mode left in it.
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
        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(this.authority)}, TraceTool.TRACE_LEVEL_COMMON);
        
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
        
        // setCertificationInfo clears dummyAuthorityFlag, so the flag must be set after this call
        // or dummy mode would be switched straight back off.
        setCertificationInfo(null, null, null, null);
        this.dummyAuthorityFlag = true;
        this.authority = STS_ENG_OPE;
        
        // log
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    /**********************************************************************
     * 　getUserListメソッド
     *   ・目的
     *     Orcaからユーザリスト情報を取得する
     *   ・インターフェース
     *      入力： なし
     *  　　　出力： なし
     *   ・詳細外部設計
     *      なし
     **********************************************************************/
    private void getUserList() throws ETLException {
        // log
        String methodName = "getUserList";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        
        try {
            // Reset first so that a missing parameter, a rejected password, an unknown name or any
            // exception leaves the user unauthenticated.
            this.certUser = false;
            // The 9032 raised here is caught below, which also clears userInfo, so the next check
            // runs this test again.
            if ((this.userId == null) || (this.password == null) || (this.address == null)) {
                // 入力パラメータが足りない
                throw new ETLException(9032, new Object[]{"Not User or Password or Adress", methodName});
            }
            
            this.userInfo = new OrcaeCMD_4003(this.address);
            // ---------------------------------------------------------------------
            // L3:Orcaから取得してきたユーザリスト情報
            // ---------------------------------------------------------------------
            this.userFlg = this.userInfo.getDefineList();
            this.userNameList = this.userInfo.getUserNameList();
            this.authorizationList = this.userInfo.getAuthorizationList();
            
            // L3:パスでのチェック
            OrcaeCMD_00F9Demander cmdDemander = new OrcaeCMD_00F9Demander();
            cmdDemander.setCheckUserOperation();
            cmdDemander.setUserName(this.userId);
            cmdDemander.setPassword(this.password);
            
            OrcaeCMD_00F9 cmd = new OrcaeCMD_00F9(this.address, cmdDemander);
            // Only a check status of 0 goes on to the name lookup; any other value leaves certUser
            // false and authority unchanged.
            if (0 == cmd.getLogonUserInfo().getCheckStatus()) {
                if (!this.userId.equalsIgnoreCase(USER_FCE)) {
                    // L3:名前でのチェック
                    for (int i = 0; i < this.userNameList.length; i++) {
                        if (this.userFlg[i] != 0) {
                            if (this.userId.equals(this.userNameList[i])) {
                                // ユーザの認証に成功
                                this.certUser = true;
                                // 対象ユーザの権限を取得
                                switch (this.authorizationList[i]) {
                                    // Codes 1 to 5 map directly; code 2 gives STS_ROOT and code 3
                                    // gives STS_FCE, not following numeric order.
                                    case 1:
                                        // エンジニアオペレーター
                                        this.authority = STS_ENG_OPE;
                                        break;
                                    
                                    case 2:
                                        // エンジニアオペレーター（rootLVL）
                                        this.authority = STS_ROOT;
                                        break;
                                    
                                    case 3:
                                        // エンジニアメンテナンス
                                        this.authority = STS_FCE;
                                        break;
                                    
                                    case 4:
                                        this.authority = STS_FACTORY;
                                        break;
                                    
                                    case 5:
                                        // ユーザ
                                        this.authority = STS_USER;
                                        break;
                                    
                                    default:
                                        // ロール定義から権限を決定する
                                        int[] patraList;
                                        // 戻り値が228の場合はユーザ権限とする
                                        int error = 228;
                                        // The same value is passed to OrcaeCMD_40FA and compared
                                        // with its status below; when they are equal the user gets
                                        // STS_USER and no roles are read.
                                        patraList = new int[]{0, error};
                                        OrcaeCMD_40FA cmd_40FA = new OrcaeCMD_40FA(this.address, patraList);
                                        if (cmd_40FA.getStatus() == error) {
                                            this.authority = STS_USER;
                                        } else {
                                            this.authority = makeAuthorityFromRole(cmd_40FA, this.userInfo.getRoleDefinitionList()[i]);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                } else {
                    // "f.ce"ユーザはエンジニアメンテナンス権限とする
                    this.certUser = true;
                    this.authority = STS_FCE;
                }
            }
        } catch (ETLException e) {
            // Clearing userInfo on any failure makes the next isCertUser run getUserList again
            // rather than reuse a half-finished attempt.
            this.certUser = false;
            this.userInfo = null;
            throw e;
        } catch (Exception e) {
            this.certUser = false;
            this.userInfo = null;
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }
    
    // ロール定義のビットが立っているロールから権限を決定する
    private int makeAuthorityFromRole(OrcaeCMD_40FA cmd40FA, int roleDefinitionList) {
        // log
        String methodName = "makeAuthorityFromRole";
        Object[] argument = new Object[]{cmd40FA, Integer.toHexString(roleDefinitionList)};
        TraceTool.addMethodEntranceLog(this, methodName, argument, TraceTool.TRACE_LEVEL_COMMON);
        
        CMD_40FA.RoleInfo[] entries = cmd40FA.getRoleInfoData();
        // The first four entries are the reference roles, at index 0 engineer operator, 1 root, 2
        // engineer maintenance, 3 factory; candidate roles start at index 4, so the array needs at
        // least four entries.
        CMD_40FA.RoleInfo engOpe = entries[0];
        CMD_40FA.RoleInfo fce = entries[2];
        CMD_40FA.RoleInfo root = entries[1];
        CMD_40FA.RoleInfo factory = entries[3];
        int resultAuthority = STS_USER;
        // Bit k of the role definition word selects entry 4 + k, and the unsigned shift moves the
        // next bit down each step. Example: word 0x5 checks entries 4 and 6 and skips 5. After 32
        // shifts the mask is 0, so entries past index 35 are never chosen.
        for (int i = 4, mask = roleDefinitionList; i < entries.length; i++, mask >>>= 1) {
            CMD_40FA.RoleInfo target = entries[i];
            if ((mask & 0x00000001) == 0) {
                continue;
            }
            // Only entries whose role define value is 1 take part, even when their bit is set.
            if (target.getRoleDefine() != 1) {
                continue;
            }
            // 立っている権限のうちで一番強い権限で確定
            if ((resultAuthority > STS_ENG_OPE) && target.isSpecifiedBitOn(engOpe.getRoleBitmap1(), engOpe.getRoleBitmap2())) {
                resultAuthority = STS_ENG_OPE;
            } else if ((resultAuthority > STS_FCE) && target.isSpecifiedBitOn(fce.getRoleBitmap1(), fce.getRoleBitmap2())) {
                resultAuthority = STS_FCE;
            } else if ((resultAuthority > STS_ROOT) && target.isSpecifiedBitOn(root.getRoleBitmap1(), root.getRoleBitmap2())) {
                resultAuthority = STS_ROOT;
            } else if ((resultAuthority > STS_FACTORY) && target.isSpecifiedBitOn(factory.getRoleBitmap1(), factory.getRoleBitmap2())) {
                resultAuthority = STS_FACTORY;
            }
        }
        
        // log
        TraceTool.addMethodExitLog(this, methodName, new Object[]{new Integer(resultAuthority)}, TraceTool.TRACE_LEVEL_COMMON);
        
        return resultAuthority;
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
            // STS_ENG_OPE (1) and STS_FCE (2) pass; STS_ROOT (4), STS_FACTORY and STS_USER give
            // false. A 2001 from getAuthority passes through unchanged.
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
     * True only for STS_ENG_OPE, dummy mode included; like getAuthority it throws 2001 when the
     * user is not authenticated.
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
}
