package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * <p>ロック情報の固定长部分を示すデータクラスです。
 *
 */
public class LockInformation
{
    /** ロックの会社を識別するキー */
    private int _lockKey = 0;
	
    /** 排他制御器の機能番号 */
    private int _exclusiveFunctionNumber = 0;
	
    /** 排他解除時間 */
    private int _releaseExclusiveTimer = 0;
	
    /** ターゲットアイテムＩＤ */
    private int _targetItemID = 0;
	
    /** ＣＭ上のモジュールＩＤ */
    private int _cmModuleID = 0;
	
    /** 要求先グループＩＤ */
    private int _reqGroupID = 0;
	
    /** 問い合わせ先処理関数名 */
    private String _backFunctionName = "";

	
    /**
     * ロックの会社を識別するキーを取得します。
     * @return int ロックの会社を識別するキー
     */
    public int getLockKey()
    {
        // All fields start at 0 or "". A LockInformation created by LockInformationList.addEmpty
        // therefore reads as an entry with zero key, IDs and timer and an empty function name.
        return _lockKey;
    }
	
    /**
     * ロックの会社を識別するキーをセットします。
     * @param lockKey ロックの会社を識別するキー
     */
    public void setLockKey(int lockKey)
    {
        _lockKey = lockKey;
    }

    /**
     * 排他制御器の機能番号を取得します。
     * @return int 排他制御器の機能番号
     */
    public int getExclusiveFunctionNumber()
    {
        return _exclusiveFunctionNumber;
    }
	
    /**
     * 排他制御器の機能番号をセットします。
     * @param exclusiveFunctionNumber 排他制御器の機能番号
     */
    public void setExclusiveFunctionNumber(int exclusiveFunctionNumber)
    {
        _exclusiveFunctionNumber = exclusiveFunctionNumber;
    }

    /**
     * 排他解除時間を取得します。
     * @return int 排他解除時間
     */
    public int getReleaseExclusiveTimer()
    {
        return _releaseExclusiveTimer;
    }
	
    /**
     * 排他解除時間をセットします。
     * @param releaseExclusiveTimer 排他解除時間
     */
    public void setReleaseExclusiveTimer(int releaseExclusiveTimer)
    {
        // The timer is stored as received. No unit conversion or range check is made here.
        _releaseExclusiveTimer = releaseExclusiveTimer;
    }

    /**
     * ターゲットアイテムＩＤを取得します。
     * @return int ターゲットアイテムＩＤ
     */
    public int getTargetItemID()
    {
        return _targetItemID;
    }
	
    /**
     * ターゲットアイテムＩＤをセットします。
     * @param targetItemID ターゲットアイテムＩＤ
     */
    public void setTargetItemID(int targetItemID)
    {
        _targetItemID = targetItemID;
    }

    /**
     * ＣＭ上のモジュールＩＤを取得します。
     * @return int ＣＭ上のモジュールＩＤ
     */
    public int getCMModuleID()
    {
        return _cmModuleID;
    }
	
    /**
     * ＣＭ上のモジュールＩＤをセットします。
     * @param moduleID ＣＭ上のモジュールＩＤ
     */
    public void setCMModuleID(int moduleID)
    {
        _cmModuleID = moduleID;
    }

    /**
     * 要求先グループＩＤを取得します。
     * @return int 要求先グループＩＤ
     */
    public int getReqGroupID()
    {
        return _reqGroupID;
    }

    /**
     * 要求先グループＩＤをセットします。
     * @param reqGroupID 要求先グループＩＤ
     */
    public void setReqGroupID(int reqGroupID)
    {
        _reqGroupID = reqGroupID;
    }

    /**
     * 問い合わせ先処理関数名を取得します。
     * @return String 問い合わせ先処理関数名
     */
    public String getBackFunctionName()
    {
        return _backFunctionName;
    }
	
    /**
     * 問い合わせ先処理関数名をセットします。
     * @param functionName 問い合わせ先処理関数名
     */
    public void setBackFunctionName(String functionName)
    {
        // The value is stored as given with no check. Only an instance whose setter is never
        // called is sure to hold "" here.
        _backFunctionName = functionName;
    }

    /**
     * <p>Return the String object that shows a class of a type was inquired.
     */
    public String toString()
    {
        ToStringBuilder tb = new ToStringBuilder();
        // The heading is "LockInfo", not the class name. Fields follow in declaration order.
        tb.appendStart("LockInfo");
        tb.append("LockKey", this._lockKey);
        tb.append("ExclusiveFunctionNumber", this._exclusiveFunctionNumber);
        tb.append("ReleaseExclusiveTimer", this._releaseExclusiveTimer);
        tb.append("TargetItemID", this._targetItemID);
        tb.append("CMModuleID", this._cmModuleID);
        tb.append("Req.GroupID", this._reqGroupID);
        tb.append("BackFunctionName", this._backFunctionName);
        tb.appendEnd();
        return tb.toString();
    }
}
