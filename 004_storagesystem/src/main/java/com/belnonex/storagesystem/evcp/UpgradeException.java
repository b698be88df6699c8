/*
 * Checked exception for upgrade failures, keyed by a message code. Each constructor looks up the
 * text with Message.getMessageText, uses it as the exception message, keeps it as the STXE message
 * and records the code both as an int and as a string. A separate log message can be set after
 * construction.
 */
package com.belnonex.storagesystem.evcp;

import com.belnonex.storagesystem.evcp.message.Message;

/**
 * アップグレード処理の例外を扱うクラスです。
 *
 */
public class UpgradeException extends Exception
{
    private static final long serialVersionUID = 1;

    /**
     * Every constructor overwrites this initial -1; it is seen again only when -1 itself was
     * passed in.
     */
    private int			_msgCode		= -1;
    private String		_msgCodeString	= null;

    private String		_stxeMsg		= null;
    /**
     * Starts as a single space, not null, until setLogMessage replaces it.
     */
    private String		_logMsg			= " ";


    /**
     * メッセージコードだけを指定してインスタンスを作成します。
     * @param msgCode コード
     */
    public UpgradeException(int msgCode)
    {
        super( Message.getMessageText(msgCode));
        _msgCodeString = String.valueOf(msgCode);
        _msgCode = msgCode;
        _stxeMsg = Message.getMessageText( msgCode );
    }


    /**
     * メッセージコードとCauseのThrowableを指定して、インスタンスを作成する。
     * @param cause 原因のThrowable
     * @param msgCode コード
     */
    public UpgradeException( final Throwable cause, int msgCode )
    {
        super( Message.getMessageText(msgCode), cause);
        _msgCodeString = String.valueOf(msgCode);
        _msgCode = msgCode;
        _stxeMsg = Message.getMessageText( msgCode );
    }


    /**
     * メッセージコードだけを指定してインスタンスを作成します。
     * @param msgCode コード
     */
    public UpgradeException(String msgCode)
    {
        super( Message.getMessageText(msgCode));
        _msgCodeString = msgCode;
        // String codes may carry comma-separated parts; only the part before the first comma
        // becomes the int code, for example "1234,abc" gives 1234, while the whole string is kept
        // and passed to the text lookup. A non-numeric first part makes the constructor throw
        // NumberFormatException.
        _msgCode = Integer.parseInt( msgCode.split(",")[0] );
        _stxeMsg = Message.getMessageText( msgCode );
    }


    /**
     * メッセージコードとCauseのThrowableを指定して、インスタンスを作成する。
     * @param cause 原因のThrowable
     * @param msgCode コード
     */
    public UpgradeException( final Throwable cause, String msgCode )
    {
        super( Message.getMessageText(msgCode), cause);
        _msgCodeString = msgCode;
        _msgCode = Integer.parseInt( msgCode.split(",")[0] );
        _stxeMsg = Message.getMessageText( msgCode );
    }


    /**
     * メッセージコードを返します。
     * @return  _msgCode
     */
    public int getMessageCode()
    {
        return _msgCode;
    }


    /**
     * メッセージコードの文字列を返します。
     * @return  _msgCodeString
     */
    public String getMessageCodeString()
    {
        return _msgCodeString;
    }
    
    
    /**
     * メッセージを返します。
     * @return  _stxeMsg
     */
    public String getStxeMessage()
    {
        return _stxeMsg;
    }


    /**
     * STXE付きのメッセージコードを返します。
     * @return STXE + _msgCode
     */
    public String getStxeMessageCodeString()
    {
        // For code 1234 this returns "STXE1234"; a code of -1 returns the empty string instead of
        // "STXE-1".
        if( _msgCode == -1 ){ return "";}
        return "STXE" + _msgCode;
    }


    /**
     * ログファイルに記述するメッセージを返します。
     * @return _logMsg
     */
    public String getLogMessage()
    {
        return _logMsg;
    }
    
    
    /**
     * ログファイルに記述するメッセージを指定します。
     */
    public void setLogMessage( String logMsg )
    {
        _logMsg = logMsg;
    }
}
