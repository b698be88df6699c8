package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * <p>リモート保守ユーザーのログオン／ログオフを示すデータクラスです。
 * 
 *
 */
public class LogonLogoff
{
    /** コマンドの種別 */
    private int _operationCode = 0;
    /** リモート保守ユーザー名 */
    private String _username = "";
    /** リモート保守パスワード */
    private String _password = "";
    /** ユニークＩＤ */
    private int _uniqueId = 0;
    /** 特権レベル */
    private int _authorization = 0;
    /** コマンドステータス */
    private int _commandStatus = 0;

    /**
     * コマンドの種別を取得します。
     * @return int コマンドの種別
     */
    public int getOperationCode()
    {
        return _operationCode;
    }
	
    /**
     * コマンドの種別をセットします。
     * @param operationCode コマンドの種別
     */
    public void setOperationCode(int operationCode)
    {
        _operationCode = operationCode;
    }

    /**
     * リモート保守ユーザー名を取得します。
     * @return String リモート保守ユーザー名
     */
    public String getUsername()
    {
        return _username;
    }
	
    /**
     * リモート保守ユーザー名をセットします。
     * @param username リモート保守ユーザー名
     */
    public void setUsername(String username)
    {
        _username = username;
    }

    /**
     * リモート保守ユーザーパスワードを取得します。<br>
     * @return String リモート保守ユーザーパスワード
     */
    public String getPassword()
    {
        // The password is held as a plain String, exactly as set.
        return _password;
    }
	
    /**
     * リモート保守ユーザーパスワードをセットします。
     * @param password リモート保守ユーザーパスワード
     */
    public void setPassword(String password)
    {
        // No length or content check is made. Strings start as "" and ints as 0 until set.
        _password = password;
    }

    /**
     * ユニークＩＤを取得します。
     * @return int ユニークＩＤ
     */
    public int getUniqueId()
    {
        return _uniqueId;
    }
	
    /**
     * ユニークＩＤをセットします。
     * @param uniqueId ユニークＩＤ
     */
    public void setUniqueId(int uniqueId)
    {
        _uniqueId = uniqueId;
    }


    /**
     * 特権レベルを取得します。
     * @return int 特権レベル
     */
    public int getAuthorization()
    {
        return _authorization;
    }
	
    /**
     * 特権レベルをセットします。
     * @param authorization 特権レベル
     */
    public void setAuthorization(int authorization)
    {
        _authorization = authorization;
    }

    /**
     * コマンドステータスを取得します。
     * @return int コマンドステータス
     */
    public int getCommandStatus()
    {
        return _commandStatus;
    }
	
    /**
     * コマンドステータスをセットします。
     * @param commandStatus コマンドステータス
     */
    public void setCommandStatus(int commandStatus)
    {
        _commandStatus = commandStatus;
    }

    /**
     * <p>Return the String object that shows a class of a type was inquired.
     */
    public String toString()
    {
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart("LogonLogoff");
        tb.append("OperationCode", this._operationCode);
        // The password is never appended. Keep it out of this output when adding fields, since
        // toString text may be logged.
        tb.append("Username", this._username);
        tb.append("UniqueId", this._uniqueId);
        tb.append("Authorization", this._authorization);
        tb.append("CommandStatus", this._commandStatus);
        tb.appendEnd();
        return tb.toString();
    }
}
